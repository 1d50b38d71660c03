/*
 * Decodes binder transactions by code, reads each call's arguments from the parcel, invokes the
 * abstract work methods, and writes a reply; any code other than 1 or 2 returns false and is left
 * unhandled here.
 */
package app.debug.util;

import android.os.Parcel;

import app.ads.common.BinderStub;
import app.binder.BinderHelper;

public abstract class WorkManagerUtilStub extends BinderStub implements WorkManagerUtilInterface {
  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    switch (code) {
      case 1:
        // Reads the binder, then two strings, so the sender must write them in that order.
        boolean success = enqueueWork(BinderHelper.asInterface(data.readStrongBinder()), data.readString(),
            data.readString());
        reply.writeNoException();
        // Sends the boolean as an int, 1 or 0, after the no-exception header.
        reply.writeInt(success ? 1 : 0);
        break;
      case 2:
        cancelWork(BinderHelper.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        break;
      default:
        return false;
    }
    return true;
  }

  public WorkManagerUtilStub() {
    super("com.google.android.gms.ads.internal.util.IWorkManagerUtil");
  }
}
