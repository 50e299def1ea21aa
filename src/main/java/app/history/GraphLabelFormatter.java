/*
 * Formats GraphView axis labels, with time-of-day text when the flag is true and whole numbers
 * otherwise. The constructor's int argument is not used.
 */
package app.history;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class GraphLabelFormatter extends com.jjoe64.graphview.DefaultLabelFormatter {
    @Override
    public final String formatLabel(double value, boolean isTime) {
        if (isTime) {
            Date date = new Date((long) value);
            return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(date);
        }
        // The int cast truncates toward zero, so 37.9 shows as 37 and -0.5 shows as 0.
        return String.format(Locale.getDefault(), "%d", Integer.valueOf((int) value));
    }

    public GraphLabelFormatter(int i) {
        super();
    }
}
