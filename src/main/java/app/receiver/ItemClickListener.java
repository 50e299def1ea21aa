/*
 * A single item-click listener for two uses, chosen by mode. Mode 0 forwards the click to the
 * AlertParams listener along with the dialog, then closes the dialog unless keepOpen is set. Any
 * other mode selects the item in a DropdownPopup's list, replays the click through that list's own
 * listener if one is set, and closes the popup.
 */
package app.receiver;

import android.view.View;
import android.widget.AdapterView;

import widget.DropdownPopup;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final Object owner;
    public final Object target;

    public ItemClickListener(int mode, Object owner, Object target) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long id) {
        switch (this.mode) {
            case 0:
                AlertParams params = (AlertParams) this.owner;
                params.onClickListener.onClick(((DialogHolder) this.target).dialog, i);
                // Without keepOpen, the dialog is dismissed after the callback has handled the
                // click.
                if (!params.keepOpen) {
                    ((DialogHolder) this.target).dialog.dismiss();
                    return;
                }
                return;
            default:
                DropdownPopup popup = (DropdownPopup) this.owner;
                popup.listView.setSelection(i);
                // performItemClick runs only when the list has its own listener, but the popup is
                // dismissed in both cases.
                if (popup.listView.getOnItemClickListener() != null) {
                    AdapterView listView = popup.listView;
                    listView.performItemClick(view, i, popup.adapter.getItemId(i));
                }
                popup.dismiss();
                return;
        }
    }
}
