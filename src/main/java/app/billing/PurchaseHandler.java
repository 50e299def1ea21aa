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

import messaging.MessengerClient;
import messaging.MessengerCompat;
import messaging.ResultExecutor;
import messaging.TaskExecutor;

import availability.ApiAvailability;
import availability.PlayServicesAvailability;

import holders.ActivityHolder;

import web.WebCallback;

import adlogging.AdLogger;

import com.melbenia.batterytemperature.JornadaBateriaActivity;
import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_02;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.common.api.g_2;
import com.google.android.gms.common.api.internal.t_2;
import com.google.android.gms.common.internal.f_2;
import com.google.android.gms.internal.ads.zzaqg;
import com.google.android.gms.internal.ads.zzaql;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.internal.measurement.zzdp;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import billing.BillingHelper;

import billingparams.QueryBuilder;

import app.support.DispatchingCallback;

import collection.ConcurrentCache;

import factories.LifecycleObserver;

import fidocallbacks.TaskCallback;

import fidorequests.RequestKey;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import keys.ClassTripleKey;

import observers.ResultObserver;
import observers.SignalObserver;

import parcels.ParcelHolder;

import app.listeners.PrefsStore;
import app.listeners.ThemeStateListener;

import t4.i_2;

import transport.ConnectionConfig;
import transport.ConnectionFactory;

import measurement.AppMeasurementImpl;
import measurement.AppMeasurementService;
import measurement.DelayedRunnable;
import measurement.EventCallback;
import measurement.FeatureFlags;
import measurement.ForegroundTracker;
import measurement.LogMessage;
import measurement.LoggerFactory;
import measurement.TriggerRequest;
import measurement.UploadTask;

import y2.BillingListener;
import y2.ProductQuery;
import y2.QueryParams;
import y2.d_2;
import y2.j_2;

/**
 * A single type whose state depends on kind: each constructor stores different types in primary
 * and secondary, and each method casts them for one kind only. Calling a method meant for another
 * kind throws ClassCastException.
 */
public final class PurchaseHandler implements BillingListener, LifecycleObserver, zzaqg, ResultObserver, SignalObserver, Continuation, t_2, EventCallback {
    public int kind;
    public Object primary;
    public Object secondary;
    public static PurchaseHandler instance;

    public PurchaseHandler() {
        PlayServicesAvailability availability = PlayServicesAvailability.INSTANCE;
        this.kind = 25;
        this.primary = new SparseIntArray();
        this.secondary = availability;
    }

    /**
     * This constructor and the next take the same parameter types in a different order, so the
     * argument order at the call site decides which object lands in primary.
     */
    public PurchaseHandler(int kind, Object secondary, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    public PurchaseHandler(Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }


    public PurchaseHandler(JornadaBateriaActivity activity) {
        this.kind = 4;
        this.secondary = activity;
        this.primary = new HashSet<>();
    }

    public PurchaseHandler(JornadaBateriaActivity activity, int variant) {
        this(activity);
    }


    /**
     * Kinds 7 to 11 and 23 leave both fields null. Kind 14 sets only secondary. Kind 1 sets up the
     * key list and the key-to-entries map for registerKey and findAssignableTypes. Any kind not
     * listed gets the ConcurrentCache used by putResourceClasses.
     */
    public PurchaseHandler(int kind) {
        this.kind = kind;

        switch (kind) {
            case 14:
                this.secondary = new HashMap<>();
                break;
            case 20:
                this.primary = Boolean.valueOf(false);
                break;
            case 1:
                this.primary = new ArrayList<>();
                this.secondary = new HashMap<>();
                break;
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 23:
                break;
            default:
                this.primary = new AtomicReference<>();
                this.secondary = new ConcurrentCache();
                break;
        }
    }

    /**
     * Kind 12 keeps the Context for getBackendFactory and leaves secondary null so the map is
     * loaded lazily. Every other kind loads the 90-entry day-status list. A stored list of any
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
                this.secondary = new PrefsStore(context.getApplicationContext());
                ArrayList statuses = ((PrefsStore) this.secondary).getIntegerList("DAY_STATUSES");
                this.primary = statuses;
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
     * Kind 24: addEntry fills primary with "name=value" strings, and toString renders them after
     * secondary's simple class name.
     */
    public PurchaseHandler(Object primary) {
        this.kind = 24;
        h8.j_2.u(primary);
        this.secondary = primary;
        this.primary = new ArrayList<>();
    }


    /**
     * Exactly one of primary (a Messenger) or secondary (a MessengerCompat) is non-null, chosen by
     * the binder's descriptor. Any other descriptor, including null, is logged and turned into a
     * RemoteException.
     */
    public PurchaseHandler(IBinder binder) throws RemoteException {
        this.kind = 21;

        String interfaceDescriptor = binder.getInterfaceDescriptor();
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            this.primary = new Messenger(binder);
            this.secondary = null;
        } else if (Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
            this.secondary = new MessengerCompat(binder);
            this.primary = null;
        } else {
            Log.w("MessengerIpcClient", "Invalid interface descriptor: " + interfaceDescriptor);
            throw new RemoteException();
        }
    }


    public PurchaseHandler(String url, WebCallback callback) {
        this.kind = 16;
        this.primary = url;
        this.secondary = callback;
    }


    public PurchaseHandler(ParcelHolder holder) {
        this.kind = 20;

        this.primary = Boolean.valueOf(false);
        this.primary = holder.first;
        this.secondary = holder.second;
    }

    /**
     * Kind 29 leaves primary null; retryRegistration checks for that before cancelling.
     */
    public PurchaseHandler(ForegroundTracker tracker) {
        this.kind = 29;
        this.secondary = tracker;
    }

    /**
     * Returns 0 straight away, without using the cache, when the client does not need Play
     * services. Results are cached per minApkVersion in primary, a SparseIntArray, and a version
     * is checked at most once unless its stored result is -1.
     */
    public final int getErrorCode(Context context, g_2 client) {
        h8.j_2.u(context);
        h8.j_2.u(client);
        if (!client.requiresGooglePlayServices()) {
            return 0;
        }
        int minApkVersion = client.getMinApkVersion();
        int errorCode = ((SparseIntArray)this.primary).get(minApkVersion, -1);
        if (errorCode == -1) {
            int index = 0;
            int result = 0;

            // a newer required version already known to be available means this one is too
            while(true) {
                // If any higher version is already cached as 0, result stays 0 and
                // checkAvailability is skipped. Example: with the cache at {200: 0}, a request for
                // 150 returns 0 without a call, while 250 still calls checkAvailability. Running
                // out of keys sets result to -1, which triggers the real check.
                if (index < ((SparseIntArray)this.primary).size()) {
                    int version = ((SparseIntArray)this.primary).keyAt(index);
                    if (version <= minApkVersion || ((SparseIntArray)this.primary).get(version) != 0) {
                        ++index;
                        continue;
                    }

                    break;
                }

                result = -1;
                break;
            }

            if (result == -1) {
                result = ((ApiAvailability)this.secondary).checkAvailability(context, minApkVersion);
            }

            ((SparseIntArray)this.primary).put(minApkVersion, result);
            errorCode = result;
        }

        return errorCode;
    }




    @Override
    public final void accept(Object client, Object completionSource) {
        RequestKey request = (RequestKey)this.secondary;
        f_2 fidoClient = (zzp)client;
        TaskCallback callback = new TaskCallback((TaskCompletionSource) completionSource);
        ((zzs)fidoClient.getService()).zzc(callback, request);
    }

    /**
     * Takes a comma-separated list, with spaces around commas ignored, and returns one size per
     * entry in the same order. "320x50, BANNER" gives new i_2(320, 50) followed by i_2.h. Any
     * unknown token throws IllegalArgumentException, and so does an empty string, because "".split
     * returns one empty token and that token matches nothing.
     */
    public static i_2[] parseAdSizes(String adSizeAttr) {
        String[] sizeStrings = adSizeAttr.split("\\s*,\\s*");
        i_2[] sizes = new i_2[sizeStrings.length];
        for (int i = 0; i < sizeStrings.length; i++) {
            String sizeString = sizeStrings[i].trim();
            // The regex checks only the shape, so "99999999999x50" still reaches parseInt and
            // fails there. Splitting on x or X is safe because neither FULL_WIDTH nor AUTO_HEIGHT
            // contains that letter. FULL_WIDTH becomes -1 and AUTO_HEIGHT becomes -2.
            if (sizeString.matches("^(\\d+|FULL_WIDTH)\\s*[xX]\\s*(\\d+|AUTO_HEIGHT)$")) {
                String[] dimensions = sizeString.split("[xX]");
                dimensions[0] = dimensions[0].trim();
                dimensions[1] = dimensions[1].trim();
                int width;
                int height;
                try {
                    width = "FULL_WIDTH".equals(dimensions[0])
                            ? -1 : Integer.parseInt(dimensions[0]);
                    height = "AUTO_HEIGHT".equals(dimensions[1])
                            ? -2 : Integer.parseInt(dimensions[1]);
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException(
                            "Could not parse XML attribute \"adSize\": " + sizeString);
                }
                sizes[i] = new i_2(width, height);
            } else if ("BANNER".equals(sizeString)) {
                sizes[i] = i_2.h;
            } else if ("LARGE_BANNER".equals(sizeString)) {
                sizes[i] = i_2.j;
            } else if ("FULL_BANNER".equals(sizeString)) {
                sizes[i] = i_2.i;
            } else if ("LEADERBOARD".equals(sizeString)) {
                sizes[i] = i_2.k;
            } else if ("MEDIUM_RECTANGLE".equals(sizeString)) {
                sizes[i] = i_2.l;
            } else if ("SMART_BANNER".equals(sizeString)) {
                sizes[i] = i_2.n;
            } else if ("WIDE_SKYSCRAPER".equals(sizeString)) {
                sizes[i] = i_2.m;
            } else if ("FLUID".equals(sizeString)) {
                sizes[i] = i_2.o;
            } else if ("ICON".equals(sizeString)) {
                sizes[i] = i_2.q;
            } else {
                throw new IllegalArgumentException(
                        "Could not parse XML attribute \"adSize\": " + sizeString);
            }
        }
        // Only reached when split returns no tokens at all, as it does for "," alone, since Java
        // drops trailing empty strings.
        if (sizeStrings.length == 0) {
            throw new IllegalArgumentException(
                    "Could not parse XML attribute \"adSize\": " + adSizeAttr);
        }
        return sizes;
    }

    /**
     * A null value is stored as "name=null".
     */
    public void addEntry(Object newEntry, String name) {
        String stringBuilder = StringUtils.concat(name, "=", String.valueOf(newEntry));
        ((List)this.primary).add(stringBuilder);
    }

    /**
     * Kind 12 only: primary is the Context, and secondary being null means the name map has not
     * been loaded yet. The service metadata is read once, and the resulting map, even an empty
     * one, is kept in secondary. Returns null for an unknown name or when the class cannot be
     * loaded or constructed.
     */
    public final CctBackendFactory getBackendFactory(String name) {
        if (this.secondary == null) {
            Context context = (Context) this.primary;
            Bundle metadata;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    metadata = null;
                } else {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(
                            new ComponentName(context, TransportBackendDiscovery.class), PackageManager.GET_META_DATA);
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        metadata = null;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
                metadata = null;
            }
            Map backends;
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                backends = Collections.emptyMap();
            } else {
                HashMap found = new HashMap<>();
                for (String key : metadata.keySet()) {
                    Object value = metadata.get(key);
                    // "backend:<factory class>" -> comma separated backend names
                    if (value instanceof String && key.startsWith("backend:")) {
                        String[] backendNames = ((String) value).split(",", -1);
                        for (String backendName : backendNames) {
                            String trimmed = backendName.trim();
                            if (!trimmed.isEmpty()) {
                                found.put(trimmed, key.substring(8));
                            }
                        }
                    }
                }
                backends = found;
            }
            this.secondary = backends;
        }
        String className = (String) ((Map) this.secondary).get(name);
        if (className == null) {
            return null;
        }
        try {
            return Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor()
                    .newInstance();
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", String.format("Class %s is not found.", className), e);
        } catch (IllegalAccessException | InstantiationException e) {
            Log.w("BackendRegistry", String.format("Could not instantiate %s.", className), e);
        } catch (NoSuchMethodException | InvocationTargetException e) {
            Log.w("BackendRegistry", String.format("Could not instantiate %s", className), e);
        }
        return null;
    }

    /**
     * Clears all 90 days and the two related preferences, then saves the list.
     */
    public void resetStatuses() {
        for (int i = 0; i < 90; i++) {
            ((ArrayList<Integer>)this.primary).set(i, 0);
        }
        ((PrefsStore)this.secondary).putLong2("KEY_LAST_CORRECT_CONNECT_EVENT", 0L);
        ((PrefsStore)this.secondary).putLongList("KEY_BATTERY_ZERO_EVENT_TIMESTAMPS", new ArrayList<>());
        this.saveStatuses();
    }

    public boolean isJourneyInProgress() {
        // reutiliza a flag do PrefsStore
        return ((PrefsStore)secondary).getBoolean("KEY_ANDAMENTO_JORNADA");
    }

    /**
     * Out-of-range indices are ignored. Each valid change is saved immediately.
     */
    public void setStatus(int index, int value) {
        if (index >= 0 && index < 90) {
            ((ArrayList<Integer>)this.primary).set(index, value);
            this.saveStatuses();
        }
    }

    /**
     * Out-of-range indices read as 0, the same as an unset day.
     */
    public int getStatus(int index) {
        if (index >= 0 && index < 90) {
            return ((ArrayList<Integer>)this.primary).get(index);
        } else {
            return 0;
        }
    }
    /**
     * Share of the 90 days with status 2, rounded: 45 gives 50, 1 gives 1 (1.11), and 89 gives 99
     * (98.9). Returns 0 whenever no journey is in progress, whatever the stored statuses are.
     */
    public int getSuccessPercent() {
        // só calcula se a jornada estiver em andamento
        if (!isJourneyInProgress()) {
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
     * Status 1 takes precedence over status 2. A result of 0 means either that day 0 matched or
     * that nothing matched.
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
     * Kind 1. Keys keep their first-registration order without duplicates. The list returned is
     * the one stored in the map, so entries added to it are seen by findAssignableTypes.
     */
    public synchronized List registerKey(String key) {
        if (!((List)this.primary).contains(key)) {
            ((List)this.primary).add(key);
        }
        List<RegistryEntry> handlerList = (List<RegistryEntry>) ((Map)this.secondary).get(key);
        if (handlerList == null) {
            handlerList = new ArrayList<>();
            ((Map)this.secondary).put(key, handlerList);
        }
        return handlerList;
    }



    /**
     * Walks keys in registration order and collects the resourceClass of each entry that can take
     * klass and produces targetClass or a subtype. Repeated classes are kept at their first
     * position.
     */
    public synchronized ArrayList findAssignableTypes(Class klass,  Class targetClass) {
        ArrayList list = new ArrayList();
        for (String key :  ((List<String>)this.primary)) {
            List<RegistryEntry> handlerList = (List<RegistryEntry>) ((Map) this.secondary).get(key);
            if (handlerList == null) {
                continue;
            }
            for (RegistryEntry entry : handlerList) {
                if (!entry.dataClass.isAssignableFrom(klass) || !targetClass.isAssignableFrom(entry.resourceClass) || list.contains(entry.resourceClass)) continue;
                list.add(entry.resourceClass);
            }
        }
        return list;
    }

    public final void putResourceClasses(Class modelClass, Class resourceClass, Class transcodeClass, List resourceClasses) {
        synchronized ((ConcurrentCache) this.secondary) {
            ((ConcurrentCache) this.secondary).put(new ClassTripleKey(modelClass, resourceClass, transcodeClass), resourceClasses);
        }
    }

    // Métodos utilitários de retomada
    public void saveStatuses() {
        ((PrefsStore)this.secondary).putIntegerList("DAY_STATUSES", (ArrayList<Integer>) this.primary);
    }

    /**
     * kind 5 drives VendaActivity_01, kind 3 drives a BillingHelper, and any other kind drives
     * VendaActivity_02. A response code a of 0 is treated as success. Purchases are queried before
     * the product lists are built.
     */
    @Override
    public final void onBillingSetupFinished(j_2 billingResult) {
        switch (this.kind) {
            case 5:
                Log.i("MyLog - VendaActivity 01", "billing setup finished");
                System.out.println("debug venda01: billing service finished: " + billingResult.a);

                if (billingResult.a == 0) {

                    ((VendaActivity_01) this.secondary).queryPurchases();


                    List subsProducts = new ArrayList();
                    List inappProducts = new ArrayList();

                    // prepare list of subscription products
                    try {
                        System.out.println("debug venda01: Building subscription product list");
                        ProductQuery annualProduct = new ProductQuery();
                        annualProduct.productId = ((VendaActivity_01) this.secondary).annualSku;
                        annualProduct.productType = "subs";
                        subsProducts.add(annualProduct.build());

                        ProductQuery annualTrialProduct = new ProductQuery();
                        annualTrialProduct.productId = ((VendaActivity_01) this.secondary).annualTrialSku;
                        annualTrialProduct.productType = "subs";
                        subsProducts.add(annualTrialProduct.build());

                        ProductQuery weeklyProduct = new ProductQuery();
                        weeklyProduct.productId = ((VendaActivity_01) this.secondary).weeklySku;
                        weeklyProduct.productType = "subs";
                        subsProducts.add(weeklyProduct.build());

                        ProductQuery weeklyTrialProduct = new ProductQuery();
                        weeklyTrialProduct.productId = ((VendaActivity_01) this.secondary).weeklyTrialSku;
                        weeklyTrialProduct.productType = "subs";
                        subsProducts.add(weeklyTrialProduct.build());

                    } catch (Exception e) {
                        System.out.println("debug venda01: exceptions while building subsProducts: " + e.getMessage());
                    }

                    QueryBuilder subsQueryParams = new QueryBuilder();
                    subsQueryParams.setProductList(subsProducts);
                    QueryParams subsParams = subsQueryParams.build();

                    ProductQuery lifetimeProduct = new ProductQuery();
                    lifetimeProduct.productId = ((VendaActivity_01) this.secondary).lifetimeSku;
                    lifetimeProduct.productType = "inapp";
                    inappProducts.add(lifetimeProduct.build());

                    ProductQuery lifetimeFullProduct = new ProductQuery();
                    lifetimeFullProduct.productId = ((VendaActivity_01) this.secondary).lifetimeFullSku;
                    lifetimeFullProduct.productType = "inapp";
                    inappProducts.add(lifetimeFullProduct.build());

                    QueryBuilder inAppQueryParams = new QueryBuilder();
                    inAppQueryParams.setProductList(inappProducts);
                    QueryParams inappParams = inAppQueryParams.build();


                    System.out.println("debug venda01: Subscription query params built successfully");


                    d_2 billingClient = ((VendaActivity_01) this.secondary).billingClient;
                    Object callback = this.primary;
                    // Only the subscription query starts here. The in-app parameters and the
                    // Runnable held in primary are passed to the callback, tagged 3 for this
                    // activity and 4 for VendaActivity_02.
                    billingClient.e(subsParams, new DispatchingCallback(this, inappParams, (Runnable) callback, 3));
                } else {
                    System.out.println("debug venda01: BillingClient.BillingResponseCode.NOK");
                    AppUtils.logEvent(((VendaActivity_01) this.secondary), "NOK_onBillingSetupFinished");

                    ((VendaActivity_01) this.secondary).hideLoading();
                }
                break;

            case 3:
                // Nothing happens once the helper is closed. A null holder skips the purchase
                // query even on success.
                if (!((BillingHelper)this.secondary).closed) {
                    if (billingResult.a == 0) {
                        Log.i("CompraHelper", "Billing service conectado com sucesso.");
                        ActivityHolder holder = (ActivityHolder) this.primary;
                        if (holder != null) {
                            ((MainActivity)holder.activity).purchaseHelper.queryPurchases(new ThemeStateListener(holder));
                        }
                    } else {
                        Log.e("CompraHelper", "BillingSetupFinished falhou: " + billingResult.b);
                    }
                }
                return;

            default:
                Log.i("MyLog - VendaActivity 01", "billing setup finished");
                System.out.println("debug venda01: billing service finished: " + billingResult.a);

                if (billingResult.a == 0) {

                    ((VendaActivity_02) this.secondary).queryPurchases();


                    List subsProducts = new ArrayList();
                    List inappProducts = new ArrayList();

                    // prepare list of subscription products
                    try {
                        System.out.println("debug venda01: Building subscription product list");
                        ProductQuery annualProduct = new ProductQuery();
                        annualProduct.productId = ((VendaActivity_02) this.secondary).annualSku;
                        annualProduct.productType = "subs";
                        subsProducts.add(annualProduct.build());

                        ProductQuery weeklyProduct = new ProductQuery();
                        weeklyProduct.productId = ((VendaActivity_02) this.secondary).weeklySku;
                        weeklyProduct.productType = "subs";
                        subsProducts.add(weeklyProduct.build());

                        ProductQuery weeklyTrialProduct = new ProductQuery();
                        weeklyTrialProduct.productId = ((VendaActivity_02) this.secondary).weeklyTrialSku;
                        weeklyTrialProduct.productType = "subs";
                        subsProducts.add(weeklyTrialProduct.build());

                    } catch (Exception e) {
                        System.out.println("debug venda01: exceptions while building subsProducts: " + e.getMessage());

                    }

                    QueryBuilder subsQueryParams = new QueryBuilder();
                    subsQueryParams.setProductList(subsProducts);
                    QueryParams subsParams = subsQueryParams.build();

                    ProductQuery lifetimeProduct = new ProductQuery();
                    lifetimeProduct.productId = ((VendaActivity_02) this.secondary).lifetimeSku;
                    lifetimeProduct.productType = "inapp";
                    inappProducts.add(lifetimeProduct.build());

                    QueryBuilder inAppQueryParams = new QueryBuilder();
                    inAppQueryParams.setProductList(inappProducts);
                    QueryParams inappParams = inAppQueryParams.build();
                    System.out.println("debug venda01: Subscription query params built successfully");


                    d_2 billingClient = ((VendaActivity_02) this.secondary).billingClient;
                    Object callback = this.primary;
                    billingClient.e(subsParams, new DispatchingCallback(this, inappParams, (Runnable) callback, 4));
                } else {
                    System.out.println("debug venda01: BillingClient.BillingResponseCode.NOK");
                    AppUtils.logEvent(((VendaActivity_02) this.secondary), "NOK_onBillingSetupFinished");

                    ((VendaActivity_02) this.secondary).dismissLoading();
                }
                break;

        }
    }

    /**
     * Only logs. No reconnect is attempted for any kind.
     */
    @Override
    public void onServiceDisconnected() {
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

    /**
     * Builds a new ConnectionFactory on every call from whatever primary and secondary currently
     * return.
     */
    @Override
    public Object get() {
        return new ConnectionFactory((Context) ((va.a_2)this.primary).get(), (ConnectionConfig) ((va.a_2)this.secondary).get());
    }

    /**
     * A RemoteException from forwarding is logged as a warning and not rethrown. It is dropped
     * without a log when the service is null.
     */
    public void saveDelayedRequestToSharedPreferences(String contentProvider, String cpoId, Bundle bundle, long time) {
        try {
            ((zzdp)this.primary).zza(contentProvider, cpoId, bundle, time);
        }
        catch (RemoteException remoteException) {
            AppMeasurementService appMeasurementService = ((AppMeasurementDynamiteService)this.secondary).a;
            if (appMeasurementService != null) {
                LoggerFactory logger = appMeasurementService.logger;
                AppMeasurementService.ensureInitialized(logger);
                logger.warnLog.logWithArg("Event interceptor threw exception", remoteException);
            }
        }
    }

    public final void saveDelayedRequestToSharedPreferences(Throwable throwable) {
        ((AppMeasurementImpl)this.secondary).checkOnWorkerThread();
        ((AppMeasurementImpl)this.secondary).registeringTrigger = false;
        if (!((AppMeasurementImpl)this.secondary).getConfig().isEnabled(null, FeatureFlags.RETRY_TRIGGER_REGISTRATION)) {
            ((AppMeasurementImpl)this.secondary).registerPendingTriggers();
            ((AppMeasurementImpl)this.secondary).getLogger().errorLog.logWithArg("registerTriggerAsync failed with throwable", throwable);
            return;
        }

        // 1 = retriable, 2 = retry with backoff, 3 = drop the request
        byte b = 2;
        // Classification only happens when FOREGROUND_TRIGGER_RETRY is on. With the flag off, or
        // with a null message, every failure keeps b = 2 and takes the backoff path. The class
        // check compares simple names only, so a ServiceUnavailableException from any package
        // counts as retriable. deferredToForeground is reset here and set again only for retriable
        // messages containing "Background"; the ForegroundTracker branch of retryRegistration
        // reads it later.
        if (((AppMeasurementImpl)this.secondary).getConfig().isEnabled(null, FeatureFlags.FOREGROUND_TRIGGER_RETRY)) {
            AppMeasurementImpl appMeasurementImpl = (AppMeasurementImpl)this.secondary;
            String str = throwable.getMessage();
            appMeasurementImpl.deferredToForeground = false;
            if (str != null) {
                if (throwable instanceof IllegalStateException || str.contains("garbage collected") || throwable.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                    if (str.contains("Background")) {
                        appMeasurementImpl.deferredToForeground = true;
                    }
                    b = 1;
                } else if (throwable instanceof SecurityException) {
                    if (str.endsWith("READ_DEVICE_CONFIG")) {
                        b = 2;
                    } else {
                        b = 3;
                    }
                }
            }
        }
        // Maps b onto the paths below. 0 re-queues the request with the delay reset to 1 and
        // schedules nothing. 1 re-queues it and schedules a backoff retry. 2 stores the URI,
        // resets the delay and re-runs the pending triggers.
        int i = b - 1;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    LoggerFactory loggerFactory = ((AppMeasurementImpl)this.secondary).getLogger();
                    LogMessage logMessage = LoggerFactory.wrap(((AppMeasurementImpl)this.secondary).getIdentity().getAppId());
                    loggerFactory.errorLog.logWithPrefix(logMessage, "registerTriggerAsync failed. Dropping URI. App ID, Throwable", throwable);
                    retryRegistration();
                    ((AppMeasurementImpl)this.secondary).retryDelaySeconds = 1;
                    ((AppMeasurementImpl)this.secondary).registerPendingTriggers();
                }
                return;
            }
            ((AppMeasurementImpl)this.secondary).getPendingTriggers().add((TriggerRequest) this.primary);
            AppMeasurementImpl appMeasurementImpl1 = (AppMeasurementImpl)this.secondary;
            // Backoff runs 1, 2, 4, 8, 16 and 32 seconds. The seventh failure in a row sees 64 >
            // 32, resets the delay to 1 and schedules nothing, leaving the request queued for a
            // later registerPendingTriggers call.
            if (appMeasurementImpl1.retryDelaySeconds > 32) {
                appMeasurementImpl1.retryDelaySeconds = 1;
                LoggerFactory loggerFactory1 = appMeasurementImpl1.getLogger();
                LogMessage logMessage2 = LoggerFactory.wrap(((AppMeasurementImpl)this.secondary).getIdentity().getAppId());
                LogMessage logMessage1 = LoggerFactory.wrap(throwable.toString());
                loggerFactory1.warnLog.logWithPrefix(logMessage2, "registerTriggerAsync failed. May try later. App ID, throwable", logMessage1);
                return;
            }
            LoggerFactory loggerFactory = appMeasurementImpl1.getLogger();
            LogMessage logMessage3 = LoggerFactory.wrap(((AppMeasurementImpl)this.secondary).getIdentity().getAppId());
            LogMessage logMessage4 = LoggerFactory.wrap(String.valueOf(((AppMeasurementImpl)this.secondary).retryDelaySeconds));
            LogMessage logMessage5 = LoggerFactory.wrap(throwable.toString());
            loggerFactory.warnLog.logWithArgs("registerTriggerAsync failed. App ID, delay in seconds, throwable", logMessage3, logMessage4, logMessage5);
            appMeasurementImpl1 = (AppMeasurementImpl)this.secondary;
            int j = appMeasurementImpl1.retryDelaySeconds;
            // The retry task is created once and reused for every later schedule.
            if (appMeasurementImpl1.retryTask == null)
                appMeasurementImpl1.retryTask = new UploadTask(appMeasurementImpl1, (AppMeasurementService) appMeasurementImpl1.host, 0);
            // The delay is held in seconds and schedule takes milliseconds. The delay doubles only
            // after a retry has been scheduled.
            appMeasurementImpl1.retryTask.schedule(1000 * j);
            ((AppMeasurementImpl)this.secondary).retryDelaySeconds <<= 1;
            return;
        }
        LoggerFactory loggerFactory2 = ((AppMeasurementImpl)this.secondary).getLogger();
        LogMessage logMessage1 = LoggerFactory.wrap(((AppMeasurementImpl)this.secondary).getIdentity().getAppId());
        LogMessage logMessage2 = LoggerFactory.wrap(throwable.toString());
        loggerFactory2.warnLog.logWithPrefix(logMessage1, "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable", logMessage2);
        ((AppMeasurementImpl)this.secondary).retryDelaySeconds = 1;
        ((AppMeasurementImpl)this.secondary).getPendingTriggers().add((TriggerRequest) this.primary);
    }

    /**
     * Kind 28 stores the request's URI under its id, replacing any URI already stored for that id.
     * Any other kind expects a ForegroundTracker: it cancels a pending DelayedRunnable if one is
     * set, clears the foreground flag, and re-registers triggers only when a failure deferred them
     * to the foreground.
     */
    public final void retryRegistration() {
        switch (this.kind) {
            case 28:
                SparseArray sparseArray = ((AppMeasurementImpl)this.secondary).getPreferences().getTriggerUris();
                TriggerRequest request = (TriggerRequest)this.primary;
                sparseArray.put(request.id, request.uri);
                ((AppMeasurementImpl)this.secondary).getPreferences().setTriggerUris(sparseArray);
                return;


            default:
                ((ForegroundTracker)this.secondary).checkOnWorkerThread();
                DelayedRunnable pending = (DelayedRunnable) this.primary;
                if (pending != null)
                    ((ForegroundTracker)this.secondary).handler.removeCallbacks(pending);
                ((ForegroundTracker)this.secondary).getPreferences().foregroundFlag.set(false);
                ((ForegroundTracker)this.secondary).checkOnWorkerThread();
                ((ForegroundTracker)this.secondary).running = false;
                if (((ForegroundTracker)this.secondary).getConfig().isEnabled(null, FeatureFlags.FOREGROUND_TRIGGER_RETRY) && ((ForegroundTracker)this.secondary).getMeasurement().deferredToForeground) {
                    ((ForegroundTracker)this.secondary).getLogger().infoLog.log("Retrying trigger URI registration in foreground");
                    ((ForegroundTracker)this.secondary).getMeasurement().registerPendingTriggers();
                }
                return;

        }
    }

    /**
     * primary is the MessengerClient and secondary is the Bundle to send. The bundle is resent
     * only when the first task succeeded with a result containing "google.messenger"; otherwise
     * the original task, failed or not, is returned unchanged.
     */
    @Override
    public final Object then(Task task) {
        MessengerClient client = (MessengerClient)this.primary;
        Bundle bundle = (Bundle)this.secondary;
        if (task.isSuccessful()) {
            Bundle result = (Bundle)task.getResult();
            if (result != null && result.containsKey("google.messenger")) {
                return client.send(bundle).onSuccessTask(ResultExecutor.INSTANCE, TaskExecutor.INSTANCE);
            }
        }
        return task;
    }

    @Override
    public String toString() {
        switch (this.kind) {

            // Example: secondary of class Foo with entries a=1 and b=2 gives "Foo{a=1, b=2}". An
            // empty list gives "Foo{}".
            case 24:
                StringBuilder sb = new StringBuilder(100);
                sb.append(this.secondary.getClass().getSimpleName());
                sb.append('{');
                int size = ((List)this.primary).size();

                for(int i = 0; i < size; ++i) {
                    sb.append((String)((List)this.primary).get(i));
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }

                sb.append('}');
                return sb.toString();

            default:
                return super.toString();
        }
    }

    /**
     * Kind 16: primary is the URL and secondary the callback. A load failure delivers null to the
     * callback, so callers must handle a null result.
     */
    @Override
    public void zza(zzaql error) {
        String str = error.toString();
        AdLogger.warn("Failed to load URL: " + (String)this.primary + "\n" + str);
        ((WebCallback)this.secondary).onResult(null);
    }

}
