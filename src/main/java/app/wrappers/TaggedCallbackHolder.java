/*
 * Holds an int kind and an Object target that together decide what each callback does, so one
 * class can serve as a Gson no-arg constructor, a guard over a preferences store, a waiter
 * wake-up, a Retrofit callback for metered areas and a Stripe token callback. Each constructor
 * sets the pair. Methods that serve more than one target type switch on kind. A caller must use
 * only the methods whose casts match the target's real type, or a ClassCastException is thrown.
 */
package app.wrappers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.internal.reflect.ReflectionHelper;
import com.melnerio.consumer.MapSearchProvider;
import com.melnerio.consumer.MeteredAreaOverlay;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.AccountActivity;
import com.melnerio.consumer.activity.CardInfoActivity;
import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.activity.MapActivity;
import com.melnerio.consumer.activity.MelnerioServiceTask;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.utils.ToastUtils;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Token;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TaggedCallbackHolder implements ObjectConstructor, OnCanceledListener, Callback, TokenCallback {
    /**
     * Only onError, onSuccess and toString read kind, and any value they do not test takes their
     * default branch.
     */
    public int kind;
    /**
     * Untyped so the holder can wrap a Constructor, SharedPreferences, Field, activity, view or
     * provider; each method casts it to the type it needs.
     */
    public Object target;

    // Constructors
    public TaggedCallbackHolder(int kind) {
        this.kind = kind;
        this.target = null;
    }

    public TaggedCallbackHolder(Context context) {
        this.kind = 19; 
        // target must be assigned before migrateAppIdPrefs runs, because that method casts target
        // to SharedPreferences.
        this.target = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE); 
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
        // Inflating with a null root gives a detached view, so the layout's root parameters are
        // not applied.
        this.target = mainActivity.getLayoutInflater().inflate(R.layout.parkable_info_layout, null);
    }


    // Methods
    public static String buildKey(String first, String second) {
        // For example, buildKey("a", "b") gives "a|T|b|*".
        return first + "|T|" + second + "|*";
    }

    @Override
    public final Object construct() {
        try {
            // Passes an empty argument array, so this works only when target is a no-arg
            // Constructor.
            return ((Constructor)this.target).newInstance(new Object[0]);
        }
        catch (InstantiationException instantiationException) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString((Constructor)this.target) + "' with no args", instantiationException);
        }
        catch (InvocationTargetException invocationTargetException) {
            // Wraps the cause rather than the InvocationTargetException, so the constructor's own
            // exception appears in the trace.
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString((Constructor)this.target) + "' with no args", invocationTargetException.getCause());
        }
        catch (IllegalAccessException illegalAccessException) {
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", illegalAccessException);
        }
    }

    /**
     * Synchronized on this, the same lock migrateAppIdPrefs holds while reading, so a read and a
     * clear cannot interleave; commit writes before returning.
     */
    public final synchronized void clearPrefs() {
        ((SharedPreferences)this.target).edit().clear().commit();
    }

    @Override
    public final void onCanceled() {
        // notify requires holding the monitor, so the block locks the provider first; it wakes one
        // thread waiting on that provider.
        synchronized ((MapSearchProvider)this.target) {
            ((MapSearchProvider)this.target).notify();
            return;
        }
    }

    @Override
    public final void onError(Exception e) {
        // Kind 27 only shows the error toast; every other kind first hides the progress indicator
        // on a CardInfoActivity target.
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
        MeteredAreaOverlay.log.debug( "Metered Area - " + throwable.getMessage());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        List list = (List)response.body();
        // A null body keeps the previous list.
        if (list != null) {
            ArrayList areas = MeteredAreaOverlay.meteredAreas;
            // Clears and refills the shared static list in place, so code holding a reference to
            // it sees the new contents.
            areas.clear();
            areas.addAll(list);
        }
        MeteredAreaOverlay.log.debug( "Metered areas = " + MeteredAreaOverlay.meteredAreas.size());
        // Runs even when the body was null, redrawing from the list as it already stood.
        MeteredAreaOverlay.updateOverlay((MapActivity)this.target, false);
    }

    @Override
    public final void onSuccess(Token token) {
        switch (this.kind) {
            case 27: {
                // A token is sent only when a new User reports loggedIn; otherwise it is dropped
                // without notice.
                if (new User().loggedIn) {
                    // Kind 27 starts task code 0 on an AccountActivity; the default branch starts
                    // code 2 on a CardInfoActivity, each with the token id as the only argument.
                    new MelnerioServiceTask((AccountActivity)this.target, 0).execute(new String[]{token.getId()});
                }
                break;
            }
            default: {
                if (new User().loggedIn) {
                    new MelnerioServiceTask((CardInfoActivity)this.target, 2).execute(new String[]{token.getId()});
                }
                break;
            }
        }
    }

    public final void migrateAppIdPrefs(Context context) {
        File noBackupDir = ContextCompat.getNoBackupFilesDir(context);
        File marker = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
        // An existing marker means the migration already ran, so the preferences are left alone.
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
            // The IOException is swallowed and the preferences are left unchanged.
            if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                ioException.getMessage();
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            // Kind 21 delegates to the wrapped Field's toString; any other kind uses Object's
            // default.
            case 21: { return ((Field)this.target).toString();   }
            default: { return super.toString();    }
        }
    }
}
