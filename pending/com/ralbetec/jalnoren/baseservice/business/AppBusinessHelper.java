package com.ralbetec.jalnoren.baseservice.business;

import android.os.Build;

import com.ralbetec.android.util.RomUtils;
import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.base.ServiceLocator;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.bean.EnvConfig;
import com.ralbetec.jalnoren.baseservice.business.practice.PracticalConfigImpl;
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.baseservice.template.IAgreementCallback;

public class AppBusinessHelper {

   public static void init() {
      // 设置协议回调
      AppModuleManager.get().setAgreementCallback(new IAgreementCallback() {
         @Override
         public boolean isAgreement() {
            return AgreementManager.get().enableUserInfo();
         }
      });

      AppModuleManager.get().addInitSDKCallback(new AppModuleManager.InitSDKCallback() {
         @Override
         public void afterSDKInit() {

            ThreadManager.run(new Runnable() {
               @Override
               public void run() {
                  EnvConfig.getInstance().update();
               }

            });
         }

         @Override
         public void beforeSDKInit() {
            ConfigManager.addMatrixConfigKey("Matrix_security_publishMode");
            ConfigManager.addMatrixConfigKey("Matrix_security_certs");
         }
      });
   }

   /**
    * 初始化配置
    */
   public static void initConfig() {
      PracticalConfigImpl.getInstance().init();
   }

   /**
    * 注册配置服务
    */
   public static void registerConfig() {
      if (AppContextHolder.shouldRegisterConfig()) {
         try {
            ServiceLocator.register(ConfigManager.MODULE_NAME, PracticalConfigImpl.getInstance());
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }


   private static boolean isOppo6Device() {
      return Build.VERSION.SDK_INT == 23 && RomUtils.isOppo();
   }
}
