/*
 * Caches every view of the temperature monitor layout: the back and saved-readings buttons, the
 * scroll view, the report block and its two sections, the unit toggles, the share button, the
 * current, minimum, maximum and average texts, the GraphView, and the save and reset buttons.
 * inflate creates the tree detached, and the constructor looks up each id once.
 */
package com.melbenia.batterytemperature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.jjoe64.graphview.GraphView;
import com.melbenia.batterytemperature.R;

/**
 * View binding of activity_monitor_temperatura. reportView is what the shared image shows; the
 * two sections (unit and share buttons, save and reset buttons) are hidden while it is drawn.
 */
public final class ActivityMonitorTemperaturaBinding {

    public final LinearLayout rootView;
    public final ImageView backButton;
    public final ImageView savedButton;
    public final ScrollView scrollView;
    public final LinearLayout reportView;
    public final LinearLayout firstSection;
    /**
     * The Celsius and Fahrenheit controls are plain TextViews, not buttons, so any click handling
     * and any selected look must be set on them by the caller.
     */
    public final TextView celsiusButton;
    public final TextView fahrenheitButton;
    public final MaterialButton shareButton;
    public final TextView txtCurrent;
    /**
     * The unit label is a view separate from the four value texts, so the unit shown and the
     * numbers are set independently, and a change of unit must update both.
     */
    public final TextView unitText;
    public final TextView txtMin;
    public final TextView txtMax;
    public final TextView txtAverage;
    public final GraphView graph;
    public final LinearLayout secondSection;
    public final MaterialButton saveButton;
    public final MaterialButton resetButton;

    public ActivityMonitorTemperaturaBinding(LinearLayout rootView) {
        this.rootView = rootView;
        backButton = rootView.findViewById(R.id.btn_voltar);
        savedButton = rootView.findViewById(R.id.btn_leituras_salvas);
        scrollView = rootView.findViewById(R.id.scroll_view);
        reportView = rootView.findViewById(R.id.layout_relatorio);
        firstSection = rootView.findViewById(R.id.layout_primeira_secao);
        celsiusButton = rootView.findViewById(R.id.btn_celsius);
        fahrenheitButton = rootView.findViewById(R.id.btn_fahrenheit);
        shareButton = rootView.findViewById(R.id.btn_compartilhar);
        txtCurrent = rootView.findViewById(R.id.txt_atual);
        unitText = rootView.findViewById(R.id.txt_unidade);
        txtMin = rootView.findViewById(R.id.txt_minimo);
        txtMax = rootView.findViewById(R.id.txt_maximo);
        txtAverage = rootView.findViewById(R.id.txt_media);
        // GraphView is a view from the com.jjoe64 GraphView library; it is bound here like any
        // other view, and its data is supplied by the caller.
        graph = rootView.findViewById(R.id.graph);
        secondSection = rootView.findViewById(R.id.layout_segunda_secao);
        saveButton = rootView.findViewById(R.id.btn_salvar_leitura);
        resetButton = rootView.findViewById(R.id.btn_resetar);
    }

    public static ActivityMonitorTemperaturaBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root to be a LinearLayout; the tree has no parent until
        // the caller attaches getRoot().
        return new ActivityMonitorTemperaturaBinding((LinearLayout) inflater.inflate(R.layout.activity_monitor_temperatura, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
