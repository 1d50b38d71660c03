/*
 * refreshAdDebugLogging and the flags it sets share AdSettings.lock, so reading the setting and
 * marking it checked happen as one step.
 */
package util.log;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import app.ads.common.AdSettings;

/**
 * The ads' log, and whether ad debug logging is on: it follows the device's developer options.
 */
public final class AdLog {

  public static final String TAG = "Ads";

  public static void logMessage(String message) {
    Log.i(TAG, message);
  }

  /** Reads the developer options setting again when the cached state is stale. */
  public static void refreshAdDebugLogging(Context context) {
    synchronized (AdSettings.lock) {
      // Once debugChecked is set, later calls do nothing until something clears it. A missing
      // setting reads as 0, which means off.
      if (!AdSettings.debugChecked) {
        AdSettings.debugEnabled = Settings.Global.getInt(context.getContentResolver(),
            Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
        AdSettings.debugChecked = true;
        logMessage("Ad debug logging enabled: " + AdSettings.debugEnabled);
      }
    }
  }
}
