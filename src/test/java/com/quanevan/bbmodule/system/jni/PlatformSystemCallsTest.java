/*
 * Starts the game's main screen through AppLauncher and then drives one group of platform calls
 * after another in a single test. Some calls go straight to PlatformSystem and some go as
 * pipe-separated command strings through LaunchApp.send. Each answer is checked against the
 * Robolectric application, its shadows or the file system. All groups share one app and one main
 * Activity, so their order matters: exit comes last because it finishes the screen the earlier
 * groups run against.
 */
package com.quanevan.bbmodule.system.jni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The game's PlatformSystem calls, one group after another, sent once Main is up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class PlatformSystemCallsTest {

    @Test
    public void callsOfEachGroupRunAndAnswer() throws Exception {
        AppLauncher launcher = new AppLauncher();
        Activity main = launcher.launch(60_000);
        Application app = main.getApplication();

        // files and zip
        PlatformSystem.writeToFilesDir("save/slot1.dat", "level=3".getBytes());
        // writeToFilesDir and the checkFileInFilesDir command take the same path, relative to the
        // files directory. The send answers an Object, so the check is against boxed true.
        assertEquals(true, LaunchApp.send("checkFileInFilesDir|save/slot1.dat"));
        assertArrayEquals("level=3".getBytes(), PlatformSystem.readFromFilesDir("save/slot1.dat"));
        File zip = new File(app.getFilesDir(), "pack.zip");
        // The archive is built here with one entry under a subfolder, so unzip must create res/
        // itself for a.txt to show up as a file below.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("res/a.txt"));
            out.write("A".getBytes());
        }
        String dir = new File(app.getFilesDir(), "pack").getPath();
        // Arguments follow the command in order, split by '|': first the archive path, then the
        // target directory.
        assertEquals(true, LaunchApp.send("unzip|" + zip.getPath() + "|" + dir));
        assertTrue(new File(dir, "res/a.txt").isFile());
        // The directory still holds the res folder, so removeDirectory must delete the whole tree
        // for the exists check below to be false.
        assertEquals(true, LaunchApp.send("removeDirectory|" + dir));
        assertFalse(new File(dir).exists());

        // device and app info
        assertEquals(app.getPackageName(), LaunchApp.send("getPackageName"));
        // getAppConfig answers JSON text, so the Object is cast to String before parsing; its
        // packageName must match the application's.
        assertEquals(app.getPackageName(), new JSONObject((String) LaunchApp.send("getAppConfig")).getString("packageName"));
        // The deviceId inside getDeviceInfo must equal what the separate getDeviceId command
        // answers.
        assertEquals(LaunchApp.send("getDeviceId"), new JSONObject((String) LaunchApp.send("getDeviceInfo")).getString("deviceId"));

        // routing
        assertEquals(0, new JSONObject((String) LaunchApp.send("jalnoren://business/isLatestConfig")).getInt("code"));

        // sound: a short sound ends, the next one gets a fresh id; one that can't be played answers -1
        String sounds = Environment.getExternalStorageDirectory().getPath();
        // The provider answers null for gone.mp3, so that source has no media info and cannot be
        // played. tap.mp3 lasts 50 ms and every other file lasts 60 s, all with no preparation
        // delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> source.equals(DataSource.toDataSource(sounds + "/gone.mp3"))
                ? null : new MediaInfo(source.equals(DataSource.toDataSource(sounds + "/tap.mp3")) ? 50 : 60_000, 0));
        // music.mp3 is started with the flag true and the later sounds with false; all of them
        // except tap.mp3 run 60 s, so they are still going at the checks below.
        PlatformSystem.playSound(sounds + "/music.mp3", true);
        PlatformSystem.playSound(sounds + "/tap.mp3", false);
        int voice = PlatformSystem.playSound(sounds + "/voice.mp3", false);
        // Only voice's id is kept: cheer.mp3, played after the idle while voice.mp3 (60 s) is
        // still running, must be given a different id.
        launcher.idle();
        assertNotEquals(voice, PlatformSystem.playSound(sounds + "/cheer.mp3", false));
        // gone.mp3 is the one path the provider above answers null for.
        assertEquals(-1, PlatformSystem.playSound(sounds + "/gone.mp3", false));

        // notification
        LaunchApp.send("showNotice|Daily gift|Come back|gift");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) takes the first notification the shadow manager recorded; its title comes from
        // the first field after showNotice.
        Notification notice = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Daily gift", notice.extras.getString(Notification.EXTRA_TITLE));

        // launching another app: it starts even when the game stays open after it
        ComponentName partner = new ComponentName("com.example.partner", "com.example.partner.Main");
        IntentFilter launcherFilter = new IntentFilter(Intent.ACTION_MAIN);
        launcherFilter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The partner exists only in the shadow package manager, and the MAIN/LAUNCHER filter is
        // what lets a launch for its package resolve to this component.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(partner);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(partner, launcherFilter);
        // false is passed to both launch calls; each must still start the partner, and main must
        // not be finishing afterwards.
        PlatformSystem.launchApp(partner.getPackageName(), false);
        assertEquals(partner, shadowOf(app).getNextStartedActivity().getComponent());
        // getNextStartedActivity removes the intent it returns, so this check sees only the start
        // made by launchApp4wonderland.
        PlatformSystem.launchApp4wonderland(partner.getPackageName(), false);
        assertEquals(partner, shadowOf(app).getNextStartedActivity().getComponent());
        assertFalse(main.isFinishing());

        // navigation: exit closes the game screen
        LaunchApp.send("exit");
        // The finishing state is checked only after the idle that follows the exit command.
        launcher.idle();
        assertTrue(main.isFinishing());
    }
}
