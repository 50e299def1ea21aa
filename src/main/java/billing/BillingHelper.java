package billing;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryPurchasesParams;

import com.android.billingclient.api.Purchase;

import app.support.DispatchingCallback;

import app.listeners.PrefsStore;
import app.listeners.ThemeStateListener;

/**
 * Verifies and acknowledges in-app purchases and stores the premium status.
 */
public final class BillingHelper {


  public boolean checking = false;


  public ThemeStateListener l;
  public BillingClient billingClient;

  public final PrefsStore premiumStore;
  public boolean closed = false;

  /** Initializes a new billing helper object. */
  public BillingHelper(Context context) {

      this.premiumStore = new PrefsStore(context);
  }



  /** Ends the billing connection and disables further operations. */

  public final void disconnect() {
    // endConnection is called only on a ready client. The closed flag and the null reference are
    // set either way.
    if (billingClient != null && billingClient.isReady()) {
      try {
        billingClient.endConnection();
      } catch (Exception e) {
        Log.e("CompraHelper", "Erro ao encerrar BillingClient: " + e.getMessage());
      }
    }
    // From here on, startVerification answers from the stored flag and acknowledgePurchase reports
    // false.
    closed = true;
    billingClient = null;
  }


  /**
   * Confirma (acknowledge) uma compra válida e, em caso de sucesso, marca como premium.
   */
  public final void acknowledgePurchase(Purchase purchase, String skuType, final StateCallback callback) {

    // Only a PURCHASED state can grant premium. PENDING and every other state report false and
    // store nothing.
    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
      if (!purchase.isAcknowledged()) {
        // Compra ainda não foi reconhecida, tentar reconhecer
        final String purchaseToken = purchase.getPurchaseToken();

        // Só faz sentido reconhecer se ainda conectado
        if (billingClient == null || closed) {
          Log.e("CompraHelper", "acknowledgePurchase: BillingClient nulo ou fechado, não será possível.");
          callback.onResult(false);
          return;
        }

        // Sem token, não reconhece
        if (purchaseToken == null) {
          // This check comes after the client check, so with no client a purchase without a token
          // reports false instead of throwing.
          throw new IllegalArgumentException("Purchase token must be set");
        }

        // Constrói parâmetro de reconhecimento de compra
        AcknowledgePurchaseParams ackParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken).build();

        // Chama acknowledge de forma assíncrona
        billingClient.acknowledgePurchase(
            ackParams,
            new DispatchingCallback(this, skuType, callback, 1)
        );

      } else {
        // Já reconhecida => usuário é premium
        Log.i("CompraHelper", "Compra estava acknowledged - usuário é premium.");
        // Stored values are what startVerification falls back on when the client is closed or not
        // ready.
        premiumStore.putBoolean("premium", true);
        premiumStore.putString("tipo_assinatura", skuType);
        callback.onResult(true);
      }
    } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
      // Compra pendente não libera premium ainda
      Log.i("CompraHelper", "Compra pendente, não libera premium ainda.");
      callback.onResult(false);
    } else {
      // Desconhecido
      Log.w("CompraHelper", "Estado de compra desconhecido ou não-purchased: " + purchase.getPurchaseState());
      callback.onResult(false);
    }
  }

  /**
   * Começa a verificar se o usuário tem compra premium.
   * Verifica somente INAPP.
   */
  public final void startVerification(StateCallback l) {
    // A closed or not-ready client still produces an answer, given synchronously from the stored
    // flag, so the caller is always called back.
    if (closed) {
      Log.w("CompraHelper", "startVerification: BillingClient já foi encerrado. Ignorando.");
      // Ainda assim, já pode retornar se temos o flag no SharedPreferences:
      l.onResult(premiumStore.getBoolean("premium"));
      return;
    }

    if (billingClient == null || !billingClient.isReady()) {
      Log.e("CompraHelper", "startVerification: BillingClient não está pronto.");
      // Se não conectado, tentar usar o cache do Prefs como fallback
      l.onResult(premiumStore.getBoolean("premium"));
      return;
    }

    // Construímos os parâmetros para INAPP
      QueryPurchasesParams.Builder builder = QueryPurchasesParams.newBuilder();
      // Only "inapp" purchases are queried here; subscriptions are not checked by this method.
      builder.setProductType("inapp");
      QueryPurchasesParams params = builder.build();

      // Chama a consulta assíncrona para INAPP

      billingClient.queryPurchasesAsync(
              params,
              new query.QueryCallback(
                      1,
                      this, // instância de BillingHelper
                      l          // callback para retornar o resultado (isPremium)
              )
      );
      return;

  }

}
