/*
 * Loads one temperature log, works out its summary figures and fills the detail screen, using
 * three actions run by the same class. Action 0 queries the log's samples through SugarRecord,
 * computes min, max, average and mode into the activity's text fields, builds the list header and
 * queues action 2 on the UI thread. When the query returns nothing, action 0 queues action 1
 * instead. Action 1 shows a no-items dialog, and action 2 refreshes the adapter and hides the
 * loading layout.
 */
package app.listeners;

import android.widget.LinearLayout;

import com.melbenia.batterytemperature.DetalhesLogActivity;
import com.melbenia.batterytemperature.Entidades.CabecalhoDetalhesItensLog;
import com.melbenia.batterytemperature.Entidades.ItemLogTemperatura;
import com.melbenia.batterytemperature.R;
import com.orm.SugarRecord;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class LogStatisticsRunnable implements Runnable {
    public final int action;

    public final DetalhesLogActivity activity;

    public LogStatisticsRunnable(DetalhesLogActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        DetalhesLogActivity activity = this.activity;
        switch (action) {
            case 0:
                String[] whereArgs = new String[1];
                whereArgs[0] = String.valueOf(activity.logId);
                // The log id is passed as a bound argument for the placeholder rather than joined
                // into the query text.
                List<ItemLogTemperatura> itens = SugarRecord.find(ItemLogTemperatura.class, "ID_LOG_TEMPERATURA = ?", whereArgs);
                if (itens.isEmpty()) {
                    activity.runOnUiThread(new LogStatisticsRunnable(activity, 1));
                    return;
                }

                // The statistics run over all of activity.items after this add, so anything the
                // list already held is counted too.
                activity.items.addAll(itens);

                // Starting at the int extremes lets the first sample set both bounds.
                int minValue = Integer.MAX_VALUE;
                int maxValue = Integer.MIN_VALUE;
                int sum = 0;
                
                HashMap<Integer, Integer> valueCounts = new HashMap<>();
                Integer currentFrequency;
                for (ItemLogTemperatura item : activity.items) {
                    if (item.getValor() < minValue) {
                        minValue = item.getValor();
                    }
                    if (item.getValor() > maxValue) {
                        maxValue = item.getValor();
                    }
                    sum += item.getValor();

                    currentFrequency = valueCounts.get(item.getValor());
                    // Counts each value. For 30, 31, 31, 32 the map ends as {30=1, 31=2, 32=1},
                    // with min 30, max 32 and sum 124.
                    valueCounts.put(item.getValor(), currentFrequency == null ? 1 : currentFrequency + 1);
                }

                // The mode is the value with the highest count
                Integer modeValue = null;
                Map.Entry<Integer, Integer> maxFrequencyEntry = null;
                
                Set<Map.Entry<Integer, Integer>> entries = valueCounts.entrySet();
                for (Map.Entry<Integer, Integer> entry : entries) {
                    // Only a strictly higher count replaces the current entry. On a tie, the entry
                    // met first in HashMap iteration order wins, and that order does not follow
                    // the values.
                    if (maxFrequencyEntry == null || entry.getValue().compareTo(maxFrequencyEntry.getValue()) > 0) {
                        maxFrequencyEntry = entry;
                    }
                }
                
                if (maxFrequencyEntry != null) {
                    modeValue = maxFrequencyEntry.getKey();
                }

                Locale currentLocale = Locale.getDefault();
                NumberFormat numberFormatter = NumberFormat.getNumberInstance(currentLocale);
                // With no fraction digits, the average is rounded when formatted, half-even by
                // NumberFormat's default. So 124 / 4 = 31.0 shows as 31, and 30.5 shows as 30.
                numberFormatter.setMaximumFractionDigits(0);

                if (modeValue == null) {
                    activity.modeText = null;
                } else {
                    activity.modeText = String.format(currentLocale, "%d", modeValue);
                }
                
                // The sum is turned into a double before dividing, so the average keeps its
                // fraction instead of using integer division.
                double avg = sum;
                avg /= activity.items.size();

                activity.maxText = String.format(currentLocale, "%d", maxValue);
                activity.minText = String.format(currentLocale, "%d", minValue);
                activity.avgText = String.format(currentLocale, "%s", numberFormatter.format(avg));

                CabecalhoDetalhesItensLog header = new CabecalhoDetalhesItensLog();
                header.setAvg(activity.avgText);
                header.setMax(activity.maxText);
                header.setMin(activity.minText);
                header.setModaCalculada(activity.modeText);
                header.setLstGrafico(activity.items);
                header.setNome(activity.selectedLog.getName());
                header.setTipo(activity.selectedLog.getTipoLog());
                // The start and end dates come from the first and last samples in the order the
                // list holds them.
                header.setDataInicio(activity.items.get(0).getTimeStamp());
                header.setDataFim(activity.items.get(activity.items.size() -1).getTimeStamp());

                activity.headers.add(header);
                // The list shows the header, then one row per sample.
                activity.headers.addAll(activity.items);
                activity.runOnUiThread(new LogStatisticsRunnable(activity, 2));
                return;

            case 1:
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0);
                builder.setTitle(R.string.sem_itens);
                builder.setMessage(R.string.n_o_foram_encontrados_itens_nesse_log);
                builder.setPositiveButton(R.string.OK, new DialogClickAction(activity, 0));
                builder.setCancelable(false);
                builder.show();
                return;

            default:
                // Refreshes the list with the header and rows, then sets the loading layout to
                // View.GONE (8).
                activity.adapter.refresh();
                ((LinearLayout) activity.binding.layoutLoading).setVisibility(8);
        }
    }
}
