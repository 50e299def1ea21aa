/*
 * Caches the views of activity_detalhes_log. inflate builds the layout tree with no parent, and
 * the constructor looks up each id once, so callers read fields instead of calling findViewById
 * again.
 */
package com.melbenia.batterytemperature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melbenia.batterytemperature.R;

/**
 * View binding of activity_detalhes_log.
 */
public final class ActivityDetalhesLogBinding {

    public final LinearLayout rootView;
    public final ImageView backButton;
    public final RecyclerView recyclerView;
    public final LinearLayout layoutLoading;

    public ActivityDetalhesLogBinding(LinearLayout rootView) {
        this.rootView = rootView;
        backButton = rootView.findViewById(R.id.btn_voltar);
        recyclerView = rootView.findViewById(R.id.recycler_detalhes);
        layoutLoading = rootView.findViewById(R.id.layout_loading);
    }

    public static ActivityDetalhesLogBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached, so the caller must attach getRoot(), for
        // example with setContentView. The cast requires the layout's root element to be a
        // LinearLayout.
        return new ActivityDetalhesLogBinding((LinearLayout) inflater.inflate(R.layout.activity_detalhes_log, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
