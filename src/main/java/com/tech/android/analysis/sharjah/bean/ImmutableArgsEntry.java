/*
 * Holds up to twenty string arguments in fields Arg1 to Arg20, each with its own public getter and
 * setter. The slots are independent: a setter changes only its own field, and a getter returns
 * null for any slot never set. Despite the class name, any field can be rewritten at any time
 * through its setter.
 */
package com.tech.android.analysis.sharjah.bean;

public class ImmutableArgsEntry {
    /**
     * Field names start with a capital letter while setter parameters start lowercase, so the
     * setters assign without a this prefix and no shadowing occurs.
     */
    private String Arg1;
    private String Arg2;
    private String Arg3;
    private String Arg4;
    private String Arg5;
    private String Arg6;
    private String Arg7;
    private String Arg8;
    private String Arg9;
    private String Arg10;
    private String Arg11;
    private String Arg12;
    private String Arg13;
    private String Arg14;
    private String Arg15;
    private String Arg16;
    private String Arg17;
    private String Arg18;
    private String Arg19;
    /**
     * Arg20 is the last slot. There is no array, so a twenty-first value would need a new field
     * and accessor pair.
     */
    private String Arg20;

    /**
     * Accessors are ordered as text rather than by number, so getArg10 through getArg19 sit
     * between getArg1 and getArg2.
     */
    public String getArg1() {
        return Arg1;
    }

    public String getArg10() {
        return Arg10;
    }

    public String getArg11() {
        return Arg11;
    }

    public String getArg12() {
        return Arg12;
    }

    public String getArg13() {
        return Arg13;
    }

    public String getArg14() {
        return Arg14;
    }

    public String getArg15() {
        return Arg15;
    }

    public String getArg16() {
        return Arg16;
    }

    public String getArg17() {
        return Arg17;
    }

    public String getArg18() {
        return Arg18;
    }

    public String getArg19() {
        return Arg19;
    }

    public String getArg2() {
        return Arg2;
    }

    public String getArg20() {
        return Arg20;
    }

    public String getArg3() {
        return Arg3;
    }

    public String getArg4() {
        return Arg4;
    }

    public String getArg5() {
        return Arg5;
    }

    public String getArg6() {
        return Arg6;
    }

    public String getArg7() {
        return Arg7;
    }

    public String getArg8() {
        return Arg8;
    }

    public String getArg9() {
        return Arg9;
    }

    /**
     * Setters follow the same text ordering. Each assigns its argument directly and accepts null
     * or empty strings without checks.
     */
    public void setArg1(String arg1) {
        Arg1 = arg1;
    }

    public void setArg10(String arg10) {
        Arg10 = arg10;
    }

    public void setArg11(String arg11) {
        Arg11 = arg11;
    }

    public void setArg12(String arg12) {
        Arg12 = arg12;
    }

    public void setArg13(String arg13) {
        Arg13 = arg13;
    }

    public void setArg14(String arg14) {
        Arg14 = arg14;
    }

    public void setArg15(String arg15) {
        Arg15 = arg15;
    }

    public void setArg16(String arg16) {
        Arg16 = arg16;
    }

    public void setArg17(String arg17) {
        Arg17 = arg17;
    }

    public void setArg18(String arg18) {
        Arg18 = arg18;
    }

    public void setArg19(String arg19) {
        Arg19 = arg19;
    }

    public void setArg2(String arg2) {
        Arg2 = arg2;
    }

    /**
     * setArg20 sits between setArg2 and setArg3 because of the text ordering.
     */
    public void setArg20(String arg20) {
        Arg20 = arg20;
    }

    public void setArg3(String arg3) {
        Arg3 = arg3;
    }

    public void setArg4(String arg4) {
        Arg4 = arg4;
    }

    public void setArg5(String arg5) {
        Arg5 = arg5;
    }

    public void setArg6(String arg6) {
        Arg6 = arg6;
    }

    public void setArg7(String arg7) {
        Arg7 = arg7;
    }

    public void setArg8(String arg8) {
        Arg8 = arg8;
    }

    public void setArg9(String arg9) {
        Arg9 = arg9;
    }
}
