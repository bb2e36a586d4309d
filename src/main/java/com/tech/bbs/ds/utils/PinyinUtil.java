/*
 * Turns a string into lowercase pinyin, one char at a time. Whitespace is dropped, chars below 128
 * are kept unchanged, and each other character is replaced by its first pinyin reading, so a mixed
 * name like "A中" becomes "Azhong1".
 */
package com.tech.bbs.ds.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

public class PinyinUtil {
    // 输出拼音全拼
    public static String toPinyinString(String chinese) {
        HanyuPinyinOutputFormat pinyinFormat = new HanyuPinyinOutputFormat();
        pinyinFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        // Writes ü as the Unicode character itself rather than as v or u:, and tone numbers stay
        // in the default format, e.g. 中文 gives zhong1wen2.
        pinyinFormat.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
        StringBuilder pinyinStringBuilder = new StringBuilder();
        char[] chineseChars = chinese.toCharArray();
        for (int i = 0; i < chineseChars.length; i++) {
            if(Character.isWhitespace(chineseChars[i])) continue;
            // As a char is never negative, only the upper bound decides this: any code below 128
            // is appended as is.
            if (chineseChars[i] >= -127 && chineseChars[i] < 128) { // 非中文
                pinyinStringBuilder.append(chineseChars[i]);
                continue;
            }
            String pinyin = "";
            try {
                // Only the first reading is used for a character that has several. pinyin4j
                // returns null for a char it has no reading for, so indexing throws and the catch
                // appends the empty string, which drops the character.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(chineseChars[i], pinyinFormat)[0];
                pinyinStringBuilder.append(pinyin);
            } catch (Throwable e) {
                e.printStackTrace();
                pinyinStringBuilder.append(pinyin);
            }
        }
        return pinyinStringBuilder.toString();
    }
}
