/*
 * Holds a set of tagged materials: a record count, a flag for whether more data follows, and a
 * list of Material entries, each of which may carry a MaterialImage in its extra field. The
 * classes only store and return values, and @Keep stops code shrinking from stripping or renaming
 * them.
 */
package com.jalnoren.plugin.videool.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ZTVideoTagBean {

    /**
     * This count is stored separately and is not derived from the size of materialsData.
     */
    private int recordCount;
    /**
     * As with the other bean, the isNext and setNext accessors name a JavaBeans property called
     * next.
     */
    private boolean isNext;
    /**
     * This stays null until set, and the getter returns the stored list itself rather than a copy.
     */
    private List<Material> materialsData;

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public boolean isNext() {
        return isNext;
    }

    public void setNext(boolean next) {
        isNext = next;
    }

    public List<Material> getMaterialsData() {
        return materialsData;
    }

    public void setMaterialsData(List<Material> materialsData) {
        this.materialsData = materialsData;
    }

    /**
     * Material is a non-static inner class, so it needs an enclosing ZTVideoTagBean instance to be
     * created in Java.
     */
    public class Material {
        private String name;

        private String description;

        private int type;

        /**
         * The sort value is only stored; nothing here orders materialsData by it.
         */
        private int sort;

        private String source;

        private String tag;

        private String cover;

        /**
         * This stays null until setExtra is called, so callers must check it before reading url or
         * coverUrl.
         */
        private MaterialImage extra;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public MaterialImage getExtra() {
            return extra;
        }

        public void setExtra(MaterialImage extra) {
            this.extra = extra;
        }
    }

    /**
     * MaterialImage is also an inner class of ZTVideoTagBean, not of Material, so its enclosing
     * instance is the outer bean.
     */
    public class MaterialImage {
        private String url;
        private String coverUrl;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }
    }

}
