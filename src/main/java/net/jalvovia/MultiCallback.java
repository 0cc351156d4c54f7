/*
 * Passes callbacks from several Play services, Material and measurement interfaces on to one
 * stored target object, and the int type field picks which behavior a shared method follows. Each
 * constructor stores a target with a matching type, and each method casts target to the class its
 * role needs. In the latch role, onSuccess, onFailure and onCanceled count a one-count latch down,
 * while the default branch of checkForeground blocks on it until one of them fires. In the session
 * role, checkForeground, endSession and startSession share the host's SessionState, where a
 * pending flag set on expiry can lead to a new session.
 */
package net.jalvovia;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.measurement.zznv;
import com.google.android.gms.internal.measurement.zzoz;
import com.google.android.gms.internal.measurement.zzr;
import com.google.android.gms.internal.wallet.zzn;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.wallet.fragment.WalletFragmentInitParams;
import com.google.android.gms.wallet.fragment.WalletFragmentOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import measurement.MeasurementListener;
import measurement.EventLogger;
import measurement.SessionState;
import measurement.AppConfig;
import measurement.SessionTracker;
import measurement.AppEventSource;
import measurement.FeatureFlags;
import measurement.EventDispatcher;
import measurement.MeasurementHost;

import view.InsetsListener;
import view.ViewHelper;
import view.WindowInsetsWrapper;
import view.SystemWindowHelper;
import view.LayoutDirectionHelper;

import accessibility.ViewCommand;

import tasks.SuccessListener;
import tasks.FailureListener;
import tasks.CanceledListener;
import tasks.CancellationCallback;
import tasks.TaskSource;

import dynamic.FragmentLifecycle;
import dynamic.ObjectHolder;
import dynamic.DeferredLifecycle;
import dynamic.PendingAction;
import dynamic.FragmentLifecycleHelper;

import telemetry.TelemetryClient;
import telemetry.TelemetryService;

import maps.MapsDelegateProxy;
import logging.LogChannel;
import util.ObjectsHelper;
import bundles.BundleFactory;
import checks.Checks;

// Shared implementation of many callback interfaces; type selects which role an instance plays.
public final class MultiCallback implements com.google.android.gms.common.api.internal.u_2,
        com.google.android.gms.common.internal.b_2, com.google.android.gms.common.internal.c_2,
        zzr,
        MeasurementListener,
        SuccessListener,
        FailureListener,
        CanceledListener,
        CancellationCallback,
        FragmentLifecycle,
        InsetsListener, ViewCommand {

    /**
     * The only thing that picks the branch in the methods that switch on it (onApplyInsets,
     * onSuccess, checkForeground, onCanceled). It is not final, so a caller can change the role
     * after construction.
     */
    public int type;
    /**
     * Its runtime class depends on the role, and methods cast it without checking, so calling a
     * method meant for another role fails with a ClassCastException.
     */
    public final Object target;

    /**
     * General constructor: the caller must pass a type that matches the class of target, for
     * example 27 with an AppBarLayout or 13 with a SessionTracker.
     */
    public MultiCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Role 0 wraps the handler in an executor, which deliverResponse later uses to post response
     * delivery onto that handler's thread.
     */
    public MultiCallback(Handler handler) {
        type = 0;
        this.target = new HandlerExecutor(handler);
    }

    /**
     * Role 2 builds a sorted set of package-name prefixes from the given list plus the calling
     * app's own package name.
     */
    public MultiCallback(Context context, ArrayList whitelist) {
        type = 2;
        // Sorted set of package-name prefixes.
        this.target = new TreeSet();
        ((TreeSet<String>) target).clear();
        // Copying into a HashSet drops duplicate names before the prefix checks; iteration order
        // over it is unspecified.
        HashSet<String> whitelist2 = new HashSet();
        whitelist2.addAll(whitelist);
        // A null context just leaves the app's own package out of the set.
        if (context != null) {
            whitelist2.add(context.getApplicationContext().getPackageName());
        }
        // For each name, a set entry that is already a prefix of it stops the add; an entry that
        // the name is a prefix of is removed so the shorter name takes its place.
        for (String str : whitelist2) {
            boolean shouldAdd = true;
            for (String str2 : (TreeSet<String>) target) {
                if (str.startsWith(str2)) {
                    shouldAdd = false;
                    continue;
                }
                if (str2.startsWith(str)) {
                    ((TreeSet<String>) target).remove(str2);
                }
                break;
            }
            if (shouldAdd) {
                ((TreeSet<String>) target).add(str);
            }
        }
    }

    /**
     * Fails fast on null so that later calls never fail on a missing target.
     */
    public MultiCallback(FragmentLifecycleHelper view) {
        type = 7;
        if (view == null) {
            throw new NullPointerException("null reference");
        }
        this.target = view;
    }

    /**
     * Role 10 holds the config and rejects a null one at construction through Checks.notNull.
     */
    public MultiCallback(AppConfig appConfig) {
        type = 10;
        Checks.notNull(appConfig);
        this.target = appConfig;
    }

    /**
     * Role 14: onSuccess passes success on to this listener as a cancellation.
     */
    public MultiCallback(CancellationCallback listener) {
        type = 14;
        this.target = listener;
    }

    /**
     * The latch starts at one, so the first countDown from onSuccess, onFailure or onCanceled
     * releases every thread blocked in checkForeground's await.
     */
    public MultiCallback(int count1) {
        type = 15;
        target = new CountDownLatch(1);
    }

    /**
     * The three wallet constructors pass to the general one with roles 25, 24 and 23; the zzn one
     * supplies the delegate that the fragment lifecycle methods call.
     */
    public MultiCallback(WalletFragmentOptions options) {
        this(options, 25);
    }

    public MultiCallback(WalletFragmentInitParams params) {
        this(params, 24);
    }

    public MultiCallback(zzn delegate) {
        this(delegate, 23);
    }

    @Override
    public final WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
        // Stays null unless the view fits system windows, so a view that does not fit stores null
        // as its last insets.
        WindowInsetsWrapper applied = null;
        switch (type) {
            case 27: {
                boolean willNotDraw;
                AppBarLayout appBarLayout = (AppBarLayout) target;
                if (SystemWindowHelper.fitsSystemWindows(appBarLayout)) {
                    applied = insets;
                }
                // Store and relayout only on change, so the same insets arriving again cause no
                // extra layout pass.
                if (!ObjectsHelper.equal(appBarLayout.l, applied)) {
                    appBarLayout.l = applied;
                    // Drawing is turned on only when A is set and there is a positive top inset;
                    // otherwise setWillNotDraw(true) lets the view skip onDraw.
                    if (appBarLayout.A != null && appBarLayout.getTopInset() > 0) {
                        willNotDraw = false;
                    }
                    else {
                        willNotDraw = true;
                    }
                    appBarLayout.setWillNotDraw(willNotDraw);
                    appBarLayout.requestLayout();
                }
                // The AppBarLayout branch returns the insets unconsumed, so children still receive
                // them.
                return insets;
            }
            default: {
                // Any type other than 27 is treated as a CollapsingToolbarLayout target.
                CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) target;
                if (SystemWindowHelper.fitsSystemWindows(toolbarLayout)) {
                    applied = insets;
                }
                if (!ObjectsHelper.equal(toolbarLayout.F, applied)) {
                    toolbarLayout.F = applied;
                    toolbarLayout.requestLayout();
                }
                // Unlike the app bar branch, this one consumes the system window insets so they
                // are not passed on further.
                return insets.impl.consumeSystemWindowInsets();
            }
        }
    }

    @Override
    public final void onDestroyView() {

    }

    @Override
    public final void onSuccess(Object o) {
        // Role 14 turns a success into a cancellation on the wrapped listener; every other role
        // counts down the latch.
        switch (type) {
            case 14:
                ((CancellationCallback)target).onCanceled();
                break;
            default: ((CountDownLatch)target).countDown();
        }
    }

    public final void checkForeground() {
        try {
            switch (type) {
                // Session role: runs only on the tracker's expected thread, as checked by
                // checkThread.
                case 13: ((SessionTracker)target).checkThread();
                    SessionState state = ((MeasurementHost)((SessionTracker)target).host).state;
                    MeasurementHost.checkState(state);
                    // Expiry is tested against the current wall-clock time; the pending flag is
                    // set even when the app is not in the foreground, so a later endSession can
                    // still start the session.
                    if (state.isSessionExpired(System.currentTimeMillis())) {
                        SessionState pendingState = ((MeasurementHost)(((SessionTracker)target).host)).state;
                        MeasurementHost.checkState(pendingState);
                        pendingState.sessionPending.set(true);
                        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
                        ActivityManager.getMyMemoryState(info);
                        // 100 is the foreground importance level.
                        if (info.importance == 100) {
                            EventLogger logger = ((MeasurementHost)(((SessionTracker)target).host)).logger;
                            MeasurementHost.checkLogger(logger);
                            logger.verbose.log("Detected application was in foreground");
                            this.startSession(false, System.currentTimeMillis());
                        }
                    }
                    break;
                default:
                    ((CountDownLatch)target).await();
            }
        }
        catch (Throwable thrown) {
            // Any throwable, including InterruptedException from await, is rethrown as is without
            // being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * z asks for the _aib parameter and l is the event time in milliseconds; on a disabled host it
     * returns before touching any state, so a pending flag stays set.
     */
    public final void startSession(boolean z, long l) {
        ((SessionTracker)target).checkThread();
        if (!(((MeasurementHost)(((SessionTracker)target).host)).isEnabled())) {
            return;
        }
        SessionState state = ((MeasurementHost)(((SessionTracker)target).host)).state;
        MeasurementHost.checkState(state);
        state.lastEventTime.set(l);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        EventLogger logger = ((MeasurementHost)(((SessionTracker)target).host)).logger;
        MeasurementHost.checkLogger(logger);
        logger.verbose.logWithOne("Session started, time", elapsedRealtime);
        // The session id is the time in whole seconds, rounded down: l = 5,250 ms gives _sid 5.
        Long id = l / 1000L;
        EventDispatcher dispatcher = ((MeasurementHost)(((SessionTracker)target).host)).dispatcher;
        MeasurementHost.checkDispatcher(dispatcher);
        // The _sid user property is set before sessionPending is cleared and before the _s event
        // is logged, so that event carries the same id.
        dispatcher.setUserProperty(l, id, "auto", "_sid");
        state = ((MeasurementHost)(((SessionTracker)target).host)).state;
        MeasurementHost.checkState(state);
        state.sessionPending.set(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", id);
        // _aib is added only when both the feature flag and the caller's z are true.
        if (((MeasurementHost)(((SessionTracker)target).host)).config.getBoolean(null, FeatureFlags.AIB_PARAM) && z) {
            bundle.putLong("_aib", 1L);
        }
        EventDispatcher dispatcher1 = ((MeasurementHost)(((SessionTracker)target).host)).dispatcher;
        MeasurementHost.checkDispatcher(dispatcher1);
        dispatcher1.logEvent("auto", "_s", bundle, l);
        zznv.zzc();
        // The _ssr event is sent only when its flag is on and a non-empty referrer value is
        // stored; it carries that value under _ffr.
        if (((MeasurementHost) ((SessionTracker) target).host).config.getBoolean(null, FeatureFlags.SSR_EVENT)) {
            SessionState referrerState = ((MeasurementHost) ((SessionTracker) target).host).state;
            MeasurementHost.checkState(referrerState);
            String referrer = referrerState.ffrValue.get();
            if (!TextUtils.isEmpty(referrer)) {
                Bundle bundle0 = BundleFactory.ofString("_ffr", referrer);
                EventDispatcher dispatcher2 = ((MeasurementHost) ((SessionTracker) target).host).dispatcher;
                MeasurementHost.checkDispatcher(dispatcher2);
                dispatcher2.logEvent("auto", "_ssr", bundle0, l);
            }
        }
    }

    /**
     * Marks a session boundary at event time l and starts a new session if one is due.
     */
    public final void endSession(boolean z, long l) {
        ((SessionTracker)target).checkThread();
        ((SessionTracker)target).checkInitialized();
        SessionState state = ((MeasurementHost)(((SessionTracker)target).host)).state;
        MeasurementHost.checkState(state);
        // Expiry is tested before lastEventTime is overwritten with l below, so the check sees the
        // state as it was before this call.
        if (state.isSessionExpired(l)) {
            SessionState pendingState = ((MeasurementHost)(((SessionTracker)target).host)).state;
            MeasurementHost.checkState(pendingState);
            pendingState.sessionPending.set(true);
            zzoz.zzc();
            // When the reset flag is on, the host's session handler is told about the new session
            // before it starts.
            if (((MeasurementHost)(((SessionTracker)target).host)).config.getBoolean(null, FeatureFlags.RESET_ON_SESSION)) {
                (((MeasurementHost)(((SessionTracker)target).host)).getSessionHandler()).onNewSession();
            }
        }
        SessionState timeState = ((MeasurementHost)(((SessionTracker)target).host)).state;
        MeasurementHost.checkState(timeState);
        timeState.lastEventTime.set(l);
        SessionState currentState = ((MeasurementHost)(((SessionTracker)target).host)).state;
        MeasurementHost.checkState(currentState);
        // Also true when an earlier checkForeground or a startSession on a disabled host left the
        // flag set, so a session can start here even if no expiry was found in this call.
        if (currentState.sessionPending.get()) {
            this.startSession(z, l);
        }
    }

    @Override
    public final void accept(Object clientObject, Object resultObject) {
        try {
            // Telemetry role: target holds the TelemetryData to send, and the task source is
            // completed only after the transaction returns.
            com.google.android.gms.common.internal.g_2 client = (TelemetryClient) clientObject;
            TaskSource source = (TaskSource) resultObject;
            zaa service = (TelemetryService) client.getService();
            TelemetryData data = (TelemetryData) this.target;
            Parcel parcel = service.zaa();
            zac.zac(parcel, data);
            // Sends the parcelled data as transaction code 1; if it throws, setResult is skipped
            // and the throwable is rethrown as is.
            service.zad(1, parcel);
            // The task completes with a null result, since the transaction gives nothing back.
            source.setResult(null);
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void zza(int i, String s, List list, boolean z, boolean z2) {
        // Levels arrive one-based; z and z2 pick the variant of the error and warning channels.
        int code = i - 1;
        LogChannel e = null;
        if (code != 0) {
            if (code != 1) {
                if (code != 3) {
                    if (code != 4) {
                        EventLogger logger = ((MeasurementHost)(((AppEventSource)target).host)).logger;
                        MeasurementHost.checkLogger(logger);
                        e = logger.info;
                    }
                    else if (z) {
                        EventLogger logger = ((MeasurementHost)(((AppEventSource)target).host)).logger;
                        MeasurementHost.checkLogger(logger);
                        e = logger.serviceWarn;
                    }
                    else if (!z2) {
                        EventLogger logger = ((MeasurementHost)(((AppEventSource)target).host)).logger;
                        MeasurementHost.checkLogger(logger);
                        e = logger.localWarn;
                    }
                    else {
                        EventLogger logger = ((MeasurementHost)(((AppEventSource)target).host)).logger;
                        MeasurementHost.checkLogger(logger);
                        e = logger.warn;
                    }
                }
                else {
                    EventLogger logger = ((MeasurementHost)(((AppEventSource)target).host)).logger;
                    MeasurementHost.checkLogger(logger);
                    e = logger.verbose;
                }
            }
            else if (z) {
                EventLogger logger = ((MeasurementHost)(((AppEventSource)target).host)).logger;
                MeasurementHost.checkLogger(logger);
                e = logger.serviceError;
            }
            else if (!z2) {
                EventLogger logger = ((MeasurementHost)(((AppEventSource)target).host)).logger;
                MeasurementHost.checkLogger(logger);
                e = logger.localError;
            }
            else {
                EventLogger logger = ((MeasurementHost)(((AppEventSource)target).host)).logger;
                MeasurementHost.checkLogger(logger);
                e = logger.error;
            }
        }
        else {
            EventLogger logger = ((MeasurementHost)(((AppEventSource)target).host)).logger;
            MeasurementHost.checkLogger(logger);
            e = logger.debug;
        }
        // Lists of one to three items use the matching argument overload; an empty list or one
        // with more than three items logs only the message, and the arguments are dropped.
        int size = list.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    e.log(s);
                }
                else {
                    e.logWithThree(s, list.get(0), list.get(1), list.get(2));
                }
            }
            else {
                e.logWithTwo(s, list.get(0), list.get(1));
            }
        }
        else {
            e.logWithOne(s, list.get(0));
        }
    }

    /**
     * Installs the real lifecycle delegate and then replays the actions queued before it existed,
     * in queue order.
     */
    public final void reset(FragmentLifecycle delegate) {
        DeferredLifecycle lifecycle = (DeferredLifecycle)target;
        // The delegate is set before the replay so that actions which use it find it in place.
        lifecycle.delegate = delegate;
        LinkedList loaderRequests = (LinkedList) lifecycle.pendingActions;
        Iterator iterate = loaderRequests.iterator();
        do {
            if (iterate.hasNext() == false) {
                break;
            }
            ((PendingAction)iterate.next()).run();
        } while (true);

        ((DeferredLifecycle)this.target).pendingActions.clear();
        ((DeferredLifecycle)this.target).savedState = null;
    }

    @Override
    public final void onLowMemory() {

    }

    @Override
    public final void onDestroy() {

    }

    /**
     * Marks the request delivered on the calling thread, then hands the response and listener to
     * the wrapped executor, which in role 0 posts to the handler.
     */
    public final void deliverResponse(HttpRequest request, HttpResponse response, android.support.v4.media.k_2 listener) {
        request.markDelivered();
        request.addMarker("post-response");
        ((Executor)target).execute(new android.support.v4.media.j_2(request, response, listener, 6, 0));
    }

    @Override
    public final void logError(String s, Bundle bundle) {
        // Only an empty event name is accepted; it is logged as an _err event at the current
        // wall-clock time.
        if (TextUtils.isEmpty(s)) {
            EventDispatcher table = (EventDispatcher)target;
            table.logEventInternal("auto", "_err", bundle, true, true, System.currentTimeMillis());
        }
        else {
            throw new IllegalStateException("Unexpected call on client side");
        }
    }

    /**
     * The three connection callbacks below only forward to the target that owns the connection.
     */
    @Override
    public final void b(ConnectionResult result) {
        ((com.google.android.gms.common.api.internal.q_2)target).b(result);
    }

    @Override
    public final void a(int i) {
        ((com.google.android.gms.common.api.internal.g_2)target).a(i);
    }

    @Override
    public final void c(Bundle bundle) {
        ((com.google.android.gms.common.api.internal.g_2)target).c(bundle);
    }

    /**
     * Each notify method writes one int flag and sends it to the maps delegate under its own
     * transaction code.
     */
    public final void notifyStart() {
        try {
            zza proxy = (MapsDelegateProxy)target;
            Parcel obtain = proxy.zza();
            obtain.writeInt(1);
            proxy.zzc(2, obtain);
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    /**
     * Same pattern as notifyStart, but with flag 0 and a different transaction code.
     */
    public final void notifyPause() {
        try {
            zza proxy = (MapsDelegateProxy)target;
            Parcel obtain = proxy.zza();
            obtain.writeInt(0);
            proxy.zzc(3, obtain);
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    /**
     * Same pattern, with flag 1.
     */
    public final void notifyResume() {
        try {
            zza proxy = (MapsDelegateProxy)target;
            Parcel obtain = proxy.zza();
            obtain.writeInt(1);
            proxy.zzc(7, obtain);
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    /**
     * Same pattern, with flag 0.
     */
    public final void notifyStop() {
        try {
            zza proxy = (MapsDelegateProxy)target;
            Parcel obtain = proxy.zza();
            obtain.writeInt(0);
            proxy.zzc(18, obtain);
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    /**
     * Same pattern, with flag 0.
     */
    public final void notifyBackground() {
        try {
            zza proxy = (MapsDelegateProxy)target;
            Parcel obtain = proxy.zza();
            obtain.writeInt(0);
            proxy.zzc(6, obtain);
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    /**
     * Same pattern, with flag 0.
     */
    public final void notifyForeground() {
        try {
            zza proxy = (MapsDelegateProxy)target;
            Parcel obtain = proxy.zza();
            obtain.writeInt(0);
            proxy.zzc(1, obtain);
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    @Override
    public final boolean perform(View child) {
        boolean z;
        // Dismisses only when the behavior's s accepts the child; otherwise it returns false and
        // the view is left as is.
        if (((SwipeDismissBehavior) this.target).s(child)) {
            boolean isRtl = LayoutDirectionHelper.getLayoutDirection(child) == 1;
            // z true means slide left: with e 0 only in right-to-left layouts, with e 1 only in
            // left-to-right ones, and never for any other e. For example e = 1 with a
            // left-to-right child gives z true and an offset of minus the width.
            if (((SwipeDismissBehavior) this.target).e == 0) {
                if (isRtl) {
                    z = true;
                } else {
                    z = false;
                }
            } else {
                if (((SwipeDismissBehavior)this.target).e == 1) {
                    if (isRtl == false) {
                        z = true;
                    } else {
                        z = false;
                    }
                } else {
                    z = false;
                }
            }
            // Move the view off-screen in the dismiss direction.
            if (z) {
                ViewHelper.offsetHorizontally(child, -child.getWidth());
            } else {
                ViewHelper.offsetHorizontally(child, child.getWidth());
            }
            // The view is made invisible as well as moved off-screen before the listener hears of
            // the dismissal.
            child.setAlpha(0f);
            // The dismiss listener is optional; when none is set, the view is still moved and
            // hidden.
            if (((SwipeDismissBehavior) this.target).b != null) {
                ((SwipeDismissBehavior) this.target).b.onDismiss(child);
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The wallet lifecycle methods pass on to the zzn delegate and wrap a RemoteException in
        // an unchecked RuntimeException.
        try {
            ((zzn)target).onCreate(bundle);
        }
        catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onStart() {
        try {
            ((zzn)target).onStart();
        }
        catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onInflate(Activity activity, Bundle bundle, Bundle outState) {
        // The options are read from the inflate bundle, which must then not be null, and the
        // activity is wrapped in an ObjectHolder before it crosses to the delegate.
        WalletFragmentOptions options = bundle.getParcelable("extraWalletFragmentOptions");
        try {
            ((zzn)target).zza(new ObjectHolder(activity), options, outState);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onResume() {
        try {
            ((zzn)target).onResume();
        }
        catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onPause() {
        try {
            ((zzn)target).onPause();
        }
        catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        try {
            ((zzn)target).onSaveInstanceState(bundle);
        }
        catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onStop() {
        try {
            ((zzn)target).onStop();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View view;
        try {
            // The inflater and container go in wrapped, and the holder that comes back is
            // unwrapped and cast to View.
            view = (View) ObjectHolder.unwrap(((zzn)target).onCreateView(new ObjectHolder(inflater), new ObjectHolder(container), savedState));
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
        return view;
    }

    @Override
    public final void onCanceled() {
        // Role 15 treats a cancellation as a release of the latch; any other role cancels the task
        // of the wrapped TaskSource.
        switch (type) {
            case 15: ((CountDownLatch) target).countDown();
                break;
            default: ((TaskSource)target).task.cancel();
        }
    }

    /**
     * Every failure releases the latch, whatever the role.
     */
    @Override
    public final void onFailure(Exception exception) {
        ((CountDownLatch)target).countDown();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked because of erasure, so the original throwable goes out as is;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
