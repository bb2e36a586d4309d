/*
 * Draws a horizontal progress track with a rounded background, a plain or gradient progress fill
 * and a thumb bitmap, with the ImageView's own drawable painted on top. init scales static design
 * sizes by AutoLayout's scale, onLayout centres the track and thumb vertically, and onDraw maps
 * progress against maxProgress to a pixel position. Touches set progress from the finger's x
 * position and report it to a listener, while setProgress from code is ignored during a drag.
 */
package com.tech.bbs.eshop.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

import com.taldavex.magina.autolayout.AutoLayout;
import com.tech.bbs.eshop.R;

import java.io.IOException;
import java.io.InputStream;

public class BBSeekBar extends AppCompatImageView {


	/**
	 * Compared on release with the horizontal drag distance to tell a drag from a short slide.
	 */
	public final int touchSlop;
	public float downRawX;
	public float downRawY;
	/**
	 * Horizontal distance from the down point, updated only while horizontal motion exceeds
	 * vertical; it stays 0 for a plain tap.
	 */
	public float dragDistance;

	public float thumbY;
	public float scaledTrackHeight;
	public float scaledCornerRadius;
	public float scaledThumbWidth;
	public float scaledThumbHeight;
	public float scaledThumbOffset;

	public Bitmap thumbBitmap;

	public RectF backgroundRect;
	public RectF progressRect;
	public RectF thumbRect;

	public Paint paint;

	public LinearGradient gradient;

	public OnSeekBarChangeListener listener;

	public long maxProgress = 0;// 最大进度
	public long progress = 0;// 当前进度

	/**
	 * True from down until up or cancel; setProgress is ignored meanwhile so code updates do not
	 * pull the thumb away from the finger.
	 */
	public boolean dragging = false;

	public BBSeekBar(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		init(context, null);
	}

	public BBSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		init(context, attrs);
	}

	@SuppressWarnings({"deprecation", "RedundantCast"})
	public static Bitmap loadBitmap(Context context, int resId) {
		Options opt = new Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		//获取资源图片
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				is.close();
			} catch (IOException ignored) {
			}
		}
	}

	/**
	 * Paints an opaque rounded rectangle, then draws the source with SRC_IN so only pixels inside
	 * the rounded shape remain; the output is sized to target's width and height.
	 */
	public static Bitmap createRoundedBitmap(Bitmap bitmap, RectF target,
                                              float radius) {

		Bitmap output = Bitmap.createBitmap((int) target.width(), (int) target.height(),
				Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xFF424242;
		final Paint paint = new Paint();
		paint.setAntiAlias(true);

		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(target, radius, radius, paint);

		paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
		canvas.drawBitmap(bitmap, null, target, paint);

		return output;
	}

	public final void notifyListener(int progress, boolean fromUser) {
		if (listener != null) {
			listener.onProgressChanged(progress, fromUser);
		}
	}

	public void init(Context context, AttributeSet attrs) {

		// Makes sure onDraw runs to paint the track and thumb.
		setWillNotDraw(false);

		// The static design sizes are read once here, so changing them later does not affect an
		// existing instance.
		scaledTrackHeight = trackHeight * AutoLayout.getScale();
		scaledCornerRadius = cornerRadius * AutoLayout.getScale();

		scaledThumbWidth = thumbWidth * AutoLayout.getScale();
		scaledThumbHeight = thumbHeight * AutoLayout.getScale();
		scaledThumbOffset = thumbOffset * AutoLayout.getScale();

		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		backgroundRect = new RectF();
		progressRect = new RectF();
		thumbRect = new RectF();

		thumbBitmap = loadBitmap(context, thumbResId);

	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
		//绘制背景
		paint.setColor(backgroundColor);
		canvas.drawRoundRect(backgroundRect, scaledCornerRadius, scaledCornerRadius, paint);

		int progressRight;
		// With no max or no progress the fill stays empty, which also avoids dividing by zero.
		if (maxProgress > 0 && progress > 0) {
			// The thumb's left edge sits scaledThumbOffset left of progressRight, so travel is the
			// width minus the thumb plus twice the offset. At scale 1 and width 600 this is 600 -
			// 84 + 66 = 582; progress 50 of 100 puts progressRight at 291 and the thumb's left
			// edge at 258.
			float offsetX = backgroundRect.width() - scaledThumbWidth + scaledThumbOffset * 2;
			progressRight = (int) (backgroundRect.left + offsetX * progress / maxProgress);
		} else {
			progressRight = (int) backgroundRect.left;
		}

		this.progressRect.right = progressRight;

		//绘制进度
		if (gradient != null) {
			paint.setShader(gradient);
			canvas.drawRoundRect(progressRect, scaledCornerRadius, scaledCornerRadius, paint);
			paint.setShader(null);
		} else {
			paint.setColor(progressColor);
			canvas.drawRoundRect(progressRect, scaledCornerRadius, scaledCornerRadius, paint);
		}

		//绘制thumb
		thumbRect.offsetTo(progressRight - scaledThumbOffset, thumbY);

		// A null source rectangle draws the whole thumb scaled into thumbRect; the ImageView's own
		// drawable is drawn afterwards on top.
		canvas.drawBitmap(thumbBitmap, null, thumbRect, null);
		//绘制自己Drawable
		super.onDraw(canvas);
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Centres the track vertically; the progress fill starts with zero width and onDraw sets
		// its right edge.
		float offset = (getHeight() - scaledTrackHeight) / 2;
		backgroundRect.set(0, offset, getWidth(), offset + scaledTrackHeight);
		progressRect.set(0, offset, 0, offset + scaledTrackHeight);

		// The gradient is built only when both colors are non-zero and runs vertically over the
		// track's height with mirror tiling; otherwise onDraw fills with progressColor.
		if (gradientStartColor != 0 && gradientEndColor != 0) {
			gradient = new LinearGradient(0, 0, 0, backgroundRect.height(),
					gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR);
		}

		thumbY = (getHeight() - scaledThumbHeight) / 2;
		thumbRect.set(0, thumbY, scaledThumbWidth, thumbY + scaledThumbHeight);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Maps x across the full view width: with maxProgress 100, width 600 and x 150 this gives
		// 25. The result is clamped to 0..maxProgress because x can fall outside the view during a
		// drag.
		int touchProgress = (int) (maxProgress * event.getX() / getWidth());
		if (touchProgress >= maxProgress) {
			touchProgress = (int) maxProgress;
		}
		if (touchProgress < 0) {
			touchProgress = 0;
		}

		switch (event.getAction()) {
			// No break: the down event falls into the move branch, where dx and dy are both 0, so
			// dragDistance stays 0.
			case MotionEvent.ACTION_DOWN:
				downRawX = event.getRawX();
				downRawY = event.getRawY();
				dragDistance = 0;
				dragging = true;
			case MotionEvent.ACTION_MOVE: {
				float dx = Math.abs(event.getRawX() - downRawX);
				float dy = Math.abs(event.getRawY() - downRawY);
				// Only a mostly horizontal move claims the gesture from the parent, which leaves
				// vertical scrolls to it.
				if (dx > dy) {
					dragDistance = dx;
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			}
			// Cancel only ends the drag; progress keeps the value set by the last move.
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				invalidate();
				return true;
			case MotionEvent.ACTION_UP: {
				dragging = false;
				// A drag past the slop reports the final value and returns interception to the
				// parent. A tap with no horizontal movement also reports. A short horizontal move
				// within the slop updates progress without reporting.
				if (dragDistance > touchSlop) {
					notifyListener(touchProgress, true);
					getParent().requestDisallowInterceptTouchEvent(false);
					progress = touchProgress;
					invalidate();
					return true;
				} else if (dragDistance == 0) {
					notifyListener(touchProgress, true);
				}
				break;
			}
		}
		// Down, move and the non-returning up cases all move the thumb to the finger here.
		progress = touchProgress;
		invalidate();
		return true;
	}

	public void setMaxProgress(long max) {
		this.maxProgress = max;
	}

	public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
		this.listener = listener;
	}

	public void setProgress(long progress) {
		if (dragging)
			return;
		this.progress = progress;
		invalidate();
	}

	public interface OnSeekBarChangeListener {
		void onProgressChanged(int progress, boolean fromUser);
	}

	/**
	 * Design-unit sizes, colors and the thumb resource, shared by all instances; init multiplies
	 * the sizes by AutoLayout's scale.
	 */
	public static int thumbWidth = 84;

	public static int thumbHeight = 84;

	public static int trackHeight = 26;

	public static int cornerRadius = 14;

	public static int backgroundColor = 0xffffffff;

	public static int progressColor = 0xffe58ea7;

	public static int gradientStartColor = 0xffff7e7b;

	public static int gradientEndColor = 0xffff6460;

	public static int thumbResId = R.drawable.eshop_iv_thumb;

	/**
	 * How far the thumb's left edge is drawn to the left of the progress end, in design units.
	 */
	public static int thumbOffset = 33;

}
