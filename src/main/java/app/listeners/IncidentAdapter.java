/*
 * RecyclerView adapter that shows a list of Incidentes, each in one item_lista_incidentes row. The
 * constructor resolves the theme's colorPrimary once, so binding can reuse it as the tint for
 * normal-level badges. Binding fills in the date, getDescricao text and level. It then picks an
 * icon by exact match of that text against the AlertStrings titles and colors the level badge by
 * matching it against the AlertStrings levels. The details and extra-info sections are hidden when
 * their text is null or empty.
 */
package app.listeners;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.incidents.AlertStrings;
import androidx.core.content.ContextCompat;
import com.melbenia.batterytemperature.Entidades.Incidentes;
import com.melbenia.batterytemperature.R;

import java.util.List;

public final class IncidentAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The caller's list is stored as given, not copied. Its items must be Incidentes, and later
     * changes to it only appear once the adapter is notified.
     */
    public final List incidents;
    public final ColorStateList primaryTint;

    public IncidentAdapter(Context context, List list) {
        this.incidents = list;
        this.context = context;
        // The true flag resolves attribute references, so data holds the final color value and not
        // a reference id.
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        this.primaryTint = ColorStateList.valueOf(typedValue.data);
    }

    @Override
    public final int getItemCount() {
        return this.incidents.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Every row uses the same view type, so all holders come from the single layout in
        // onCreateViewHolder.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof IncidentViewHolder) {
            Incidentes incidentes = (Incidentes) this.incidents.get(i);
            IncidentViewHolder incidentViewHolder = (IncidentViewHolder) viewHolder;
            String dataInLocalFormat = incidentes.getDataInLocalFormat();
            incidentViewHolder.dateView.setText(dataInLocalFormat);
            String descricao = incidentes.getDescricao();
            incidentViewHolder.descriptionView.setText(descricao);
            String gravidade = incidentes.getGravidade();
            TextView textView = incidentViewHolder.severityView;
            textView.setText(gravidade);
            String descricao2 = incidentes.getDescricao();
            // This default icon is kept when the text is null, empty or matches none of the titles
            // below. Matching uses case-sensitive equals, so text that differs in any character
            // from the AlertStrings value falls back to it.
            int i2 = R.drawable.icon_incidente_default;
            if (descricao2 != null && !descricao2.isEmpty()) {
                // The checks run from top to bottom and the first match wins. The three
                // high-temperature titles share one icon, and the three low-temperature titles
                // share another.
                if (descricao2.equals(AlertStrings.highTempTitle) || descricao2.equals(AlertStrings.alertHighTempTitle) || descricao2.equals(AlertStrings.mediumVeryHighTemp)) {
                    i2 = R.drawable.icon_incidente_alta_temp;
                } else if (descricao2.equals(AlertStrings.alertLowTempTitle) || descricao2.equals(AlertStrings.lowTempTitle) || descricao2.equals(AlertStrings.mediumVeryLowTemp)) {
                    i2 = R.drawable.icon_incidente_cold_temp;
                } else if (descricao2.equals(AlertStrings.pluggedLowChargeMessage)) {
                    i2 = R.drawable.icon_plugar;
                } else if (descricao2.equals(AlertStrings.unpluggedHighChargeMessage)) {
                    i2 = R.drawable.icon_desplugar;
                } else if (descricao2.equals(AlertStrings.lowRamMessage)) {
                    i2 = R.drawable.icon_incidente_ram;
                } else if (descricao2.equals(AlertStrings.storageFullMessage)) {
                    i2 = R.drawable.icon_incidente_armazenamento;
                } else if (descricao2.equals(AlertStrings.rebootAlert)) {
                    i2 = R.drawable.icon_incidente_restart;
                } else if (descricao2.equals(AlertStrings.calibrateBatteryAlert)) {
                    i2 = R.drawable.icon_incidente_calibragem;
                } else if (descricao2.equals(AlertStrings.brightnessHighAlert)) {
                    i2 = R.drawable.icon_incidente_brilho_alto;
                } else if (descricao2.equals(AlertStrings.batteryHealthAlert)) {
                    i2 = R.drawable.icon_incidente_saude;
                } else if (descricao2.equals(AlertStrings.deviceDrainedAlert)) {
                    i2 = R.drawable.icon_incidente_descarregou_totalmente;
                }
            }
            Drawable drawable = ContextCompat.getDrawable(this.context, i2);
            incidentViewHolder.iconView.setImageDrawable(drawable);
            // Holders are recycled, so the text is reset to opaque white (-1) first. Without the
            // reset, a row bound earlier at the normal or medium level would keep its black
            // (-16777216) text. Only those two levels switch to black below.
            textView.setTextColor(-1);
            boolean equals = incidentes.getGravidade().equals(AlertStrings.levelNormal);
            View view = incidentViewHolder.severityLayout;
            // The normal level uses the theme tint resolved in the constructor, and the other
            // levels use fixed color resources. A level matching none of them leaves whatever tint
            // the recycled view already had.
            if (equals) {
                textView.setTextColor(-16777216);
                ColorStateList colorStateList = this.primaryTint;
                if (colorStateList != null) {
                    view.setBackgroundTintList(colorStateList);
                }
            } else if (incidentes.getGravidade().equals(AlertStrings.levelLow)) {
                view.setBackgroundTintList(ContextCompat.getColorStateList(this.context, R.color.cor_incidente_baixo));
            } else if (incidentes.getGravidade().equals(AlertStrings.levelMedium)) {
                view.setBackgroundTintList(ContextCompat.getColorStateList(this.context, R.color.cor_incidente_medio));
                textView.setTextColor(-16777216);
            } else if (incidentes.getGravidade().equals(AlertStrings.levelHigh)) {
                view.setBackgroundTintList(ContextCompat.getColorStateList(this.context, R.color.cor_incidente_alto));
            } else if (incidentes.getGravidade().equals(AlertStrings.levelVeryHigh)) {
                view.setBackgroundTintList(ContextCompat.getColorStateList(this.context, R.color.cor_incidente_muito_alto));
            }
            String detalhes = incidentes.getDetalhes();
            TextView textView2 = incidentViewHolder.detailsView;
            // Visibility is set in both branches because a recycled holder may still carry the
            // other state from its previous row.
            if (detalhes == null || incidentes.getDetalhes().isEmpty()) {
                textView2.setVisibility(8);
            } else {
                textView2.setVisibility(0);
                String detalhes2 = incidentes.getDetalhes();
                textView2.setText(detalhes2);
            }
            String infoExtra = incidentes.getInfoExtra();
            View view2 = incidentViewHolder.extraInfoLayout;
            // The same rule applies as for details, but here the whole extra-info layout is hidden
            // and binding ends early.
            if (infoExtra == null || incidentes.getInfoExtra().isEmpty()) {
                view2.setVisibility(8);
                return;
            }
            view2.setVisibility(0);
            String infoExtra2 = incidentes.getInfoExtra();
            incidentViewHolder.extraInfoView.setText(infoExtra2);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView adds the item itself. The parent is still
        // passed so its layout params apply.
        return new IncidentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lista_incidentes, parent, false));
    }
}
