package com.tech.bbs.network.cache.converter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

/**
 * Turns cached objects into stored bytes and back.
 */
public interface CacheConverter {

    <T> T load(InputStream source, Type type) throws IOException;

    boolean writer(OutputStream sink, Object data) throws IOException;
}
