/*
 * Holds a validated product ID together with a network configuration, and can hand out a
 * ProductInfo that carries only that ID. Both factory methods throw IllegalArgumentException for a
 * null or empty product ID. The two-argument form also rejects a null network, while the
 * one-argument form fills in NetworkManager2's default instance.
 */
package com.tech.android.config.library.bean.param;

import android.text.TextUtils;

import com.tech.bbs.network.NetworkConfig;
import com.tech.bbs.network.NetworkManager2;

public class NestedProductParam {
    private String productID;
    private NetworkConfig network;

    /**
     * Fails fast when either argument is missing, so every instance built here has a non-empty ID
     * and a non-null network.
     */
    public static NestedProductParam build(NetworkConfig network, String productID) {
        if (network == null || TextUtils.isEmpty(productID)) {
            throw new IllegalArgumentException("productID/network实例 can't be null or empty ");
        }
        NestedProductParam param = new NestedProductParam();
        param.productID = productID;
        param.network = network;
        return param;
    }

    public static NestedProductParam build(String productID) {
        if (TextUtils.isEmpty(productID)) {
            throw new IllegalArgumentException("productIDcan't be null or empty ");
        }
        NestedProductParam param = new NestedProductParam();
        param.productID = productID;
        // The network comes from NetworkManager2.getDefaultInstance rather than from the caller.
        param.network = NetworkManager2.getDefaultInstance();
        return param;
    }

    /**
     * Each call returns a new ProductInfo with only productID copied, so setting an ID on it later
     * leaves this param unchanged.
     */
    public ProductInfo createEnginePackageInfo(){
        ProductInfo info = new ProductInfo();
        info.productID = productID;
        return info;
    }

    public NetworkConfig getNetwork() {
        return network;
    }

    public String getProductID() {
        return productID;
    }

    public class ProductInfo{
        private String productID;

        public String getProductID() {
            return productID;
        }

        public void setProductID(String productID) {
            this.productID = productID;
        }
    }
}
