/*
 * Static helpers for operation recommendations. They validate a recommendation bean by its open
 * type ("8" opens a mini program, "2" opens a web page) and check a configured show window against
 * the current time. They also map type strings to placement names. Image loading, account queries,
 * mini-program launching and web-view opening are handed on to other helpers. No state is shared
 * between the methods.
 */
package com.tech.bbs.baseservice.business.operationrecommend;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.quanevan.utils.WebViewUtil;
import com.tech.bbs.baseservice.business.operationrecommend.dialog.RecommendQrCodeDialog;
import com.tech.bbs.baseservice.business.operationrecommend.interfaces.IShowQrCodeListener;
import com.tech.bbs.baseservice.plugins.helper.BizAccountHelper;
import com.tech.bbs.pc.core.helper.BBImageLoader;
import com.tech.bbs.utils.BusinessAdUtil;
import com.tech.bbs.utils.HandlerUtil;

import java.io.File;

/**
 * 针对 运营推荐需求的工具类
 */
public class OperationRecommendHelper {
    /**
     * Returns false for a null or empty name; otherwise reports whether that path exists on disk.
     */
    public static boolean checkFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        return new File(fileName).exists();
    }

    /**
     * 根据本地图片地址获取本地图片的名称
     *
     * @param path 本地图片地址
     * @return 图片名称，出错时为空字符串
     */
    public static String getFileName(String path) {
        String localImageName = "";
        try {
            ORLog.i("OR_CORE", " path = " + path);
            // Takes the text after the last slash, so "/a/b/c.png" gives "c.png"; a path with no
            // slash gives lastIndexOf -1 and the whole path, and a null path throws, is caught,
            // and leaves "".
            int lastIndex = path.lastIndexOf("/");
            int endIndex = path.length();
            localImageName = path.substring(lastIndex + 1, endIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localImageName;
    }

    /**
     * 判断 运营推荐数据 的合法性
     */
    public static boolean isErrorParamsRecommend(OperationRecommendBean bean) {
        //数据为null不合法
        if (bean == null) {
            return true;
        }
        //OpenType不是 8或者2不合法
        if (!isOpenMiniProgram(bean.getOpenType()) && !isOpenUrlAction(bean.getOpenType())) {
            // A true result means invalid, so any open type other than "8" or "2" rejects the
            // bean.
            return true;
        }
        //跳小程序
        if (isOpenMiniProgram(bean.getOpenType())) {
            //不支持跳小程序 并且二维码图片为空则 数据不合法
            return bean.isErrorToOpenMiniProgram() && TextUtils.isEmpty(bean.getQrCodeImage());
        } else if (isOpenUrlAction(bean.getOpenType())) { //跳网页
            // A web-page bean is invalid only when its open URL is empty.
            return TextUtils.isEmpty(bean.getOpenUrl());
        }
        return false;
    }

    /**
     * Times are compared with System.currentTimeMillis; 0 means no bound on that side, and both
     * bounds are exclusive. For example, start 0 and end 1000 shows only while the current time is
     * below 1000.
     */
    public static boolean isInShowTime(long startTime, long endTime) {
        long currentTime = System.currentTimeMillis();
        boolean isInShowTime = true;
        if (startTime == 0 && endTime == 0) {
            isInShowTime = true;
        } else if (startTime == 0) {
            isInShowTime = currentTime < endTime;
        } else if (endTime == 0) {
            isInShowTime = currentTime > startTime;
        } else {
            isInShowTime = (currentTime > startTime && currentTime < endTime);
        }
        return isInShowTime;
    }

    public static void loadImage(ImageView imageView, String url, int placeholder) {
        BBImageLoader.loadImageWithPlaceholder(imageView, url, placeholder);
    }

    public static void showQrCodeDialog(final Activity curActivity, final OperationRecommendBean
            operationRecommendBean, final IShowQrCodeListener listener) {

        ORLog.i("OR_CORE", "本地二维码图片地址：" + operationRecommendBean.getLocalQrCodeImagePath());
        if (curActivity == null) {
            ORLog.i("OR_CORE", "本地二维码 activity == null");
            return;
        }
        // The dialog is built and shown inside the runnable handed to HandlerUtil.runOnUiThread,
        // not on the calling thread.
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RecommendQrCodeDialog dialog = new
                        RecommendQrCodeDialog(curActivity,
                        operationRecommendBean.getConfigId(), operationRecommendBean.getLocalQrCodeImagePath(),
                        listener);
                dialog.show();
            }
        });
    }

    //根据配置的开始和结束时间，判断当前是否在展示时间内
    public static boolean isInShowTime(OperationRecommendBean operationRecommendBean) {
        // The bean must be non-null; its start and end times follow the zero-means-unbounded rule
        // above.
        return isInShowTime(operationRecommendBean.getStartTime(), operationRecommendBean.getEndTime());
    }

    /**
     * 加载图片的方法
     *
     * @param imageView 加载到的图片
     * @param url       图片的地址
     */
    public static void loadImage(final ImageView imageView, final String url) {
        BBImageLoader.loadImageAuto(imageView, url);
    }

    public static String getPlaceWithType(String type) {
        String position = "";
        // A switch on a String throws NullPointerException for a null type; unmatched types leave
        // the empty position.
        switch (type) {
            case "rec_ad_pc_login":
                position = "LOGIN";
                break;
            case "rec_ad_purchasing_buy":
                position = "APP_PURCHASE";
                break;
            case "rec_ad_vip_buy":
                position = "VIP_BUY";
                break;
        }
        return position;
    }


    public static long getRegisterDate() {
        return BizAccountHelper.getInstance().getRegisterDate();
    }

    public static boolean isLogin() {
        return BizAccountHelper.getInstance().isLogin();
    }

    public static boolean isMembers() {
        return BizAccountHelper.getInstance().isMembers();
    }

    /**
     * Comparing on the constant keeps a null type from throwing; it simply returns false.
     */
    public static boolean isOpenMiniProgram(String type) {
        return "8".equals(type);
    }

    public static boolean isOpenUrlAction(String type) {
        return "2".equals(type);
    }

    public static boolean isOverLollipop() {
        return true;
    }

    public static void openMiniProgram(int miniType, String miniId, String path) {
        BusinessAdUtil.openMiniProgram(miniType, miniId, path);
    }

    /**
     * name and from are the caller's analysis point; the web page takes no analysis source.
     */
    public static void openWebViewWithType(String type, String url, String isSystemBrowser, boolean
            isLandscape, String name, String from) {
        // The type is turned into a placement name through getPlaceWithType, so an unknown type
        // passes ""; name and from are not forwarded.
        WebViewUtil.openWebView("", url, "", getPlaceWithType(type), isSystemBrowser, isLandscape, false, false, 0);
    }

}
