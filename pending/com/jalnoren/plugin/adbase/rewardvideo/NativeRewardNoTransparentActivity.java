package com.jalnoren.plugin.adbase.rewardvideo;

/**
 * Inherits all behaviour from NativeRewardActivity and only differs by class.
 */
public class NativeRewardNoTransparentActivity extends NativeRewardActivity {
}
