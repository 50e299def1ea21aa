/*
 * Caches the views of activity_historico_logs. inflate creates the tree detached, and the
 * constructor looks up the back button, list, empty text and loading layout once each by id.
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
 * View binding of activity_historico_logs.
 */
public final class ActivityHistoricoLogsBinding {

    public final LinearLayout rootView;
    public final ImageView backButton;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final LinearLayout loadingLayout;

    /**
     * findViewById returns null for an id that is absent from the layout, so a renamed id does not
     * fail here; it shows up later as a NullPointerException where the field is used.
     */
    public ActivityHistoricoLogsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        backButton = rootView.findViewById(R.id.btn_voltar);
        recyclerView = rootView.findViewById(R.id.recycler_historico);
        emptyText = rootView.findViewById(R.id.txt_vazio);
        loadingLayout = rootView.findViewById(R.id.layout_loading);
    }

    public static ActivityHistoricoLogsBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root to be a LinearLayout.
        return new ActivityHistoricoLogsBinding((LinearLayout) inflater.inflate(R.layout.activity_historico_logs, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
