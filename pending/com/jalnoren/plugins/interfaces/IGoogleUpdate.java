/*
 * Contract GoogleUpdatePao forwards to: update availability, update icon URL and opening the
 * update dialog.
 */
package com.jalnoren.plugins.interfaces;

public interface IGoogleUpdate {

    boolean haveUpdate();

    String getUpdateIconUlr();

    void openUpdateDialog();

}
