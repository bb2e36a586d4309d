/*
 * Drives one launched app through three download steps that share the launcher, whose current
 * activity supplies the external files folders. Calls that take a key store a JSON record under
 * LD_ plus that key, which the waits read back through LaunchApp.send's getStringForKey. Calls
 * that take a folder and a file name store no awaited record, so awaitFile watches the file's
 * length instead. Each wait runs launcher.idle on every pass and fails after twenty seconds.
 */
package com.tech.bbs.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quanevan.bbmodule.system.jni.PlatformSystem;
import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;
import com.tech.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Files the game downloads through PlatformSystem (called directly, as the game's
 * JNI calls it: LaunchApp.send takes any call holding "://" for a route URL) arrive from the server
 * stand-in, their state is kept under "LD_" + key, and pause, resume, cancel and failure show
 * there too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class GameDownloadTest {

    private static final String LEVEL = "http://cdn.vendor.example/games/level1.bin";
    private static final String WORLD = "http://cdn.vendor.example/games/world.pak";

    /**
     * Set by the test method and used by every step: its current activity gives the folders, and
     * idle runs pending work.
     */
    private AppLauncher launcher;

    /** One launch a class: Main restarts the process when it is created a second time. */
    @Test
    public void gameDownloadsArrivePauseResumeCancelAndFailUnderTheirKey() throws Exception {
        StubServer.start();
        launcher = new AppLauncher();
        launcher.launch(60_000);
        // The device has room for the files.
        ShadowStatFs.registerStats("/", 1000, 1000, 1000);
        arrive();
        pauseResumeAndCancel();
        failure();
    }

    private void arrive() throws Exception {
        File folder = launcher.current.getExternalFilesDir("levels");
        File file = new File(folder, "level1.bin");
        PlatformSystem.downloadFile(LEVEL, file.getPath(), "level1");
        // State 5 is what the test takes as complete: the record then holds progress "100" and the
        // file holds the served text.
        JSONObject done = awaitState("level1", 5);
        assertEquals("100", done.getString("progress"));
        assertEquals("LEVEL-ONE-ASSETS 0123456789\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        PlatformSystem.download(LEVEL, folder.getPath(), "first.bin");
        PlatformSystem.downloadFromServer(WORLD, folder.getPath(), "world.pak");
        // 28 is the served level text's length: 16 for LEVEL-ONE-ASSETS, 1 space, 10 digits and
        // the newline.
        awaitFile(new File(folder, "first.bin"), 28);
        awaitFile(new File(folder, "world.pak"), 26800);
    }

    private void pauseResumeAndCancel() throws Exception {
        String path = new File(launcher.current.getExternalFilesDir("worlds"), "world.pak").getPath();
        PlatformSystem.downloadFile(WORLD, path, "world");
        // Pausing only after progress shows means the file is partly written, so the length check
        // after pausing sees fewer than the full 26800 bytes.
        awaitProgress("world");
        LaunchApp.send("pauseDownloadFile|" + path);
        awaitState("world", 2);
        assertTrue(new File(path).length() < 26800);

        // The same URL, path and key again resumes the paused download; state 5 and the full
        // length show it finished.
        PlatformSystem.downloadFile(WORLD, path, "world");
        awaitState("world", 5);
        assertEquals(26800, new File(path).length());

        // Cancel takes the path and the key; afterwards the key's stored record reads as an empty
        // string.
        LaunchApp.send("cancelDownloadFile|" + path + "|world");
        assertEquals("", LaunchApp.send("getStringForKey|LD_world"));
    }

    private void failure() throws Exception {
        File file = new File(launcher.current.getExternalFilesDir("levels"), "none.bin");
        PlatformSystem.downloadFile("http://cdn.vendor.example/games/none.bin", file.getPath(), "none");
        // The missing file must reach state 4 with a nonzero errorCode.
        assertTrue(awaitState("none", 4).getInt("errorCode") != 0);
    }

    private JSONObject awaitState(String key, int state) throws Exception {
        // The last value read is kept so the failure message can show it.
        long end = System.currentTimeMillis() + 20_000;
        String value = "";
        while (System.currentTimeMillis() < end) {
            launcher.idle();
            value = String.valueOf(LaunchApp.send("getStringForKey|LD_" + key));
            // An empty value means no record is stored for the key yet; otherwise its state field
            // decides.
            if (!value.isEmpty() && new JSONObject(value).getInt("state") == state) {
                return new JSONObject(value);
            }
        }
        com.tech.bbs.download.core.DownloadInfo info = DownloadManager.getDataManager().getDownloadInfoByUrl(LEVEL);
        throw new AssertionError("LD_" + key + " never reached state " + state + ": " + value + " " + (info == null ? "" : info.errorMsg));
    }

    private void awaitProgress(String key) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            launcher.idle();
            String value = String.valueOf(LaunchApp.send("getStringForKey|LD_" + key));
            // Any progress above 0 is enough; the caller pauses as soon as this returns.
            if (!value.isEmpty() && new JSONObject(value).getInt("progress") > 0) {
                return;
            }
        }
        throw new AssertionError("LD_" + key + " showed no progress");
    }

    private void awaitFile(File file, long size) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        // Stops on the expected length or at the deadline; the assertion below then reports the
        // path with any size mismatch.
        while (System.currentTimeMillis() < end && file.length() != size) {
            launcher.idle();
        }
        assertNotNull(file);
        assertEquals(file.getPath(), size, file.length());
    }
}
