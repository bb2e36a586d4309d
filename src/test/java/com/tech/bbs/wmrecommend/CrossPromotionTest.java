package com.tech.bbs.wmrecommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.quanevan.plugins.facade.WeMediaFacade;
import com.tech.bbs.AppLauncher;
import com.tech.bbs.baseservice.bean.WeMediaData;
import com.tech.bbs.wmrecommend.base.WMRAppGlobal;
import com.tech.bbs.wmrecommend.base.utils.WMRGsonUtil;
import com.tech.bbs.wmrecommend.core.bean.AppInfoBean;
import com.tech.bbs.wmrecommend.core.bean.PlaceConfig;
import com.tech.bbs.wmrecommend.core.bean.RecommendsBean;
import com.tech.bbs.wmrecommend.core.bean.ReportDataBean;
import com.tech.bbs.wmrecommend.core.bean.StatsBean;
import com.tech.bbs.wmrecommend.core.business.RecommendClickManager;
import com.tech.bbs.wmrecommend.core.business.PlaceManager;
import com.tech.bbs.wmrecommend.core.business.ReportManager;
import com.tech.bbs.wmrecommend.core.download.DownloadCallback;
import com.tech.bbs.wmrecommend.core.download.DownloadManager2;
import com.tech.bbs.wmrecommend.core.download.HttpDownloader;
import com.tech.bbs.wmrecommend.core.operational.logic.OperationalLogic;
import com.tech.bbs.wmrecommend.core.receiver.SystemInstallOrRemoveReceiver;
import com.tech.bbs.wmrecommend.core.proxy.WMRCoreManager;
import com.tech.bbs.wmrecommend.core.ui.WMRThirdPartyAppLaunchWarningDialogActivity;
import com.tech.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Cross-promotion starts through the WeMedia module, a click on an installed
 * recommended app opens the launch warning and is kept for the report upload, the system's
 * install notice is kept too; reports of one
 * recommendation are batched into one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class CrossPromotionTest {

    private static final String PARTNER = "com.yw.partner";

    private AppLauncher launcher;
    private Application app;

    /** One launch a class: Main restarts the process when it is created a second time. */
    @Test
    public void clicksOpenTheLaunchWarningAndAreReportedInBatches() throws Exception {
        StubServer.start();
        launcher = new AppLauncher();
        launcher.launch(60_000);
        app = RuntimeEnvironment.getApplication();
        clickOnAnInstalledApp();
        installIsNoticed();
        batching();
        unreadableExposureIsDropped();
        downloadIsWritten();
        errorReplyIsNotSaved();
        fullReplyToAResumeStartsOver();
        downloadsIntoOneFolderStayApart();
        videoIsFetchedFromItsOwnUrl();
        // A string never stored falls back to the caller's default.
        assertEquals("fallback", WMRAppGlobal.getString("wmr.never.set", "fallback"));
    }

    private void clickOnAnInstalledApp() throws Exception {
        assertNotNull(WeMediaFacade.getWeMediaPlugin());
        assertNotNull(WMRCoreManager.getInstance().getConfig());
        installPartner();

        WeMediaData data = new WeMediaData();
        data.setAppKey(PARTNER);
        data.setAppName("Partner");
        WeMediaFacade.playWeMediaNext(data);
        Intent warning = awaitStart();
        assertEquals(WMRThirdPartyAppLaunchWarningDialogActivity.class.getName(), warning.getComponent().getClassName());

        ReportDataBean report = awaitReport(0);
        assertEquals(Integer.valueOf(1), report.getStats().get(0).getClick());
    }

    /** The system's notice that a recommended app the player chose to install is now installed is kept for the report. */
    private void installIsNoticed() throws Exception {
        AppInfoBean apk = new AppInfoBean();
        apk.setPackageNameKey("com.yw.newgame");
        apk.setDownloadUrl("http://cdn.vendor.example/apps/newgame.apk");
        RecommendsBean bean = new RecommendsBean().getFinalData(23, null, Collections.singletonMap(0, apk));
        RecommendClickManager.getInstance().installApp(bean, null);
        // The system's notice. Robolectric registers the manifest's receivers by action alone, without
        // their "package" data scheme, so it goes to the receiver the manifest registered for it.
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.yw.newgame"));
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.broadcastReceiver instanceof SystemInstallOrRemoveReceiver && receiver.intentFilter.hasAction(added.getAction())) {
                receiver.broadcastReceiver.onReceive(app, added);
            }
        }
        long end = System.currentTimeMillis() + 10_000;
        while (awaitReport(23).getStats().get(0).getInstall() == null
                || awaitReport(23).getStats().get(0).getInstall().getSuccess() != 1) {
            assertTrue("the install was not noticed", System.currentTimeMillis() < end);
        }
    }

    private void batching() throws Exception {
        ReportManager reports = ReportManager.getInstance();
        int before = reports.getCurrentReports().size();
        RecommendsBean bean = new RecommendsBean();
        bean.setPackageNameKey(PARTNER);
        bean.setPlaces(21);
        reports.reportSimpleClick(bean);
        reports.reportSimpleClick(bean);
        ReportDataBean report = awaitReport(21);
        launcher.idle();
        assertEquals(before + 1, reports.getCurrentReports().size());
        assertEquals(Integer.valueOf(2), report.getStats().get(0).getClick());

        // While an upload is out, a new report waits apart and joins the batch once it is over.
        reports.setUploading(true);
        RecommendsBean other = new RecommendsBean();
        other.setPackageNameKey("com.yw.other");
        other.setPlaces(22);
        reports.mergeOrAddReport(other, new StatsBean());
        assertEquals(before + 1, reports.getReportMap().size());
        assertEquals(1, reports.getPendingReportMap().size());
        reports.flushReports(false);
        assertEquals(before + 2, reports.getReportMap().size());
        assertTrue(reports.getPendingReportMap().isEmpty());
    }

    /** Exposure data the game passes that is not JSON is dropped; it reaches no report and the caller goes on. */
    private void unreadableExposureIsDropped() {
        int before = ReportManager.getInstance().getCurrentReports().size();
        WeMediaFacade.getWeMediaPlugin().exposureApp("not json {");
        assertEquals(before, ReportManager.getInstance().getCurrentReports().size());
    }

    /** A file the cross-promotion downloader fetches is written to its path and reported done. */
    private void downloadIsWritten() throws Exception {
        File file = new File(app.getCacheDir(), "wmr/level1.bin");
        CountDownLatch done = new CountDownLatch(1);
        HttpDownloader.getInstance().download("http://cdn.vendor.example/games/level1.bin", file.getPath(), new DownloadCallback() {
            @Override
            public void onSuccess() {
                done.countDown();
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
        assertTrue("the download was not reported done", done.await(10, TimeUnit.SECONDS));
        assertTrue(file.length() > 0);
    }

    /** An error reply is a failed download: its body is not saved as the file. */
    private void errorReplyIsNotSaved() throws Exception {
        File file = new File(app.getCacheDir(), "wmr/missing.bin");
        assertEquals("failed", fetch("http://cdn.vendor.example/games/missing.bin", file));
        assertFalse(file.exists());
    }

    /**
     * Bytes left from an earlier, longer download are more than the file has, so the server answers
     * the resume with the whole file (200); the file then holds that reply alone.
     */
    private void fullReplyToAResumeStartsOver() throws Exception {
        File file = new File(app.getCacheDir(), "wmr/level1.bin");
        Files.write(new File(HttpDownloader.getInstance().getTempFilePath(file.getPath())).toPath(), new byte[64]);
        assertEquals("done", fetch("http://cdn.vendor.example/games/level1.bin", file));
        assertEquals("LEVEL-ONE-ASSETS 0123456789\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** While a slow download is under way, a second one into the same folder leaves both files whole. */
    private void downloadsIntoOneFolderStayApart() throws Exception {
        File world = new File(app.getCacheDir(), "wmr/world.pak");
        File level = new File(app.getCacheDir(), "wmr/level.bin");
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Future<String> worldDone = executor.submit(() -> fetch("http://cdn.vendor.example/games/world.pak", world));
            File worldTemp = new File(HttpDownloader.getInstance().getTempFilePath(world.getPath()));
            long end = System.currentTimeMillis() + 10_000;
            while (worldTemp.length() == 0) {
                assertTrue("the slow download wrote nothing", System.currentTimeMillis() < end);
                Thread.sleep(10);
            }
            assertEquals("done", fetch("http://cdn.vendor.example/games/level1.bin", level));
            assertEquals("done", worldDone.get());
        } finally {
            executor.shutdown();
        }
        assertEquals(26800, world.length());
        assertEquals("LEVEL-ONE-ASSETS 0123456789\n", new String(Files.readAllBytes(level.toPath()), StandardCharsets.UTF_8));
    }

    /** Downloads url to file with the cross-promotion downloader: "done" or "failed". */
    private String fetch(String url, File file) throws Exception {
        BlockingQueue<String> result = new LinkedBlockingQueue<>();
        HttpDownloader.getInstance().download(url, file.getPath(), new DownloadCallback() {
            @Override
            public void onSuccess() {
                result.add("done");
            }

            @Override
            public void onFailure(String code, String message) {
                result.add("failed");
            }
        });
        String outcome = result.poll(10, TimeUnit.SECONDS);
        assertNotNull("the download never ended", outcome);
        return outcome;
    }

    /** A recommendation with a video and an audio track (audio mode on) fetches the video from the video's address. */
    private void videoIsFetchedFromItsOwnUrl() {
        PlaceConfig config = new PlaceConfig();
        config.setPlaceId(31);
        config.setAudioMode(1);
        PlaceManager.getInstance().addPlaceConfig(config);
        RecommendsBean bean = WMRGsonUtil.fromJson("{\"appID\":31,\"packageNameKey\":\"com.yw.video\","
                + "\"landscapeVideo\":{\"url\":\"http://cdn.vendor.example/v/clip.mp4\"},"
                + "\"extendedData\":\"{\\\"audioUrl\\\":\\\"http://cdn.vendor.example/a/voice.mp3\\\"}\"}", RecommendsBean.class);
        OperationalLogic processor = new OperationalLogic();
        processor.placeId = 31;
        processor.displayCount = 1;
        processor.basePath = app.getCacheDir() + "/wmr31/";
        List<String> fetched = new ArrayList<>();
        DownloadManager2.getInstance().downloader = (url, path, callback) -> fetched.add(url + " -> " + path);
        try {
            processor.prepareDownloadList(new ArrayList<>(Collections.singletonList(bean)));
        } finally {
            DownloadManager2.getInstance().downloader = null;
        }
        assertEquals(Collections.singletonList("http://cdn.vendor.example/v/clip.mp4 -> " + processor.basePath + "clip.mp4"), fetched);
    }

    private void installPartner() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PARTNER);
        ComponentName component = new ComponentName(PARTNER, PARTNER + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        assertNotNull(app.getPackageManager().getLaunchIntentForPackage(PARTNER));
    }

    private Intent awaitStart() throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            launcher.idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().startsWith("com.tech.bbs.wmrecommend")) {
                return next;
            }
        }
        throw new AssertionError("the launch warning did not open");
    }

    /** The kept report of a place, once the worker thread has filed it. */
    private ReportDataBean awaitReport(int place) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            launcher.idle();
            for (ReportDataBean report : new ArrayList<>(ReportManager.getInstance().getCurrentReports().values())) {
                if (Integer.valueOf(place).equals(report.getPlaceID())) {
                    return report;
                }
            }
        }
        throw new AssertionError("no report was kept");
    }
}
