/*
 * Exercises BBAdPlatformStrategy against the servers the StandIns rule starts. Each test fetches
 * placements, optionally replacing what the ads server serves. It then builds a BInterstitial or
 * BRewardVideo for a placement id, loads and shows it, and clicks the views of what appears on
 * screen. Events records callback names in order, so the assertions compare that sequence and the
 * reported error codes. Answers arrive asynchronously, so waitFor polls while idling the main
 * looper so that queued callbacks run.
 */
package com.tech.bbs.ad.strategy.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.PlaceholderAdScreen;
import com.tech.bbs.ad.core.AdConfig;
import com.tech.bbs.ad.core.AdError;
import com.tech.bbs.ad.core.AdParam;
import com.tech.bbs.ad.core.AdProviderType;
import com.tech.bbs.ad.core.BAdInfo;
import com.tech.bbs.ad.core.BaseNativeView;
import com.tech.bbs.ad.core.IBaseNativeViewListener;
import com.tech.bbs.ad.core.bean.AdNativeBean;
import com.tech.bbs.ad.core.CoreErrorCode;
import com.tech.bbs.ad.core.bean.AdPlacement;
import com.tech.bbs.StandIns;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The ad strategy against the strategy server stand-in and the AdMob stand-in: placements come
 * from the server, each ad unit's network is the one its TECH_AD_ meta-data names, and load,
 * show, click, close and reward reach the app's listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdStrategyTest {
    /**
     * A provider-8 unit with a non-empty unitId. The network test expects this kind of unit to
     * load as AdProviderType.ADMOB.
     */
    private static final String ADMOB_INTERSTITIAL = "{\"adProvider\":8,\"appId\":\"app~1\",\"unitId\":\"interstitial\"}";
    /**
     * A provider-115 unit. The network test expects it to be passed over, and on its own it makes
     * the load fail with adNotImplement.
     */
    private static final String IRONSOURCE_UNIT = "{\"adProvider\":115,\"appId\":\"is\",\"unitId\":\"is-unit\"}";

    @Rule
    public final StandIns standIns = new StandIns();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The strategy is initialised for each test, inside the rule, so this always follows the
        // start of the StandIns servers.
        BBAdPlatformStrategy.init(RuntimeEnvironment.getApplication(), new AdConfig());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Polls for up to 10 000 ms in 20 ms steps and idles the main looper on every round. On
     * timeout it returns without error, leaving the caller's assertion to fail. The final idle
     * runs anything queued after the last check.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * With null, the server's default placements are kept, which
     * placementRulesComeFromTheStrategyServer relies on. Otherwise the given objects are wrapped
     * as {"places":[...]}.
     */
    private Map<Integer, BPlacementConfig> loadConfig(String placesJson) throws InterruptedException {
        if (placesJson != null) {
            standIns.ads.setPlacements("{\"places\":[" + placesJson + "]}");
        }
        // The one-slot array lets the anonymous listener hand back either the config map or the
        // AdError.
        final Object[] result = new Object[1];
        BBAdPlatformStrategy.getAds(activity, new BAdConfigsListener() {
            @Override
            public void success(Map<Integer, BPlacementConfig> placementConfigs, Map<Integer, AdPlacement> adPlacements) {
                result[0] = placementConfigs;
            }

            @Override
            public void onFail(AdError error) {
                result[0] = error;
            }
        });
        waitFor(() -> result[0] != null);
        // A failure answer fails the test here, with the error shown in the message.
        assertTrue("config answer " + result[0], result[0] instanceof Map);
        @SuppressWarnings("unchecked")
        Map<Integer, BPlacementConfig> configs = (Map<Integer, BPlacementConfig>) result[0];
        return configs;
    }

    /**
     * For example, placement(21, 2, u) gives {"placeID":21,"format":2,"adUnits":[u]}. Units are
     * comma-joined in the order given.
     */
    private static String placement(int id, int format, String... units) {
        return "{\"placeID\":" + id + ",\"format\":" + format + ",\"adUnits\":[" + String.join(",", units) + "]}";
    }

    /** Records the events a placement ad reports. */
    private static class Events implements BInterstitialListener, BRewardVideoListener {
        /**
         * Callback names in arrival order. The tests compare the whole list, so any extra or
         * missing event fails them.
         */
        final List<String> names = new ArrayList<>();
        /**
         * waitFor stops as soon as either this or error is set.
         */
        BAdInfo loaded;
        AdError error;

        @Override
        public void onLoad(BAdInfo bAdInfo) {
            loaded = bAdInfo;
            names.add("load");
        }

        @Override
        public void onShow(BAdInfo bAdInfo) {
            names.add("show");
        }

        @Override
        public void onClick(BAdInfo bAdInfo) {
            names.add("click");
        }

        @Override
        public void onClose(BAdInfo bAdInfo) {
            names.add("close");
        }

        @Override
        public void onFail(AdError adError) {
            error = adError;
            names.add("fail");
        }

        /**
         * The video callbacks record nothing, so the expected sequences only ever hold load, show,
         * click, close, fail and reward.
         */
        @Override
        public void onVideoCached(BAdInfo bAdInfo) {
        }

        @Override
        public void onSkip(BAdInfo bAdInfo) {
        }

        @Override
        public void onVideoComplete(BAdInfo bAdInfo) {
        }

        @Override
        public void onReward(BAdInfo bAdInfo) {
            names.add("reward");
        }
    }

    private BInterstitial loadInterstitial(int placementId, Events events) throws InterruptedException {
        BInterstitial ad = new BInterstitial();
        ad.setParam(new AdParam.Interstitial());
        ad.setAdPlacementId(placementId);
        ad.setListener(events);
        ad.load(activity);
        // This returns once the ad has loaded or failed; callers check which.
        waitFor(() -> events.loaded != null || events.error != null);
        return ad;
    }

    /**
     * Uses the latest dialog, so it must run after show has put the placeholder up. It clicks the
     * first TextView whose text starts with the given text, then idles so the resulting callbacks
     * are delivered.
     */
    private static void clickPlaceholder(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("placeholder ad on screen", dialog);
        findText(dialog.getWindow().getDecorView(), text).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Searches depth-first, children in index order. If nothing matches it returns null, and the
     * caller's performClick then throws NullPointerException.
     */
    private static View findText(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void placementRulesComeFromTheStrategyServer() throws Exception {
        // These are the numbers the server's default answer holds for placements 21 and 17.
        Map<Integer, BPlacementConfig> configs = loadConfig(null);
        BPlacementConfig interstitial = configs.get(21);
        assertNotNull(interstitial);
        assertEquals(60000, interstitial.getShowIntervalLimit());
        assertEquals(120000, interstitial.getInterstitialStandbyTime());
        assertFalse(interstitial.isEmptyAdSource());
        assertEquals(30000, configs.get(17).getRefreshInterval());
        // The first request the ads server saw must be the placements fetch.
        assertTrue(standIns.ads.getRequests().get(0).startsWith("/ad/placements"));
    }

    @Test
    public void interstitialLoadsShowsIsClickedAndCloses() throws Exception {
        loadConfig(placement(21, 2, ADMOB_INTERSTITIAL));
        Events events = new Events();
        BInterstitial ad = loadInterstitial(21, events);
        assertNull(events.error);
        assertTrue(ad.isLoaded());

        ad.show(activity);
        ShadowLooper.idleMainLooper();
        assertTrue("events " + events.names, ad.isShowing());
        // Clicking the ad text reports click and clicking the close text reports close. After that
        // the ad is neither showing nor loaded, so it needs a new load.
        clickPlaceholder(PlaceholderAdScreen.AD_TEXT);
        clickPlaceholder(PlaceholderAdScreen.CLOSE_TEXT);

        assertEquals(List.of("load", "show", "click", "close"), events.names);
        assertFalse(ad.isShowing());
        assertFalse(ad.isLoaded());
    }

    @Test
    public void rewardVideoGrantsItsRewardBeforeClosing() throws Exception {
        loadConfig(placement(23, 4, "{\"adProvider\":8,\"appId\":\"app~1\",\"unitId\":\"reward\"}"));
        Events events = new Events();
        BRewardVideo ad = new BRewardVideo();
        ad.setParam(new AdParam.RewardVideo());
        ad.setAdPlacementId(23);
        ad.setListener(events);
        ad.load(activity);
        waitFor(() -> events.loaded != null || events.error != null);

        ad.show(activity);
        ShadowLooper.idleMainLooper();
        // Only the close text is clicked, yet reward must be reported between show and close.
        clickPlaceholder(PlaceholderAdScreen.CLOSE_TEXT);

        assertEquals(List.of("load", "show", "reward", "close"), events.names);
    }

    @Test
    public void networkIsTheOneItsMetaDataNamesAndUnnamedOnesAreSkipped() throws Exception {
        // The provider-115 unit comes first in adUnits, yet the loaded ad must come from the
        // second unit.
        loadConfig(placement(21, 2, IRONSOURCE_UNIT, ADMOB_INTERSTITIAL));
        Events events = new Events();
        loadInterstitial(21, events);
        assertNull(events.error);
        assertEquals(AdProviderType.ADMOB, events.loaded.getAdUnit().getAdProviderType());
    }

    /** A render view of the app: the headline is clicked, the close text closes. */
    private static class TestRenderView extends BaseNativeView {
        /**
         * Both views are created in onRootViewCreate and kept, so that setViews and the click and
         * close lists can reach them.
         */
        TextView headline;
        TextView close;

        @Override
        public void onRootViewCreate(ViewGroup root) {
            headline = new TextView(root.getContext());
            close = new TextView(root.getContext());
            root.addView(headline);
            root.addView(close);
        }

        @Override
        public void setViews(Context context, AdNativeBean adNativeBean, AdParam.Native adParam, IBaseNativeViewListener listener) {
            // Only the headline is filled; the close view keeps no text and is reached through
            // getCloseViewList.
            headline.setText(adNativeBean.getContent().getTitle());
        }

        @Override
        public List<View> getClickViewList() {
            return List.of(headline);
        }

        @Override
        public List<View> getCloseViewList() {
            return List.of(close);
        }
    }

    @Test
    public void hybridUnitShowsANativeAdInTheAppsRenderView() throws Exception {
        // hybridType 1 on a native unit, with the app's render view set as the default through
        // setDefaultBaseNativeView.
        loadConfig(placement(21, 2, "{\"adProvider\":8,\"appId\":\"app~1\",\"unitId\":\"native\",\"hybridType\":1}"));
        Events events = new Events();
        TestRenderView renderView = new TestRenderView();
        BInterstitial ad = new BInterstitial();
        AdParam.Interstitial param = new AdParam.Interstitial();
        param.setDefaultBaseNativeView(renderView);
        ad.setParam(param);
        ad.setAdPlacementId(21);
        ad.setListener(events);
        ad.load(activity);
        waitFor(() -> events.loaded != null || events.error != null);
        assertEquals(1, events.loaded.getAdUnit().getHybridType());

        ad.show(activity);
        ShadowLooper.idleMainLooper();
        // The native ad's title lands in the headline, and the test expects it to equal AD_TEXT.
        assertEquals(PlaceholderAdScreen.AD_TEXT, renderView.headline.getText().toString());
        renderView.headline.performClick();
        renderView.close.performClick();

        assertEquals(List.of("load", "show", "click", "close"), events.names);
        // Once closed, the render view no longer holds a root view.
        assertNull(renderView.getRootView());
    }

    @Test
    public void noNetworkForAnyUnitFailsTheLoad() throws Exception {
        loadConfig(placement(21, 2, IRONSOURCE_UNIT));
        Events events = new Events();
        BInterstitial ad = loadInterstitial(21, events);
        // Neither a loaded nor a loading state is left behind after the failure.
        assertEquals(String.valueOf(CoreErrorCode.adNotImplement), events.error.getCode());
        assertFalse(ad.isLoaded());
        assertFalse(ad.isLoading());
    }

    @Test
    public void requestErrorOfTheLastUnitReachesTheApp() throws Exception {
        // An empty unitId on the only unit, which is therefore the last one. Its error reaches the
        // app, and fail is the sole event.
        loadConfig(placement(21, 2, "{\"adProvider\":8,\"appId\":\"app~1\",\"unitId\":\"\"}"));
        Events events = new Events();
        loadInterstitial(21, events);
        assertEquals(String.valueOf(CoreErrorCode.adIdIsNull), events.error.getCode());
        assertEquals(List.of("fail"), events.names);
    }

    @Test
    public void placementWithoutConfigIsNotFilled() throws Exception {
        loadConfig(placement(21, 2, ADMOB_INTERSTITIAL));
        Events events = new Events();
        // Placement 99 is not among those served, so the load ends with nativeNotFill.
        loadInterstitial(99, events);
        assertEquals(String.valueOf(CoreErrorCode.nativeNotFill), events.error.getCode());
    }

    @Test
    public void showWithoutLoadedAdFailsAsRenderError() throws Exception {
        loadConfig(placement(21, 2, ADMOB_INTERSTITIAL));
        Events events = new Events();
        BInterstitial ad = new BInterstitial();
        ad.setParam(new AdParam.Interstitial());
        ad.setAdPlacementId(21);
        ad.setListener(events);
        // show is called with nothing loaded. The error must be flagged as a render error with
        // code notAvailable.
        ad.show(activity);
        ShadowLooper.idleMainLooper();
        assertTrue(events.error.isRenderError());
        assertEquals(String.valueOf(CoreErrorCode.notAvailable), events.error.getCode());
    }

    @Test
    public void serverFailureFallsBackToTheLastConfig() throws Exception {
        loadConfig(placement(21, 2, ADMOB_INTERSTITIAL));
        // Every later request gets a 500, after one successful fetch has already been stored.
        standIns.ads.setStatus(500);
        final Object[] result = new Object[2];
        BBAdPlatformStrategy.getAds(activity, new BAdConfigsListener() {
            @Override
            public void success(Map<Integer, BPlacementConfig> placementConfigs, Map<Integer, AdPlacement> adPlacements) {
                result[0] = "success";
            }

            @Override
            public void onFail(AdError error) {
                result[0] = error;
            }
        });
        waitFor(() -> result[0] != null);
        assertTrue(result[0] instanceof AdError);

        // The check runs straight after the call, without waitFor, so the last stored config must
        // be delivered before getLastAds returns.
        BBAdPlatformStrategy.getLastAds(activity, new BAdConfigsListener() {
            @Override
            public void success(Map<Integer, BPlacementConfig> placementConfigs, Map<Integer, AdPlacement> adPlacements) {
                result[1] = placementConfigs;
            }

            @Override
            public void onFail(AdError error) {
                result[1] = error;
            }
        });
        assertTrue(result[1] instanceof Map);
        assertTrue(((Map<?, ?>) result[1]).containsKey(21));
    }
}
