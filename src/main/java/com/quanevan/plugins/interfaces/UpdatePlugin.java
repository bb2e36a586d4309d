/*
 * Contract for app updates: icon URL, two update checks, opening the update dialog, and a launch
 * method returning a boolean.
 */
package com.quanevan.plugins.interfaces;

import org.jetbrains.annotations.NotNull;

public interface UpdatePlugin {

    @NotNull
    String getUpdateIconUlr();

    boolean haveUpdate();

    boolean isUpdate();

    void openUpdateDialog();

    boolean launchJalnorenUpdate();

}
