/*
 * Holds one page of album media results: paging counters, a flag for whether more data follows,
 * and a list of AlbumMedia entries, each describing one media file by names, path, URI, thumbnail,
 * size, dimensions, duration, creation time and type. Both classes only store and return values
 * through setters and getters, so nothing checks that pageIndex, pageCount, recordCount and the
 * list length agree. The @Keep annotation stops code shrinking from removing or renaming these
 * classes.
 */
package com.jalnoren.plugin.videool.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AlbumVideoItemBean {

    /**
     * No range is enforced on any paging counter; zero or negative values are stored exactly as
     * given.
     */
    private int pageSize;

    private int pageIndex;

    private int pageCount;

    private int recordCount;

    /**
     * The accessors are isNext and setNext, which under JavaBeans naming describe a property
     * called next rather than isNext.
     */
    private boolean isNext;

    /**
     * This stays null until setAlbumMediaData is called, and the getter returns this same list
     * object, so changes made through it alter the bean.
     */
    private List<AlbumMedia> albumMediaData;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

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

    public List<AlbumMedia> getAlbumMediaData() {
        return albumMediaData;
    }

    public void setAlbumMediaData(List<AlbumMedia> albumMediaData) {
        this.albumMediaData = albumMediaData;
    }

    /**
     * This is a non-static inner class, so plain Java code can only create an AlbumMedia through
     * an enclosing AlbumVideoItemBean, as in outer.new AlbumMedia().
     */
    public class AlbumMedia {
        private String fileName;
        private String mediaName;
        private String thumbnailUrl;
        /**
         * Numeric fields start at zero and string fields at null, so a zero duration, width,
         * height or fileSize cannot be told apart from a value that was never set.
         */
        private float duration;
        private int width;
        private long createTime;
        private int mediaType;
        private String path;
        private String uri;
        private int height;
        private long fileSize;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getMediaName() {
            return mediaName;
        }

        public void setMediaName(String mediaName) {
            this.mediaName = mediaName;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        public float getDuration() {
            return duration;
        }

        public void setDuration(float duration) {
            this.duration = duration;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getMediaType() {
            return mediaType;
        }

        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        /**
         * The constructor adds nothing to the default field values.
         */
        public AlbumMedia() {
        }
    }
}
