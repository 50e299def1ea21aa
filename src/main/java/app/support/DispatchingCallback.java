package app.support;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_02;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.billing.AcknowledgeCallback;
import app.billing.PurchaseCheckCallback;
import app.billing.PurchaseFlagCallback;
import app.billing.PurchaseHelper;
import app.callbacks.CallbackDispatcher;
import app.listeners.PrefsStore;
import app.sales.BillingListener;
import app.util.AppUtils;

/**
 * One object serves many callback interfaces. caseId picks the branch in apply, b and then, and
 * the meaning of primary, payload and secondary differs per case.
 */
public final class DispatchingCallback implements k0.e_2, y2.b_2, y2.s_2, y2.r_2, q4.b_2, p4.j_2, Continuation, OnSuccessListener {
    public final int caseId;
    public final Object primary;
    public final Object payload;
    public final Object secondary;

    public DispatchingCallback(Object obj, Object obj2, Object obj3, int i) {
        this.caseId = i;
        this.primary = obj;
        this.payload = obj2;
        this.secondary = obj3;
    }
    /**
     * primary is always null here, so g() always calls target.d() and then runs the action.
     */
    public DispatchingCallback(t_2 target, l0.a_2 action) {
        this.caseId = 0;
        this.primary = null;
        this.secondary = target;
        this.payload = action;
    }
    /**
     * The fields are assigned in the order b() reads them: listener goes to payload, runnable to
     * primary, params to secondary.
     */
    public DispatchingCallback(y2.e_2 listener, y2.w_2 params, Runnable runnable, int i) {
        this.caseId = i;
        this.payload = listener;
        this.primary = runnable;
        this.secondary = params;
    }



    /**
     * Ignored once the helper is closed. Code 0 means success: the premium flag and subscription
     * type are stored before the callback hears true.
     */
    @Override
    public final void a(y2.j_2 billingResult) {
        PurchaseHelper helper = (PurchaseHelper) this.primary;
        AcknowledgeCallback callback = (AcknowledgeCallback) this.secondary;
        String subscriptionType = (String) this.payload;
        if (helper.closed) {
            return;
        }
        if (billingResult.a == 0) {
            Log.i("CompraHelper", "Compra reconhecida (acknowledged) - usuário é premium agora.");
            PrefsStore prefsStore = helper.premiumStore;
            prefsStore.putBoolean2("premium", true);
            prefsStore.putString2("tipo_assinatura", subscriptionType);
            if (callback != null) {
                callback.onAcknowledged(true);
            }
        } else {
            Log.e("CompraHelper", "Erro ao dar acknowledge: " + billingResult.b);
            if (callback != null) {
                callback.onAcknowledged(false);
            }
        }
    }


    /**
     * Case 6 inserts one event, case 7 runs an update and a select and then prunes, case 8 reads
     * event rows into the list, and any other case builds the metrics report.
     */
    @Override
    public final Object apply(Object obj) {
        Integer zero = 0;
        m4.c_2 cacheFull = m4.c_2.CACHE_FULL;
        p4.l_2 eventStore = (p4.l_2) this.primary;
        switch (this.caseId) {
            case 6:
                j4.h_2 event = (j4.h_2) this.payload;
                j4.i_2 transportContext = (j4.i_2) this.secondary;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                // Size is page_size times page_count, e.g. 4096 * 250 = 1,024,000 bytes. At or
                // above config.a the event is not stored: one CACHE_FULL drop is counted and -1 is
                // returned.
                long pageCount = eventStore.a().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long dbSize = eventStore.a().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                p4.a_2 config = eventStore.d;
                if (dbSize >= config.a) {
                    String transportName = event.a;
                    eventStore.c(new o4.h_2(transportName, 1L, cacheFull));
                    return -1L;
                }
                // An existing context row is reused; otherwise a new one is inserted with
                // next_request_ms 0.
                Long existingContextId = p4.l_2.b(database, transportContext);
                long contextId = -1;
                if (existingContextId != null) {
                    contextId = existingContextId.longValue();
                } else {
                    ContentValues contextValues = new ContentValues();
                    contextValues.put("backend_name", transportContext.a);
                    contextValues.put("priority", Integer.valueOf(s4.a_2.a(transportContext.c)));
                    contextValues.put("next_request_ms", zero);
                    byte[] extras = transportContext.b;
                    if (extras != null) {
                        contextValues.put("extras", Base64.encodeToString(extras, 0));
                    }
                    contextId = database.insert("transport_contexts", null, contextValues);
                }
                long contextRowId = contextId;
                byte[] payloadBytes = event.c.b;
                // Payloads up to config.e bytes are stored inline. Larger ones leave an empty
                // array in "payload" and go to event_payloads instead.
                boolean inline = payloadBytes.length <= config.e;
                ContentValues eventValues = new ContentValues();
                eventValues.put("context_id", Long.valueOf(contextRowId));
                eventValues.put("transport_name", event.a);
                eventValues.put("timestamp_ms", Long.valueOf(event.d));
                eventValues.put("uptime_ms", Long.valueOf(event.e));
                eventValues.put("payload_encoding", event.c.a.a);
                eventValues.put("code", event.b);
                eventValues.put("num_attempts", zero);
                eventValues.put("inline", Boolean.valueOf(inline));
                eventValues.put("payload", inline ? payloadBytes : new byte[0]);
                eventValues.put("product_id", event.g);
                eventValues.put("pseudonymous_id", event.h);
                eventValues.put("experiment_ids_clear_blob", event.i);
                eventValues.put("experiment_ids_encrypted_blob", event.j);
                long eventId = database.insert("events", null, eventValues);
                if (!inline) {
                    // Large payloads are stored in chunks of the configured maximum blob size
                    int chunkCount = (int) Math.ceil((double) payloadBytes.length / config.e);
                    // For example, 2500 bytes with config.e = 1000 gives 3 chunks: [0,1000),
                    // [1000,2000) and [2000,2500). sequence_num starts at 1, and case 8 reads the
                    // chunks back ordered by it.
                    for (int i = 1; i <= chunkCount; i++) {
                        byte[] chunk = Arrays.copyOfRange(payloadBytes, (i - 1) * config.e, Math.min(i * config.e, payloadBytes.length));
                        ContentValues chunkValues = new ContentValues();
                        chunkValues.put("event_id", Long.valueOf(eventId));
                        chunkValues.put("sequence_num", Integer.valueOf(i));
                        chunkValues.put("bytes", chunk);
                        database.insert("event_payloads", null, chunkValues);
                    }
                }
                // Each metadata entry becomes one row; an empty map adds none.
                Map metadata = Collections.unmodifiableMap(event.f);
                for (Map.Entry entry : (Set<Map.Entry>) metadata.entrySet()) {
                    ContentValues metadataValues = new ContentValues();
                    metadataValues.put("event_id", Long.valueOf(eventId));
                    metadataValues.put("name", (String) entry.getKey());
                    metadataValues.put("value", (String) entry.getValue());
                    database.insert("event_metadata", null, metadataValues);
                }
                return Long.valueOf(eventId);
            case 7:
                String updateSql = (String) this.payload;
                String selectSql = (String) this.secondary;
                SQLiteDatabase db = (SQLiteDatabase) obj;
                // The update runs before the select, and the select runs before the delete. The
                // select callback therefore still sees rows that the delete removes at 16 or more
                // attempts.
                db.compileStatement(updateSql).execute();
                p4.l_2.n(db.rawQuery(selectSql, null), new p4.h_2(eventStore, 2));
                db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            case 8:
                List events = (List) this.payload;
                j4.i_2 eventContext = (j4.i_2) this.secondary;
                Cursor cursor = (Cursor) obj;
                // The column indexes must match the select list of the query: 0 id, 1 name, 2
                // timestamp, 3 uptime, 4 encoding, 5 payload, 6 code, 7 inline flag, 8 to 11 the
                // optional fields.
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    int inlineFlag = cursor.getInt(7);
                    u2.l_2 builder = new u2.l_2();
                    builder.f = new HashMap();
                    String name = cursor.getString(1);
                    // A null name throws, and the remaining rows are not read.
                    if (name == null) {
                        throw new NullPointerException("Null transportName");
                    }
                    builder.a = name;
                    builder.d = Long.valueOf(cursor.getLong(2));
                    builder.e = Long.valueOf(cursor.getLong(3));
                    // A null encoding falls back to p4.l_2.f. Non-inline payloads are rebuilt from
                    // event_payloads in sequence_num order.
                    builder.p(inlineFlag != 0 ? new j4.l_2((cursor.getString(4) == null ? p4.l_2.f : new g4.c_2(cursor.getString(4))), cursor.getBlob(5)) : new j4.l_2((cursor.getString(4) == null ? p4.l_2.f : new g4.c_2(cursor.getString(4))), (byte[]) p4.l_2.n(eventStore.a().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(id)}, null, null, "sequence_num"), new o0.h_2(19))));
                    // Nullable columns are left unset on the builder.
                    if (!cursor.isNull(6)) {
                        builder.b = Integer.valueOf(cursor.getInt(6));
                    }
                    if (!cursor.isNull(8)) {
                        builder.g = Integer.valueOf(cursor.getInt(8));
                    }
                    if (!cursor.isNull(9)) {
                        builder.h = cursor.getString(9);
                    }
                    if (!cursor.isNull(10)) {
                        builder.i = cursor.getBlob(10);
                    }
                    if (!cursor.isNull(11)) {
                        builder.j = cursor.getBlob(11);
                    }
                    events.add(new p4.b_2(id, eventContext, builder.c()));
                }
                return null;
            default:
                Map droppedEvents = (Map) this.payload;
                z9.u_2 metricsBuilder = (z9.u_2) this.secondary;
                Cursor droppedCursor = (Cursor) obj;
                while (droppedCursor.moveToNext()) {
                    String logSource = droppedCursor.getString(0);
                    int reasonCode = droppedCursor.getInt(1);
                    m4.c_2 reason = m4.c_2.REASON_UNKNOWN;
                    // Codes 1 to 6 map to named reasons. 0 and any unknown code become
                    // REASON_UNKNOWN, and unknown codes are also logged.
                    if (reasonCode != 0) {
                        if (reasonCode == 1) {
                            reason = m4.c_2.MESSAGE_TOO_OLD;
                        } else if (reasonCode == 2) {
                            reason = m4.c_2.CACHE_FULL;
                        } else if (reasonCode == 3) {
                            reason = m4.c_2.PAYLOAD_TOO_BIG;
                        } else if (reasonCode == 4) {
                            reason = m4.c_2.MAX_RETRIES_REACHED;
                        } else if (reasonCode == 5) {
                            reason = m4.c_2.INVALID_PAYLOD;
                        } else if (reasonCode == 6) {
                            reason = m4.c_2.SERVER_ERROR;
                        } else {
                            u3.d_2.b(reasonCode, "SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN");
                        }
                    }
                    long count = droppedCursor.getLong(2);
                    // Counts are grouped per log source; a source's list is created the first time
                    // it appears.
                    if (!droppedEvents.containsKey(logSource)) {
                        droppedEvents.put(logSource, new ArrayList());
                    }
                    ((List) droppedEvents.get(logSource)).add(new m4.d_2(count, reason));
                }
                for (Map.Entry entry : (Set<Map.Entry>) droppedEvents.entrySet()) {
                    m4.e_2 sourceMetrics = new m4.e_2((String) entry.getKey(), Collections.unmodifiableList((List) entry.getValue()));
                    ((List) metricsBuilder.c).add(sourceMetrics);
                }
                long now = ((r4.c_2) eventStore.b).a();
                SQLiteDatabase stateDatabase = eventStore.a();
                // The last upload time is read inside a transaction that is always ended, even if
                // the read throws.
                stateDatabase.beginTransaction();
                m4.g_2 globalState;
                try {
                    globalState = (m4.g_2) p4.l_2.n(stateDatabase.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new p4.i_2(now, 1));
                    stateDatabase.setTransactionSuccessful();
                } finally {
                    stateDatabase.endTransaction();
                }
                metricsBuilder.b = globalState;
                e.a_2 storageBuilder = new e.a_2(29);
                // The current database size is page_size times page_count, paired with p4.a_2.f.a.
                long usedPageCount = eventStore.a().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long usedBytes = eventStore.a().compileStatement("PRAGMA page_size").simpleQueryForLong() * usedPageCount;
                storageBuilder.b = new m4.f_2(usedBytes, p4.a_2.f.a);
                metricsBuilder.d = new m4.b_2((m4.f_2) storageBuilder.b);
                metricsBuilder.a = (String) eventStore.e.get();
                // The lists are wrapped unmodifiable before they are handed out.
                return new m4.a_2((m4.g_2) metricsBuilder.b, Collections.unmodifiableList((List) metricsBuilder.c), (m4.b_2) metricsBuilder.d, (String) metricsBuilder.a);
        }
    }

    /**
     * caseId 3 serves VendaActivity_01; every other case serves VendaActivity_02. Code 0 means
     * success; any other code reports a failure and marks the products unavailable.
     */
    @Override
    public final void b(y2.j_2 billingResult, List list) {
        switch (this.caseId) {
            case 3:
                BillingListener listener01 = (BillingListener) this.payload;
                y2.w_2 params01 = (y2.w_2) this.secondary;
                Runnable runnable01 = (Runnable) this.primary;
                System.out.println("debug venda01: Subscription query result: " + billingResult.a);
                Log.i("MyLog - VendaActivity 01", "queryProductDetails for subscriptions");
                if (billingResult.a == 0) {
                    System.out.println("debug venda01: Starting subscription product details processing:");
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        y2.q_2 details = (y2.q_2) it.next();
                        System.out.println("debug venda01: pd: " + details.c);
                        // One product with an empty id aborts the whole batch, even after some
                        // slots were filled.
                        if (details.c.isEmpty()) {
                            AppUtils.logEvent((VendaActivity_01) listener01.activity, "NOK_queryProductDetailsAsync_NULL_pID_subs");
                            ((VendaActivity_01) listener01.activity).onProductsUnavailable();
                            return;
                        }
                        // Ids that match no slot are ignored. Slots are only ever assigned here,
                        // never cleared, so values from an earlier call also count toward the
                        // check below.
                        if (details.c.equals(((VendaActivity_01) listener01.activity).firstProductId)) {
                            ((VendaActivity_01) listener01.activity).firstProductDetails = details;
                        } else if (details.c.equals(((VendaActivity_01) listener01.activity).secondProductId)) {
                            ((VendaActivity_01) listener01.activity).secondProductDetails = details;
                        } else if (details.c.equals(((VendaActivity_01) listener01.activity).thirdProductId)) {
                            ((VendaActivity_01) listener01.activity).thirdProductDetails = details;
                        } else if (details.c.equals(((VendaActivity_01) listener01.activity).extraProductId)) {
                            ((VendaActivity_01) listener01.activity).extraProductDetails = details;
                        }
                    }
                    VendaActivity_01 activity01 = (VendaActivity_01) listener01.activity;
                    // All three slots must be set. extraProductDetails is optional. Only then does
                    // the UI update run and the next query on billingClient start.
                    if (activity01.firstProductDetails != null && activity01.secondProductDetails != null && activity01.thirdProductDetails != null) {
                        activity01.runOnUiThread(new androidx.activity.k_2(listener01, 13));
                        ((VendaActivity_01) listener01.activity).billingClient.e(params01, new CallbackDispatcher(4, listener01, runnable01));
                        return;
                    }
                    System.out.println("debug venda01: modal error: ");
                    ((VendaActivity_01) listener01.activity).onProductsUnavailable();
                    return;
                } else {
                    System.out.println("debug venda01: queryProductDetails for subscriptions: NOK");
                    AppUtils.logEvent((VendaActivity_01) listener01.activity, "NOK_queryProductDetailsAsync_subs");
                    ((VendaActivity_01) listener01.activity).onProductsUnavailable();
                    return;
                }
            default:
                BillingListener listener02 = (BillingListener) this.payload;
                y2.w_2 params02 = (y2.w_2) this.secondary;
                Runnable runnable02 = (Runnable) this.primary;
                System.out.println("debug venda01: Subscription query result: " + billingResult.a);
                Log.i("MyLog - VendaActivity 01", "queryProductDetails for subscriptions");
                if (billingResult.a == 0) {
                    System.out.println("debug venda01: Starting subscription product details processing:");
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        y2.q_2 details = (y2.q_2) it.next();
                        System.out.println("debug venda01: pd: " + details.c);
                        if (details.c.isEmpty()) {
                            AppUtils.logEvent((VendaActivity_02) listener02.activity, "NOK_queryProductDetailsAsync_NULL_pID_subs");
                            ((VendaActivity_02) listener02.activity).onProductsUnavailable();
                            return;
                        }
                        if (details.c.equals(((VendaActivity_02) listener02.activity).firstProductId)) {
                            ((VendaActivity_02) listener02.activity).firstProductDetails = details;
                        } else if (details.c.equals(((VendaActivity_02) listener02.activity).secondProductId)) {
                            ((VendaActivity_02) listener02.activity).secondProductDetails = details;
                        } else if (details.c.equals(((VendaActivity_02) listener02.activity).thirdProductId)) {
                            ((VendaActivity_02) listener02.activity).thirdProductDetails = details;
                        }
                    }
                    VendaActivity_02 activity02 = (VendaActivity_02) listener02.activity;
                    // Same rule as case 3, but with only three slots.
                    if (activity02.firstProductDetails != null && activity02.secondProductDetails != null && activity02.thirdProductDetails != null) {
                        activity02.runOnUiThread(new androidx.activity.k_2(listener02, 16));
                        ((VendaActivity_02) listener02.activity).billingClient.e(params02, new CallbackDispatcher(6, listener02, runnable02));
                        return;
                    }
                    System.out.println("debug venda01: modal error: ");
                    ((VendaActivity_02) listener02.activity).onProductsUnavailable();
                    return;
                } else {
                    System.out.println("debug venda01: queryProductDetails for subscriptions: NOK");
                    AppUtils.logEvent((VendaActivity_02) listener02.activity, "NOK_queryProductDetailsAsync_subs");
                    ((VendaActivity_02) listener02.activity).onProductsUnavailable();
                    return;
                }
        }
    }


    @Override
    public final Object c() {
        n4.b_2 scheduler = (n4.b_2) this.primary;
        j4.i_2 transportContext = (j4.i_2) this.payload;
        j4.h_2 event = (j4.h_2) this.secondary;
        p4.l_2 eventStore = (p4.l_2) scheduler.d;
        Object[] args = {transportContext.c, event.a, transportContext.a};
        String tag = u3.d_2.d("SQLiteEventStore");
        // Level 3 is Log.DEBUG; the message is formatted only when that level is loggable.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, String.format("Storing event with priority=%s, name=%s for destination %s", args));
        }
        ((Long) eventStore.c(new DispatchingCallback(eventStore, event, transportContext, 6))).longValue();
        ((o4.c_2) scheduler.a).a(transportContext, 1, false);
        return null;
    }





    /**
     * Ignored once the helper is closed. Every returned purchase is acknowledged, and the
     * callbacks share the found flag.
     */
    @Override
    public final void e(y2.j_2 billingResult, List list) {
        PurchaseHelper helper = (PurchaseHelper) this.primary;
        PurchaseCheckCallback callback = (PurchaseCheckCallback) this.payload;
        boolean[] alreadyFound = (boolean[]) this.secondary;
        if (helper.closed) {
            return;
        }
        boolean[] found = {false};
        if (billingResult.a == 0 && list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                helper.acknowledgePurchase(purchase, "SUBS", new PurchaseFlagCallback(found, callback, 1));
            }
        }
        // Premium is cleared when no callback has set found by this point and alreadyFound is also
        // false. This includes a non-zero code or a null or empty list.
        if (!found[0] && !alreadyFound[0]) {
            PrefsStore prefsStore = helper.premiumStore;
            prefsStore.putBoolean2("premium", false);
            prefsStore.putString2("tipo_assinatura", "");
            if (callback != null) {
                System.out.println("debug compra helper: nao encontrou nada");
                callback.onResult(false);
            }
        }
    }


    /**
     * With primary null, target.d() runs before the fallback. Otherwise only primary runs.
     */
    @Override
    public final void g() {
        Runnable runnable = (Runnable) this.primary;
        t_2 target = (t_2) this.secondary;
        Runnable fallback = (Runnable) this.payload;
        if (runnable == null) {
            target.d();
            fallback.run();
            return;
        }
        runnable.run();
    }

    @Override
    public final void onSuccess(Object obj) {
        z9.u_2 subscriber = (z9.u_2) this.primary;
        Task task = (Task) this.payload;
        x8.c_2 listener = (x8.c_2) this.secondary;
        // A null container publishes nothing. ca.d_2 is logged and swallowed so that listening
        // goes on.
        try {
            da.f_2 container = (da.f_2) task.getResult();
            if (container != null) {
                ga.d_2 rolloutsState = ((c7.c_2) subscriber.b).u(container);
                ((Executor) subscriber.c).execute(new ea.a_2(listener, rolloutsState, 1));
            }
        } catch (ca.d_2 e) {
            Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.", e);
        }
    }


    @Override
    public final Object then(Task task) {
        switch (this.caseId) {
            case 10:
                TaskCompletionSource resultSource = (TaskCompletionSource) this.primary;
                AtomicBoolean finished = (AtomicBoolean) this.payload;
                CancellationTokenSource cancellationSource = (CancellationTokenSource) this.secondary;
                // trySet lets only the first outcome win. For a result that is neither success nor
                // exception, the first call only sets the flag and the second call cancels the
                // token.
                if (task.isSuccessful()) {
                    resultSource.trySetResult(task.getResult());
                } else if (task.getException() != null) {
                    resultSource.trySetException(task.getException());
                } else if (finished.getAndSet(true)) {
                    cancellationSource.cancel();
                }
                return Tasks.forResult(null);
            case 11:
                ca.b_2 remoteConfig = (ca.b_2) this.primary;
                Task fetchedTask = (Task) this.payload;
                Task activatedTask = (Task) this.secondary;
                if (fetchedTask.isSuccessful() && fetchedTask.getResult() != null) {
                    da.f_2 fetched = (da.f_2) fetchedTask.getResult();
                    // The fetched config is stored only when there is no usable activated config
                    // or its c differs. Otherwise the result is FALSE.
                    if (!activatedTask.isSuccessful() || activatedTask.getResult() == null || !fetched.c.equals(((da.f_2) activatedTask.getResult()).c)) {
                        Task putTask = remoteConfig.e.e(fetched);
                        ca.a_2 continuation = new ca.a_2(remoteConfig);
                        return putTask.continueWith(remoteConfig.c, continuation);
                    }
                }
                return Tasks.forResult(Boolean.FALSE);
            default:
                da.n_2 realtimeClient = (da.n_2) this.primary;
                Task tokenTask = (Task) this.payload;
                Task idTask = (Task) this.secondary;
                // The token failure is checked before the id failure; each is wrapped in ca.c_2
                // with its cause.
                if (!tokenTask.isSuccessful()) {
                    return Tasks.forException(new ca.c_2("Firebase Installations failed to get installation auth token for config update listener connection.", tokenTask.getException()));
                }
                if (!idTask.isSuccessful()) {
                    return Tasks.forException(new ca.c_2("Firebase Installations failed to get installation ID for config update listener connection.", idTask.getException()));
                }
                try {
                    HttpURLConnection httpURLConnection = (HttpURLConnection) realtimeClient.c().openConnection();
                    realtimeClient.j(httpURLConnection, (String) idTask.getResult(), ((u9.a_2) tokenTask.getResult()).a);
                    return Tasks.forResult(httpURLConnection);
                } catch (IOException e) {
                    return Tasks.forException(new ca.c_2("Failed to open HTTP stream connection", e));
                }
        }
    }
}
