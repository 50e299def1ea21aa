/*
 * Holds the views of the purchase screen. inflate builds the whole layout once, looks each view up
 * by id in the new root and casts it to its widget type. Header wraps the title label. The object
 * only keeps references, and getRoot hands back the inflated root for the caller to show.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.melbenia.batterytemperature.R;

/**
 * View binding of activity_purchase (PurchaseActivity). header is the title bar part of the
 * layout.
 */
public final class PurchaseViews {

    /** The title bar of the purchase screen. */
    public static final class Header {
        public final TextView titleLabel;

        public Header(TextView titleLabel) {
            this.titleLabel = titleLabel;
        }
    }

    public final LinearLayout rootView;
    public final Header header;
    public final ImageView closeButton;
    public final TextView policyLabel;
    public final MaterialButton startTestButton;
    public final LinearLayout contentLayout;
    public final ProgressBar progressBar;
    public final TextView priceText;
    public final TextView secondaryText;

    /**
     * Stores the references as given; nothing here checks them for null.
     */
    public PurchaseViews(LinearLayout rootView, Header header, ImageView closeButton, TextView policyLabel,
            MaterialButton startTestButton, LinearLayout contentLayout, ProgressBar progressBar, TextView priceText,
            TextView secondaryText) {
        this.rootView = rootView;
        this.header = header;
        this.closeButton = closeButton;
        this.policyLabel = policyLabel;
        this.startTestButton = startTestButton;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.priceText = priceText;
        this.secondaryText = secondaryText;
    }

    public static PurchaseViews inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root element's layout_ attributes are
        // not applied and the caller must attach the returned root itself.
        View root = inflater.inflate(R.layout.activity_purchase, null, false);
        // Each lookup searches only the new root's tree. A missing id gives null, and casting null
        // succeeds, so that field ends up null instead of the call failing; a view of another type
        // throws ClassCastException.
        return new PurchaseViews((LinearLayout) root, new Header((TextView) root.findViewById(R.id.txt_titulo)),
                (ImageView) root.findViewById(R.id.btn_fechar), (TextView) root.findViewById(R.id.txtPolitica),
                (MaterialButton) root.findViewById(R.id.btn_iniciar_teste), (LinearLayout) root.findViewById(R.id.layout_conteudo),
                (ProgressBar) root.findViewById(R.id.progress_preco), (TextView) root.findViewById(R.id.txt_preco),
                (TextView) root.findViewById(R.id.txt_recorrencia));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
