/*
 * Paints a two-color gradient as the background of a RelativeLayout. gradientType picks linear,
 * radial or sweep, and the gradient is placed using the screenWidth and screenHeight given at
 * construction, not the layout's measured size. The setters for colors, heights and angles store a
 * changed value and rebuild the background at once through setGradient. setGradientType and the
 * Initial setters only store their value. A caller therefore seeds values or switches mode first,
 * then triggers a redraw with a changing setter or a direct setGradient call. The constructor
 * draws nothing; all shared state lives in the fields.
 */
package com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.widget.RelativeLayout;

public class BGGradientClass {
    /**
     * The height fields are gradient lengths or radii in pixels. The Angel fields are not angles:
     * each is a selector from 0 to 6 that picks one of seven fixed placements in setGradient.
     * gradientType selects 1 for linear, 2 for radial and 3 for sweep.
     */
    private int linearGradientHeight, linearGradientAngel, radialGradientHeight, radialGradientAngel, sweepGradientHeight, screenWidth, screenHeight, gradientType;
    private int gradientFirstColor, gradientSecondColor;
    private RelativeLayout relativeLayout;

    /**
     * Starts as a red-to-blue linear gradient with zero length, so setGradient paints nothing
     * until a linear height above zero is set.
     */
    public BGGradientClass(RelativeLayout relativeLayout, int screenWidth, int screenHeight) {
        this.relativeLayout = relativeLayout;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.gradientFirstColor = Color.RED;
        this.gradientSecondColor = Color.BLUE;
        this.gradientType = 1;
        this.linearGradientHeight = 0;
        this.linearGradientAngel = 0;
        this.radialGradientHeight = 0;
        this.radialGradientAngel = 0;
        this.sweepGradientHeight = 0;

    }

    public void setGradientFirstColor(int gradientFirstColor) {
        // The equality check skips a rebuild when the same color is picked again, so the
        // background is recreated only on an actual change.
        if (gradientFirstColor != this.gradientFirstColor) {
            this.gradientFirstColor = gradientFirstColor;
            setGradient();
        }
    }

    public int getGradientFirstColor() {
        return gradientFirstColor;
    }

    public void setGradientSecondColor(int gradientSecondColor) {
        if (gradientSecondColor != this.gradientSecondColor) {
            this.gradientSecondColor = gradientSecondColor;
            setGradient();
        }
    }

    public int getGradientSecondColor() {
        return gradientSecondColor;
    }

    /**
     * Only records the mode and does not call setGradient. The layout keeps its previous gradient
     * until another setter or a direct setGradient call rebuilds it.
     */
    public void setGradientType(int gradientType) {
        if (gradientType != this.gradientType) {
            this.gradientType = gradientType;
        }
    }

    public int getGradientType() {
        return gradientType;
    }

    /**
     * Stores a starting length without redrawing. A later setLinearGradientHeight with this same
     * value is then ignored by its equality check.
     */
    public void setLinearGradientHeightInitial(int linearGradientHeight) {
        this.linearGradientHeight = linearGradientHeight;
    }

    public void setLinearGradientHeight(int linearGradientHeight) {
        if (linearGradientHeight != this.linearGradientHeight) {
            this.linearGradientHeight = linearGradientHeight;
            setGradient();
        }
    }

    public int getLinearGradientHeight() {
        return linearGradientHeight;
    }

    public void setLinearGradientAngel(int linearGradientAngel) {
        if (linearGradientAngel != this.linearGradientAngel) {
            this.linearGradientAngel = linearGradientAngel;
            setGradient();
        }
    }

    public int getLinearGradientAngel() {
        return linearGradientAngel;
    }

    /**
     * Same as the linear Initial setter, but for the radial radius: it stores without redrawing.
     */
    public void setRadialHeightInitial(int radialGradientHeight) {
        this.radialGradientHeight = radialGradientHeight;
    }

    public void setRadialGradientHeight(int radialGradientHeight) {
        if (radialGradientHeight != this.radialGradientHeight) {
            this.radialGradientHeight = radialGradientHeight;
            setGradient();
        }
    }

    public int getRadialGradientHeight() {
        return radialGradientHeight;
    }

    public void setRadialGradientAngel(int radialGradientAngel) {
        if (radialGradientAngel != this.radialGradientAngel) {
            this.radialGradientAngel = radialGradientAngel;
            setGradient();
        }
    }

    public int getRadialGradientAngel() {
        return radialGradientAngel;
    }

    public void setSweepHeightInitial(int sweepGradientHeight) {
        this.sweepGradientHeight = sweepGradientHeight;
    }

    public void setSweepGradientHeight(int sweepGradientHeight) {
        if (sweepGradientHeight != this.sweepGradientHeight) {
            this.sweepGradientHeight = sweepGradientHeight;
            setGradient();
        }
    }

    public int getSweepGradientHeight() {
        return sweepGradientHeight;
    }

    /**
     * Rebuilds the background from scratch on every call. A ShapeDrawable with all eight corner
     * radii at zero, which is a plain rectangle, gets a new shader. It is wrapped in a
     * StateListDrawable whose empty state set matches every view state, then set on the layout.
     * Shader coordinates are in the drawable's bounds, so placements based on the screen size line
     * up only when the layout has that size. If the selector matches no case, mShader stays null
     * and the paint gets no shader.
     */
    public void setGradient() {
        float[] outerR = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outerR, null, null));
        Shader mShader = null;
        if (gradientType == 1) {
            // A length of zero or less skips the whole branch and leaves the current background
            // untouched.
            if (linearGradientHeight > 0) {
                relativeLayout.setBackground(null);

                // Selectors 0 and 4 run left to right over linearGradientHeight pixels, with
                // opposite color order. Selectors 2 and 6 run top to bottom, 3 runs diagonally
                // from the top-left, and 1 and 5 run diagonally from the top-right. Example:
                // screenWidth 1080, selector 1 and height 500 give a line from (1080,0) to
                // (580,500), with the second color at the top-right. CLAMP extends the end colors
                // beyond the line.
                if (linearGradientAngel == 0) {
                    mShader = new LinearGradient(0, 0, linearGradientHeight, 0,gradientFirstColor, gradientSecondColor, Shader.TileMode.CLAMP);
                } else if (linearGradientAngel == 1) {
                    mShader = new LinearGradient(screenWidth, 0, screenWidth - linearGradientHeight, linearGradientHeight, gradientSecondColor, gradientFirstColor, Shader.TileMode.CLAMP);
                } else if (linearGradientAngel == 2) {
                    mShader = new LinearGradient(0, 0, 0, linearGradientHeight, gradientSecondColor, gradientFirstColor, Shader.TileMode.CLAMP);
                } else if (linearGradientAngel == 3) {
                    mShader = new LinearGradient(0, 0, linearGradientHeight, linearGradientHeight, gradientSecondColor, gradientFirstColor, Shader.TileMode.CLAMP);
                } else if (linearGradientAngel == 4) {
                    mShader = new LinearGradient(0, 0, linearGradientHeight, 0, gradientSecondColor, gradientFirstColor, Shader.TileMode.CLAMP);
                } else if (linearGradientAngel == 5) {
                    mShader = new LinearGradient(screenWidth, 0, screenWidth - linearGradientHeight, linearGradientHeight, gradientFirstColor, gradientSecondColor, Shader.TileMode.CLAMP);
                } else if (linearGradientAngel == 6) {
                    mShader = new LinearGradient(0, 0, 0, linearGradientHeight, gradientFirstColor, gradientSecondColor, Shader.TileMode.CLAMP);
                }
                drawable.getPaint().setShader(mShader);
                StateListDrawable sld = new StateListDrawable();
                sld.addState(new int[]{}, drawable);
                relativeLayout.setBackground(sld);
                relativeLayout.invalidate();
            }
        } else if (gradientType ==2) {
            // RadialGradient rejects a radius of zero or less, so this guard also keeps the
            // constructor from throwing.
            if (radialGradientHeight > 0) {
                relativeLayout.setBackground(null);

                // The selectors place the center at: 0 the middle, 1 the right edge's midpoint, 2
                // the top edge's midpoint, 3 the left edge's midpoint, 4 the bottom-right, 5 the
                // top-left and 6 the top-right. MIRROR reflects the gradient beyond the radius.
                // With radius 200, colors go first to second over 0 to 200 pixels, second back to
                // first over 200 to 400, and so on.
                if (radialGradientAngel == 0) {
                    mShader = new RadialGradient(screenWidth/2f, screenHeight/2f, radialGradientHeight,gradientFirstColor, gradientSecondColor, Shader.TileMode.MIRROR);
                } else if (radialGradientAngel == 1) {
                    mShader = new RadialGradient(screenWidth, screenHeight/2f, radialGradientHeight, gradientFirstColor, gradientSecondColor, Shader.TileMode.MIRROR);
                } else if (radialGradientAngel == 2) {
                    mShader = new RadialGradient(screenWidth/2f,0, radialGradientHeight,gradientFirstColor, gradientSecondColor, Shader.TileMode.MIRROR);
                } else if (radialGradientAngel == 3) {
                    mShader = new RadialGradient(0, screenHeight/2f, radialGradientHeight, gradientFirstColor, gradientSecondColor, Shader.TileMode.MIRROR);
                } else if (radialGradientAngel == 4) {
                    mShader = new RadialGradient(screenWidth, screenHeight, radialGradientHeight, gradientFirstColor, gradientSecondColor, Shader.TileMode.MIRROR);
                } else if (radialGradientAngel == 5) {
                    mShader = new RadialGradient(0, 0, radialGradientHeight,gradientFirstColor, gradientSecondColor, Shader.TileMode.MIRROR);
                } else if (radialGradientAngel == 6) {
                    mShader = new RadialGradient(screenWidth, 0, radialGradientHeight, gradientFirstColor, gradientSecondColor, Shader.TileMode.MIRROR);
                }
                drawable.getPaint().setShader(mShader);
                StateListDrawable sld = new StateListDrawable();
                sld.addState(new int[]{}, drawable);
                relativeLayout.setBackground(sld);
                relativeLayout.invalidate();
            }

        } else if (gradientType == 3) {
            // Sweep has no length guard, so this branch always replaces the background, even when
            // sweepGradientHeight is 0.
            relativeLayout.setBackground(null);

            // The sweep center sits on the left edge at y = sweepGradientHeight, and the colors
            // rotate around it from the first to the second.
            mShader = new SweepGradient(0, sweepGradientHeight, gradientFirstColor, gradientSecondColor);
            drawable.getPaint().setShader(mShader);
            StateListDrawable sld = new StateListDrawable();
            sld.addState(new int[]{}, drawable);
            relativeLayout.setBackground(sld);
            relativeLayout.invalidate();
        }
    }

    /**
     * These getters return the sizes given at construction; they never measure the layout.
     */
    public int getTxtHeight() {
        return screenHeight;
    }

    public int getTxtWidth() {
        return screenWidth;
    }

    /**
     * Returns the diagonal of the screen rectangle by Pythagoras, truncated to int. For example,
     * 1080 by 1920 gives sqrt(1166400 + 3686400) = sqrt(4852800), about 2202.9, returned as 2202.
     */
    public int getTxtTriangleLine() {
        return (int) Math.sqrt((screenWidth * screenWidth) + (screenHeight * screenHeight));
    }
}
