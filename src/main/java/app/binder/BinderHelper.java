/*
 * A caller wraps a Context or other object and passes the binder through a Parcel. The receiving
 * side calls asInterface to get the same wrapper object back and reads wrapped from it.
 */
package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Wraps an object, such as the caller's Context, in a Binder that a transaction in this process
 * hands on.
 */
public class BinderHelper extends Binder implements IInterface {

  public static final String DESCRIPTOR = "app.binder.BinderHelper";

  /**
   * Holds whatever the caller passed; WorkManagerUtil casts it to Context.
   */
  public final Object wrapped;

  public BinderHelper(Object wrapped) {
    this.wrapped = wrapped;
    attachInterface(this, DESCRIPTOR);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  /** Gives back the wrapper behind the binder, or null when it is not one of this process. */
  public static BinderHelper asInterface(IBinder binder) {
    // queryLocalInterface returns the attached object only for a local binder with this
    // descriptor; a proxy from another process yields null, as does a null binder.
    return binder == null ? null : (BinderHelper) binder.queryLocalInterface(DESCRIPTOR);
  }
}
