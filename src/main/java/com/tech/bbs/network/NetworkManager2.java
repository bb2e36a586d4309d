package com.tech.bbs.network;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

public class NetworkManager2 {
    private static final String DEFAULT_TAG = "default_tag_none";
    private static ConcurrentHashMap<String, BBNetworkImpl> instances = new ConcurrentHashMap<>();

    private NetworkManager2() {
    }

    public static NetworkConfig getInstance(String tag) {
        return getNamedInstance(tag);
    }

    public static NetworkConfig getInstanceWithBaseUrl(String tag, String baseUrl) {
        return getNamedInstanceWithBaseUrl(tag, baseUrl);
    }

    /**
     * Double-checked creation: the second get inside the class lock stops two threads from
     * building separate instances for one tag. The default tag wraps the shared singletons, and
     * other tags get their own clients. baseUrl matters only on first creation; later calls return
     * the existing instance whatever base URL is passed.
     */
    private static NetworkConfig getOrCreate(String tag, String baseUrl) {
        BBNetworkImpl bBNetworkImpl = instances.get(tag);
        if (bBNetworkImpl == null) {
            synchronized (NetworkManager2.class) {
                bBNetworkImpl = instances.get(tag);
                if (bBNetworkImpl == null) {
                    if (DEFAULT_TAG.equals(tag)) {
                        bBNetworkImpl = new BBNetworkImpl();
                    } else if (baseUrl == null) {
                        bBNetworkImpl = new BBNetworkImpl(tag);
                    } else {
                        bBNetworkImpl = new BBNetworkImpl(tag, baseUrl);
                    }
                    instances.put(tag, bBNetworkImpl);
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
    public static NetworkConfig getNamedInstance(String tag) {
        if (isDefaultTag(tag)) {
            return null;
        }
        return getOrCreate(tag, null);
    }

    public static NetworkConfig getNamedInstanceWithBaseUrl(String tag, String baseUrl) {
        if (isDefaultTag(tag)) {
            return null;
        }
        return getOrCreate(tag, baseUrl);
    }

    private static boolean isDefaultTag(String tag) {
        return DEFAULT_TAG.equals(tag);
    }

    /**
     * Later lookups build fresh instances. Instances already handed out keep working.
     */
    public static void clearInstances() {
        instances.clear();
    }

    private static void removeInstance(String tag) {
        instances.remove(tag);
    }
}
