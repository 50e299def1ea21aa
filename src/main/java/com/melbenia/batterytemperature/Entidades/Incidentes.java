/*
 * Sugar ORM record for an incident with type, subtype, severity, description, details, extra info
 * and a date. The date is kept as a timestamp string: setData formats a Date into it and getData
 * parses it back, both choosing the pattern by API level, and getDataInLocalFormat renders the
 * parsed Date as display text. Parse and format failures are swallowed, giving null results or an
 * unchanged field.
 */
package com.melbenia.batterytemperature.Entidades;

import android.os.Build;

import com.melbenia.batterytemperature.MultiDexApplication;
import com.melbenia.batterytemperature.R;
import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@Table
public class Incidentes extends SugarRecord implements Serializable {

    private String subTipo;
    private String tipo;
    private String data;
    private String gravidade;
    private String descricao;
    private String detalhes;
    private String infoExtra;


    /**
     * Falls back to the localized undefined-date string whenever getData yields null, whether the
     * field is empty or unparseable; returns null only if formatting or the resource lookup
     * throws.
     */
    public String getDataInLocalFormat(){
        String dataFormatada = null;

        try {
            Date date = getData();

            if(date == null){
                dataFormatada = MultiDexApplication.instance.getString(R.string.data_n_o_definida);
            } else {
                // Two-digit day and month, four-digit year and 24-hour clock, in the device's
                // default time zone.
                SimpleDateFormat sdfDestination = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
                dataFormatada = sdfDestination.format(date);
            }


        } catch (Exception e){
            e.printStackTrace();
        }

        return dataFormatada;
    }


    public Date getData() {
        try {

            if(data == null){
                return null;
            }

            SimpleDateFormat sdf = null;

            // API 24 and later use XXX, an ISO 8601 offset with a colon, and earlier versions use
            // Z, an RFC 822 offset without one; setData makes the same choice so writing and
            // reading match on a given device.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault());
            } else {
                sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
            }

            sdf.setTimeZone(TimeZone.getDefault());

            Date myDate = null;

            // A parse failure is printed and leaves myDate null, so callers see the same result as
            // a missing date.
            try {
                myDate = sdf.parse(this.data);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return myDate;
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }


    }


    public String getDescricao() {
        return descricao;
    }

    public String getDetalhes() {
        return detalhes;
    }

    public String getGravidade() {
        return gravidade;
    }

    public String getInfoExtra() {
        return infoExtra;
    }

    public String getSubTipo() {
        return subTipo;
    }

    public String getTipo() {
        return tipo;
    }

    /**
     * A null Date makes format throw, which the empty catch swallows, so data keeps its previous
     * value rather than being cleared.
     */
    public void setData(Date data1) {
        try {
            SimpleDateFormat sdf;

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault());
            } else {
                sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
            }
            sdf.setTimeZone(TimeZone.getDefault());

            data = sdf.format(data1);
        } catch (Exception e){

        }
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setDetalhes(String detalhes) {
        this.detalhes = detalhes;
    }

    public void setGravidade(String gravidade) {
        this.gravidade = gravidade;
    }

    public void setInfoExtra(String infoExtra) {
        this.infoExtra = infoExtra;
    }

    public void setSubTipo(String subTipo) {
        this.subTipo = subTipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }
}
