/*
 * Holds static app-level state: the app type, a lazily created BusinessAppInfo and a product
 * device id. init stores the type, answers agreement checks through AgreementManager and hooks
 * into the SDK start-up sequence. Before SDK init it registers two Matrix config keys with
 * ConfigManager. After SDK init it runs EnvConfig.update on a ThreadManager task, which may also
 * be the first EnvConfig.getInstance call and so the first file read.
 */
package com.tech.bbs.baseservice.business;

import com.tech.bbs.base.proxy.ThreadManager;
import com.tech.bbs.baseservice.AppModuleManager;
import com.tech.bbs.baseservice.bean.BusinessAppInfo;
import com.tech.bbs.baseservice.bean.EnvConfig;
import com.tech.bbs.baseservice.impl.AgreementManager;
import com.tech.bbs.baseservice.impl.ConfigManager;
import com.tech.bbs.baseservice.manager.AppLaunchWarningDialogManager;
import com.tech.bbs.baseservice.manager.RequestPermissionManager;
import com.tech.bbs.baseservice.route.WorldRouteTable;
import com.tech.bbs.baseservice.template.IAgreementCallback;

public class AppBusinessHelper {

   /**
    * 应用类型，1 为游戏应用
    */
   private static int appType;
   private static BusinessAppInfo appInfo;
   /**
    * Aiolos 初始化报道返回的产品设备 ID
    */
   private static String aiolosProductDeviceId;

   public static void init(int appType) {
      AppBusinessHelper.appType = appType;
      // 设置协议回调
      AppModuleManager.get().setAgreementCallback(new IAgreementCallback() {
         @Override
         public boolean isAgreement() {
            return AgreementManager.get().enableUserInfo();
         }
      });

      AppModuleManager.get().addInitSDKCallback(new AppModuleManager.InitSDKCallback() {
         @Override
         public void afterSDKInitCallback(String moduleName) {
         }

         @Override
         public void afterSDKInit() {

            // The task runs off the caller's thread, so a first EnvConfig.getInstance here reads
            // the config file in the background.
            ThreadManager.run(new Runnable() {
               @Override
               public void run() {
                  EnvConfig.getInstance().update();
               }

            });
         }

         @Override
         public void initSDKCallback(String moduleName) {
         }

         @Override
         public void beforeSDKInit() {
            // Registered in beforeSDKInit, which comes before afterSDKInit, where EnvConfig.update
            // waits for the remote config.
            ConfigManager.addMatrixConfigKey("Matrix_security_publishMode");
            ConfigManager.addMatrixConfigKey("Matrix_security_certs");
         }
      });
   }

   public static int getAppType() {
      return appType;
   }

   public static BusinessAppInfo getAppInfo() {
      // Created on the first call and shared afterwards.
      if (appInfo == null) {
         appInfo = new BusinessAppInfo();
      }
      return appInfo;
   }

   /**
    * 注册基础服务自己的路由
    */
   public static void initRoute() {
      WorldRouteTable.initRouteTable();
   }

   public static void initAppLaunchWarningDialog() {
      AppLaunchWarningDialogManager.getInstance().init();
   }

   public static void initRequestPermission() {
      RequestPermissionManager.init();
   }

   public static void setAiolosProductDeviceId(String productDeviceId) {
      aiolosProductDeviceId = productDeviceId;
   }
}
