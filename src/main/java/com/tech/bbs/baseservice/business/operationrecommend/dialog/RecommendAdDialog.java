/*
 * Shows one operational recommendation image in a dialog, sizes it to the screen, and turns a tap
 * into an action chosen by the bean's open type: launching a mini program, falling back to a
 * QR-code dialog or a toast, or opening a web page. Building the view records an exposure event.
 * Taps and the close button record click events, all tagged with the string built by
 * getAnalysisParams. Closing goes through dismissLogic, which sets isCloseByBusiness before
 * dismissing so the dismiss override does not notify the listener a second time. A dismiss that
 * bypasses dismissLogic still reports close(true) once.
 */
package com.tech.bbs.baseservice.business.operationrecommend.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.taldavex.magina.autolayout.AutoLayout;
import com.tech.android.base.util.PersistentCache;
import com.tech.bbs.autolayout.extensions.shape.ShapeBuilder;
import com.tech.bbs.base.proxy.AnalysisManager;
import com.tech.bbs.baseservice.business.R;
import com.tech.bbs.baseservice.business.operationrecommend.ORLog;
import com.tech.bbs.baseservice.business.operationrecommend.OperationRecommendBean;
import com.tech.bbs.baseservice.business.operationrecommend.OperationRecommendHelper;
import com.tech.bbs.baseservice.business.operationrecommend.interfaces.IDialogListener;
import com.tech.bbs.baseservice.business.operationrecommend.interfaces.IShowQrCodeListener;
import com.tech.bbs.baseservice.template.BaseDialog;
import com.tech.bbs.utils.ApkUtil;
import com.tech.bbs.utils.BitmapUtil;
import com.tech.bbs.utils.HandlerUtil;
import com.tech.bbs.utils.NetUtil;
import com.tech.bbs.utils.ToastUtil;

import jonathanfinerty.once.Once;

public class RecommendAdDialog extends BaseDialog {
    private static final String TAG = "全局配置-运营推荐";

    // 游戏调用BB对话框的回调
    private static final String GAME_CALL_BB_AD_RECOMMEND_DIALOG = "AD_RECOMMEND_DIALOG_CALLBACK";

    /**
     * The click key is shared by the close button and the image tap, which are told apart by the
     * third argument passed to recordEvent.
     */
    private static final String KEY_SHOW = "R48567813_B0AB_2816_F252_180657F20263";//展示
    private static final String KEY_CLICK = "J3A664209_C7B7_423F_3D11_F3D15153BE75";//点击
    private static final String KEY_QRCODE_SHOW = "O0A11078F_7C58_3283_7053_2CD74F6E3862";//二维码显示

    private Context context;
    private OperationRecommendBean bean;
    private String analysisId;
    /**
     * Cached by getAnalysisPage. It stays null when the bean's mark matches none of the known
     * values, so that lookup is repeated on each call.
     */
    private String analysisPage;//埋点页面
    private String name; // 统计点名称
    private String from; // 统计点from

    private IDialogListener dialogListener;

    private View root;
    private ImageView iv_close;//关闭按钮
    private ImageView ivImage;//运营图
    private ImageView ivImage2;//运营图
    private View maskView;
    private View viewBottom;

    // 关闭是否是业务方请求的. true:表示点击关闭按钮 / 点击图片跳转
    private boolean isCloseByBusiness;

    /**
     * Set only by a tap that passes every early return in click, and read through isClicked.
     * initView resets it whenever the view is built.
     */
    private boolean clicked = false;

    public RecommendAdDialog(@NonNull Context context, OperationRecommendBean bean, String analysisId, IDialogListener dialogListener) {
        super(context);
        this.context = context;
        this.bean = bean;
        this.analysisId = analysisId;
        this.dialogListener = dialogListener;
    }

    /**
     * Both values are only forwarded to openWebViewWithType when the URL branch of click runs, so
     * call this before a tap for them to be included.
     */
    public void setFrom(String name, String from) {
        this.name = name;
        this.from = from;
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

    /**
     * 初始化视图
     */
    private void initView() {
        clicked = false;
        ivImage = findViewById(R.id.iv_img);
        ivImage2 = findViewById(R.id.iv_img2);
        root = findViewById(R.id.root);
        iv_close = findViewById(R.id.iv_close);

        getWindow().getDecorView().setClickable(false);

        iv_close.setVisibility(View.VISIBLE);

        // 初始化
        initImageRes();
        // Both image views share the same handler, and initImageRes makes only one of them visible
        // depending on the image type.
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

        // 关闭
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button records a click with its own label, then closes through
                // dismissLogic(true) so the listener hears a business close.
                AnalysisManager.aiolos().recordEvent(KEY_CLICK, getAnalysisParams(), "关闭");
                dismissLogic(true);
            }
        });

        // 投放曝光
        showAnalysis();
    }

    /**
     * 获取埋点页面
     *
     * @return
     */
    private String getAnalysisPage() {
        if (!TextUtils.isEmpty(analysisPage)) {
            return analysisPage;
        }
        // Maps the bean's mark to a page label. For example, mark rec_ad_vip_buy yields vip购买成功,
        // and an unmatched mark leaves the result null.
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
     * 展示埋点
     */
    private void showAnalysis() {
        AnalysisManager.aiolos().recordEvent(KEY_SHOW, getAnalysisParams());
    }

    /**
     * 初始化图片
     */
    private void initImageRes() {
        // 竖屏
        boolean isPortrait = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        // Bounds for the image box in scaled units. Landscape uses 1283x626 for image type 1 and
        // 962x862 otherwise, and portrait overrides both below.
        float maxWidth;
        float maxHeigth;

        ImageView iv = ivImage2;
        // Image type 1 uses ivImage on a white rounded background with an optional remote
        // close-button image. Every other type uses ivImage2, with the close button inset 18
        // scaled units from the top and right.
        if (1 == bean.getImageType()) {
            iv_close.setVisibility(View.VISIBLE);
            ShapeBuilder.create()
                    .radius(AutoLayout.getScale() * 42f)
                    .solidColor(R.color.white)
                    .into(root);

            maxWidth = AutoLayout.getScale() * 1283;
            maxHeigth = AutoLayout.getScale() * 626;
            iv = ivImage;
            iv_close.setImageResource(R.drawable.iv_recommend_ad_close);
            if (!TextUtils.isEmpty(bean.getButtonImage())) {
                OperationRecommendHelper.loadImage(iv_close, bean.getButtonImage(), R.drawable.iv_recommend_ad_close);
            }
        } else {
            iv_close.setVisibility(View.VISIBLE);
            maxWidth = AutoLayout.getScale() * 962;
            maxHeigth = AutoLayout.getScale() * 862;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_close.getLayoutParams();
            int margin = (int) (AutoLayout.getScale() * 18);
            lp.setMargins(0, margin, margin, 0);
        }

        if (isPortrait) {
            maxWidth = AutoLayout.getScale() * 880;
            // A huge height bound makes width the only limit in portrait, so the image is always
            // 880 scaled units wide whatever its aspect ratio.
            maxHeigth = 100000;
        }

        iv.setVisibility(View.VISIBLE);
        try {
            Bitmap bitmap = BitmapUtil.getBitmapFromPath(bean.getLocalImagePath());

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float w = width;
            float h = height;

            // Scales the bitmap uniformly to fit both bounds. With scale 1, landscape, type 1 and
            // a 2000x1000 bitmap, min(1283/2000, 626/1000) = 0.626 gives 1252x626. In portrait the
            // same bitmap gets min(880/2000, 100000/1000) = 0.44, giving 880x440.
            float percent = Math.min(maxWidth / w, maxHeigth / h);

            // The bitmap is read here only to measure it; the view itself is filled by loadImage
            // from the same local file.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
            lp.width = (int) (w * percent);
            lp.height = (int) (h * percent);

            OperationRecommendHelper.loadImage(iv, "file://" + bean.getLocalImagePath(), R.drawable.iv_recommend_ad_default);
        } catch (Exception e) {
            // If reading or measuring the bitmap throws, the view falls back to a fixed 750x300
            // scaled box showing the default drawable.
            e.printStackTrace();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
            lp.width = (int) (AutoLayout.getScale() * 750);
            lp.height = (int) (AutoLayout.getScale() * 300);
            iv.setImageResource(R.drawable.iv_recommend_ad_default);
        }
    }

    /**
     * 获取埋点参数 格式：配置id_埋点页面_analysisId
     *
     * @return
     */
    private String getAnalysisParams() {
        // Builds configId, configId_page or configId_page_analysisId. For example, config 12, mark
        // rec_ad_pc_login and analysisId 7 give 12_家长中心_7, while an unmatched mark gives just 12
        // even when analysisId is set.
        if (TextUtils.isEmpty(getAnalysisPage())) {
            return bean.getConfigId();
        } else {
            if (TextUtils.isEmpty(analysisId)) {
                return bean.getConfigId() + "_" + getAnalysisPage();
            } else {
                return bean.getConfigId() + "_" + getAnalysisPage() + "_" + analysisId;
            }

        }
    }

    /**
     * 点击事件
     *
     * @param bean
     */
    private void click(OperationRecommendBean bean) {
        // An empty open type makes the tap do nothing: no event is recorded and the dialog stays
        // open.
        if (TextUtils.isEmpty(bean.getOpenType())) {
            return;
        }

        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastLong("网络异常，请检查您的网络设置~");
            return;
        }

        // Debounces taps. If a tap was marked within the last 500 ms the call returns; otherwise
        // the stored mark is cleared and set again, so the window restarts from this tap.
        if (Once.beenDone(500L, RecommendAdDialog.class.getCanonicalName())) {
            return;
        } else {
            Once.clearDone(RecommendAdDialog.class.getCanonicalName());
            Once.markDone(RecommendAdDialog.class.getCanonicalName());
        }

        clicked = true;

        // 点击埋点
        AnalysisManager.aiolos().recordEvent(KEY_CLICK, getAnalysisParams(), "弹窗");

        /***
         * 点击时加标记
         */
        if (!("rec_ad_vip_buy".equals(bean.getMark()))) {
            // Persists a per-config clicked flag under pc_rec_ plus the config id, except for the
            // rec_ad_vip_buy mark.
            PersistentCache.getNamed("SP_WE_MEDIA_966").
                    putBoolean("pc_rec_" + bean.getConfigId(), true);
        }

        // When the app checked by isInstalledWeiXin is missing, or the bean reports an earlier
        // launch error, a QR-code dialog is shown if the local QR image passes checkFile;
        // otherwise a toast explains which failure occurred.
        if (OperationRecommendHelper.isOpenMiniProgram(bean.getOpenType())) {
            // 小程序
            if (!ApkUtil.isInstalledWeiXin() || bean.isErrorToOpenMiniProgram()) {
                // 未安装微信 / 跳转小程序失败
                if (OperationRecommendHelper.checkFile(bean.getLocalQrCodeImagePath())) {
                    // 显示二维码
                    showQrCodeDialog(bean);
                    ORLog.i("OR_CORE", "跳转失败，并展示二维码弹窗");
                } else {
                    if (!ApkUtil.isInstalledWeiXin()) {
                        ToastUtil.showToastLong("设备未安装微信，跳转失败。");

                    } else {
                        ToastUtil.showToastLong("加载失败，请稍后重试。");
                    }
                }
            } else {
                // 跳转小程序
                OperationRecommendHelper.openMiniProgram(bean.getMiniType(), bean.getMiniId(), bean.getMiniprogramPath());
            }
            // The mini-program branch dismisses as a business close whichever of the launch, QR
            // dialog or toast paths ran.
            dismissLogic(true);
        } else if (OperationRecommendHelper.isOpenUrlAction(bean.getOpenType()) && !TextUtils.isEmpty(bean.getOpenUrl())) {
            // 打开URL
            OperationRecommendHelper.openWebViewWithType(bean.getMark(), bean.getOpenUrl(),
                    bean.getIsSystemBrowser(), TextUtils.equals(bean.getWebIsLandscape(), "1"), name, from);
            // The URL branch reports close(false). An open type matching neither branch, or a URL
            // type with an empty URL, records the click but leaves the dialog open.
            dismissLogic(false);
        }
    }

    /**
     * 记录二维码显示
     */
    private void qrCoderAnalysis() {
        AnalysisManager.aiolos().recordEvent(KEY_QRCODE_SHOW, getAnalysisParams());
    }

    public boolean isClicked() {
        return clicked;
    }

    /**
     * 显示二维码
     *
     * @param bean
     */
    private void showQrCodeDialog(final OperationRecommendBean bean) {
        ORLog.i("OR_CORE", "本地二维码图片地址：" + bean.getLocalQrCodeImagePath());
        // The QR dialog is built on the UI thread using the context given to this dialog's
        // constructor. Its show callback, fired from its onCreate, records the QR exposure event.
        // The post returns at once, so click goes on to dismiss this dialog.
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RecommendQrCodeDialog dialog = new RecommendQrCodeDialog(context, bean.getConfigId(),
                        bean.getLocalQrCodeImagePath(), new IShowQrCodeListener() {
                    @Override
                    public void close() {

                    }

                    @Override
                    public void show(String configId) {
                        qrCoderAnalysis();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * 业务关闭dialog
     *
     * @param businessClose 是否是业务关闭
     */
    private void dismissLogic(boolean businessClose) {
        ORLog.i("OR_CORE", "业务关闭dialog：" + businessClose);
        // Set before dismiss so the override skips its own close(true) and the listener is told
        // once, with businessClose. The flag is never reset afterwards.
        isCloseByBusiness = true;
        dismiss();

        if (dialogListener != null) {
            dialogListener.close(businessClose);
        }
    }

    @Override
    public void dismiss() {
        // After the flag check below, close(true) fires only when the dialog is dismissed directly
        // rather than through dismissLogic.
        super.dismiss();
        // 只是防止如果没走到监听中. 还是隐藏了的问题.
        if (!isCloseByBusiness) {
            if (dialogListener != null) {
                dialogListener.close(true);
            }
        }
    }
}
