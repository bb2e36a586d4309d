/*
 * A read-only set of image-loading options made through the nested Builder. Each Builder setter
 * stores one value, build() snapshots all of them into a new config, and the getters expose them
 * to whatever code reads the config. parseBuilder goes the other way and turns an existing config
 * into a pre-filled Builder, so a variant can be made without changing the original. Nested types
 * describe corner rounding, target size, load priority and disk caching.
 */
package com.tech.bbs.baseservice.imageloader;

import android.graphics.drawable.Drawable;

public class BBImageLoaderConfig {
    public static final int NONE = -1;//如果系统返回-1，就说明是不处理
    /**
     * These are the values meant for CropType, but setCropType accepts any int, so other values
     * pass through unchecked.
     */
    public static final int CENTER_CROP = 0;
    public static final int FIT_CENTER = 1;
    /**
     * This initializer is always overwritten by the only constructor, which copies the Builder's
     * value.
     */
    private int CropType = CENTER_CROP;
    private Drawable placeHolderDrawable;
    /**
     * Declared as Integer but always filled from the Builder's int, so a built config never holds
     * null here; the default is NONE.
     */
    private Integer placeHolderResId;
    private Integer errorResId;
    private Drawable errorDrawable;
    private boolean crossFade;
    /**
     * Defaults to 0, and no range is checked.
     */
    private int crossDuration;
    /**
     * Null when no size override was given.
     */
    private OverrideSize size;
    private boolean asGif;
    private boolean asBitmap;
    private boolean asDrawable;
    private boolean asSvg;
    private boolean asWebp;
    private boolean skipMemoryCache;
    /**
     * Filled from Builder.diskCacheStrategy, which defaults to ALL; it is null only if a caller
     * passed null.
     */
    private DiskCache diskCache;
    /**
     * The multiplier passed to Builder.setThumbnail, or 0 by default.
     */
    private float thumbnail;
    private String thumbnailUrl;
    private LoadPriority priority;
    private boolean blur;
    private boolean cropCircle;
    private boolean roundedCorners;
    /**
     * A single radius kept beside the per-corner values in roundedCornerRadius; both are stored
     * independently and nothing here chooses between them.
     */
    private int roundingRadius;
    private RoundedDirection roundedDirection;
    private RoundedCornerRadius roundedCornerRadius;
    private boolean grayscale;
    private boolean rotate;
    /**
     * The Builder gives 90 by default, and the value is stored even while rotate is false.
     */
    private int rotateDegree;
    private static int defaultResId = BBImageLoaderConfig.NONE;
    private String tag;

    /**
     * Returns a new Builder holding every field of the config, so a caller can adjust a copy and
     * build again. A null config is replaced by one built from Builder defaults, so the result
     * matches a fresh Builder.
     */
    public static Builder parseBuilder(BBImageLoaderConfig config) {
        if (config == null) {
            config = new Builder().build();
        }

        // Drawables and nested objects are shared by reference, not cloned, so changing a
        // RoundedDirection through one config also changes it for the copy.
        return new Builder().setPlaceHolderResId(config.placeHolderResId).
                setPlaceHolderDrawable(config.placeHolderDrawable).
                setErrorResId(config.errorResId).
                setErrorDrawable(config.errorDrawable).
                setCrossFade(config.crossFade).
                setCrossDuration(config.crossDuration).
                setSize(config.size).
                setCropType(config.CropType).
                setAsGif(config.asGif).
                setAsBitmap(config.asBitmap).
                setAsDrawable(config.asDrawable).
                setAsSvg(config.asSvg).
                setAsWebp(config.asWebp).
                setSkipMemoryCache(config.skipMemoryCache).
                setDiskCacheStrategy(config.diskCache).
                setThumbnail(config.thumbnail).
                setThumbnailUrl(config.thumbnailUrl).
                setPriority(config.priority).
                setCropCircle(config.cropCircle).
                setRoundedCorners(config.roundedCorners).
                setRoundingRadius(config.roundingRadius).
                setRoundedDirection(config.roundedDirection).
                setRoundedCornerRadius(config.roundedCornerRadius).
                setGrayscale(config.grayscale).
                setBlur(config.blur).
                setRotate(config.rotate).
                setRotateDegree(config.rotateDegree).
                setTag(config.tag);
    }

    /**
     * CENTER_CROP unless the Builder set another value.
     */
    public int getCropType() {
        return CropType;
    }

    public int getCrossDuration() {
        return crossDuration;
    }

    public DiskCache getDiskCache() {
        return diskCache;
    }

    public Drawable getErrorDrawable() {
        return errorDrawable;
    }

    public Integer getErrorResId() {
        return errorResId;
    }

    public Drawable getPlaceHolderDrawable() {
        return placeHolderDrawable;
    }

    /**
     * NONE (-1) when no placeholder resource was set.
     */
    public Integer getPlaceHolderResId() {
        return placeHolderResId;
    }

    public LoadPriority getPriority() {
        return priority;
    }

    public int getRotateDegree() {
        return rotateDegree;
    }

    public RoundedCornerRadius getRoundedCornerRadius() {
        return roundedCornerRadius;
    }

    public RoundedDirection getRoundedDirection() {
        return roundedDirection;
    }

    public int getRoundingRadius() {
        return roundingRadius;
    }

    /**
     * Null when no override size was set.
     */
    public OverrideSize getSize() {
        return size;
    }

    public String getTag() {
        return tag;
    }

    public float getThumbnail() {
        return thumbnail;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public boolean isAsBitmap() {
        return asBitmap;
    }

    public boolean isAsDrawable() {
        return asDrawable;
    }

    public boolean isAsGif() {
        return asGif;
    }

    public boolean isAsSvg() {
        return asSvg;
    }

    public boolean isAsWebp() {
        return asWebp;
    }

    public boolean isBlur() {
        return blur;
    }

    public boolean isCropCircle() {
        return cropCircle;
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public boolean isGrayscale() {
        return grayscale;
    }

    public boolean isRotate() {
        return rotate;
    }

    public boolean isRoundedCorners() {
        return roundedCorners;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    /**
     * 圆角方向
     */
    public static class RoundedDirection {

        /**
         * The fields are public and mutable, and configs built from the same Builder share one
         * instance, so later changes show through all of them.
         */
        public boolean leftTop;
        public boolean rightTop;
        public boolean leftBottom;
        public boolean rightBottom;

        /**
         * The arguments follow the field order: left-top, right-top, left-bottom, right-bottom.
         */
        public RoundedDirection(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
            this.leftTop = leftTop;
            this.rightTop = rightTop;
            this.leftBottom = leftBottom;
            this.rightBottom = rightBottom;
        }
    }

    /**
     * 四个角单独圆角
     */
    public static class RoundedCornerRadius {

        public float leftTop;
        public float rightTop;
        public float leftBottom;
        public float rightBottom;

        /**
         * Same corner order as RoundedDirection, with each value kept as given, with no range
         * check.
         */
        public RoundedCornerRadius(float leftTop, float rightTop, float leftBottom, float rightBottom) {
            this.leftTop = leftTop;
            this.rightTop = rightTop;
            this.leftBottom = leftBottom;
            this.rightBottom = rightBottom;
        }
    }

    public static class OverrideSize {
        /**
         * Height is declared first, but the constructor takes width first.
         */
        private final int height;
        private final int width;

        /**
         * For example, new OverrideSize(200, 100) gives getWidth() 200 and getHeight() 100.
         */
        public OverrideSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }

    /**
     * Only Builder.build() reaches this constructor. Each int resource id is boxed into its
     * Integer field, and diskCacheStrategy lands in diskCache. Primitives are copied, so later
     * Builder calls do not change a config that is already built.
     */
    private BBImageLoaderConfig(Builder builder) {
        placeHolderDrawable = builder.placeHolderDrawable;
        placeHolderResId = builder.placeHolderResId;
        errorResId = builder.errorResId;
        errorDrawable = builder.errorDrawable;
        crossFade = builder.crossFade;
        crossDuration = builder.crossDuration;
        size = builder.size;
        CropType = builder.CropType;
        asGif = builder.asGif;
        asBitmap = builder.asBitmap;
        asDrawable = builder.asDrawable;
        asSvg = builder.asSvg;
        asWebp = builder.asWebp;
        skipMemoryCache = builder.skipMemoryCache;
        diskCache = builder.diskCacheStrategy;
        thumbnail = builder.thumbnail;
        thumbnailUrl = builder.thumbnailUrl;
        priority = builder.priority;
        blur = builder.blur;
        cropCircle = builder.cropCircle;
        roundedCorners = builder.roundedCorners;
        roundingRadius = builder.roundingRadius;
        roundedDirection = builder.roundedDirection;
        roundedCornerRadius = builder.roundedCornerRadius;
        grayscale = builder.grayscale;
        rotate = builder.rotate;
        rotateDegree = builder.rotateDegree;
        tag = builder.tag;
    }

    /**
     * Defaults: no placeholder or error id (NONE), no cross-fade, CENTER_CROP, bitmap output,
     * DiskCache.ALL, HIGH priority and a rotate degree of 90. Every other field starts at zero,
     * false or null.
     */
    public static class Builder {
        private Drawable placeHolderDrawable;
        private int placeHolderResId = NONE;
        private int errorResId = NONE;
        private Drawable errorDrawable;
        private boolean crossFade = false;
        private int crossDuration;
        private OverrideSize size;
        private int CropType = CENTER_CROP;
        private boolean asGif = false;
        /**
         * Bitmap output is on by default and the other as* flags start false; nothing stops
         * several of them being true together.
         */
        private boolean asBitmap = true;
        private boolean asDrawable = false;
        private boolean asSvg = false;
        private boolean asWebp = false;
        private boolean skipMemoryCache;
        private DiskCache diskCacheStrategy = BBImageLoaderConfig.DiskCache.ALL;
        private String tag;
        private float thumbnail;
        private String thumbnailUrl;
        private LoadPriority priority = LoadPriority.HIGH;
        private boolean blur;
        private boolean cropCircle;
        private boolean roundedCorners;
        private int roundingRadius;
        private RoundedDirection roundedDirection;
        private boolean grayscale;
        private boolean rotate;
        private int rotateDegree = 90;
        private RoundedCornerRadius roundedCornerRadius;

        /**
         * Each call returns a new config, and the Builder can keep being changed and built again.
         */
        public BBImageLoaderConfig build() {
            return new BBImageLoaderConfig(this);
        }

        public Builder setPlaceHolderDrawable(Drawable placeHolderDrawable) {
            this.placeHolderDrawable = placeHolderDrawable;
            return this;
        }

        /**
         * The Integer argument is unboxed into an int field, so passing null throws
         * NullPointerException.
         */
        public Builder setPlaceHolderResId(Integer placeHolderResId) {
            this.placeHolderResId = placeHolderResId;
            return this;
        }

        /**
         * The same unboxing applies here: a null error id throws NullPointerException.
         */
        public Builder setErrorResId(Integer errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        public Builder setErrorDrawable(Drawable errorDrawable) {
            this.errorDrawable = errorDrawable;
            return this;
        }

        public Builder setCrossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }

        public Builder setCrossDuration(int crossDuration) {
            this.crossDuration = crossDuration;
            return this;
        }

        public Builder setSize(OverrideSize size) {
            this.size = size;
            return this;
        }

        /**
         * No check is made against CENTER_CROP, FIT_CENTER or NONE.
         */
        public Builder setCropType(int CropType) {
            this.CropType = CropType;
            return this;
        }

        public Builder setAsGif(boolean asGif) {
            this.asGif = asGif;
            return this;
        }

        public Builder setAsBitmap(boolean asBitmap) {
            this.asBitmap = asBitmap;
            return this;
        }

        public Builder setAsDrawable(boolean drawable) {
            this.asDrawable = drawable;
            return this;
        }

        public Builder setAsSvg(boolean asSvg) {
            this.asSvg = asSvg;
            return this;
        }

        public Builder setAsWebp(boolean asWebp) {
            this.asWebp = asWebp;
            return this;
        }

        public Builder setSkipMemoryCache(boolean skipMemoryCache) {
            this.skipMemoryCache = skipMemoryCache;
            return this;
        }

        /**
         * Null is accepted and copied into the config.
         */
        public Builder setDiskCacheStrategy(DiskCache diskCache) {
            this.diskCacheStrategy = diskCache;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Stores the multiplier as given, with no range check.
         */
        public Builder setThumbnail(float sizeMultiplier) {
            this.thumbnail = sizeMultiplier;
            return this;
        }

        public Builder setThumbnailUrl(String url) {
            this.thumbnailUrl = url;
            return this;
        }

        public Builder setPriority(LoadPriority priority) {
            this.priority = priority;
            return this;
        }

        public Builder setBlur(boolean blur) {
            this.blur = blur;
            return this;
        }

        public Builder setCropCircle(boolean cropCircle) {
            this.cropCircle = cropCircle;
            return this;
        }

        public Builder setRoundedCorners(boolean roundedCorners) {
            this.roundedCorners = roundedCorners;
            return this;
        }

        /**
         * Stored as given; a negative value is not rejected.
         */
        public Builder setRoundingRadius(int roundingRadius) {
            this.roundingRadius = roundingRadius;
            return this;
        }

        public Builder setRoundedDirection(RoundedDirection roundedDirection) {
            this.roundedDirection = roundedDirection;
            return this;
        }

        public Builder setGrayscale(boolean grayscale) {
            this.grayscale = grayscale;
            return this;
        }

        public Builder setRotate(boolean rotate) {
            this.rotate = rotate;
            return this;
        }

        /**
         * Any int is kept, including values beyond 360 or below 0.
         */
        public Builder setRotateDegree(int rotateDegree) {
            this.rotateDegree = rotateDegree;
            return this;
        }

        public Builder setRoundedCornerRadius(RoundedCornerRadius roundedCornerRadius) {
            this.roundedCornerRadius = roundedCornerRadius;
            return this;
        }
    }

    /**
     * 加载图片的优先级
     */
    public enum LoadPriority {
        /**
         * The ordinal runs from IMMEDIATE at 0 to LOW at 3, and the Builder's default HIGH has
         * ordinal 1.
         */
        IMMEDIATE, HIGH, NORMAL, LOW
    }

    /**
     * 磁盘文件缓存
     */
    public enum DiskCache {
        /**
         * The Builder's default is ALL, and parseBuilder copies whatever value the source config
         * holds.
         */
        NONE,
        SOURCE,
        RESULT,
        ALL
    }
}
