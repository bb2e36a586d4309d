package com.quanevan.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tech.bbs.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.security.Permission;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

/** The app ends itself once it has stayed in the background for the background timeout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class ExitAppWorkTest {

    /** Stands in for the process end: records System.exit instead of ending the test JVM. */
    static final class ExitTrap extends SecurityManager {
        volatile Integer status;

        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            this.status = status;
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    public void theAppExitsAfterTwentyMinutesInTheBackground() throws Exception {
        AppLauncher launcher = new AppLauncher();
        Activity main = launcher.launch(60_000);
        // The countdown's minutes pass on a test clock.
        TestScheduler clock = new TestScheduler();
        CountDownLatch countdownStarted = new CountDownLatch(1);
        RxJavaHooks.setOnComputationScheduler(s -> {
            countdownStarted.countDown();
            return clock;
        });
        RxJavaHooks.setOnNewThreadScheduler(s -> Schedulers.immediate());
        ExitTrap trap = new ExitTrap();
        System.setSecurityManager(trap);
        try {
            // The user leaves the game: the screen goes to the background.
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            instrumentation.callActivityOnPause(main);
            instrumentation.callActivityOnStop(main);
            launcher.idle();
            // The modules hear of the background on a worker thread.
            assertTrue(countdownStarted.await(10, TimeUnit.SECONDS));

            clock.advanceTimeBy(19, TimeUnit.MINUTES);
            assertNull(trap.status);
            clock.advanceTimeBy(1, TimeUnit.MINUTES);
            assertEquals(Integer.valueOf(0), trap.status);
            assertTrue(main.isFinishing());
        } finally {
            System.setSecurityManager(null);
            RxJavaHooks.reset();
        }
    }
}
