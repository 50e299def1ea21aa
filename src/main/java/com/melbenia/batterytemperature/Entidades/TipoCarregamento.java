/*
 * Holds one charging type: a description, a power range given by its minimum and maximum, and a
 * justification text. It is Serializable so instances can go through standard Java object
 * serialization, and every field is a String or a double.
 */
package com.melbenia.batterytemperature.Entidades;

import java.io.Serializable;

public class TipoCarregamento implements Serializable {
    private String descricao;
    private double faixaPotenciaMin;
    private double faixaPotenciaMax;
    private String justificativa;

    @Override
    public String toString() {
        // Lists all four fields for logging; a null text prints as null.
        return "TipoCarregamento{" +
                "descricao='" + descricao + '\'' +
                ", faixaPotenciaMin=" + faixaPotenciaMin +
                ", faixaPotenciaMax=" + faixaPotenciaMax +
                ", justificativa='" + justificativa + '\'' +
                '}';
    }

    /**
     * No setters exist, so these values stay fixed after construction.
     */
    public TipoCarregamento(String descricao, double faixaPotenciaMin, double faixaPotenciaMax, String justificativa) {
        this.descricao = descricao;
        this.faixaPotenciaMin = faixaPotenciaMin;
        this.faixaPotenciaMax = faixaPotenciaMax;
        this.justificativa = justificativa;
    }

    public String getDescricao() {
        return descricao;
    }

    public double getFaixaPotenciaMax() {
        return faixaPotenciaMax;
    }

    public double getFaixaPotenciaMin() {
        return faixaPotenciaMin;
    }

    public String getJustificativa() {
        return justificativa;
    }
}
