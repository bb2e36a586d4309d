/*
 * Estimates the server's current wall-clock time from an HTTP Date header, anchored to the
 * device's elapsedRealtime clock so later changes to the device clock do not shift it. State is
 * static and shared by every caller.
 */
package com.tech.bbs.bbnetwork.manager;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.TimeZone;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ServerClock {
    private static long requestElapsed;
    private static long responseElapsed;
    private static long serverTime;


    /**
     * 以请求往返时间的中点估算当前服务器时间
     */
    public static long getServerTime() {
        // Returns 0 until a Date header has been parsed.
        if (serverTime == 0l) {
            return 0;
        }

        // Server time is taken to match the round trip's midpoint: request at 1000 ms and response
        // at 1200 ms give 1100, so at 1500 ms the result is serverTime + 400.
        long elapsed = (responseElapsed - requestElapsed) / 2;
        Long current = responseElapsed - elapsed;
        current = SystemClock.elapsedRealtime() - current;
        current += serverTime;
        return current;
    }

    public static void syncFromDateHeader(String dateHeader, long requestElapsed) {
        if (TextUtils.isEmpty(dateHeader)) {
            return;
        }

        long responseElapsed = SystemClock.elapsedRealtime();

        DateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.US);
        // The last space-separated field, such as GMT, sets the time zone; parse reads the leading
        // date and time and ignores that trailing field.
        String[] fields = dateHeader.split(" ");
        if (fields.length > 1) {
            String tz = fields[fields.length - 1];
            if (!TextUtils.isEmpty(tz)) {
                sdf.setTimeZone(TimeZone.getTimeZone(tz));
            }
        }

        Date serverDate = null;
        try {
            serverDate = sdf.parse(dateHeader.trim());
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        if (serverDate != null) {
            long serverTime = serverDate.getTime();
            storeSync(serverTime, responseElapsed, requestElapsed);
        }
    }

    private static void storeSync(long tempServerTime, long tempResponseElapsed, long tempRequestElapsed) {
        /**
         * 计算过去的时间
         * 设接收到服务器的时间戳为T2, 发起请求时间戳为T1,接收到服务器响应时时间戳为T3
         * T3-T1 表示本次响应延时,开始从服务器得到校准时间戳与流程时间戳为T2,
         * 我们假设网络延时对称,即客户端向服务器发送时间、服务器向客户端发送时间一致,都为(T3-T1)/2,
         * 所以可以推出：当客户端收到服务器请求时,此刻服务器时间实际为：T2+(T3-T1)/2;
         */
        if (serverTime != 0) {
            // A new sample replaces the stored one only if its round trip is no longer: against a
            // stored 200 ms, 300 ms is dropped and 150 ms kept.
            long duration = tempResponseElapsed - tempRequestElapsed;
            long cacheDuration = responseElapsed - requestElapsed;
            if (duration > cacheDuration) {
                // 丢弃延时较长的包
                return;
            }
        }
        serverTime = tempServerTime;
        requestElapsed = tempRequestElapsed;
        responseElapsed = tempResponseElapsed;
    }
}
