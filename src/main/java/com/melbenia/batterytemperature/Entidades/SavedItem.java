package com.melbenia.batterytemperature.Entidades;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

/**
 * A temperature reading the user saved with a name ("salvar leitura"): the value as shown with its
 * unit, e.g. "38 ºC", and the moment it was taken in epoch ms.
 */
@Table
public class SavedItem extends SugarRecord {

    private String name;
    private String value;
    private long dateTime;

    public SavedItem(){}

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }
}
