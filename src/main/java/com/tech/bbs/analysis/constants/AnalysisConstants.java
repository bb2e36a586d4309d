/*
 * Groups fixed analytics codes and keys as nested constant interfaces: numeric status, level and
 * flag codes, short string extra keys, and string-valued mode, report, channel and switch codes
 * plus vendor names. Several string groups reuse the same values, such as "2" and "3" in both
 * ModeCodes and ChannelCodes, so what a value means depends on which group it is read against.
 */
package com.tech.bbs.analysis.constants;

/**
 * analysis tool
 */
public class AnalysisConstants {
    /**
     * Holds -1; it is not final, so every reader sees whatever value was last assigned to it.
     */
    public static int UNSET = -1;
    public interface StatusCodes {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
        int CODE_8 = 8;
        int CODE_9 = 9;
        int CODE_10 = 10;
        int CODE_11 = 11;
        int CODE_12 = 12;
    }

    public interface LevelCodes {
        int LEVEL_1 = 1;
        int LEVEL_2 = 2;
        int LEVEL_3 = 3;
    }

    public interface FlagCodes {
        int FLAG_1 = 1;
        int FLAG_2 = 2;
    }

    public interface ExtraKeys {
        String KEY_TEN = "ten";
        String KEY_TAG = "tag";
        String KEY_UCT = "uct";
        String KEY_TCS = "tcs";

        String KEY_UCO = "uco";
        /**
         * Holds the same "uct" as KEY_UCT, so the two keys are interchangeable.
         */
        String KEY_UCT_ALIAS = "uct";
        String KEY_RET = "ret";
        String KEY_EUT = "eut";
        String KEY_ERT = "ert";
        String KEY_NST = "nst";
        String KEY_NET = "net";
        String KEY_CLS = "cls";
        String KEY_POW = "pow";
        String KEY_PHO = "pho";
        String KEY_SEX = "sex";
        String KEY_BYM = "bym";
        String KEY_BNA = "bna";
        String KEY_YEA = "yea";
        String KEY_MON = "mon";
        String KEY_BAG = "bag";
        String KEY_BSX = "bsx";
        String KEY_PAY = "pay";
        String KEY_PAP = "pap";
        String KEY_PAT = "pat";
    }

    public interface ParentKeys {
        String PARENT_KEY = "parent";
    }


    public interface ModeCodes {
        String MODE_2 = "2";
        String MODE_3 = "3";
        String MODE_10 = "10";
    }

    public interface ReportCodes {
        String REPORT_11 = "11";
        String REPORT_12 = "12";
        String REPORT_50 = "50";
        String REPORT_60 = "60";

    }

    public interface ChannelCodes {
        String CHANNEL_1 = "1";
        String CHANNEL_2 = "2";
        String CHANNEL_3 = "3";
        String CHANNEL_6 = "6";
    }

    public interface SwitchValues {
        /**
         * On is the string "10", not "1", so compare with equals on these constants; a check
         * against "1" would never match.
         */
        String SWITCH_ON = "10";
        String SWITCH_OFF = "0";
    }

    public interface VendorNames {
        String HUAWEI = "huawei";
        String HONOR = "honor";
    }

}
