package pricing;

import android.content.Context;

import com.melbenia.batterytemperature.R;

/**
 * Words for the units of Play billing periods ('D' day, 'W' week, 'M' month, 'Y' year), as the
 * purchase screens show them next to a price.
 */
public final class PeriodFormatter {

    private PeriodFormatter() {
    }

    /** The unit of a free-trial length of count units, singular or plural: 3 and 'D' give "dias". */
    public static String trialPeriodUnit(Context context, char unit, int count) {
        switch (unit) {
            case 'D':
                return context.getResources().getQuantityString(R.plurals.dias, count);
            case 'W':
                return context.getResources().getQuantityString(R.plurals.semanas, count);
            case 'M':
                return context.getResources().getQuantityString(R.plurals.meses, count);
            default:
                return context.getResources().getQuantityString(R.plurals.anos, count);
        }
    }


    /** The unit a recurring price is charged per: 'M' gives "mês". */
    public static String billingPeriodText(Context context, char unit) {
        return trialPeriodUnit(context, unit, 1);
    }
}
