/*
 * Every bind returns a new WorkManagerUtil, which holds no state of its own, so separate clients
 * share only the WorkManager queue.
 */
package app.debug.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands out the WorkManagerUtil binder to whoever binds.
 */
public class WorkManagerUtilService extends Service {

  @Override
  public IBinder onBind(Intent intent) {
    return new WorkManagerUtil();
  }
}
