/*
 * Drives a chain of rating dialogs, each step fixed by callbackType at construction. Type 0 opens
 * a prompt asking whether to rate in the store, and that prompt's yes button gets a listener of
 * type 2. Type 1 sets the "avaliou" preference and opens a message dialog whose send button is
 * handled by DialogActionClickListener. Any other type sets the same flag and opens the app's
 * store page. Each path dismisses the dialog it was given.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.melbenia.batterytemperature.R;
import com.google.android.material.button.MaterialButton;

import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class RatingClickListener implements View.OnClickListener {

    public final TrialManager controller;
    public final int callbackType;
    public final AlertDialog dialog;

    public RatingClickListener(final TrialManager controller, final AlertDialog dialog,
                               final int callback) {
        this.callbackType = callback;
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (callbackType) {
            case 0: {

            /* ABRE O DIÁLOGO PARA AVALIAR NA PLAY STORE
            =================================================================== */
                dialog.dismiss();
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(controller.context, R.style.AlertDialogCustom);
                View layout = LayoutInflater.from(controller.context).inflate(R.layout.modal_avaliacao2_gotoplay, null);
                builder.setView(layout);
                AlertDialog playDialog = builder.create();
                // Outside touches do not close the prompt, so it closes only through its buttons
                // or a cancel such as the back key, which goes to DialogCancelListener.
                playDialog.setCanceledOnTouchOutside(false);
                MaterialButton yesButton = layout.findViewById(R.id.yes);
                MaterialButton noButton = layout.findViewById(R.id.no);
                playDialog.setOnCancelListener(new DialogCancelListener(controller));
                // Type 2 falls to the default branch, so yes leads straight to the store page,
                // while no is handed to DialogActionListener with the same dialog.
                yesButton.setOnClickListener(new RatingClickListener(controller, playDialog, 2));
                noButton.setOnClickListener(new DialogActionListener(playDialog, 0));
                playDialog.show();
                break;
            }
            case 1: {

            /* ABRE O DIÁLOGO PARA ENVIAR EMAIL
              ===================================================================== */
                controller.prefs.putBoolean("avaliou", true);
                // The flag is stored before the message dialog opens, so "avaliou" is already true
                // even if no message is ever sent.
                dialog.dismiss();
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(controller.context, R.style.AlertDialogCustom);
                View layout = LayoutInflater.from(controller.context).inflate(R.layout.modal_avaliacao2_email, null);
                builder.setView(layout);
                Dialog emailDialog = builder.create();
                MaterialButton sendButton = layout.findViewById(R.id.enviar);
                EditText messageText = layout.findViewById(R.id.texto);
                // The EditText itself is passed, not its text, which is still empty at this point.
                sendButton.setOnClickListener(new DialogActionClickListener(controller, emailDialog, messageText, 0));
                emailDialog.show();
                break;
            }
            default: {

            /* ABRE A PÁGINA DO APP NA PLAY STORE
              ===================================================================== */
                dialog.dismiss();
                // The flag is set before the launch, so it stays true even if startActivity
                // throws.
                controller.prefs.putBoolean("avaliou", true);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.melbenia.batterytemperature"));
                // Limiting the intent to one package skips the app chooser, and if that store app
                // is not installed, startActivity throws ActivityNotFoundException.
                intent.setPackage("com.android.vending");
                controller.context.startActivity(intent);
                break;
            }
        }
    }
}
