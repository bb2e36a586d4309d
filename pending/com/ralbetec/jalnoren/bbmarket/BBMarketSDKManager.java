/*
 * A singleton front for the market API that passes each call on to MarketManager.impl, read fresh
 * at every call. Every method except init first runs isError, which requires both that impl exists
 * and that init has already succeeded. When either check fails, the method logs an error and
 * returns a neutral value: "", false or nothing. So init must be called, while impl is present,
 * before any other call does anything.
 */
package com.ralbetec.jalnoren.bbmarket;

import androidx.annotation.Keep;

import com.ralbetec.jalnoren.bbmarket.interfaces.BBMarketApi;
import com.ralbetec.jalnoren.bbmarket.manager.MarketConfigManager;
import com.ralbetec.jalnoren.bbmarket.manager.MarketManager;
import com.ralbetec.jalnoren.bbmarket.bean.MarketInitBean;
import com.ralbetec.jalnoren.bbmarket.bean.MarketJumpBean;
import com.ralbetec.jalnoren.bbmarket.util.MarketUtil;

import java.util.List;

@Keep
public class BBMarketSDKManager implements BBMarketApi {

  /**
   * Created lazily by get(). It stays null until the first get().
   */
  public static BBMarketSDKManager instance;
  /**
   * This is set only by init, and only after impl.init returns. If that call throws, the flag
   * stays false.
   */
  public boolean isInit = false;

  /**
   * Double-checked creation. The lock on MarketConfigManager.class is taken only while instance is
   * still null.
   */
  public static BBMarketSDKManager get() {
    if (instance == null) {
      synchronized (MarketConfigManager.class) {
        if (instance == null) {
          instance = new BBMarketSDKManager();
        }
      }
    }
    return instance;
  }

  public BBMarketApi getImpl() {
    return MarketManager.impl;
  }

  /**
   * The checks run in order and stop at the first one that fails, so only one error is logged per
   * call.
   */
  private boolean isError() {
    if (getImpl() == null) {
      MarketUtil.printLog("e", "BBM_CORE", "SDK不存在");
      return true;
    }
    if (!isInit) {
      MarketUtil.printLog("e", "BBM_CORE", "SDK未初始化");
      return true;
    }
    return false;
  }

  @Override
  public String getMarketTag(String pName) {
    if (isError()) {
      // An empty string, not null, is returned when the SDK is missing or not yet initialised.
      return "";
    }
    return getImpl().getMarketTag(pName);
  }

  @Override
  public void init(MarketInitBean initBean) {
    // A second init is ignored, so a new initBean never reaches impl.
    if (isInit) {
      MarketUtil.logInfo("BBM_CORE", "已经初始化");
      return;
    }
    // With no impl, isInit stays false, so a later init can still succeed once impl is present.
    if (getImpl() == null) {
      MarketUtil.logInfo("BBM_CORE", "Core SDK不存在");
      return;
    }
    getImpl().init(initBean);
    isInit = true;
  }

  @Override
  public boolean isShowWeMediaWithInstalledRightMarket() {
    if (isError()) {
      return false;
    }
    return getImpl().isShowWeMediaWithInstalledRightMarket();
  }

  @Override
  public boolean isSupportHuaweiUnionDownload(String channelID) {
    if (isError()) {
      return false;
    }
    return getImpl().isSupportHuaweiUnionDownload(channelID);
  }

  @Override
  public void jumpMarket(MarketJumpBean bean) {
    if (isError()) {
      return;
    }
    getImpl().jumpMarket(bean);
  }

  @Override
  public void jumpMarket(String pName) {
    if (isError()) {
      return;
    }
    getImpl().jumpMarket(pName);
  }

  @Override
  public void jumpMarketWithDefaultMethod(String packageName) {
    if (isError()) {
      return;
    }
    getImpl().jumpMarketWithDefaultMethod(packageName);
  }

  @Override
  public void setSupportHuaweiDownloadList(List<String> pNames) {
    if (isError()) {
      return;
    }
    getImpl().setSupportHuaweiDownloadList(pNames);
  }
}
