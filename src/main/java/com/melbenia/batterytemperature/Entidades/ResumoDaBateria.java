package com.melbenia.batterytemperature.Entidades;

import android.content.Context;
import android.content.SharedPreferences;

import com.melbenia.batterytemperature.R;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;
import com.google.gson.JsonNull;
import com.google.gson.stream.JsonToken;

import app.listeners.PrefsStore;

/**
 * This class holds the text results of the temperature analysis and the calibration and restart
 * flags. It is persisted as JSON under the key ResumoDaBateria in the TinyDB preferences.
 */
public class ResumoDaBateria {
    private String saude;
    private String descricaoSaudeDetalhada;
    private String analiseTemperaturaRealTime;
    private String analiseGeralBateria;
    private String analiseTemperatura;
    private final ArrayList<String> frasesMonitoramento;
    private ArrayList<String> ultimosIncidentesDetectados = new ArrayList<>();
    private boolean analiseDisponivel;
    private transient Context context;
    private boolean necessitaCalibragem;
    private boolean necessitaReinicio;
    private int diasDesdeUltimoReinicio;
    private int diasDesdeUltimaCalibragem;
    private transient PrefsStore tinyDB; // Variável de instância que precisa ser inicializada


    /**
     * Recupera um objeto ResumoDaBateria do TinyDB
     * @param context Contexto da aplicação
     * @return Objeto ResumoDaBateria recuperado ou um novo objeto se não existir
     */
    public static ResumoDaBateria recuperarDoTinyDB(Context context) {
        // Obtém as SharedPreferences usando o mesmo nome do TinyDB
        SharedPreferences prefs = context.getSharedPreferences("TinyDB", Context.MODE_PRIVATE);

        // Configura o Gson para serialização/desserialização
        Gson gson = new Gson();
        String json = prefs.getString("ResumoDaBateria", ""); // "ResumoDaBateria" é a chave usada

        if (json == null || json.isEmpty()) {
            // Retorna um novo objeto ResumoDaBateria se nada for encontrado
            return new ResumoDaBateria(context);
        }

        // Converte a string JSON de volta para um objeto ResumoDaBateria
        JsonReader reader = new JsonReader(new StringReader(json));
        // This stays true only until the first peek succeeds. An EOFException before that turns
        // into a null result. The same exception raised while reading the object body is rethrown.
        boolean documentoVazio = true;
        // The flag is set only for this read and reset in the finally block, so it is restored
        // even when reading throws.
        reader.setLenient(true);
        Object resumo;
        try {
            reader.peek();
            documentoVazio = false;
            resumo = gson.getAdapter(TypeToken.get(ResumoDaBateria.class)).read(reader);
        } catch (EOFException e) {
            // Um documento vazio resulta em null
            if (!documentoVazio) {
                throw new JsonSyntaxException(e);
            }
            resumo = null;
        } catch (IllegalStateException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonSyntaxException(e);
        } catch (AssertionError e) {
            throw new AssertionError("AssertionError (GSON 2.10.1): " + e.getMessage(), e);
        } finally {
            reader.setLenient(false);
        }

        // Garante que todo o documento JSON foi lido
        try {
            // After a non-null read, any content left in the document makes this throw instead of
            // being ignored.
            if (resumo != null && reader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("JSON document was not fully consumed.");
            }
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        // This returns null when the stored text reached end of input before any value, so callers
        // must handle a null result as well as a new instance.
        return ResumoDaBateria.class.cast(resumo);
    }

    public static void salvarNoTinyDB(Context context, ResumoDaBateria resumo) {
        // Obtém as SharedPreferences usando o mesmo nome do TinyDB
        SharedPreferences prefs = context.getSharedPreferences("TinyDB", Context.MODE_PRIVATE);

        // Configura o Gson para serialização/desserialização
        Gson gson = new Gson();

        // Converte o objeto ResumoDaBateria para uma string JSON
        StringWriter writer = new StringWriter();
        try {
            if (resumo == null) {
                gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(writer));
            } else {
                // Passing the runtime class makes fields declared in subclasses part of the JSON.
                gson.toJson(resumo, resumo.getClass(), gson.newJsonWriter(writer));
            }
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        String json = writer.toString();

        // Salva a string JSON no SharedPreferences com a chave "ResumoDaBateria"
        prefs.edit().putString("ResumoDaBateria", json).apply();
    }

    // CALIBRAGEM E REINICIO
    public static boolean verificarNecessidadeCalibragemLocalService(PrefsStore tinyDB) {
        long ultimaCalibragem = tinyDB.getLong("DATA_ULTIMA_CALIBRAGEM");
        long agora = System.currentTimeMillis();
        // Zero means no date has been stored yet. The first call only records the current time and
        // reports false. This method writes DATA_ULTIMA_CALIBRAGEM only in that case.
        if (ultimaCalibragem == 0) {
            tinyDB.putLong2("DATA_ULTIMA_CALIBRAGEM", agora);
            return false;
        }
        // Integer division rounds down to whole days. For example, 36 hours is 129,600,000 ms, and
        // dividing by 86,400,000 gives 1. The divisor fits in an int.
        int diasDesdeUltimaCalibragem = (int) ((agora - ultimaCalibragem) / (1000 * 60 * 60 * 24));
        ArrayList<Integer> intervalosUsados = tinyDB.getIntegerList("intervalosCalibragemUsados");
        if (intervalosUsados.isEmpty()) {
            intervalosUsados = new ArrayList<>();
        }
        int[] intervalos = {15, 30, 60};
        ArrayList<Integer> intervalosDisponiveis = new ArrayList<>();
        for (int intervalo : intervalos) {
            if (!intervalosUsados.contains(intervalo)) {
                intervalosDisponiveis.add(intervalo);
            }
        }
        if (intervalosDisponiveis.isEmpty()) {
            intervalosUsados.clear();
            for (int intervalo : intervalos) {
                intervalosDisponiveis.add(intervalo);
            }
        }
        // The interval is drawn once and stored, so later calls measure against the same
        // threshold. A new one is drawn after a calibration that was due ends the pending period.
        int intervaloAtual = tinyDB.getInt("intervaloCalibragemAtual");
        if (intervaloAtual <= 0) {
            intervaloAtual = intervalosDisponiveis.get(new java.util.Random().nextInt(intervalosDisponiveis.size()));
            tinyDB.putInt2(intervaloAtual, "intervaloCalibragemAtual");
        }
        if (diasDesdeUltimaCalibragem >= intervaloAtual) {
            // The pending flag keeps the same due period from being added to the used list on
            // every call while it stays due. It is cleared only when a call falls below the drawn
            // threshold.
            if (!tinyDB.getBoolean("calibragem_pendente")){
                intervalosUsados.add(intervaloAtual);
                tinyDB.putIntegerList("intervalosCalibragemUsados", intervalosUsados);
                tinyDB.putBoolean2("calibragem_pendente", true);
            }
            return true;
        } else {
            if (tinyDB.getBoolean("calibragem_pendente")) {
                tinyDB.prefs.edit().remove("intervaloCalibragemAtual").apply();
            }
            tinyDB.putBoolean2("calibragem_pendente", false);
            return false;
        }
    }
    public static boolean verificarNecessidadeReinicioLocalService(PrefsStore tinyDB) {
        long ultimoReinicio = tinyDB.getLong("DATA_ULTIMO_REINICIO");
        long agora = System.currentTimeMillis();
        System.out.println("verificarNecessidadeReinicioLocalService inicio: " + ultimoReinicio + " " + agora);
        if (ultimoReinicio == 0) {
            tinyDB.putLong2("DATA_ULTIMO_REINICIO", agora);
            return false;
        }
        int diasDesdeUltimoReinicio = (int) ((agora - ultimoReinicio) / (1000 * 60 * 60 * 24));
        int intervalo = tinyDB.getInt("intervaloReinicio");
        // 0 (unset) means no interval chosen yet. The drawn value is stored, so later calls reuse
        // it. verificarNecessidadeReinicio uses the same key and removes it after a restart is
        // due, which forces a new draw here.
        if (intervalo <= 0) {
            int[] intervalos = {5, 7, 10, 15};
            intervalo = intervalos[new java.util.Random().nextInt(intervalos.length)];
            // putInt2 takes the value first and the key second.
            tinyDB.putInt2(intervalo, "intervaloReinicio");
        }
        if (diasDesdeUltimoReinicio >= intervalo) {
            return true;
        } else {
            System.out.println("verificarNecessidadeReinicioLocalService false: " + diasDesdeUltimoReinicio + " " + intervalo);
            return false;
        }
    }

    /**
     * Construtor da classe
     * @param context Contexto da aplicação
     */
    public ResumoDaBateria(Context context) {
        // Inicializa o campo tinyDB
        this.tinyDB = new PrefsStore(context);

        // Armazena o contexto para uso posterior
        this.context = context;

        // Inicializa a lista de frases de monitoramento
        frasesMonitoramento = new ArrayList<>(Arrays.asList(
                context.getString(R.string.estamos_cuidando_da_sa_de_da_sua_bateria_24_horas_por_dia),
                context.getString(R.string.seu_smartphone_est_sendo_monitorado_para_garantir_a_melhor_performance),
                context.getString(R.string.fique_tranquilo_estamos_de_olho_na_sua_bateria),
                context.getString(R.string.monitoramos_sua_bateria_constantemente_para_evitar_surpresas),
                context.getString(R.string.sua_bateria_em_boas_m_os_dia_e_noite),
                context.getString(R.string.acompanhar_a_sa_de_da_sua_bateria_nossa_prioridade),
                context.getString(R.string.cuidamos_da_sua_bateria_para_que_voc_cuide_do_que_importa),
                context.getString(R.string.protegendo_a_energia_do_seu_smartphone_a_todo_momento),
                context.getString(R.string.estamos_sempre_atentos_performance_da_sua_bateria),
                context.getString(R.string.monitoramento_cont_nuo_para_prolongar_a_vida_til_da_sua_bateria),
                context.getString(R.string.sua_bateria_sob_vigil_ncia_24_7),
                context.getString(R.string.estamos_aqui_para_avisar_caso_algo_n_o_esteja_bem_com_sua_bateria),
                context.getString(R.string.trabalhando_em_segundo_plano_para_manter_sua_bateria_saud_vel),
                context.getString(R.string.seu_smartphone_est_seguro_estamos_cuidando_da_bateria_para_voc),
                context.getString(R.string.monitoramento_ativo_para_garantir_energia_quando_voc_precisar),
                context.getString(R.string.cuidando_da_sa_de_da_sua_bateria_sem_que_voc_precise_se_preocupar),
                context.getString(R.string.nossa_miss_o_manter_sua_bateria_sempre_em_timo_estado),
                context.getString(R.string.fique_tranquilo_estamos_zelando_pela_energia_do_seu_dispositivo),
                context.getString(R.string.acompanhamos_o_desempenho_da_sua_bateria_para_voc_ir_mais_longe),
                context.getString(R.string.estamos_atentos_sua_bateria_para_que_voc_esteja_atento_ao_que_realmente_importa)
        ));
    }
    public void analisarDados(String descricaoSaudeDetalhada, float temperatureRealTime, float maxTemperatura, float minTemperatura, float ultimaTemperatura, boolean converteTemperaturaFahrenheitParaCelsius) {
        float tempMinimaSegura = tinyDB.getFloat("MIN_TEMPERATURA_SEGURA");
        float tempMaximaSegura = tinyDB.getFloat("MAX_TEMPERATURA_SEGURA");
        if (converteTemperaturaFahrenheitParaCelsius){
            temperatureRealTime = fahrenheitParaCelsius(temperatureRealTime);
            maxTemperatura = fahrenheitParaCelsius(maxTemperatura);
            minTemperatura = fahrenheitParaCelsius(minTemperatura);
            ultimaTemperatura = fahrenheitParaCelsius(ultimaTemperatura);
        }

        // Analisa a saúde da bateria
        this.descricaoSaudeDetalhada = descricaoSaudeDetalhada;

        // Se alguma das temperaturas estiver como 'não suportado', não realiza a análise
        if (temperatureRealTime <= -1 || minTemperatura <= -1 || maxTemperatura <= -1 || ultimaTemperatura <= -1) {
            this.analiseDisponivel = false; // Define que a análise não está disponível
            return; // Encerra a execução do método
        }

        // Análise da temperatura em tempo real
        this.analiseTemperaturaRealTime = (temperatureRealTime >= tempMinimaSegura && temperatureRealTime <= tempMaximaSegura) ?
                context.getString(R.string.ok_m) : context.getString(R.string.n_o_ok_m);

        // Análise das temperaturas gerais
        this.analiseTemperatura = (minTemperatura >= tempMinimaSegura && maxTemperatura <= tempMaximaSegura && ultimaTemperatura >= tempMinimaSegura && ultimaTemperatura <= tempMaximaSegura) ?
                context.getString(R.string.ok_m) : context.getString(R.string.n_o_ok_m);

        // Análise geral da bateria
        if (context.getString(R.string.ok_m).equals(this.analiseTemperatura) && context.getString(R.string.ok_m).equals(this.analiseTemperaturaRealTime)) {
            this.analiseGeralBateria = context.getString(R.string.bateria_em_bom_estado);
        } else {
            this.analiseGeralBateria = context.getString(R.string.aten_o_verifique_as_condi_es_da_bateria);
        }
    }

    public void setTinyDB(PrefsStore tinyDB) {
        this.tinyDB = tinyDB;
    }
    public void verificarNecessidadeCalibragem() {
        // Verifica se o tinyDB foi inicializado
        if (tinyDB == null) {
            // The constructor always sets tinyDB. A null value here can only come from
            // setTinyDB(null) or from an instance not built by that constructor.
            throw new IllegalStateException("TinyDB não foi inicializado. Use setTinyDB() antes de chamar este método.");
        }

        // Recupera a última data de calibragem do TinyDB
        long ultimaCalibragem = tinyDB.getLong("ultimaCalibragem");

        // Verifica se a calibragem é necessária
        long agora = System.currentTimeMillis();
        // Para primeira execução ou se nunca houve calibragem
        if (ultimaCalibragem == 0) {
            // The first call starts the count at the current time, so calibration can only become
            // due on a later call.
            tinyDB.putLong2("ultimaCalibragem", agora);
            this.necessitaCalibragem = false;
            this.diasDesdeUltimaCalibragem = 0;
            return;
        }
        // Calcula os dias desde a última calibragem
        this.diasDesdeUltimaCalibragem = (int) ((agora - ultimaCalibragem) / (1000 * 60 * 60 * 24));
        // Recupera os intervalos já usados do TinyDB
        ArrayList<Integer> intervalosUsados = tinyDB.getIntegerList("intervalosCalibragemUsados");
        if (intervalosUsados.isEmpty()) {
            intervalosUsados = new ArrayList<>();
        }

        // Lista completa de intervalos possíveis
        int[] intervalos = {15, 30, 60};
        ArrayList<Integer> intervalosDisponiveis = new ArrayList<>();

        // Adiciona intervalos que ainda não foram usados
        for (int intervalo : intervalos) {
            if (!intervalosUsados.contains(intervalo)) {
                intervalosDisponiveis.add(intervalo);
            }
        }

        // Se todos os intervalos já foram usados, limpa a lista e recomeça
        if (intervalosDisponiveis.isEmpty()) {
            intervalosUsados.clear();
            // Restaura todos os intervalos disponíveis
            for (int intervalo : intervalos) {
                intervalosDisponiveis.add(intervalo);
            }
        }

        // Seleciona um intervalo aleatório dentre os disponíveis (não usados recentemente)
        int intervaloAtual = tinyDB.getInt("intervaloCalibragemAtual");
        if (intervaloAtual <= 0) {
            intervaloAtual = intervalosDisponiveis.get(new java.util.Random().nextInt(intervalosDisponiveis.size()));

            // Armazena o intervalo atual no TinyDB para acesso em outros métodos
            tinyDB.putInt2(intervaloAtual, "intervaloCalibragemAtual");
        }

        // Verifica se é hora de calibrar
        if (this.diasDesdeUltimaCalibragem >= intervaloAtual) {
            // diasDesdeUltimaCalibragem keeps the count measured before the date is reset, so the
            // getter reports how overdue the calibration was.
            this.necessitaCalibragem = true;

            // Atualiza a data da última calibragem
            tinyDB.putLong2("ultimaCalibragem", agora);

            // Adiciona o intervalo usado à lista de intervalos já usados
            intervalosUsados.add(intervaloAtual);
            tinyDB.putIntegerList("intervalosCalibragemUsados", intervalosUsados);

            // Limpa o armazenamento do intervalo atual após a calibragem ser realizada
            tinyDB.prefs.edit().remove("intervaloCalibragemAtual").apply();
        } else {
            this.necessitaCalibragem = false;
        }
    }

    public void verificarNecessidadeReinicio() {
        // Verifica se o tinyDB foi inicializado
        if (tinyDB == null) {
            throw new IllegalStateException("TinyDB não foi inicializado. Use setTinyDB() antes de chamar este método.");
        }

        // Recupera o último reinício do TinyDB
        long ultimoReinicio = tinyDB.getLong("ultimoReinicio");

        // Verifica se o reinício é necessário
        long agora = System.currentTimeMillis();

        // Para primeira execução ou se nunca houve reinício
        if (ultimoReinicio == 0) {
            // The first call starts the restart count at the current time and reports no restart
            // needed.
            tinyDB.putLong2("ultimoReinicio", agora);
            this.necessitaReinicio = false;
            this.diasDesdeUltimoReinicio = 0;

            return;
        }

        // Calcula os dias desde o último reinício
        this.diasDesdeUltimoReinicio = (int) ((agora - ultimoReinicio) / (1000 * 60 * 60 * 24));

        // Recupera o intervalo de reinício do TinyDB ou usa intervalos aleatórios entre 5 e 15 dias
        int intervaloReinicio = tinyDB.getInt("intervaloReinicio");
        if (intervaloReinicio <= 0) {
            // Sorteia um intervalo aleatório entre 5 e 15 dias
            int[] intervalos = {5, 7, 10, 15};
            intervaloReinicio = intervalos[new java.util.Random().nextInt(intervalos.length)];
            tinyDB.putInt2(intervaloReinicio, "intervaloReinicio");
        }

        // Verifica se é hora de reiniciar
        if (this.diasDesdeUltimoReinicio >= intervaloReinicio) {
            this.necessitaReinicio = true;

            // Atualiza a data do último reinício
            tinyDB.putLong2("ultimoReinicio", agora);


            // Removing the interval makes the next check draw a new one from 5, 7, 10 or 15 days.
            this.tinyDB.prefs.edit().remove("intervaloReinicio").apply();
        } else {
            this.necessitaReinicio = false;
        }
    }
    /**
     * Método para converter Fahrenheit para Celsius
     * @param fahrenheit Temperatura em Fahrenheit
     * @return Temperatura em Celsius
     */
    private float fahrenheitParaCelsius(float fahrenheit) {
        // Example: 98.6 °F gives (98.6 - 32) * 5 / 9 = 37.0 °C.
        return (fahrenheit - 32) * 5 / 9;
    }

    public void adicionarIncidente(String incidente, Context context) {
        // Remove o incidente mais antigo se já houver pelo menos 5
        if (ultimosIncidentesDetectados.size() >= 5) {
            ultimosIncidentesDetectados.remove(0); // Remove o mais antigo
        }

        // Adiciona o novo incidente
        ultimosIncidentesDetectados.add(incidente);

        // Salva no TinyDB usando o método estático
        ResumoDaBateria.salvarNoTinyDB(context, this);
    }
    public String getAnaliseGeralBateria() {
        return analiseGeralBateria;
    }


    public String getAnaliseTemperatura() {
        return analiseTemperatura;
    }

    public String getAnaliseTemperaturaRealTime() {
        return analiseTemperaturaRealTime;
    }

    public String getDescricaoSaudeDetalhada() {
        return descricaoSaudeDetalhada;
    }

    public int getDiasDesdeUltimaCalibragem() {
        return diasDesdeUltimaCalibragem;
    }

    public int getDiasDesdeUltimoReinicio() {
        return diasDesdeUltimoReinicio;
    }

    public ArrayList<String> getIncidentes() {
        return new ArrayList<>(ultimosIncidentesDetectados); // Retorna uma cópia para evitar modificações externas
    }

    public String getMensagemMonitoramento() {
        Random random = new Random();
        // nextInt throws if the list is empty. The constructor always fills it with twenty
        // phrases.
        int indiceAleatorio = random.nextInt(frasesMonitoramento.size());
        return frasesMonitoramento.get(indiceAleatorio);
    }

    public String getSaude() {
        return saude;
    }

    public ArrayList<String> getUltimosIncidentesDetectados() {
        // This returns a copy, the same as getIncidentes.
        return new ArrayList<>(ultimosIncidentesDetectados);
    }


    /**
     * Indica se a análise de temperatura está disponível.
     * @return Verdadeiro se a análise estiver disponível, falso caso contrário.
     */
    public boolean isAnaliseDisponivel() {
        return analiseDisponivel;
    }

    /**
     * Verifica se é necessário fazer uma calibragem.
     * @return True se a calibragem for necessária, false caso contrário.
     */
    public boolean isNecessitaCalibragem() {
        return necessitaCalibragem;
    }

    /**
     * Verifica se é necessário fazer um reinício.
     * @return True se o reinício for necessário, false caso contrário.
     */
    public boolean isNecessitaReinicio() {
        return necessitaReinicio;
    }

    public void setAnaliseDisponivel(boolean analiseDisponivel) {
        this.analiseDisponivel = analiseDisponivel;
    }

    public void setAnaliseGeralBateria(String analiseGeralBateria) {
        this.analiseGeralBateria = analiseGeralBateria;
    }
    public void setDescricaoSaudeDetalhada(String descricaoSaudeDetalhada) {
        this.descricaoSaudeDetalhada = descricaoSaudeDetalhada;
    }


    public void setSaude(String saude) {
        this.saude = saude;
    }

}
