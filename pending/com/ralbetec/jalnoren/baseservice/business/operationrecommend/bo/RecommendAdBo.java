/*
 * Chooses and shows recommendation dialogs for particular moments, drawing on the bean list held
 * by the base class. sortData moves entries marked "rec_ad_vip_buy" to the end and orders them by
 * how many package IDs they carry. downloadResource walks the list one index at a time. For each
 * bean it fetches a missing image, plus the QR code image for mini-program entries, and each
 * asynchronous completion moves on to the next index while isHandlerData blocks a second pass.
 * showRecommendAd picks the first matching bean that passes every check, bumps its stored show
 * count and posts a RecommendAdDialog on the UI thread.
 */
package com.ralbetec.jalnoren.baseservice.business.operationrecommend.bo;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ralbetec.android.base.util.SpUtil;
import com.ralbetec.jalnoren.base.proxy.JsonUtil2;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.OperationRecommendBean;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.base.Constants;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.dialog.RecommendAdDialog;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IDialogListener;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IProcessLogic;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.util.BusinessUtil;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.util.ORLog;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.template.IconDownloadListener;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.NetUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

public class RecommendAdBo extends BaseRecommendBo {

    /**
     * Name of the SpUtil store that keeps per-bean show counts, keyed by config id, and click
     * flags, keyed by "pc_rec_" plus config id.
     */
    public static final String FILE_NAME_SP = "SP_WE_MEDIA_966";

    /**
     * 是否正在处理数据
     */
    private boolean isHandlerData = false;

    /**
     * Index of the bean whose resources are being fetched; downloadResource() resets it to 0 and
     * only handlerNextData() advances it.
     */
    private int currentIndex;


    @Override
    protected String getTAG() {
        return "展示时机";
    }

    @Override
    protected String getConfigKey() {
        return "matrix_Business_Recommend";
    }

    @Override
    protected String getSecondPath() {
        return "wemedia";
    }

    @Override
    protected boolean showDialogLogic() {
        return true;
    }

    @Override
    protected Constants.Position getPosition() {
        return Constants.Position.RECOMMEND_AD;
    }

    private SpUtil getSp() {
        return SpUtil.getInstance(FILE_NAME_SP);
    }

    /**
     * Splits the list into other marks, which keep their relative order, followed by vip entries.
     * Example: [A vip with 1 package, B other, C vip with 3 packages] becomes [B, C, A]. With no
     * vip entry the list is left as super.sortData() left it.
     */
    @Override
    public void sortData() {
        super.sortData();
        if (operationRecommendBeanList == null || operationRecommendBeanList.isEmpty()) {
            ORLog.i(getLogTag(), "排序数据：operationRecommendBeanList is empty");
            return;
        }
        ORLog.i(getLogTag(), "排序前数据：" + JsonUtil2.toJson(operationRecommendBeanList));
        List<OperationRecommendBean> functionTypeList = new ArrayList<>();
        List<OperationRecommendBean> vipBuyList = new ArrayList<>();

        for (OperationRecommendBean updateBean : operationRecommendBeanList) {
            if (TextUtils.equals(updateBean.getMark(), "rec_ad_vip_buy")) {
                vipBuyList.add(updateBean);
            } else {
                functionTypeList.add(updateBean);
            }
        }

        if (vipBuyList.isEmpty()) {
            ORLog.i(getLogTag(), "排序数据： vipBuyList is empty，不进行排序");
            return;
        }
        // Collections.sort is stable, so vip entries with equal package counts keep their order; a
        // null bean or a null or empty package list counts as 0 and sorts last.
        Collections.sort(vipBuyList, new Comparator<OperationRecommendBean>() {
            @Override
            public int compare(OperationRecommendBean o1, OperationRecommendBean o2) {
                int o1Count = (o1 != null && o1.getPackageID() != null && !o1.getPackageID().isEmpty()) ? o1.getPackageID().size() : 0;
                int o2Count = (o2 != null && o2.getPackageID() != null && !o2.getPackageID().isEmpty()) ? o2.getPackageID().size() : 0;
                return Integer.compare(o2Count, o1Count); // 数字大的，排在前面，数字小的排在后面
            }
        });
        // Clearing and refilling keeps the same list instance that getData and downloadResource
        // read.
        operationRecommendBeanList.clear();

        if (!functionTypeList.isEmpty()) {
            operationRecommendBeanList.addAll(functionTypeList);
        }
        operationRecommendBeanList.addAll(vipBuyList);
        ORLog.i(getLogTag(), "排序后数据：" + JsonUtil2.toJson(operationRecommendBeanList));
    }

    /**
     * 展示
     * analysisId 统计 ID
     */
    public boolean showRecommendAd(Activity activity, String mark, String packageId, String analysisId, IDialogListener dialogListener) {
        // Returns false when there is no network or no bean qualifies; true only means the dialog
        // was posted. A failure while building or showing it arrives later through showError().
        // The matching bean's show count is raised inside getData, before the dialog runs.
        if (!NetUtil.isNetActive()) {
            ORLog.i(getLogTag(), "无网络，不展示");
            return false;
        }
        OperationRecommendBean data = getData(mark, packageId);
        if (data != null && activity != null) {
            // The dialog is built and shown on the UI thread, and dialogListener.show() is called
            // there right after show() returns.
            HandlerUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        RecommendAdDialog recommendAdDialog = new RecommendAdDialog(activity, data, analysisId, dialogListener);
                        recommendAdDialog.show();
                        if (dialogListener != null) {
                            dialogListener.show(data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (dialogListener != null) {
                            dialogListener.showError();
                        }
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Returns the first bean, in sorted list order, whose mark equals mark and that passes the
     * time window, user type, click, package and final checks; null if none does. For the vip
     * mark, a non-empty package list must contain packageId. Example: ["p1","p2"] with "p3" skips
     * the bean, while ["p1"] with "p1" goes to the final checks.
     */
    private OperationRecommendBean getData(String mark, String packageId) {
        if (operationRecommendBeanList == null || operationRecommendBeanList.isEmpty()) {
            return null;
        }
        for (OperationRecommendBean data : operationRecommendBeanList) {
            if (!TextUtils.equals(mark, data.getMark())) {
                continue;
            }
            String configId = data.getConfigId();

            // 数据是否在有效期内
            if (!BusinessUtil.isInShowTime(data)) {
                ORLog.i(getLogTag(), "数据已过有效期或者还未到展示时间，不展示" + configId);
                continue;
            }
            // 用户类型 是否正确
            if (!isRightUserType(data.getUserType())) {
                ORLog.i(getLogTag(), "获取时，用户类型不匹配，跳过该条数据，数据md5值为" + configId);
                continue;
            }

            // Beans with the vip mark ignore the click flag; any other bean is dropped once
            // "pc_rec_" plus its config id is stored as true.
            boolean isVip = "rec_ad_vip_buy".equals(mark);
            // 非开通会员没有点击
            if (!isVip && getSp().getBoolean("pc_rec_" + configId, false)) {
                ORLog.i(getLogTag(), "此数据已经展示并被点击，数据md5值为" + configId);
                continue;
            }

            // 会员套餐支付成功时机
            if (isVip) {
                ORLog.i(getLogTag(), "会员中心套餐支付成功时机");
                if (data.getPackageID() == null || data.getPackageID().isEmpty()) {
                    // An empty package list does not reject the bean; it drops through to the
                    // shared final check below.
                    ORLog.i(getLogTag(), "下发套餐列表为空，接下来走没有配置套餐的弹窗。");
                } else {
                    // 套餐列表不为空，需要判断支付成功的套餐是否在list里面，否则走没有配置套餐的弹窗。
                    ORLog.i(getLogTag(), "下发套餐列表不为空，需要判断支付成功的套餐是否在list里面，否则走没有配置套餐的弹窗。");
                    ORLog.i(getLogTag(), "bean.getPackageID()：" + JsonUtil2.toJson(data.getPackageID()));
                    ORLog.i(getLogTag(), "packageId：" + packageId);
                    if (data.getPackageID().contains(packageId)) {
                        ORLog.i(getLogTag(), "在下发的套餐列表内，展示这个运营推荐");
                        OperationRecommendBean vipResult = getDataWithFinalLogic(data);
                        if (vipResult != null) {
                            return vipResult;
                        }
                        // A bean whose package matched but failed the final checks is skipped; it
                        // never reaches the shared path below.
                        continue;
                    }
                    ORLog.i(getLogTag(), "不在下发的套餐列表内，不展示这个运营推荐");
                    continue;
                }
            }
            OperationRecommendBean result = getDataWithFinalLogic(data);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Nullable
    private OperationRecommendBean getDataWithFinalLogic(OperationRecommendBean data) {
        if (isRightAdData(data)) {
            updateShowNumber(data);
            String image = data.getImage();
            data.setLocalImagePath(getFullPath(image));
            if (BusinessUtil.isOpenMiniProgram(data.getOpenType())) {
                data.setLocalQrCodeImagePath(getQrCodeImageFullPath(data.getQrCodeImage()));
            }
            ORLog.i(getLogTag(), JsonUtil2.toJson(data));
            return data;
        }
        return null;
    }

    /**
     * 获取是否属于当天（北京时区/GMT+8）
     */
    private boolean isSameDay(long timestamp) {
        // Both dates are formatted as yyyyMMdd in Asia/Shanghai and the strings are compared, so
        // this compares calendar days there. Example: 23:30 and 00:10 the next day are 40 minutes
        // apart but count as different days.
        ORLog.i(getLogTag(), "判断是否是同一天：" + timestamp);
        // 北京时区(GMT+8）
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        // 获取当前日期
        Date currentDate = new Date();
        // 将时间戳转换为Date对象
        Date timestampDate = new Date(timestamp);
        // 比较两个日期的字符串表示
        try {
            ORLog.i(getLogTag(), "判断是否是同一天：" + TextUtils.equals(sdf.format(currentDate), sdf.format(timestampDate)));
            return TextUtils.equals(sdf.format(currentDate), sdf.format(timestampDate));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Membership and login state are read fresh on every call. Codes outside "1" to "4" return
     * false, and a null userType makes the String switch throw NullPointerException.
     */
    private boolean isRightUserType(String userType) {
        boolean isVip = BusinessUtil.isMembers();
        boolean isLogin = BusinessUtil.isLogin();
        ORLog.i(getLogTag(), "用户是否付费：" + isVip);
        ORLog.i(getLogTag(), "用户是否登录：" + isLogin);
        switch (userType) {
            case "1":
                //非付费用户
                ORLog.i(getLogTag(), "判断是否非付费用户：" + !isVip);
                return !isVip;
            case "2":
                //付费用户
                ORLog.i(getLogTag(), "判断是否付费用户：" + isVip);
                return isVip;
            case "3":
                //判断是否新注册用户
                return isNewRegister();
            case "4":
                //判断是否登录用户
                ORLog.i(getLogTag(), "判断是否登录用户：" + isLogin);
                return isLogin;
            default:
                return false;
        }
    }

    /**
     * A user counts as new when the registration timestamp falls on today's GMT+8 date; any
     * exception gives false.
     */
    private boolean isNewRegister() {
        //新注册用户
        try {
            long registerTimeMillis = BusinessUtil.getRegisterDate();
            ORLog.i(getLogTag(), "用户注册时间为：" + registerTimeMillis);
            return isSameDay(registerTimeMillis);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Read, increment and write under the config id. Example: a stored 2 becomes 3, and a missing
     * entry becomes 1.
     */
    protected void updateShowNumber(@NotNull OperationRecommendBean bean) {
        String id = bean.getConfigId();
        int num = getSp().getInt(id, 0) + 1;
        getSp().putInt(id, num);
    }

    /**
     * A showNum of -1 means no limit. Otherwise the limit is reached when the stored count is at
     * least showNum. Example: with showNum 3, counts 0, 1 and 2 pass and 3 blocks; showNum 0
     * blocks at once.
     */
    protected boolean isLimitToShow(@NotNull OperationRecommendBean bean) {
        String id = bean.getConfigId();
        int showNum = bean.getShowNum();
        if (-1 == showNum) {
            //为-1时，无限展示次数
            return false;
        }
        int shownCount = getSp().getInt(id, 0);
        return shownCount >= bean.getShowNum();
    }

    /**
     * A bean qualifies only when its show limit is not reached, its image URL is non-empty and
     * that image already exists locally. So a bean can show only after a download pass has stored
     * its image. The QR code file is not checked here.
     */
    protected boolean isRightAdData(@NotNull OperationRecommendBean data) {
        if (isLimitToShow(data)) {
            ORLog.i(getLogTag(), "展示次数有误");
            return false;
        }

        if (TextUtils.isEmpty(data.getImage())) {
            ORLog.i(getLogTag(), "图片配置有误，图片地址为：" + data.getImage());
            return false;
        }

        String fullPath = getFullPath(data.getImage());
        if (!BusinessUtil.checkFile(fullPath)) {
            ORLog.i(getLogTag(), "文件不存在");
            return false;
        }
        return true;
    }

    /**
     * Does nothing for an empty list or while a pass is running; otherwise it starts a new pass at
     * index 0. The flag is cleared only when handlerNextData() moves past the last index.
     */
    @Override
    public void downloadResource() {
        if (operationRecommendBeanList == null || operationRecommendBeanList.isEmpty()) {
            return;
        }

        if (isHandlerData) {
            return;
        }
        currentIndex = 0;
        startHandlerData();
        startDownLoadRes();
    }

    private void startHandlerData() {
        isHandlerData = true;
    }

    private void endHandlerData() {
        ORLog.i(getLogTag(), "endRequestAdList");
        isHandlerData = false;
    }

    /**
     * Handles one bean per call, and the next bean starts only from a completion callback, so
     * downloads run one after another. A null bean or an empty image URL is skipped.
     */
    private void startDownLoadRes() {
        OperationRecommendBean bean = operationRecommendBeanList.get(currentIndex);
        if (bean == null || TextUtils.isEmpty(bean.getImage())) {
            handlerNextData();
            return;
        }
        String fullPath = getFullPath(bean.getImage());
        // When files already exist, the chain through handlerNextData() runs synchronously, so
        // call depth grows with the number of such beans.
        if (BusinessUtil.checkFile(fullPath)) {
            //文件存在
            ORLog.i(getLogTag(), "文件已经存在");
            //判断是否 打开方式 是小程序
            if (BusinessUtil.isOpenMiniProgram(bean.getOpenType())) {
                //小程序打开， 需要处理二维码图片下载
                handlerQRCodeLogic(bean, new IProcessLogic() {
                    @Override
                    public void end() {
                        handlerNextData();
                    }
                });
                return;
            }
            handlerNextData();
        } else {
            ORLog.i(getLogTag(), "文件不存在，下载");
            // The bean and its computed path are handed to the two-argument overload; the call
            // ends here and the pass resumes from its callback.
            downloadResource(bean, fullPath);
        }
    }

    /**
     * 处理 单个数据 下载图片资源
     */
    private void downloadResource(OperationRecommendBean bean, String path) {
        ORLog.i(getLogTag(), "下载数据，地址= [" + bean.getImage() + " ],path = [ " + path + " ]");
        DownloadManager.downloadImage(bean.getImage(), path, new IconDownloadListener() {
            @Override
            public void onCompleted(boolean success) {
                // The success flag is ignored. A failed download still advances the pass, and the
                // missing file is tried again on the next downloadResource() pass, because
                // checkFile will still fail.
                if (BusinessUtil.isOpenMiniProgram(bean.getOpenType())) {
                    //小程序打开， 需要处理二维码图片下载
                    handlerQRCodeLogic(bean, new IProcessLogic() {
                        @Override
                        public void end() {
                            handlerNextData();
                        }
                    });
                    return;
                }
                handlerNextData();
            }
        });
    }

    /**
     * processLogic 处理逻辑
     */
    private void handlerQRCodeLogic(OperationRecommendBean bean, final IProcessLogic processLogic) {
        // Every path calls processLogic.end() exactly once: for a null bean, an empty QR URL, an
        // existing file, or after the download callback.
        ORLog.i(getLogTag(), "打开方式-小程序,处理二维码图片逻辑");
        if (bean == null) {
            processLogic.end();
            return;
        }
        if (TextUtils.isEmpty(bean.getQrCodeImage())) {
            ORLog.i(getLogTag(), "二维码路径为空");
            processLogic.end();
        } else {
            String qrCodeImageFullPath = getQrCodeImageFullPath(bean.getQrCodeImage());
            // The QR code file is checked before downloading, so an existing QR code is never
            // fetched again.
            boolean b = BusinessUtil.checkFile(qrCodeImageFullPath);
            if (b) {
                ORLog.i(getLogTag(), "二维码已经存在");
                processLogic.end();
                return;
            }
            DownloadManager.downloadImage(bean.getQrCodeImage(), qrCodeImageFullPath, new IconDownloadListener() {
                @Override
                public void onCompleted(boolean b) {
                    ORLog.i(getLogTag(), "二维码下载完成，结果：" + b);
                    processLogic.end();
                }
            });
        }
    }

    /**
     * Past the last index it clears the handling flag; otherwise it continues with the bean at the
     * new index.
     */
    private void handlerNextData() {
        currentIndex++;
        if (currentIndex >= operationRecommendBeanList.size()) {
            endHandlerData();
        } else {
            startDownLoadRes();
        }
    }

    /**
     * The same URL always maps to the same path under imagePath. Download, existence checks and
     * the path set on the shown bean all rely on this, so they stay in step.
     */
    private String getFullPath(String url) {
        String fileName = BusinessUtil.getFileName(url);
        return imagePath + fileName;
    }
}
