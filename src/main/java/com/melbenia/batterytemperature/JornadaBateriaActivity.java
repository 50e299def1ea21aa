package com.melbenia.batterytemperature;

import app.util.AppUtils;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.core.text.HtmlCompat;

import app.billing.PurchaseHandler;

import app.listeners.PrefsStore;
import app.listeners.JourneyAdapter;
import app.listeners.ConnectingPathDecoration;
import app.listeners.JornadaRunnable;
import app.listeners.DialogShowListener;
import app.listeners.JornadaDialogClickListener;
import app.listeners.JornadaClickListener;
import app.listeners.JornadaDismissListener;
import app.listeners.ActivityCallback;
import app.listeners.ClickableLinkSpan;
import app.listeners.ProgressUpdateListener;
import app.listeners.LinkTouchMethod;
import app.listeners.ValueHolder;

import app.history.DialogActionListener;
import app.history.DialogDismissListener;

import app.animation.RewardAnimatorListener;

import java.util.ArrayList;
import java.util.Set;

/**
 * Shows the 90-day journey as a grid. Day indices run 0 to 89, and each label uses the 1-based
 * number. The status for each day is read from progressStore: 1 marks a day as unlocked, and a
 * journey counts as complete only when every stored status is 2.
 */
public class JornadaBateriaActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ArrayList<ValueHolder> dayItems;
    public JourneyAdapter adapter;
    public static final int DEFAULT_STATE = 0;
    /**
     * Holds the progress snapshot taken in onCreate. onResume rebuilds the list only when the
     * current value differs from it.
     */
    public int lastProgressCount = 0;
    public PurchaseHandler progressStore;
    /**
     * This handler's data is used as a Set of unlocked day indices. This class only ever adds to
     * it, so indices from earlier loads stay in it.
     */
    public final PurchaseHandler unlockedDays = new PurchaseHandler(this, 0);
    public MaterialCardView startCard;
    public MaterialCardView howItWorksCard;
    public Button startButton;
    public Button restartButton;
    /**
     * Reaches 1 at the end of onCreate, so the check in onResume is already true on the first
     * resume.
     */
    public int resumeCount = 0;
    public PrefsStore prefs;
    public NotificationManagerCompat notificationManager;
    public MediaPlayer mediaPlayer;
    /**
     * Whether the journey-start prize flow is still running; JornadaRunnable 4 clears it once the
     * prize dialog is dismissed and day 0 is marked.
     */
    public boolean running;

    public final void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Infla o menu com a opção "Como funciona"
        getMenuInflater().inflate(R.menu.menu_jornada, menu);
        return true;
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow uses the same path as the system back button.
        if (item.getItemId() == android.R.id.home) {
            // Ação ao pressionar o botão de back na barra de ações
            onBackPressed();  // Chama o onBackPressed para voltar
            return true;
        }
        else if (item.getItemId() == R.id.btn_como_funciona) {
            // Manipula o clique do botão "Como funciona"
            new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.como_funciona_2)
                    .setMessage(R.string.explicacao_como_funciona_a_jornada)
                    .setPositiveButton(R.string.entendi, new DialogDismissListener(9))
                    .setCancelable(true)
                    .show();
            return true;
        }
        else if (item.getItemId() == R.id.btn_reiniciar_jornada) {
            // Manipula o clique do botão "Reiniciar jornada"
            if(!progressStore.isJourneyInProgress()) {// Se não existe jornada em andamento
                new MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.atencao)
                        .setMessage(R.string.n_o_existe_nenhuma_jornada_em_andamento)
                        .setPositiveButton(R.string.entendi, new DialogDismissListener(7))
                        .setCancelable(true)
                        .show();
            } else {//Se existe jornada para reiniciar
                new MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.confirmar)
                        .setMessage(R.string.tem_certeza_que_deseja_reiniciar_a_jornada_o_progresso_atual_ser_perdido)
                        .setPositiveButton(R.string.sim, new JornadaDialogClickListener(this,0))
                        .setNegativeButton(R.string.nao, new DialogDismissListener(8))
                        .setCancelable(true)
                        .show();
            }
            return true;
        }
        else if (item.getItemId() == R.id.btn_termos_usp) {
            showTermsDialog(); // Mostra o diálogo com os termos
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public final void showTermsDialog() {
        // Cria e configura o diálogo
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.termos_de_uso)
                .setMessage(
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                                HtmlCompat.fromHtml(getString(R.string.termos_jornada_html), HtmlCompat.FROM_HTML_MODE_LEGACY) :
                                Html.fromHtml(getString(R.string.termos_jornada_html))
                )
                .setPositiveButton(R.string.entendi, new DialogDismissListener(6));

        // The dialog is created before show() so the show listener is attached in time for the
        // first display.
        Dialog dialog = builder.create();
        dialog.setOnShowListener(new DialogShowListener(dialog,0));
        dialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jornada_bateria);

        //Configura a toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //Envia o parâmetro de acesso à activity (para análise)
        AppUtils.logEvent(this, "abriu_jornada_activity");

        // Inicializa o gerenciador de notificações
         notificationManager = NotificationManagerCompat.from(this);


        recyclerView = findViewById(R.id.recyclerView);

        // Instancia a PurchaseHandler (instância única)
        if (PurchaseHandler.instance == null) {
            PurchaseHandler.instance = new PurchaseHandler((Context) this, 2);
        }
        progressStore = PurchaseHandler.instance;

        // Inicializa a PrefsStore
        prefs = new PrefsStore(JornadaBateriaActivity.this);

        // Usa um GridLayoutManager
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new ActivityCallback(this));
        recyclerView.setLayoutManager(layoutManager);

        // Inicializa a lista de itens
        dayItems = new ArrayList<>();
        // Example: i = 1 gives index 0 with a label built from the "dia" string plus 1, and i = 90
        // gives index 89.
        for (int i = 1; i <=  90; i++) {
            int cycleDay = (i - 1) % 30;
            // Only status 1 adds an index to the unlocked set. Other values are still listed, but
            // with their own status.
            if(progressStore.getStatus(i-1) == 1) {
                System.out.println("debug log: item desbloqueado: " + progressStore.getStatus(i-1));
                ((Set) unlockedDays.primary).add(i-1); //adiciona o índice do item desbloqueado
            }
            dayItems.add(new ValueHolder((i-1),getString(R.string.dia) + i, progressStore.getStatus(i-1)));  // Dia com o status salvo
        }

        adapter = new JourneyAdapter(this, dayItems);
        recyclerView.setAdapter(adapter);
        int decorationColor = ContextCompat.getColor(this, R.color.cor_linha_tracado_jornada);
        recyclerView.addItemDecoration(new ConnectingPathDecoration(decorationColor, adapter));

        // Guarda o progresso atual para detectar mudanças no onResume
        lastProgressCount = progressStore.findLatestStatusIndex();

        // Agenda a atualização da lista após um pequeno atraso
        if (progressStore.findLatestStatusIndex() != DEFAULT_STATE) { //Só atualiza se não for um progresso padrão
            new Handler(Looper.getMainLooper()).postDelayed(new JornadaRunnable(this,1), 500);
        }

        // Referências ao cardIniciarJornada e ao botão de iniciar e reiniciar
        startCard = findViewById(R.id.cardIniciarJornada);
        howItWorksCard = findViewById(R.id.cardComoFunciona);
        startButton = findViewById(R.id.btnIniciarJornada);
        restartButton = findViewById(R.id.btn_reiniciar_jornada);


        //Configuração dos listeners para cada botão
        startButton.setOnClickListener(new JornadaClickListener(this,0));  // Listener para o botão de iniciar
        restartButton.setOnClickListener(new JornadaClickListener(this,1));   // Listener para o botão de reiniciar

        // Lógica para ocultar ou mostrar o card com base na jornada em andamento
        updateCardVisibility(false);
        resumeCount += 1;

        //Verifica se a jornada foi interrompida
        if(prefs.getBoolean("jornada_interrompida")){
            //Altera o valor interno para não gerar esse dialog novamente
            prefs.putBoolean2("jornada_interrompida", false);

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.jornada_interrompida)
                    .setMessage(R.string.a_jornada_foi_interrompida_devido_a_uma_altera_o_do_status_da_assinatura_pro_do_aplicativo_por_favor_inicie_uma_nova_jornada)
                    .setCancelable(false)
                    .setPositiveButton(R.string.entendi, new JornadaDialogClickListener(this,1));
            builder.show();
        }


        // Obter o TextView do layout
        TextView textViewExplicacaoCard = findViewById(R.id.txt_explicacao_card);

        // Texto do card
        String textoCompleto = getString(R.string.terms_jornada_card_message); // Carrega o texto base
        String trechoClicavel = getString(R.string.terms_jornada_card_click); // Obtém o texto clicável
        // The message string must contain a %s that receives the clickable text. If the clickable
        // text does not appear in the result, indexOf returns -1 and setSpan fails.
        String formattedText = String.format(textoCompleto, trechoClicavel); // Formata o texto
        SpannableString spannableString = new SpannableString(formattedText); // Cria um SpannableString a partir do texto formatado

        // indexOf finds the first match. If the base text already contains the clickable words
        // earlier on, the link lands there instead.
        int start = formattedText.indexOf(trechoClicavel); // Recupera a posição inicial
        int end = start + trechoClicavel.length(); // Recupera a posição final
        spannableString.setSpan(new ClickableLinkSpan(this, 0), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Configura o TextView
        textViewExplicacaoCard.setText(spannableString);
        // Without a movement method, ClickableSpan receives no taps.
        textViewExplicacaoCard.setMovementMethod(LinkMovementMethod.getInstance()); //Garante a função do links em texto

        //Listener do botão de explicação no card
        findViewById(R.id.btn_explicacao).setOnClickListener(new JornadaClickListener(this,2));


        //Texto de explicação simples
        // Obtendo a referência do TextView
        TextView txt_explicacao = findViewById(R.id.txt_explicacao);
        // Obtendo o texto JORNADA_BATERIA_RESUMO
        String jornadabateriaresumo = getString(R.string.jornada_bateria_resumo);
        // Define o texto do TextView com suporte a HTML
        txt_explicacao.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                        HtmlCompat.fromHtml(jornadabateriaresumo, HtmlCompat.FROM_HTML_MODE_LEGACY) :
                        Html.fromHtml(jornadabateriaresumo)
                );
        //Garante a função dos links dentro do texto de explicação
        txt_explicacao.setMovementMethod(new LinkTouchMethod(this));

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //Não salvamos nenhuma instância aqui, pois não precisamos
        try {
            // This clears whatever super just saved, so a recreated activity is rebuilt only from
            // progressStore and prefs. Any exception thrown here is ignored.
            outState.clear();  // Limpa o estado
        } catch (Exception e){}
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Atualiza a lista de itens a partir de onResume()
        if (resumeCount > 0 ){
            // The list is rebuilt only when the latest status index has moved since onCreate.
            if (lastProgressCount != progressStore.findLatestStatusIndex()) { // Se o progresso mudou, atualiza tudo
                dayItems.clear();  // Limpa a lista de itens
                // This uses the same 0 to 89 index and label rule as onCreate and reloadDayItems,
                // so keep the three loops in step.
                for (int i = 1; i <= 90; i++) {
                    if (progressStore.getStatus(i-1) == 1) {
                        ((Set) unlockedDays.primary).add(i-1); // Adiciona o índice do item desbloqueado
                    }
                    dayItems.add(new ValueHolder((i-1), getString(R.string.dia) + i, progressStore.getStatus(i-1)));
                }

                adapter.notifyDataSetChanged();  // Notifica o adapter para atualizar os itens

                // Agenda a atualização da lista depois de um pequeno atraso
                new Handler(Looper.getMainLooper()).postDelayed(new JornadaRunnable(this,0), 500);
            }
        }

        // Cancela a notificação de id 108
        notificationManager.cancel(108);
    }

    /**
     * There are three outcomes. A completed journey hides both cards and shows the restart button.
     * A journey in progress shows only the "how it works" card. With no journey, only the start
     * card is shown. The parameter controls only the congratulations dialog in the completed case.
     */
    public final void updateCardVisibility(boolean parameter) {
        // Verifica se todos os dias da jornada em andamento foram concluídos
        if (progressStore.isJourneyInProgress()) {
            boolean isJornadaConcluida = true;
            // progressStore.primary must hold Integers, because any other element type fails the
            // cast. An empty list leaves the flag true, so it counts as complete.
            for (Object status : (ArrayList) progressStore.primary) {
                if (((Integer) status).intValue() != 2) {
                    isJornadaConcluida = false;
                    break;
                }
            }

            // Se a jornada foi concluída, mostra o botão de reiniciar e oculta os cards
            if (isJornadaConcluida) {
                startCard.setVisibility(View.GONE);  // Oculta o card
                howItWorksCard.setVisibility(View.GONE);  // Oculta o card de como funciona
                restartButton.setVisibility(View.VISIBLE);  // Mostra o botão de reiniciar
                // Exibe o modal se parâmetro for verdadeiro
                if (parameter) {
                    new MaterialAlertDialogBuilder(this)
                            .setTitle(R.string.parab_ns)
                            .setMessage(R.string.voc_conseguiu_voc_chegou_ao_fim_dos_90_dias_da_jornada_da_bateria_mais_sa_davel_inicie_uma_nova_jornada_e_fa_a_sua_bateria_chegar_ainda_mais_longe)
                            .setPositiveButton(R.string.entendi, new DialogDismissListener(11))
                            .setCancelable(false)
                            .show();
                }
                // Returning here stops the in-progress branch below from overriding the completed
                // layout.
                return;
            }
        }

        // This is reached when a journey is in progress but not complete, or when no journey
        // exists.
        if (progressStore.isJourneyInProgress()) {
            // Se a jornada está em andamento, mas não foi concluída, oculta o card
            startCard.setVisibility(View.GONE);  // Oculta o card
            restartButton.setVisibility(View.GONE);  // Oculta o botão de reiniciar
            howItWorksCard.setVisibility(View.VISIBLE);  // Mostra o card de como funciona
        } else {
            // Se não há jornada, mostra o card e oculta o botão de reiniciar
            startCard.setVisibility(View.VISIBLE);  // Mostra o card
            restartButton.setVisibility(View.GONE);  // Oculta o botão de reiniciar
            howItWorksCard.setVisibility(View.GONE);  // Oculta o card de como funciona
        }
    }
    public final void showStartDialog() {
        //Se não é usuário pro, levar para tela de vendas direto
        if(!prefs.getBoolean("premium")){
            startActivity(new Intent(JornadaBateriaActivity.this, VendaActivity_01.class).putExtra("tipo", "jornada"));
            return;
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.iniciar_jornada_2)
                .setMessage(R.string.deseja_iniciar_a_jornada_para_uma_bateria_mais_sa_davel)
                .setPositiveButton(R.string.quero_iniciar_a_jornada, new JornadaDialogClickListener(this,3))
                .setCancelable(false);

        builder.show();
    }

    /**
     * Builds the reward dialog. The progress bar runs from 0 to 100 over 5000 ms at a constant
     * rate, so 2500 ms corresponds to 50. The animator is handed to the show listener, and the
     * dismiss listener receives this activity.
     */
    public final void showPrizeDialog(){
            // Infla a view personalizada
        LayoutInflater inflater = LayoutInflater.from(JornadaBateriaActivity.this);
        // With a null parent, the root layout params from the XML are not applied.
        View dialogView = inflater.inflate(R.layout.modal_premio_inicio_jornada, null);

        // Cria o AlertDialog com a view personalizada
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(JornadaBateriaActivity.this);
            builder.setView(dialogView);
            builder.setCancelable(false); // impede que o usuário clique fora da modal

            final Dialog dialog = builder.create();

            // Obtém referências aos elementos do layout
            LinearLayout loadingLayout = dialogView.findViewById(R.id.loadingLayout);
            ScrollView contentScroll = dialogView.findViewById(R.id.contentLayout);
            ProgressBar progressBar = dialogView.findViewById(R.id.progressBar);
            TextView progressPercentage = dialogView.findViewById(R.id.progressPercentage);
            TextView progressDescription = dialogView.findViewById(R.id.progressDescription);
            ImageView icon_trofeu = dialogView.findViewById(R.id.icon_trofeu);
            MaterialButton btnReceber = dialogView.findViewById(R.id.btn_receber_recompensa);

            // Configura a animação de progresso
            ValueAnimator animator = ValueAnimator.ofInt(0, 100);
            animator.setDuration(5000); // 5 segundos
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ProgressUpdateListener(progressBar, progressPercentage));
            animator.addListener(new RewardAnimatorListener(this,loadingLayout,contentScroll,icon_trofeu,2));

            // Botão para receber recompensa
        btnReceber.setOnClickListener(new DialogActionListener(
            1,
            this,
            dialog       // Para ação de clique no botão "Receber recompensa"
        ));
            // Listeners do dialog
            dialog.setOnShowListener(new DialogShowListener(animator,1));
            dialog.setOnDismissListener(new JornadaDismissListener(this,0));

            dialog.show();
        }

    // Atualiza a lista de itens
    public final void reloadDayItems() {
        dayItems.clear();  // Limpa a lista de itens
        for (int i = 1; i <=  90; i++) {
            if(progressStore.getStatus(i-1) == 1) {
                ((Set) unlockedDays.primary).add(i-1); //adiciona o índice do item desbloqueado
            }
            dayItems.add(new ValueHolder((i-1),getString(R.string.dia) + i, progressStore.getStatus(i-1)));  // Dia com o status salvo
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // Libere o MediaPlayer
        if (mediaPlayer != null) {
            // Release happens before super.onDestroy(), and the field is set to null so a second
            // pass skips it.
            mediaPlayer.release();
            mediaPlayer = null; // Evite referência pendente
        }
        super.onDestroy();
    }

}
