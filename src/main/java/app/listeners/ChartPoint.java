package app.listeners;

/**
 * Centre of one journey grid cell, with the row and column it occupies (ConnectingPathDecoration).
 */
public final class ChartPoint {
    public final float x;
    public final float y;
    public final int row;
    public final int column;

    public ChartPoint(float x, float y, int row, int column) {
        this.x = x;
        this.y = y;
        this.row = row;
        this.column = column;
    }
}
