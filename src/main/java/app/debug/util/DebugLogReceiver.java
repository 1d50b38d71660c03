package app.debug.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ads.common.AdSettings;
import util.log.AdLog;

/**
 * Marks the cached ad debug logging state as stale and refreshes it.
 */
public final class DebugLogReceiver extends BroadcastReceiver {
  @Override
  public final void onReceive(Context context, Intent intent) {
    synchronized (AdSettings.lock) {
      // Both flags are cleared together under the lock; the refresh runs only after the lock is
      // released.
      AdSettings.debugEnabled = false;
      AdSettings.debugChecked = false;
      AdLog.logMessage("Ad debug logging enablement is out of date.");
    }
    AdLog.refreshAdDebugLogging(context);
  }
}
