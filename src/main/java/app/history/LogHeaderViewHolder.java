/*
 * Caches the views of one item_cabecalho_detalhes_log header card, so LogDetailsAdapter can fill a
 * CabecalhoDetalhesItensLog into them when binding. Every lookup happens once, in the constructor,
 * and the final fields stay fixed while the holder is recycled.
 */
package app.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbenia.batterytemperature.R;
import com.jjoe64.graphview.GraphView;

public final class LogHeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView maxValueText;
    public final TextView minValueText;
    public final TextView avgValueText;
    public final GraphView graph;
    public final ImageView infoButton;
    public final TextView typeText;
    public final TextView nameText;
    public final TextView startDateText;
    public final TextView endDateText;
    public final TextView modeText;
    public final LinearLayout modeLayout;

    public LogHeaderViewHolder(View itemView) {
        super(itemView);
        maxValueText = (TextView) itemView.findViewById(R.id.txtValueMax);
        minValueText = (TextView) itemView.findViewById(R.id.txtValueMin);
        avgValueText = (TextView) itemView.findViewById(R.id.txtValueAvg);
        // The same GraphView is reused each time the holder is rebound. This is why the adapter
        // clears its series before adding a new one.
        graph = (GraphView) itemView.findViewById(R.id.graph);
        // Receives a fresh ActionClickListener of kind 0 on every bind.
        infoButton = (ImageView) itemView.findViewById(R.id.btn_explicacao_tipo);
        typeText = (TextView) itemView.findViewById(R.id.tipo_log);
        nameText = (TextView) itemView.findViewById(R.id.nome_log);
        startDateText = (TextView) itemView.findViewById(R.id.txt_data_ini);
        endDateText = (TextView) itemView.findViewById(R.id.txt_data_fim);
        modeText = (TextView) itemView.findViewById(R.id.txtValueModa);
        // Hidden when the log has no computed mode. modeText is filled only when the row is shown.
        modeLayout = (LinearLayout) itemView.findViewById(R.id.layoutModaCalculada);
    }
}
