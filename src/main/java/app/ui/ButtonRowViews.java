package app.ui;

import android.widget.Button;
import android.widget.LinearLayout;

/**
 * View references for a layout with a {@link Button} and two row
 * containers.
 */
public final class ButtonRowViews {

    public final Button button;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;

    /**
     * rootLayout and variant are accepted but not stored. Only the button and the two rows are
     * kept.
     */
    public ButtonRowViews(LinearLayout rootLayout, Button button, LinearLayout firstRow, LinearLayout secondRow, int variant) {
        this.button = button;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
    }
}
