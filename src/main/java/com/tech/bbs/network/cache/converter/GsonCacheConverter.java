/*
 * Converts cache entries to and from JSON with Gson for CacheCore, which opens and closes the
 * streams.
 */
package com.tech.bbs.network.cache.converter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * Stores cached objects as UTF-8 JSON; a body that does not parse reads as a miss (null).
 */
public class GsonCacheConverter implements CacheConverter {

    private final Gson gson;

    public GsonCacheConverter() {
        this(new Gson());
    }

    public GsonCacheConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public <T> T load(InputStream source, Type type) throws IOException {
        // The reader is left open; the stream belongs to CacheCore's try-with-resources.
        Reader reader = new InputStreamReader(source, StandardCharsets.UTF_8);
        try {
            return gson.fromJson(reader, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    @Override
    public boolean writer(OutputStream sink, Object data) throws IOException {
        Writer writer = new OutputStreamWriter(sink, StandardCharsets.UTF_8);
        gson.toJson(data, writer);
        // OutputStreamWriter buffers encoded characters. Without this flush, the JSON could stay
        // in the writer when CacheCore closes its stream. The writer is not closed, which leaves
        // the sink to its owner.
        writer.flush();
        // Gson reports failures by throwing, so reaching this line means the write succeeded.
        return true;
    }
}
