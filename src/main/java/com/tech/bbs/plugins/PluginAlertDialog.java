/*
 * Shows a native alert dialog over UnityPlayer's current activity. The dialog is built and shown
 * on that activity's UI thread, and the pressed button is reported to an optional listener.
 */
package com.tech.bbs.plugins;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.unity3d.player.UnityPlayer;

public class PluginAlertDialog {

    /**
     * Returns at once. The listener runs later on the UI thread with DialogInterface's button
     * constant, BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    public static void showAlertDialog(final String title, final String message, final CharSequence positive, final CharSequence negative, final OnButtonClickListener listener) {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle(title).setMessage(message)
                        .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if(listener != null) {
                                    listener.onButtonClick(which);
                                }
                            }
                        });
                // A null or empty String label leaves the dialog with only the positive button.
                if (negative != null && !negative.equals("")) {
                    builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(listener != null) {
                                listener.onButtonClick(which);
                            }
                        }
                    });
                }
                builder.show();
            }
        });

    }

    /**
     * buttonId receives the which argument from DialogInterface.OnClickListener.
     */
    public interface OnButtonClickListener {
        void onButtonClick(int buttonId);
    }

}
