package app.history;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.melbenia.batterytemperature.Entidades.CabecalhoDetalhesItensLog;
import com.melbenia.batterytemperature.Entidades.ItemLogTemperatura;
import com.melbenia.batterytemperature.R;
import com.jjoe64.graphview.GraphView;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail list made of a header row (CabecalhoDetalhesItensLog, view type 0) followed by sample
 * rows (ItemLogTemperatura, view type 1). The list should hold only these two types.
 */
public final class LogDetailsAdapter extends RecyclerView.Adapter {
    public final List items;
    public final Context context;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show after the adapter is
     * notified.
     */
    public LogDetailsAdapter(Context context, ArrayList items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        List itemList = items;
        if (itemList.get(position) instanceof ItemLogTemperatura) {
            return 1;
        }
        if (itemList.get(position) instanceof CabecalhoDetalhesItensLog) {
            return 0;
        }
        return -1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean isDetail = holder instanceof LogDetailViewHolder;
        List itemList = items;
        Context context = this.context;
        if (isDetail) {
            LogDetailViewHolder detailHolder = (LogDetailViewHolder) holder;
            ItemLogTemperatura temperatura = (ItemLogTemperatura) itemList.get(position);
            String dateStr = AppUtils.formatDate(context, temperatura.getTimeStamp());
            detailHolder.dateText.setText(dateStr);
            // Every value on the row shares the sample's unit, trimmed. For example, 38 with unit
            // " °C" shows as "38°C".
            String unidadeMedida = temperatura.getUnidadeMedida();
            System.out.println("debug valor lista detalhes: " + Integer.toString(temperatura.getValor())
                    + unidadeMedida.trim());
            String valueStr = Integer.toString(temperatura.getValor()) + unidadeMedida.trim();
            detailHolder.valueText.setText(valueStr);
            String maxStr = Integer.toString(temperatura.getMax()) + unidadeMedida.trim();
            detailHolder.maxText.setText(maxStr);
            String minStr = Integer.toString(temperatura.getMin()) + unidadeMedida.trim();
            detailHolder.minText.setText(minStr);
            String avgStr = Integer.toString(temperatura.getAvg()) + unidadeMedida.trim();
            detailHolder.avgText.setText(avgStr);
        } else if (holder instanceof LogHeaderViewHolder) {
            LogHeaderViewHolder headerHolder = (LogHeaderViewHolder) holder;
            CabecalhoDetalhesItensLog log = (CabecalhoDetalhesItensLog) itemList.get(position);
            String nome = log.getNome();
            headerHolder.nameText.setText(nome);
            // Only "detalhado" and "longa_duracao" set a type label. Any other type leaves the
            // label with whatever text the recycled view already had.
            boolean equals = log.getTipo().equals("detalhado");
            TextView typeView = headerHolder.typeText;
            int typeRes;
            if (equals) {
                typeRes = R.string.detalhado;
                typeView.setText(typeRes);
            } else if (log.getTipo().equals("longa_duracao")) {
                typeRes = R.string.longa_duracao;
                typeView.setText(typeRes);
            }
            // A new listener is made on each bind. It carries the adapter so the dialog can use
            // its context.
            ActionClickListener infoListener = new ActionClickListener(this, 0);
            headerHolder.infoButton.setOnClickListener(infoListener);
            String avg = log.getAvg();
            headerHolder.avgValueText.setText(avg);
            String max = log.getMax();
            headerHolder.maxValueText.setText(max);
            String min = log.getMin();
            headerHolder.minValueText.setText(min);
            String startStr = AppUtils.formatDate(context, log.getDataInicio());
            headerHolder.startDateText.setText(startStr);
            String endStr = AppUtils.formatDate(context, log.getDataFim());
            headerHolder.endDateText.setText(endStr);
            GraphView graphView = headerHolder.graph;
            graphView.setVisibility(0);
            List<ItemLogTemperatura> lstGrafico = log.getLstGrafico();
            // Timestamps are collected apart from the points so the first and last can bound the x
            // axis. The chart list must be non-empty and in time order.
            ArrayList timestamps = new ArrayList<>();
            ArrayList points = new ArrayList<>(lstGrafico.size());
            for (ItemLogTemperatura temperatura : lstGrafico) {
                timestamps.add(Long.valueOf(temperatura.getTimeStamp()));
                points.add(new ua.c_2(temperatura.getTimeStamp(), temperatura.getValor()));
            }
            System.out.println("debug tamanho grafico: " + points.size());
            ua.c_2[] dataPoints = (ua.c_2[]) points.toArray(new ua.c_2[points.size()]);
            Long[] xValues = (Long[]) timestamps.toArray(new Long[timestamps.size()]);
            ua.LineSeries series = new ua.LineSeries(dataPoints);
            series.h();
            TypedValue value = new TypedValue();
            // Resolves colorPrimary with reference resolution on, so `data` holds the final colour
            // and not a reference.
            context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
            series.c = value.data;
            ta.f_2 gridLabelRenderer = graphView.getGridLabelRenderer();
            (gridLabelRenderer.q = new GraphLabelFormatter(17)).c = gridLabelRenderer.b.getViewport();
            graphView.a(series);
            graphView.getGridLabelRenderer().s = 3;
            ta.k_2 viewport = graphView.getViewport();
            // The x range spans the first to the last sample. Samples at 10:00:00 and 10:05:00
            // give a five-minute window.
            double minX = xValues[0].longValue();
            viewport.e.a = minX;
            ta.k_2 viewportMax = graphView.getViewport();
            double maxX = xValues[xValues.length - 1].longValue();
            viewportMax.e.b = maxX;
            ta.k_2 viewportFlags = graphView.getViewport();
            viewportFlags.q = true;
            viewportFlags.s = 3;
            ta.f_2 labelRendererFlags = graphView.getGridLabelRenderer();
            labelRendererFlags.u = false;
            labelRendererFlags.t = false;
            ta.f_2 labelRendererText = graphView.getGridLabelRenderer();
            labelRendererText.a.a = 32.0F;
            labelRendererText.b();
            ta.k_2 viewportConfig = graphView.getViewport();
            viewportConfig.i = true;
            viewportConfig.h = true;
            viewportConfig.q = true;
            viewportConfig.s = 3;
            graphView.getViewport().h = true;
            String modaCalculada = log.getModaCalculada();
            View modeLayout = headerHolder.modeLayout;
            // 8 is GONE and 0 is VISIBLE. Both are set explicitly because holders are recycled
            // between rows.
            if (modaCalculada == null) {
                modeLayout.setVisibility(8);
            } else {
                modeLayout.setVisibility(0);
                String modaCalculada1 = log.getModaCalculada();
                headerHolder.modeText.setText(modaCalculada1);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 inflates the header layout and 1 the sample row. These are the same codes
        // getItemViewType returns.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cabecalho_detalhes_log, parent, false);
            return new LogHeaderViewHolder(itemView);
        }
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detalhes_log, parent, false);
            return new LogDetailViewHolder(itemView);
        }
        return null;
    }
}
