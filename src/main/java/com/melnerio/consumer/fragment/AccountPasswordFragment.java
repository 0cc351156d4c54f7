/*
 * Shows the account password-change page in an embedded WebView. onCreateView inflates the layout
 * and, on the first pass only, configures the WebView settings, sizes the view to the display
 * height minus the action bar and status bar, and attaches the page and chrome clients. The loaded
 * flag is set after that pass. Every pass then blanks the view, clears its cache and loads the
 * password-change path on the web host, sending auth headers built from a new User.
 */
package com.melnerio.consumer.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding.WebViewBinding;

import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.AccountActivity;
import com.melnerio.consumer.activity.WebViewChromeClient;
import com.melnerio.consumer.activity.WebViewPageClient;
import com.melnerio.consumer.AppConstants;
import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.beans.User;

@SuppressLint("LongLogTag")
public class AccountPasswordFragment extends Fragment {

    /**
     * Set to true at the end of the first onCreateView; while it is true, the settings, sizing and
     * client wiring are skipped.
     */
    public boolean loaded;

    public WebViewPageClient webViewClient;
    public final WebViewChromeClient chromeClient = new WebViewChromeClient(this, 1);

    public static final int DEFAULT_MODE = 0;
    public WebViewBinding binding;

    public AccountActivity activity;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.activity = (AccountActivity) getActivity();
        // The page client is built with this fragment and 0 before the binding exists, and is
        // attached only inside the first-pass block.
        webViewClient = new WebViewPageClient(this, 0);

        binding = (WebViewBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_webview_account_password_update, container, false);

        if (!loaded) {
            WebSettings webSettings = binding.webView.getSettings();

            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDatabaseEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_NORMAL);
            webSettings.setUseWideViewPort(true);
            binding.webView.setInitialScale(100);
            webSettings.setUserAgentString(AppSettings.userAgent());

            // The status bar height comes from the platform dimen resource; if the identifier
            // lookup returns 0, the height stays 0.
            int statusBarHeight = 0;
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }

            // Gets the full display size in pixels; size.y feeds the height calculation and size.x
            // the width.
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int height = size.y;

            int actionBarHeight = 0;
            TypedValue tv = new TypedValue();
            // The action bar height is resolved from the theme attribute and converted to pixels;
            // if the theme lacks that attribute, the height stays 0.
            if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());

            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) binding.webView.getLayoutParams();
            // Example: a 2400 px display with a 147 px action bar and a 63 px status bar gives the
            // WebView 2400 - 147 - 63 = 2190 px.
            rlp.height = height - actionBarHeight - statusBarHeight;
            rlp.width = size.x;
            binding.webView.setLayoutParams(rlp);
            binding.webView.setWebViewClient(webViewClient);
            binding.webView.setWebChromeClient(chromeClient);
        }
        loaded = true;

        AppConstants.getWwwHost();
        // Blanking the view and clearing its cache before the real load keeps an earlier page or
        // cached copy from showing first.
        binding.webView.loadUrl("about:blank");
        binding.webView.clearCache(true);

        // The path is appended to the host string, and the extra headers map carries the auth
        // values built from a new User.
        binding.webView.loadUrl(AppConstants.getWwwHost() + "/accounts/password_change", AppSettings.authHeaders(new User()));

        return binding.getRoot();
    }
}
