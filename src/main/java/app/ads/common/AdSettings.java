/*
 * Shared static flags that AdLog reads and writes only while it holds lock.
 */
package app.ads.common;

/**
 * Whether ad debug logging is on, and whether that has been read since it was last marked stale.
 * Both are guarded by lock.
 */
public final class AdSettings {

  public static final Object lock = new Object();
  public static boolean debugEnabled;
  public static boolean debugChecked;
}
