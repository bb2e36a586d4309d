/*
 * Renders a string into a PNG image and packs it with its size into one byte array for Unity.
 * getTextureDataForText parses a JSON text style with Gson, asks UnityBitmap to draw the text,
 * then reads the shared bitmap field, encodes it and frames it with getFontDataResultBytes. The
 * singleton's bitmap field is the hand-off between the renderer and this class.
 */
package com.ralbetec.jalnoren.unity.lib;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class UnityNativeText {
    private static UnityNativeText instance;
    public Bitmap bitmap;

    public static synchronized UnityNativeText getInstance() {
        if (instance == null) {
            instance = new UnityNativeText();
        }
        return instance;
    }

    public class FontData {
        public byte[] data;
        public int height;
        public int width;

        public FontData(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Layout is a 4-byte width and a 4-byte height, both big-endian as ByteBuffer defaults, then
     * the payload; a 100x20 image with a 500-byte PNG gives 508 bytes.
     */
    public byte[] getFontDataResultBytes(FontData fontData) {
        ByteBuffer buffer = ByteBuffer.allocate(4 + 4 + fontData.data.length);
        buffer.putInt(fontData.width);
        buffer.putInt(fontData.height);
        buffer.put(fontData.data);
        return buffer.array();
    }

    public byte[] getTextureDataForText(String text, String textConfig) {
        Gson gson = new Gson();
        TextConfig config = gson.fromJson(textConfig, TextConfig.class);
        boolean ret = UnityBitmap.createTextBitmapShadowStroke(text.getBytes(), config.fontName, config.fontSize, 255, 255, 255, 255, config.strokeWidth, config.width, config.height, 2f, false, 0f, 0f, 0f, 0f, false, 255, 255, 255, 255, 1f, config.bold, config.lineSpacing);

        // If rendering fails, the result carries the configured size and an empty payload, so the
        // caller gets exactly 8 bytes.
        FontData fontData = new FontData(new byte[0], config.width, config.height);
        if (!ret) {
            return getFontDataResultBytes(fontData);
        }
        //bitmap to bytes
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Relies on the bitmap field holding the rendered text once rendering reports success; the
        // reported size comes from that bitmap, not the config, and the bitmap is recycled, so it
        // cannot be read again.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] fontImage = baos.toByteArray();
        fontData.data = fontImage;
        fontData.height = bitmap.getHeight();
        fontData.width = bitmap.getWidth();
        bitmap.recycle();
        return getFontDataResultBytes(fontData);
    }


    int strToHextColor(String color, String defaultColor) {
        // Only seven-character "#RRGGBB" strings such as "#FF8800" are parsed; any other length or
        // prefix falls back to the default.
        if ((color.length() != 7 || !color.startsWith("#"))) {
            return Color.parseColor(defaultColor);
        }

        return Color.parseColor(color);
    }

    public class TextConfig {
        /**
         * Fields are filled by name from the JSON style string.
         */
        public String fontName;

        public int fontSize;

        public int width;

        public int height;

        public String language;

        public int lineCount;

        public int lineSpacing;

        public int strokeWidth;

        public boolean italic;

        public boolean bold;
    }

}
