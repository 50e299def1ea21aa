/*
 * Dialog button handler in which kind decides whether a click dismisses the dialog.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    /**
     * Kinds 1, 2, 3, 5, 6, 11, 15, 21, 23, 24 and 25 dismiss. Every other value, including
     * negatives and values above 28, leaves the dialog as it is.
     */
    public final int kind;

    public DismissDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each case body is either empty or a single dismiss call, so the switch works as a
        // lookup. For example, kind 11 dismisses, while kind 12 returns with the dialog untouched.
        // A new kind that must dismiss needs its own case, because the default does nothing.
        switch(kind) {
             case 0:
             {
             }break;
             case 1:
             {
                 dialog.dismiss();
             }break;
             case 2:
             {
                 dialog.dismiss();
             }break;
             case 3:
             {
                 dialog.dismiss();
             }break;
             case 4:
             {
             }break;
             case 5:
             {
                 dialog.dismiss();
             }break;
             case 6:
             {
                 dialog.dismiss();
             }break;
             case 7:
             {
             }break;
             case 8:
             {
             }break;
             case 9:
             {
             }break;
             case 10:
             {
             }break;
             case 11:
             {
                 dialog.dismiss();
             }break;
             case 12:
             {
             }break;
             case 13:
             {
             }break;
             case 14:
             {
             }break;
             case 15:
             {
                 dialog.dismiss();
             }break;
             case 16:
             {
             }break;
             case 17:
             {
             }break;
             case 18:
             {
             }break;
             case 19:
             {
             }break;
             case 20:
             {
             }break;
             case 21:
             {
                 dialog.dismiss();
             }break;
             case 22:
             {
             }break;
             case 23:
             {
                 dialog.dismiss();
             }break;
            case 24:
              {
                  dialog.dismiss();
              }break;
            case 25:
            {
                 dialog.dismiss();
            }break;
            case 26:
            {
            }break;
            case 27:
            {
            }break;
            case 28:
            {
            }break;
             // Reached by any kind not listed above; the click is ignored.
             default:
             {
             }break;
         }

    }
}
