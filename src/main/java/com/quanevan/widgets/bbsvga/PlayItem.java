/*
 * One queue segment: frames startFrame to endFrame (-1 skips the end check), played repeatCount
 * times, where -1 repeats forever.
 */
package com.quanevan.widgets.bbsvga;

public class PlayItem {
    public String path;
    public int startFrame;
    public int endFrame;
    public int repeatCount;
    boolean startPending = true;

    public PlayItem(String path, int startFrame, int endFrame, int repeatCount) {
        this.path = path;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.repeatCount = repeatCount;
    }
}
