/*
 * Holds RAM figures as text (total, available and percent available), set and read through plain
 * accessors with no conversion.
 */
package com.melbenia.batterytemperature.Entidades;

public class MemoriaRam {
    /**
     * All three are strings, so any units or percent sign are whatever the caller put in.
     */
    private String total;
    private String available;
    private String percentAvailable;

    public String getAvailable() {
        return available;
    }

    public String getPercentAvailable() {
        return percentAvailable;
    }

    public String getTotal() {
        return total;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setPercentAvailable(String percentAvailable) {
        this.percentAvailable = percentAvailable;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
