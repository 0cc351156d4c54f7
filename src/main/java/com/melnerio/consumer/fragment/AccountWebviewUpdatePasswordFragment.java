/*
 * Shows the account password change page inside a WebView. onCreateView inflates the layout and
 * applies the WebView's settings, size and clients when the initialized flag is false, then
 * reloads the page from a blank state with request headers on every call. onDestroyView clears the
 * flag, so the next created view is configured again. A chrome client toggles the progress bar
 * from the load progress the WebView reports.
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
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnerio.consumer.ApiConfig;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.AccountActivity;
import com.melnerio.consumer.activity.FragmentWebViewClient;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.utils.InputFocusHelper;

@SuppressLint("LongLogTag")
public class AccountWebviewUpdatePasswordFragment extends Fragment {
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.webview)
    WebView webview;
    public static final int INITIAL_PROGRESS = 0;

    public AccountActivity accountActivity;
    public FragmentWebViewClient webViewClient;
    public boolean initialized;

    /**
     * Hides the progress bar once loading reaches 75 percent and shows it for any lower value: 40
     * shows it, 80 hides it. It reads the bound progressBar field, so it is attached only after
     * the views are bound.
     */
    public final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public final void onProgressChanged(WebView view, int progress) {
            if (progress >= 75) {
                progressBar.setVisibility(View.GONE);
                view.refreshDrawableState();
            } else if (progress < 75) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws ClassCastException if the hosting activity is not an AccountActivity; the
        // activity is used below for the window manager and the theme.
        accountActivity = (AccountActivity) getActivity();

        webViewClient = new FragmentWebViewClient(this);

        View wrapper = inflater.inflate(R.layout.fragment_webview_account_password_update, container, false);
        ButterKnife.a(wrapper, this);

        // Settings, sizing and clients are applied once to each newly created view. The page
        // load below runs every time.
        if(!initialized){
            WebSettings webSettings = webview.getSettings();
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
            webview.setInitialScale(100);

            String ua = InputFocusHelper.getUserAgent();
            webSettings.setUserAgentString(ua);


            int statusBarHeight = 0;
            // The platform's status_bar_height dimension is looked up by name; if it isn't found
            // the id is 0 and the height stays 0.
            int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }

            WindowManager wm = (WindowManager) accountActivity.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Full display height in pixels, before the bars are subtracted.
            int barHeight = size.y;

            int actionBarHeight = 0;
            TypedValue tv = new TypedValue();
            // If the theme doesn't resolve an action bar size, the action bar height stays 0.
            if (accountActivity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            }


            // Fill the screen below the status and action bars
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) webview.getLayoutParams();
            // A 1920 pixel display with a 168 pixel action bar and a 72 pixel status bar gives
            // 1680. The cast above requires the WebView's parent to be a RelativeLayout.
            lp.height = barHeight - actionBarHeight - statusBarHeight;
            lp.width = size.x;
            webview.setLayoutParams(lp);

            webview.setWebViewClient(webViewClient);
            webview.setWebChromeClient(webChromeClient);
        }

        initialized = true;
        ApiConfig.getBaseUrl();
        // Loading a blank page and clearing the cache before the real request drops whatever the
        // WebView showed or cached from an earlier load.
        webview.loadUrl("about:blank");
        webview.clearCache(true);
        webview.loadUrl(ApiConfig.getBaseUrl() + "/accounts/password_change", InputFocusHelper.getRequestHeaders(new User()));

        return wrapper;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flag makes the next onCreateView apply settings, size and clients to its
        // new WebView.
        initialized = false;
    }
}
