/*
 * Supplies the secret key, product id, getXXteaKey key and encryption type for requests, and
 * returns a request with its headers applied; DYNAMIC_HEADER_KEY is the prefix Constants2 uses to
 * name a header class.
 */
package com.tech.bbs.network;

import java.io.IOException;

import com.tech.bbs.network.encrypt.EncryptType;

import okhttp3.Request;

public interface HeaderProvider {

    String DYNAMIC_HEADER_KEY = "dynamic-header";

    String getSecretKey();

    String getProductID();

    String getXXteaKey();

    EncryptType getEncryptType();

    Request getHeaderStr(Request request) throws IOException;
}
