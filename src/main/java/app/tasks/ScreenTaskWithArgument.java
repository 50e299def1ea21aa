/*
 * Carries one deferred job, stored as a kind plus a target and an argument, and runs it on
 * whichever thread executes the Runnable. Most kinds only change views through the host activity's
 * binding or show a dialog. Kinds 10 and 12 instead count from 0 to 100 with sleeps, post each
 * step through a Handler and end with a follow-up task on the UI thread. Kind 11 draws a view into
 * a cached PNG and offers it to other apps, kind 13 reads subscription prices to choose between
 * trial and purchase, and kinds 15 and 16 start a purchase acknowledgement.
 */
package app.tasks;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.ProductDetails;
import reports.IncidentReport;


import com.melbenia.batterytemperature.JornadaBateriaActivity;
import com.melbenia.batterytemperature.ListaIncidentesActivity;
import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.MonitorTemperaturaActivity;
import com.melbenia.batterytemperature.R;
import com.melbenia.batterytemperature.StartMonitoramentoGratisActivity;
import com.melbenia.batterytemperature.VendaPremiumActivity;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_02;

import app.text.StringUtils;




import com.google.android.material.dialog.MaterialAlertDialogBuilder;







import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;



import progress.ProgressUpdate;






import app.vendas.BillingCallbacks;
import app.vendas.VendaDialogListener;



import app.listeners.DayViewHolder;
import app.listeners.JourneyAdapter;
import app.listeners.MainActivityTask;
import app.listeners.PremiumExitListener;
import app.listeners.ValueHolder;
import app.incidents.IncidentHelper;

/**
 * Runnable whose field kind selects the task; target and argument are cast to types that depend
 * on kind, so a mismatched pair throws ClassCastException.
 */
public final class ScreenTaskWithArgument implements Runnable {
    /**
     * Only 6 through 16 match a case; any other value makes run return with no effect.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ScreenTaskWithArgument(int kind,Object target,Object argument){
        this.kind=kind;
        this.target=target;
        this.argument=argument;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 6: {
                IncidentHelper owner=(IncidentHelper)target;
                // The helper's host is cast to ListaIncidentesActivity, so this kind only works
                // when that screen owns the helper.
                IncidentReport report = (IncidentReport) argument;
                ((ListaIncidentesActivity)owner.host).onIncidentReport(report);
                return;
            }
            case 7: {
                DayViewHolder holder = (DayViewHolder)target;
                ValueHolder dayContainer = (ValueHolder) argument;
                JourneyAdapter adapter = holder.adapter;
                ((JornadaBateriaActivity)adapter.context).progressStore.setStatus(dayContainer.code, 2);
                // Status 2 was just saved in the progress store under the day's code; writing the
                // same value into the holder keeps the shown row in step, and the whole list is
                // redrawn rather than one item.
                dayContainer.value = 2;
                adapter.notifyDataSetChanged();
                return;
            }
            case 8: {
                MainActivity activity = (MainActivity) target;
                @SuppressWarnings("all") androidx.appcompat.app.AlertDialog alertaPermissoes = (androidx.appcompat.app.AlertDialog) argument;

                // Shows the promotion card and divider before closing the dialog; a null or
                // already hidden dialog is left alone.
                activity.binding.promoCard.setVisibility(View.VISIBLE);
                activity.binding.promoDivider.setVisibility(View.VISIBLE);

                if (alertaPermissoes != null && alertaPermissoes.isShowing()) {
                    alertaPermissoes.dismiss();
                }
                return;
            }
            case 9: {
                MainActivity activity=(MainActivity)target;
                // Only the four state strings below change views; any other string leaves the
                // layout as it is, and a null string throws NullPointerException in the string
                // switch.
                String estado = (String) argument;

                int i=MainActivity.ZERO_VALUE;
                activity.getClass();
                switch(estado){
                    // Recording state: the recording layout, its indicator and the finish layout
                    // are shown, the item and pending layouts are hidden, and content is shown in
                    // place of the loading layout.
                    case "gravando": {
                        activity.binding.recordingLayout.setVisibility(View.VISIBLE);
                        activity.binding.recordIndicator.setVisibility(View.VISIBLE);
                        activity.binding.finishLayout.setVisibility(View.VISIBLE);
                        activity.binding.itemsLayout.setVisibility(View.GONE);
                        activity.binding.pendingLayout.setVisibility(View.GONE);
                        activity.binding.contentLayout.setVisibility(View.VISIBLE);
                        activity.binding.loadingLayout.setVisibility(View.GONE);
                        break;
                    }
                    // Pending state differs from recording only in showing the pending layout
                    // instead of the recording layout and indicator.
                    case "pendente_conclusao":{
                        activity.binding.pendingLayout.setVisibility(View.VISIBLE);
                        activity.binding.finishLayout.setVisibility(View.VISIBLE);
                        activity.binding.itemsLayout.setVisibility(View.GONE);
                        activity.binding.recordingLayout.setVisibility(View.GONE);
                        activity.binding.recordIndicator.setVisibility(View.GONE);
                        activity.binding.contentLayout.setVisibility(View.VISIBLE);
                        activity.binding.loadingLayout.setVisibility(View.GONE);
                        break;
                    }
                    // Item state hides both the finish and pending areas and shows only the item
                    // layout inside the content.
                    case "itens":{
                        activity.binding.finishLayout.setVisibility(View.GONE);
                        activity.binding.itemsLayout.setVisibility(View.VISIBLE);
                        activity.binding.pendingLayout.setVisibility(View.GONE);
                        activity.binding.recordingLayout.setVisibility(View.GONE);
                        activity.binding.recordIndicator.setVisibility(View.GONE);
                        activity.binding.contentLayout.setVisibility(View.VISIBLE);
                        activity.binding.loadingLayout.setVisibility(View.GONE);
                        break;
                    }
                    // Loading touches only the loading and content layouts, so the inner layouts
                    // keep whatever the previous state left for when content returns.
                    case "loading":{
                        activity.binding.loadingLayout.setVisibility(View.VISIBLE);
                        activity.binding.contentLayout.setVisibility(View.GONE);
                        break;
                    }
                }

                return;
            }
            case 10: {
                MainActivity mainActivity=(MainActivity)target;
                Handler mainThreadHandler=(Handler) argument;
                // Sleeps on the calling thread, so this kind belongs off the main thread; 101
                // steps (0 to 100) reach the UI only through the handler as ProgressUpdate with
                // code 1. With shortDelayMs 20 and longDelayMs 500 the loop sleeps 100 × 20 + 500
                // = 2500 ms.
                int progress = 0;
                while (progress <= 100) {
                    // Checked before every step, so after destruction at most one more sleep
                    // passes before the loop ends, and no final task is scheduled.
                    if (mainActivity.activityDestroyed) {
                        return;
                    }

                    final int currentProgress = progress;
                    mainThreadHandler.post(new ProgressUpdate(currentProgress, 1, mainActivity));

                    try {
                        Thread.sleep(progress == 100 ? mainActivity.longDelayMs : mainActivity.shortDelayMs);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    progress++;
                }

                if(!mainActivity.activityDestroyed){
                    // The follow-up MainActivityTask of kind 5 runs on the UI thread only if the
                    // activity survived the whole count.
                    mainActivity.runOnUiThread(new MainActivityTask(mainActivity, 5));
                }
                return;
            }
            case 11: {
                MonitorTemperaturaActivity activity4=(MonitorTemperaturaActivity)target;
                @SuppressWarnings("all") androidx.appcompat.app.AlertDialog carregando = (androidx.appcompat.app.AlertDialog) argument;
                View v = activity4.binding.reportView;

                // When the report view is null the image and sharing steps are skipped, but the
                // sections are still restored below; otherwise the bitmap takes the view's
                // measured size, so a view with zero measured width or height makes createBitmap
                // throw IllegalArgumentException.
                if (v != null) {
                    //Define o tamanho da imagem em pixels de acordo com o tamanho da view
                    Bitmap bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    //Desenha a view no bitmap
                    Canvas canvas = new Canvas(bitmap);
                    v.draw(canvas);

                    // Stays false when the image could not be written, so nothing is shared.
                    boolean gravada = false;
                    if(bitmap!=null){
                        //Cria um diretório "images" dentro do diretório de cache da app
                        try {
                            // The mkdirs result is ignored; an existing folder is fine, and a
                            // failure to open or close the file surfaces as IOException in the
                            // catch below.
                            File file = new File(activity4.getCacheDir(), "images");
                            file.mkdirs();
                            //Cria um novo arquivo png chamado image, dentro do diretório "images"
                            FileOutputStream fOut = new FileOutputStream(file + "/image.png");
                            //Arquivo de saída de dados
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                            // compress ignores the quality 100 for lossless PNG; closing here
                            // flushes the file before it is shared.
                            fOut.close();
                            gravada = true;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (gravada) {

                        // Rebuilds the same cache/images/image.png path for sharing; getUriForFile
                        // needs a provider declared with the authority package name plus .provider
                        // and a root covering this file, or it throws IllegalArgumentException.
                        File imagePath = new File(activity4.getCacheDir(), "images/image.png");
                        String canonicalPath;
                        try{
                            canonicalPath=imagePath.getCanonicalPath();
                        }
                        catch(IOException e){
                            // A canonical-path failure escapes run as IllegalArgumentException, so
                            // neither the chooser nor the section restore below happens.
                            throw new IllegalArgumentException("Failed to resolve canonical path for " + imagePath);
                        }

                        // FileProvider picks the longest configured root that contains the file, so a nested
                        // root such as cache/images wins over cache.

                        Uri imgUri=FileProvider.getUriForFile(activity4,activity4.getPackageName() + ".provider",imagePath);
                        System.out.println("uri: "+imgUri.toString());

                        // ACTION_SEND with a generic image type, the content URI as the stream and
                        // a text extra built from the package name.
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM, imgUri);
                        intent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id="+activity4.getPackageName());

                        Intent startChooser =Intent.createChooser(intent, activity4.getString(R.string.compartilhar_com));
                        // Resolves the inner send intent, not the chooser, so permission goes to
                        // the apps that match the send itself.
                        List<ResolveInfo> resInfoList=activity4.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        // Each app that can take the image gets access to the content URI,
                        // otherwise it cannot open the image.
                        for (ResolveInfo resolveInfo: resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            // Read and write are both granted, and each grant is made per package.
                            activity4.grantUriPermission(packageName, imgUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION|Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }


                        // The chooser starts only after all grants are in place.
                        activity4.startActivity(startChooser);
                    }
                }

                // Runs whether or not the image was shared, showing the hidden sections again and closing the
                // loading dialog.
                activity4.binding.firstSection.setVisibility(View.VISIBLE);
                activity4.binding.secondSection.setVisibility(View.VISIBLE);

                activity4.binding.scrollView.setVerticalScrollBarEnabled(true);
                if((carregando!=null)&&carregando.isShowing())carregando.dismiss();
                return;
            }
            case 12: {
                StartMonitoramentoGratisActivity activity5=(StartMonitoramentoGratisActivity)target;
                Handler mainHandler = (Handler) argument;
                // Same counting scheme as kind 10 with fixed sleeps: 100 steps at 100 ms plus 200
                // ms after step 100, about 10,200 ms in all, posted as ProgressUpdate with code 3.
                int progress2 = 0;
                while (progress2 <= 100) {
                    if (activity5.activityDestroyed) {
                        // Se a activity foi destruída, sai do loop e encerra a thread
                        return;
                    }

                    final int finalProgress = progress2;
                    mainHandler.post(new ProgressUpdate(finalProgress, 3, activity5));

                    try {
                        if (progress2 == 100) {
                            Thread.sleep(200);
                        } else {
                            Thread.sleep(100);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    progress2++;
                }

                // Só continua se a activity ainda estiver ativa
                if (!activity5.activityDestroyed) {
                    // Hands off to ScreenTask kind 11 on the UI thread once the count has
                    // finished.
                    activity5.runOnUiThread(new ScreenTask(activity5, 11));
                }

                return;
            }
            case 13: {
                VendaPremiumActivity activity6 = (VendaPremiumActivity)target;
                List<ProductDetails> productDetails = (List<ProductDetails>) argument;
                int flags=VendaPremiumActivity.NO_FLAGS;
                activity6.getClass();

                // Default price texts, kept when the list is null or empty, when the first product
                // has no offers, or when reading fails before an assignment.
                String precoPrimeiraFase = "U$ 0,99";
                String precoDezenasDeAssinatura = "U$ 0,99";

                if (productDetails != null) {
                    try {
                        // Only the first product and its first offer are read; other products and
                        // offers are ignored.
                        if (!productDetails.isEmpty() && productDetails.get(0).getSubscriptionOfferDetails() != null && !productDetails.get(0).getSubscriptionOfferDetails().isEmpty()) {
                            // Fases de preço da primeira oferta
                            List<ProductDetails.PricingPhase> precoInfoList = productDetails.get(0).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList();

                            // With two or more phases, index 1 is the recurring price and index 0
                            // the first phase; with one phase both take it; later phases are
                            // ignored. With phases R$ 0,00 and R$ 9,90 the first phase is R$ 0,00
                            // and the recurring price is R$ 9,90.
                            if(precoInfoList.size() > 1){
                                precoDezenasDeAssinatura = precoInfoList.get(1).getFormattedPrice();
                            } else if (!precoInfoList.isEmpty()) {
                                precoDezenasDeAssinatura = precoInfoList.get(0).getFormattedPrice();
                            }
                            if(!precoInfoList.isEmpty()){
                                precoPrimeiraFase = precoInfoList.get(0).getFormattedPrice();
                            }
                        }
                    } catch (Exception e6) {
                        // Any failure is logged; values assigned before it stay, and the rest keep
                        // their defaults.
                        Log.e("SubscriptionError", "Erro ao recuperar o preço da assinatura", e6);
                    }
                }

                // The first phase counts as paid when it holds any digit 1 to 9: R$ 0,00 has none
                // and gives false, text without digits gives false, and the default U$ 0,99 gives
                // true.
                boolean temValorVálido = false;

                try {
                    for (char c : precoPrimeiraFase.toCharArray()) {
                        if (Character.isDigit(c) && c != '0') {
                            temValorVálido = true;
                            break; // Satisfeito, não precisa continuar a verificar
                        }
                    }
                } catch (Exception e6) {
                    e6.printStackTrace();
                    temValorVálido = false; // Garante "false" em caso de erro
                }

                if (temValorVálido) {
                    // Se foi encontrado pelo menos um dígito diferente de '0' no preço da primeira fase:
                    activity6.binding.freeTrialOption.setVisibility(View.GONE); // Esconde a opção de teste grátis
                    // Paid first phase: the trial option is hidden and the buy option is shown
                    // with the start-protection label.
                    activity6.binding.buyOption.setVisibility(View.VISIBLE); // Mostra o botão de compra
                    activity6.binding.buyButton.setText(R.string.iniciar_prote_o_da_bateria);
                } else {
                    // Se o preco for inválido (vazio, ou contém apenas '0's):
                    activity6.binding.freeTrialOption.setVisibility(View.VISIBLE); // Mostra o teste grátis
                    activity6.binding.buyOption.setVisibility(View.GONE); // Esconde o botão de compra
                    // loaded is set only in this trial branch, never when the buy option is shown.
                    activity6.loaded=true;

                    activity6.binding.buyButton.setText(activity6.getString(R.string.iniciar_teste_gr_tis_novo));
                }

                // Both price texts use the recurring price, not the first phase, so the trial
                // button quotes what is charged after the first phase.
                String preco_final=precoDezenasDeAssinatura;
                // The price sits between two resource strings in the trial text.
                activity6.binding.trialPriceText.setText(activity6.getString(R.string.btn_teste_gratis_p1)+preco_final+activity6.getString(R.string.btn_teste_gratis_p2));
                activity6.binding.priceText.setText(preco_final);

                return;
            }
            case 14: {
                VendaPremiumActivity activity7=(VendaPremiumActivity) target;
                // compra and recuperacao choose the message; any other type gives an empty
                // message, and a null type throws NullPointerException at equals.
                String tipo = (String) argument;
                int flags=VendaPremiumActivity.NO_FLAGS;
                activity7.getClass();

                String msg_dialogo="";
                if(tipo.equals("compra")){
                    msg_dialogo=activity7.getString(R.string.parabens_voce_agora_premium);
                }else if(tipo.equals("recuperacao")){
                    msg_dialogo=activity7.getString(R.string.compra_premium_recuperada_com_sucesso);
                }
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(activity7,0);
                alertDialogBuilder.setTitle(R.string.sucesso_title);
                alertDialogBuilder.setMessage(msg_dialogo);
                // Non-cancelable, so back presses and outside taps do not close it, and closing
                // goes through the positive button's PremiumExitListener of kind 1.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton(R.string.entendi_alerta, new PremiumExitListener(activity7,1));
                alertDialogBuilder.show();
                return;
            }
            case 15: {
                VendaActivity_01 activity8=(VendaActivity_01)target;
                AcknowledgePurchaseParams billingResult = (AcknowledgePurchaseParams) argument;

                // Skips the acknowledgement when the screen has no binding or is finishing or
                // destroyed; the argument holds the AcknowledgePurchaseParams.
                if (activity8.binding == null || activity8.isFinishing() || activity8.isDestroyed()) {
                    return;
                }

                // The billing client reports the outcome to VendaDialogListener kind 6.
                activity8.billingClient.acknowledgePurchase(billingResult, new VendaDialogListener(activity8,6));
                return;
            }
            case 16: {
                VendaActivity_02 activity9=(VendaActivity_02)target;
                AcknowledgePurchaseParams billingResult2 = (AcknowledgePurchaseParams) argument;

                // Same guard and acknowledgement as kind 15, for VendaActivity_02, with
                // BillingCallbacks kind 5 as the listener.
                if (activity9.binding == null || activity9.isFinishing() || activity9.isDestroyed()) {
                    return;
                }
                activity9.billingClient.acknowledgePurchase(billingResult2, new BillingCallbacks(activity9,5));
                return;
            }
        }
    }
}
