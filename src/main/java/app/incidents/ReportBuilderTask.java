/*
 * Runnable that either hands a list of Incidentes to the list screen or turns that list into an
 * IncidentReport. For kinds 0 to 2 it casts the owner's host to ListaIncidentesActivity and calls
 * showIncidents. For any other kind it groups the incidents by type key and writes a body with the
 * total, per-type counts, per-description counts and one recommendation per recognized type. It
 * then writes a summary that names the types as a comma list, with the last separator taken from a
 * resource. The owner supplies the Context for every string, the handler the finished report is
 * posted to, and the host screen.
 */
package app.incidents;

import app.tasks.ScreenTaskWithArgument;

import com.melbenia.batterytemperature.Entidades.Incidentes;
import com.melbenia.batterytemperature.ListaIncidentesActivity;
import com.melbenia.batterytemperature.R;

import java.util.Iterator;

import reports.IncidentReport;

/**
 * Shows queried incidents on the list screen, or builds the full analysis report off the main
 * thread and posts it back to the owner's UI thread to render.
 */
public final class ReportBuilderTask implements java.lang.Runnable {

    /**
     * {@code switch()} selector: 0..2 show the incidents, anything else builds the report.
     */
    public final int taskKind;

    /**
     * Owner holding the context, the UI handler and the host screen.
     */
    public final IncidentHelper owner;

    /** The incidents to show or to report on. */
    public final java.util.List incidents;

    /**
     * Kinds 0, 1 and 2 lead to the same display; any other value builds the report. On the report
     * path a null incidents list is treated as empty.
     */
    public ReportBuilderTask(IncidentHelper owner, java.util.List incidents, int taskKind) {
        this.taskKind = taskKind;
        this.owner = owner;
        this.incidents = incidents;
    }

    @Override
    public final void run() {
        // Kinds 1 and 2 arrive from RecentIncidentsTask and DateRangeQueryTask through
        // helper.handler, so their showIncidents calls run on that handler's thread. All three
        // display cases behave identically.
        switch (taskKind) {
            case 0: {
                {
                    final IncidentHelper helper = owner;
                    final java.util.List<Incidentes> results = incidents;
                    ((ListaIncidentesActivity) helper.host).showIncidents(results);
                }
                break;
            }
            case 1: {
                {
                    final IncidentHelper helper = owner;
                    final java.util.List<Incidentes> results = incidents;
                    ((ListaIncidentesActivity) helper.host).showIncidents(results);
                }
                break;
            }
            case 2: {
                {
                    final IncidentHelper helper = owner;
                    final java.util.List<Incidentes> results = incidents;
                    ((ListaIncidentesActivity) helper.host).showIncidents(results);
                }
                break;
            }
            // Reached for any kind outside 0 to 2. Every piece of text comes from
            // helper.context.getString, so the report wording follows the app's string resources.
            default: {
                {
                    // The whole report is built on the thread running this task. The finished
                    // query is then posted to helper.handler, wrapped in
                    // ScreenTaskWithArgument with code 6, in both the empty and non-empty cases.
                    final IncidentHelper helper = owner;
                    final java.util.List<Incidentes> incidentes = incidents;
                    // Filled in place; body and summary are set on both the empty and non-empty
                    // paths before the report is posted.
                    final IncidentReport query = new IncidentReport();
                    // A null or empty list yields a report whose body and summary are the same
                    // no-incidents string, and no grouping is done.
                    if (incidentes == null || incidentes.isEmpty()) {
                        query.body = helper.context.getString(R.string.nenhum_incidente_registrado);
                        query.summary = helper.context.getString(R.string.nenhum_incidente_registrado);
                    } else {
                        // Groups incidents by getTipo. Being a HashMap, it does not iterate in
                        // insertion order, so sections, recommendations and summary names may come
                        // out in any order. The later loops read the same unmodified map, so that
                        // order matches across them.
                        final java.util.HashMap<String, java.util.List<Incidentes>> incidentesPorTipo = new java.util.HashMap<String, java.util.List<Incidentes>>();

                        // The total counts every incident, including repeats of the same type and
                        // description.
                        int totalIncidentes = incidentes.size();
                        for (Incidentes i : incidentes) {
                            String tipo = i.getTipo();
                            if (!incidentesPorTipo.containsKey(tipo)) {
                                incidentesPorTipo.put(tipo, new java.util.ArrayList<Incidentes>());
                            }
                            incidentesPorTipo.get(tipo).add(i);
                        }

                        StringBuilder bodyBuilder = new StringBuilder();
                        // Header is the total placed between two resource fragments; for example,
                        // 4 incidents give the prefix, then "4", then the suffix.
                        bodyBuilder.append(helper.context.getString(R.string.foram_registrados)).append(totalIncidentes).append(helper.context.getString(R.string.incidente_s));

                        for (java.util.Map.Entry<String, java.util.List<Incidentes>> entry : incidentesPorTipo.entrySet()) {
                            String tipo = entry.getKey();
                            java.util.List<Incidentes> incidentesTipo = entry.getValue();
                            String tipoNome = helper.typeName(tipo);

                            // Each type gets a line such as "- Name (3" followed by the occurrence
                            // suffix and "):", where 3 is the size of that type's list.
                            bodyBuilder.append("- ").append(tipoNome).append(" (").append(incidentesTipo.size())
                                    .append(helper.context.getString(R.string.ocorr_ncia_s)).append("):\n");

                            java.util.HashMap<String, Integer> contadorDescricao = new java.util.HashMap<String, Integer>();
                            for (Incidentes i : incidentesTipo) {
                                String descricao = i.getDescricao();
                                // Counts identical descriptions within one type: descriptions A,
                                // A, B give A→2 and B→1. Each is then written as an indented line
                                // with its count.
                                contadorDescricao.put(descricao, contadorDescricao.containsKey(descricao) ? contadorDescricao.get(descricao) + 1 : 1);
                            }

                            for (java.util.Map.Entry<String, Integer> descContador : contadorDescricao.entrySet()) {
                                bodyBuilder.append("  - ").append(descContador.getKey()).append(": ").append(descContador.getValue()).append(helper.context.getString(R.string.vez_es)).append(".\n");
                            }
                            // A blank line separates each type's block from the next one or from
                            // the recommendations heading.
                            bodyBuilder.append("\n");
                        }

                        // Recommendations are appended directly after the resource heading, with
                        // no separator added here.
                        bodyBuilder.append(helper.context.getString(R.string.recomenda_es));
                        java.util.Set<String> tiposUnicos = incidentesPorTipo.keySet();
                        StringBuilder recomendacoesStr = new StringBuilder();
                        // Adds one string per distinct type key, since map keys are unique. A key
                        // not matched in this chain adds nothing.
                        for (String tipo : tiposUnicos) {
                            if (tipo.equals("temperatura")) {
                                recomendacoesStr.append(helper.context.getString(R.string.controle_a_temperatura_do_dispositivo_evitando_ambientes_extremos_e_fechando_aplicativos_n_o_utilizados));
                            } else if (tipo.equals("carregamento")) {
                                recomendacoesStr.append(helper.context.getString(R.string.otimize_o_carregamento_mantendo_a_bateria_entre_20_e_80));
                            } else if (tipo.equals("armazenamento")) {
                                recomendacoesStr.append(helper.context.getString(R.string.libere_espa_o_de_armazenamento_excluindo_arquivos_ou_aplicativos_desnecess_rios));
                            } else if (tipo.equals("ram")) {
                                recomendacoesStr.append(helper.context.getString(R.string.melhore_o_desempenho_fechando_aplicativos_em_segundo_plano_para_liberar_mem_ria_ram));
                            } else if (tipo.equals("reiniciar")) {
                                recomendacoesStr.append(helper.context.getString(R.string.reinicie_o_dispositivo_regularmente_para_otimizar_o_funcionamento));
                            } else if (tipo.equals("calibrar")) {
                                recomendacoesStr.append(helper.context.getString(R.string.calibre_a_bateria_realizando_um_ciclo_completo_de_carga_e_descarga));
                            } else if (tipo.equals("descarregou_totalmente")) {
                                recomendacoesStr.append(helper.context.getString(R.string.evite_deixar_a_bateria_descarregar_totalmente_para_preservar_sua_vida_til));
                            } else if (tipo.equals("saude")) {
                                recomendacoesStr.append(helper.context.getString(R.string.verifique_a_sa_de_da_bateria_e_considere_assist_ncia_t_cnica_se_necess_rio));
                            } else if (tipo.equals("brilho_alto_long_time")) {
                                recomendacoesStr.append(helper.context.getString(R.string.reduza_o_brilho_da_tela_para_economizar_energia_e_evitar_aquecimento));
                            }
                        }
                        bodyBuilder.append(recomendacoesStr.toString());

                        query.body = bodyBuilder.toString();

                        StringBuilder summaryBuilder = new StringBuilder();
                        // The summary opens with the same total used in the body.
                        summaryBuilder.append(helper.context.getString(R.string.ol_identificamos))
                                .append(totalIncidentes)
                                .append(helper.context.getString(R.string.incidente_s_recente_s_relacionado_s_ao_seu_dispositivo));

                        if (incidentesPorTipo.isEmpty()) {
                            summaryBuilder.append(helper.context.getString(R.string.tudo_parece_estar_funcionando_bem_com_o_seu_dispositivo));
                        } else {
                            // The summary is the lead-in, the total, the joined lowercased names
                            // from helper.d, a period, and the closing advice.
                            summaryBuilder.append(helper.context.getString(R.string.os_principais_aspectos_a_serem_observados_s_o));
                            java.util.List<String> tiposIncidentesFormatados = new java.util.ArrayList<String>();
                            for (String tipo : incidentesPorTipo.keySet()) {
                                // Names come from helper.typeName for each key and are lowercased
                                // with the default locale.
                                tiposIncidentesFormatados.add(helper.typeName(tipo).toLowerCase());
                            }

                            StringBuilder concatenado = new StringBuilder();
                            // Joins the names with ", "; a single name produces no comma.
                            for (Iterator<String> iterator = tiposIncidentesFormatados.iterator();
                                 iterator.hasNext();) {
                                concatenado.append(iterator.next());
                                if (iterator.hasNext()) {
                                    concatenado.append(", ");
                                }
                            }
                            String tiposIncidentesStr = concatenado.toString();

                            int lastComma = tiposIncidentesStr.lastIndexOf(", ");
                            if (lastComma != -1) {
                                // Replaces the last ", " with the R.string.e text but keeps the
                                // space that followed the comma. For example, "a, b, c" has
                                // lastComma 4 and becomes "a, b" + e + " c". A single name has no
                                // comma and stays as it is.
                                tiposIncidentesStr = tiposIncidentesStr.substring(0, lastComma) + helper.context.getString(R.string.e) + tiposIncidentesStr.substring(lastComma + 1);
                            }

                            // Ends with a period, a space and the closing advice string.
                            summaryBuilder.append(tiposIncidentesStr).append(". ").append(helper.context.getString(R.string.recomendamos_que_voc_tome_algumas_medidas_para_melhorar_o_desempenho_do_seu_dispositivo));
                        }

                        query.summary = summaryBuilder.toString();
                    }

                    helper.handler.post(new ScreenTaskWithArgument(6, helper, query));
                }
                break;
            }
        }
    }
}
