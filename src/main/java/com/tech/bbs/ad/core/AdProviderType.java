/*
 * Lists the ad platforms with a numeric id and a display name, and offers lookups and fixed
 * subsets of them. Every lookup scans values() in declaration order; since no two constants share
 * an id, at most one can match. The subset methods build a fresh ArrayList on each call, so
 * callers may change the result without affecting later calls. Ids are not contiguous, from 2 up
 * to 10018, so they work as keys but not as array positions.
 */
package com.tech.bbs.ad.core;

import java.util.ArrayList;
import java.util.List;

public enum AdProviderType {
    BAIDU(2, "百度"),
    INMOBI(3, "Inmobi"),
    A4G(4, "A4G"),
    ADMOB(8, "Admob"),
    OPPO(11, "Oppo"),
    GDT(13, "广点通"),
    VIVO(14, "Vivo"),
    CSJ(15, "穿山甲"),
    VUNGLE(16, "Vungle"),
    UNITY(17, "UnityAds"),
    WANYU(21, "万裕"),
    XIAOMI(23, "小米"),
    TOPON(24, "Topon"),
    APPLOVIN(27, "Applovin"),
    KS(32, "快手"),
    HUAWEI(33,"华为"),
    UNION(35, "Union"),
    PDD(36, "拼多多"),
    JD(37, "京东"),
    UMENG(38, "友盟"),
    PDDAPI(39, "拼多多API"),
    BEIZI(40, "倍孜"),
    MANGGUO(41, "芒果"),
    TANX(42, "Tanx"),
    JDAPI(43, "京东API"),
    LRAD(45, "懒人广告"),
    ADGET360API(46, "360 API"),
    UCAPI(47, "阿里汇川 UC"),
    MEISHU(52, "MeiShu"), //美数

    UBIX(53, "Ubix"),
    HONOR(55, "Honor"),   //荣耀
    YOUTUI(56, "优推"),    //优推
    HWAGD(57, "华为AGD"),    //华为
    GROMORE(59, "GroMore"),    //GroMore

    MPG233(60, "233乐园"),    //233乐园
    CMEDIA(61, "CMedia"),    //CMedia

    IRONSOURCE(115, "IronSource"),    //IronSource
    MAX(128, "Max"),    //Max
    GOOGLE_AD_MANAGER(140, "GoogleAdManager"),
    REKLAMUP(142, "ReklamUp"),
    DTEXCHANGE(143, "DtExchange"),
    ONEMOB(144,"OneMob"),
    PREMIUMADS(145,"PremiumAds"),
    UNITYLEVELPLAY(146,"UnityLevelPlay"),
    TRADPLUS_API_ADX(147,"TradPlusAPIADX"),
    TOPON_API_ADX(148,"ToponAPIADX"),
    KIDOZ(151,"KIDOZ"),
    XiaoMi_Columbus(150, "XiaoMi_Columbus"),
    OPPO_OVERSEA(152, "oppoOversea"),
    WEMEDIA(888, "自媒体"),
    OWN(999, "直客"),
    MV_SUSPENSION_ENTRANCE(10018, "MV悬挂入口"), //MV悬挂入口

    ERROR_COLLECTION(9999, "错误收集");

    /**
     * Display name, often in Chinese, such as "穿山甲" for CSJ; this field is separate from the
     * constant's identifier that the built-in name() returns.
     */
    private String name;
    private int index;

    private AdProviderType(int index, String name){
        this.index = index;
        this.name = name;
    }

    /**
     * Linear search by id; getAdProvider(15) returns CSJ, while an unknown id such as 5 returns
     * null, so callers must check the result.
     */
    public static AdProviderType getAdProvider(int index) {
        for (AdProviderType type : AdProviderType.values()) {
            if (type.getIndex() == index) {
                return type;
            }

        }
        return null;
    }

    /**
     * Holds 48 of the 53 constants in a hand-picked order: APPLOVIN, PDD, PDDAPI, UCAPI and MAX
     * are not added. A new constant therefore appears here only if it is added explicitly.
     */
    public static List<AdProviderType> getAllAdProviderType() {
        List<AdProviderType> list = new ArrayList<AdProviderType>();

        //广告
        list.add(CSJ);
        list.add(GDT);
        list.add(BAIDU);
        list.add(KS);
        list.add(TOPON);
        list.add(HUAWEI);
        list.add(WANYU);
        list.add(UNION);
        list.add(OWN);
        list.add(WEMEDIA);
        list.add(OPPO);
        list.add(VIVO);
        list.add(JD);
        list.add(UMENG);
        list.add(UNITY);
        list.add(BEIZI);
        list.add(MANGGUO);
        list.add(TANX);
        list.add(JDAPI);
        list.add(LRAD);
        list.add(ADGET360API);
        list.add(ADMOB);
        list.add(VUNGLE);
        list.add(INMOBI);
        list.add(IRONSOURCE);
        list.add(A4G);
        list.add(GOOGLE_AD_MANAGER);
        list.add(REKLAMUP);
        list.add(DTEXCHANGE);
        list.add(ONEMOB);
        list.add(PREMIUMADS);
        list.add(UNITYLEVELPLAY);
        list.add(TRADPLUS_API_ADX);
        list.add(TOPON_API_ADX);
        list.add(MEISHU);
        list.add(XIAOMI);
        list.add(UBIX);
        list.add(HONOR);
        list.add(YOUTUI);
        list.add(HWAGD);
        list.add(GROMORE);
        list.add(MPG233);
        list.add(CMEDIA);
        list.add(ERROR_COLLECTION);
        list.add(KIDOZ);
        list.add(XiaoMi_Columbus);
        list.add(OPPO_OVERSEA);
        //MV悬挂入口
        list.add(MV_SUSPENSION_ENTRANCE);

        return list;
    }

    /**
     * Reads the display field rather than name(), so getName(13) gives "广点通", not "GDT"; an
     * unknown id gives null.
     */
    public static String getName(int index) {
        for (AdProviderType type : AdProviderType.values()) {
            if (type.getIndex() == index) {
                return type.name;
            }

        }
        return null;
    }

    /**
     * OWN, WEMEDIA and HUAWEI always come first. Foreign mode then adds ADMOB, UNITYLEVELPLAY and
     * KIDOZ, for six entries. Otherwise it adds GDT, CSJ, KS, MPG233 and CMEDIA, for eight.
     */
    public static List<AdProviderType> getValidAdProvider(boolean isForeign) {
        List<AdProviderType> list = new ArrayList<AdProviderType>();
        list.add(OWN);      //直客
        list.add(WEMEDIA);  //自媒体广告
        list.add(HUAWEI);   //华为

        if(isForeign) {
            list.add(ADMOB);    //ADMOB
            list.add(UNITYLEVELPLAY); //Unity
            list.add(KIDOZ);
        } else {
            list.add(GDT);      //广点通
            list.add(CSJ);      //穿山甲
            list.add(KS);       //快手
            list.add(MPG233);   //233乐园
            list.add(CMEDIA);   //CMedia
        }

        return list;
    }

    /**
     * 是否支持价格C2S模式的平台
     */
    public static boolean supportPriceC2SMode(AdProviderType adProviderType) {
        // The constant is the receiver of each equals call, so a null argument yields false rather
        // than an exception. Only these four platforms return true.
        boolean isC2ST = AdProviderType.INMOBI.equals(adProviderType) || AdProviderType.MANGGUO.equals(adProviderType)
                || AdProviderType.KIDOZ.equals(adProviderType) || AdProviderType.XiaoMi_Columbus.equals(adProviderType);

        return isC2ST;
    }

    public int getIndex(){
        return index;
    }

    public String getName(){
        return name;
    }
}
