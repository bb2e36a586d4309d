/*
 * Mutable record for one answer choice: whether it is right, plus an index, a path and a drawable
 * id that callers fill in through setters after construction.
 */
package com.tech.bbs.verify.base.data.bean;

public class Answer {
    private int index;
    private boolean isRight;
    private String mPath;
    private String drawableId;

    /**
     * Only the right flag is set here; index stays 0, and path and drawableId stay null until
     * their setters run.
     */
    public Answer(boolean right) {
        isRight = right;
    }

    public String getDrawableId() {
        return drawableId;
    }

    public int getIndex() {
        return index;
    }

    public String getPath() {
        return mPath;
    }

    public boolean isRight() {
        return isRight;
    }

    public void setDrawableId(String drawableId) {
        this.drawableId = drawableId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public void setRight(boolean right) {
        isRight = right;
    }
}
