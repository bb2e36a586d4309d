/*
 * One-method callback that hands a revenue amount, as a double, to its implementer.
 */
package com.tech.bbs.ad.unitylevelplay.ifs;

public interface IShowRevenue {
    //外部收益上报
    void callback(double adRevenue);
}
