/*
 * JSON contract: parse strings by Class or generic Type; serialize objects plainly or formatted.
 */
package com.tech.bbs.base.modules;

import java.lang.reflect.Type;

public interface JsonModule {
    <T> T fromJson(String json, Class<T> cls);

    <T> T fromJson(String json, Type type);

    String toJson(Object obj);

    String toJsonFormat(Object obj);
}
