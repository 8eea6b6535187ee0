package com.evmelor.t.shirt.design.photo.evmelor_dragListener;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evmelor.t.shirt.design.photo.R;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil.Sticker;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil.StickerOperationListener;

/**
 * What the text and image stickers share: the main view with a delete control at its top left and
 * a scale/rotate control at its bottom right (shown only while selected), dragging, locking,
 * hiding, opacity, Z rotation and the gradient settings. The gradient settings, their defaults and
 * type codes (1 linear, 2 radial, 3 sweep; angle codes 0 to 6) follow TShirtGradientClass, drawn
 * over the sticker's own width and height.
 */
abstract class BaseSticker extends Sticker {
    StickerOperationListener listener;
    final View mainView;
    final int controlSize;
    private final ImageView deleteControl, scaleControl;
    private final int touchSlop;
    private boolean locked, dragged;
    private float downX, downY, startX, startY, startDistance, startAngle, startSize;
    private int startRotate, alphaVal = 100, zRotate;
    private int gradientType = 1, gradientFirstColor = Color.RED, gradientSecondColor = Color.BLUE;
    private int linearGradientHeight, linearGradientAngel, radialGradientHeight, radialGradientAngel, sweepGradientHeight;

    BaseSticker(Context context, View mainView, int mainSize) {
        super(context);
        this.mainView = mainView;
        // The controls are 24dp square.
        controlSize = Math.round(24 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The main view is inset by half a control, so the controls sit on its corners.
        mainView.setId(View.generateViewId());
        LayoutParams mainParams = new LayoutParams(mainSize, mainSize);
        mainParams.setMargins(controlSize / 2, controlSize / 2, controlSize / 2, controlSize / 2);
        addView(mainView, mainParams);
        deleteControl = new ImageView(context);
        deleteControl.setImageResource(R.drawable.remove);
        // With no rules the delete control sits at the sticker's top left, so its centre falls on
        // the main view's inset corner.
        addView(deleteControl, new LayoutParams(controlSize, controlSize));
        scaleControl = new ImageView(context);
        scaleControl.setImageResource(R.drawable.zoominout);
        LayoutParams scaleParams = new LayoutParams(controlSize, controlSize);
        scaleParams.addRule(ALIGN_RIGHT, mainView.getId());
        scaleParams.addRule(ALIGN_BOTTOM, mainView.getId());
        // The negative margins push the control half a control past the main view's bottom-right
        // corner.
        scaleParams.setMargins(0, 0, -controlSize / 2, -controlSize / 2);
        addView(scaleControl, scaleParams);
        // The controls start hidden and are shown only while the sticker is selected.
        setControlsVisibility(false);

        // A touch that moves past the touch slop drags the sticker; one that does not is a tap.
        mainView.setOnClickListener(v -> onTap());
        mainView.setOnTouchListener((v, e) -> {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Raw screen coordinates do not shift as the sticker moves under the finger, so dx
                // and dy are the total drag.
                downX = e.getRawX();
                downY = e.getRawY();
                startX = getX();
                startY = getY();
                dragged = false;
            } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                float dx = e.getRawX() - downX, dy = e.getRawY() - downY;
                // Once past the slop, the drag continues even if the finger comes back within it.
                if (dragged || Math.hypot(dx, dy) > touchSlop) {
                    dragged = true;
                    // The move is relative to the position at DOWN. moveTo ignores it while the
                    // sticker is locked.
                    moveTo(startX + dx, startY + dy);
                }
            } else if (e.getActionMasked() == MotionEvent.ACTION_UP && !dragged) {
                // A tap goes through the click listener to onTap, even on a locked sticker.
                v.performClick();
            }
            // Consuming every event keeps the rest of the gesture coming here.
            return true;
        });
        deleteControl.setOnClickListener(v -> {
            if (!locked) {
                deleteSticker();
            }
        });
        // Dragging the scale control scales by the change in its distance from the sticker's
        // centre and rotates by the change in its angle around it.
        scaleControl.setOnTouchListener((v, e) -> {
            // A locked or detached sticker still swallows the touch but does not change.
            if (locked || getParent() == null) {
                return true;
            }
            int[] parentOnScreen = new int[2];
            ((View) getParent()).getLocationOnScreen(parentOnScreen);
            // The sticker's centre on screen is the parent's screen origin plus the sticker's
            // position plus half its size.
            float dx = e.getRawX() - (parentOnScreen[0] + getX() + getWidth() / 2f);
            float dy = e.getRawY() - (parentOnScreen[1] + getY() + getHeight() / 2f);
            // atan2 gives -180 to 180. A jump across that line changes the delta by 360, which the
            // modulo below absorbs.
            float distance = (float) Math.hypot(dx, dy), angle = (float) Math.toDegrees(Math.atan2(dy, dx));
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                startDistance = distance;
                startAngle = angle;
                startSize = getStickerSize();
                startRotate = zRotate;
            } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && startDistance > 0) {
                // For example, a start size of 300 with the distance going from 100 to 150 gives
                // 450.
                setStickerSize(startSize * distance / startDistance);
                // This keeps the angle from 0 to 359 when the sum is negative. For example, 10 +
                // (-30) gives -20, which becomes 340.
                setZRotate(((startRotate + Math.round(angle - startAngle)) % 360 + 360) % 360);
            }
            return true;
        });
    }

    /** The size the scale control works on. */
    abstract float getStickerSize();

    abstract void setStickerSize(float size);

    public abstract void setGradient();

    public abstract int getTxtWidth();

    public abstract int getTxtHeight();

    void onTap() {
        if (listener != null) {
            listener.onStickerSelected(this);
        }
    }

    void moveTo(float x, float y) {
        if (!locked) {
            setX(x);
            setY(y);
        }
    }

    public void setStickerOperationListener(StickerOperationListener listener) {
        this.listener = listener;
    }

    public View getMainView() {
        return mainView;
    }

    public void deleteSticker() {
        // A sticker with no parent is not removed but still reported. The listener is told after
        // the removal.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (listener != null) {
            listener.onStickerClosed(this);
        }
    }

    @Override
    public void setControlsVisibility(boolean show) {
        deleteControl.setVisibility(show ? VISIBLE : INVISIBLE);
        scaleControl.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    @Override
    public void lock() {
        locked = true;
    }

    @Override
    public void unlock() {
        locked = false;
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    public void stickerVisible() {
        setVisibility(VISIBLE);
    }

    public void stickerInVisible() {
        setVisibility(INVISIBLE);
    }

    public boolean isVisibleLayer() {
        return getVisibility() == VISIBLE;
    }

    /** Opacity in percent. */
    public int getAlphaVal() {
        return alphaVal;
    }

    public void setAlphaVal(int alphaVal) {
        this.alphaVal = alphaVal;
        // Only the main view fades; the controls stay opaque.
        mainView.setAlpha(alphaVal / 100f);
    }

    /** Rotation of the whole sticker in degrees. */
    public int getZRotate() {
        return zRotate;
    }

    public void setZRotate(int zRotate) {
        this.zRotate = zRotate;
        // This rotates the whole sticker, controls included.
        setRotation(zRotate);
    }

    public int getGradientType() {
        return gradientType;
    }

    /** Stores the type without repainting. */
    public void setGradientType(int gradientType) {
        this.gradientType = gradientType;
    }

    public int getGradientFirstColor() {
        return gradientFirstColor;
    }

    public void setGradientFirstColor(int color) {
        // An unchanged colour does not repaint.
        if (color != gradientFirstColor) {
            gradientFirstColor = color;
            setGradient();
        }
    }

    public int getGradientSecondColor() {
        return gradientSecondColor;
    }

    public void setGradientSecondColor(int color) {
        if (color != gradientSecondColor) {
            gradientSecondColor = color;
            setGradient();
        }
    }

    public int getLinearGradientHeight() {
        return linearGradientHeight;
    }

    /** Stores the value without repainting. */
    public void setLinearGradientHeightInitial(int height) {
        linearGradientHeight = height;
    }

    public void setLinearGradientHeight(int height) {
        if (height != linearGradientHeight) {
            linearGradientHeight = height;
            setGradient();
        }
    }

    public int getLinearGradientAngel() {
        return linearGradientAngel;
    }

    public void setLinearGradientAngel(int angel) {
        if (angel != linearGradientAngel) {
            linearGradientAngel = angel;
            setGradient();
        }
    }

    public int getRadialGradientHeight() {
        return radialGradientHeight;
    }

    /** Stores the value without repainting. */
    public void setRadialHeightInitial(int height) {
        radialGradientHeight = height;
    }

    public void setRadialGradientHeight(int height) {
        if (height != radialGradientHeight) {
            radialGradientHeight = height;
            setGradient();
        }
    }

    public int getRadialGradientAngel() {
        return radialGradientAngel;
    }

    public void setRadialGradientAngel(int angel) {
        if (angel != radialGradientAngel) {
            radialGradientAngel = angel;
            setGradient();
        }
    }

    public int getSweepGradientHeight() {
        return sweepGradientHeight;
    }

    /** Stores the value without repainting. */
    public void setSweepHeightInitial(int height) {
        sweepGradientHeight = height;
    }

    public void setSweepGradientHeight(int height) {
        if (height != sweepGradientHeight) {
            sweepGradientHeight = height;
            setGradient();
        }
    }

    /** The diagonal of the sticker's own size. */
    public int getTxtTriangleLine() {
        // For example, 300 by 400 gives 500.
        return (int) Math.hypot(getTxtWidth(), getTxtHeight());
    }

    /**
     * The shader for the current settings over a w by h area, or null when there is nothing to
     * paint: a linear or radial height of 0 or less, an angle code outside 0 to 6, or an unknown
     * type. The points and colour order match TShirtGradientClass.
     */
    Shader gradientShader(int w, int h) {
        int c1 = gradientFirstColor, c2 = gradientSecondColor;
        if (gradientType == 1 && linearGradientHeight > 0 && linearGradientAngel >= 0 && linearGradientAngel <= 6) {
            int a = linearGradientAngel, g = linearGradientHeight;
            // 0 and 4 run across, 2 and 6 down, 3 down-right, and 1 and 5 down-left from the
            // top-right corner; 1 to 4 start with the second colour.
            boolean fromRight = a == 1 || a == 5, swap = a >= 1 && a <= 4;
            // Examples with w = 300 and g = 100: code 0 runs (0,0) to (100,0); 3 runs (0,0) to
            // (100,100); 1 runs (300,0) to (200,100). Codes 2 and 6 share points and differ only
            // in colour order.
            float x1 = fromRight ? w - g : (a == 2 || a == 6) ? 0 : g;
            float y1 = (a == 0 || a == 4) ? 0 : g;
            // CLAMP holds the end colour beyond g pixels.
            return new LinearGradient(fromRight ? w : 0, 0, x1, y1, swap ? c2 : c1, swap ? c1 : c2, Shader.TileMode.CLAMP);
        } else if (gradientType == 2 && radialGradientHeight > 0 && radialGradientAngel >= 0 && radialGradientAngel <= 6) {
            // Centre, right, top, left, bottom-right, top-left and top-right.
            float[] cx = {w / 2f, w, w / 2f, 0, w, 0, w};
            // Both arrays are indexed by the angle code, which is checked to be 0 to 6 above.
            float[] cy = {h / 2f, h / 2f, 0, h / 2f, h, 0, 0};
            // The height is the radius in pixels. MIRROR repeats the two colours back and forth
            // beyond it.
            return new RadialGradient(cx[radialGradientAngel], cy[radialGradientAngel], radialGradientHeight, c1, c2, Shader.TileMode.MIRROR);
        } else if (gradientType == 3) {
            // The centre is on the left edge, sweepGradientHeight pixels down. Any value gives a
            // shader, 0 or negative included.
            return new SweepGradient(0, sweepGradientHeight, c1, c2);
        }
        return null;
    }
}
