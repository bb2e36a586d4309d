/*
 * Computes layout sizes for the detail page in design units of a 1920-wide design: sidebar width,
 * item width and height, and preview image height. A shared instance is created lazily and adjusts
 * those sizes in its constructor from the AutoLayout scale and screen width. needReset records
 * whether the sizes moved off their defaults. parseSizeFromUrl reads width and height from an
 * image URL's query string. When the URL is empty or cannot be parsed, it falls back to the shared
 * instance's item width and preview height.
 */
package com.tech.bbs.eshop.detail.manger;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taldavex.magina.autolayout.AutoLayout;
import com.tech.bbs.eshop.utils.EshopLogUtil;

import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class ItemSizeManager {
    public static final int DESIGN_HEIGHT = 1278;
    public static final int SIDEBAR_DESIGN_WIDTH = 589;
    public static final float SIDEBAR_MAX_WIDTH = 648;
    public static final double SIDEBAR_RATIO_LIMIT = 0.961;
    public static final float ITEM_MAX_WIDTH = 1559;
    public static final double DESIGN_SCREEN_WIDTH = 1920;
    public static final double SCALE_FACTOR = 1.05;
    public static final String TAG = "ItemSizeManager";
    public static final String KEY_WIDTH = "w";
    public static final String KEY_HEIGHT = "h";
    public final double sidebarRatio = 0.315;
    /**
     *  动态尺寸
     *  侧边栏宽度
     */
    public float sidebarWidth = SIDEBAR_DESIGN_WIDTH;
    /**
     * item的尺寸
     */
    public float itemWidth = 1278;
    public float itemHeight = 719;
    /**
     * 预览Item的尺寸（不包含描述详情，只有图片的高度）
     */
    public float previewHeight = 570;
    /**
     * 是否需要重新布局
     */
    public boolean needReset = false;

    public int spacing = 30;

    /**
     * 获取单例，首次创建时根据分辨率调整尺寸
     */
    public static ItemSizeManager getInstance() {
        // Double-checked locking. The unsynchronized check avoids taking the lock once the
        // instance exists. The second check inside the lock stops two threads that both saw null
        // from each building an instance, and the volatile field publishes the constructed object.
        if (instance == null) {
            synchronized (ItemSizeManager.class) {
                if (instance == null) {
                    instance = new ItemSizeManager();
                }
            }
        }
        return instance;
    }

    @NonNull
    public static Map<String, Float> parseSizeFromUrl(String url) {
        Map<String, Float> map = new HashMap<>(2);
        // An empty or null URL gets the default item width and preview height.
        if (TextUtils.isEmpty(url)) {
            map.put(KEY_WIDTH, ItemSizeManager.getInstance().getItemWidth());
            map.put(KEY_HEIGHT, ItemSizeManager.getInstance().getPreviewHeight());
            return map;
        }
        String query;
        try {
            // java.net.URL throws on a malformed URL, and getQuery returns null when there is no
            // query, which makes split throw. Both cases land in the catch below. Example: a URL
            // ending in ?w=100&h=50 gives {w=100.0, h=50.0}.
            query = new URL(url).getQuery();
            String[] split = query.split("&");
            for (String item : split) {
                int index = item.indexOf("=");
                final int separatorLength = 1;
                // A pair without '=' or starting with '=' is kept whole as the key with a null
                // value, and "w=" maps w to null. Callers must therefore handle null values as
                // well as missing w or h keys.
                String key = index > 0 ? URLDecoder.decode(item.substring(0, index), "UTF-8") : item;
                String raw = index > 0 && item.length() > index + separatorLength ? URLDecoder.decode(item.substring(index + separatorLength), "UTF-8") : null;
                Float parsedValue = null;
                try {
                    parsedValue = raw == null ? null : Float.parseFloat(raw);
                } catch (NumberFormatException ignored) {
                    // A non-numeric value is kept as null.
                }
                map.put(key, parsedValue);
            }
        } catch (Exception e) {
            EshopLogUtil.logException(e);
            // These overwrite w and h but keep any pairs parsed before the failure.
            map.put(KEY_WIDTH, ItemSizeManager.getInstance().getItemWidth());
            map.put(KEY_HEIGHT, ItemSizeManager.getInstance().getPreviewHeight());
        }
        return map;
    }

    public static volatile ItemSizeManager instance;

    public ItemSizeManager() {
        /**
         * 配置item的宽高比
         */
        adjustLayout();
    }

    public float getPreviewHeight() {
        return previewHeight;
    }

    public float getItemWidth() {
        return itemWidth;
    }

    public float getSidebarWidth() {
        return sidebarWidth;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    /**
     * 自适应处理
     * 按当前设备相对1920设计稿的缩放倍率，调整侧边栏宽度以及item的宽高
     */
    public final void adjustLayout() {
        //当前设备缩放倍率
        float scale = AutoLayout.getScale();
        int screenWidth = AutoLayout.getScreenWidth();
        // Adjusts only when the scaled design width is more than 10 pixels off the real screen
        // width, so devices close to the design keep the defaults. A zero scale is excluded
        // because the sizes below are divided by it.
        if (Math.abs((int) (DESIGN_SCREEN_WIDTH * scale) - screenWidth) > 10
                && scale != 0) {
            //当前设备根据比例调整侧边栏的宽度
            float max = (float) (screenWidth * sidebarRatio);
            //侧边栏不能超设计稿
            if (max > SIDEBAR_DESIGN_WIDTH * scale) {
                // Example with scale 1 and width 2400. max is 756, which is above 589, so the
                // sidebar becomes min(648, 756) = 648. The content width is (2400 - 648) * 0.961 =
                // 1683.672, so item width is min(1559, 1683.672) = 1559, preview height 657.898
                // and item height 874.599. Screens whose 31.5% share is not above 589 scaled keep
                // every default.
                needReset = true;
                float sidebarMaxWidth = Math.min(SIDEBAR_MAX_WIDTH * scale, max);
                //设备实时宽度 - 侧边栏宽度 = 图预览区最大宽度
                sidebarWidth = sidebarMaxWidth / scale;
                float itemMaxWidth = ITEM_MAX_WIDTH * scale;
                float screenContentWidth = (float) ((screenWidth - sidebarMaxWidth) * (SIDEBAR_RATIO_LIMIT));
                float picMaxWidth = Math.min(itemMaxWidth, screenContentWidth);
                // Dividing by scale turns pixel widths back into design units, the same units as
                // the field defaults.
                itemWidth = picMaxWidth / scale;
                // Both heights are fixed fractions of the item width, so they follow it exactly.
                previewHeight = (float) (itemWidth * 0.422);
                itemHeight =(float)( itemWidth * 0.561) ;
            }
            // These log lines run even when the inner branch left the sizes at their defaults.
            EshopLogUtil.test(TAG + ":边栏的宽度是" + sidebarWidth);
            EshopLogUtil.test(TAG + ":itemView宽度" + itemWidth);

        }

    }

    /**
     * 是否需要重新布局UI
     */
    public boolean shouldResetUi() {
        EshopLogUtil.test("是否需要重置UI:" + needReset);
        // needReset is false unless adjustLayout took the resize branch.
        return needReset;
    }
}
