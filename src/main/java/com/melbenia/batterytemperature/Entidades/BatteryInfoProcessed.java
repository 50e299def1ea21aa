/*
 * Holds one snapshot of battery readings and the results derived from them, as a serializable
 * value object with no logic of its own. Numeric readings sit in int, long and double fields that
 * start at -1. Flags start false, and display strings start null. Every member is a getter/setter
 * pair that stores or returns its field unchanged, with no validation, conversion or cross-field
 * check, so a producer fills the object field by field and consumers read it afterwards. Because
 * it implements Serializable, the whole object, including its TipoCarregamento reference, can be
 * written with Java serialization.
 */
package com.melbenia.batterytemperature.Entidades;

import java.io.Serializable;

/**
 * Class to hold all processed battery info
 */
public class  BatteryInfoProcessed implements Serializable {

    /**
     * This flag indicates that the entity
     * is filled with processed data.
     */
    private boolean
        isInfoProcessedAvailable = false;


    /*
    -------------------------------------------------------------------
            RAW VALUE OUT FROM ANDROID API START
    -------------------------------------------------------------------
    */

    private int voltageValue =  -1;
    /**
     * Like voltageValue above, this starts at -1 so that a never-set reading can be told from a
     * stored one; the setter also accepts -1, though, and a stored -1 then looks exactly like an
     * unset field.
     */
    private int temperatureValue =  -1;
    private int currentNowValue =  -1;
    private int currentAverageValue =  -1;
    /**
     * Stored as an int, so a caller holding a fractional value must round or truncate it before
     * calling the setter; Java will not narrow a double argument to an int parameter implicitly,
     * and such a call does not compile.
     */
    private int capacidadeRestantePctValue =  -1;
    private int capacidadeRestanteMahValue =  -1;
    /**
     * Declared long rather than int, so it can hold values beyond Integer.MAX_VALUE
     * (2,147,483,647); the -1 initializer widens to -1L, and the getter and setter keep the long
     * type end to end.
     */
    private long capacidadeRestanteNanoWatHoraValue =  -1;
    /**
     * A double field given the int literal -1, which Java widens to -1.0; an unset check has to
     * compare against -1.0, and a computed reading that lands exactly on -1.0 reads the same as
     * unset.
     */
    private double consumoAtualWattsValue =  -1;
    private double consumoMedioWattsValue =  -1;
    private int capacidadeNovaMahValue =  -1;
    private double potenciaCarregamentoAtualWattsValue =  -1;
    private double potenciaCarregamentoMedioWattsValue =  -1;
    private int pctVidaUtilBateriaValue =  -1;

    /**
     * On a freshly constructed object this returns -1 until the setter runs; after deserialization
     * it returns whatever was serialized, because field initializers of a Serializable class do
     * not run when an object is read back.
     */
    public int getVoltageValue() {
        return voltageValue;
    }

    /**
     * Stores the argument as is: no range check, no unit conversion, and no change to overVoltage,
     * lowVoltage or isInfoProcessedAvailable, which the caller must update separately if they are
     * meant to agree with the new number.
     */
    public void setVoltageValue(int voltageValue) {
        this.voltageValue = voltageValue;
    }

    public int getTemperatureValue() {
        return temperatureValue;
    }

    public void setTemperatureValue(int temperatureValue) {
        this.temperatureValue = temperatureValue;
    }

    public int getCurrentNowValue() {
        return currentNowValue;
    }

    public void setCurrentNowValue(int currentNowValue) {
        this.currentNowValue = currentNowValue;
    }

    /**
     * Both current fields are plain ints with the same -1 start; this getter does no averaging of
     * its own and returns only what the producer stored.
     */
    public int getCurrentAverageValue() {
        return currentAverageValue;
    }

    public void setCurrentAverageValue(int currentAverageValue) {
        this.currentAverageValue = currentAverageValue;
    }

    public int getCapacidadeRestantePctValue() {
        return capacidadeRestantePctValue;
    }

    public void setCapacidadeRestantePctValue(int capacidadeRestantePctValue) {
        this.capacidadeRestantePctValue = capacidadeRestantePctValue;
    }

    public int getCapacidadeRestanteMahValue() {
        return capacidadeRestanteMahValue;
    }

    public void setCapacidadeRestanteMahValue(int capacidadeRestanteMahValue) {
        this.capacidadeRestanteMahValue = capacidadeRestanteMahValue;
    }

    /**
     * Returns the long as stored, -1L if never set, so callers doing arithmetic on it should
     * handle the negative start value before adding or scaling.
     */
    public long getCapacidadeRestanteNanoWatHoraValue() {
        return capacidadeRestanteNanoWatHoraValue;
    }

    /**
     * Takes a long, so an int argument widens automatically, but a double needs an explicit cast
     * that truncates toward zero, for example (long) 1234.9 becomes 1234.
     */
    public void setCapacidadeRestanteNanoWatHoraValue(long capacidadeRestanteNanoWatHoraValue) {
        this.capacidadeRestanteNanoWatHoraValue = capacidadeRestanteNanoWatHoraValue;
    }

    /**
     * Returns the stored double; a value never set reads back as -1.0, and NaN or infinities come
     * back unchanged because the setter does no checking.
     */
    public double getConsumoAtualWattsValue() {
        return consumoAtualWattsValue;
    }

    public void setConsumoAtualWattsValue(double consumoAtualWattsValue) {
        this.consumoAtualWattsValue = consumoAtualWattsValue;
    }

    public double getConsumoMedioWattsValue() {
        return consumoMedioWattsValue;
    }

    public void setConsumoMedioWattsValue(double consumoMedioWattsValue) {
        this.consumoMedioWattsValue = consumoMedioWattsValue;
    }

    public int getCapacidadeNovaMahValue() {
        return capacidadeNovaMahValue;
    }

    public void setCapacidadeNovaMahValue(int capacidadeNovaMahValue) {
        this.capacidadeNovaMahValue = capacidadeNovaMahValue;
    }

    public double getPotenciaCarregamentoAtualWattsValue() {
        return potenciaCarregamentoAtualWattsValue;
    }

    public void setPotenciaCarregamentoAtualWattsValue(double potenciaCarregamentoAtualWattsValue) {
        this.potenciaCarregamentoAtualWattsValue = potenciaCarregamentoAtualWattsValue;
    }

    public double getPotenciaCarregamentoMedioWattsValue() {
        return potenciaCarregamentoMedioWattsValue;
    }

    public void setPotenciaCarregamentoMedioWattsValue(double potenciaCarregamentoMedioWattsValue) {
        this.potenciaCarregamentoMedioWattsValue = potenciaCarregamentoMedioWattsValue;
    }

    public int getPctVidaUtilBateriaValue() {
        return pctVidaUtilBateriaValue;
    }

    public void setPctVidaUtilBateriaValue(int pctVidaUtilBateriaValue) {
        this.pctVidaUtilBateriaValue = pctVidaUtilBateriaValue;
    }

    /**
     * Returns the stored int with no mapping to a label; the readable form lives in
     * heathPadraoAndroidFormatted, and this class does not keep the two in step.
     */
    public int getHeathPadraoAndroidValue() {
        return heathPadraoAndroidValue;
    }

    public void setHeathPadraoAndroidValue(int heathPadraoAndroidValue) {
        this.heathPadraoAndroidValue = heathPadraoAndroidValue;
    }

    /**
     * Declared below its accessors; Java lets methods refer to a field declared later, and its -1
     * initializer still runs during construction along with the other fields, so its position has
     * no effect.
     */
    private int heathPadraoAndroidValue =  -1;

    /*
    -------------------------------------------------------------------
            RAW VALUE OUT FROM ANDROID API FINISH
    -------------------------------------------------------------------
    */


    /*
    -------------------------------------------------------------------------------
            DECISION FLAGS ABOUT VALUES
    -------------------------------------------------------------------------------
    */
    private boolean
            overVoltage = false,
            lowVoltage = false,
            overCurrentNow = false,
            overCurrentAvg = false,
            lowCurrentNow = false,
            lowCurrentAvg = false,
            overConsumoAtualWatts = false,
            overConsumoMedioWatts = false,
            overPotenciaWattsCarregamentoMedio = false,
            lowPotenciaWattsCarregamentoMedio = false,
            overPotenciaWattsCarregamentoAtual = false;

    /**
     * The decision flags declared above all start false and change only through their setters;
     * none is computed from voltageValue, the current fields or the watt fields, so a flag can
     * disagree with the stored numbers if a producer updates one without the other.
     */
    public boolean isOverVoltage() {
        return overVoltage;
    }

    /**
     * Nothing here stops overVoltage and lowVoltage from both being true at once; any rule that
     * they exclude each other has to be kept by the code that sets them.
     */
    public void setOverVoltage(boolean overVoltage) {
        this.overVoltage = overVoltage;
    }

    public boolean isLowVoltage() {
        return lowVoltage;
    }

    public void setLowVoltage(boolean lowVoltage) {
        this.lowVoltage = lowVoltage;
    }

    public boolean isOverCurrentNow() {
        return overCurrentNow;
    }

    public void setOverCurrentNow(boolean overCurrentNow) {
        this.overCurrentNow = overCurrentNow;
    }

    public boolean isOverCurrentAvg() {
        return overCurrentAvg;
    }

    public void setOverCurrentAvg(boolean overCurrentAvg) {
        this.overCurrentAvg = overCurrentAvg;
    }

    /**
     * Independent of overCurrentNow: setting one leaves the other untouched, so a reader testing
     * for an in-range current has to check both flags.
     */
    public boolean isLowCurrentNow() {
        return lowCurrentNow;
    }

    public void setLowCurrentNow(boolean lowCurrentNow) {
        this.lowCurrentNow = lowCurrentNow;
    }

    public boolean isLowCurrentAvg() {
        return lowCurrentAvg;
    }

    public void setLowCurrentAvg(boolean lowCurrentAvg) {
        this.lowCurrentAvg = lowCurrentAvg;
    }

    /**
     * Set only through its own setter; it is not derived from consumoAtualWattsValue, so the flag
     * keeps its old value when that number changes.
     */
    public boolean isOverConsumoAtualWatts() {
        return overConsumoAtualWatts;
    }

    public void setOverConsumoAtualWatts(boolean overConsumoAtualWatts) {
        this.overConsumoAtualWatts = overConsumoAtualWatts;
    }

    public boolean isOverConsumoMedioWatts() {
        return overConsumoMedioWatts;
    }

    public void setOverConsumoMedioWatts(boolean overConsumoMedioWatts) {
        this.overConsumoMedioWatts = overConsumoMedioWatts;
    }

    public boolean isOverPotenciaWattsCarregamentoMedio() {
        return overPotenciaWattsCarregamentoMedio;
    }

    public void setOverPotenciaWattsCarregamentoMedio(boolean overPotenciaWattsCarregamentoMedio) {
        this.overPotenciaWattsCarregamentoMedio = overPotenciaWattsCarregamentoMedio;
    }

    public boolean isLowPotenciaWattsCarregamentoMedio() {
        return lowPotenciaWattsCarregamentoMedio;
    }

    public void setLowPotenciaWattsCarregamentoMedio(boolean lowPotenciaWattsCarregamentoMedio) {
        this.lowPotenciaWattsCarregamentoMedio = lowPotenciaWattsCarregamentoMedio;
    }

    /**
     * The average charging-power side has both an over and a low flag, but the current-value side
     * has only this over flag, so there is no low counterpart for
     * potenciaCarregamentoAtualWattsValue to read.
     */
    public boolean isOverPotenciaWattsCarregamentoAtual() {
        return overPotenciaWattsCarregamentoAtual;
    }

    public void setOverPotenciaWattsCarregamentoAtual(boolean overPotenciaWattsCarregamentoAtual) {
        this.overPotenciaWattsCarregamentoAtual = overPotenciaWattsCarregamentoAtual;
    }


    /*
    -------------------------------------------------------------------
            OUT VALUES FORMATTED FOR UI NO NEED TO PROCESS
    -------------------------------------------------------------------
    */
    String
            voltageFormatted,
            batteryTechnologyFormatted,
            batteryHealthFormatted,
            currentTemperatureFormatted,
            currentFormatted,
            avgCurrentFormatted,
            chargeStatusFormatted,
            totalDischargePercentageFormatted,
            completeChargePercentageFormatted,
            startChargeBelow10PercentFormatted,
            spacedChargePercentageFormatted,
            capacityAtualInMahFormatted,
            averageBatteryDurationFormatted,
            averageChargingTemperatureFormatted,
            averageFullChargeTimeFormatted,
            averageTimeToChargeFiftyPercentFormatted,
            maximumRecordedTemperatureFormatted,
            minimumRecordedTemperatureFormatted,
            bateriaRestanteWatFormatted,
            capacidadeRestanteEmPctFormatted,
            ciclosSdkFormatted,
            chargeTimeRemainingTimeInMinutesFormatted,
            chargeTimeRemainingTimeInHoursFormatted,
            chargeSourceFormatted,
            avgRecordedTemperatureFormatted;


    /**
     * The display strings declared above have package-private access, so classes in this package
     * can read or assign them directly without these accessors; all start null and stay null until
     * set, so UI code has to expect null for any field a producer skipped.
     */
    public String getVoltageFormatted() {
        return voltageFormatted;
    }

    /**
     * Keeps the reference it is given, including null or an empty string; it does not format
     * voltageValue, so the text and the number can differ unless the producer sets both.
     */
    public void setVoltageFormatted(String voltageFormatted) {
        this.voltageFormatted = voltageFormatted;
    }

    public String getBatteryTechnologyFormatted() {
        return batteryTechnologyFormatted;
    }

    public void setBatteryTechnologyFormatted(String batteryTechnologyFormatted) {
        this.batteryTechnologyFormatted = batteryTechnologyFormatted;
    }

    public String getBatteryHealthFormatted() {
        return batteryHealthFormatted;
    }

    public void setBatteryHealthFormatted(String batteryHealthFormatted) {
        this.batteryHealthFormatted = batteryHealthFormatted;
    }

    /**
     * Holds text only; the numeric temperature lives in temperatureValue, temperaturaC and
     * temperaturaF, and this class never derives one of them from another.
     */
    public String getCurrentTemperatureFormatted() {
        return currentTemperatureFormatted;
    }

    public void setCurrentTemperatureFormatted(String currentTemperatureFormatted) {
        this.currentTemperatureFormatted = currentTemperatureFormatted;
    }

    public String getCurrentFormatted() {
        return currentFormatted;
    }

    public void setCurrentFormatted(String currentFormatted) {
        this.currentFormatted = currentFormatted;
    }

    public String getAvgCurrentFormatted() {
        return avgCurrentFormatted;
    }

    public void setAvgCurrentFormatted(String avgCurrentFormatted) {
        this.avgCurrentFormatted = avgCurrentFormatted;
    }

    /**
     * Returns the text as stored; the isCharging and isCarregadorPlugado flags are separate fields
     * and are not consulted here.
     */
    public String getChargeStatusFormatted() {
        return chargeStatusFormatted;
    }

    public void setChargeStatusFormatted(String chargeStatusFormatted) {
        this.chargeStatusFormatted = chargeStatusFormatted;
    }

    public String getTotalDischargePercentageFormatted() {
        return totalDischargePercentageFormatted;
    }

    public void setTotalDischargePercentageFormatted(String totalDischargePercentageFormatted) {
        this.totalDischargePercentageFormatted = totalDischargePercentageFormatted;
    }

    public String getCompleteChargePercentageFormatted() {
        return completeChargePercentageFormatted;
    }

    public void setCompleteChargePercentageFormatted(String completeChargePercentageFormatted) {
        this.completeChargePercentageFormatted = completeChargePercentageFormatted;
    }

    public String getStartChargeBelow10PercentFormatted() {
        return startChargeBelow10PercentFormatted;
    }

    public void setStartChargeBelow10PercentFormatted(String startChargeBelow10PercentFormatted) {
        this.startChargeBelow10PercentFormatted = startChargeBelow10PercentFormatted;
    }

    public String getSpacedChargePercentageFormatted() {
        return spacedChargePercentageFormatted;
    }

    public void setSpacedChargePercentageFormatted(String spacedChargePercentageFormatted) {
        this.spacedChargePercentageFormatted = spacedChargePercentageFormatted;
    }

    public String getCapacityAtualInMahFormatted() {
        return capacityAtualInMahFormatted;
    }

    public void setCapacityAtualInMahFormatted(String capacityAtualInMahFormatted) {
        this.capacityAtualInMahFormatted = capacityAtualInMahFormatted;
    }

    public String getAverageBatteryDurationFormatted() {
        return averageBatteryDurationFormatted;
    }

    public void setAverageBatteryDurationFormatted(String averageBatteryDurationFormatted) {
        this.averageBatteryDurationFormatted = averageBatteryDurationFormatted;
    }

    public String getAverageChargingTemperatureFormatted() {
        return averageChargingTemperatureFormatted;
    }

    public void setAverageChargingTemperatureFormatted(String averageChargingTemperatureFormatted) {
        this.averageChargingTemperatureFormatted = averageChargingTemperatureFormatted;
    }

    public String getAverageFullChargeTimeFormatted() {
        return averageFullChargeTimeFormatted;
    }

    public void setAverageFullChargeTimeFormatted(String averageFullChargeTimeFormatted) {
        this.averageFullChargeTimeFormatted = averageFullChargeTimeFormatted;
    }

    public String getAverageTimeToChargeFiftyPercentFormatted() {
        return averageTimeToChargeFiftyPercentFormatted;
    }

    public void setAverageTimeToChargeFiftyPercentFormatted(String averageTimeToChargeFiftyPercentFormatted) {
        this.averageTimeToChargeFiftyPercentFormatted = averageTimeToChargeFiftyPercentFormatted;
    }

    public String getMaximumRecordedTemperatureFormatted() {
        return maximumRecordedTemperatureFormatted;
    }

    public void setMaximumRecordedTemperatureFormatted(String maximumRecordedTemperatureFormatted) {
        this.maximumRecordedTemperatureFormatted = maximumRecordedTemperatureFormatted;
    }

    public String getMinimumRecordedTemperatureFormatted() {
        return minimumRecordedTemperatureFormatted;
    }

    public void setMinimumRecordedTemperatureFormatted(String minimumRecordedTemperatureFormatted) {
        this.minimumRecordedTemperatureFormatted = minimumRecordedTemperatureFormatted;
    }

    public String getBateriaRestanteWatFormatted() {
        return bateriaRestanteWatFormatted;
    }

    public void setBateriaRestanteWatFormatted(String bateriaRestanteWatFormatted) {
        this.bateriaRestanteWatFormatted = bateriaRestanteWatFormatted;
    }

    public String getCapacidadeRestanteEmPctFormatted() {
        return capacidadeRestanteEmPctFormatted;
    }

    public void setCapacidadeRestanteEmPctFormatted(String capacidadeRestanteEmPctFormatted) {
        this.capacidadeRestanteEmPctFormatted = capacidadeRestanteEmPctFormatted;
    }

    /**
     * The ciclosSdkAvailable flag is a separate field with its own setter, so a non-null value
     * here says nothing about whether that flag is true.
     */
    public String getCiclosSdkFormatted() {
        return ciclosSdkFormatted;
    }

    public void setCiclosSdkFormatted(String ciclosSdkFormatted) {
        this.ciclosSdkFormatted = ciclosSdkFormatted;
    }

    public String getChargeTimeRemainingTimeInMinutesFormatted() {
        return chargeTimeRemainingTimeInMinutesFormatted;
    }

    public void setChargeTimeRemainingTimeInMinutesFormatted(String chargeTimeRemainingTimeInMinutesFormatted) {
        this.chargeTimeRemainingTimeInMinutesFormatted = chargeTimeRemainingTimeInMinutesFormatted;
    }

    /**
     * The minutes and hours forms are two separate strings with separate setters; no conversion
     * happens between them, so if a producer sets only one, the other keeps its previous value or
     * null.
     */
    public String getChargeTimeRemainingTimeInHoursFormatted() {
        return chargeTimeRemainingTimeInHoursFormatted;
    }

    public void setChargeTimeRemainingTimeInHoursFormatted(String chargeTimeRemainingTimeInHoursFormatted) {
        this.chargeTimeRemainingTimeInHoursFormatted = chargeTimeRemainingTimeInHoursFormatted;
    }

    public String getChargeSourceFormatted() {
        return chargeSourceFormatted;
    }

    public void setChargeSourceFormatted(String chargeSourceFormatted) {
        this.chargeSourceFormatted = chargeSourceFormatted;
    }

    public String getAvgRecordedTemperatureFormatted() {
        return avgRecordedTemperatureFormatted;
    }

    public void setAvgRecordedTemperatureFormatted(String avgRecordedTemperatureFormatted) {
        this.avgRecordedTemperatureFormatted = avgRecordedTemperatureFormatted;
    }

    /*
    -------------------------------------------------------------------
            CONDITIONAL VARIABLES FOR EVALUATIONS BOOLEAN START
    -------------------------------------------------------------------
    */
    private boolean
            temperatureCelsiusAvaliable = false,
            temperatureFahrenheitAvaliable = false,
            batteryIsLow = false,
            isCharging = false,
            chargeTimeRemainingAvailable = false,
            ciclosSdkAvailable = false,
            calculoCicloBateriaPassadoTemporario = false,
            isAndoidAutoConnected = false,
            isWifiDirectConnected = false,
            isCarregadorInducaoConnected = false,
            isBrilhoMuitoAlto = false;

    /**
     * The booleans declared above start false and keep that value until their setters run; there
     * is no reset method, so a reused instance carries flags over from its previous fill unless
     * each is set again.
     */
    public boolean isBateriaIsLowAvailable() {
        return bateriaIsLowAvailable;
    }

    public void setBateriaIsLowAvailable(boolean bateriaIsLowAvailable) {
        this.bateriaIsLowAvailable = bateriaIsLowAvailable;
    }

    /**
     * Declared between accessor groups rather than in the block above; like those fields it starts
     * false, and its position does not change when it is initialised.
     */
    private boolean bateriaIsLowAvailable = false;

    public boolean isTempoRestanteDuracaoBateriaAvailable() {
        return tempoRestanteDuracaoBateriaAvailable;
    }

    public void setTempoRestanteDuracaoBateriaAvailable(boolean tempoRestanteDuracaoBateriaAvailable) {
        this.tempoRestanteDuracaoBateriaAvailable = tempoRestanteDuracaoBateriaAvailable;
    }

    private boolean tempoRestanteDuracaoBateriaAvailable = false;

    public boolean isCarregadorPlugado() {
        return isCarregadorPlugado;
    }

    public void setCarregadorPlugado(boolean carregadorPlugado) {
        isCarregadorPlugado = carregadorPlugado;
    }

    /**
     * The field name starts with is, so the accessors take the JavaBeans boolean form
     * isCarregadorPlugado/setCarregadorPlugado; the setter can assign without this. because its
     * parameter name carregadorPlugado differs from the field name.
     */
    private boolean isCarregadorPlugado = false;

    public boolean isAndoidAutoConnected() {
        return isAndoidAutoConnected;
    }

    /**
     * Same pattern: the parameter andoidAutoConnected differs from the field
     * isAndoidAutoConnected, so the unqualified assignment reaches the field rather than being
     * shadowed by the parameter.
     */
    public void setAndoidAutoConnected(boolean andoidAutoConnected) {
        isAndoidAutoConnected = andoidAutoConnected;
    }

    public boolean isWifiDirectConnected() {
        return isWifiDirectConnected;
    }

    public void setWifiDirectConnected(boolean wifiDirectConnected) {
        isWifiDirectConnected = wifiDirectConnected;
    }

    public boolean isCarregadorInducaoConnected() {
        return isCarregadorInducaoConnected;
    }

    public void setCarregadorInducaoConnected(boolean carregadorInducaoConnected) {
        isCarregadorInducaoConnected = carregadorInducaoConnected;
    }

    public boolean isBrilhoMuitoAlto() {
        return isBrilhoMuitoAlto;
    }

    public void setBrilhoMuitoAlto(boolean brilhoMuitoAlto) {
        isBrilhoMuitoAlto = brilhoMuitoAlto;
    }

    public boolean isCiclosSdkAvailable() {
        return ciclosSdkAvailable;
    }

    public void setCiclosSdkAvailable(boolean ciclosSdkAvailable) {
        this.ciclosSdkAvailable = ciclosSdkAvailable;
    }

    public boolean isCalculoCicloBateriaPassadoTemporario() {
        return calculoCicloBateriaPassadoTemporario;
    }

    /**
     * A plain flag with no effect inside this class; setting it changes neither
     * ciclosEstimativaPassadoFormatted nor any other cycle string.
     */
    public void setCalculoCicloBateriaPassadoTemporario(boolean calculoCicloBateriaPassadoTemporario) {
        this.calculoCicloBateriaPassadoTemporario = calculoCicloBateriaPassadoTemporario;
    }

    /**
     * Set separately from the two charge-time strings, so a true result does not guarantee that
     * either string is non-null; this class links neither to the other.
     */
    public boolean isChargeTimeRemainingAvailable() {
        return chargeTimeRemainingAvailable;
    }

    public void setChargeTimeRemainingAvailable(boolean chargeTimeRemainingAvailable) {
        this.chargeTimeRemainingAvailable = chargeTimeRemainingAvailable;
    }

    /**
     * Kept separately from isCarregadorPlugado; the two may hold any combination, since neither
     * accessor reads the other field.
     */
    public boolean isCharging() {
        return isCharging;
    }

    public void setCharging(boolean charging) {
        isCharging = charging;
    }

    public boolean isBatteryIsLow() {
        return batteryIsLow;
    }

    public void setBatteryIsLow(boolean batteryIsLow) {
        this.batteryIsLow = batteryIsLow;
    }

    /**
     * The Celsius and Fahrenheit availability flags are independent booleans, so both, one or
     * neither may be true; they are not updated when temperaturaC or temperaturaF is set.
     */
    public boolean isTemperatureFahrenheitAvaliable() {
        return temperatureFahrenheitAvaliable;
    }

    public void setTemperatureFahrenheitAvaliable(boolean temperatureFahrenheitAvaliable) {
        this.temperatureFahrenheitAvaliable = temperatureFahrenheitAvaliable;
    }

    public boolean isTemperatureCelsiusAvaliable() {
        return temperatureCelsiusAvaliable;
    }

    public void setTemperatureCelsiusAvaliable(boolean temperatureCelsiusAvaliable) {
        this.temperatureCelsiusAvaliable = temperatureCelsiusAvaliable;
    }

    /*
    -------------------------------------------------------------------
            CONDITIONAL VARIABLES FOR EVALUATIONS BOOLEAN END
    -------------------------------------------------------------------
    */

    private int
            temperaturaC, temperaturaF;

    /**
     * temperaturaC and temperaturaF have no initializer, so they start at 0 rather than the -1
     * used by the raw fields; a stored 0 cannot be told from an unset value, and the availability
     * flags are the only separate signal.
     */
    public int getTemperaturaC() {
        return temperaturaC;
    }

    public void setTemperaturaC(int temperaturaC) {
        this.temperaturaC = temperaturaC;
    }

    public int getTemperaturaF() {
        return temperaturaF;
    }

    /**
     * No conversion happens here: setting temperaturaC leaves this field as it was, so a producer
     * filling both must compute each value itself, for example storing 25 through setTemperaturaC
     * and 77 through this setter.
     */
    public void setTemperaturaF(int temperaturaF) {
        this.temperaturaF = temperaturaF;
    }

    /**
     * Starts null because nothing is assigned to it. When the object is serialized, a non-null
     * value is written as well, which requires TipoCarregamento to implement Serializable;
     * otherwise ObjectOutputStream throws NotSerializableException.
     */
    private TipoCarregamento
            tipoCarregamento;

    public TipoCarregamento getTipoCarregamento() {
        return tipoCarregamento;
    }

    /**
     * Stores the reference as given, so the caller and this object share the same instance;
     * nothing is copied.
     */
    public void setTipoCarregamento(TipoCarregamento tipoCarregamento) {
        this.tipoCarregamento = tipoCarregamento;
    }

    /**
     * Returns only the flag itself and does not inspect any value field, so a false result with
     * populated fields and a true result with -1 fields are both possible.
     */
    public boolean isInfoProcessedAvailable() {
        return isInfoProcessedAvailable;
    }

    /**
     * When filling an instance, call this after the other setters so that a reader checking the
     * flag first does not see it true before the values are in place; no field is volatile or
     * synchronized, so sharing across threads needs external synchronization.
     */
    public void setInfoProcessedAvailable(boolean infoProcessedAvailable) {
        isInfoProcessedAvailable = infoProcessedAvailable;
    }

    /**
     * Package-private like the earlier string block, so code in the same package can assign it
     * without the setter; it starts null.
     */
    String ciclosEstimativaPassadoFormatted;
    String ciclosCalculadosAppFormatted;

    public String getCiclosEstimativaPassadoFormatted() {
        return ciclosEstimativaPassadoFormatted;
    }

    public void setCiclosEstimativaPassadoFormatted(String ciclosEstimativaPassadoFormatted) {
        this.ciclosEstimativaPassadoFormatted = ciclosEstimativaPassadoFormatted;
    }

    public String getCiclosCalculadosAppFormatted() {
        return ciclosCalculadosAppFormatted;
    }

    public void setCiclosCalculadosAppFormatted(String ciclosCalculadosAppFormatted) {
        this.ciclosCalculadosAppFormatted = ciclosCalculadosAppFormatted;
    }

    /**
     * Separate from the two cycle strings above and not combined with them here; any total stored
     * in it is whatever the producer computed and passed in.
     */
    String ciclosTotaisEstimadosFormatted;

    public String getCiclosTotaisEstimadosFormatted() {
        return ciclosTotaisEstimadosFormatted;
    }

    public void setCiclosTotaisEstimadosFormatted(String ciclosTotaisEstimadosFormatted) {
        this.ciclosTotaisEstimadosFormatted = ciclosTotaisEstimadosFormatted;
    }

    /**
     * From here on the display strings are private, so unlike the package-private blocks above
     * they can be reached only through the accessors below.
     */
    private String potenciaCarregamentoAtualWattsFormatted;
    private String potenciaCarregamentoMedioWattsFormatted;
    private String consumoAtualWattsFormatted;
    private String consumoMedioWattsFormatted;
    private String resumoInteligencia;
    private String capacidadeAtualVsNovaPctFormatted;
    private String capacidadeTotalAtualFormatted;
    private String capacidadeTotalFabricaFormatted;
    private String duracaoAtualCalculadaFormatted;
    private String duracaoMediaCalculadaFormatted;
    private String descricaoVelocidadePotenciaCarregamentoAtualWattsFormatted;
    private String descricaoVelocidadePotenciaCarregamentoMedioWattsFormatted;
    private String potenciaCargaMaximaRegistradaFormatted;
    private String potenciaCargaMinimaRegistradaFormatted;
    private String temperaturaMaximaCarregandoRegistradaFormatted;
    private String heathPadraoAndroidFormatted;
    /**
     * Despite lacking the Formatted suffix, this and the next field are Strings handled exactly
     * like the other display fields, starting null until their setters run.
     */
    private String pctDescarregamento100a0;
    private String tempoMediaCarreg50ate100;
    private String carregadorPlugIn20Formatted;
    private String carregadorPlugOut80Formatted;
    /**
     * Independent of resumoInteligencia: setting either string neither fills nor shortens the
     * other.
     */
    private String resumoInteligenciaResumido;
    private String resumoCiclos;



    /**
     * Text form of the current charging power; the setter stores text only and leaves the double
     * field, still -1.0 if never set, untouched.
     */
    public String getPotenciaCarregamentoAtualWattsFormatted() {
        return potenciaCarregamentoAtualWattsFormatted;
    }

    public void setPotenciaCarregamentoAtualWattsFormatted(String potenciaCarregamentoAtualWattsFormatted) {
        this.potenciaCarregamentoAtualWattsFormatted = potenciaCarregamentoAtualWattsFormatted;
    }

    public String getPotenciaCarregamentoMedioWattsFormatted() {
        return potenciaCarregamentoMedioWattsFormatted;
    }

    public void setPotenciaCarregamentoMedioWattsFormatted(String potenciaCarregamentoMedioWattsFormatted) {
        this.potenciaCarregamentoMedioWattsFormatted = potenciaCarregamentoMedioWattsFormatted;
    }

    public String getConsumoAtualWattsFormatted() {
        return consumoAtualWattsFormatted;
    }

    public void setConsumoAtualWattsFormatted(String consumoAtualWattsFormatted) {
        this.consumoAtualWattsFormatted = consumoAtualWattsFormatted;
    }

    public String getConsumoMedioWattsFormatted() {
        return consumoMedioWattsFormatted;
    }

    public void setConsumoMedioWattsFormatted(String consumoMedioWattsFormatted) {
        this.consumoMedioWattsFormatted = consumoMedioWattsFormatted;
    }

    /**
     * Returns null until setResumoInteligencia runs, so callers that display it directly need to
     * guard against null.
     */
    public String getResumoInteligencia() {
        return resumoInteligencia;
    }

    public void setResumoInteligencia(String resumoInteligencia) {
        this.resumoInteligencia = resumoInteligencia;
    }

    /**
     * Holds only the text; this class computes no ratio from capacidadeNovaMahValue or
     * capacidadeRestanteMahValue, so the string is exactly what the producer supplied.
     */
    public String getCapacidadeAtualVsNovaPctFormatted() {
        return capacidadeAtualVsNovaPctFormatted;
    }

    public void setCapacidadeAtualVsNovaPctFormatted(String capacidadeAtualVsNovaPctFormatted) {
        this.capacidadeAtualVsNovaPctFormatted = capacidadeAtualVsNovaPctFormatted;
    }

    public String getCapacidadeTotalAtualFormatted() {
        return capacidadeTotalAtualFormatted;
    }

    public void setCapacidadeTotalAtualFormatted(String capacidadeTotalAtualFormatted) {
        this.capacidadeTotalAtualFormatted = capacidadeTotalAtualFormatted;
    }

    public String getCapacidadeTotalFabricaFormatted() {
        return capacidadeTotalFabricaFormatted;
    }

    public void setCapacidadeTotalFabricaFormatted(String capacidadeTotalFabricaFormatted) {
        this.capacidadeTotalFabricaFormatted = capacidadeTotalFabricaFormatted;
    }

    public String getDuracaoAtualCalculadaFormatted() {
        return duracaoAtualCalculadaFormatted;
    }

    public void setDuracaoAtualCalculadaFormatted(String duracaoAtualCalculadaFormatted) {
        this.duracaoAtualCalculadaFormatted = duracaoAtualCalculadaFormatted;
    }

    public String getDuracaoMediaCalculadaFormatted() {
        return duracaoMediaCalculadaFormatted;
    }

    public void setDuracaoMediaCalculadaFormatted(String duracaoMediaCalculadaFormatted) {
        this.duracaoMediaCalculadaFormatted = duracaoMediaCalculadaFormatted;
    }

    /**
     * Setting this description changes none of the charging-power flags such as
     * overPotenciaWattsCarregamentoAtual; the text and the flags are kept consistent only by the
     * producer.
     */
    public String getDescricaoVelocidadePotenciaCarregamentoAtualWattsFormatted() {
        return descricaoVelocidadePotenciaCarregamentoAtualWattsFormatted;
    }

    public void setDescricaoVelocidadePotenciaCarregamentoAtualWattsFormatted(String descricaoVelocidadePotenciaCarregamentoAtualWattsFormatted) {
        this.descricaoVelocidadePotenciaCarregamentoAtualWattsFormatted = descricaoVelocidadePotenciaCarregamentoAtualWattsFormatted;
    }

    public String getDescricaoVelocidadePotenciaCarregamentoMedioWattsFormatted() {
        return descricaoVelocidadePotenciaCarregamentoMedioWattsFormatted;
    }

    public void setDescricaoVelocidadePotenciaCarregamentoMedioWattsFormatted(String descricaoVelocidadePotenciaCarregamentoMedioWattsFormatted) {
        this.descricaoVelocidadePotenciaCarregamentoMedioWattsFormatted = descricaoVelocidadePotenciaCarregamentoMedioWattsFormatted;
    }

    public String getPotenciaCargaMaximaRegistradaFormatted() {
        return potenciaCargaMaximaRegistradaFormatted;
    }

    public void setPotenciaCargaMaximaRegistradaFormatted(String potenciaCargaMaximaRegistradaFormatted) {
        this.potenciaCargaMaximaRegistradaFormatted = potenciaCargaMaximaRegistradaFormatted;
    }

    /**
     * Minimum and maximum are stored as unrelated strings, so nothing here enforces any ordering
     * between the two texts.
     */
    public String getPotenciaCargaMinimaRegistradaFormatted() {
        return potenciaCargaMinimaRegistradaFormatted;
    }

    public void setPotenciaCargaMinimaRegistradaFormatted(String potenciaCargaMinimaRegistradaFormatted) {
        this.potenciaCargaMinimaRegistradaFormatted = potenciaCargaMinimaRegistradaFormatted;
    }

    /**
     * Returned as stored and unrelated to maximumRecordedTemperatureFormatted, which is a separate
     * field with its own setter.
     */
    public String getTemperaturaMaximaCarregandoRegistradaFormatted() {
        return temperaturaMaximaCarregandoRegistradaFormatted;
    }

    public void setTemperaturaMaximaCarregandoRegistradaFormatted(String temperaturaMaximaCarregandoRegistradaFormatted) {
        this.temperaturaMaximaCarregandoRegistradaFormatted = temperaturaMaximaCarregandoRegistradaFormatted;
    }

    /**
     * Text form kept apart from heathPadraoAndroidValue; the int is not translated here, so
     * updating one leaves the other as it was.
     */
    public String getHeathPadraoAndroidFormatted() {
        return heathPadraoAndroidFormatted;
    }

    public void setHeathPadraoAndroidFormatted(String heathPadraoAndroidFormatted) {
        this.heathPadraoAndroidFormatted = heathPadraoAndroidFormatted;
    }

    public String getPctDescarregamento100a0() {
        return pctDescarregamento100a0;
    }

    public void setPctDescarregamento100a0(String pctDescarregamento100a0) {
        this.pctDescarregamento100a0 = pctDescarregamento100a0;
    }

    public String getTempoMediaCarreg50ate100() {
        return tempoMediaCarreg50ate100;
    }

    public void setTempoMediaCarreg50ate100(String tempoMediaCarreg50ate100) {
        this.tempoMediaCarreg50ate100 = tempoMediaCarreg50ate100;
    }

    public String getCarregadorPlugIn20Formatted() {
        return carregadorPlugIn20Formatted;
    }

    public void setCarregadorPlugIn20Formatted(String carregadorPlugIn20Formatted) {
        this.carregadorPlugIn20Formatted = carregadorPlugIn20Formatted;
    }

    /**
     * The plug-in and plug-out strings are independent fields; each setter replaces only its own
     * reference.
     */
    public String getCarregadorPlugOut80Formatted() {
        return carregadorPlugOut80Formatted;
    }

    public void setCarregadorPlugOut80Formatted(String carregadorPlugOut80Formatted) {
        this.carregadorPlugOut80Formatted = carregadorPlugOut80Formatted;
    }

    public String getResumoInteligenciaResumido() {
        return resumoInteligenciaResumido;
    }

    public void setResumoInteligenciaResumido(String resumoInteligenciaResumido) {
        this.resumoInteligenciaResumido = resumoInteligenciaResumido;
    }

    public String getResumoCiclos() {
        return resumoCiclos;
    }

    /**
     * Like every setter in the class, this overwrites the previous reference, so passing null
     * clears the value the getter returns.
     */
    public void setResumoCiclos(String resumoCiclos) {
        this.resumoCiclos = resumoCiclos;
    }
}
