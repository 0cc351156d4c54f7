package com.melnerio.consumer.service;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.z3_2;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.MelnerioActivity;
import com.melnerio.consumer.ui.RelativeCollapseView;
import com.melnerio.consumer.utils.EventBuilder;

import g4.q_2;
import g4.r_2;

import java.util.HashMap;

import app.internal.u_2;

import z8.s_2;

/**
 * The fields are untyped, and their meaning depends on the constructor: activity and update
 * manager, transport parts, or request parts. The casts in each method assume the matching
 * constructor was used.
 */
public final class AppUpdater implements d4.f_2 {

    public Object LOG;
    public Object activity;
    public Object appUpdateManager;
    public Object view;
    public Object runtime;

    /**
     * Only kind 5 sets anything, namely method "GET" and a new h1.d_2(2). Any other kind leaves
     * every field null.
     */
    public AppUpdater(int kind) {
        if (kind != 5) {
            return;
        }
        activity = "GET";
        appUpdateManager = new h1.d_2(2);
    }

    /**
     * LOG must be set before building. The error message calls it url.
     */
    public final s_2 buildRequest() {
        if (LOG == null) {
            throw new IllegalStateException("url == null");
        }
        return new s_2(this);
    }

    public final void setHeader(String name, String value) {
        h1.d_2 headers = (h1.d_2) appUpdateManager;
        h1.d_2.f(name, value);
        headers.g(name);
        headers.c(name, value);
    }

    /**
     * Rejects an empty method and any method for which G reports that a body is required. Clears
     * view.
     */
    public final void setMethodWithoutBody(String method) {
        if (method.length() == 0) {
            throw new IllegalArgumentException("method == null || method.length() == 0");
        }
        if (b9.m_2.G(method)) {
            throw new IllegalArgumentException(android.support.v4.media.d_2.d("method ", method,
                    " must have a request body."));
        }
        this.activity = method;
        view = null;
    }

    /**
     * Checks context, name, transformer and encoding on a copy, and throws NullPointerException
     * before any scheduling if one is missing. Then it stamps both clocks, encodes the payload and
     * hands the task to the scheduler's executor.
     */
    public final void d(d4.a_2 event, d4.h_2 callback) {
        q_2 transportRuntime = (q_2) this.runtime;
        AppUpdater builder = new AppUpdater(1);
        g4.i_2 transportContext = (g4.i_2) LOG;
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        }
        builder.LOG = transportContext;
        builder.appUpdateManager = event;
        String transportName = (String) this.activity;
        if (transportName == null) {
            throw new NullPointerException("Null transportName");
        }
        builder.activity = transportName;
        d4.e_2 transformer = (d4.e_2) view;
        if (transformer == null) {
            throw new NullPointerException("Null transformer");
        }
        builder.view = transformer;
        d4.c_2 encoding = (d4.c_2) appUpdateManager;
        if (encoding == null) {
            throw new NullPointerException("Null encoding");
        }
        builder.runtime = encoding;
        d4.c_2 builtEncoding = (d4.c_2) builder.runtime;
        // Encoding was checked above, so missing stays empty here.
        String missing = "";
        if (builtEncoding == null) {
            missing = android.support.v4.media.h_2.o("", " encoding");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        g4.i_2 context = (g4.i_2) builder.LOG;
        String name = (String) builder.activity;
        d4.a_2 sendEvent = (d4.a_2) builder.appUpdateManager;
        d4.e_2 eventTransformer = (d4.e_2) builder.view;
        d4.c_2 eventEncoding = (d4.c_2) builder.runtime;
        r_2 runtimeImpl = (r_2) transportRuntime;
        // The scheduled context keeps the original a and b but takes the event's priority.
        d4.d_2 priority = sendEvent.b;
        u_2 contextBuilder = g4.i_2.a();
        contextBuilder.h(context.a);
        contextBuilder.i(priority);
        contextBuilder.g = context.b;
        g4.i_2 scheduledContext = contextBuilder.a();
        EventBuilder eventBuilder = new EventBuilder();
        eventBuilder.metadata = new HashMap<>();
        eventBuilder.eventMillis = ((o4.c_2) runtimeImpl.a).a();
        eventBuilder.uptimeMillis = ((o4.c_2) runtimeImpl.b).a();
        if (name == null) {
            throw new NullPointerException("Null transportName");
        }
        eventBuilder.transportName = name;
        // The transformer turns the event payload into bytes, which are paired with the encoding.
        eventBuilder.setEncodedPayload(new g4.l_2(eventEncoding, (byte[]) eventTransformer.apply(sendEvent.a)));
        eventBuilder.code = null;
        g4.h_2 eventInternal = eventBuilder.build();
        k4.c_2 scheduler = (k4.c_2) runtimeImpl.c;
        k4.a_2 task = new k4.a_2(scheduler, scheduledContext, callback, eventInternal, 0);
        scheduler.b.execute(task);
    }

    public AppUpdater(MelnerioActivity activity, RelativeCollapseView coordinatorLayout) {
        Context context = activity;
        this.LOG = ra.c_2.b(AppUpdater.class);
        this.activity = activity;
        z3_2 factoryComponent;
        // The class lock ensures only one component is ever created. Later constructions reuse it.
        synchronized (com.google.android.play.core.appupdate.b_2.class) {
            if (com.google.android.play.core.appupdate.b_2.a == null) {
                Context applicationContext;
                // Prefers the application context so the cached component does not hold the
                // activity. Falls back to the activity if that context is null.
                j.a_2 contextModule = new j.a_2((applicationContext = activity.getApplicationContext()) != null
                        ? applicationContext
                        : context);
                com.google.android.play.core.appupdate.b_2.a = new z3_2(contextModule);
            }
            factoryComponent = com.google.android.play.core.appupdate.b_2.a;
        }
        this.appUpdateManager =
            (com.google.android.play.core.appupdate.f_2) ((y6.c_2) factoryComponent.g).zza();
        this.view = coordinatorLayout;
    }

    public final void showRestartSnackbar() {
        int[] snackbarAttrs = t6.n_2.C;
        View view = (View) this.view;
        t6.n_2 snackBar = t6.n_2.f(
            view,
            view.getResources().getText(R.string.app_update_complete_message),
            -2
        );
        snackBar.g(
            R.string.app_update_restart,
            new com.google.android.material.textfield.b_2(
                this,
                8
            )
        );
        int colorId = ((MelnerioActivity) this.activity).getResources().getColor(R.color.app_primary);
        ((SnackbarContentLayout) snackBar.i.getChildAt(0)).
            getActionView().setTextColor(colorId);
        snackBar.h();
    }

    /**
     * Transport role: the fields hold the parameters as named.
     */
    public AppUpdater(g4.i_2 transportContext, String transportName, d4.c_2 encoding, d4.e_2 transformer,
            q_2 runtime) {
        this.LOG = transportContext;
        this.activity = transportName;
        this.appUpdateManager = encoding;
        this.view = transformer;
        this.runtime = runtime;
    }

    /**
     * Copies a request and leaves view null.
     */
    public AppUpdater(s_2 request) {
        this.LOG = request.a;
        this.activity = request.b;
        this.view = null;
        this.runtime = request.d;
        this.appUpdateManager = request.c.d();
    }
}
