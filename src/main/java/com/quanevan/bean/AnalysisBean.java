/*
 * Holds an API tag, three loose strings, a status and a string map; clone() makes a shallow copy
 * that shares the same map.
 */
package com.quanevan.bean;

import java.util.Map;

public class AnalysisBean implements Cloneable {
    public String apiTag;
    public String str1;
    public String str2;
    public String str3;
    public String status;
    public Map<String,String> map;

    @Override
    public AnalysisBean clone() throws CloneNotSupportedException {
        return (AnalysisBean) super.clone();
    }
}
