/*
 * Saves the store on every shared-preference change and clears the static dirty flag in the same
 * block under SessionStore.lock, so neither step can interleave with other holders.
 */
package app.session;

import android.content.SharedPreferences;

public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
  public final SessionStore store;

  public PrefsChangeListener(SessionStore store) {
    this.store = store;
  }

  @Override public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    synchronized (SessionStore.lock) {
      store.save();
      SessionStore.dirty = false;
    }
  }
}
