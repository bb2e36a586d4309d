package com.tech.bbs.verify.base.data.bean;

/**
 * Raw sound resource ids, all 0 until the host assigns them.
 */
public class VerifySoundConfigBean {
    public int rawNoWeRe = 0;
        //无网络语音提示
    public int rawNoWifi = 0;
    public int rawNoWifiMv = 0;
    public int speShowVoice = 0;

    public int rawRight = 0;    //验证答对 音效
    public int rawWrong = 0;    //验证答错 音效

    public int rawRefresh = 0;  //验证中点击刷新后 会有的音效
}
