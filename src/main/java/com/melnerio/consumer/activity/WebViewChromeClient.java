/*
 * Follows page progress and console output for two hosts chosen by kind: kind 0 drives a
 * WebViewActivity, and any other kind drives an AccountPasswordFragment's progress bar.
 */
package com.melnerio.consumer.activity;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.melnerio.consumer.fragment.AccountPasswordFragment;

public final class WebViewChromeClient extends WebChromeClient {
   public final int kind;
   public final Object target;

   public WebViewChromeClient(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final boolean onConsoleMessage(ConsoleMessage message) {
      switch(this.kind) {
      case 0:
         // The console message is read and then consumed
         message.message();
         message.lineNumber();
         message.sourceId();
         return true;
      default:
         return super.onConsoleMessage(message);
      }
   }

   @Override
   public final void onProgressChanged(WebView view, int progress) {
      Object target = this.target;
      switch(this.kind) {
      case 0:
         WebViewActivity activity = (WebViewActivity)target;
         // The script URL is loaded on each progress update at or above 50 while parkable is set
         // and defaultFlag is false, so it can run more than once for one page.
         if(activity.parkable != null && progress >= 50 && !activity.defaultFlag) {
            view.loadUrl(activity.removeOccupancyScript);
         }

         // The bar is shown only while it is hidden and
         // loading is below 75 percent.
         if(progress < 75 && activity.progressBar.getVisibility() == View.GONE) {
            // For example, progress 40 with the bar gone shows it, and progress 80 hides it.
            activity.progressBar.setVisibility(View.VISIBLE);
         } else if(progress >= 75) {
            activity.progressBar.setVisibility(View.GONE);
         }
         break;
      default:
         // The threshold is 75: progress 80 hides the fragment's bar and refreshes the view's
         // drawable state, and progress 40 shows the bar again.
         if(progress >= 75) {
            AccountPasswordFragment fragment = (AccountPasswordFragment)target;
            fragment.binding.progressBar.setVisibility(View.GONE);
            view.refreshDrawableState();
         } else if(progress < 75) {
            AccountPasswordFragment fragment = (AccountPasswordFragment)target;
            fragment.binding.progressBar.setVisibility(View.VISIBLE);
         }
      }
   }
}
