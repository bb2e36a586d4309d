/*
 * Holds fixed constants for the Sharjah statistics module: display-text event and page names,
 * SQLite table names with their CREATE statements, database and config names, storage keys, header
 * strings, timing intervals and sentinel values. Nothing here runs logic. Each value is set when
 * the class loads, and the table statements are built by joining the table-name constants to
 * column lists.
 */
package com.tech.android.analysis.sharjah;

public class SharjahConstants {

    /**
     * Event names are literal Chinese text rather than codes, so any stored or compared value must
     * match these exact characters.
     */
    public static final String EVENT_VIDEO_ALBUM_CLICK = "视频专辑点击";
    public static final String EVENT_AUDIO_PLAY = "音频播放";
    public static final String EVENT_AUDIO_PLAY_FAILED = "音频播放失败";
    public static final String EVENT_AUDIO_DOWNLOAD = "音频下载";
    public static final String EVENT_AUDIO_ALBUM_CLICK = "音频专辑点击";
    public static final String EVENT_OPEN_MINI_PROGRAM = "打开小程序";
    public static final String EVENT_COURSE_DETAIL = "课程详细";
    public static final String EVENT_COURSE_LIST = "课程列表";
    public static final String EVENT_COURSE_CHECK_IN = "课程打卡";
    public static final String EVENT_COURSE_STEP = "课程步骤";
    public static final String EVENT_PICTURE_BOOK_PLAY = "绘本播放";
    public static final String EVENT_LEARN_WORDS_BY_SONG = "听歌学单词";
    public static final String EVENT_WORD_CARD_STUDY = "单词卡学习";
    public static final String EVENT_COURSE_PACKAGE_CLICK = "课程包点击";

    /**
     * The CREATE statements below reuse these table names, so renaming a constant renames the
     * table that its statement creates.
     */
    public static final String PAGE_INFOS_TABLE = "page_infos";
    public static final String USER_BEHAVIOR_TABLE = "user_behavior";
    public static final String USER_USAGE_TABLE = "user_usage";
    public static final String USER_VIDEO_TABLE = "user_video";
    public static final String USER_AUDIO_TABLE = "user_audio";
    public static final String USER_DISTANCE_TABLE = "user_distance";


    /**
     * IF NOT EXISTS makes the statement do nothing when the table already exists, so an existing
     * table keeps its old columns. The NOT NULL UNIQUE checkCode means SQLite rejects a row
     * without a code, or a second row with the same code, unless the insert picks another conflict
     * strategy.
     */
    public static String USER_BEHAVIOR_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + USER_BEHAVIOR_TABLE
            + "(sessionId VARCHAR,createDate INTEGER,data VARCHAR(1000),checkCode VARCHAR NOT NULL UNIQUE)";

    /**
     * Each CREATE string is built once from its table-name constant plus a column list. Column
     * names such as CreateDay must match the names used by code that reads or writes these tables.
     */
    public static String USER_USAGE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
            + USER_USAGE_TABLE
            + "(CreateDay INTEGER,UsageTime INTEGER,StartupCount VARCHAR)";

    public static String USER_VIDEO_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
            + USER_VIDEO_TABLE
            + "(PlayType INTEGER,CreateDay INTEGER,AlbumID INTEGER,AlbumName VARCHAR,SubTitle VARCHAR,Img VARCHAR,PlayTime INTEGER,PlayCount INTEGER)";

    public static String USER_AUDIO_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
            + USER_AUDIO_TABLE
            + "(CreateDay INTEGER,AlbumID INTEGER,AlbumName VARCHAR,SubTitle VARCHAR,Img VARCHAR,PlayTime INTEGER,PlayCount INTEGER)";

    public static String USER_DISTANCE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
            + USER_DISTANCE_TABLE
            + "(CreateDay INTEGER,DisReCheckCount INTEGER,DisReMaskCount INTEGER)";

    public static final String API_BASE_URL = "https://stats-api.example/";

    /**
     * DB_NAME and DB_FILE_NAME differ only by a db_ prefix, so using one in place of the other
     * points at a different name.
     */
    public static final String DB_NAME = "sharjah.db";
    public static final String DB_FILE_NAME = "db_sharjah.db";
    public static final String CONFIG_NAME = "sharjah_config";


    /**
     * Nine sequential lowercase string codes, z010 through z018.
     */
    public static final String CODE_Z010 = "z010";
    public static final String CODE_Z011 = "z011";
    public static final String CODE_Z012 = "z012";
    public static final String CODE_Z013 = "z013";
    public static final String CODE_Z014 = "z014";
    public static final String CODE_Z015 = "z015";
    public static final String CODE_Z016 = "z016";
    public static final String CODE_Z017 = "z017";
    public static final String CODE_Z018 = "z018";

    /**
     * Both intervals are in milliseconds: 3000 is 3 seconds, and 1800000 is 30 minutes (30 × 60 ×
     * 1000).
     */
    public static final long INTERVAL_MS_SHORT = 3000L;
    public static final long INTERVAL_MS_LONG = 1800000L;

    public static final int DB_VERSION = 6;
    public static final int VALUE_ONE = 1;
    public static final String PAGE_RECORD = "页面记录";
    public static final String PAGE_EXIT = "页面跳出";
    public static final String SYSTEM_DESKTOP = "系统桌面";

    public static final String EMPTY_UUID = "00000000-0000-0000-0000-000000000000";

    public static final String ACTION_WRITE_DATA_TO_DB = "write_data_to_db_action";
    /**
     * There are two different sentinels: INVALID_VALUE is -1 and INVALID_CODE is -999. A check
     * against one does not catch the other.
     */
    public static final int INVALID_VALUE = -1;
    public static final String ACTION_UPLOAD_USER_ACTIVE_DATA = "upload_user_active_data";

    public static final int INVALID_CODE = -999;

    /**
     * All storage keys share the spf_key_ prefix. Changing a key string leaves any value saved
     * under the old key unreachable by the new one.
     */
    public static final String SP_KEY_APPKEY = "spf_key_appkey";
    /**
     * Each header string holds the name and the value joined by a colon with no space, as one
     * string rather than two parts.
     */
    public static final String GZIP_CONTENT_ENCODING_HEADER = "Content-Encoding:gzip";
    public static final String SP_KEY_UMENG_KEY = "spf_key_umeng_key";
    public static final String GZIP_BASE64_HEADER = "X-Gzip-Base64:true";
    public static final String SP_KEY_CHANNEL = "spf_key_channel";
    public static final String SP_KEY_APP_VERSION_CODE = "spf_key_app_version_code";
    public static final String SP_KEY_COFIG_INFO = "spf_key_cofig_info";
    public static final String SP_KEY_PAGE_REPORT_VERSION = "spf_key_page_report_version";
    public static final String SP_KEY_PAGE_REPORT_DATA = "spf_key_page_report_data";
    public static final String SP_KEY_MAIN_PROCESS_ID = "spf_key_main_process_id";
    public static final String SP_KEY_MAIN_PROCESS_ID_FOR_SERVER_TIME = "spf_key_main_process_id_for_server_time";

    /**
     * More event names in literal Chinese text, of the same kind as those at the top of the class.
     */
    public static final String EVENT_SEARCH = "搜索";
    public static final String EVENT_VIDEO_PLAY = "视频播放";
    public static final String EVENT_VIDEO_PLAY_FAILED = "视频播放失败";
    public static final String EVENT_VIDEO_LISTEN = "视频听声音";
    public static final String EVENT_VIDEO_DOWNLOAD = "视频下载";


}
