package com.tech.android.analysis.sharjah.bean;

import java.util.UUID;

/**
 * One user behaviour record as stored in the user_behavior table and sent to the Sharjah server.
 * An empty event code marks a page record (its dwell time is in Read.PageSecond).
 */
public class UserBehaviorEntry implements Cloneable {
    /** Unique id of the record; the table's checkCode column. */
    private String CheckCode = UUID.randomUUID().toString();
    private String SessionID;
    private String EventCode;
    /** Event type the record was written with (page jump, data check, immediate ...). */
    private String EventType;
    private String PageName;
    private int Platform;
    private long CreateDate;
    private PagePathDataEntry FromPage;
    private PagePathDataEntry ToPage;
    private EventArgsEntry Args;
    private ReadEntry Read = new ReadEntry();

    /**
     * Reading / playing figures of a record.
     */
    public static class ReadEntry implements Cloneable {
        private int PageSecond;
        private long SpentSeconds;
        private EventArgsEntry Media;

        public int getPageSecond() {
            return PageSecond;
        }

        public void setPageSecond(int pageSecond) {
            PageSecond = pageSecond;
        }

        public long getSpentSeconds() {
            return SpentSeconds;
        }

        public void setSpentSeconds(long spentSeconds) {
            SpentSeconds = spentSeconds;
        }

        public EventArgsEntry getMedia() {
            return Media;
        }

        public void setMedia(EventArgsEntry media) {
            Media = media;
        }

        @Override
        protected ReadEntry clone() throws CloneNotSupportedException {
            return (ReadEntry) super.clone();
        }
    }

    public String getCheckCode() {
        return CheckCode;
    }

    public void setCheckCode(String checkCode) {
        CheckCode = checkCode;
    }

    public String getSessionID() {
        return SessionID;
    }

    public void setSessionID(String sessionID) {
        SessionID = sessionID;
    }

    public String getEventCode() {
        return EventCode;
    }

    public void setEventCode(String eventCode) {
        EventCode = eventCode;
    }

    public String getEventType() {
        return EventType;
    }

    public void setEventType(String eventType) {
        EventType = eventType;
    }

    public String getPageName() {
        return PageName;
    }

    public void setPageName(String pageName) {
        PageName = pageName;
    }

    public int getPlatform() {
        return Platform;
    }

    public void setPlatform(int platform) {
        Platform = platform;
    }

    public long getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(long createDate) {
        CreateDate = createDate;
    }

    public PagePathDataEntry getFromPage() {
        return FromPage;
    }

    public void setFromPage(PagePathDataEntry fromPage) {
        FromPage = fromPage;
    }

    public PagePathDataEntry getToPage() {
        return ToPage;
    }

    public void setToPage(PagePathDataEntry toPage) {
        ToPage = toPage;
    }

    public EventArgsEntry getArgs() {
        return Args;
    }

    public void setArgs(EventArgsEntry args) {
        Args = args;
    }

    public ReadEntry getRead() {
        return Read;
    }

    public void setRead(ReadEntry read) {
        Read = read;
    }

    /**
     * Copies the record with its own Read block, so dwell times set on the copy stay on the copy.
     */
    @Override
    public Object clone() {
        try {
            UserBehaviorEntry copy = (UserBehaviorEntry) super.clone();
            if (Read != null) {
                copy.Read = Read.clone();
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
