package app.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.melbenia.batterytemperature.R;

/**
 * View references of the journey card included in the main screen (layout card_jornada_main): the
 * journey progress bar, its percentage and the pulsing button that opens the journey.
 */
public final class JourneyCardViews {

    public final MaterialCardView root;
    public final MaterialButton pulseButton;
    public final TextView percentText;
    public final ProgressBar progressBar;

    public JourneyCardViews(MaterialCardView root, MaterialButton pulseButton, TextView percentText, ProgressBar progressBar) {
        this.root = root;
        this.pulseButton = pulseButton;
        this.percentText = percentText;
        this.progressBar = progressBar;
    }

    public static JourneyCardViews bind(View view) {
        return new JourneyCardViews((MaterialCardView) view, view.findViewById(R.id.btn_jornada), view.findViewById(R.id.txt_pct_jornada), view.findViewById(R.id.progress_jornada));
    }
}
