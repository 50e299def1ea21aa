/*
 * Carries summary data for a set of temperature log items: average, maximum and minimum as text,
 * start and end times as longs, the list of ItemLogTemperatura entries, a name, a type and a
 * calculated mode. It is a plain container with no logic. The four-argument constructor fills only
 * the statistics and the list, so the times, name, type and mode stay at zero or null until their
 * setters run.
 */
package com.melbenia.batterytemperature.Entidades;

import java.io.Serializable;
import java.util.List;

public class CabecalhoDetalhesItensLog implements Serializable {

    private String avg;
    private String max;
    private String min;

    private long dataInicio;
    private long dataFim;

    /**
     * The caller's list reference is stored as given, so later changes to that list show through
     * getLstGrafico.
     */
    private List<ItemLogTemperatura> lstGrafico;

    private String nome;
    private String tipo;

    private String modaCalculada;

    /**
     * Leaves dataInicio and dataFim at 0 and nome, tipo and modaCalculada at null.
     */
    public CabecalhoDetalhesItensLog(String avg, String max, String min, List<ItemLogTemperatura> lstGrafico){
        this.avg = avg;
        this.max = max;
        this.min = min;
        this.lstGrafico = lstGrafico;
    }

    public CabecalhoDetalhesItensLog(){}

    public String getAvg() {
        return avg;
    }

    public long getDataFim() {
        return dataFim;
    }

    public long getDataInicio() {
        return dataInicio;
    }

    public List<ItemLogTemperatura> getLstGrafico() {
        return lstGrafico;
    }

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }

    public String getModaCalculada() {
        return modaCalculada;
    }

    public String getNome() {
        return nome;
    }

    public String getTipo() {
        return tipo;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public void setDataFim(long dataFim) {
        this.dataFim = dataFim;
    }

    public void setDataInicio(long dataInicio) {
        this.dataInicio = dataInicio;
    }

    public void setLstGrafico(List<ItemLogTemperatura> lstGrafico) {
        this.lstGrafico = lstGrafico;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setModaCalculada(String modaCalculada) {
        this.modaCalculada = modaCalculada;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    @Override
    public String toString() {
        // Only avg, max, min and the list appear; times, name, type and mode are left out of the
        // text.
        return "CabecalhoDetalhesItensLog{" +
                "avg='" + avg + '\'' +
                ", max='" + max + '\'' +
                ", min='" + min + '\'' +
                ", lstGrafico=" + lstGrafico +
                '}';
    }
}
