/*
 * A tagged holder with two untyped slots, where each constructor fills the slots for one role and
 * each method casts them to the types that role needs. Roles include crash reporting, handling an
 * upload result (delete the uploaded queue rows in one transaction, or mark them for retry),
 * preference lookup, transactional insert, a cached Play Services availability check, login state
 * dispatch, a task continuation and formatting insets bounds. Methods share only the tag and the
 * two slots, so a method works only on a holder built by the constructor for its role.
 */
package app.internal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.SparseIntArray;
import android.view.WindowInsetsAnimation;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.p0_2;
import androidx.work.impl.WorkDatabase;

import com.google.android.gms.tasks.Task;
import com.google.gson.JsonIOException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import db.Database;
import db.Statement;
import db.Dao;

import parcel.Logger;
import parcel.Sink;
import parcel.Preferences;
import parcel.UploadManager;
import parcel.BundleStore;
import parcel.Environment;

import session.SessionListener;
import session.EventBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataHolder implements events.Listener, factory.Factory, chain.Marker, Sink, hooks.Callback, com.google.gson.internal.n_2, SessionListener {

    /**
     * Read by toString, where 2 selects the bounds format; the int and String constructors also
     * branch on it.
     */
    public int tag;

    public Object first;

    public Object second;

    /**
     * Stores the values as given; the constructor taking (second, first, tag) sets the same fields
     * with the arguments in a different order.
     */
    public DataHolder(int tag, Object first, Object second) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void addCrashInfo(EventBuilder event) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("$ae_crashed_reason", ((Throwable) this.first).toString());
            event.track(jSONObject, "$ae_crashed", true);
        } catch (JSONException unused) {
        }
    }

    @Override
    public final void onUploadResult(String name, int status, Throwable error, byte[] body, Map headers) {
        UploadManager manager = (UploadManager) this.second;
        manager.getScheduler().checkOnThread();
        manager.checkInitialized();
        try {
            // An empty body stands in for null so the success log can read body.length.
            if (body == null) {
                body = new byte[0];
            }
            ArrayList uploadedIds = manager.uploadedRowIds;
            // Takes the ids of the batch in flight and clears the field, so the next upload starts
            // with a fresh list.
            ParcelReader.checkNotNull(uploadedIds);
            manager.uploadedRowIds = null;
            // Only 200 and 204 count as success; a 201, or any non-null error, takes the retry
            // branch.
            boolean success = status == 200 || status == 204;
            if (error == null && success) {
                try {
                    manager.timers.lastSuccess.set(System.currentTimeMillis());
                    manager.timers.lastFailure.set(0L);
                    manager.reschedule();
                    manager.getLog().verbose.logPair("Successful upload. Got network response. code, size", Integer.valueOf(status), Integer.valueOf(body.length));
                    BundleStore store = manager.bundleStore;
                    UploadManager.ensureInitialized(store);
                    // All deletions share one transaction. An exception escaping the loop skips
                    // setTransactionSuccessful, so the finally block ends the transaction without
                    // committing.
                    store.beginTransaction();
                    try {
                        for (Long rowId : (ArrayList<Long>) uploadedIds) {
                            try {
                                BundleStore queueStore = manager.bundleStore;
                                UploadManager.ensureInitialized(queueStore);
                                long longValue = rowId;
                                queueStore.assertWorkerThread();
                                queueStore.assertInitialized();
                                SQLiteDatabase database = queueStore.getDatabase();
                                String[] whereArgs = {String.valueOf(longValue)};
                                try {
                                    // A rowid delete must remove exactly one row; a row that is
                                    // already gone counts as a failure.
                                    if (database.delete("queue", "rowid=?", whereArgs) != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException e) {
                                    // The failure is logged here and rethrown so the catch around
                                    // it decides whether the row may be skipped.
                                    Logger logger = ((Environment) queueStore.environment).logger;
                                    Environment.checkActive(logger);
                                    logger.error.log("Failed to delete a bundle in a queue table", e);
                                    throw e;
                                }
                            } catch (SQLiteException e) {
                                // Failures are tolerated only for rows listed as optional
                                ArrayList optionalIds = manager.optionalRowIds;
                                // Rethrowing stops the loop and lands in the SQLiteException
                                // handler below; an optional row is skipped and the loop
                                // continues.
                                if (optionalIds == null || !optionalIds.contains(rowId)) {
                                    throw e;
                                }
                            }
                        }
                        BundleStore commitStore = manager.bundleStore;
                        UploadManager.ensureInitialized(commitStore);
                        commitStore.setTransactionSuccessful();
                    } finally {
                        BundleStore closeStore = manager.bundleStore;
                        UploadManager.ensureInitialized(closeStore);
                        closeStore.endTransaction();
                    }
                    // Cleared only after the transaction has ended, because the loop above reads
                    // it.
                    manager.optionalRowIds = null;
                    Preferences preferences = manager.preferences;
                    UploadManager.ensureInitialized(preferences);
                    // If preferences are not ready or uploading is not allowed, the schedule is
                    // reset to -1 and rescheduled; otherwise the next upload starts at once.
                    if (!preferences.isReady() || !manager.canUpload()) {
                        manager.scheduledTime = -1L;
                        manager.reschedule();
                    } else {
                        manager.startUpload();
                    }
                    manager.uploadDisabledTime = 0L;
                    return;
                } catch (SQLiteException e2) {
                    manager.getLog().error.log("Database error while trying to delete uploaded bundles", e2);
                    // Records when uploads were disabled. The rows are not marked for retry on
                    // this path.
                    manager.uploadDisabledTime = SystemClock.elapsedRealtime();
                    manager.getLog().verbose.log("Disable upload, time", Long.valueOf(manager.uploadDisabledTime));
                    return;
                }
            } else {
                manager.getLog().verbose.logPair("Network upload failed. Will retry later. code, error", Integer.valueOf(status), error);
                manager.timers.lastFailure.set(System.currentTimeMillis());
                // Every failure records a failure time; 503 and 429 also record a throttle time.
                if (status == 503 || status == 429) {
                    manager.timers.lastThrottled.set(System.currentTimeMillis());
                }
                BundleStore retryStore = manager.bundleStore;
                UploadManager.ensureInitialized(retryStore);
                retryStore.markForRetry(uploadedIds);
                manager.reschedule();
            }
        } finally {
            // Runs on every exit from the try block, including both early returns above.
            manager.uploading = false;
            manager.afterUpload();
        }
    }

    /**
     * The first slot is the name. A non-null map in the second slot is copied into a new HashMap
     * and wrapped, so later changes to it do not reach the payload; null becomes an empty map.
     */
    public final model.Payload build() {
        return new model.Payload((String) this.first, this.second == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap((Map) this.second)));
    }

    /**
     * The first slot is the Database. Returns null when no row matches or the stored value is
     * NULL; the finally block closes the cursor and releases the statement on every path.
     */
    public final Long getLongPreference(String str) {
        Statement statement = Statement.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        statement.bindString(1, str);
        ((Database) this.first).checkThread();
        Cursor cursor = p0_2.u((Database) this.first, statement);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Never returns: always throws, using the first slot as the message.
     */
    @Override
    public final Object e() {
        throw new JsonIOException((String) this.first);
    }

    /**
     * If the Dao insert throws, endTransaction runs without setTransactionSuccessful, so the
     * insert is not committed.
     */
    public final void insertInTransaction(Entity entity) {
        ((Database) this.first).checkThread();
        ((Database) this.first).beginTransaction();
        try {
            ((Dao) this.second).insert(entity);
            ((Database) this.first).setTransactionSuccessful();
        } finally {
            ((Database) this.first).endTransaction();
        }
    }

    /**
     * Each state goes to the first slot's g. A FirstEvent also completes the router and a
     * SecondEvent fails it with its error; any other state reaches only the first slot.
     */
    public final void dispatchEvent(callback.LoginCallback state) {
        ((b0_2) this.first).g(state);
        if (state instanceof events.FirstEvent) {
            ((routing.Router) this.second).complete((events.FirstEvent) state);
        } else if (state instanceof events.SecondEvent) {
            events.SecondEvent failure = (events.SecondEvent) state;
            ((routing.Router) this.second).fail(failure.error);
        }
    }

    /**
     * Calls both suppliers on each invocation, so every call builds a new Client.
     */
    @Override
    public final Object get() {
        return new remote.Client((Context) ((supplier.Supplier) this.first).get(), (remote.Config) ((supplier.Supplier) this.second).get());
    }

    /**
     * Creates the map on first use. Entries are keyed by the Key class, so a second call replaces
     * the first entry.
     */
    public final void putConfig(config.Entry entry) {
        if (((Map) this.second) == null) {
            this.second = new HashMap();
        }
        ((Map) this.second).put(config.Key.class, entry);
    }

    /**
     * The first slot caches availability status by minimum APK version. Clients that do not
     * require Play Services get 0 without touching the cache.
     */
    public final int checkGooglePlayServices(Context context, com.google.android.gms.common.api.g_2 client) {
        int result;
        int status = 0;
        ParcelReader.checkNotNull(context);
        ParcelReader.checkNotNull(client);
        if (!client.requiresGooglePlayServices()) {
            return 0;
        }
        int minApkVersion = client.getMinApkVersion();
        // -1 marks a version not yet in the cache.
        int cached = ((SparseIntArray) this.first).get(minApkVersion, -1);
        if (cached != -1) {
            return cached;
        }
        // A newer version already known to be available also satisfies this one
        int index = 0;
        while (true) {
            if (index >= ((SparseIntArray) this.first).size()) {
                result = -1;
                break;
            }
            int keyAt = ((SparseIntArray) this.first).keyAt(index);
            // Example: with the cache holding {200:0}, asking for 150 finds 200 > 150 with status
            // 0 and returns 0 without calling the resolver; asking for 250 finds nothing higher
            // and falls through to the resolver.
            if (keyAt > minApkVersion && ((SparseIntArray) this.first).get(keyAt) == 0) {
                result = 0;
                break;
            }
            index++;
        }
        status = result;
        if (status == -1) {
            status = ((availability.Resolver) this.second).resolve(context, minApkVersion);
        }
        ((SparseIntArray) this.first).put(minApkVersion, status);
        return status;
    }

    @Override
    public final Object then(Task task) {
        rpc.Wrapper wrapper = (rpc.Wrapper) this.first;
        Bundle request = (Bundle) this.second;
        if (task.k()) {
            Bundle bundle = (Bundle) task.h();
            if (bundle != null && bundle.containsKey("google.messenger")) {
                return wrapper.send(request).l(Runnable::run, rpc.Callbacks.DIRECT);
            }
        }
        return task;
    }

    @Override
    public final String toString() {
        // Only tag 2 has a custom format, printing the lower and upper Insets.
        switch (this.tag) {
            case 2:
                return "Bounds{lower=" + ((graphics.Insets) this.first) + " upper=" + ((graphics.Insets) this.second) + "}";
            default:
                return super.toString();
        }
    }

    public DataHolder(Object second, Object first, int tag) {
        this.tag = tag;
        this.second = second;
        this.first = first;
    }

    /**
     * Tag 7 role: starts with an empty availability cache, and the resolver must be non-null.
     */
    public DataHolder(availability.Resolver resolver) {
        this.tag = 7;
        this.first = new SparseIntArray();
        ParcelReader.checkNotNull(resolver);
        this.second = resolver;
    }

    /**
     * Tag 0 role: the second slot holds an InsertAdapter built with this holder and the same
     * database.
     */
    public DataHolder(WorkDatabase workDatabase) {
        this.tag = 0;
        this.first = workDatabase;
        this.second = new InsertAdapter(this, workDatabase, 1);
    }

    public DataHolder(mapping.Source source, mapping.Target target) {
        // Tag 15 role: the source goes into the first slot and the target into the second.
        this(15, source, target);
    }

    public DataHolder(int tag) {
        this.tag = tag;
        // Tags 4 and 10 leave both slots null. Every other tag gets a new state holder and router,
        // then dispatches INITIAL so both start in the initial state.
        if (tag != 4 && tag != 10) {
            this.first = new b0_2();
            this.second = new routing.Router();
            dispatchEvent(events.Listener.INITIAL);
        }
    }

    /**
     * Sets the first slot to the string; the second slot ends up null for every tag.
     */
    public DataHolder(String first, int tag) {
        this.tag = tag;
        if (tag != 14) {
            this.second = null;
        }
        this.first = first;
    }

    /**
     * Tag 2 role: converts the animation's lower and upper bounds to Insets for toString.
     */
    public DataHolder(WindowInsetsAnimation.Bounds bounds) {
        this.tag = 2;
        this.first = graphics.Insets.from(bounds.getLowerBound());
        this.second = graphics.Insets.from(bounds.getUpperBound());
    }
}
