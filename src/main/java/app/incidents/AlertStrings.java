/*
 * Holds the alert and severity-level texts as static strings shared across the app. The five level
 * fields are final and are resolved from MultiDexApplication.instance when the class is first
 * loaded, so that instance must exist before any of them is read. The other fields start as
 * built-in Portuguese literals and are mutable. loadStrings overwrites them from the given
 * Context's resources, so code that reads them before that call gets the literals and code that
 * reads them after it gets the resource text.
 */
package app.incidents;

import android.content.Context;

import com.melbenia.batterytemperature.MultiDexApplication;
import com.melbenia.batterytemperature.R;

/**
 * Abstract and without instance members, so it serves only as a holder for the static fields and
 * the loader method.
 */
public abstract class AlertStrings {
    // Níveis
    public static final String levelNormal = MultiDexApplication.instance.getString(R.string.normal);
    /**
     * Evaluated in the static initializer. A null MultiDexApplication.instance here fails class
     * initialization, and each value is then fixed for the life of the process, unlike the fields
     * that loadStrings updates.
     */
    public static final String levelLow = MultiDexApplication.instance.getString(R.string.baixa);
    public static final String levelMedium = MultiDexApplication.instance.getString(R.string.m_dia);
    public static final String levelHigh = MultiDexApplication.instance.getString(R.string.alta);
    public static final String levelVeryHigh = MultiDexApplication.instance.getString(R.string.muito_alta);
    // Alta Temperatura
    public static String alertHighTempTitle = "Alerta - Alta Temperatura";

    // Baixa Temperatura
    public static String alertLowTempTitle = "Alerta - Baixa Temperatura";

    // Altas e Baixas Temperaturas
    public static String highTempTitle = "Alta Temperatura";
    public static String lowTempTitle = "Baixa Temperatura";
    public static String mediumVeryHighTemp = "Média de Temperatura Muito Alta";
    public static String mediumVeryLowTemp = "Média de Temperatura Muito Baixa";

    // Carregamento
    public static String pluggedLowChargeMessage = "Plugou no carregador com carga muito baixa";
    public static String unpluggedHighChargeMessage = "Desplugou do carregador com carga muito alta";

    // Sistema
    public static String lowRamMessage = "Memória RAM baixa";
    public static String storageFullMessage = "Armazenamento interno muito cheio";
    public static String rebootAlert = "Alerta para reiniciar";

    // Bateria específico
    public static String calibrateBatteryAlert = "Alerta para calibrar a bateria";
    public static String brightnessHighAlert = "Brilho da tela muito alto por muito tempo";
    public static String batteryHealthAlert = "Alteração de saúde da bateria";

    public static String deviceDrainedAlert = "Dispositivo zerou a bateria";
    /**
     * Reassigns every non-final field from the string resources of the given Context. The five
     * final level fields stay as they were set at class load. A repeat call just reads the same
     * resource keys again and stores them over the previous values.
     */
    public static void loadStrings(Context context){
        highTempTitle = context.getString(R.string.alta_temperatura);
        lowTempTitle = context.getString(R.string.baixa_temperatura);
        mediumVeryHighTemp = context.getString(R.string.m_dia_de_temperatura_muito_alta);
        mediumVeryLowTemp = context.getString(R.string.m_dia_de_temperatura_muito_baixa);

        pluggedLowChargeMessage = context.getString(R.string.plugou_no_carregador_com_carga_muito_baixa);
        unpluggedHighChargeMessage = context.getString(R.string.desplugou_do_carregador_com_carga_muito_alta);

        lowRamMessage = context.getString(R.string.mem_ria_ram_baixa);
        storageFullMessage = context.getString(R.string.armazenamento_interno_muito_cheio);
        rebootAlert = context.getString(R.string.alerta_para_reiniciar);

        calibrateBatteryAlert = context.getString(R.string.alerta_para_calibrar_a_bateria);
        brightnessHighAlert = context.getString(R.string.brilho_da_tela_muito_alto_por_muito_tempo);
        batteryHealthAlert = context.getString(R.string.altera_o_de_sa_de_da_bateria);
        deviceDrainedAlert = context.getString(R.string.dispositivo_zerou_a_bateria);

        alertHighTempTitle = context.getString(R.string.alerta_alta_temperatura);
        alertLowTempTitle = context.getString(R.string.alerta_baixa_temperatura);
    }
}
