/*
 * Caches the views of activity_lista_incidentes: a filter layout with a MaterialButtonToggleGroup
 * and three MaterialButtons, a list block with a message text, a button and a RecyclerView, and an
 * empty-state layout. inflate builds the tree without a parent, and the constructor resolves every
 * id once.
 */
package com.melbenia.batterytemperature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.melbenia.batterytemperature.R;

/**
 * View binding of activity_lista_incidentes.
 */
public final class ActivityListaIncidentesBinding {

    public final LinearLayout rootView;
    public final ImageView backButton;
    public final LinearLayout filterLayout;
    public final MaterialButtonToggleGroup filterToggleGroup;
    public final MaterialButton markSeenButton;
    public final MaterialButton btn7Dias;
    public final MaterialButton btnTudo;
    public final LinearLayout listLayout;
    public final TextView txtMessage;
    public final MaterialButton markAllSeenButton;
    public final RecyclerView recyclerView;
    public final LinearLayout emptyLayout;

    /**
     * findViewById searches the whole tree under rootView, so lookups still work if a view is
     * moved deeper in the XML, for example into the toggle group. A missing id leaves its field
     * null.
     */
    public ActivityListaIncidentesBinding(LinearLayout rootView) {
        this.rootView = rootView;
        backButton = rootView.findViewById(R.id.btn_voltar);
        filterLayout = rootView.findViewById(R.id.layout_filtro);
        filterToggleGroup = rootView.findViewById(R.id.toggle_group_filtro);
        // The field names differ from the ids: markSeenButton is btn_nao_visto and
        // markAllSeenButton is btn_marcar_como_visto. Check the id, not the name, when wiring a
        // listener.
        markSeenButton = rootView.findViewById(R.id.btn_nao_visto);
        btn7Dias = rootView.findViewById(R.id.btn_7_dias);
        btnTudo = rootView.findViewById(R.id.btn_tudo);
        listLayout = rootView.findViewById(R.id.layout_lista);
        txtMessage = rootView.findViewById(R.id.txt_mensagem);
        markAllSeenButton = rootView.findViewById(R.id.btn_marcar_como_visto);
        recyclerView = rootView.findViewById(R.id.recycler_incidentes);
        emptyLayout = rootView.findViewById(R.id.layout_vazio);
    }

    public static ActivityListaIncidentesBinding inflate(LayoutInflater inflater) {
        // The layout is inflated detached, and the cast requires its root to be a LinearLayout.
        return new ActivityListaIncidentesBinding((LinearLayout) inflater.inflate(R.layout.activity_lista_incidentes, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
