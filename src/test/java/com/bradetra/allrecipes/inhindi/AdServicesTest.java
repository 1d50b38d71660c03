/*
 * Two checks on the ads' background plumbing under Robolectric. The refresh broadcast must make
 * the debug flag follow the developer options setting each time. The WorkManagerUtilService binder
 * must enqueue, cancel and reject calls by transaction code, passed through real Parcels.
 */
package com.bradetra.allrecipes.inhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import app.ads.common.AdSettings;
import app.binder.BinderHelper;
import app.debug.util.WorkManagerUtil;
import app.debug.util.WorkManagerUtilService;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes the setting, sends the in-package broadcast, then runs the main looper so the
     * receiver has finished before the flags are read.
     */
    private boolean debugLoggingAfterBroadcast(int developerOptions) {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, developerOptions);
        app.sendBroadcast(new Intent("com.bradetra.allrecipes.inhindi.REFRESH_AD_DEBUG_LOGGING").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdSettings.debugChecked);
        return AdSettings.debugEnabled;
    }

    @Test
    public void debugLogBroadcastRereadsDeveloperOptions() {
        // The second check only sees 0 if the broadcast marks the state stale again, because
        // refreshAdDebugLogging skips the read while debugChecked is set.
        assertTrue(debugLoggingAfterBroadcast(1));
        assertFalse(debugLoggingAfterBroadcast(0));
    }

    /**
     * Writes the token first, then the arguments in the order given: IBinder arguments as strong
     * binders, everything else as strings. Returns null when transact reports the code as
     * unhandled; readException rethrows any exception written into the reply.
     */
    private static Parcel call(IBinder binder, int code, Object... arguments) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(binder.getInterfaceDescriptor());
        for (Object argument : arguments) {
            if (argument instanceof IBinder) {
                data.writeStrongBinder((IBinder) argument);
            } else {
                data.writeString((String) argument);
            }
        }
        if (!binder.transact(code, data, reply, 0)) {
            return null;
        }
        // The reply has just been written, so its read position must be rewound before anything is
        // read from it.
        reply.setDataPosition(0);
        reply.readException();
        return reply;
    }

    @Test
    public void workBinderEnqueuesAndCancelsPings() throws Exception {
        IBinder binder = Robolectric.buildService(WorkManagerUtilService.class).create().get().onBind(new Intent());
        BinderHelper caller = new BinderHelper(app);

        // Code 1 is enqueueWork; the test expects its true result as the int 1.
        assertEquals(1, call(binder, 1, caller, "http://recipes-host.example/www/ping", "query").readInt());
        // get blocks until the list is ready. In a fresh test application only this request
        // carries the tag, so index 0 is that request.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(WorkManagerUtil.TAG).get();
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        String id = work.get(0).getId().toString();
        // Room refuses queries on the main thread, so the stored work spec is read on another
        // thread to check the URL it kept.
        assertEquals("http://recipes-host.example/www/ping", CompletableFuture.supplyAsync(() -> WorkManagerImpl.getInstance(app)
                .getWorkDatabase().workSpecDao().getWorkSpec(id).input.getString(WorkManagerUtil.KEY_URL)).get());

        // Code 2 cancels all work with the tag, so the same request must now be CANCELLED.
        call(binder, 2, caller);
        assertEquals(WorkInfo.State.CANCELLED,
                WorkManager.getInstance(app).getWorkInfoById(work.get(0).getId()).get().getState());
        // Code 3 is not handled, so transact returns false and call gives null.
        assertEquals(null, call(binder, 3, caller));
    }
}
