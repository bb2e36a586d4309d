/*
 * Helpers for quietly closing I/O resources and for copying streams. The close overloads accept
 * null and return false only when close threw, logging the exception rather than passing it on;
 * copy and copyLarge read to the end of the input and close neither stream.
 */
package com.tech.bbs.download.util;

import android.content.res.AssetFileDescriptor;
import android.database.Cursor;

import com.tech.bbs.base.proxy.LogUtil;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownloadIOUtil {

    public static boolean close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                LogUtil.e(e);
                return false;
            }
        }
        return true;
    }

    /**
     * Catches any Exception, not only IOException, because Cursor.close declares no checked
     * exception.
     */
    public static boolean close(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                LogUtil.e(e);
                return false;
            }
        }
        return true;
    }

    public static boolean close(AssetFileDescriptor closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                LogUtil.e(e);
                return false;
            }
        }
        return true;
    }

    public static long copyLarge(InputStream inputStream, OutputStream output) throws IOException {
        // The buffer is 32 KiB: 8 * 1024 * 4 = 32768 bytes.
        byte[] buffer = new byte[8 * 1024 * 4];
        int n;
        long count = 0;
        // read returns -1 only at end of stream; a read of zero bytes adds nothing and the loop
        // goes on.
        while (-1 != (n = inputStream.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    public static int copy(InputStream inputStream, OutputStream output) throws IOException {
        long count = copyLarge(inputStream, output);
        // A count above Integer.MAX_VALUE cannot fit in an int, so -1 is returned; by then the
        // data has been copied in full, so a 3 GB stream is written completely and still reports
        // -1.
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }
}
