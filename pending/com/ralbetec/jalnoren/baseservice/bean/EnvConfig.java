/*
 * Keeps one shared set of environment flags for the app: publish mode, update state, certificate
 * list, first-start time, store and language checks, debug flag, channel and time since first
 * start. On first access getInstance reads an encoded file from the app's files directory, runs it
 * through decode and parses key=value lines into a new instance. Each constructor call also
 * schedules a background task that derives most flags from AppStartInfo, AppContextHolder and
 * BBAppHelper. update() waits for ConfigManager's remote config, copies publish mode and
 * certificates from it, then saves the whole state back through encode.
 */
package com.ralbetec.jalnoren.baseservice.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import androidx.annotation.Keep;

import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.baseservice.module.IConfigManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 获取环境配置
 *
 */
public class EnvConfig {
   /**
    * Shared by decode and encode: the character at index i is XORed with the entry at i modulo
    * this array's length.
    */
   private static final byte[] KEY = {
   };

   private static final String TAG = "EnvConfig";
   /**
    * 发布模式
    */
   @Keep
   private int publishMode;
   /**
    * 有合适更新 0 1
    */
   @Keep
   private int isUpdate;

   /**
    * 证书
    */
   @Keep
   private List<String> certs;
   /**
    * 启动数据
    */
   @Keep
   private long appStartTime;

   /**
    * 是否开启GP  1 是 , -1 否 ，0 未知
    */
   @Keep
   private int isGP;
   /**
    * 是否支持全语言  1 是 , -1 否 ，0 未知
    */
   @Keep
   private int fullLang;
   /**
    * 是否是测试环境 1 是，0 否
    */
   @Keep
   private int isDebug;
   /**
    * 渠道号
    */
   @Keep
   private String channel;
   /**
    * 距首次启动的时间间隔
    */
   @Keep
   private long startInterval;

   /**
    * Null until the first getInstance call, then the same object is returned every time.
    */
   private static EnvConfig config;

   /**
    * Every construction, including each default fallback in createConfig, schedules init's
    * background task, so the fields that task sets may still hold defaults or parsed values right
    * after this returns.
    */
   private EnvConfig() {
      init();
   }

   public static EnvConfig getInstance() {
      if (config == null) {
         config = createConfig();
      }
      return config;
   }

   private static EnvConfig createConfig() {
      // 1. 检查文件是否存在
      File configFile = new File(AppContextHolder.getContext().getFilesDir(), "jalnoren_main/cfg/appcfg");
      // No file yet: the result holds only what the constructor's background task fills in.
      if (!configFile.exists()) {
         LogUtil.d(TAG, "Configuration file does not exist. Creating a new one.");
         return new EnvConfig(); // 返回默认配置
      }

      // 2. 从文件中读取加密内容
      try (FileInputStream fis = new FileInputStream(configFile)) {
         // The whole file is gathered before decoding because decode picks the KEY entry from each
         // character's index in the full text.
         StringBuilder encryptedText = new StringBuilder();
         byte[] buffer = new byte[1024];
         int bytesRead;

         // 直接读取为 UTF-8 编码的字符串
         while ((bytesRead = fis.read(buffer)) != -1) {
            encryptedText.append(new String(buffer, 0, bytesRead, StandardCharsets.UTF_8));
         }

         // 3. 解密内容
         String decodedText = decode(encryptedText.toString());

         LogUtil.d(TAG, "Decrypted content: " + decodedText);

         // 4. 解析解密后的文本为键值对
         String[] lines = decodedText.split("\n");
         EnvConfig config = new EnvConfig();

         for (String line : lines) {
            if (!line.isEmpty()) {
               // 分割键值对，假设键值对之间用 '=' 分隔
               String[] parts = line.split("=", 2);

               // A line with no '=' is logged and skipped. The split limit of 2 keeps later '=' in
               // the value, so "channel=a=b" gives key "channel" and value "a=b".
               if (parts.length != 2) {
                  LogUtil.w(TAG, "Invalid line in configuration file: " + line);
                  continue;
               }

               String key = parts[0].trim();
               String value = parts[1].trim();

               // 根据键设置相应的属性
               switch (key) {
                  case "publishMode":
                     config.publishMode = Integer.parseInt(value);
                     break;
                  case "isUpdate":
                     config.isUpdate = Integer.parseInt(value);
                     break;
                  case "certs":
                     config.certs = parseCertList(value);
                     break;
                  case "appStartTime":
                     config.appStartTime = Long.parseLong(value);
                     break;
                  case "isGP":
                     config.isGP = Integer.parseInt(value);
                     break;
                  case "fullLang":
                     config.fullLang = Integer.parseInt(value);
                     break;
                  case "isDebug":
                     config.isDebug = Integer.parseInt(value);
                     break;
                  case "channel":
                     config.channel = value;
                     break;
                  case "startInterval":
                     config.startInterval = Long.parseLong(value);
                     break;
                  default:
                     LogUtil.w(TAG, "Unknown key in configuration file: " + key);
                     break;
               }
            }
         }

         LogUtil.d(TAG, "Configuration loaded successfully.");
         return config;

      } catch (IOException e) {
         LogUtil.e(TAG, "Failed to load configuration: " + e.getMessage());
         e.printStackTrace();
         return new EnvConfig(); // 返回默认配置
      }
   }

   /**
    * 辅助方法：将证书列表字符串解析为 List<String>
    *
    * @param certString 逗号分隔的证书字符串
    * @return 证书列表
    */
   private static List<String> parseCertList(String certString) {
      // Null or empty input gives an empty list. Otherwise the input is split on commas and each
      // part is trimmed, so "a, b" gives ["a", "b"].
      List<String> certList = new ArrayList<>();
      if (certString == null || certString.isEmpty()) {
         return certList;
      }
      String[] certs = certString.split(",");
      for (String cert : certs) {
         certList.add(cert.trim());
      }
      return certList;
   }

   /**
    * 辅助方法：将 List<String> 拼接成逗号分隔的字符串
    *
    * @param certList 证书列表
    * @return 逗号分隔的证书字符串
    */
   private static String joinCertList(List<String> certList) {
      // Does the reverse of parseCertList: ["a", "b"] gives "a,b", and a null or empty list gives
      // "".
      if (certList == null || certList.isEmpty()) {
         return "";
      }
      StringBuilder builder = new StringBuilder();
      for (int i = 0; i < certList.size(); i++) {
         builder.append(certList.get(i));
         if (i < certList.size() - 1) {
            builder.append(",");
         }
      }
      return builder.toString();
   }

   /**
    * 解码方法：对加密后的字符串进行解密
    *
    * @param source 加密后的字符串
    * @return 解密后的字符串
    */
   private static String decode(String source) {
      // Works the same way as encode, and XOR undoes itself, so decode(encode(s)) returns s.
      if (source == null || source.isEmpty()) {
         return "";
      }

      StringBuilder builder = new StringBuilder();
      for (int i = 0; i < source.length(); i++) {
         char c = source.charAt(i);
         c ^= KEY[i % KEY.length];
         builder.append(c);
      }
      return builder.toString();
   }

   /**
    * 编码方法：对原始字符串进行加密
    *
    * @param source 原始字符串
    * @return 加密后的字符串
    */
   private static String encode(String source) {
      if (source == null || source.isEmpty()) {
         return "";
      }

      StringBuilder builder = new StringBuilder();
      for (int i = 0; i < source.length(); i++) {
         char c = source.charAt(i);
         c ^= KEY[i % KEY.length];
         builder.append(c);
      }
      return builder.toString();
   }


   private void init() {
      // appStartTime 0 means unset and takes AppStartInfo's first start time. A stored positive
      // time earlier than that first start is treated as junk and becomes -1.
      ThreadManager.run(new Runnable() {
         @Override
         public void run() {
            if (appStartTime == 0) {
               appStartTime = AppStartInfo.getAppStartInfo().getFirstStartTime();
            } else if (appStartTime > 0) {
               if (AppStartInfo.getAppStartInfo().getFirstStartTime() > appStartTime) {
                  // 垃圾数据
                  appStartTime = -1;
               }
            }
            isDebug = AppContextHolder.isDebugMode() ? 1 : 0;
            channel = BBAppHelper.getChannel();
            // 0 on a first install, 1 otherwise.
            isUpdate = AppStartInfo.getAppStartInfo().isFirstInstall() ? 0 : 1;
            // Computed after the check above, so with appStartTime at -1 the interval is the
            // current time plus 1 ms.
            startInterval = System.currentTimeMillis() - appStartTime;
            //渠道号为空时才检测GP
            if (channel != null && channel.equals("")) {
               if (!AppContextHolder.isDebugMode()) {
                  isGP = isGp();
                  // fullLang is checked only when the GP result is 0 or -1. When it is 1, fullLang
                  // keeps its earlier value.
                  if (isGP != 1) {
                     fullLang = isFullLang() ? 1 : -1;
                  }
               }
               // When the app is outside publish mode and in debug mode, the interval is forced to
               // 1.
               if (!AppContextHolder.isPublishMode()) {
                  if (AppContextHolder.isDebugMode()) {
                     startInterval = 1;
                  }
               }
            }
         }
      });
   }

   /**
    * True only when the asset folder lists at least 12 entries. A null listing or an IOException
    * gives false.
    */
   private boolean isFullLang() {
      AssetManager assetManager = AppContextHolder.getContext().getAssets();
      String[] allLang = null;
      try {
         allLang = assetManager.list("jalnoren_main/bdc");
         LogUtil.d(TAG, "allLang:", allLang);
         if (allLang != null) {
            //小于12代表没有全语言
            return allLang.length >= 12;
         }
      } catch (IOException e) {
         e.printStackTrace();
      }
      return false;
   }

   /**
    * <p>
    * 0 未知
    * 1 是GP
    * -1 否
    *
    * @return GP 状态
    */
   private int isGp() {
      PackageManager packageManager = AppContextHolder.getContext().getPackageManager();
      String packageName = AppContextHolder.getGpPackageName();
      try {
         PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 16384);
         if (packageInfo == null) {
            return 0;
         }
         // 提取 Split Names
         String[] splitNames = packageInfo.splitNames;
         if (splitNames != null && splitNames.length > 0) {
            LogUtil.d(TAG, "Installed Split Names: " + Arrays.toString(packageInfo.splitNames));
            return 1;
         } else {
            LogUtil.d(TAG, "No split modules installed.");
            return -1;
         }
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
         return 0;
      }
   }

   /**
    * Creates the directory if needed, joins all fields into one string with certs passed through
    * joinCertList, runs it through encode and writes it as UTF-8. An IOException is logged and not
    * rethrown.
    */
   public void save(Context context) {
      // 1. 获取内部存储目录
      File directory = new File(context.getFilesDir(), "jalnoren_main/cfg");
      if (!directory.exists()) {
         // 创建必要的目录
         directory.mkdirs();
      }

      // 2. 定义配置文件
      File configFile = new File(directory, "");

      try {
         // 3. 构建原始字符串，证书列表拼接成逗号分隔的字符串
         String contentToEncode = publishMode + "" + isUpdate + "" + joinCertList(certs) + "" + appStartTime + "" + isGP + "" + fullLang + "" + isDebug + "" + channel + "" + startInterval + "";

         // 4. 加密内容
         String encryptedContent = encode(contentToEncode);

         LogUtil.d(TAG, "Encrypted content: " + encryptedContent);

         // 5. 使用 FileOutputStream 将加密后的字符串以 UTF-8 编码写入文件
         try (FileOutputStream fos = new FileOutputStream(configFile)) {
            fos.write(encryptedContent.getBytes(StandardCharsets.UTF_8));
         }
         LogUtil.d(TAG, "Configuration saved successfully.");
      } catch (IOException e) {
         LogUtil.e(TAG, "Failed to save configuration: " + e.getMessage());
         e.printStackTrace();
      }
   }

   @Override
   public String toString() {
      return "EnvConfig{" + "publishMode=" + publishMode + ", isUpdate=" + isUpdate + ", certs=" + certs + ", appStartTime=" + appStartTime + "" + isGP + ", fullLang=" + fullLang + ", isDebug=" + isDebug + ", channel='" + channel + '\'' + ", startInterval=" + startInterval + '}';
   }

   public void update() {
      // On success, publishMode (default 0) and certs are replaced from remote config. save runs
      // on both outcomes, so a failed request still writes the current values. In debug mode, the
      // GP and language checks run again only for logging, and their results are not stored.
      ConfigManager.getInstance().addRequestCallback(new IConfigManager.RequestCallback() {
         @Override
         public void onResult(boolean isSuccess) {
            if (isSuccess) {
               publishMode = ConfigManager.getInstance().getConfig("matrix_security_publishMode", "publishMode", 0);
               certs = ConfigManager.getInstance().getConfigList("matrix_security_certs", "cert", String.class);

            }
            save(AppContextHolder.getContext());
            LogUtil.d(TAG, EnvConfig.this);
            if (AppContextHolder.isDebugMode()) {
               LogUtil.d(TAG, isGp() + "");
               LogUtil.d(TAG, "fullLang=" + (isFullLang() ? 1 : -1));
            }
         }
      });
   }

}
