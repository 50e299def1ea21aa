/*
 * Turns a battery health value and a Celsius temperature into display text, alert flags and
 * numeric problem codes for three separate checks: the health value, fixed safe temperature
 * limits, and user-set limits read from the preference store. Both constructors run the three
 * checks and then build the summary, in that order, because the summary reads the flags and
 * descriptions the checks leave behind. Each check resets its own code and processed flag first
 * and returns this, so it can be rerun or chained on the same object.
 */
package com.melbenia.batterytemperature.Entidades;

import android.content.Context;

import app.listeners.PrefsStore;

public class SaudeBateriaAtual {

    /**
     * Fixed limits for the safe check; both comparisons include the limit, so exactly 49.0 counts
     * as too hot and exactly 5.0 as too cold.
     */
    private static final float TEMPERATURA_MAX_CELSIUS = 49.0f;
    private static final float TEMPERATURA_MIN_CELSIUS = 5.0f;

    //cod de erro de temperatura informado pelo sensor android ou definido por esse aplicativo se estiver acima dos limites especificados
    private static final int COD_ERRO_ALTA_TEMPERATURA = 1;
    /**
     * The custom check writes the same values 1 and 2 as literals, so all three code fields share
     * this numbering, with 0 meaning no problem found.
     */
    private static final int COD_ERRO_BAIXA_TEMPERATURA = 2;

    /**
     * Stored by the constructors and the setter, but processarDadosSaude works from its argument,
     * so setting this alone recomputes nothing.
     */
    private int heathValueSensorAndroid;

    /**
     * One code per check, 0 when none; the health check sets only 1 or 2, for its too-hot and
     * too-cold values, and leaves 0 for the other problems it flags.
     */
    private int codigoProblemaSaude;
    private int codigoProblemaTempSegura;
    private int codigoProblemaTempCustom;

    /**
     * Text fields start empty and keep that value, or the last one written, whenever a check skips
     * its input.
     */
    private String saudeFormatada = "";
    private String descricaoDetalhada = "";

    private String statusTemperaturaSeguraFormatado = "";
    private String descricaoTemperaturaSegura = "";

    private String statusTemperaturaCustomFormatado = "";
    private String descricaoTemperaturaCustom = "";

    private String resumo = "";

    private boolean problemaDetectado;
    private boolean problemaDetectadoTempSegura;
    private boolean problemaDetectadoTempCustom;

    /**
     * Processed flags tell a caller whether the matching texts were filled from this input;
     * tempCustomConfigured is true only when at least one user limit is active.
     */
    private boolean tempSeguraProcessed;
    private boolean tempCustomProcessed;
    private boolean tempCustomConfigured;
    private boolean infoSaudeAndroidProcessed;

    private Context context;

    private PrefsStore tinyDB;

    /**
     * Builds its own preference store from the context; it is assigned before the custom check
     * runs because that check reads the limits from it.
     */
    public SaudeBateriaAtual(Context context, int heathValueSensorAndroid, float temperatura) {
        this.context = context;

        this.heathValueSensorAndroid = heathValueSensorAndroid;

        tinyDB = new PrefsStore(context);

        processarDadosSaude(heathValueSensorAndroid);

        processarDadosTemperaturaAlertaSegura(temperatura);

        processarDadosTemperaturaAlertaCustom(temperatura);

        processarResumo(problemaDetectado, problemaDetectadoTempSegura, problemaDetectadoTempCustom);
    }

    /**
     * Same evaluation as the other constructor, but reuses a preference store supplied by the
     * caller instead of creating one.
     */
    public SaudeBateriaAtual(Context context, PrefsStore prefs, int heathValueSensorAndroid, float temperatura) {
        this.context = context;

        this.heathValueSensorAndroid = heathValueSensorAndroid;

        tinyDB = prefs;

        processarDadosSaude(heathValueSensorAndroid);

        processarDadosTemperaturaAlertaSegura(temperatura);

        processarDadosTemperaturaAlertaCustom(temperatura);

        processarResumo(problemaDetectado, problemaDetectadoTempSegura, problemaDetectadoTempCustom);
    }

    public int getCodigoProblemaSaude() {
        return codigoProblemaSaude;
    }

    public int getCodigoProblemaTempCustom() {
        return codigoProblemaTempCustom;
    }

    public int getCodigoProblemaTempSegura() {
        return codigoProblemaTempSegura;
    }

    public String getDescricaoDetalhada() {
        return descricaoDetalhada;
    }

    public String getDescricaoTemperaturaCustom() {
        return descricaoTemperaturaCustom;
    }

    public String getDescricaoTemperaturaSegura() {
        return descricaoTemperaturaSegura;
    }

    public int getHeathValueSensorAndroid() {
        return heathValueSensorAndroid;
    }

    public String getResumo() {
        return resumo;
    }

    public String getSaudeFormatada() {
        return saudeFormatada;
    }

    public String getStatusTemperaturaCustomFormatado() {
        return statusTemperaturaCustomFormatado;
    }

    public String getStatusTemperaturaSeguraFormatado() {
        return statusTemperaturaSeguraFormatado;
    }

    public boolean isInfoSaudeAndroidProcessed() {
        return infoSaudeAndroidProcessed;
    }

    public boolean isProblemaDetectado() {
        return problemaDetectado;
    }

    public boolean isProblemaDetectadoTempCustom() {
        return problemaDetectadoTempCustom;
    }

    public boolean isProblemaDetectadoTempSegura() {
        return problemaDetectadoTempSegura;
    }

    public boolean isTempCustomConfigured() {
        return tempCustomConfigured;
    }

    public boolean isTempCustomProcessed() {
        return tempCustomProcessed;
    }

    public boolean isTempSeguraProcessed() {
        return tempSeguraProcessed;
    }

    /**
     * Maps the health value to texts and a problem flag; zero or negative input changes only the
     * code and the processed flag, leaving earlier texts and problemaDetectado as they were.
     */
    public SaudeBateriaAtual processarDadosSaude(int heathValueSensorAndroid) {
        this.codigoProblemaSaude = 0;
        this.infoSaudeAndroidProcessed = false;

        if (heathValueSensorAndroid <= 0) {
            //se nao souber, nem defino
        } else {
            // Every positive value starts from the generic normal result; values with no branch
            // below, such as 1 or 6, keep it and report no problem.
            this.saudeFormatada = "😎 Normal";
            this.problemaDetectado = false;
            this.descricaoDetalhada = "A saúde está normal. Nenhum problema encontrado.";

            if (heathValueSensorAndroid == 2) {
                this.saudeFormatada = "😎 Ótima";
                this.descricaoDetalhada = "A saúde da bateria está ótima, tudo dentro dos padrões.";
            } else if (heathValueSensorAndroid == 5) {
                // This branch sets no numeric code, so codigoProblemaSaude stays 0 while
                // problemaDetectado is true.
                this.saudeFormatada = "⚠ Voltagem muito alta!";
                this.problemaDetectado = true;
                this.descricaoDetalhada = "Atenção, retire o carregador (se conectado), reinicie o smartphone e verifique novamente.";
            } else if (heathValueSensorAndroid == 7) {
                this.codigoProblemaSaude = COD_ERRO_BAIXA_TEMPERATURA;
                this.saudeFormatada = "⚠ Muito fria!";
                this.problemaDetectado = true;
                this.descricaoDetalhada = "Bateria muito fria, coloque em um local mais quente até o alerta desaparecer.";
            } else if (heathValueSensorAndroid == 3) {
                this.codigoProblemaSaude = COD_ERRO_ALTA_TEMPERATURA;
                this.saudeFormatada = "⚠ Muito quente!";
                this.problemaDetectado = true;
                this.descricaoDetalhada = "Bateria muito quente, diminua o uso do smartphone, abaixe o brilho, retire do carregador (se conectado), reinicie o smartphone e aguarde o alerta desaparecer.";
            } else if (heathValueSensorAndroid == 4) {
                // Also flags a problem without a numeric code.
                this.saudeFormatada = "⚠ Falhando!";
                this.problemaDetectado = true;
                this.descricaoDetalhada = "Possui algum problema, reinicie o smartphone e verifique novamente. Se o problema persistir, procure uma assistência técnica.";
            }

            // Set for every positive value, including ones that matched no branch.
            this.infoSaudeAndroidProcessed = true;
        }

        return this;
    }

    /**
     * Checks the reading against the user's limits; a reading of exactly -100 skips the check,
     * leaving configured and processed false and the texts and problem flag as they were.
     */
    public SaudeBateriaAtual processarDadosTemperaturaAlertaCustom(float temperaturaAtualEmCelsius) {
        this.tempCustomProcessed = false;
        this.tempCustomConfigured = false;
        this.codigoProblemaTempCustom = 0;

        if (temperaturaAtualEmCelsius != -100) {
            float valorDefinidoParaAlertaTempMaxC = tinyDB.getFloat("valor_alerta_temp_max");
            float valorDefinidoParaAlertaTempMinC = tinyDB.getFloat("valor_alerta_temp_min");
            // The main screen saves the limits in °C under these keys and marks an unset one with
            // -1111; they apply only while "alerta_temperatura" is on. Both read as 1111 below.
            if (!tinyDB.getBoolean("alerta_temperatura") || valorDefinidoParaAlertaTempMaxC == -1111) {
                valorDefinidoParaAlertaTempMaxC = 1111;
            }
            if (!tinyDB.getBoolean("alerta_temperatura") || valorDefinidoParaAlertaTempMinC == -1111) {
                valorDefinidoParaAlertaTempMinC = 1111;
            }

            // After the two steps above, 1111 means no limit on that side; the check is off only
            // when neither side has one, so max 45 with min unset still runs.
            boolean desativarAlertaTemp = valorDefinidoParaAlertaTempMaxC == 1111 && valorDefinidoParaAlertaTempMinC == 1111;

            if (!desativarAlertaTemp) {
                tempCustomConfigured = true;
                statusTemperaturaCustomFormatado = "Normal";
                descricaoTemperaturaCustom = "Dentro dos padrões configurados pelo usuário.";
                problemaDetectadoTempCustom = false;

                // The max test runs first, so a reading that meets both limits reports too hot.
                // Example: max 45, min 10; a reading of 46 gives code 1, 10 gives code 2, 30 stays
                // Normal.
                if (valorDefinidoParaAlertaTempMaxC != 1111 && temperaturaAtualEmCelsius >= valorDefinidoParaAlertaTempMaxC) {
                    codigoProblemaTempCustom = 1;
                    statusTemperaturaCustomFormatado = "⚠ Muito quente!";
                    problemaDetectadoTempCustom = true;
                    descricaoTemperaturaCustom = "Bateria muito quente, fora dos limites configurados pelo usuário, diminua o uso do smartphone, abaixe o brilho, retire do carregador (se conectado), reinicie o smartphone e aguarde o alerta desaparecer.";
                } else if (valorDefinidoParaAlertaTempMinC != 1111 && temperaturaAtualEmCelsius <= valorDefinidoParaAlertaTempMinC) {
                    codigoProblemaTempCustom = 2;
                    statusTemperaturaCustomFormatado = "⚠ Muito fria!";
                    problemaDetectadoTempCustom = true;
                    descricaoTemperaturaCustom = "Bateria muito fria, fora dos limites configurados pelo usuário, coloque em um local mais quente até o alerta desaparecer.";
                }

                // Reached only when a limit is active; with the alert off or both limits unset,
                // the status texts and problem flag keep their earlier values.
                tempCustomProcessed = true;
            }
        }

        return this;
    }

    /**
     * Compares against the fixed limits and, like the custom check, skips a reading of exactly
     * -100. Example: 49.0 gives code 1, 5.0 gives code 2, 25.0 stays Normal.
     */
    public SaudeBateriaAtual processarDadosTemperaturaAlertaSegura(float temperaturaAtualEmCelsius) {
        this.codigoProblemaTempSegura = 0;
        this.tempSeguraProcessed = false;

        if (temperaturaAtualEmCelsius != -100) {
            statusTemperaturaSeguraFormatado = "Normal";
            descricaoTemperaturaSegura = "Dentro dos padrões de segurança do dispositivo.";
            problemaDetectadoTempSegura = false;

            if (temperaturaAtualEmCelsius >= TEMPERATURA_MAX_CELSIUS) {
                codigoProblemaTempSegura = COD_ERRO_ALTA_TEMPERATURA;
                statusTemperaturaSeguraFormatado = "⚠ Muito quente!";
                problemaDetectadoTempSegura = true;
                descricaoTemperaturaSegura = "Bateria muito quente, fora dos padrões seguros de operação, diminua o uso do smartphone, abaixe o brilho, retire do carregador (se conectado), reinicie o smartphone e aguarde o alerta desaparecer.";
            } else if (temperaturaAtualEmCelsius <= TEMPERATURA_MIN_CELSIUS) {
                codigoProblemaTempSegura = COD_ERRO_BAIXA_TEMPERATURA;
                statusTemperaturaSeguraFormatado = "⚠ Muito fria!";
                problemaDetectadoTempSegura = true;
                descricaoTemperaturaSegura = "Bateria muito fria, fora dos padrões seguros de operação, coloque em um local mais quente até o alerta desaparecer.";
            }

            tempSeguraProcessed = true;
        }

        return this;
    }

    /**
     * Picks one message by priority: health problem first, then safe limits, then user limits,
     * else a fixed text. A flag whose description is empty is passed over so a later check can
     * supply the text. Flags come from the arguments, descriptions from the fields. Example:
     * normal health, reading 50 and user max 45 set both temperature flags, and the safe-limit
     * description wins.
     */
    public String processarResumo(boolean problemaDetectado, boolean problemaDetectadoTempSegura, boolean problemaDetectadoTempCustom) {
        resumo = "ta tudo bem";

        if (problemaDetectado && !descricaoDetalhada.isEmpty()) {
            resumo = descricaoDetalhada;
        } else if (problemaDetectadoTempSegura && !descricaoTemperaturaSegura.isEmpty()) {
            resumo = descricaoTemperaturaSegura;
        } else if (problemaDetectadoTempCustom && !descricaoTemperaturaCustom.isEmpty()) {
            resumo = descricaoTemperaturaCustom;
        }

        return resumo;
    }

    /**
     * Setters only store values; none reruns a check or rebuilds resumo, so call processarResumo
     * after changing flags or descriptions.
     */
    public void setCodigoProblemaSaude(int codigoProblemaSaude) {
        this.codigoProblemaSaude = codigoProblemaSaude;
    }

    public void setCodigoProblemaTempCustom(int codigoProblemaTempCustom) {
        this.codigoProblemaTempCustom = codigoProblemaTempCustom;
    }

    public void setCodigoProblemaTempSegura(int codigoProblemaTempSegura) {
        this.codigoProblemaTempSegura = codigoProblemaTempSegura;
    }

    public void setDescricaoDetalhada(String descricaoDetalhada) {
        this.descricaoDetalhada = descricaoDetalhada;
    }

    public void setDescricaoTemperaturaCustom(String descricaoTemperaturaCustom) {
        this.descricaoTemperaturaCustom = descricaoTemperaturaCustom;
    }

    public void setDescricaoTemperaturaSegura(String descricaoTemperaturaSegura) {
        this.descricaoTemperaturaSegura = descricaoTemperaturaSegura;
    }

    public void setHeathValueSensorAndroid(int heathValueSensorAndroid) {
        this.heathValueSensorAndroid = heathValueSensorAndroid;
    }

    public void setInfoSaudeAndroidProcessed(boolean infoSaudeAndroidProcessed) {
        this.infoSaudeAndroidProcessed = infoSaudeAndroidProcessed;
    }

    public void setProblemaDetectado(boolean problemaDetectado) {
        this.problemaDetectado = problemaDetectado;
    }

    public void setProblemaDetectadoTempCustom(boolean problemaDetectadoTempCustom) {
        this.problemaDetectadoTempCustom = problemaDetectadoTempCustom;
    }

    public void setProblemaDetectadoTempSegura(boolean problemaDetectadoTempSegura) {
        this.problemaDetectadoTempSegura = problemaDetectadoTempSegura;
    }

    public void setResumo(String resumo) {
        this.resumo = resumo;
    }

    public void setSaudeFormatada(String saudeFormatada) {
        this.saudeFormatada = saudeFormatada;
    }

    public void setStatusTemperaturaCustomFormatado(String statusTemperaturaCustomFormatado) {
        this.statusTemperaturaCustomFormatado = statusTemperaturaCustomFormatado;
    }

    public void setStatusTemperaturaSeguraFormatado(String statusTemperaturaSeguraFormatado) {
        this.statusTemperaturaSeguraFormatado = statusTemperaturaSeguraFormatado;
    }

    public void setTempCustomConfigured(boolean tempCustomConfigured) {
        this.tempCustomConfigured = tempCustomConfigured;
    }

    public void setTempCustomProcessed(boolean tempCustomProcessed) {
        this.tempCustomProcessed = tempCustomProcessed;
    }

    public void setTempSeguraProcessed(boolean tempSeguraProcessed) {
        this.tempSeguraProcessed = tempSeguraProcessed;
    }
}
