/*
 * Handles a dialog button that wipes every saved item. It deletes all SavedItem rows through Sugar
 * ORM, empties the shared in-memory list, refreshes the activity's adapter, hides the list in
 * favour of the empty-state text, and then closes the dialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbenia.batterytemperature.Entidades.SavedItem;
import com.melbenia.batterytemperature.SavedActivity;
import com.orm.SugarRecord;

import java.util.List;

public final class ClearSavedListener implements DialogInterface.OnClickListener {
	/**
	 * This holds the caller's own list reference, so clearing it also empties the list the caller
	 * holds.
	 */
	public final List items;
	public final SavedActivity activity;

	public ClearSavedListener(SavedActivity activity, List items){
		this.activity = activity;
		this.items = items;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SavedActivity activity = this.activity;
		// Deletes every saved item and shows the empty view
		SugarRecord.deleteAll(SavedItem.class);
		items.clear();
		activity.adapter.notifyDataSetChanged();
		((RecyclerView)activity.binding.recyclerView).setVisibility(View.GONE);
		((TextView)activity.binding.emptyText).setVisibility(View.VISIBLE);
		// The dialog is dismissed only after the views are switched.
		dialog.dismiss();
	}
}
