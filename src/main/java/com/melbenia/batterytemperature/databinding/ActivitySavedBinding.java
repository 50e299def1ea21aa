/*
 * Caches the views of activity_saved. SavedActivity inflates this binding, passes getRoot() to
 * setContentView, fills recyclerView and shows either the list or emptyText, never both.
 */
package com.melbenia.batterytemperature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbenia.batterytemperature.R;

/**
 * View binding of activity_saved.
 */
public final class ActivitySavedBinding {

    public final LinearLayout rootView;
    public final ImageView backButton;
    public final ImageView clearButton;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    public ActivitySavedBinding(LinearLayout rootView) {
        this.rootView = rootView;
        backButton = rootView.findViewById(R.id.btn_voltar);
        // clearButton is an ImageView. SavedActivity attaches the click that opens the
        // confirmation dialog for deleting every saved reading.
        clearButton = rootView.findViewById(R.id.btn_limpar);
        recyclerView = rootView.findViewById(R.id.recycler_salvos);
        emptyText = rootView.findViewById(R.id.txt_vazio);
    }

    public static ActivitySavedBinding inflate(LayoutInflater inflater) {
        return new ActivitySavedBinding((LinearLayout) inflater.inflate(R.layout.activity_saved, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
