/*
 * Runnable that setResourcePath hands to ThreadManager: it requests the path from the shared cache
 * and sends the result to a ParseListener, reusing cached entities unless the view auto-clears.
 */
package com.quanevan.bbsvga;

class LoadTask implements Runnable {
    final BBSVGAImageView owner;
    final String path;

    LoadTask(BBSVGAImageView owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        ParseListener parseCompletion = new ParseListener(this);
        SVGACache2.getInstance().load(path, parseCompletion, !BBSVGAImageView.isAutoClear(owner));
    }
}
