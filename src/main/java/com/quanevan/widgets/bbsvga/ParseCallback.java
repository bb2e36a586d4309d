/*
 * Applies a finished SVGA load to the view that requested it, reaching that view's private state
 * through BBSVGAImageView's static accessors.
 */
package com.quanevan.widgets.bbsvga;

import android.text.TextUtils;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

class ParseCallback implements SVGAParser.ParseCompletion {
    final LoadRunnable loadRunnable;

    ParseCallback(LoadRunnable loadRunnable) {
        this.loadRunnable = loadRunnable;
    }

    @Override
    public void onComplete(@NotNull SVGAVideoEntity targetEntity) {
        final BBSVGAImageView view = loadRunnable.view;
        // Cleared before the path check so the view accepts new loads even when this result is
        // discarded.
        BBSVGAImageView.setLoading(view, false);
        // Drops results for a path the view no longer wants, for example after stopPlayback has
        // set currentPath to null.
        if (!TextUtils.equals(loadRunnable.path, BBSVGAImageView.getCurrentPath(view))) return;
        targetEntity.setAntiAlias(true);
        loadRunnable.view.setVideoItem(targetEntity);
        BBSVGAImageView.storeVideoItem(view, targetEntity);
        // With autoPlay set, playback starts at the current item's start frame, or at frame 0.
        // Otherwise frame 0 is shown without playing.
        if (BBSVGAImageView.isAutoPlay(view)) {
            PlayItem item = BBSVGAImageView.getCurrentItem(view);
            if (item != null) {
                view.stepToFrame(item.startFrame, true);
            } else {
                view.stepToFrame(0, true);
            }
        } else {
            view.stepToFrame(0, false);
        }
    }

    @Override
    public void onError() {
        final BBSVGAImageView view = loadRunnable.view;
        BBSVGAImageView.setLoading(view, false);
        if (!TextUtils.equals(loadRunnable.path, BBSVGAImageView.getCurrentPath(view))) return;
        BBSVGAImageView.storeVideoItem(loadRunnable.view, null);
    }
}
