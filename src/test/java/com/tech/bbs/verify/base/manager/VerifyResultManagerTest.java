/*
 * Tests how VerifyResultManager reports a parent gate's outcome to an IVerify.Builder's listeners.
 * Each test puts one builder, which records into events, in the static builder fields of all three
 * managers. It then calls the result methods in turn. The first result fires its own listener and
 * the complete listener, and a second result fires nothing.
 */
package com.tech.bbs.verify.base.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.tech.bbs.baseservice.plugins.interfaces.IVerify;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Parent gate answers: a wrong answer or a cancel reaches only the fail listener, and a finished
 * check leaves nothing behind for a late answer to open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerifyResultManagerTest {

    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    private IVerify.Builder gate() {
        IVerify.Builder builder = new IVerify.Builder()
                .addSuccessListener(flag -> events.add("success:" + flag))
                .addFailListener(flag -> events.add("fail:" + flag))
                .addCompleteListener(() -> events.add("complete"));
        // The builder goes into all three managers so the test can see that a finished check
        // clears every one of them.
        VerifyResultManager.builder = builder;
        VerifyAdManager.builder = builder;
        VerifyFeedbackManager.builder = builder;
        return builder;
    }

    @Test
    public void wrongAnswerKeepsTheGateClosed() {
        gate();
        VerifyResultManager.onVerifyFail();
        // a late success for the same check opens nothing
        VerifyResultManager.onVerifySuccess();

        // The fail flag tells the cases apart: false for a wrong answer, true for a cancel, as the
        // next test shows.
        assertEquals(List.of("fail:false", "complete"), events);
        assertNull(VerifyResultManager.builder);
        assertNull(VerifyAdManager.builder);
        assertNull(VerifyFeedbackManager.builder);
    }

    @Test
    public void cancelIsReportedAsFailureMarkedCancelled() {
        gate();
        VerifyResultManager.onVerifyCancel();

        assertEquals(List.of("fail:true", "complete"), events);
    }

    @Test
    public void correctAnswerOpensOnce() {
        gate();
        // Success passes false as its flag, and the fail after it finds the check already
        // finished.
        VerifyResultManager.onVerifySuccess();
        VerifyResultManager.onVerifyFail();

        assertEquals(List.of("success:false", "complete"), events);
    }
}
