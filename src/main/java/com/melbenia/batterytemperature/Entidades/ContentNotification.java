/*
 * Holds the content for a notification: a temperature string and two flags for whether a log is
 * being recorded and whether it has finished.
 */
package com.melbenia.batterytemperature.Entidades;

public class ContentNotification {

    /**
     * Fields are package-private, so classes in this package can read them directly without the
     * getters.
     */
    String temperatura;
    boolean gravandoLog;
    boolean logFinalizado;

    /**
     * Leaves both flags false, Java's default for boolean fields.
     */
    public ContentNotification(String temperatura){
        this.temperatura = temperatura;
    }

    public ContentNotification(String temperatura, boolean gravandoLog, boolean logFinalizado){
        this.temperatura = temperatura;
        this.gravandoLog = gravandoLog;
        this.logFinalizado = logFinalizado;
    }

    public ContentNotification() {
    }

    public String getTemperatura() {
        return temperatura;
    }

    public void setTemperatura(String temperatura) {
        this.temperatura = temperatura;
    }

    public boolean isGravandoLog() {
        return gravandoLog;
    }

    public void setGravandoLog(boolean gravandoLog) {
        this.gravandoLog = gravandoLog;
    }

    public boolean isLogFinalizado() {
        return logFinalizado;
    }

    public void setLogFinalizado(boolean logFinalizado) {
        this.logFinalizado = logFinalizado;
    }
}
