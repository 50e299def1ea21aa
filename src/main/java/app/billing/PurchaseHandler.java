/*
 * Serves as one multi-purpose object whose behaviour is chosen by the int kind, with two untyped
 * slots, primary and secondary, that each role casts to what it needs. Built from a Context with
 * any kind but 12, it keeps a 90-slot list of day statuses (0, 1 or 2) in primary and persists it
 * through the PrefsStore in secondary under "DAY_STATUSES". Each change is written back at once.
 * As a BillingClientStateListener it reacts to Play Billing setup and disconnection for three
 * callers: kind 5 drives VendaActivity_01, kind 3 drives a BillingHelper with an ActivityHolder,
 * and every other kind drives VendaActivity_02. With kind 24, addEntry and toString build a
 * brace-wrapped list of name=value text.
 */
package app.billing;

import app.text.StringUtils;

import app.util.AppUtils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;



import holders.ActivityHolder;



import com.melbenia.batterytemperature.JornadaBateriaActivity;
import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_02;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import billing.BillingHelper;

import com.android.billingclient.api.BillingClient;

import app.support.DispatchingCallback;





import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;




import app.listeners.PrefsStore;
import app.listeners.ThemeStateListener;




import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;

public final class PurchaseHandler implements BillingClientStateListener {
    /**
     * Selects the branch in the constructor, in both billing callbacks and in toString, so the
     * same kind must be used for the whole life of the object.
     */
    public int kind;
    /**
     * Holds the day-status ArrayList, a Context (kind 12), a Runnable for the sales screens, an
     * ActivityHolder (kind 3), a HashSet (kind 4) or the entry list (kind 24); every method casts
     * it without checking.
     */
    public Object primary;
    /**
     * Holds a PrefsStore, a sales activity, a BillingHelper or the activity for the journey
     * screen, matching the kind set alongside it.
     */
    public Object secondary;
    public static PurchaseHandler instance;
    /**
     * Kinds 5 and 6: the sales screen, the same object as secondary, under the name the product
     * callbacks read.
     */
    public Object activity;


    /**
     * The parameter order is (kind, secondary, primary), unlike the next constructor's (primary,
     * secondary, kind); swapping them puts values in the wrong slots. Only this constructor also
     * sets activity.
     */
    public PurchaseHandler(int kind, Object secondary, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
        this.activity = secondary;
    }

    public PurchaseHandler(Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }


    /**
     * Kind 4 gets an empty HashSet as primary, so the day-status methods, which cast primary to
     * ArrayList, cannot be used on this instance.
     */
    public PurchaseHandler(JornadaBateriaActivity activity) {
        this.kind = 4;
        this.secondary = activity;
        this.primary = new HashSet<>();
    }

    /**
     * The variant argument is ignored; the result is the same as the one-argument constructor.
     */
    public PurchaseHandler(JornadaBateriaActivity activity, int variant) {
        this(activity);
    }

    /**
     * Kind 12 keeps the Context and leaves secondary null (what read them is in plumbing/).
     * Every other kind loads the 90-entry day-status list. A stored list of any
     * other length is replaced by 90 zeros and saved at once, so indices 0 to 89 are valid from
     * here on.
     */
    public PurchaseHandler(Context context, int kind) {
        this.kind = kind;

        switch (kind) {
            case 12:
                this.secondary = null;
                this.primary = context;
                break;
            default:
                // secondary must be assigned before the size check below, because saveStatuses
                // writes through it.
                this.secondary = new PrefsStore(context.getApplicationContext());
                ArrayList statuses = ((PrefsStore) this.secondary).getIntegerList("DAY_STATUSES");
                this.primary = statuses;
                // For example, a stored list of 30 entries is thrown away whole: the earlier 30
                // values are lost and 90 zeros are saved in their place.
                if (statuses.size() != 90) {
                    this.primary = new ArrayList<>();
                    for (int i = 0; i < 90; i++) {
                        ((ArrayList<Integer>) this.primary).add(0);
                    }
                    this.saveStatuses();
                }
                break;
        }
    }

    /**
     * Adds one element made from the name, "=" and String.valueOf of the entry, joined by
     * StringUtils.concat; a null entry becomes the text "null". toString kind 24 reads these
     * elements back as Strings.
     */
    public void addEntry(Object newEntry, String name) {
        String stringBuilder = StringUtils.concat(name, "=", String.valueOf(newEntry));
        ((List)this.primary).add(stringBuilder);
    }

    /**
     * Needs the 90-entry ArrayList and PrefsStore set up by the Context constructor. Besides
     * zeroing every slot, it clears the two stored event values, and saves the list last, so one
     * write covers all 90 changes.
     */
    public void resetStatuses() {
        for (int i = 0; i < 90; i++) {
            ((ArrayList<Integer>)this.primary).set(i, 0);
        }
        ((PrefsStore)this.secondary).putLong2("KEY_LAST_CORRECT_CONNECT_EVENT", 0L);
        ((PrefsStore)this.secondary).putLongList("KEY_BATTERY_ZERO_EVENT_TIMESTAMPS", new ArrayList<>());
        this.saveStatuses();
    }

    /**
     * Only valid when secondary is a PrefsStore, which means the Context constructor with a kind
     * other than 12.
     */
    public boolean isJourneyInProgress() {
        // reutiliza a flag do PrefsStore
        return ((PrefsStore)secondary).getBoolean("KEY_ANDAMENTO_JORNADA");
    }

    public void setStatus(int index, int value) {
        // An index outside 0 to 89 is ignored silently and nothing is saved; a valid index
        // rewrites the whole list in storage.
        if (index >= 0 && index < 90) {
            ((ArrayList<Integer>)this.primary).set(index, value);
            this.saveStatuses();
        }
    }

    public int getStatus(int index) {
        // Out-of-range reads give 0, the same value as an untouched day, so the caller cannot tell
        // the two apart.
        if (index >= 0 && index < 90) {
            return ((ArrayList<Integer>)this.primary).get(index);
        } else {
            return 0;
        }
    }
    public int getSuccessPercent() {
        // só calcula se a jornada estiver em andamento
        if (!isJourneyInProgress()) {
            // A stopped journey always reports 0%, even if claimed days remain in the list.
            return 0;
        }
        int successCount = 0;
        for (Integer status : (ArrayList<Integer>) this.primary) {
            if (status == 2) {
                successCount++;
            }
        }
        // arredonda para o inteiro mais próximo
        return Math.round((successCount / (float) 90) * 100f);
    }

    /**
     * With statuses [2, 2, 1, 0, ...] it returns 2, and with [2, 2, 0, ...] it returns 1. A result
     * of 0 can mean either that only slot 0 matches or that nothing matches, because the all-zero
     * case also falls through to 0.
     */
    public int findLatestStatusIndex() {
        // 1) Primeira condição: buscar de trás pra frente o primeiro status == 1
        for (int i = 89; i >= 0; i--) {
            if (((ArrayList<Integer>)this.primary).get(i) == 1) {
                return i;
            }
        }
        // 2) Segunda condição: nenhum status == 1 → buscar de trás pra frente o primeiro status == 2
        for (int i = 89; i >= 0; i--) {
            if (((ArrayList<Integer>)this.primary).get(i) == 2) {
                return i;
            }
        }
        // 3) Terceira condição: nenhum status seja 1 nem 2 → retorna o índice 0
        return 0;
    }

    /**
     * Days of the journey reached so far: every day already unlocked (1) or claimed (2). The
     * service unlocks at most one day per calendar day, so this counts the journey's days.
     */
    public int getElapsedDays() {
        int elapsed = 0;
        for (Integer status : (ArrayList<Integer>) this.primary) {
            // Any non-zero value counts, so a value other than 1 or 2 written through setStatus
            // also adds to the total.
            if (status != 0) {
                elapsed++;
            }
        }
        return elapsed;
    }

    // Métodos utilitários de retomada
    public void saveStatuses() {
        ((PrefsStore)this.secondary).putIntegerList("DAY_STATUSES", (ArrayList<Integer>) this.primary);
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        switch (this.kind) {
            case 5:
                Log.i("MyLog - VendaActivity 01", "billing setup finished");
                System.out.println("debug venda01: billing service finished: " + billingResult.getResponseCode());

                // Response code 0 is the billing OK code. Purchases are queried before product
                // details are requested.
                if (billingResult.getResponseCode() == 0) {

                    ((VendaActivity_01) this.secondary).queryPurchases();


                    List subsProducts = new ArrayList();
                    List inappProducts = new ArrayList();

                    // prepare list of subscription products
                    try {
                        System.out.println("debug venda01: Building subscription product list");
                        QueryProductDetailsParams.Product.Builder annualProduct = QueryProductDetailsParams.Product.newBuilder();
                        annualProduct.setProductId(((VendaActivity_01) this.secondary).annualSku);
                        annualProduct.setProductType("subs");
                        subsProducts.add(annualProduct.build());

                        QueryProductDetailsParams.Product.Builder annualTrialProduct = QueryProductDetailsParams.Product.newBuilder();
                        annualTrialProduct.setProductId(((VendaActivity_01) this.secondary).annualTrialSku);
                        annualTrialProduct.setProductType("subs");
                        subsProducts.add(annualTrialProduct.build());

                        QueryProductDetailsParams.Product.Builder weeklyProduct = QueryProductDetailsParams.Product.newBuilder();
                        weeklyProduct.setProductId(((VendaActivity_01) this.secondary).weeklySku);
                        weeklyProduct.setProductType("subs");
                        subsProducts.add(weeklyProduct.build());

                        QueryProductDetailsParams.Product.Builder weeklyTrialProduct = QueryProductDetailsParams.Product.newBuilder();
                        weeklyTrialProduct.setProductId(((VendaActivity_01) this.secondary).weeklyTrialSku);
                        weeklyTrialProduct.setProductType("subs");
                        subsProducts.add(weeklyTrialProduct.build());

                    } catch (Exception e) {
                        System.out.println("debug venda01: exceptions while building subsProducts: " + e.getMessage());
                    }

                    QueryProductDetailsParams.Builder subsQueryParams = QueryProductDetailsParams.newBuilder();
                    subsQueryParams.setProductList(subsProducts);
                    QueryProductDetailsParams subsParams = subsQueryParams.build();

                    // The in-app products are built outside the try, so an exception here escapes
                    // onBillingSetupFinished instead of being logged.
                    QueryProductDetailsParams.Product.Builder lifetimeProduct = QueryProductDetailsParams.Product.newBuilder();
                    lifetimeProduct.setProductId(((VendaActivity_01) this.secondary).lifetimeSku);
                    lifetimeProduct.setProductType("inapp");
                    inappProducts.add(lifetimeProduct.build());

                    QueryProductDetailsParams.Product.Builder lifetimeFullProduct = QueryProductDetailsParams.Product.newBuilder();
                    lifetimeFullProduct.setProductId(((VendaActivity_01) this.secondary).lifetimeFullSku);
                    lifetimeFullProduct.setProductType("inapp");
                    inappProducts.add(lifetimeFullProduct.build());

                    QueryProductDetailsParams.Builder inAppQueryParams = QueryProductDetailsParams.newBuilder();
                    inAppQueryParams.setProductList(inappProducts);
                    QueryProductDetailsParams inappParams = inAppQueryParams.build();


                    System.out.println("debug venda01: Subscription query params built successfully");


                    BillingClient billingClient = ((VendaActivity_01) this.secondary).billingClient;
                    Object callback = this.primary;
                    // Only the subscription query starts here. The in-app params and primary,
                    // which must be a Runnable for kind 5, are handed to DispatchingCallback with
                    // code 3, which receives the subscription result.
                    billingClient.queryProductDetailsAsync(subsParams, new DispatchingCallback(this, inappParams, (Runnable) callback, 3));
                } else {
                    System.out.println("debug venda01: BillingClient.BillingResponseCode.NOK");
                    // On a failed setup no product query is made; the event is logged and the
                    // loading indicator is hidden.
                    AppUtils.logEvent(((VendaActivity_01) this.secondary), "NOK_onBillingSetupFinished");

                    ((VendaActivity_01) this.secondary).hideLoading();
                }
                break;

            case 3:
                // A closed BillingHelper ignores the setup result completely, success or failure.
                if (!((BillingHelper)this.secondary).closed) {
                    if (billingResult.getResponseCode() == 0) {
                        Log.i("CompraHelper", "Billing service conectado com sucesso.");
                        ActivityHolder holder = (ActivityHolder) this.primary;
                        // Verification starts on the MainActivity held by the ActivityHolder, with
                        // a ThemeStateListener wrapping that same holder; a null holder skips
                        // verification with no log.
                        if (holder != null) {
                            ((MainActivity)holder.activity).purchaseHelper.startVerification(new ThemeStateListener(holder));
                        }
                    } else {
                        Log.e("CompraHelper", "BillingSetupFinished falhou: " + billingResult.getDebugMessage());
                    }
                }
                return;

            // Any kind other than 3 or 5 ends up here and casts secondary to VendaActivity_02, so
            // that screen must be in secondary. The log text repeats the venda01 wording.
            default:
                Log.i("MyLog - VendaActivity 01", "billing setup finished");
                System.out.println("debug venda01: billing service finished: " + billingResult.getResponseCode());

                if (billingResult.getResponseCode() == 0) {

                    ((VendaActivity_02) this.secondary).queryPurchases();


                    List subsProducts = new ArrayList();
                    List inappProducts = new ArrayList();

                    // prepare list of subscription products
                    try {
                        System.out.println("debug venda01: Building subscription product list");
                        QueryProductDetailsParams.Product.Builder annualProduct = QueryProductDetailsParams.Product.newBuilder();
                        // This screen asks for three subscriptions and one in-app product,
                        // compared with four and two for kind 5.
                        annualProduct.setProductId(((VendaActivity_02) this.secondary).idAnual);
                        annualProduct.setProductType("subs");
                        subsProducts.add(annualProduct.build());

                        QueryProductDetailsParams.Product.Builder weeklyProduct = QueryProductDetailsParams.Product.newBuilder();
                        weeklyProduct.setProductId(((VendaActivity_02) this.secondary).idSemanal);
                        weeklyProduct.setProductType("subs");
                        subsProducts.add(weeklyProduct.build());

                        QueryProductDetailsParams.Product.Builder weeklyTrialProduct = QueryProductDetailsParams.Product.newBuilder();
                        weeklyTrialProduct.setProductId(((VendaActivity_02) this.secondary).idSemanalTrial);
                        weeklyTrialProduct.setProductType("subs");
                        subsProducts.add(weeklyTrialProduct.build());

                    } catch (Exception e) {
                        System.out.println("debug venda01: exceptions while building subsProducts: " + e.getMessage());

                    }

                    QueryProductDetailsParams.Builder subsQueryParams = QueryProductDetailsParams.newBuilder();
                    subsQueryParams.setProductList(subsProducts);
                    QueryProductDetailsParams subsParams = subsQueryParams.build();

                    QueryProductDetailsParams.Product.Builder lifetimeProduct = QueryProductDetailsParams.Product.newBuilder();
                    lifetimeProduct.setProductId(((VendaActivity_02) this.secondary).idVitalicio);
                    lifetimeProduct.setProductType("inapp");
                    inappProducts.add(lifetimeProduct.build());

                    QueryProductDetailsParams.Builder inAppQueryParams = QueryProductDetailsParams.newBuilder();
                    inAppQueryParams.setProductList(inappProducts);
                    QueryProductDetailsParams inappParams = inAppQueryParams.build();
                    System.out.println("debug venda01: Subscription query params built successfully");


                    BillingClient billingClient = ((VendaActivity_02) this.secondary).billingClient;
                    Object callback = this.primary;
                    // This works like kind 5, but DispatchingCallback gets code 4 so that the
                    // VendaActivity_02 path is used.
                    billingClient.queryProductDetailsAsync(subsParams, new DispatchingCallback(this, inappParams, (Runnable) callback, 4));
                } else {
                    System.out.println("debug venda01: BillingClient.BillingResponseCode.NOK");
                    AppUtils.logEvent(((VendaActivity_02) this.secondary), "NOK_onBillingSetupFinished");

                    ((VendaActivity_02) this.secondary).onProductsUnavailable();
                }
                break;

        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // No branch reconnects; each one only logs, and kind 3 returns early with its own tag.
        switch (this.kind) {

            case 3:
                Log.i("CompraHelper", "Billing service disconnected.");

                return;

            case 5:
                Log.i("MyLog - VendaActivity 01", "billing service disconnected");
                System.out.println("debug venda01: billing service disconnected");

                break;

            default:
                Log.i("MyLog - VendaActivity 01", "billing service disconnected");
                System.out.println("debug venda01: billing service disconnected");

                break;

        }
    }

    @Override
    public String toString() {
        switch (this.kind) {

            case 24:
                // The capacity of 100 is only an initial size; longer output grows the builder.
                StringBuilder sb = new StringBuilder(100);
                // secondary must be non-null for kind 24, because its class's simple name becomes
                // the prefix.
                sb.append(this.secondary.getClass().getSimpleName());
                sb.append('{');
                int size = ((List)this.primary).size();

                for(int i = 0; i < size; ++i) {
                    // Every element must be a String; addEntry guarantees this. For example,
                    // entries "a=x" and "b=3" on a secondary of class Foo give "Foo{a=x, b=3}",
                    // and an empty list gives "Foo{}".
                    sb.append((String)((List)this.primary).get(i));
                    // The separator goes only between elements, so there is no trailing ", "
                    // before the closing brace.
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }

                sb.append('}');
                return sb.toString();

            default:
                // Every kind except 24 falls back to Object's default text.
                return super.toString();
        }
    }

}
