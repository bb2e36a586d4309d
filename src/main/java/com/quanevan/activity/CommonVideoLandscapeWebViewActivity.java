/*
 * Landscape video web view that adds nothing to CommonVideoWebViewActivity.
 */
package com.quanevan.activity;

public final class CommonVideoLandscapeWebViewActivity extends CommonVideoWebViewActivity {
}
