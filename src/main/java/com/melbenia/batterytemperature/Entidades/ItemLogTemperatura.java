/*
 * Sugar ORM record for one temperature reading: a timestamp, an integer value with its unit text,
 * avg, max and min integers, and a long idLogTemperatura. The class is a plain stored bean that
 * computes nothing, so avg, max and min hold whatever the caller set.
 */
package com.melbenia.batterytemperature.Entidades;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.io.Serializable;

@Table
public class ItemLogTemperatura extends SugarRecord implements Serializable {
    private long timeStamp;
    private long idLogTemperatura;
    /**
     * Stored as int, so any fractional part of a reading must be dropped or scaled by the caller
     * before setValor.
     */
    private int valor;

    private int avg;
    private int max;
    private int min;

    private String unidadeMedida;

    public int getAvg() {
        return avg;
    }

    public long getIdLogTemperatura() {
        return idLogTemperatura;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getUnidadeMedida() {
        return unidadeMedida;
    }

    public int getValor() {
        return valor;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public void setIdLogTemperatura(long idLogTemperatura) {
        this.idLogTemperatura = idLogTemperatura;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUnidadeMedida(String unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public void setValor(int valor) {
        this.valor = valor;
    }

    @Override
    public String toString() {
        // Lists only timestamp, idLogTemperatura and valor; the unit and the statistics are left
        // out.
        return "ItemLogTemperatura{" +
                "timeStamp=" + timeStamp +
                ", idLogTemperatura=" + idLogTemperatura +
                ", valor=" + valor +
                '}';
    }
}
