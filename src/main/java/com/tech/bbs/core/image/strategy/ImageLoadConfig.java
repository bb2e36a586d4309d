/*
 * Holds immutable options for one image load, built through the nested Builder: placeholder and
 * error resource ids, one of three crop constants, and flags to decode as GIF or as bitmap.
 */
package com.tech.bbs.core.image.strategy;

/**
 * Options of one image load: placeholder and error images, crop and decode type.
 */
public class ImageLoadConfig {
    public static final int CROP_NONE = -1;
    public static final int CROP_CENTER = 0;
    public static final int CROP_FIT_CENTER = 1;

    /**
     * Boxed Integer, so an unset id stays null and is not confused with resource id 0.
     */
    private final Integer placeHolderResId;
    private final Integer errorResId;
    private final int cropType;
    private final boolean asGif;
    private final boolean asBitmap;

    /**
     * Copies each builder field, so changing the builder afterwards leaves this config unchanged.
     */
    private ImageLoadConfig(Builder builder) {
        placeHolderResId = builder.placeHolderResId;
        errorResId = builder.errorResId;
        cropType = builder.cropType;
        asGif = builder.asGif;
        asBitmap = builder.asBitmap;
    }

    /** Null when not set. */
    public Integer getPlaceHolderResId() {
        return placeHolderResId;
    }

    /** Null when not set. */
    public Integer getErrorResId() {
        return errorResId;
    }

    public int getCropType() {
        return cropType;
    }

    public boolean isAsGif() {
        return asGif;
    }

    public boolean isAsBitmap() {
        return asBitmap;
    }

    public static class Builder {
        private Integer placeHolderResId;
        private Integer errorResId;
        /**
         * CROP_NONE is the default when setCropType is never called.
         */
        private int cropType = CROP_NONE;
        private boolean asGif;
        private boolean asBitmap;

        public Builder setPlaceHolderResId(int resId) {
            placeHolderResId = resId;
            return this;
        }

        public Builder setErrorResId(int resId) {
            errorResId = resId;
            return this;
        }

        public Builder setCropType(int cropType) {
            this.cropType = cropType;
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

        /**
         * No checks run here: asGif and asBitmap may both be true, cropType may be any int, and
         * each call returns a new config.
         */
        public ImageLoadConfig build() {
            return new ImageLoadConfig(this);
        }
    }
}
