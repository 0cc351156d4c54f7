/*
 * Runnable that connects the main activity's search view to its searchable configuration from
 * SearchManager. It retries the lookup a few times, then applies the launch shortcut and the
 * listeners.
 */
package com.melnerio.consumer.utils;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;

import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.DialogDismissListener2;
import com.melnerio.consumer.activity.MainActivity;

public final class SearchViewInitializer implements Runnable {

  public final MainActivity activity;
  /**
   * Counts lookups across runs and is never reset. Running the same instance again after five
   * attempts skips the loop and goes on with null info.
   */
  public int attempts = 0;
  private static final int maxAttempts = 5;

  public SearchViewInitializer(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    if (activity.isDestroyed()) {
      // no more relevant for the current activity
      return;
    }

    SearchableInfo searchableInfo = null;
    // Makes up to five lookups, sleeping 50 ms after each of the first four failures on the
    // running thread. In the worst case that blocks about 200 ms before the fifth failure shows a
    // dialog.
    while (attempts < maxAttempts) {
      attempts++;
      SearchManager searchManager =
              (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);

      // Without a search view the run ends before any listener is set.
      if (activity.searchView == null) {
        activity.logger.debug("Could not obtain search view!");
        return;
      }

      searchableInfo = searchManager.getSearchableInfo(activity.getComponentName());
      if (searchableInfo == null && attempts == maxAttempts) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setTitle(R.string.melnerio_app_name);
        builder.setMessage(R.string.seachable_info_initialization_failed);
        builder.setPositiveButton(R.string.close, new DialogDismissListener2(1));
        builder.create().show();
      } else if (searchableInfo == null) {
        SearchLog.log.debug("Another trying to load search info");
        try {
          Thread.sleep(50); // sleep 50ms and one more time try
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      } else {
        SearchLog.log.debug("Gotcha searchable info");
        break;
      }
    }

    // When every attempt fails, a toast follows the dialog and the view still receives null
    // searchable info below.
    if (searchableInfo != null) {
      SearchLog.log.debug("Suggest authority is: " + searchableInfo.getSuggestAuthority());
    } else {
      ToastUtils.showToast(R.string.zero_searchable_info);
    }

    Intent intent = activity.getIntent();
    int shortcutCode = intent.getIntExtra("shortcut_code", 0);

    // An absent extra reads as 0; only code 11 expands the search field at once.
    if (shortcutCode == 11) {
      activity.searchView.setIconified(false);
    }

    activity.searchView.setSearchableInfo(searchableInfo);
    // Closing the field needs nothing beyond the search view's own reset.
    activity.searchView.setOnCloseListener(() -> false);
    activity.searchView.setOnQueryTextFocusChangeListener((view, hasFocus) -> SearchLog.log.debug("Search focus: " + hasFocus));
  }
}
