/*
 * Each enqueue builds a one-time request tagged url_ping, which waits for a connected network and
 * carries the URL and data as input. cancelWork removes every request with that tag. The caller's
 * wrapped Context selects the WorkManager instance. PingWorker later runs each request: it turns
 * the HTTP status into success or failure, and I/O errors into a retry.
 */
package app.debug.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.binder.BinderHelper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Puts a ping of a URL into WorkManager, to run once a network is there.
 */
public class WorkManagerUtil extends WorkManagerUtilStub {

  public static final String TAG = "url_ping";
  public static final String KEY_URL = "url";
  public static final String KEY_DATA = "data";

  @Override
  public boolean enqueueWork(BinderHelper caller, String url, String data) {
    try {
      OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(PingWorker.class)
          .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
          .setInputData(new Data.Builder().putString(KEY_URL, url).putString(KEY_DATA, data).build())
          .addTag(TAG)
          .build();
      workManager(caller).enqueue(request);
      return true;
    } catch (IllegalStateException e) {
      return false;
    }
  }

  @Override
  public void cancelWork(BinderHelper caller) {
    // The tag is shared by every request, so this cancels all queued pings, not only the ones this
    // caller enqueued.
    workManager(caller).cancelAllWorkByTag(TAG);
  }

  private static WorkManager workManager(BinderHelper caller) {
    // wrapped must be a Context, or the cast throws ClassCastException.
    return WorkManager.getInstance(((Context) caller.wrapped).getApplicationContext());
  }

  /** GETs the URL of its input data; when no answer comes, it is tried again later. */
  public static class PingWorker extends Worker {

    public PingWorker(@NonNull Context context, @NonNull WorkerParameters params) {
      super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
      try {
        HttpURLConnection connection = (HttpURLConnection) new URL(getInputData().getString(KEY_URL)).openConnection();
        try {
          // Example: 204 or 302 gives success; 404 or 500 gives failure, which WorkManager does
          // not run again.
          return connection.getResponseCode() < 400 ? Result.success() : Result.failure();
        } finally {
          connection.disconnect();
        }
      } catch (IOException e) {
        // An unreachable host lands here, and retry hands the work back to WorkManager to run
        // again after its backoff.
        return Result.retry();
      }
    }
  }
}
