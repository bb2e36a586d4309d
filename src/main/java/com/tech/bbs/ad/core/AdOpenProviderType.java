/*
 * Maps each click-target shopping platform to an index and a short lowercase key. Lookups in
 * either direction scan values() in order and return null when nothing matches, including a null
 * key.
 */
package com.tech.bbs.ad.core;

public enum AdOpenProviderType{
    JD(0, "jd"),   //京东
    TB(1, "tb"),   //淘宝
    TM(2, "tm"),   //天猫
    PDD(3, "pdd"); //拼多多

    private String name;
    private int index;

    private AdOpenProviderType(int index, String name){
        this.index = index;
        this.name = name;
    }

    public static AdOpenProviderType getAdOpenProviderType(String name){
        for (AdOpenProviderType type : AdOpenProviderType.values()) {
            if (type.getName() != null && type.getName().equals(name)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Returns the key field, not the constant's name(): getName(2) gives "tm", while getName(4)
     * gives null.
     */
    public static String getName(int index) {
        for (AdOpenProviderType type : AdOpenProviderType.values()) {
            if (type.getIndex() == index) {
                return type.name;
            }
        }
        return null;
    }

    public int getIndex(){
        return index;
    }

    public String getName(){
        return name;
    }
}
