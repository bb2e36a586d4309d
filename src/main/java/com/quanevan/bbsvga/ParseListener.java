/*
 * Applies a decode result to the view that asked for it. Both outcomes clear the loading flag
 * first, and a result for a path the view no longer holds is dropped. On success the entity is
 * installed and shown either playing from the current item's frame (or frame 0 with no item) or
 * stopped at frame 0.
 */
package com.quanevan.bbsvga;

import android.text.TextUtils;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

class ParseListener implements SVGAParser.ParseCompletion {
    final LoadTask task;

    ParseListener(LoadTask task) {
        this.task = task;
    }

    @Override
    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
        BBSVGAImageView owner = task.owner;
        BBSVGAImageView.setLoading(owner, false);
        // The view's path was changed, or was set to null by reset, after this request was made.
        if (!TextUtils.equals(task.path, BBSVGAImageView.getResourcePath(owner))) {// previous request
            return;
        }
        videoItem.setAntiAlias(true);
        owner.setVideoItem(videoItem);
        // Stored only after setVideoItem, so playFrame sees an entity only once the player already
        // holds it.
        BBSVGAImageView.setVideoEntity(owner, videoItem);
        if (BBSVGAImageView.isPlaying(owner)) {
            AnimationItem currentItem = BBSVGAImageView.getCurrentItem(owner);
            if (currentItem != null) {
                owner.stepToFrame(currentItem.frame, true);
            } else {
                owner.stepToFrame(0, true);
            }
        } else {
            owner.stepToFrame(0, false);
        }
    }

    @Override
    public void onError() {
        BBSVGAImageView owner = task.owner;
        BBSVGAImageView.setLoading(owner, false);
        if (!TextUtils.equals(task.path, BBSVGAImageView.getResourcePath(owner))) {// previous request
            return;
        }
        // The entity stays null, so playFrame and showCurrentFrame remain no-ops until another
        // load succeeds.
        BBSVGAImageView.setVideoEntity(owner, null);
    }
}
