/*
 * Holds six preformatted text values for a current and an average duration, each as a combined
 * hours-and-minutes string plus separate hours and minutes strings. The class only stores and
 * returns what callers set and does no arithmetic, so keeping the three forms of each duration
 * consistent is up to whoever fills it.
 */
package com.melbenia.batterytemperature.Entidades;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through standard Java serialization; every field is
 * a String, which is serializable too.
 */
public class BatteryRealTimeDuration implements Serializable {

    /**
     * Each field stays null until its setter is called, and getters return values unchanged.
     */
    private String duracaoAtualHoraMinutos;
    private String duracaoAtualHoras;
    private String duracaoAtualMinutos;
    private String duracaoMediaHoraMinutos;
    private String duracaoMediaHoras;
    private String duracaoMediaMinutos;

    public String getDuracaoAtualHoraMinutos() {
        return duracaoAtualHoraMinutos;
    }

    public String getDuracaoAtualHoras() {
        return duracaoAtualHoras;
    }

    public String getDuracaoAtualMinutos() {
        return duracaoAtualMinutos;
    }

    public String getDuracaoMediaHoraMinutos() {
        return duracaoMediaHoraMinutos;
    }

    public String getDuracaoMediaHoras() {
        return duracaoMediaHoras;
    }

    public String getDuracaoMediaMinutos() {
        return duracaoMediaMinutos;
    }

    public void setDuracaoAtualHoraMinutos(String duracaoAtualHoraMinutos) {
        this.duracaoAtualHoraMinutos = duracaoAtualHoraMinutos;
    }

    public void setDuracaoAtualHoras(String duracaoAtualHoras) {
        this.duracaoAtualHoras = duracaoAtualHoras;
    }

    public void setDuracaoAtualMinutos(String duracaoAtualMinutos) {
        this.duracaoAtualMinutos = duracaoAtualMinutos;
    }

    public void setDuracaoMediaHoraMinutos(String duracaoMediaHoraMinutos) {
        this.duracaoMediaHoraMinutos = duracaoMediaHoraMinutos;
    }

    public void setDuracaoMediaHoras(String duracaoMediaHoras) {
        this.duracaoMediaHoras = duracaoMediaHoras;
    }

    public void setDuracaoMediaMinutos(String duracaoMediaMinutos) {
        this.duracaoMediaMinutos = duracaoMediaMinutos;
    }
}
