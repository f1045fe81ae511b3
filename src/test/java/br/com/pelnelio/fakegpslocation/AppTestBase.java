/*
 * Base class for the Robolectric tests. Subclasses launch MapsActivity through launchMaps and
 * drain the paused main looper with idle. They push Room work to one shared background thread with
 * offMain, and they poll asynchronous results with waitUntil.
 */
package br.com.pelnelio.fakegpslocation;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import br.com.pelnelio.fakegpslocation.feature.mock.view.MapsActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** Starts the app as Android would; Koin is global, so it stops after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * One thread is shared by every test, so database calls made through offMain run one at a
     * time, in the order they were submitted.
     */
    private static final ExecutorService DATABASE_THREAD = Executors.newSingleThreadExecutor();

    @After
    public void stopKoin() {
        // Material's SnackbarManager outlives the test: let a shown snackbar time out before the
        // looper is reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        GlobalContext.INSTANCE.stopKoin();
    }

    protected static MapsActivity launchMaps() {
        // setup drives the activity through create, start and resume and makes it visible; idle
        // then runs whatever those steps posted.
        ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup();
        idle();
        return controller.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs database work off the main thread, as Room requires. */
    protected static <T> T offMain(Callable<T> work) {
        try {
            return DATABASE_THREAD.submit(work).get();
        } catch (Exception exception) {
            // A failure inside the work fails the test, with the cause attached.
            throw new AssertionError(exception);
        }
    }

    /** Runs the main looper until the condition holds, as background work finishes. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // 200 polls of 50 ms each give the 10 s named in the message; the main looper is drained
        // after every sleep so that posted callbacks can change the condition.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in 10 s");
        }
    }
}
