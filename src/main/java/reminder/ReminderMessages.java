/*
 * Supplies reminder and praise texts and keeps a day streak. The praise arrays are resolved from
 * app resources once, during class initialization, so MultiDexApplication.instance must already be
 * non-null, and the strings keep the locale in force at that moment. updateStreak reads and writes
 * a day count in the "TinyDB" shared preferences. getMilestoneMessage and getDailyMessage turn a
 * count and a plug-in/unplug flag into text, and both draw random entries through pickRandom.
 * createNotificationChannel stands apart from the others and registers a channel only on API 26
 * and later.
 */
package reminder;

import compat.ChannelHelper;

import app.text.StringUtils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.melbenia.batterytemperature.MultiDexApplication;
import com.melbenia.batterytemperature.R;

import java.util.Random;

/**
 * Declared abstract and given only static members, so it acts as a holder and is not instantiated
 * directly.
 */
public abstract class ReminderMessages {
    /**
     * Only these exact counts get a fixed milestone text in getMilestoneMessage. getDailyMessage
     * repeats 7, 15 and 30 in its own switch, so editing this array does not change that method.
     */
    public static final int[] MILESTONE_DAYS = {7, 15, 30};

    /**
     * Each result of getDailyMessage draws one of these nine entries through pickRandom.
     */
    public static final String[] EMOJIS = {
            "🎉", // Festa, celebração
            "🏆", // Troféu
            "💪", // Braço musculoso, força
            "✨", // Brilho, estrelas
            "🎊", // Confetes
            "👏", // Palmas
            "🔌", // Tomada
            "⚡",  // Raio
            "🏅"  // Medalha
    };

    /**
     * Lines for getDailyMessage when isPlugIn is true and the count is not 7, 15 or 30; they are
     * used as they are, with no format arguments. It has 30 entries, so pickRandom draws an index
     * from 0 to 29. Like every array here, it is filled by getString calls during class
     * initialization.
     */
    public static final String[] PLUG_IN_PRAISE = {
            MultiDexApplication.instance.getString(R.string.excelente_in_cio),
            MultiDexApplication.instance.getString(R.string.mandou_bem_no_plug),
            MultiDexApplication.instance.getString(R.string.come_ando_com_tudo),
            MultiDexApplication.instance.getString(R.string.energia_no_momento_certo),
            MultiDexApplication.instance.getString(R.string.otimo_trabalho_ao_conectar),
            MultiDexApplication.instance.getString(R.string.voce_fez_a_coisa_certa),
            MultiDexApplication.instance.getString(R.string.conexao_perfeita),
            MultiDexApplication.instance.getString(R.string.ligando_na_hora_exata),
            MultiDexApplication.instance.getString(R.string.carregamento_sincronizado),
            MultiDexApplication.instance.getString(R.string.muito_bom_voce_acertou_o_horario),
            MultiDexApplication.instance.getString(R.string.sua_precisao_foi_impecavel),
            MultiDexApplication.instance.getString(R.string.sincronia_total_na_conexao),
            MultiDexApplication.instance.getString(R.string.exemplo_de_pontualidade),
            MultiDexApplication.instance.getString(R.string.sincronizacao_impecavel),
            MultiDexApplication.instance.getString(R.string.voce_esta_dominando_a_conexao),
            MultiDexApplication.instance.getString(R.string.boa_escolha_de_horario),
            MultiDexApplication.instance.getString(R.string.carregador_plugado_com_sabedoria),
            MultiDexApplication.instance.getString(R.string.esse_e_o_caminho_certo),
            MultiDexApplication.instance.getString(R.string.excelente_senso_de_tempo),
            MultiDexApplication.instance.getString(R.string.carregamento_no_ponto_ideal),
            MultiDexApplication.instance.getString(R.string.voce_acertou_em_cheio),
            MultiDexApplication.instance.getString(R.string.precisao_energetica),
            MultiDexApplication.instance.getString(R.string.pontualidade_exemplar),
            MultiDexApplication.instance.getString(R.string.acertou_no_tempo_certo),
            MultiDexApplication.instance.getString(R.string.controle_perfeito_do_carregamento),
            MultiDexApplication.instance.getString(R.string.voce_esta_no_ritmo_certo),
            MultiDexApplication.instance.getString(R.string.nada_como_um_bom_timing),
            MultiDexApplication.instance.getString(R.string.habito_exemplar),
            MultiDexApplication.instance.getString(R.string.rotina_bem_estabelecida),
            MultiDexApplication.instance.getString(R.string.conexao_concluida_com_sucesso)

    };

    /**
     * Templates for getMilestoneMessage when isPlugIn is true and the count is neither a milestone
     * nor 1. Each goes to String.format with the count as its only argument: a template without a
     * specifier ignores it, and a specifier that cannot take an int would make format throw.
     */
    public static final String[] PLUG_IN_STREAK_PRAISE = {
            MultiDexApplication.instance.getString(R.string.voce_conectou_na_hora_perfeita),
            MultiDexApplication.instance.getString(R.string.conexao_ideal),
            MultiDexApplication.instance.getString(R.string.voce_esta_no_caminho),
            MultiDexApplication.instance.getString(R.string.belo_trabalho),
            MultiDexApplication.instance.getString(R.string.otima_escolha_de_horario),
            MultiDexApplication.instance.getString(R.string.seu_cuidado_valendo_a_pena),
            MultiDexApplication.instance.getString(R.string.mais_um_dia_de_sucesso),
            MultiDexApplication.instance.getString(R.string.voce_esta_construindo_um_habito_solido),
            MultiDexApplication.instance.getString(R.string.isso_mostra_dedicacao),
            MultiDexApplication.instance.getString(R.string.maravilha_dias_contando),
            MultiDexApplication.instance.getString(R.string.seu_comprometimento_visivel),
            MultiDexApplication.instance.getString(R.string.cada_dia_conta),
            MultiDexApplication.instance.getString(R.string.continue_assim),
            MultiDexApplication.instance.getString(R.string.disciplina_em_acao),
            MultiDexApplication.instance.getString(R.string.voce_esta_cada_vez_melhor),
            MultiDexApplication.instance.getString(R.string.isso_e_foco),
            MultiDexApplication.instance.getString(R.string.mais_um_passo_firme),
            MultiDexApplication.instance.getString(R.string.voce_esta_consolidando_um_bom_habito),
            MultiDexApplication.instance.getString(R.string.impressionante),
            MultiDexApplication.instance.getString(R.string.voce_nao_falha),
            MultiDexApplication.instance.getString(R.string.seu_esforco_dando_resultado),
            MultiDexApplication.instance.getString(R.string.mantendo_a_excelencia),
            MultiDexApplication.instance.getString(R.string.voce_segue_evoluindo),
            MultiDexApplication.instance.getString(R.string.e_assim_que_se_cria_uma_boa_rotina),
            MultiDexApplication.instance.getString(R.string.parabens_dias_sem_perder_momento),
            MultiDexApplication.instance.getString(R.string.voce_superando_expectativas),
            MultiDexApplication.instance.getString(R.string.quem_diria_dias_excelente),
            MultiDexApplication.instance.getString(R.string.persistencia_exemplar),
            MultiDexApplication.instance.getString(R.string.continue_firme),
            MultiDexApplication.instance.getString(R.string.um_dia_apos_outro)
    };

    /**
     * Unplug counterpart of PLUG_IN_PRAISE, used by getDailyMessage when isPlugIn is false, also
     * without format arguments; 30 entries.
     */
    public static final String[] UNPLUG_PRAISE = {
            MultiDexApplication.instance.getString(R.string.bom_timing),
            MultiDexApplication.instance.getString(R.string.desconectou_certinho),
            MultiDexApplication.instance.getString(R.string.voce_e_pontual),
            MultiDexApplication.instance.getString(R.string.desligou_com_perfeicao),
            MultiDexApplication.instance.getString(R.string.otima_retirada),
            MultiDexApplication.instance.getString(R.string.no_momento_exato),
            MultiDexApplication.instance.getString(R.string.desconexao_impecavel),
            MultiDexApplication.instance.getString(R.string.hora_certa_de_desconectar),
            MultiDexApplication.instance.getString(R.string.que_precisao_na_retirada),
            MultiDexApplication.instance.getString(R.string.ponto_exato_de_desligar),
            MultiDexApplication.instance.getString(R.string.acerto_total_no_momento),
            MultiDexApplication.instance.getString(R.string.voce_domina_o_tempo),
            MultiDexApplication.instance.getString(R.string.desconectando_com_estilo),
            MultiDexApplication.instance.getString(R.string.movimento_perfeito),
            MultiDexApplication.instance.getString(R.string.nada_como_um_bom_senso_de_timing),
            MultiDexApplication.instance.getString(R.string.saiu_no_minuto_certo),
            MultiDexApplication.instance.getString(R.string.voce_soube_exatamente_quando_parar),
            MultiDexApplication.instance.getString(R.string.retirada_exemplar),
            MultiDexApplication.instance.getString(R.string.pratica_de_excelencia),
            MultiDexApplication.instance.getString(R.string.coisa_de_profissional),
            MultiDexApplication.instance.getString(R.string.voce_fez_tudo_direitinho),
            MultiDexApplication.instance.getString(R.string.sincronizacao_de_saida_perfeita),
            MultiDexApplication.instance.getString(R.string.desplugando_com_maestria),
            MultiDexApplication.instance.getString(R.string.controle_total_na_desconexao),
            MultiDexApplication.instance.getString(R.string.saida_sincronizada_com_sucesso),
            MultiDexApplication.instance.getString(R.string.cada_segundo_conta_e_voce_acertou),
            MultiDexApplication.instance.getString(R.string.movimento_assertivo),
            MultiDexApplication.instance.getString(R.string.habito_bem_consolidado),
            MultiDexApplication.instance.getString(R.string.sutileza_e_precisao),
            MultiDexApplication.instance.getString(R.string.desconexao_finalizada_com_merito)
    };

    /**
     * Unplug counterpart of PLUG_IN_STREAK_PRAISE, formatted with the streak count in the same
     * way; 30 entries.
     */
    public static final String[] UNPLUG_STREAK_PRAISE = {
            MultiDexApplication.instance.getString(R.string.voce_removeu_na_hora_ideal),
            MultiDexApplication.instance.getString(R.string.desconexao_perfeita),
            MultiDexApplication.instance.getString(R.string.voce_continua_no_caminho_certo),
            MultiDexApplication.instance.getString(R.string.dias_seguidos_momento_perfeito),
            MultiDexApplication.instance.getString(R.string.excelencia_diaria),
            MultiDexApplication.instance.getString(R.string.sua_precisao_e_notavel),
            MultiDexApplication.instance.getString(R.string.a_cada_dia_voce_mostra_constancia),
            MultiDexApplication.instance.getString(R.string.retirada_precisa),
            MultiDexApplication.instance.getString(R.string.seu_compromisso_e_real),
            MultiDexApplication.instance.getString(R.string.mantenha_esse_ritmo),
            MultiDexApplication.instance.getString(R.string.desconectar_e_uma_arte),
            MultiDexApplication.instance.getString(R.string.voce_nao_perde_o_momento),
            MultiDexApplication.instance.getString(R.string.cada_dia_aumentando_sequencia),
            MultiDexApplication.instance.getString(R.string.continuidade_e_tudo),
            MultiDexApplication.instance.getString(R.string.voce_domina_a_rotina),
            MultiDexApplication.instance.getString(R.string.sem_quebrar_o_padrao),
            MultiDexApplication.instance.getString(R.string.isso_sim_e_comprometimento),
            MultiDexApplication.instance.getString(R.string.mantendo_o_foco_a_cada_dia),
            MultiDexApplication.instance.getString(R.string.exemplo_de_regularidade),
            MultiDexApplication.instance.getString(R.string.voce_nao_deixa_passar),
            MultiDexApplication.instance.getString(R.string.ritmo_constante),
            MultiDexApplication.instance.getString(R.string.voce_esta_no_controle),
            MultiDexApplication.instance.getString(R.string.sem_deslizes),
            MultiDexApplication.instance.getString(R.string.e_de_se_admirar),
            MultiDexApplication.instance.getString(R.string.voce_e_um_exemplo),
            MultiDexApplication.instance.getString(R.string.isso_e_persistencia),
            MultiDexApplication.instance.getString(R.string.disciplina_pura),
            MultiDexApplication.instance.getString(R.string.continue_assim_dias),
            MultiDexApplication.instance.getString(R.string.cada_dia_contribui),
            MultiDexApplication.instance.getString(R.string.invencivel_no_habito)
    };

    static {
        MultiDexApplication.instance.getString(R.string.faltando_energia);
        MultiDexApplication.instance.getString(R.string.vamos_la_voce_consegue);
        MultiDexApplication.instance.getString(R.string.nao_desista);
        MultiDexApplication.instance.getString(R.string.nao_esqueca_do_carregamento);
        MultiDexApplication.instance.getString(R.string.precisamos_retomar_a_pratica);
        MultiDexApplication.instance.getString(R.string.volte_ao_ritmo);
        MultiDexApplication.instance.getString(R.string.hora_de_recomecar);
        MultiDexApplication.instance.getString(R.string.nao_deixe_passar_mais_dias);
        MultiDexApplication.instance.getString(R.string.retome_o_bom_habito);
        MultiDexApplication.instance.getString(R.string.voce_pode_voltar_a_fazer_certo);
        MultiDexApplication.instance.getString(R.string.vamos_la_nao_pare_agora);
        MultiDexApplication.instance.getString(R.string.reascenda_o_padrao);
        MultiDexApplication.instance.getString(R.string.reconecte_seu_costume);
        MultiDexApplication.instance.getString(R.string.mire_novamente_o_acerto);
        MultiDexApplication.instance.getString(R.string.volte_a_brilhar);
        MultiDexApplication.instance.getString(R.string.um_lembrete_para_voce_voltar);
        MultiDexApplication.instance.getString(R.string.reconstruindo_sua_rotina);
        MultiDexApplication.instance.getString(R.string.refaca_sua_boa_pratica);
        MultiDexApplication.instance.getString(R.string.restaure_a_energia_do_habito);
        MultiDexApplication.instance.getString(R.string.nao_perca_o_compasso);
        MultiDexApplication.instance.getString(R.string.forca_voce_ja_conseguiu_antes);
        MultiDexApplication.instance.getString(R.string.reencontre_seu_caminho);
        MultiDexApplication.instance.getString(R.string.voce_pode_voltar_ao_sucesso);
        MultiDexApplication.instance.getString(R.string.nao_desanime);
        MultiDexApplication.instance.getString(R.string.lembre_se_da_sua_meta);
        MultiDexApplication.instance.getString(R.string.um_empurraozinho_amigavel);
        MultiDexApplication.instance.getString(R.string.de_olho_no_seu_progresso);
        MultiDexApplication.instance.getString(R.string.nao_deixe_a_rotina_se_perder);
        MultiDexApplication.instance.getString(R.string.faz_tempo_hein_bora_retomar);
        MultiDexApplication.instance.getString(R.string.reconecte_se_ao_bom_caminho);
        MultiDexApplication.instance.getString(R.string.faz_alguns_dias_rotina_nao_segue);
        MultiDexApplication.instance.getString(R.string.voce_sem_boa_pratica);
        MultiDexApplication.instance.getString(R.string.nao_deixe_habito_esfriar);
        MultiDexApplication.instance.getString(R.string.retomar_bom_costume);
        MultiDexApplication.instance.getString(R.string.ainda_ha_tempo);
        MultiDexApplication.instance.getString(R.string.voce_ja_mostrou_antes);
        MultiDexApplication.instance.getString(R.string.nao_desanime_volte_a_acertar);
        MultiDexApplication.instance.getString(R.string.se_distanciou_pouco);
        MultiDexApplication.instance.getString(R.string.empurraozinho_rotina_perfeita);
        MultiDexApplication.instance.getString(R.string.ja_conseguiu_antes);
        MultiDexApplication.instance.getString(R.string.retome_pratica_dias_acerto);
        MultiDexApplication.instance.getString(R.string.nao_deixe_dias_passarem);
        MultiDexApplication.instance.getString(R.string.voce_sabe_o_que_fazer);
        MultiDexApplication.instance.getString(R.string.nao_tarde_refazer_sequencia);
        MultiDexApplication.instance.getString(R.string.aproveite_hoje_ritmo);
        MultiDexApplication.instance.getString(R.string.lembre_se_progressos_diarios);
        MultiDexApplication.instance.getString(R.string.volte_sentir_satisfacao);
        MultiDexApplication.instance.getString(R.string.nao_deixe_rotina_perfeita);
        MultiDexApplication.instance.getString(R.string.faz_falta_ver_desempenho);
        MultiDexApplication.instance.getString(R.string.hora_recarregar_habito);
        MultiDexApplication.instance.getString(R.string.voce_capaz_retornar_padrao);
        MultiDexApplication.instance.getString(R.string.basta_um_passo);
        MultiDexApplication.instance.getString(R.string.de_chance_habito_conexao);
        MultiDexApplication.instance.getString(R.string.conquistas_provam_voce_consegue);
        MultiDexApplication.instance.getString(R.string.nao_deixe_bom_habito_passado);
        MultiDexApplication.instance.getString(R.string.retome_controle_acerto);
        MultiDexApplication.instance.getString(R.string.constancia_amiga_busque);
        MultiDexApplication.instance.getString(R.string.ja_exemplo_pode_voltar);
        MultiDexApplication.instance.getString(R.string.caminho_acerto_logo_ali);
        MultiDexApplication.instance.getString(R.string.recomecar_sequencia_sucesso);
        MultiDexApplication.instance.getString(R.string.morning_message);
        MultiDexApplication.instance.getString(R.string.afternoon_message);
        MultiDexApplication.instance.getString(R.string.evening_message);
        MultiDexApplication.instance.getString(R.string.night_message);
    }

    /**
     * Builds the channel from two localized strings and registers it through the system
     * NotificationManager; the Context supplies only those resources and that service.
     */
    public static void createNotificationChannel(Context context) {
        // Somente criar o canal se o dispositivo rodar Android Oreo (API 26) ou superior.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelHelper.init();
            String name = context.getString(R.string.notification_channel_name);
            // The name and description come from the given Context rather than from
            // MultiDexApplication.instance as the arrays do, so they follow that Context's
            // resources.
            NotificationChannel notificationChannel = ChannelHelper.createChannel(name);
            // The description is set before registration below, so the registered channel carries
            // it.
            notificationChannel.setDescription(context.getString(R.string.notification_channel_description));
            // Registre o canal de notificação junto ao sistema.
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            // If no NotificationManager is returned, registration is skipped without any error.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }


    /**
     * Chooses between a fixed milestone text, a day-one text and a random formatted streak
     * template. For example, (7, any flag) gives the 7-day text, (1, true) the plug-in day-one
     * text, and (4, false) a random UNPLUG_STREAK_PRAISE entry formatted with 4. Counts of 0 or
     * below also fall through to a random template.
     */
    public static String getMilestoneMessage(int streakDays, boolean isPlugIn) {
        // The loop only confirms that streakDays is in MILESTONE_DAYS, and the switch then maps 7,
        // 15 and 30 to their resource strings. A count added to the array without its own case
        // would get milestone_default formatted with the count.
        for (int milestone : MILESTONE_DAYS) {
            if (milestone == streakDays) {
                return switch (streakDays) {
                    case 7 -> MultiDexApplication.instance.getString(R.string.milestone_7_days);
                    case 15 -> MultiDexApplication.instance.getString(R.string.milestone_15_days);
                    case 30 -> MultiDexApplication.instance.getString(R.string.milestone_30_days);
                    default ->
                            String.format(MultiDexApplication.instance.getString(R.string.milestone_default), streakDays);
                };
            }
        }
        // isPlugIn chooses between the plug-in and unplug lists; the milestone texts above are
        // shared by both.
        if (isPlugIn) {
            // Day one has its own fixed text, so a random streak template never receives a count
            // of 1.
            if (streakDays == 1) {
                return MultiDexApplication.instance.getString(R.string.plug_in_day_one);
            } else {
                // String.format without a Locale uses the default locale, so the count's digits
                // follow it.
                return String.format(pickRandom(PLUG_IN_STREAK_PRAISE), streakDays);
            }
        } else {
            if (streakDays == 1) {
                return MultiDexApplication.instance.getString(R.string.unplug_day_one);
            } else {
                return String.format(pickRandom(UNPLUG_STREAK_PRAISE), streakDays);
            }
        }

    }

    /**
     * Creates a new Random on each call and returns an element chosen uniformly. An empty array
     * would make nextInt throw IllegalArgumentException; every array passed within this class is
     * non-empty.
     */
    public static String pickRandom(String[] array) {
        return array[new Random().nextInt(array.length)];
    }

    /**
     * Combines a random emoji and a space through StringUtils with either a fixed special text for
     * 7, 15 or 30 days or a random praise line. streakDays matters only for those three values:
     * (15, true) gives the 15-day special text, while (16, true) gives a random PLUG_IN_PRAISE
     * entry.
     */
    public static String getDailyMessage(int streakDays, boolean isPlugIn) {
        // The emoji is drawn before the branch, so both return paths use the same draw.
        String emoji = pickRandom(EMOJIS);
        String specialMessage = null;
        // These counts are written out here rather than read from MILESTONE_DAYS; any other count
        // leaves specialMessage null.
        switch (streakDays) {
            case 7:
                specialMessage = MultiDexApplication.instance.getString(R.string.special_milestone_7_days);
                break;
            case 15:
                specialMessage = MultiDexApplication.instance.getString(R.string.special_milestone_15_days);
                break;
            case 30:
                specialMessage = MultiDexApplication.instance.getString(R.string.special_milestone_30_days);
                break;
        }
        if (specialMessage != null) {
            // Milestone days return only the special text, so no praise line is drawn and isPlugIn
            // has no effect.
            return StringUtils.concat(emoji, " ", specialMessage);
        } else {
            if (isPlugIn) {
                return StringUtils.builderOf(emoji, " ").append(pickRandom(PLUG_IN_PRAISE)).toString();
            } else {
                return StringUtils.builderOf(emoji, " ").append(pickRandom(UNPLUG_PRAISE)).toString();
            }
        }
    }

    /**
     * Counts consecutive days by whole 24-hour periods since the call that last counted a day, not
     * by calendar dates. From 23:00 to 07:00 the next day is 8 hours, so daysDiff is 0 and the
     * count is kept. 30 hours gives 1 and counts up. 49 hours gives 2 and resets the count to 1.
     */
    public static int updateStreak(Context context) {
        // Both keys below live in the same "TinyDB" preferences file: one holds the last counted
        // time and the other the current count.
        SharedPreferences prefs = context.getSharedPreferences("TinyDB", Context.MODE_PRIVATE);
        // 0 is the default for a missing key and marks that no day was ever counted.
        long lastTimestamp = prefs.getLong("KEY_LAST_CORRECT_TIMESTAMP", 0);
        // 0 when nothing is stored yet; the first-call branch replaces it with 1.
        int dayCount = prefs.getInt("KEY_CURRENT_DAY_COUNT", 0);

        // This is wall-clock time, so changing the device clock changes daysDiff.
        final long now = System.currentTimeMillis();
        // Fixed at 86,400,000 ms, so the window is elapsed time and does not depend on time zone
        // or daylight saving.
        final long msPerDay = 1000L * 60 * 60 * 24;
        // Integer division truncates toward zero. A clock set back 5 hours gives 0 and keeps the
        // count, while one set back 30 hours gives -1 and falls to the reset branch.
        final int daysDiff = (int) ((now - lastTimestamp) / msPerDay);

        // A first call, or one after the preferences were cleared, starts the count at 1 whatever
        // daysDiff is, and the timestamp is then set to now.
        if (lastTimestamp == 0) {
            dayCount = 1;
        } else if (daysDiff == 0) {
            // Mesma data: mantém contagem
        } else if (daysDiff == 1) {
            // 36 hours after the last counted call, daysDiff is 1, so a count of 2 becomes 3 and
            // the 24-hour window restarts from now.
            dayCount++;
        } else {
            // Any gap of two or more days, or a daysDiff of -1 or below from a clock set back,
            // restarts the count at 1.
            dayCount = 1;
        }

        // The timestamp moves to now only when a day was counted or the count started again, so
        // the next 24-hour window is measured from the first call of the counted day.
        prefs.edit().putLong("KEY_LAST_CORRECT_TIMESTAMP", lastTimestamp != 0 && daysDiff == 0 ? lastTimestamp : now).apply();

        // The count is written on every call, even when it stays the same.
        prefs.edit().putInt("KEY_CURRENT_DAY_COUNT", dayCount).apply();

        // apply updates the in-memory preferences at once and writes to disk later, so a read
        // right after this call sees the new count.
        return dayCount;
    }
}
