/*
 * Plays a sequence of drawable resources in an ImageView at a fixed frame rate, using a Handler
 * runnable that reposts itself each frame interval. The constructor shows the first frame and
 * prepares a reusable bitmap buffer. start posts the loop, getNext picks each frame, and stop or
 * destroy end it. The loop, the run flags and the shared buffer are all used from the Handler's
 * thread, and a listener hears of frames, repeats and the stop.
 */
package com.tech.bbs.eshop.utils.frameanimation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public class FramesSequenceAnimation {
	private int[] mFrames;
	/**
	 * Starts at -1 so that the first getNext call advances to frame 0.
	 */
	private int mIndex;
	/**
	 * mShouldRun is the request set by start and stop; mIsRunning says a loop is already posted,
	 * so a second start does not post a second loop.
	 */
	private boolean mShouldRun;
	private boolean mIsRunning;
	/**
	 * Held softly so the view can still be collected; each tick ends the loop once the reference
	 * is cleared.
	 */
	private SoftReference<ImageView> mSoftReferenceImageView;
	private final Handler mHandler;
	private final int mDelayMillis;

	private AnimationsContainer.OnAnimationListener mOnAnimationListener;


	private Bitmap mBitmap;
	private BitmapFactory.Options mBitmapOptions;

	// false:animate repeat play
	private boolean oneshot = true;

	public FramesSequenceAnimation(ImageView imageView, int[] frames,
			int fps) {
		// The no-argument Handler binds to the constructing thread's Looper, so frames are posted
		// back to that thread.
		mHandler = new Handler();
		mFrames = frames;
		mIndex = -1;
		mSoftReferenceImageView = new SoftReference<ImageView>(imageView);
		mShouldRun = false;
		mIsRunning = false;
		// Integer division: 30 fps gives 33 ms, and fps must be non-zero.
		mDelayMillis = 1000 / fps;

		imageView.setImageResource(mFrames[0]);


		// use in place bitmap
		Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable())
				.getBitmap();
		// The first frame must be a BitmapDrawable; its size and config define the blank buffer
		// that later frames are decoded into through inBitmap.
		mBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				bitmap.getConfig());

		mBitmapOptions = new BitmapFactory.Options();
		// Setup bitmap reuse options.
		mBitmapOptions.inBitmap = mBitmap;
		mBitmapOptions.inMutable = true;
		mBitmapOptions.inSampleSize = 1;


	}

	/**
	 * Advances the index and returns the frame's resource id. With 3 frames, calls yield indexes
	 * 0, 1 and 2; the fourth call in one-shot mode resets to -1 and returns 0, which the loop
	 * reads as the end; in repeat mode it wraps to 0 and reports a repeat.
	 */
	private int getNext() {
		mIndex++;
		if (mIndex >= mFrames.length) {
			if (oneshot) {
				mIndex = -1;
				return 0;
			} else {
				mIndex = 0;
				if (mOnAnimationListener != null) {
					mOnAnimationListener.onAnimationRepeat();
				}
			}
		}
		return mFrames[mIndex];
	}


	/**
	 * Clears the run flag and removes the pending tick, so the loop ends without reaching its
	 * AnimationStopped branch.
	 */
	public void destroy() {
		stop();
		mBitmap = null;
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	public void setAnimationListener(AnimationsContainer.OnAnimationListener mOnAnimationListener) {
		this.mOnAnimationListener = mOnAnimationListener;
	}

	public void setOneshot(boolean oneshot) {
		this.oneshot = oneshot;
	}

	public synchronized void start() {
		mShouldRun = true;
		if (!mIsRunning) {
			mIsRunning = true;
			Runnable runnable = new Runnable() {
				@Override
				public void run() {

					ImageView imageView = mSoftReferenceImageView
							.get();
					// Checked at the start of every tick, so stop or a collected view ends the
					// loop one interval later.
					if (!mShouldRun || imageView == null) {
						mIsRunning = false;
						if (mOnAnimationListener != null) {
							mOnAnimationListener.AnimationStopped();
						}
						return;
					}
					mIsRunning = true;
					// While the view is hidden, no frame is advanced, but the tick is still
					// rescheduled.
					if (imageView.isShown()) {
						int imageRes = getNext();
						if (imageRes == 0) {
							stop();
							mIsRunning = false;
							if (mOnAnimationListener != null) {
								mOnAnimationListener.AnimationStopped();
							}
							return;
						}
						Bitmap bitmap = null;
						// After any failed decode mBitmap becomes null, so later frames skip
						// decoding and load through setImageResource.
						if (mBitmap != null) {
							try {
								bitmap = BitmapFactory.decodeResource(imageView.getResources(), imageRes,
										mBitmapOptions);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						if (bitmap != null) {
							imageView.setImageBitmap(bitmap);
						} else {
							imageView.setImageResource(imageRes);
							if (mBitmap != null) {
								mBitmap.recycle();
							}
						}

						mBitmap = bitmap;
						if (mOnAnimationListener != null) {
							mOnAnimationListener.onUpdate(imageRes, bitmap);
						}
					}
					mHandler.postDelayed(this, mDelayMillis);
				}
			};

			mHandler.post(runnable);
		}
	}

	/**
	 * Only clears the flag; the posted tick sees it on its next run and reports the stop.
	 */
	public void stop() {
		mShouldRun = false;
	}
}
