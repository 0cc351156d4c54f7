package app.wrappers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.support.v4.media.h_2;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.internal.g_2;
import com.google.android.material.internal.h0_2;
import com.google.android.material.internal.i0_2;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.navigationrail.NavigationRailView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.melnerio.consumer.MapSearchProvider;
import com.melnerio.consumer.MeteredAreaOverlay;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.AccountActivity;
import com.melnerio.consumer.activity.CardInfoActivity;
import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.activity.MapActivity;
import com.melnerio.consumer.activity.ServiceTask;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.utils.ToastUtils;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Token;

import h0.l_2;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import k.n_2;
import k.p_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import s0.c0_2;
import s0.k2_2;
import s0.m2_2;
import s0.n0_2;
import s0.o0_2;

/**
 * One holder serves many callback interfaces; kind selects which behaviour a method uses and
 * target holds the object it acts on, so each method casts target to the type its kind expects.
 */
public final class TaggedCallbackHolder implements h0_2, com.google.android.material.button.a_2, g_2, c0_2, n_2, j7.a_2, com.google.gson.internal.n_2, e8.b_2, s5.c_2, Callback, TokenCallback {
    public int kind;
    public Object target;

    // Constructors
    public TaggedCallbackHolder(int kind) {
        this.kind = kind;
        // Only kinds 20 and 24 get a target here; every other kind leaves target null until
        // assigned elsewhere.
        if (kind != 20) {
            if (kind != 24) {
                return;
            }
            // Kind 24 wraps a j8.g_2 encoder, which c delegates to after prefixing a zero.
            this.target = new j8.g_2(0);
            return;
        }
        this.target = null;
    }

    public TaggedCallbackHolder(SideSheetBehavior behavior) { 
        this.kind = 12; 
        this.target = behavior;
    }

    public TaggedCallbackHolder(Context context) {
        this.kind = 19; 
        // Mode 0 opens the preference file privately; the marker check must run after target is
        // set because migrateAppIdPrefs reads and clears it.
        this.target = context.getSharedPreferences("com.google.android.gms.appid", 0); 
        this.migrateAppIdPrefs(context);
    }

    public TaggedCallbackHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public TaggedCallbackHolder(TreeTypeAdapter treeTypeAdapter) {
        this(treeTypeAdapter, 23);
    }

    public TaggedCallbackHolder(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this(materialButtonToggleGroup, 1);
    }

    public TaggedCallbackHolder(MainActivity mainActivity) {
        this.kind = 29; 
        this.target = mainActivity.getLayoutInflater().inflate(R.layout.parkable_info_layout, null);
    }

    public TaggedCallbackHolder(SwipeDismissBehavior swipeDismissBehavior) { 
        this.kind = 13; 
        // Each fraction is clamped to the range 0 to 1, so 0.1 and 0.6 are kept unchanged; target
        // stays null for kind 13.
        swipeDismissBehavior.g = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        swipeDismissBehavior.h = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        swipeDismissBehavior.e = 0;
    }

    // Methods
    public static String buildKey(String first, String second) {
        // For inputs "a" and "b" this yields "a|T|b|*".
        return first + "|T|" + second + "|*";
    }

    @Override
    public final m2_2 b(View view, m2_2 insets, i0_2 padding) {
        // Kind 0 adds bottom, left and right insets, swapping left and right under right-to-left
        // layout; other kinds add top and bottom only when the rail allows it, and only the start
        // side horizontally.
        switch (this.kind) {
            case 0: {
                padding.d += insets.a();
                boolean rtl = o0_2.d(view) == 1;
                int left = insets.b();
                int right = insets.c();
                padding.a += rtl ? right : left;
                padding.c += rtl ? left : right;
                o0_2.k(view, padding.a, padding.b, padding.c, padding.d);
                return insets;
            }
            default: {
                NavigationRailView navigationRailView = (NavigationRailView)this.target;
                // An explicit rail setting wins over the view's own fit-system-windows flag when
                // deciding whether insets apply.
                boolean applyTop = navigationRailView.l != null ? navigationRailView.l : n0_2.b(navigationRailView);
                k2_2 insetsImpl = insets.a;
                if (applyTop) {
                    padding.b += insetsImpl.f(7).b;
                }
                boolean applyBottom = ((NavigationRailView)this.target).m != null ? ((NavigationRailView)this.target).m : n0_2.b((NavigationRailView)this.target);
                if (applyBottom) {
                    padding.d += insetsImpl.f(7).d;
                }
                boolean rtl = o0_2.d(view) == 1;
                int left = insets.b();
                int right = insets.c();
                padding.a += rtl ? right : left;
                o0_2.k(view, padding.a, padding.b, padding.c, padding.d);
                return insets;
            }
        }
    }

    @Override
    public final g8.b_2 c(String contents, int format, int width, int height, Map map) {
        // Only format 15 is accepted; the contents gain a leading "0" and go to the wrapped
        // encoder as format 8, so an 11-digit input becomes 12 digits.
        if (format != 15) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(h_2.H(format)));
        }
        return ((j8.g_2)this.target).c("0".concat(String.valueOf((Object)contents)), 8, width, height, map);
    }

    @Override
    public final Object e() {
        try {
            return ((Constructor)this.target).newInstance(new Object[0]);
        }
        catch (InstantiationException instantiationException) {
            throw new RuntimeException("Failed to invoke constructor '" + b8.c_2.b((Constructor)this.target) + "' with no args", (Throwable)instantiationException);
        }
        catch (InvocationTargetException invocationTargetException) {
            throw new RuntimeException("Failed to invoke constructor '" + b8.c_2.b((Constructor)this.target) + "' with no args", invocationTargetException.getCause());
        }
        catch (IllegalAccessException illegalAccessException) {
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", (Throwable)illegalAccessException);
        }
    }

    @Override
    public final m2_2 g(View view, m2_2 insets) {
        // The rect is created lazily and then reused on every inset pass.
        if (((ScrimInsetsFrameLayout)this.target).g == null) {
            ((ScrimInsetsFrameLayout)this.target).g = new Rect();
        }
        ((ScrimInsetsFrameLayout)this.target).g.set(insets.b(), insets.d(), insets.c(), insets.a());
        ((ScrimInsetsFrameLayout)this.target).a(insets);
        View layout = (ScrimInsetsFrameLayout)this.target;
        // Drawing is skipped when insets are empty or there is no drawable, so no scrim is painted
        // for nothing.
        boolean willNotDraw = insets.a.j().equals((Object)j0.c_2.e) || ((ScrimInsetsFrameLayout)this.target).b == null;
        layout.setWillNotDraw(willNotDraw);
        n0_2.k((ScrimInsetsFrameLayout)this.target);
        return insets.a.c();
    }

    /**
     * Synchronized on this so clearing cannot interleave with the emptiness check in
     * migrateAppIdPrefs.
     */
    public final synchronized void clearPrefs() {
        ((SharedPreferences)this.target).edit().clear().commit();
    }

    public final void writeJson(Object value, Writer writer) throws IOException {
        l7.d_2 config = (l7.d_2)this.target;
        l7.e_2 jsonWriter = new l7.e_2(writer, config.a, config.b, config.c, config.d);
        jsonWriter.j(value);
        // The writer is flushed after closing the value, so the caller's writer holds the full
        // output on return.
        jsonWriter.l();
        jsonWriter.b.flush();
    }

    public final int computeSheetGap() {
        // Clamped at zero, so a sheet offset larger than the maximum height gives 0, never a
        // negative gap.
        return Math.max(
            0, 
            this.getMaxSheetHeight() - 
                ((SideSheetBehavior)this.target).l - 
                ((SideSheetBehavior)this.target).n
        );
    }

    public final int getMaxSheetHeight() {
        return ((SideSheetBehavior)this.target).m;
    }

    public final void setFailure(Exception exception) {
        // The failure is published only if the future was still unset, so a later failure never
        // overwrites an earlier result.
        if (s.h_2.k.l((h7.g_2)this.target, null, new s.c_2(exception))) {
            s.h_2.d((h7.g_2)this.target);
        }
    }

    @Override
    public final boolean l(p_2 menu, MenuItem menuItem) {
         switch (this.kind) {
            case 8: {
                ((com.google.android.material.navigation.l_2)this.target).getClass();
                ((com.google.android.material.navigation.l_2)this.target).getClass();
                return false;
            }
            default: {
                ((NavigationView)this.target).getClass();
                return false;
            }
        }
    }

    @Override
    public final void q(p_2 menu) {}

    @Override
    public final void onCanceled() {
        // Wakes one thread waiting on the provider's monitor; notify needs the monitor held, hence
        // the synchronized block.
        synchronized ((MapSearchProvider)this.target) {
            ((Object)((MapSearchProvider)this.target)).notify();
            return;
        }
    }

    @Override
    public final void onError(Exception e) {
        // Kind 27 only shows the error; other kinds first hide the card screen's progress
        // indicator.
        switch (this.kind) {
            case 27: { 
                ToastUtils.showToast(R.string.error_add_ccard);
                break;
            }
            default: {
                ((CardInfoActivity)this.target).showProgress(false);
                ToastUtils.showToast(R.string.error_add_ccard);
                break;
            }
        }
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        MeteredAreaOverlay.log.e( "Metered Area - " + throwable.getMessage());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        List list = (List)response.body();
        // A null body keeps the previous areas, but the overlay is still redrawn.
        if (list != null) {
            ArrayList areas = MeteredAreaOverlay.meteredAreas;
            areas.clear();
            areas.addAll(list);
        }
        MeteredAreaOverlay.log.e( "Metered areas = " + MeteredAreaOverlay.meteredAreas.size());
        MeteredAreaOverlay.updateOverlay((MapActivity)this.target, false);
    }

    @Override
    public final void onSuccess(Token token) {
        switch (this.kind) {
            case 27: {
                // The token is sent only for a logged-in user; otherwise it is dropped silently.
                if (new User().loggedIn) {
                    new ServiceTask((AccountActivity)this.target, 0).execute(new String[]{token.getId()});
                }
                break;
            }
            default: {
                if (new User().loggedIn) {
                    new ServiceTask((CardInfoActivity)this.target, 2).execute(new String[]{token.getId()});
                }
                break;
            }
        }
    }

    public final void migrateAppIdPrefs(Context context) {
        File noBackupDir = l_2.getNoBackupFilesDir(context);
        File marker = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
        // Once the marker exists the check never runs again, so stored preferences are cleared at
        // most once.
        if (marker.exists()) {
            return;
        }
        try {
            // Stored preferences are cleared when the marker file is created for the first time.
            if (marker.createNewFile()) {
                boolean empty;
                synchronized (this) {
                    empty = ((SharedPreferences)this.target).getAll().isEmpty();
                }
                if (!empty) {
                    this.clearPrefs();
                }
            }
        }
        catch (IOException ioException) {
            // An I/O failure is swallowed; the preferences stay as they were.
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                ioException.getMessage();
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            // Kind 21 wraps a reflected field and prints it; other kinds use the default object
            // text.
            case 21: { return ((Field)this.target).toString();   }
            default: { return super.toString();    }
        }
    }
}
