/*
 * Shows or hides one text input whenever a switch changes. Checked makes the input visible and
 * requests focus, and unchecked sets it to GONE. type only picks between two helpers that behave
 * the same way, with 0 taking the first and any other value the second.
 */
package app.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.textfield.TextInputLayout;

public final class VisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final TextInputLayout layout;
    public final int type;

    public VisibilityToggleListener(final TextInputLayout layout, final int type) {
        this.type = type;
        this.layout = layout;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton switchComponent, final boolean isChecked) {
        switch (type) {
            case 0: {
                switchToggleEnableCelsius(isChecked, layout);
                break;
            }
            default: {
                switchToggleEnableHumidity(isChecked, layout);

                break;
            }
        }
    }

    private static void switchToggleEnableCelsius(final boolean mostrar, final TextInputLayout input) {
        if (mostrar) {

            // Mostrando o campo
            input.setVisibility(View.VISIBLE);

            // Focando no campo
            input.requestFocus();
        } else {
            // GONE, unlike INVISIBLE, also frees the input's layout space, and focus is requested
            // only when the input is shown.
            input.setVisibility(View.GONE);
        }
    }

    private static void switchToggleEnableHumidity(final boolean mostrar, final TextInputLayout input) {
        if (mostrar) {

            // Mostrando o campo
            input.setVisibility(View.VISIBLE);

            // Focando no campo
            input.requestFocus();
        } else {
            input.setVisibility(View.GONE);
        }
    }
}
