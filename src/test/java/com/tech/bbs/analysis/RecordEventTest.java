package com.tech.bbs.analysis;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tech.bbs.analysis.firebase.FirebaseAnalysisFacade;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.AnalysisManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordEventTest {

    @Before
    public void setUp() {
        BBHelper.init(RuntimeEnvironment.getApplication());
        // What App and PluginFirebaseAnalytis do at start.
        AnalysisController.registerModule();
        FirebaseAnalysisFacade.registerModule();
        FirebaseAnalysisFacade.initAnalytics();
        ShadowLog.clear();
    }

    private List<String> firebaseEvents() {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void recordedEventsReachFirebase() {
        // An event recorded once Firebase has started (SplashAct's own start event comes before).
        AnalysisManager.recordEvent("splash_open", "wifi");
        assertTrue(firebaseEvents().toString(), firebaseEvents().contains("splash_open label_2=wifi"));
    }

    @Test
    public void firebaseGetsNamesItAccepts() {
        // Hyphens and spaces become underscores, and a name may not start with a digit.
        AnalysisManager.recordEvent("1-open", "a-b c", "x");
        assertTrue(firebaseEvents().toString(), firebaseEvents().contains("g1_open label_2=a_b_c label_3=x"));
    }
}
