/*
 * Holds the state that API requests read: a Volley request queue, the application context, a
 * logger, the user, a UTC date format and the clock base URL. All fields are typed Object, so
 * callers cast them back, as BaseApiRequest and TimestampRequest do. The int constructor either
 * builds the same state from the application singleton or, for kind 1, fills every field with an
 * array of drawable resource ids.
 */
package app.net;

import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.User;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.slf4j.LoggerFactory;

public final class Session {
    public Object baseUrl;
    public final Object client;
    public final Object context;
    public Object dateFormat;
    public final Object logger;
    public final Object user;

    public Session(MelnerioApplication application, HurlStack requestQueue) {
        this.logger = LoggerFactory.getLogger(Session.class);
        this.context = application;
        this.client = Volley.newRequestQueue(application, requestQueue);
        this.user = new User();
        // The pattern has no zone field and the format is set to UTC, so a Date is written as its
        // UTC wall time with no offset shown.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.dateFormat = simpleDateFormat;
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // String.replace swaps every occurrence, so a host containing "api" or "mobi" gets "www"
        // there, followed by "/clock/" and the user's primaryKey. The key is read from the new
        // User at this point, so a later change to it does not update baseUrl.
        this.baseUrl = AppConstants.getServerHost().replace("api", "www").replace("mobi", "www") + "/clock/" + ((User) this.user).primaryKey;
    }

    /**
     * Linear scan for an exact match. An empty array gives false, and a null array throws
     * NullPointerException.
     */
    public static boolean contains(int value, int[] values) {
        for (int candidate : values) {
            if (candidate == value) {
                return true;
            }
        }
        return false;
    }

    public Session(int kind) {
        if (kind != 1) {
            // Application-wide session with a fresh request stack
            MelnerioApplication application = MelnerioApplication.instance;
            HurlStack requestQueue = new HurlStack();
            this.logger = LoggerFactory.getLogger(Session.class);
            this.context = application;
            this.client = Volley.newRequestQueue(application, requestQueue);
            this.user = new User();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            this.dateFormat = simpleDateFormat;
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            this.baseUrl = AppConstants.getServerHost().replace("api", "www").replace("mobi", "www") + "/clock/" + ((User) this.user).primaryKey;
            return;
        }
        // With kind 1, each field holds an int array of drawable resource ids rather than a
        // network object, so only code that reads the fields as int arrays can use such a session.
        this.logger = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};
        this.context = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
        this.baseUrl = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha, R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl};
        this.client = new int[]{R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};
        this.user = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
        this.dateFormat = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material, R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
    }
}
