/*
 * File name extensions as string constants, each with its leading dot, for building and matching
 * file names.
 */
package com.tech.bbs.utils.constant;

public interface FileSuffixName {

    String APK = ".apk";

    String SVGA = ".svga";

    String PAG = ".pag";

    String ZIP = ".zip";

    String MP4 = ".mp4";

    String MP3 = ".mp3";

    String JSON = ".json";

    String GIF = ".gif";

    String WEBP = ".webp";

    String PNG = ".png";

    String JPG = ".jpg";

    String TEMP = ".temp";

}
