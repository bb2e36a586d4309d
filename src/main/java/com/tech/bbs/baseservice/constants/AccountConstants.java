/*
 * Groups integer style codes; NORMAL and BLUE equal 1, while MEMBER, GOLDEN, HQY and HQY_MEMBER
 * all equal 2, so a style value cannot tell those four apart.
 */
package com.tech.bbs.baseservice.constants;

public class AccountConstants {
    /*******************************样式类型*********************************/
    public interface Style {
        /**
         * 普通版本：蓝色
         */
        int NORMAL = 1;
        int BLUE = NORMAL;
        /**
         * 会员版本：金色
         */
        int MEMBER = 2;
        int GOLDEN = MEMBER;
        /**
         * HQY版本：金色
         */
        int HQY = 2;
        /**
         * HQY版本：会员，金色
         */
        int HQY_MEMBER = 2;
    }
}
