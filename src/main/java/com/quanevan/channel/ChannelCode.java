/*
 * Channel code constants. ChannelHelper tests App.channelCode against them by prefix, so A023 also
 * matches A023_SDK and A023_PRE.
 */
package com.quanevan.channel;

public interface ChannelCode {
    String channelA001 = "A001";
    String channelA002 = "A002";
    String channelA003 = "A003";
    String channelA004 = "A004";
    String channelA005 = "A005";
    String channelA006 = "A006";
    String channelA016 = "A016";
    String channelC022 = "C022";
    String channelA017 = "A017";
    String channelA022 = "A022";
    String channelA023 = "A023";
    String channelA023Sdk = "A023_SDK";
    String channelA023Pre = "A023_PRE";
}
