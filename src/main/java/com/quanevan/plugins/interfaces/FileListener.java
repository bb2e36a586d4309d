/*
 * Callback that receives the path of a selected file, declared non-null.
 */
package com.quanevan.plugins.interfaces;

import org.jetbrains.annotations.NotNull;

public interface FileListener {
    void onFileSelected(@NotNull String filePath);
}
