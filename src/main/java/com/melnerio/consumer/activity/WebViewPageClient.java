/*
 * Steers navigation inside two kinds of web view: kind 0 serves AccountPasswordFragment's password
 * page and any other kind serves WebViewActivity. For the activity, phone and mail links go to a
 * chooser, and the app's quote and meter URLs close the screen. Pages on the checked host opened
 * for a Meter get user and location parameters added. Other URLs load normally with the progress
 * bar shown, and onPageFinished hides it and runs an asset script.
 */
package com.melnerio.consumer.activity;

import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.beans.meter.Meter;
import com.melnerio.consumer.fragment.AccountPasswordFragment;
import com.melnerio.consumer.utils.ToastUtils;

public final class WebViewPageClient extends WebViewClient {
    public final Object host;
    public final int kind;

    public WebViewPageClient(Object host, int kind) {
        super();
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (this.kind) {
            case 0:
                AccountPasswordFragment fragment = (AccountPasswordFragment)this.host;
                // Reaching the password-change done page shows a toast and goes back, consuming
                // the load; any other URL loads in the view as usual.
                if(!fragment.getActivity().isFinishing() && url.contains("/accounts/password_change/done")) {
                    ToastUtils.showResource(R.string.password_changed);
                    fragment.getActivity().onBackPressed();
                    return true;
                }

                return false;
            default:
                if(url.startsWith("tel:")) {
                    Intent dialIntent = new Intent("android.intent.action.DIAL", Uri.parse(url));
                    ((WebViewActivity)host).chooserProvider.showChooser(dialIntent);
                } else if(MailTo.isMailTo(url)) {
                    Intent mailIntent = new Intent("android.intent.action.SENDTO");
                    mailIntent.setData(Uri.parse(url));
                    ((WebViewActivity)host).chooserProvider.showChooser(mailIntent);
                } else if(!url.startsWith(AppConstants.getWwwHost() + "/reservations/quote?f_id=") && !url.startsWith(AppConstants.getWwwHost() + "/meter/")) {
                    String partnerHost = Uri.parse(url).getHost();
                    // Only pages on the checked host or its subdomains, opened for a Meter, are
                    // rewritten. Anything else, including a URL with no host, loads unchanged with
                    // the progress bar shown.
                    if(partnerHost == null || !(partnerHost.equals("parkfinder.example") || partnerHost.endsWith(".parkfinder.example")) || !(((WebViewActivity)host).parkable instanceof Meter)) {
                        ((WebViewActivity)host).progressBar.setVisibility(View.VISIBLE);
                        return false;
                    }

                    WebViewActivity activity = (WebViewActivity)host;
                    StringBuilder builder = new StringBuilder();
                    // Picks the joiner for the added query: nothing when the URL already ends in ?
                    // or &, ? when it has no query, and & otherwise. For example, a URL ending in
                    // /pay gains ?first_name=…, while one ending in ?a=1 gains &first_name=….
                    if(!url.contains("?")) {
                        builder.append("?");
                    } else if(!url.endsWith("?") && !url.endsWith("&")) {
                        builder.append("&");
                    }

                    User user = new User();
                    // Name and email are sent only for a logged-in user.
                    if(user.loggedIn) {
                        builder.append("first_name=").append(user.firstName).append("&").append("last_name=").append(user.lastName).append("&").append("emailEdt=").append(user.email).append("&");
                    }

                    builder.append("clientID=").append(AppConstants.androidId).append("&");
                    // For an address that mentions Brazil, the device ID is added when the
                    // platform returns one. A SecurityException, such as one from a missing
                    // phone-state permission, is ignored and the parameter is left out.
                    if(activity.parkable.address.contains("Brazil")) {
                        TelephonyManager mgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

                        try {
                            if(mgr.getDeviceId() != null) {
                                builder.append("imei=").append(mgr.getDeviceId()).append("&");
                            }
                        } catch (SecurityException e) {
                            ;
                        }
                    }

                    builder.append("clientID=").append(AppConstants.androidId).append("&");
                    // meter_id is sent only when the Meter has a block ID.
                    if(((Meter)activity.parkable).blockId != null) {
                        builder.append("meter_id=").append(((Meter)activity.parkable).blockId).append("&");
                    }

                    // Latitude and longitude close the query, so it does not end with a trailing
                    // &. The rewritten URL is loaded in place of the original.
                    view.loadUrl(url + builder.append("lat=").append(activity.parkable.pos.latitude).append("&lng=").append(activity.parkable.pos.longitude).toString());
                    return true;
                } else {
                    ((WebViewActivity)host).supportFinishAfterTransition();
                }
                // Phone links, mail links and the closing URLs all end here, so the WebView itself
                // never loads them.
                return true;
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        String wwwHost;
        String serverWwwHost;
        switch (this.kind) {
        case 0:
            wwwHost = AppConstants.getWwwHost();
            if(error.getCertificate() != null && error.getUrl().startsWith(wwwHost) && error.getPrimaryError() == SslError.SSL_IDMISMATCH && error.getCertificate().getIssuedBy().getCName().equals("parkfinder.example")) {
                handler.proceed();
            } else {
                handler.cancel();
            }
            break;
        default:
            wwwHost = AppConstants.getWwwHost();
            serverWwwHost = AppConstants.getServerHost().replace("https", "http").replace("api", "www").replace("mobi", "www");
            if(error.getCertificate() != null && (error.getUrl().startsWith(wwwHost) || error.getUrl().startsWith(serverWwwHost)) && error.getPrimaryError() == SslError.SSL_IDMISMATCH && error.getCertificate().getIssuedBy().getCName().equals("parkfinder.example")) {
                handler.proceed();
            } else {
                handler.cancel();
            }
        }

    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (this.kind) {
            case 0:
                break;
            default:
                WebViewActivity wv = (WebViewActivity)this.host;
                // After each page loads, the contents of an asset script are passed to loadUrl and
                // the progress bar is hidden. Kind 0 does nothing here.
                view.loadUrl(wv.readAssetFile("scripts/getImg.js"));
                wv.progressBar.setVisibility(View.GONE);
        }

    }
}
