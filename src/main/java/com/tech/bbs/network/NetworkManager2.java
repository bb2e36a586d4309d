package com.tech.bbs.network;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

public class NetworkManager2 {
    private static final String DEFAULT_TAG = "default_tag_none";
    private static ConcurrentHashMap<String, BBNetworkImpl> instances = new ConcurrentHashMap<>();

    private NetworkManager2() {
    }

    public static NetworkConfig getInstance(String str) {
        return getNamedInstance(str);
    }

    public static NetworkConfig getInstanceWithBaseUrl(String str, String str2) {
        return getNamedInstanceWithBaseUrl(str, str2);
    }

    /**
     * Double-checked creation: the second get inside the class lock stops two threads from
     * building separate instances for one tag. The default tag wraps the shared singletons, and
     * other tags get their own clients. str2 matters only on first creation; later calls return
     * the existing instance whatever base URL is passed.
     */
    private static NetworkConfig getOrCreate(String str, String str2) {
        BBNetworkImpl bBNetworkImpl = instances.get(str);
        if (bBNetworkImpl == null) {
            synchronized (NetworkManager2.class) {
                bBNetworkImpl = instances.get(str);
                if (bBNetworkImpl == null) {
                    String str3 = "default_tag_none";
                    if (str3.equals(str)) {
                        bBNetworkImpl = new BBNetworkImpl();
                    } else if (str2 == null) {
                        bBNetworkImpl = new BBNetworkImpl(str);
                    } else {
                        bBNetworkImpl = new BBNetworkImpl(str, str2);
                    }
                    instances.put(str, bBNetworkImpl);
                }
            }
        }
        return bBNetworkImpl;

    }

    public static OkHttpClient getHttpClient() {
        return OkHttpClientManager.getInstance().build();
    }

    public static NetworkConfig getDefaultInstance() {
        return getOrCreate(DEFAULT_TAG, null);
    }

    /**
     * The default tag is refused here with null, so the shared instance is reachable only through
     * getDefaultInstance. A null tag throws, because ConcurrentHashMap rejects null keys.
     */
    public static NetworkConfig getNamedInstance(String str) {
        if (isDefaultTag(str)) {
            return null;
        }
        return getOrCreate(str, null);
    }

    public static NetworkConfig getNamedInstanceWithBaseUrl(String str, String str2) {
        if (isDefaultTag(str)) {
            return null;
        }
        return getOrCreate(str, str2);
    }

    private static boolean isDefaultTag(String str) {
        return "default_tag_none".equals(str);
    }

    /**
     * Later lookups build fresh instances. Instances already handed out keep working.
     */
    public static void clearInstances() {
        instances.clear();
    }

    private static void removeInstance(String str) {
        instances.remove(str);
    }
}
