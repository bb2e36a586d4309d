/*
 * Writes and reads values through each persistence entry point: PersistManager's SP and MMKV
 * types, GameSpUtil, ProviderPrefs for access from another process, the config database through
 * DatabaseManager, and AppRunTimeManager's saved day record. A ProviderPrefs built on
 * PersistManager.getFileName(file) reaches the same file as a main-process CommitBuilder created
 * with that name. So values written on one side are read on the other, and clearAll and removeKey
 * show up in the main process's view. The run-time test moves Robolectric's clock and rewrites the
 * saved record's date to check the change of day.
 */
package com.tech.bbs.persist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.google.gson.Gson;
import com.tech.android.config.library.bean.ConfigDataProcess;
import com.tech.android.db.DatabaseManager;
import com.tech.bbs.base.interfaces.CommitBuilder;
import com.tech.bbs.base.proxy.PersistManager;
import com.tech.bbs.baseservice.bean.ActAppRunTimeBean;
import com.tech.bbs.baseservice.manager.AppRunTimeManager;
import com.tech.bbs.engine.GameSpUtil;
import com.tech.bbs.persist.core.prefs.ProviderPrefs;
import com.tech.bbs.utils.BBSpUtil;
import com.tech.bbs.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

/** Values written through each persistence path are read back, across processes too. */
@RunWith(RobolectricTestRunner.class)
public class PersistPathsTest {

    /** What a game process gets for a file shared across processes: the main process's file, through the provider. */
    private static ProviderPrefs fromGameProcess(String file) {
        // The name is first mapped by PersistManager.getFileName, so this and
        // createSharePreference address the same stored file.
        return new ProviderPrefs(PersistManager.getFileName(file));
    }

    @Test
    public void aValueWrittenThroughEachPathIsReadBack() {
        // TYPE_SP and TYPE_MMKV choose the backend; both are read back through the same
        // CommitBuilder calls.
        CommitBuilder sp = PersistManager.createSharePreference("job_sp", false, PersistManager.TYPE_SP);
        sp.putString("name", "Ann");
        assertEquals("Ann", sp.getString("name", null));

        CommitBuilder mmkv = PersistManager.createSharePreference("job_mmkv", false, PersistManager.TYPE_MMKV);
        mmkv.putInt("level", 7);
        assertEquals(7, mmkv.getInt("level", 0));

        GameSpUtil.getInstance().set("coins", 42);
        assertEquals(42, GameSpUtil.getInstance().get("coins", 0));

        // Across processes: the game process writes and reads the main process's file.
        ProviderPrefs game = fromGameProcess("job_sp");
        // Written on the game side and read on the main side, while the read of name goes the
        // other way for the value put at the start of this test.
        game.putLong("score", 1234L, true);
        assertEquals(1234L, sp.getLong("score", 0L));
        assertEquals("Ann", game.getString("name", null));
    }

    @Test
    public void aKeyTheMainProcessNeverStoredReadsAsTheCallersDefaultInAGameProcess() {
        ProviderPrefs game = fromGameProcess("job_defaults");

        // Nothing was ever stored in this file, so each read returns the caller's default of its
        // own type, and contains reports false.
        assertEquals(5, game.getInt("missing", 5));
        assertEquals("d", game.getString("missing", "d"));
        assertTrue(game.getBoolean("missing", true));
        assertFalse(game.contains("missing"));
    }

    @Test
    public void aGameProcessClearsTheWholeFileWithoutNamingAKey() {
        CommitBuilder sp = PersistManager.createSharePreference("job_clear", false, PersistManager.TYPE_SP);
        sp.putString("a", "1");
        sp.putBoolean("b", true);

        // One call with no key empties the file: both keys, of different types, are gone
        // afterwards.
        fromGameProcess("job_clear").clearAll(true);

        assertFalse(sp.contains("a"));
        assertFalse(sp.contains("b"));
    }

    @Test
    public void aGameProcessRemovesOneKeyOfTheMainProcessesFileAndLeavesTheRest() {
        CommitBuilder sp = PersistManager.createSharePreference("job_remove", false, PersistManager.TYPE_SP);
        sp.putString("a", "1");
        sp.putString("b", "2");

        // Only "a" is removed; "b" keeps its value "2".
        fromGameProcess("job_remove").removeKey("a", true);

        assertFalse(sp.contains("a"));
        assertEquals("2", sp.getString("b", null));
    }

    /** What the config loader relies on: one row per config, a newer version replacing the old one. */
    @Test
    public void theConfigDatabaseKeepsOneRowPerConfigAndReadsBackTheLatest() {
        // The config module is set up before rows are saved; the where clauses filter on the
        // configid column.
        DatabaseManager.getInstance().initModule("dbconfig_dataprocess", null);
        // Saving config 7 at version 1, then config 7 at version 2, then config 8 at version 1
        // leaves two rows: config 7 holding version 2 and config 8 holding its single row.
        assertTrue(row(7, 1).save());
        assertTrue(row(7, 2).save());
        assertTrue(row(8, 1).save());

        List<ConfigDataProcess> rows = DatabaseManager.where("configid = ?", "7").find(ConfigDataProcess.class);
        assertEquals(1, rows.size());
        assertEquals(2, rows.get(0).getConfigVerID());
        assertEquals(2, DatabaseManager.where("").find(ConfigDataProcess.class).size());
    }

    private static ConfigDataProcess row(int configId, int version) {
        ConfigDataProcess row = new ConfigDataProcess();
        row.setConfigID(configId);
        row.setConfigVerID(version);
        return row;
    }

    @Test
    public void theGamesFileNameCannotChangeOnceItIsInUse() {
        GameSpUtil.getInstance().set("stage", "forest");
        // setSp is called after GameSpUtil has already written under its current file, and
        // "forest" is still read back afterwards.
        GameSpUtil.setSp("AnotherGameFile");

        assertEquals("forest", GameSpUtil.getInstance().get("stage", "none"));
    }

    @Test
    public void theDaysRunTimeCarriesOverARestartOnTheSameDayOnly() {
        AppRunTimeManager manager = AppRunTimeManager.get();
        manager.startToRecordAppRunTime("event");
        // ShadowSystemClock.advanceBy moves the clock 60 s, so the recorded run time is 60 000 ms.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        manager.onBackground();

        // onCreate acts as a restart on the same day: the day total keeps 60 000 ms while the
        // single-run time starts again at 0.
        manager.onCreate();
        assertEquals(60_000L, manager.getSingleDayRunTime());
        assertEquals(0L, manager.getSingleRunTime());

        // The saved record is from yesterday: the new day starts from zero.
        Gson gson = new Gson();
        ActAppRunTimeBean saved = gson.fromJson(BBSpUtil.INSTANCE.getString(
                AppRunTimeManager.KEY_ACTIVITY_SINGLE_RUN_TIME_DATA, ""), ActAppRunTimeBean.class);
        // Moves only the save date back 24 h and leaves the stored time, so the zero below comes
        // from the date check alone.
        saved.setSaveDate(DateUtil.getDateByTimeStamp(System.currentTimeMillis() - 24 * 3600_000L));
        BBSpUtil.INSTANCE.putString(AppRunTimeManager.KEY_ACTIVITY_SINGLE_RUN_TIME_DATA, gson.toJson(saved));
        manager.onCreate();
        assertEquals(0L, manager.getSingleDayRunTime());
    }
}
