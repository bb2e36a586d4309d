package com.tech.bbs.ad.core.internal.hybrid;

import com.tech.bbs.ad.core.BaseNativeView;

/**
 * The render of a hybrid slot's own-material ad (we-media and own ads shown in a native slot):
 * the app's layout filled from the ad's content, with click and close bound by the base.
 */
public abstract class CommonNativeView extends BaseNativeView {
}
