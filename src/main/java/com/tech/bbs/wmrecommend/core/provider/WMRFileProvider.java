package com.tech.bbs.wmrecommend.core.provider;

import androidx.core.content.FileProvider;

/**
 * 文件提供者
 */
public class WMRFileProvider extends FileProvider {
}
