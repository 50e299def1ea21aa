/*
 * Feeds a RecyclerView from one mixed list. CabecalhoDetalhesItensLog entries become header cards
 * (view type 0) and ItemLogTemperatura entries become reading rows (view type 1). getItemViewType
 * and onCreateViewHolder must agree on these numbers, and onBindViewHolder then tells the two
 * apart by holder class. Each header draws its chart and statistics and wires its info button to
 * ActionClickListener kind 0, which reads this adapter's context to show the log-type dialog. The
 * list is kept by reference, so code that changes it afterwards calls refresh to redraw.
 */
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
import com.jjoe64.graphview.GridLabelRenderer;
import com.jjoe64.graphview.Viewport;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import java.util.ArrayList;
import java.util.List;

public final class LogDetailsAdapter extends RecyclerView.Adapter {
    public final List items;
    public final Context context;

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
        // Any other element class yields -1, and onCreateViewHolder returns null for that type.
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
            // Each number gets the trimmed unit appended with no space between them. For example,
            // getValor 38 with the unit " °C" shows as 38°C. The unit must not be null, since trim
            // is called on it.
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
            // Only detalhado and longa_duracao set a label, and any other tipo sets no text here.
            // A null tipo throws on equals.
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
            // A new listener is created on every bind. Kind 0 casts its target back to this
            // adapter.
            ActionClickListener infoListener = new ActionClickListener(this, 0);
            headerHolder.infoButton.setOnClickListener(infoListener);
            // Header statistics are strings shown as given, with no unit added, unlike the row
            // values.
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
            // Two parallel lists. timestamps keeps only the x values for the viewport bounds
            // below, while each DataPoint pairs a timestamp (x) with its reading (y).
            ArrayList timestamps = new ArrayList<>();
            ArrayList points = new ArrayList<>(lstGrafico.size());
            for (ItemLogTemperatura temperatura : lstGrafico) {
                timestamps.add(Long.valueOf(temperatura.getTimeStamp()));
                points.add(new DataPoint(temperatura.getTimeStamp(), temperatura.getValor()));
            }
            System.out.println("debug tamanho grafico: " + points.size());
            DataPoint[] dataPoints = (DataPoint[]) points.toArray(new DataPoint[points.size()]);
            Long[] xValues = (Long[]) timestamps.toArray(new Long[timestamps.size()]);
            LineGraphSeries<DataPoint> series = new LineGraphSeries<>(dataPoints);
            TypedValue value = new TypedValue();
            // The series colour is colorPrimary resolved through the context's theme, so it
            // follows whichever theme is active.
            context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
            series.setColor(value.data);
            GridLabelRenderer gridLabelRenderer = graphView.getGridLabelRenderer();
            // X labels show as HH:mm:ss. The 17 is passed in but the formatter ignores it.
            gridLabelRenderer.setLabelFormatter(new GraphLabelFormatter(17));
            // A rebound header replaces the series drawn before.
            graphView.removeAllSeries();
            graphView.addSeries(series);
            graphView.getGridLabelRenderer().setNumHorizontalLabels(3);
            Viewport viewport = graphView.getViewport();
            // The viewport spans from the first timestamp to the last, for example 1000 to 61000
            // ms for a one-minute log. An empty lstGrafico makes xValues[0] throw
            // ArrayIndexOutOfBoundsException. The span covers the data only when the list is in
            // ascending time.
            double minX = xValues[0].longValue();
            viewport.setMinX(minX);
            Viewport viewportMax = graphView.getViewport();
            double maxX = xValues[xValues.length - 1].longValue();
            viewportMax.setMaxX(maxX);
            Viewport viewportFlags = graphView.getViewport();
            // Manual X bounds make GraphView keep the range set above instead of computing its
            // own.
            viewportFlags.setXAxisBoundsManual(true);
            GridLabelRenderer labelRendererFlags = graphView.getGridLabelRenderer();
            // With human rounding off on both axes, labels sit at their exact computed values
            // rather than rounded numbers.
            labelRendererFlags.setHumanRounding(false, false);
            GridLabelRenderer labelRendererText = graphView.getGridLabelRenderer();
            labelRendererText.setTextSize(32.0F);
            // reloadStyles applies the new 32 text size to the renderer.
            labelRendererText.reloadStyles();
            Viewport viewportConfig = graphView.getViewport();
            // Scalable and scrollable let the user zoom and pan within the chart.
            viewportConfig.setScalable(true);
            graphView.getViewport().setScrollable(true);
            String modaCalculada = log.getModaCalculada();
            View modeLayout = headerHolder.modeLayout;
            // A null mode hides the mode row (8 is View.GONE, and the 0 above is View.VISIBLE).
            // Otherwise the row is shown and filled, so a recycled holder never keeps an earlier
            // log's mode.
            if (modaCalculada == null) {
                modeLayout.setVisibility(8);
            } else {
                modeLayout.setVisibility(0);
                String modaCalculada1 = log.getModaCalculada();
                headerHolder.modeText.setText(modaCalculada1);
            }
        }
    }

    /** Shows the list again once LogStatisticsRunnable has filled it. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view types follow getItemViewType: 0 is a header and 1 is a row. Any other type gets
        // null.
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
