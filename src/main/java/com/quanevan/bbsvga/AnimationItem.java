/*
 * One queued segment for BBSVGAImageView: the frame to jump to, the frame that ends a pass, and
 * how many passes remain.
 */
package com.quanevan.bbsvga;

public class AnimationItem {
    public String path;
    public int frame;
    /**
     * -1 repeats forever; otherwise it drops by one each pass, and 0 lets the queue move on.
     */
    public int repeatCount;
    public int triggerFrame;

    boolean started = true;

    public AnimationItem(String path, int frame, int triggerFrame, int repeatCount) {
        this.path = path;
        this.frame = frame;
        this.triggerFrame = triggerFrame;
        this.repeatCount = repeatCount;
    }
}
