/*
 * Supplies the header settings the network layer reads through BaseHeader: AES encryption, the
 * product id, keys, and extra parameters. Two static maps hold the shared state.
 * mHeadSdkVersionMap is filled once with the SDK version. mHeadDemoMap is filled by addDemoHeader
 * from stored JSON plus the same version keys. appendOrEditParam copies both maps into the
 * outgoing params. getHeaderStr takes the merged header map, drops null keys and values, turns it
 * into JSON, encrypts it, and sets the result as the ClientHeaderInfo header before passing the
 * request to appendedParamsRequest. setProductID must run before requests are built; otherwise the
 * id sent is "0".
 */
package com.ralbetec.jalnoren.bbmarket.network.base;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.bbmarket.network.BBMNetworkConfig;
import com.ralbetec.jalnoren.bbmarket.util.JsonUtil;
import com.ralbetec.jalnoren.bbmarket.util.MarketUtil;
import com.ralbetec.jalnoren.network.encrypt.EncryptType;
import com.ralbetec.jalnoren.network.header.BaseHeader;
import com.ralbetec.jalnoren.network.util.EncryptUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Request;

@Keep
public class BBMHeader extends BaseHeader {

  public static final String CLASS_NAME = "com.ralbetec.jalnoren.bbmarket.network.base.BBMHeader";

  /**
   * Shared by every instance. Entries are only added or overwritten, never cleared.
   */
  public static Map<String, String> mHeadDemoMap = new HashMap<>();
  public static Map<String, String> mHeadSdkVersionMap = new HashMap<>();

  static {
    //sdk版本
    mHeadSdkVersionMap.put("SdkVerID", MarketUtil.getVersionId("2.2.2") + "");
    // Both version keys come from the one version string; SdkVerID is the numeric form given by
    // MarketUtil.getVersionId.
    mHeadSdkVersionMap.put("SdkVer", "2.2.2");
  }

  /**
   * Defaults to 0 until setProductID is called.
   */
  public static int mProductID;

  /**
   * If the JSON is empty or fails to parse, the earlier entries stay. The version keys are written
   * afterwards in every case, so they override any version keys in the JSON and leave the map
   * non-empty.
   */
  public static void addDemoHeader() {
    String headerJson = BBMNetworkConfig.demoHeader.store.getDemoHeaderJson();
    if (!TextUtils.isEmpty(headerJson)) {
      try {
        // The anonymous TypeToken keeps the generic Map<String, String> type for Gson.
        Map<String, String> demoHeadMap = JsonUtil.gson.fromJson(headerJson, new TypeToken<Map<String, String>>() {
        }.getType());
        if (demoHeadMap != null) {
          mHeadDemoMap.putAll(demoHeadMap);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    //sdk版本
    mHeadDemoMap.put("SdkVer", "2.2.2");
    mHeadDemoMap.put("SdkVerID", MarketUtil.getVersionId("2.2.2") + "");
  }

  @Override
  public void appendOrEditParam(Map<String, String> params) {
    if (params == null) {
      return;
    }
    params.putAll(mHeadSdkVersionMap);
    if (!mHeadDemoMap.isEmpty()) {
      // This is copied after the version map, so demo values win on duplicate keys.
      params.putAll(mHeadDemoMap);
    }
  }

  @Override
  public EncryptType getEncryptType() {
    return EncryptType.AES;
  }

  @Override
  public String getProductID() {
    // String concatenation gives the decimal form, e.g. 12 becomes "12".
    return mProductID + "";
  }

  @Override
  public String getSecretKey() {
    return BBMKeys.SECRET_KEY;
  }

  @Override
  public String getXXteaKey() {
    return BBMKeys.XXTEA_KEY;
  }

  @Override
  public Request getHeaderStr(Request request) throws IOException {
    Map<String, String> headers = getMergeHeaderMap();
    String headerInfo = "";
    if (headers != null) {
      try {
        // Entries are removed through the iterator so the loop stays valid. If removal throws, the
        // catch leaves the rest of the map as it is, and it is still serialised.
        for (Iterator<String> it = headers.keySet().iterator(); it.hasNext(); ) {
          String key = it.next();
          if (key == null) {
            it.remove();
            continue;
          }
          String val = headers.get(key);
          if (val == null) {
            it.remove();
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      String val = JsonUtil.gson.toJson(headers);
      // The JSON is encrypted with AES, keyed by getXXteaKey.
      headerInfo = EncryptUtil.encrypt(EncryptType.AES, getXXteaKey(), val);
    }

    Request.Builder builder = request.newBuilder();
    // The method and body are copied unchanged; only the header is added.
    builder.method(request.method(), request.body());
    // A null header map leaves headerInfo as "", so no header is set.
    if (!TextUtils.isEmpty(headerInfo)) {
      builder.header("ClientHeaderInfo", headerInfo);
    }
    Request resultReq = builder.build();
    // headerInfo is passed on even when empty, along with the AES type code.
    return appendedParamsRequest(headerInfo, EncryptType.AES.type(), resultReq);
  }

  public static void setProductID(int productID) {
    mProductID = productID;
  }
}
