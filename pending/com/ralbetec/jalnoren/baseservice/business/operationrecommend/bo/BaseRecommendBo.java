/*
 * Holds the shared logic for one recommendation position: subclasses supply the config key,
 * storage subfolder, log tag and position, and this class turns the global-config entries for that
 * key into OperationRecommendBean objects. loadData rebuilds the list from the config JSON and
 * keeps entries inside their show time with valid parameters. It then runs the sortData hook and
 * starts a background pass that downloads QR-code images for mini-program entries into app-private
 * storage. clickRecommend records the chosen entry that showQrCodeDialog later reads, so a click
 * must come before the dialog.
 */
package com.ralbetec.jalnoren.baseservice.business.operationrecommend.bo;

import android.app.Activity;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BaseInfo;
import com.ralbetec.jalnoren.base.proxy.AsyncExecutor;
import com.ralbetec.jalnoren.base.proxy.JsonUtil2;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.OperationRecommendBean;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.base.Constants;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IClickRecommend;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IShowQrCodeListener;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.util.BusinessUtil;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.util.ORLog;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.template.IconDownloadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推荐业务主体类
 *
 */
public abstract class BaseRecommendBo {

    /**
     * 应用私有文件目录
     */
    private static final String SELF_PATH = BaseInfo.getInstance().getFilesDir().getAbsolutePath();
    /**
     * Folder names that initPath joins under the app files directory; each ends with a slash so
     * file names can be appended directly.
     */
    private static final String IMAGE_PATH = "recommend/";
    private static final String QRCODE_PATH = "QR_CODE/";

    /**
     *  图片路径
     */
    public String imagePath;
    /**
     *  二维码存储路径
     */
    public String qrCodeImagePath;
    /**
     * 当前点击的推荐数据
     */
    private OperationRecommendBean curOperationRecommendBean;
    /**
     * 配置的推荐数据列表
     */
    public List<OperationRecommendBean> operationRecommendBeanList;
    private String position;

    /**
     * 初始化Path
     */
    private void initPath() {
        // getSecondPath runs from the base constructor, before subclass field initializers, so it
        // must not depend on subclass instance fields. Example: a second path of ab gives
        // <filesDir>/ab/recommend/ and <filesDir>/ab/recommend/QR_CODE/.
        String secondPath =getSecondPath();
        imagePath =SELF_PATH +"/"+secondPath +"/"+IMAGE_PATH;
        qrCodeImagePath = imagePath + QRCODE_PATH;
        ORLog.i("OR_CORE", "iamgePath:" + imagePath);
        ORLog.i("OR_CORE", "qrCodeImagePath:" + qrCodeImagePath);
    }

    protected abstract Constants.Position getPosition();

    public BaseRecommendBo() {
        initPath();
        operationRecommendBeanList = new ArrayList<>();
    }

    public List<OperationRecommendBean> getRecommendBeanList(){
        return operationRecommendBeanList;
    }

    /**
     * Hook called by loadData after parsing and before downloads; the default keeps config order.
     */
    public void sortData(){}
    public void loadData() {
        try {
            // Clearing first means an empty config, or an exception part way through, leaves the
            // list empty or only partly rebuilt instead of holding stale entries.
            operationRecommendBeanList.clear();
            //根据顺序取出数据,解析为对应的对象
            String fullConfigList = ConfigManager.getInstance().getFullConfigList(getConfigKey());
            ORLog.i(getLogTag(),"完整的全局配置->数据: " + fullConfigList);
            if (!TextUtils.isEmpty(fullConfigList)) {
                JSONArray jsonArray = new JSONArray(fullConfigList);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String data = object.optString("data");
                    long startTime =object.optLong("startTime");
                    long endTime =object.optLong("endTime");
                    // Entries outside their show window are dropped before their data string is
                    // parsed.
                    if(BusinessUtil.isInShowTime(startTime,endTime)){
                        String configId = object.optString("configID");
                        OperationRecommendBean operationRecommendBean = JsonUtil2.fromJson(data, OperationRecommendBean.class);
                        // A null parse result is skipped without a log, unlike invalid parameters
                        // below.
                        if (operationRecommendBean != null) {
                            //如果数据不正确,跳过
                            if(BusinessUtil.isErrorParamsRecommend(operationRecommendBean)){
                                ORLog.i(getLogTag(), "错误的推荐数据: " + data);
                                continue;
                            }
                            // The id and time window sit beside the data object in the config
                            // entry rather than inside it, so they are copied onto the bean here.
                            operationRecommendBean.setConfigId(configId);
                            operationRecommendBean.setStartTime(startTime);
                            operationRecommendBean.setEndTime(endTime);
                            operationRecommendBeanList.add(operationRecommendBean);
                        }
                    }
                }
                //数据排序
                sortData();
                //资源下载
                downloadResource();
            }
        } catch (Exception e) {
            // A failure is only printed. Entries added before it stay in the list, and sorting and
            // downloading are skipped for this load.
            e.printStackTrace();
        }
    }

    protected abstract String getConfigKey();

    public void downloadResource(){
        // Nothing to download when loadData found no entries.
        if(operationRecommendBeanList==null||operationRecommendBeanList.isEmpty()){
            return;
        }
        // Downloads run on the AsyncExecutor, so loadData returns before any QR image is fetched.
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                //二维码
                downloadQrCodeLogic();
            }
        });
    }
    /**
     * 二维码需要下载
     *
     */
    private void downloadQrCodeLogic(){
        for(OperationRecommendBean operationRecommendBean:operationRecommendBeanList){
            downloadQrCodeImage(operationRecommendBean);
        }
    }
    /**
     * 1.下载二维码图片
     */
    private void downloadQrCodeImage(OperationRecommendBean operationRecommendBean) {
        if(operationRecommendBean==null){
            return;
        }
        //如果不是小程序的直接返回
        if(!BusinessUtil.isOpenMiniProgram(operationRecommendBean.getOpenType())){
            return;
        }
        ORLog.i(getLogTag(),"打开方式-小程序,处理二维码图片逻辑");
        if (TextUtils.isEmpty(operationRecommendBean.getQrCodeImage())) {
            ORLog.i(getLogTag(),"二维码路径为空");
            return;
        }
        String localFilePath = getQrCodeImageFullPath(operationRecommendBean.getQrCodeImage());
        // The local path is set before the existence check, so entries whose image is already on
        // disk still point at it.
        operationRecommendBean.setLocalQrCodeImagePath(localFilePath);
        //下载时候看本地文件是否已经存在,不存在才下载
        if(BusinessUtil.checkFile(localFilePath)){
            ORLog.i(getLogTag(),"二维码已经存在");
            return;
        }
        ORLog.i(getLogTag(),"localFilePath："+localFilePath);
        ORLog.i(getLogTag(),"getQrCodeImage："+operationRecommendBean.getQrCodeImage());
        DownloadManager.downloadImage(operationRecommendBean.getQrCodeImage(), localFilePath, new IconDownloadListener() {
            @Override
            public void onCompleted(boolean result) {
                // Only the result is logged; after a failed download localQrCodeImagePath still
                // names a file that may not exist.
                ORLog.i(getLogTag(),"二维码下载完成，结果是："+result);
            }
        });
    }

    /**
     * 获取二维码图片全路径
     */
    public String getQrCodeImageFullPath(String qrCodeImage){
        // An empty image URL maps to an empty path rather than to the bare QR folder.
        if(TextUtils.isEmpty(qrCodeImage)){
            return "";
        }
        String fileName= BusinessUtil.getFileName(qrCodeImage);
        // Example: a qrCodeImagePath of <filesDir>/ab/recommend/QR_CODE/ plus a file name qr.png
        // from BusinessUtil.getFileName gives <filesDir>/ab/recommend/QR_CODE/qr.png.
        return qrCodeImagePath+""+ fileName;
    }


    public void clickRecommend(int index,IClickRecommend clickRecommendListener){
        // ArrayList.get throws for an index outside 0 to size-1, so callers must pass an index
        // into the current list. The chosen bean is kept for showQrCodeDialog.
        curOperationRecommendBean = operationRecommendBeanList.get(index);
        if(curOperationRecommendBean ==null){
            return;
        }
        BusinessUtil.clickRecommend(getPosition(), curOperationRecommendBean,clickRecommendListener);
    }

    /**
     * 展示二维码弹窗
     */
    public void showQrCodeDialog(Activity activity,IShowQrCodeListener showQrCodeListener){
         // Uses the bean stored by the last clickRecommend; before any click it passes null.
         BusinessUtil.showQrCodeDialog(activity, curOperationRecommendBean,showQrCodeListener);
    }

    /**
     * 显示弹窗
     */
    protected abstract boolean showDialogLogic();

    /**
     * 拿到位置的logTag
     */
    protected String getLogTag(){
        // Subclass tags share this prefix, so a TAG of X logs under OR_运营推荐_X.
        return "OR_运营推荐_"+getTAG();
    }

    /**
     * 拿到TAG
     */
    protected abstract String getTAG();

    /**
     * 获取二级路径
     */
    protected abstract String getSecondPath();

}
