/*
 * ImageView that rounds its corners in one of two ways. A uniform radius above zero clips through
 * the view outline, and the per-corner values are then never drawn. Otherwise draw() clips the
 * canvas to a Path built from the four corner radii, cached in roundPath until the size or the
 * radii change. Radii come from XML in init, from setCornerRadii or from setRound, and each of
 * these re-runs the same choice between an outline and a software layer.
 */
package com.quanevan.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.quanevan.R;
import com.taldavex.magina.autolayout.AutoLayout;

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {

    /**
     * Uniform radius in pixels. Any value above zero switches to outline clipping and turns off
     * the path clip in draw().
     */
    private float radius = 0;
    private float leftTopRadius = 0;
    private float rightTopRadius = 0;
    private float leftBottomRadius = 0;
    private float rightBottomRadius = 0;

    /**
     * Clip path for the per-corner mode. draw() builds it lazily, and it is set to null whenever
     * the size or the corner radii change, so it is rebuilt against the current width and height.
     */
    Path roundPath;

    /**
     * Traces the outline clockwise from the left edge: the top-left arc from 180 to 270 degrees,
     * the top edge, the top-right arc from 270, the right edge, the bottom-right arc from 0, the
     * bottom edge, the bottom-left arc from 90, and back to the start. Each arc's box is twice the
     * radius, so with leftTop 10 the first arc sits in (0,0,20,20) and the top edge starts at
     * x=10. A zero radius skips its arc, leaving a square corner.
     */
    private Path createRoundPath(float leftTopRadius, float rightTopRadius, float rightBottomRadius, float leftBottomRadius) {
        Path path = new Path();
        path.reset();
        path.moveTo(0, leftTopRadius);
        if (leftTopRadius > 0) {
            path.arcTo(new RectF(0, 0, leftTopRadius * 2, leftTopRadius * 2), 180, 90);
        }

        path.lineTo(getWidth() - rightTopRadius, 0);
        if (rightTopRadius > 0) {
            path.arcTo(new RectF(getWidth() - rightTopRadius * 2, 0, getWidth(), rightTopRadius * 2), 270, 90);
        }

        path.lineTo(getWidth(), getHeight() - rightBottomRadius);
        if (rightBottomRadius > 0) {
            path.arcTo(new RectF(getWidth() - rightBottomRadius * 2, getHeight() - rightBottomRadius * 2, getWidth(), getHeight()), 0, 90);
        }

        path.lineTo(leftBottomRadius, getHeight());
        if (leftBottomRadius > 0) {
            path.arcTo(new RectF(0, getHeight() - leftBottomRadius * 2, leftBottomRadius * 2, getHeight()), 90, 90);
        }

        path.lineTo(0, leftTopRadius);
        return path;
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            // Each radius prefers the pixel dimension attribute. Only when that is absent or zero
            // does it fall back to the float attribute times AutoLayout.getScale(); for example,
            // round_all 10 at scale 1.5 gives radius 15.
            radius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_round_all_dimen, 0);
            if (radius == 0) {
                radius = AutoLayout.getScale() * typedArray.getFloat(R.styleable.RoundImageView_round_all, 0);
            }

            leftTopRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_round_left_top_dimen, 0);
            if (leftTopRadius == 0) {
                leftTopRadius = AutoLayout.getScale() * typedArray.getFloat(R.styleable.RoundImageView_round_left_top, 0);
            }
            rightTopRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_round_right_top_dimen, 0);
            if (rightTopRadius == 0) {
                rightTopRadius = AutoLayout.getScale() * typedArray.getFloat(R.styleable.RoundImageView_round_right_top, 0);
            }

            leftBottomRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_round_left_bottom_dimen, 0);
            if (leftBottomRadius == 0) {
                leftBottomRadius = AutoLayout.getScale() * typedArray.getFloat(R.styleable.RoundImageView_round_left_bottom, 0);
            }

            rightBottomRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_round_right_bottom_dimen, 0);
            if (rightBottomRadius == 0) {
                rightBottomRadius = AutoLayout.getScale() * typedArray.getFloat(R.styleable.RoundImageView_round_right_bottom, 0);
            }
        }
        // Outline.setRoundRect takes a single radius, so this branch ignores the four corner
        // values. The provider reads the current width and height each time the outline is
        // queried.
        if (radius > 0) {
            setClipToOutline(true);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, getWidth(), getHeight(), radius);
                }
            });
        } else {
            if (getBackground() == null) {
                // With no outline and no background, the view is moved to a software layer before
                // draw() clips it with the path.
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
    }

    public void setCornerRadii(float leftTopRadius, float rightTopRadius, float rightBottomRadius, float leftBottomRadius) {
        this.leftTopRadius = leftTopRadius;
        this.rightTopRadius = rightTopRadius;
        this.rightBottomRadius = rightBottomRadius;
        this.leftBottomRadius = leftBottomRadius;
        // Dropping the cached path makes the next draw() rebuild it with the new radii.
        roundPath = null;
        if (radius > 0) {
            setClipToOutline(true);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, getWidth(), getHeight(), radius);
                }
            });
        } else {
            if (getBackground() == null) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (getWidth() > 0 && getHeight() > 0) {
            if (radius <= 0) {
                if (roundPath == null) {
                    if (radius != 0) {
                        roundPath = createRoundPath(radius, radius, radius, radius);
                    } else {
                        // The sum only tests whether any corner is rounded. With all four at zero,
                        // roundPath stays null and nothing is clipped.
                        float viewSize = leftTopRadius + rightTopRadius + rightBottomRadius + leftBottomRadius;
                        if (viewSize != 0) {
                            roundPath = createRoundPath(leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius);
                        }
                    }
                }
                if (roundPath != null) {
                    canvas.clipPath(roundPath);
                }
            }
            super.draw(canvas);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path is built from getWidth() and getHeight(), so a new size invalidates it.
        roundPath = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any exception from ImageView drawing is printed instead of propagating out of onDraw.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RoundImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void setRound(float radius) {
        this.radius = radius;
        if (radius > 0) {
            setClipToOutline(true);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, getWidth(), getHeight(), RoundImageView.this.radius);
                }
            });
        } else {
            if (getBackground() == null) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
    }
}
