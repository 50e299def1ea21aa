/*
 * Binds the splash-ad layout: inflate inflates it without a parent, looks up one button and two
 * linear layouts by id, and wraps them with the root in one holder so callers reach them without
 * repeating findViewById.
 */
package app.ui;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melbenia.batterytemperature.R;

/**
 * View references for a layout with a {@link Button} and two row
 * containers.
 */
public final class ButtonRowViews {

    public final LinearLayout root;
    public final Button button;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;

    public ButtonRowViews(LinearLayout rootLayout, Button button, LinearLayout firstRow, LinearLayout secondRow, int variant) {
        this.root = rootLayout;
        this.button = button;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
    }

    /** Binding of activity_splash_ad (SplashAdActivity). */
    public static ButtonRowViews inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false the layout's own root comes back unattached,
        // and it must be a LinearLayout for the cast to succeed.
        LinearLayout rootLayout = (LinearLayout) inflater.inflate(R.layout.activity_splash_ad, null, false);
        // findViewById returns null for an id the layout lacks, and that null is then stored in
        // the matching field.
        return new ButtonRowViews(rootLayout, (Button) rootLayout.findViewById(R.id.btn_tentar_novamente),
                (LinearLayout) rootLayout.findViewById(R.id.layout_carregando_anuncio),
                (LinearLayout) rootLayout.findViewById(R.id.layout_sem_conexao), 0);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
