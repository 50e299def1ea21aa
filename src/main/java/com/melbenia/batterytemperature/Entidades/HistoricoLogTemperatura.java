/*
 * Sugar ORM record for one temperature log session: a name, a timestamp, a log type string and
 * flags for being in progress and pending completion. Extending SugarRecord gives it persistence,
 * and convertTipoToTextView maps the stored type to a string resource for display.
 */
package com.melbenia.batterytemperature.Entidades;

import com.melbenia.batterytemperature.R;
import com.orm.SugarRecord;
import com.orm.dsl.Table;

import java.io.Serializable;

@Table
public class HistoricoLogTemperatura extends SugarRecord implements Serializable {

    private String name;
    private long timeStamp;
    private boolean emAndamento;
    private String tipoLog;
    private boolean pendenteConclusao;

    /**
     * Sugar ORM needs a no-argument constructor to build instances when loading rows.
     */
    public HistoricoLogTemperatura(){}

    public HistoricoLogTemperatura(String name, long timeStamp){
        this.name = name;
        this.timeStamp = timeStamp;
    }

    public boolean isEmAndamento() {
        return emAndamento;
    }

    /**
     * Returns R.string.detalhado for "detalhado", R.string.longa_duracao for "longa_duracao" and
     * -1 for any other value, so callers must check for -1 before using it as a resource id; a
     * null tipoLog throws NullPointerException because equals is called on it.
     */
    public int convertTipoToTextView(){
        if(getTipoLog().equals("detalhado")){
            return R.string.detalhado;
        } else if(getTipoLog().equals("longa_duracao")){
            return R.string.longa_duracao;
        } else {
            return -1;
        }
    }


    public String getName() {
        return name;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getTipoLog() {
        return tipoLog;
    }

    public boolean isPendenteConclusao() {
        return pendenteConclusao;
    }

    public void setEmAndamento(boolean emAndamento) {
        this.emAndamento = emAndamento;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPendenteConclusao(boolean pendenteConclusao) {
        this.pendenteConclusao = pendenteConclusao;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTipoLog(String tipoLog) {
        this.tipoLog = tipoLog;
    }

    @Override
    public String toString() {
        return "HistoricoLogTemperatura{" +
                "name='" + name + '\'' +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
