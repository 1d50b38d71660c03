/*
 * Implemented by WorkManagerUtil; the caller's BinderHelper must wrap a Context.
 */
package app.debug.util;

import android.os.IInterface;

import app.binder.BinderHelper;

/**
 * Enqueues and cancels the background pings of a URL for the caller wrapped in the BinderHelper.
 */
public interface WorkManagerUtilInterface extends IInterface {

  /**
   * Returns false when WorkManager could not be reached.
   */
  boolean enqueueWork(BinderHelper caller, String url, String data);

  void cancelWork(BinderHelper caller);
}
