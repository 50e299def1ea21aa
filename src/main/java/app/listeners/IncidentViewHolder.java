/*
 * Holds the views of one incident row for a RecyclerView. Each view is looked up by id once, when
 * the holder is created, so later binds can reuse it.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbenia.batterytemperature.R;

public final class IncidentViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView dateView;

    public final TextView descriptionView;

    public final TextView severityView;

    public final TextView detailsView;

    public final TextView extraInfoView;

    public final LinearLayout extraInfoLayout;

    public final LinearLayout severityLayout;

    public final ImageView iconView;

    /**
     * Each lookup is cast to the type its field declares, so the row layout must use those widget
     * types for these ids or a ClassCastException follows. An id absent from the layout leaves its
     * field null.
     */
    public IncidentViewHolder(View root) {
        super(root);
        this.dateView = (TextView) root.findViewById(R.id.txt_data);
        this.descriptionView = (TextView) root.findViewById(R.id.txt_descricao);
        this.severityView = (TextView) root.findViewById(R.id.txt_gravidade);
        this.detailsView = (TextView) root.findViewById(R.id.txt_detalhes);
        this.extraInfoView = (TextView) root.findViewById(R.id.txt_info_extra);
        this.extraInfoLayout = (LinearLayout) root.findViewById(R.id.layout_infos_extras);
        this.severityLayout = (LinearLayout) root.findViewById(R.id.layout_gravidade);
        this.iconView = (ImageView) root.findViewById(R.id.icon_incidente);
    }
}
