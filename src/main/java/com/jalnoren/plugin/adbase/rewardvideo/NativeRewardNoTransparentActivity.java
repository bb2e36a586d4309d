/*
 * Subclasses the imported NativeRewardActivity without adding members, so it inherits all
 * behaviour.
 */
package com.jalnoren.plugin.adbase.rewardvideo;

import com.quanevan.plugin.adbase.rewardvideo.NativeRewardActivity;

public class NativeRewardNoTransparentActivity extends NativeRewardActivity {
}
