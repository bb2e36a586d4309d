package com.tech.bbs.ds.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.RandomAccessFile;

public class MiscUtils {

    /**
     * 复制内容到剪切板
     */
    public static boolean copyToClipboard(Context context, String copyStr) {
        // Any exception, for example a null service causing a NullPointerException, makes the
        // method return false instead of propagating.
        try {
            ClipboardManager myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

            ClipData myClip;
            myClip = ClipData.newPlainText("Label", copyStr);
            myClipboard.setPrimaryClip(myClip);
            Toast.makeText(context, "已复制内容:" + copyStr, Toast.LENGTH_SHORT)
                    .show();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String decodeUnicode(String theString) {
        if (theString == null)
            return null;
        char aChar;
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer();
        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x);
            if (aChar == '\\') {
                // This guarantees x + 6 <= len, so the four-digit substring stays in range; a
                // backslash near the end is copied verbatim.
                if (x < len - 5) {
                    char nextChar = theString.charAt(x + 1);
                    if (nextChar == 'u' || nextChar == 'U') {
                        try {
                            aChar = (char) Integer.parseInt(theString.substring(x + 2, x + 6), 16);
                            outBuffer.append(aChar);
                            // Together with the x++ below, this skips all six chars of the escape.
                            x += 5;
                        } catch (NumberFormatException e) {
                            // On bad hex only the backslash is appended here, and the following
                            // chars are copied on later iterations.
                            outBuffer.append(theString.charAt(x));
                        }
                    } else {
                        outBuffer.append(theString.charAt(x));
                    }
                } else {
                    outBuffer.append(theString.charAt(x));
                }
            } else {
                outBuffer.append(theString.charAt(x));
            }
            x++;
        }
        return outBuffer.toString();
    }

    /**
     * 构造一个创建文件操作
     *
     * @param filePath 路径
     * @param fileName 文件名
     * @return 创建的文件
     */
    public static File createFile(String filePath, String fileName) {
        // The File is returned even when creation failed, so callers must check exists()
        // themselves.
        createDirectory(filePath);// 创建目录
        File file = null;
        try {
            file = new File(filePath + fileName);// 创建文件
            if (!file.exists()) {// 判断文件是否存在
                file.createNewFile();// 如果文件不存在则新建一个
            }
        } catch (Exception e) {// 捕获异常
            e.printStackTrace();// 输出异常信息
        }
        return file;
    }

    public static void createDirectory(String filePath) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {// 判断目录是否存在
                // mkdir creates only the last level, so it fails silently if parents are missing.
                file.mkdir();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }

    public static File appendToFile(String fileContent, String filePath, String fileName) {
        // 首先创建文件
        createFile(filePath, fileName);
        // This must equal the path createFile built, because both use the same concatenation.
        String fileAbsolutePath = filePath + fileName;
        // 最后附加回车符和换行符
        fileContent = fileContent + "\r\n";
        File writeFileName = null;
        try {
            writeFileName = new File(fileAbsolutePath);
            // This runs only if createFile did not leave a file, and here mkdirs creates any
            // missing parents.
            if (!writeFileName.exists()) {
                Log.d("TestFile", "Create the file:" + fileAbsolutePath);
                writeFileName.getParentFile().mkdirs();
                writeFileName.createNewFile();
            }
            // 以可写方式打开文件
            RandomAccessFile out = new RandomAccessFile(writeFileName, "rwd");
            try {
                // 将记录指针移动到文件最后
                out.seek(writeFileName.length());
                // 输出文件内容
                out.write(fileContent.getBytes());
            } finally {
                // 关闭输出流
                out.close();
            }
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
        }
        // The File is returned even if the write failed and was only logged.
        return writeFileName;
    }

}
