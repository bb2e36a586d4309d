/*
 * Contract WelcomeViewPao forwards to for the loading view, logo and network-error image
 * resources, and welcome-page flags.
 */
package com.jalnoren.plugins.interfaces;

import android.view.View;

public interface IWelcomeView {

    boolean showWelcomeView();

    View getLoadingView();

    int getPcLogoResId();

    boolean isIntoWelcomeView();

    int getShopErrorNetResId();

    boolean canJumpLoadingVideo();

}
