/*
 * ViewModel exposing three observable flags (battery full, charging, discharging), each as a raw
 * LiveData that observers read while the setters push new boolean values. The flags are
 * independent, so nothing keeps them mutually exclusive.
 */
package com.melbenia.batterytemperature.Entidades;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class CalibragemBateria extends ViewModel {

    private final MutableLiveData isBatteryFull = new MutableLiveData();
    private final MutableLiveData isCarregando = new MutableLiveData();
    private final MutableLiveData isDescarregando = new MutableLiveData();

    public LiveData isBatteryFull(){
        return isBatteryFull;
    }
    public LiveData isCarregando(){
        return isCarregando;
    }
    public LiveData isDescarregando(){
        return isDescarregando;
    }

    /**
     * LiveData.setValue is a main-thread call, so these setters must be invoked from the main
     * thread.
     */
    public void setBatteryFull(boolean isBatteryFull) {
        this.isBatteryFull.setValue(isBatteryFull);
    }

    public void setCarregando(boolean isCarregando) {
        this.isCarregando.setValue(isCarregando);
    }

    public void setDescarregando(boolean isDescarregando) {
        this.isDescarregando.setValue(isDescarregando);
    }
}
