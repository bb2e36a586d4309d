/*
 * Empty subclass that launchWithOptions starts when isPortrait is true.
 */
package com.quanevan.activity;

public class UnifyWebViewPortraitActivity extends BaseUnifyWebViewActivity {
}
