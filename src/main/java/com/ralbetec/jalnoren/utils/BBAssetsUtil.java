/*
 * Reads bundled APK assets through AssetManager: an existence check, a directory listing rendered
 * as a bracketed list of quoted names, UTF-8 text, raw bytes, and an asset URL built from a
 * prefix. Failures are printed and turned into fallback values (false, "[]", null or an empty
 * array) instead of being thrown. Methods that take no Context use BBHelper.getApplication().
 */
package com.ralbetec.jalnoren.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.tech.bbs.base.BBHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class BBAssetsUtil {
    public static final String SYSTEM_ASSETS_PREFIX = "file:///android_asset/";

    /**
     * Returns true only if the asset can be opened, and the stream is closed straight away in
     * finally.
     */
    public static boolean checkFileExist(Context context, String fileName) {
        AssetManager am = context.getAssets();
        InputStream stream = null;
        boolean isExist = false;
        try {
            stream = am.open(fileName);
            if (stream != null) {
                isExist = true;
            }
        } catch (Exception e) {
            isExist = false;
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isExist;
    }

    /**
     * 获取文件列表
     */
    public static String filepathes(String filePath){
        // Builds output such as ["a.png","b.png"]. Names are joined with a comma with none after
        // the last. An empty directory or an exception still yields "[]", because the closing
        // bracket is appended after the try.
        StringBuffer stringBuffer = new StringBuffer();
        //输出结果格式
        stringBuffer.append("[");
        //获取资源管理器
        AssetManager assets = BBHelper.getApplication().getAssets();
        try {
            //获取资源下所有文件名称
            String[] list = assets.list(filePath);
            for (int i = 0; i < list.length; i++) {

                //拼接文件名，以“,”间隔；
                if (i < list.length - 1) {
                    stringBuffer.append("\"" + list[i] + "\"" + ",");
                } else {
                    stringBuffer.append("\"" + list[i] + "\"");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        stringBuffer.append("]");
        return stringBuffer.toString();
    }


    public static String getAssetsString(Context context, String fileName) {
        // A null context falls back to the application context.
        if (context == null) {
            context = BBHelper.getApplication().getApplicationContext();
        }

        InputStream in = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufReader = null;
        try {
            in = context.getAssets().open(fileName);
            if (in != null) {
                inputStreamReader = new InputStreamReader(in, "UTF-8");
                bufReader = new BufferedReader(inputStreamReader);
                String line;
                StringBuffer result = null;
                // Lines are rejoined with a single \n and no trailing newline, so "a\r\nb\n" comes
                // back as "a\nb". An empty file leaves result null, and the method then returns
                // null rather than "".
                while ((line = bufReader.readLine()) != null) {
                    if (result == null) {
                        result = new StringBuffer();
                    } else {
                        result.append("\n");
                    }
                    result.append(line);
                }
                if (result != null) {
                    return result.toString();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Each close is attempted separately, so a failure closing one object does not skip
            // the others.
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;

    }

    public static String getFullFilePath(String fileName) {
        return SYSTEM_ASSETS_PREFIX + fileName;
    }

    public static byte[] readFormAssets(String fileName) {
        InputStream inputStream = null;
        byte[] bytes;
        try {
            inputStream = BBHelper.getApplication().getAssets().open(fileName);
            // The array is sized from available() and filled by a single read call.
            bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();
            return bytes;
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an IOException, so callers get an empty array instead of null.
        return new byte[0];
    }
}
