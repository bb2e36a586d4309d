/*
 * Shows a recommendation ad dialog built from an OperationRecommendBean: onCreate inflates the
 * layout, then initView sizes the ad image, wires the image and close taps and records a show
 * event. A tap on either image goes through click, which checks open type, network and a 500 ms
 * repeat guard, then opens a mini program, a QR code dialog or a web page. Each exit the dialog
 * starts itself goes through dismissLogic, which sets isCloseByBusiness so the dismiss override
 * does not report a second close to the IDialogListener. All analytics events share one parameter
 * string from getAnalysisParams.
 */
package com.ralbetec.jalnoren.baseservice.business.operationrecommend.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ralbetec.android.base.util.SpUtil;
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder;
import com.ralbetec.jalnoren.base.proxy.EventTracker;
import com.ralbetec.jalnoren.baseservice.business.R;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.OperationRecommendBean;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IDialogListener;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IShowQrCodeListener;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.util.ApkUtil;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.util.BitmapUtil;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.util.BusinessUtil;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.util.ORLog;
import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.utils.ToastUtil;
import com.taldavex.magina.autolayout.AutoLayout;

import jonathanfinerty.once.Once;

public class RecommendAdDialog extends BaseDialog {
    private static final String TAG = "全局配置-运营推荐";
    private static final String GAME_CALL_BB_AD_RECOMMEND_DIALOG = "AD_RECOMMEND_DIALOG_CALLBACK";
    /**
     * Source of every image path, open type, mark and config id the dialog reads; it is
     * dereferenced without null checks throughout.
     */
    private OperationRecommendBean bean;
    private ImageView ivImage, ivImage2, iv_close;
    private View root, viewBottom, maskView;
    private Context context;
    /**
     * Lazy cache filled by getAnalysisPage; it stays null when the mark matches none of the known
     * values.
     */
    private String analysisPage;
    private String analysisId;
    private IDialogListener dialogListener;

    /**
     * Event keys passed to EventTracker for the show, click and QR-code-show events.
     */
    private static final String KEY_SHOW = "R48567813_B0AB_2816_F252_180657F20263";
    private static final String KEY_CLICK = "J3A664209_C7B7_423F_3D11_F3D15153BE75";
    private static final String KEY_QRCODE_SHOW = "O0A11078F_7C58_3283_7053_2CD74F6E3862";

    /**
     * Set by dismissLogic just before it calls dismiss and never cleared, so after the first
     * business close any later dismiss also skips the listener.
     */
    private boolean isCloseByBusiness;
    /**
     * True only once a tap has passed every guard in click; initView resets it on each onCreate.
     */
    private boolean clicked = false;

    public RecommendAdDialog(@NonNull Context context, OperationRecommendBean bean, String analysisId, IDialogListener dialogListener) {
        super(context);
        // Kept so showQrCodeDialog can build the QR code dialog after this one is dismissed.
        this.context = context;
        this.bean = bean;
        this.analysisId = analysisId;
        this.dialogListener = dialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentViewResID());
        initView();
    }

    private int setContentViewResID() {
        return R.layout.dialog_recommend_ad;
    }

    private void initView() {
        clicked = false;
        ivImage = (ImageView) findViewById(R.id.iv_img);
        ivImage2 = (ImageView) findViewById(R.id.iv_img2);
        root = (View) findViewById(R.id.root);
        iv_close = (ImageView) findViewById(R.id.iv_close);

        //屏蔽DecorView的点击
        getWindow().getDecorView().setClickable(false);
        iv_close.setVisibility(View.VISIBLE);
        initImageRes();

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(bean);
            }
        });
        ivImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(bean);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close tap records the same click key as an image tap, told apart by its
                // label, then closes with isClose true.
                EventTracker.getInstance().recordEvent(KEY_CLICK, getAnalysisParams(), "关闭");
                dismissLogic(true);
            }
        });
        // Recorded after initImageRes, so the show event fires even when the image falls back to
        // the default picture.
        showAnalysis();
    }

    /**
     * Both images route here; a tap with an empty open type, no active network or within 500 ms of
     * an earlier accepted tap does nothing beyond the network toast.
     */
    private void click(OperationRecommendBean bean) {
        if (TextUtils.isEmpty(bean.getOpenType())) {
            return;
        }
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastLong("网络异常，请检查您的网络设置~");
            return;
        }
        // Once keeps a timestamp per tag: if the last markDone was under 500 ms ago the tap is
        // dropped; otherwise the tag is cleared and re-marked, so two taps 300 ms apart count once
        // and taps 600 ms apart count twice.
        if (Once.beenDone(500L, RecommendAdDialog.class.getCanonicalName())) {
            return;
        }
        Once.clearDone(RecommendAdDialog.class.getCanonicalName());
        Once.markDone(RecommendAdDialog.class.getCanonicalName());
        clicked = true;
        EventTracker.getInstance().recordEvent(KEY_CLICK, getAnalysisParams(), "弹窗");

        // Flags that this config was acted on under key "pc_rec_" plus the config id, e.g. config
        // id 12 gives "pc_rec_12"; the VIP purchase mark is left out.
        if (!"rec_ad_vip_buy".equals(bean.getMark())) {
            SpUtil.getInstance("SP_WE_MEDIA_966").put("pc_rec_" + bean.getConfigId(), true);
        }
        if (BusinessUtil.isOpenMiniProgram(bean.getOpenType())) {
            //如果本机安装了微信且没有异常，那就优先跳转小程序，否则打开二维码
            if (ApkUtil.isInstalledWeiXin() && !bean.isErrorToOpenMiniProgram()) {
                BusinessUtil.openMiniProgram(bean.getMiniType(), bean.getMiniId(), bean.getMiniprogramPath());
                dismissLogic(true);
            } else if (BusinessUtil.checkFile(bean.getLocalQrCodeImagePath())) {
                showQrCodeDialog(bean);
                ORLog.i("OR_CORE", "跳转失败，并展示二维码弹窗");
                dismissLogic(true);
            } else if (!ApkUtil.isInstalledWeiXin()) {
                ToastUtil.showToastLong("设备未安装微信，跳转失败。");
                dismissLogic(true);
            } else {
                ToastUtil.showToastLong("加载失败，请稍后重试。");
                dismissLogic(true);
            }
        } else if (BusinessUtil.isOpenUrlAction(bean.getOpenType())) {
            if (!TextUtils.isEmpty(bean.getOpenUrl())) {
                boolean isLandscape = TextUtils.equals(bean.getWebIsLandscape(), "1");
                BusinessUtil.openWebViewWithType(bean.getMark(), bean.getOpenUrl(), bean.getIsSystemBrowser(), isLandscape);
                // This path closes with isClose false; when openUrl is empty nothing opens and the
                // dialog stays up, although clicked is already true.
                dismissLogic(false);

            }
        }
    }

    private void qrCoderAnalysis() {
        EventTracker.getInstance().recordEvent(KEY_QRCODE_SHOW, getAnalysisParams());
    }

    private void showAnalysis() {
        EventTracker.getInstance().recordEvent(KEY_SHOW, getAnalysisParams());
    }

    private void showQrCodeDialog(final OperationRecommendBean operationRecommendBean) {
        ORLog.i("OR_CORE", "本地二维码图片地址：" + operationRecommendBean.getLocalQrCodeImagePath());
        // The QR code dialog is created on the UI thread; its show callback records the QR-show
        // event and its close callback does nothing.
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new RecommendQrCodeDialog(context, operationRecommendBean.getConfigId(), operationRecommendBean.getLocalQrCodeImagePath(), new IShowQrCodeListener() {
                    @Override
                    public void show(String configId) {
                        qrCoderAnalysis();
                    }

                    @Override
                    public void close() {
                    }
                }).show();
            }
        });
    }

    /**
     * Returns the cached page when set; otherwise maps the three known marks to a page label, and
     * an unknown mark yields null and is re-checked on every call.
     */
    private String getAnalysisPage() {
        if (!TextUtils.isEmpty(analysisPage)) {
            return analysisPage;
        }
        if (TextUtils.equals("rec_ad_pc_login", bean.getMark())) {
            analysisPage = "家长中心";
        } else if (TextUtils.equals("rec_ad_vip_buy", bean.getMark())) {
            analysisPage = "vip购买成功";
        } else if (TextUtils.equals("rec_ad_purchasing_buy", bean.getMark())) {
            analysisPage = "内购购买成功";
        }
        return analysisPage;
    }

    /**
     * Builds "configId", "configId_page" or "configId_page_analysisId" depending on which parts
     * are empty, e.g. config 12, a known page and analysisId 7 give "12_<page>_7".
     */
    private String getAnalysisParams() {
        if (TextUtils.isEmpty(getAnalysisPage())) {
            return bean.getConfigId();
        } else if (TextUtils.isEmpty(analysisId)) {
            return bean.getConfigId() + "_" + getAnalysisPage();
        }
        return bean.getConfigId() + "_" + getAnalysisPage() + "_" + analysisId;
    }

    /**
     * Covers closes this class did not start, such as the system dismissing the dialog, by
     * reporting close(true); business closes report through dismissLogic instead.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (!isCloseByBusiness && dialogListener != null) {
            dialogListener.close(true);
        }
    }

    /**
     * Picks ivImage with a rounded white root and a bounding box of 1283 by 626 units for image
     * type 1, otherwise ivImage2 in 962 by 862 units with the close button moved in by 18 units.
     */
    private void initImageRes() {
        float maxWidth, maxHeight;
        ImageView view;
        if (1 == bean.getImageType()) {
            view = ivImage;
            iv_close.setVisibility(View.VISIBLE);
            ShapeBuilder.create().setCornerRadius(42 * AutoLayout.getUnitSize()).setSolidColor(R.color.white).into(root);
            maxWidth = 1283 * AutoLayout.getUnitSize();
            maxHeight = 626 * AutoLayout.getUnitSize();
            iv_close.setImageResource(R.mipmap.iv_recommend_ad_close);
            if (!TextUtils.isEmpty(bean.getButtonImage())) {
                // The remote button image replaces the default close icon only when a URL is
                // given, with that icon kept as the placeholder.
                BusinessUtil.loadImage(iv_close, bean.getButtonImage(), R.mipmap.iv_recommend_ad_close);
            }
        } else {
            view = ivImage2;
            maxWidth = 962 * AutoLayout.getUnitSize();
            maxHeight = 862 * AutoLayout.getUnitSize();
            iv_close.setVisibility(View.VISIBLE);
            // Assumes the close button sits in a RelativeLayout, since the cast fails otherwise.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_close.getLayoutParams();
            int offset = (int) (18 * AutoLayout.getUnitSize());
            lp.setMargins(0, offset, offset, 0);
        }

        view.setVisibility(View.VISIBLE);
        try {
            Bitmap bitmap = BitmapUtil.getBitmapFromPath(bean.getLocalImagePath());
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Scales to fit inside the box while keeping the aspect ratio: with unit size 1 and
            // type 1, a 2000 by 500 bitmap gives min(0.6415, 1.252) = 0.6415, so 1283 by 320 after
            // truncation.
            float ratio = Math.min(maxWidth / width, maxHeight / height);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            lp.width = (int) (width * ratio);
            lp.height = (int) (height * ratio);
            BusinessUtil.loadImage(view, "file://" + bean.getLocalImagePath(), R.mipmap.iv_recommend_ad_default);
        } catch (Exception e) {
            e.printStackTrace();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            lp.width = (int) (750 * AutoLayout.getUnitSize());
            lp.height = (int) (300 * AutoLayout.getUnitSize());
            view.setImageResource(R.mipmap.iv_recommend_ad_default);
        }
    }

    /**
     * Lets callers learn whether a tap was accepted by click before the dialog closed.
     */
    public boolean isClicked() {
        return clicked;
    }

    /**
     * Sets the business flag before dismiss so the override stays silent, then reports the given
     * isClose once to the listener.
     */
    private void dismissLogic(boolean isClose) {
        ORLog.i("OR_CORE", "业务关闭dialog：" + isClose);
        isCloseByBusiness = true;
        dismiss();
        if (dialogListener != null) {
            dialogListener.close(isClose);
        }
    }
}
