/*
 * Adds nothing to CommonWebViewActivity; it only gives a separate activity class.
 */
package com.quanevan.activity;

import com.tech.bbs.baseservice.activity.CommonWebViewActivity;

public class CommonWebViewLandscapeActivity extends CommonWebViewActivity {
}
