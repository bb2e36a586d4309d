/*
 * Holds five fixed identifier strings that the rate module uses as keys.
 */
package com.quanevan.plugin.rate.common;

// 评分模块使用的标识
public class RateKeys {
    public static final String keyFirst = "4b618b58-abe0-4679-b09d-738ab6d3877e";
    public static final String keySecond = "3e574c88-76ff-4995-a8b0-e61613edf658";
    public static final String keyThird = "015b19c6-cc7b-42f1-922d-1bab518afcc1";
    public static final String keyFourth = "fcd7aead-e724-49fa-b1ba-78e3bcca1557";
    public static final String keyFifth = "fa43ffa0-fd78-4110-96a1-1326760dd7f8";
}
