/*
 * Runnable that asks the shared SvgaCache for the path captured at creation, caching unless the
 * view auto-clears, and routes the result to a ParseCallback.
 */
package com.quanevan.widgets.bbsvga;

class LoadRunnable implements Runnable {
    final BBSVGAImageView view;
    final String path;

    LoadRunnable(BBSVGAImageView view, String path) {
        this.view = view;
        this.path = path;
    }

    @Override
    public void run() {
        SvgaCache.getInstance().loadEntity(path, new ParseCallback(this), !BBSVGAImageView.isAutoClear(view));
    }

}
