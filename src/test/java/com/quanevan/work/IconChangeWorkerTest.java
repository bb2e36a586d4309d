package com.quanevan.work;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.tech.bbs.base.BBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The launcher icon follows the icon workers' schedule: the three-day worker, run by WorkManager
 * once the user has been away past three days, shows the three-day icon and queues the four-day
 * worker, which shows the seven-day icon once seven days have passed.
 */
@RunWith(RobolectricTestRunner.class)
public class IconChangeWorkerTest {
    private static final String LAST_LAUNCH_KEY = "SP_KEY_BB_CHANGE_ICON_START_UP_APP";

    @Test
    public void theWorkersSwitchTheIconAfterThreeAndSevenDaysAway() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            WorkManager.getInstance(app);
        } catch (IllegalStateException notStarted) {
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
        boolean debug = BBHelper.isDebugMode();
        long threeDays = debug ? IconChangeManager.NINETY_SECONDS_MILLIS : IconChangeManager.THREE_DAY_MILLIS;
        long sevenDays = debug ? 210_000L : 7 * 24 * 3600_000L;
        ExitAppWorkTest.ExitTrap trap = new ExitAppWorkTest.ExitTrap();
        System.setSecurityManager(trap);
        try {
            // The user left the app just over three days ago.
            WorkerPrefs.putLong(LAST_LAUNCH_KEY, System.currentTimeMillis() - threeDays - 60_000L);
            assertEquals(ListenableWorker.Result.success(), run(ChangeIconDailyThreeDayWorker.class));
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, aliasState(IconChangeManager.ICON1_ALIAS_SUFFIX));
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, aliasState(IconChangeManager.DEFAULT_ICON_ALIAS_SUFFIX));
            List<WorkInfo> next = WorkManager.getInstance(app)
                    .getWorkInfosForUniqueWork("ChangeIconDailyFourDayWorker_Unique").get();
            assertEquals(1, next.size());
            assertEquals(WorkInfo.State.ENQUEUED, next.get(0).getState());
            Thread.sleep(300);
            // The icon change ends the process so the launcher shows the new icon.
            assertEquals(Integer.valueOf(0), trap.status);

            // Four days later the queued worker runs: seven days away in all.
            WorkerPrefs.putLong(LAST_LAUNCH_KEY, System.currentTimeMillis() - sevenDays - 60_000L);
            assertEquals(ListenableWorker.Result.success(), run(ChangeIconDailyFourDayWorker.class));
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, aliasState(IconChangeManager.ICON2_ALIAS_SUFFIX));
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, aliasState(IconChangeManager.ICON1_ALIAS_SUFFIX));
        } finally {
            Thread.sleep(300);
            System.setSecurityManager(null);
        }
    }

    /** Creates the worker through WorkManager's worker factory and runs it as WorkManager does. */
    private static ListenableWorker.Result run(Class<? extends Worker> workerClass) {
        Application app = RuntimeEnvironment.getApplication();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(app);
        Configuration configuration = workManager.getConfiguration();
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.singletonList("ChangeIcon"), new WorkerParameters.RuntimeExtras(), 0, 0,
                configuration.getExecutor(), workManager.getWorkTaskExecutor(), configuration.getWorkerFactory(),
                null, null);
        Worker worker = (Worker) configuration.getWorkerFactory()
                .createWorkerWithDefaultFallback(app, workerClass.getName(), parameters);
        return worker.doWork();
    }

    private static int aliasState(String suffix) {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(pkg, pkg + suffix));
    }
}
