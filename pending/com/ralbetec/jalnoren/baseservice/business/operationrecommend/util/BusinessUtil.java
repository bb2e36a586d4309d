package com.ralbetec.jalnoren.baseservice.business.operationrecommend.util;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ralbetec.jalnoren.base.BaseInfo;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.OperationRecommendBean;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.OperationRecommendSDKManager;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.base.Constants;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.dialog.RecommendQrCodeDialog;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IClickRecommend;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IShowQrCodeListener;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.ToastUtil;

import java.io.File;

/**
 * 针对 运营推荐需求的工具类
 */
public class BusinessUtil {
    /**
     * A null or empty name counts as missing. A directory at that path counts as present.
     */
    public static boolean checkFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        return new File(fileName).exists();
    }

    /**
     * listener must not be null for open types "8" and "2". A null bean returns before the
     * listener is touched. Other open types do nothing and fire no callback.
     */
    public static void clickRecommend(Constants.Position pos, OperationRecommendBean bean, final IClickRecommend
            listener) {
        if (bean == null) {
            ORLog.i("OR_CORE", "clickRecommend bean == null");
            return;
        }
        if (isOpenMiniProgram(bean.getOpenType())) {
            // Falls back to the QR code when WeChat is missing or when the bean is marked as
            // unable to open the mini program.
            if (ApkUtil.isInstalledWeiXin() && !bean.isErrorToOpenMiniProgram()) {
                // The listener is told before the jump is started.
                listener.openMinProgram();
                openMiniProgram(bean.getMiniType(), bean.getMiniId(), bean.getMiniprogramPath());
            } else {
                // The QR dialog opens only when the local QR image file exists. Otherwise a toast
                // is shown, and listener.error() fires only when WeChat is missing.
                if (checkFile(bean.getLocalQrCodeImagePath())) {
                    showQrCodeDialog(BaseInfo.getCurrentActivity(), bean, new IShowQrCodeListener() {
                        @Override
                        public void close() {
                            listener.closeQRCodeDialog();
                        }

                        @Override
                        public void show(String msg) {
                            listener.openQRCodeDialog(msg);
                        }
                    });
                    ORLog.i("OR_CORE", "跳转失败，并展示二维码弹窗");
                } else {
                    if (!ApkUtil.isInstalledWeiXin()) {
                        ToastUtil.showToastLong("设备未安装微信，跳转失败。");
                        listener.error();
                    } else {
                        ToastUtil.showToastLong("加载失败，请稍后重试。");
                    }
                }
            }
        } else if (isOpenUrlAction(bean.getOpenType())) {
            // An empty URL does nothing, and the listener gets no callback.
            if (!TextUtils.isEmpty(bean.getOpenUrl())) {
                listener.openWebView();
                // Landscape is used only when getWebIsLandscape() is exactly "1".
                openWebViewWithPosition(pos, bean.getOpenUrl(),
                        bean.getIsSystemBrowser(), TextUtils.equals(bean.getWebIsLandscape(), "1"));
            }
        }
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
            // Without a "/", lastIndexOf gives -1, so the whole path is returned. "a/b/c.png"
            // gives "c.png", and a trailing slash gives "". A null path is caught and returns "".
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
            return true;
        }
        //跳小程序
        if (isOpenMiniProgram(bean.getOpenType())) {
            //不支持跳小程序 并且二维码图片为空则 数据不合法
            return bean.isErrorToOpenMiniProgram() && TextUtils.isEmpty(bean.getQrCodeImage());
        } else if (isOpenUrlAction(bean.getOpenType())) { //跳网页
            return TextUtils.isEmpty(bean.getOpenUrl());
        }
        return false;
    }

    /**
     * 0 means no bound on that side. Both bounds are exclusive, so a time equal to startTime or
     * endTime is outside. Both are compared with System.currentTimeMillis(), so they are epoch
     * milliseconds.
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
        OperationRecommendSDKManager.getInstance().getCurConfig().getOperationRecommendBusiness().loadImage(imageView,
                url, placeholder);
    }

    /**
     * operationRecommendBean must not be null, since it is read for the log before the activity
     * check. A null activity shows no dialog and calls no listener method.
     */
    public static void showQrCodeDialog(final Activity curActivity, final OperationRecommendBean
            operationRecommendBean, final IShowQrCodeListener listener) {

        ORLog.i("OR_CORE", "本地二维码图片地址：" + operationRecommendBean.getLocalQrCodeImagePath());
        if (curActivity == null) {
            ORLog.i("OR_CORE", "本地二维码 activity == null");
            return;
        }
        // The dialog is built and shown on the UI thread, so this method may return before it
        // appears.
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
        // A null bean throws NullPointerException.
        return isInShowTime(operationRecommendBean.getStartTime(), operationRecommendBean.getEndTime());
    }

    /**
     * 加载图片的方法
     *
     * @param imageView 加载到的图片
     * @param url       图片的地址
     */
    public static void loadImage(final ImageView imageView, final String url) {
        OperationRecommendSDKManager.getInstance().getCurConfig().getOperationRecommendBusiness().loadImage
                (imageView, url);
    }

    public static String getPlaceWithPosition(Constants.Position pos) {
        String position = "";
        // A null pos throws NullPointerException. Positions without a case map to "".
        switch (pos) {
            case PAY_SUCCESS:
                position = "PAY_SUCCESS";
                break;
            case VIP_HINT_GET_WEAL:
                position = "VIP_HINT";
                break;
        }
        return position;
    }

    public static String getPlaceWithType(String type) {
        String position = "";
        // A null type throws NullPointerException. Unknown types map to "".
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
        return OperationRecommendSDKManager.getInstance().getCurConfig().getOperationRecommendBusiness()
                .getRegisterDate();
    }

    public static boolean isLogin() {
        return OperationRecommendSDKManager.getInstance().getCurConfig().getOperationRecommendBusiness()
                .isLogin();
    }

    public static boolean isMembers() {
        return OperationRecommendSDKManager.getInstance().getCurConfig().getOperationRecommendBusiness()
                .isMembers();
    }

    /**
     * Open types are compared as strings, so a null type matches neither "8" nor "2".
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
        OperationRecommendSDKManager.getInstance().getCurConfig().getOperationRecommendBusiness()
                .openMiniProgram(miniType, miniId, path);
    }

    public static void openWebViewWithPosition(Constants.Position pos, String url, String isSystemBrowser, boolean
            isLandscape) {
        OperationRecommendSDKManager.getInstance().getCurConfig().getOperationRecommendBusiness()
                .openWebView(getPlaceWithPosition(pos), url, isSystemBrowser, isLandscape);
    }

    public static void openWebViewWithType(String type, String url, String isSystemBrowser, boolean
            isLandscape) {
        OperationRecommendSDKManager.getInstance().getCurConfig().getOperationRecommendBusiness()
                .openWebView(getPlaceWithType(type), url, isSystemBrowser, isLandscape);
    }

}
