package app.listeners;

import java.util.Comparator;

/**
 * Orders the journey grid points by row, then by column, so the path runs through the cells in
 * reading order.
 */
public final class GridPointComparator implements Comparator<ChartPoint> {
    public final int kind;

    public GridPointComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(ChartPoint first, ChartPoint second) {
        if (first.row != second.row) {
            return Integer.compare(first.row, second.row);
        }
        return Integer.compare(first.column, second.column);
    }
}
