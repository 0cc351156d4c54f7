package app.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.p_2;
import android.support.v4.media.q_2;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;

import androidx.appcompat.widget.l3_2;
import androidx.appcompat.widget.m1_2;
import androidx.appcompat.widget.n2_2;
import androidx.appcompat.widget.w_2;

import com.android.volley.toolbox.j_2;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.utils.MediaFileHelper;

import compat.PermissionCompat;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import app.parcel.TaskHelper;

import callbacks.SessionCallback;
import codes.LogTypeMapper;
import common.RpcContinuation;
import concurrent.TaskExecutor;
import firebase.AppInstance;
import gms.GmsMetadata;
import graphics.ColorMixer;
import heartbeat.DefaultHeartbeatInfo;
import heartbeat.HeartbeatInfo;
import inject.Provider;
import installations.InstallationToken;
import installations.Installations;
import installations.InstallationsApi;
import logging.LoggerFactory;
import platform.UserAgentPublisher;
import requests.QueueFactory;

import tasks.Task;

import v4.IpcClient;
import v4.IpcRequest;
import v4.RpcClient;
import v4.RpcResults;

public final class Session {
    public Object baseUrl;
    public final Object client;
    public final Object context;
    public Object dateFormat;
    public final Object logger;
    public final Object user;

    public Session(MelnerioApplication application, j_2 requestQueue) {
        this.logger = LoggerFactory.getLogger(Session.class);
        this.context = application;
        this.client = QueueFactory.newQueue(application, new MediaFileHelper(requestQueue));
        this.user = new User();
        // The pattern has no zone field, so the UTC zone set below decides every formatted time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.dateFormat = simpleDateFormat;
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.baseUrl = AppConstants.getServerHost().replace("api", "www").replace("mobi", "www") + "/clock/" + ((User) this.user).primaryKey;
    }

    public static boolean contains(int i, int[] iArr) {
        for (int i2 : iArr) {
            if (i2 == i) {
                return true;
            }
        }
        return false;
    }

    public static ColorStateList createTintList(Context context, int i) {
        int c = l3_2.c(context, R.attr.colorControlHighlight);
        // States are listed most specific first, because ColorStateList picks the first match; the
        // last entry is the default color.
        return new ColorStateList(new int[][]{l3_2.b, l3_2.d, l3_2.c, l3_2.f_3}, new int[]{l3_2.b(context, R.attr.colorButtonNormal), ColorMixer.composite(c, i), ColorMixer.composite(c, i), i});
    }

    public static LayerDrawable createRatingDrawable(n2_2 appCompatDrawableManager, Context context, int i) {
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(i);
        Drawable starDrawable = appCompatDrawableManager.f(context, R.drawable.abc_star_black_48dp);
        Drawable halfStarDrawable = appCompatDrawableManager.f(context, R.drawable.abc_star_half_black_48dp);
        BitmapDrawable bitmapDrawable;
        BitmapDrawable bitmapDrawable2;
        // A bitmap already at the target size is reused; otherwise the drawable is drawn onto a
        // fresh square ARGB bitmap.
        if (starDrawable instanceof BitmapDrawable && starDrawable.getIntrinsicWidth() == dimensionPixelSize && starDrawable.getIntrinsicHeight() == dimensionPixelSize) {
            bitmapDrawable2 = (BitmapDrawable) starDrawable;
            bitmapDrawable = new BitmapDrawable(bitmapDrawable2.getBitmap());
        } else {
            Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            starDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            starDrawable.draw(canvas);
            bitmapDrawable2 = new BitmapDrawable(bitmap);
            // Background and progress get separate wrappers over one bitmap so tiling the progress
            // layer leaves the background untouched.
            bitmapDrawable = new BitmapDrawable(bitmap);
        }
        // The progress layer repeats horizontally
        bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable bitmapDrawable3;
        if (halfStarDrawable instanceof BitmapDrawable && halfStarDrawable.getIntrinsicWidth() == dimensionPixelSize && halfStarDrawable.getIntrinsicHeight() == dimensionPixelSize) {
            bitmapDrawable3 = (BitmapDrawable) halfStarDrawable;
        } else {
            Bitmap bitmap2 = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(bitmap2);
            halfStarDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            halfStarDrawable.draw(canvas2);
            bitmapDrawable3 = new BitmapDrawable(bitmap2);
        }
        // Layer order must match the ids below: background, secondary progress, progress.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bitmapDrawable2, bitmapDrawable3, bitmapDrawable});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }

    public static void tintDrawable(Drawable drawable, int i, PorterDuff.Mode mode) {
        int[] iArr = m1_2.a;
        if (mode == null) {
            mode = w_2.b;
        }
        // Mutating first keeps the filter from spreading to other drawables sharing the same
        // constant state.
        drawable.mutate().setColorFilter(w_2.c(i, mode));
    }

    /**
     * Only valid for the broadcast-receiver session, where these fields hold the media browser and
     * the pending result.
     */
    public final void disconnectAndFinish() {
        ((p_2) dateFormat).a.disconnect();
        ((BroadcastReceiver.PendingResult) user).finish();
    }

    public final Task addCallbacks(Task task) {
        // Continuation runs on a new TaskExecutor with callback kind 14.
        return task.continueWith(new TaskExecutor(10), new SessionCallback(this, 14));
    }

    public final ColorStateList getTintList(Context context, int i) {
        ColorStateList colorStateList;
        // Fixed drawables are matched first; the id arrays from the int constructor are consulted
        // only afterwards.
        if (i == R.drawable.abc_edit_text_material) {
            return PermissionCompat.getColorStateList(context, R.color.abc_tint_edittext);
        }
        if (i == R.drawable.abc_switch_track_mtrl_alpha) {
            return PermissionCompat.getColorStateList(context, R.color.abc_tint_switch_track);
        }
        if (i == R.drawable.abc_switch_thumb_material) {
            int[][] iArr = new int[3][];
            int[] iArr2 = new int[3];
            ColorStateList thumbColors = l3_2.d(context, R.attr.colorSwitchThumbNormal);
            // A stateful thumb list supplies disabled and default colors directly; otherwise they
            // come from theme attributes.
            if (thumbColors != null && thumbColors.isStateful()) {
                iArr[0] = l3_2.b;
                iArr2[0] = thumbColors.getColorForState(iArr[0], 0);
                iArr[1] = l3_2.e;
                iArr2[1] = l3_2.c(context, R.attr.colorControlActivated);
                iArr[2] = l3_2.f_3;
                iArr2[2] = thumbColors.getDefaultColor();
                return new ColorStateList(iArr, iArr2);
            }
            iArr[0] = l3_2.b;
            iArr2[0] = l3_2.b(context, R.attr.colorSwitchThumbNormal);
            iArr[1] = l3_2.e;
            iArr2[1] = l3_2.c(context, R.attr.colorControlActivated);
            iArr[2] = l3_2.f_3;
            iArr2[2] = l3_2.c(context, R.attr.colorSwitchThumbNormal);
            return new ColorStateList(iArr, iArr2);
        }
        if (i == R.drawable.abc_btn_default_mtrl_shape) {
            return createTintList(context, l3_2.c(context, R.attr.colorButtonNormal));
        }
        if (i == R.drawable.abc_btn_borderless_material) {
            return createTintList(context, 0);
        }
        if (i == R.drawable.abc_btn_colored_material) {
            return createTintList(context, l3_2.c(context, R.attr.colorAccent));
        }
        if (i == R.drawable.abc_spinner_mtrl_am_alpha || i == R.drawable.abc_spinner_textfield_background_material) {
            return PermissionCompat.getColorStateList(context, R.color.abc_tint_spinner);
        }
        // This cast needs the session built with the int constructor, where these fields hold
        // drawable id arrays.
        if (contains(i, (int[]) this.context)) {
            colorStateList = l3_2.d(context, R.attr.colorControlNormal);
        } else if (contains(i, (int[]) this.user)) {
            colorStateList = PermissionCompat.getColorStateList(context, R.color.abc_tint_default);
        } else if (contains(i, (int[]) this.dateFormat)) {
            colorStateList = PermissionCompat.getColorStateList(context, R.color.abc_tint_btn_checkable);
        } else if (i != R.drawable.abc_seekbar_thumb_material) {
            return null;
        } else {
            colorStateList = PermissionCompat.getColorStateList(context, R.color.abc_tint_seek_thumb);
        }
        return colorStateList;
    }

    public final void dispatchMediaKey() {
        try {
            Context context = (Context) this.context;
            MediaSessionCompat$Token token = ((p_2) this.dateFormat).a.c();
            new HashSet();
            if (token == null) {
                throw new IllegalArgumentException("sessionToken must not be null");
            }
            int sdkInt = Build.VERSION.SDK_INT;
            // Picks the media controller implementation by API level: 24, 23, 21, or the pre-21
            // fallback.
            android.support.v4.media.session.e_2 controller = sdkInt >= 24 ? new android.support.v4.media.session.i_2(context, token)
                    : sdkInt >= 23 ? new android.support.v4.media.session.h_2(context, token)
                    : sdkInt >= 21 ? new android.support.v4.media.session.g_2(context, token)
                    : new android.support.v4.media.session.j_2(token);
            KeyEvent keyEvent = (KeyEvent) ((Intent) this.client).getParcelableExtra("android.intent.extra.KEY_EVENT");
            if (keyEvent == null) {
                throw new IllegalArgumentException("KeyEvent may not be null");
            }
            controller.j(keyEvent);
        } catch (RemoteException e) {
        }
        // Runs even after a RemoteException so the broadcast result is always finished; the
        // exceptions thrown above still skip it.
        disconnectAndFinish();
    }

    /**
     * Fields here must come from the five-argument constructor; the casts fail with any other
     * session.
     */
    public final void putDeviceInfo(String str, String str2, Bundle bundle) throws ExecutionException, InterruptedException {
        bundle.putString("scope", str2);
        bundle.putString("sender", str);
        bundle.putString("subtype", str);
        AppInstance appInstance = (AppInstance) this.logger;
        appInstance.ensureActive();
        bundle.putString("gmp_app_id", appInstance.options.applicationId);
        com.android.volley.toolbox.g_2 metadata = (com.android.volley.toolbox.g_2) this.context;
        int gmsVersion;
        synchronized (metadata) {
            // Zero means not yet looked up; the version is cached under the lock, and a missing
            // package leaves it zero for a retry.
            if (metadata.a == 0) {
                PackageInfo packageInfo = null;
                try {
                    packageInfo = ((Context) metadata.c).getPackageManager().getPackageInfo("com.google.android.gms", 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.toString();
                }
                if (packageInfo != null) {
                    metadata.a = packageInfo.versionCode;
                }
            }
            gmsVersion = metadata.a;
        }
        bundle.putString("gmsv", Integer.toString(gmsVersion));
        bundle.putString("osv", Integer.toString(Build.VERSION.SDK_INT));
        bundle.putString("app_ver", ((com.android.volley.toolbox.g_2) this.context).c());
        bundle.putString("app_ver_name", ((com.android.volley.toolbox.g_2) this.context).d());
        AppInstance appInstance2 = (AppInstance) this.logger;
        appInstance2.ensureActive();
        String str5 = appInstance2.name;
        // Kept when SHA-1 is unavailable, so the key is always present.
        String str6 = "[HASH-ERROR]";
        try {
            // 11 = URL_SAFE | NO_WRAP | NO_PADDING
            str6 = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(str5.getBytes()), 11);
        } catch (NoSuchAlgorithmException e2) {
        }
        bundle.putString("firebase-app-name-hash", str6);
        try {
            // A failed or empty installation token is left out rather than failing the whole call.
            String str4 = ((InstallationToken) TaskHelper.await(((Installations) this.dateFormat).getToken())).token;
            if (!TextUtils.isEmpty(str4)) {
                bundle.putString("Goog-Firebase-Installations-Auth", str4);
            }
        } catch (InterruptedException | ExecutionException e3) {
        }
        // Unlike the token, a failure fetching the id propagates to the caller.
        bundle.putString("appid", (String) TaskHelper.await(((Installations) this.dateFormat).getId()));
        bundle.putString("cliv", "fcm-23.4.0");
        HeartbeatInfo heartbeatInfo = (HeartbeatInfo) ((Provider) this.user).get();
        UserAgentPublisher userAgentPublisher = (UserAgentPublisher) ((Provider) this.client).get();
        if (heartbeatInfo != null && userAgentPublisher != null) {
            int heartbeatCode = ((DefaultHeartbeatInfo) heartbeatInfo).getHeartbeatCode();
            // Heartbeat code 1 sends no client log headers.
            if (heartbeatCode != 1) {
                bundle.putString("Firebase-Client-Log-Type", Integer.toString(LogTypeMapper.toLogType(heartbeatCode)));
                bundle.putString("Firebase-Client", userAgentPublisher.getUserAgent());
            }
        }
    }

    public final Task sendMessage(String str, String str2, Bundle bundle) {
        try {
            putDeviceInfo(str, str2, bundle);
        } catch (InterruptedException | ExecutionException e) {
            return TaskHelper.forException(e);
        }
        RpcClient rpcClient = (RpcClient) this.baseUrl;
        GmsMetadata metadata = rpcClient.metadata;
        int gmsVersion = metadata.getGmsVersionCode();
        Executor executor = Runnable::run;
        Task task;
        // Older Play services versions use the legacy request path
        if (gmsVersion < 12000000) {
            task = metadata.getServiceType() != 0 ? rpcClient.sendRequest(bundle).continueWithTask(executor, new RpcContinuation(6, rpcClient, bundle))
                    : TaskHelper.forException(new IOException("MISSING_INSTANCEID_SERVICE"));
        } else {
            IpcClient ipcClient = IpcClient.getInstance(rpcClient.context);
            int requestId;
            synchronized (ipcClient) {
                // Taken under the client's lock so concurrent sends never share an id.
                requestId = ipcClient.nextRequestId++;
            }
            task = ipcClient.send(new IpcRequest(requestId, 1, bundle, 1)).continueWith(executor, RpcResults.RESULT_BUNDLE);
        }
        return task;
    }

    public Session(int i) {
        // Any value other than 1 builds the application-wide network session.
        if (i != 1) {
            // Application-wide session with a fresh request stack
            MelnerioApplication application = MelnerioApplication.instance;
            j_2 requestQueue = new j_2();
            this.logger = LoggerFactory.getLogger(Session.class);
            this.context = application;
            this.client = QueueFactory.newQueue(application, new MediaFileHelper(requestQueue));
            this.user = new User();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            this.dateFormat = simpleDateFormat;
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            this.baseUrl = AppConstants.getServerHost().replace("api", "www").replace("mobi", "www") + "/clock/" + ((User) this.user).primaryKey;
            return;
        }
        // With value 1 every field instead holds drawable ids used by the tint lookup.
        this.logger = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};
        this.context = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
        this.baseUrl = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha, R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl};
        this.client = new int[]{R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};
        this.user = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
        this.dateFormat = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material, R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
    }

    public Session(AppInstance appInstance, com.android.volley.toolbox.g_2 metadata, Provider userAgentProvider, Provider heartbeatProvider, InstallationsApi installations) {
        // Reading this static triggers RpcClient class setup before the client is created.
        int requestCounter = RpcClient.requestCounter;
        appInstance.ensureActive();
        Context applicationContext = appInstance.applicationContext;
        RpcClient rpcClient = new RpcClient(applicationContext);
        this.logger = appInstance;
        this.context = metadata;
        this.baseUrl = rpcClient;
        this.client = userAgentProvider;
        this.user = heartbeatProvider;
        this.dateFormat = installations;
    }

    public Session(Context context, Intent intent, BroadcastReceiver.PendingResult pendingResult) {
        // The media logger exists only from API 21; below that it stays null.
        this.logger = Build.VERSION.SDK_INT >= 21 ? new q_2(new android.support.v4.media.b_2(this)) : null;
        this.context = context;
        this.client = intent;
        this.user = pendingResult;
    }
}
