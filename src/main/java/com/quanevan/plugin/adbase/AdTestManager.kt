/*
 * Registers an ad debug page and three ad placement groups with the debug system module, and holds
 * the switches those tools change. Each group lists the ad units of its placement, looked up again
 * on every read, and offers a button map built fresh on each read. The page widgets act on the ad
 * plugins directly or through protocol routes. showAdTestPage is persisted in SpUtil, while the
 * other two flags live only in memory and return to their defaults when the process restarts.
 */
package com.quanevan.plugin.adbase

import android.content.Intent
import android.view.View
import com.quanevan.app.App
import com.quanevan.plugin.adbase.immersive.ImmersiveInterstitialManager
import com.quanevan.plugin.adbase.interstitial.activity.AdBridgeActivity
import com.quanevan.plugin.adbase.rewardvideo.RewardVideoManager
import com.quanevan.plugins.ad.AdPlugins
import com.quanevan.route.BBRouteUtil
import com.quanevan.utils.SpUtil
import com.quanevan.activity.BaseUnifyWebViewActivity
import com.tech.android.util.GsonUtils
import com.tech.bbs.ad.core.bean.AdPlacement
import com.tech.bbs.base.proxy.LogUtil
import com.tech.bbs.baseservice.AppModuleManager
import com.tech.bbs.ds.base.DebugSystemLoader
import com.tech.bbs.ds.base.ad.AdResult
import com.tech.bbs.ds.base.ad.AdSlot
import com.tech.bbs.ds.base.page.WidgetPage
import com.tech.bbs.ds.base.widget.ClickableItem
import com.tech.bbs.ds.base.widget.Toggle
import com.tech.bbs.utils.ToastUtil

object AdTestManager {
  /**
   * Read and written through SpUtil on every access, so the value survives restarts; it is false
   * when never set.
   */
  var showAdTestPage: Boolean
    get() = SpUtil.getBoolean("BbsAd_isShowAdTestPage", false)
    set(value) {
      SpUtil.putBoolean("BbsAd_isShowAdTestPage", value)
    }
  /**
   * In-memory flag that starts false and is flipped by NativeMaterialToggleItem.
   */
  var removeNativeMaterial = false

  /**
   * In-memory flag that starts true and is flipped by InterstitialH5ToggleItem.
   */
  var interceptInterstitialH5 = true

  /**
   * Adds the page before the groups, and adds the groups in interstitial, banner, reward video
   * order.
   */
  fun registerAdGroups() {
    registerTestPage()
    DebugSystemLoader.getModule().addSlot(createInterstitialGroup())
    DebugSystemLoader.getModule().addSlot(createBannerGroup())
    DebugSystemLoader.getModule().addSlot(createRewardVideoGroup())
  }

  private fun registerTestPage() {
    DebugSystemLoader.getModule().addPage(AdTestPage())
  }

  private fun createBannerGroup(): AdPlacementGroup {
    return createPlacementGroup(
      17,
      "Banner广告",
      "所有Banner广告列表"
    ) {
      // LinkedHashMap keeps the buttons in insertion order. This lambda runs on every
      // clickListeners read, so each read gets a new map.
      val actions: MutableMap<String, View.OnClickListener> = LinkedHashMap()
      actions["展示广告"] = View.OnClickListener { v -> showBannerAd(v) }
      actions["移除广告"] = View.OnClickListener { v -> hideBannerAd(v) }
      actions
    }
  }

  private fun createInterstitialGroup(): AdPlacementGroup {
    return createPlacementGroup(
      21,
      "插屏广告",
      "所有插屏广告列表"
    ) {
      val actions: MutableMap<String, View.OnClickListener> = LinkedHashMap()
      actions["测试loading页"] = View.OnClickListener { v: View ->
        openAdBridgeActivity(v)
      }
      actions["是否加载"] = View.OnClickListener { v: View ->
        ToastUtil.showToastShort(
          if (AdPlugins.interstitialAd
              .isLoaded()
          ) "插屏广告已加载" else "插屏广告未加载"
        )
      }
      actions["加载"] = View.OnClickListener { v: View ->
        AdPlugins.interstitialAd
          .load()
      }
      actions["展示"] = View.OnClickListener { v: View ->
        AdPlugins.interstitialAd
          .show(false)
      }
      actions["展示(L)"] = View.OnClickListener { v: View ->
        AdPlugins.interstitialAd
          .show(true)
      }
      actions
    }
  }

  private fun createRewardVideoGroup(): AdPlacementGroup {
    return createPlacementGroup(
      23,
      "激励视频",
      "所有激励视频广告列表"
    ) {
      val actions: MutableMap<String, View.OnClickListener> = LinkedHashMap()
      actions["是否加载"] = View.OnClickListener { v: View ->
        ToastUtil.showToastShort(
          if (AdPlugins.rewardVideoAd
              .isLoaded()
          ) "激励视频广告已加载" else "激励视频广告未加载"
        )
      }
      actions["展示广告"] = View.OnClickListener { v: View ->
        AdPlugins.rewardVideoAd
          .show(false, false)
      }
      actions["移除广告"] = View.OnClickListener { v: View ->
        AdPlugins.rewardVideoAd
          .load()
      }
      actions["加载广告"] = View.OnClickListener { v: View ->
        RewardVideoManager.loadAd()
      }
      actions
    }
  }

  private fun createPlacementGroup(
    placement: Int,
    title: String?,
    describe: String?,
    actionsProvider: () -> Map<String, View.OnClickListener>
  ): AdPlacementGroup {
    // The slot name joins title and placement id, e.g. title "Banner广告" and 17 give "Banner广告:17".
    // A null title would give "null:17".
    val group = AdPlacementGroup(describe, placement, actionsProvider, "$title:$placement")
    group.isEnabled = true
    return group
  }

  private fun showBannerAd(v: View?) {
    AdPlugins.primaryAd
      .onActivityStop(App.getInstance()
        .getTopActivity()
        .toString())
  }

  private fun hideBannerAd(v: View?) {
    AdPlugins.primaryAd
      .onActivityStart(App.getInstance()
        .getTopActivity()
        .toString())
  }

  private fun openAdBridgeActivity(v: View?) {
    AdBridgeActivity.start(App.getInstance().getTopActivity(), true)
  }

  private class AdPlacementGroup(
    describe: String?,
    private val placementId: Int,
    private val buildActions: () -> Map<String, View.OnClickListener>,
    name: String?
  ) :
    AdSlot(name ?: "", describe) {
    /**
     * Rebuilt on each read by fetching the placement from AdManager. Returns an empty list when
     * the placement or its unit list is null.
     */
    override val items: List<AdResult<*>>
      get() {
      // 列举 广告对象
      val adResults: MutableList<AdResult<*>> = ArrayList()
      val adPlacment: AdPlacement? = AdManager.getAdPlacement(placementId)
      if (adPlacment != null) {
        val adUnitList = adPlacment.getAdUnitList()
        if (adUnitList != null) {
          for (adUnit in adUnitList) {
            val sb = StringBuffer()
            // A provider is marked as missing when AppModuleManager has no module registered under
            // its type name; the unit is still listed either way.
            if (AppModuleManager.get().getModule(adUnit.getAdProviderType().name) == null) {
              sb.append("${adUnit.getAdProviderType()}插件不存在\n")
            } else {
              sb.append("${adUnit.getAdProviderType()}\n")
            }
            // The description ends up as three lines: the provider type (with the missing note if
            // any), then appId, then unitId with no trailing newline.
            sb.append("appId:" + adUnit.appId + "\n")
            sb.append("unitId:" + adUnit.unitId)
            val description: String = sb.toString()
            adResults.add(AdUnitItem(adUnit, description))
          }
        }
      }
      return adResults
    }

    /**
     * Delegates to the provider passed at creation, so the returned map is whatever that lambda
     * builds at read time.
     */
    override val clickListeners: Map<String, View.OnClickListener>
      get() {
      return buildActions.invoke()
    }

    /**
     * describe!! throws on null. The items getter always passes a built string, so it is never
     * null there.
     */
    private class AdUnitItem(unit: AdPlacement.AdUnit, describe: String?) :
      AdResult<AdPlacement.AdUnit>(unit, describe!!)
  }

  private class AdTestPage() : WidgetPage("广告SDK", "广告SDK测试") {
    /**
     * Adds eleven widgets in a fixed order: the page switch and entry links, then the banner
     * actions, the interstitial actions, the immersive info and the native material toggle.
     */
    public override fun init() {
      addWidget(AdTestPageSwitchItem())
      addWidget(AdDemoEntryItem())
      addWidget(AdWebViewApiItem())
      addWidget(AdWebViewSettingsItem())

      addWidget(AddBannerItem())
      addWidget(ShowBannerItem())
      addWidget(RemoveBannerItem())

      addWidget(ShowInterstitialItem())
      addWidget(InterstitialH5ToggleItem())

      addWidget(ImmersiveAdInfoItem())

      addWidget(NativeMaterialToggleItem())
    }

    private class AdDemoEntryItem() : ClickableItem("进入广告Test") {
      public override fun performClick() {
        try {
          // The demo activity is loaded by name at runtime, so this code compiles without it. When
          // the class is absent, the exception is printed and nothing starts.
          val runClazz: Class<*> =
            App.getInstance().getClassLoader()
              .loadClass("com.tech.bbs.ad.demo.MainActivity")

          // The intent uses the application as its context but is started from the current
          // activity.
          App.getInstance().getCurrentActivity().startActivity(Intent(App.getInstance(), runClazz))
        } catch (e: ClassNotFoundException) {
          e.printStackTrace()
        }
      }
    }

    private class AdWebViewApiItem() : ClickableItem("测试直客广告web集成适用于广告的 WebView API") {
      public override fun performClick() {
        BaseUnifyWebViewActivity.launch(
          App.getInstance()
            .getTopActivity(), false, "https://webview-api-for-ads-test.glitch.me#api-for-ads-tests", "", true
        )
      }
    }

    private class AdWebViewSettingsItem() : ClickableItem("测试直客广告web参数") {
      public override fun performClick() {
        BaseUnifyWebViewActivity.launch(
          App.getInstance()
            .getTopActivity(),
          false,
          "https://webview-api-for-ads-test.glitch.me#webview-settings-tests", "", true
        )
      }
    }

    private class AdTestPageSwitchItem() : Toggle("开启广告测试页面") {
      /**
       * Writes straight to the persisted flag, and getValue reads it back from SpUtil.
       */
      public override fun changeSwitch(isOpen: Boolean) {
        showAdTestPage = isOpen
      }

      public override fun getValue(): Boolean {
        return showAdTestPage
      }
    }

    private class AddBannerItem() : ClickableItem("添加banner") {
      public override fun performClick() {
        AdPlugins.primaryAd.onActivityStop(App.getInstance().getTopActivity().toString())
      }
    }

    private class ShowBannerItem() : ClickableItem("模拟游戏打开banner") {
      public override fun performClick() {
        BBRouteUtil.openProtocol("jalnoren://ad/showBanner")
      }
    }

    private class RemoveBannerItem() : ClickableItem("移除banner") {
      public override fun performClick() {
        AdPlugins.primaryAd.removeAll()
      }
    }

    private class ShowInterstitialItem() : ClickableItem("展示插屏") {
      public override fun performClick() {
        BBRouteUtil.openProtocol("jalnoren://ad/showInterstitial")
      }
    }

    private class InterstitialH5ToggleItem() : ClickableItem("拦截插屏H5") {
      public override fun performClick() {
        // Flips the in-memory flag and shows the new value in a toast.
        interceptInterstitialH5 = !interceptInterstitialH5
        ToastUtil.showToastShort("展示插屏H5:$interceptInterstitialH5")
      }
    }

    private class ImmersiveAdInfoItem() : ClickableItem("输出沉浸式广告参数") {
      public override fun performClick() {
        // The toast reports whether placement info exists. The info is then logged as JSON, and
        // the getImmersiveAdInfo route is opened.
        val placementInfo = ImmersiveInterstitialManager.INSTANCE.createPlacementInfo()
        ToastUtil.showToastShort("存在数据 ：" + (placementInfo != null))
        LogUtil.e("immersive", GsonUtils.toJson(placementInfo).toString())
        BBRouteUtil.openProtocol("jalnoren://ad/getImmersiveAdInfo")
      }
    }

    private class NativeMaterialToggleItem() : ClickableItem("去除原生插屏主素材") {
      public override fun performClick() {
        removeNativeMaterial = !removeNativeMaterial
        ToastUtil.showToastShort("去除原生插屏主素材： $removeNativeMaterial")
      }
    }
  }
}
