/*
 * Binds the progress bar and the WebView of the web password fragment by resource id, with a
 * required lookup and a type check for each, and unbind nulls both fields again.
 */
package com.melnerio.consumer.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnerio.consumer.R;

public class AccountWebviewUpdatePasswordFragment_ViewBinding implements Unbinder {
  public AccountWebviewUpdatePasswordFragment target;

  public AccountWebviewUpdatePasswordFragment_ViewBinding(
      AccountWebviewUpdatePasswordFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.castView(
        Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.webview = Utils.castView(
        Utils.findRequiredView(source, R.id.webview, "field 'webview'"), R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public final void unbind() {
    AccountWebviewUpdatePasswordFragment target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webview = null;
  }
}
