/*
 * Empty subclass that launchWithOptions starts when isPortrait is false.
 */
package com.quanevan.activity;

public class UnifyWebViewLandscapeActivity extends BaseUnifyWebViewActivity {
}
