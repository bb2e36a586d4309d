/*
 * Removes the reward placement's only ad unit from the default placement config and launches the
 * game. It checks that a reward video load leaves nothing loaded, that showContinueRewardDialog
 * answers code 1, and that no activity is started.
 */
package com.quanevan.plugin.adbase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quanevan.plugins.ad.AdPlugins;
import com.tech.bbs.AppLauncher;
import com.tech.bbs.LaunchApp;
import com.tech.bbs.StandIns;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.ads.AdStrategyServerStandIn;

/** The strategy server has no ad source for the reward video: the game's continue-reward dialog is refused and nothing opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class RewardNoFillTest {
    @Rule
    public final StandIns standIns = new StandIns();

    /**
     * This must be the exact text of the reward unit list in the config file; replacing it with []
     * leaves the placement with no ad source.
     */
    private static final String REWARD_UNITS =
            "[{\"adProvider\": 8, \"appId\": \"ca-app-pub-placeholder~1\", \"unitId\": \"reward\", \"hybridType\": 0}]";

    @Test
    public void placementWithoutAdSourceRefusesTheContinueRewardDialog() throws Exception {
        String config = new String(Files.readAllBytes(Paths.get(AdStrategyServerStandIn.DEFAULT_CONFIG)), StandardCharsets.UTF_8);
        String noReward = config.replace(REWARD_UNITS, "[]");
        // Fails here if the replace matched nothing and the config is unchanged.
        assertNotEquals(config, noReward);
        standIns.ads.setPlacements(noReward);
        AppLauncher launcher = new AppLauncher();
        launcher.launch(60_000);
        // Drops the starts recorded during launch, so the final startNext sees only what the
        // dialog call led to.
        AdScreens.drainStarts();

        LaunchApp.send("jalnoren://ad/loadRewardVideoAd");
        launcher.idle();
        assertFalse(AdPlugins.rewardVideoAd.isLoaded());
        Object answer = LaunchApp.send("jalnoren://ad/showContinueRewardDialog");
        // Only the start of the answer text is compared, so fields after code are not checked;
        // RewardVideoJobTest expects code 0 for the accepted case.
        assertTrue(String.valueOf(answer), String.valueOf(answer).startsWith("{\"code\":1"));
        launcher.idle();
        assertNull(AdScreens.startNext());
    }
}
