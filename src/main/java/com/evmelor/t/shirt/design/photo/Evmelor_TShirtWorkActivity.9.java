package com.evmelor.t.shirt.design.photo;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.StickerImageView;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.StickerTextView;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil.BGGradientClass;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil.Sticker;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil.StickerOperationListener;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil.TShirtGradientClass;
import com.evmelor.t.shirt.design.photo.evmelor_listener.LayerCallBackListener;

public class Evmelor_TShirtWorkActivity extends AppCompatActivity implements View.OnClickListener,
        StickerOperationListener, LayerCallBackListener {

    private Sticker selectedSticker;

    private boolean opacityTxtPanelOpen;
    private boolean resizeTxtPanelOpen;
    private boolean strokeTxtPanelOpen;
    private boolean rotateTxtPanelOpen;
    private boolean shadowTxtPanelOpen;
    private boolean gredientTxtPaneOpen;

    private int txtGradientType;

    /**
     * Copies the selected text sticker's stored values back into whichever text panel is open, so
     * the controls match the sticker after the selection changes. Only the first open flag in this
     * order is honoured. Every branch casts selectedSticker to StickerTextView, so it must be a
     * text sticker and not null.
     */
    private void txtStickerValueExchange() {
        if (opacityTxtPanelOpen) {
            ((SeekBar) findViewById(R.id.seekBarOpaCity)).setProgress(((StickerTextView) selectedSticker).getAlphaVal());
        } else if (resizeTxtPanelOpen) {
            // The resize bar's maximum is fixed at 135 in this branch.
            SeekBar seekBar = (SeekBar) findViewById(R.id.seekBarResize);
            seekBar.setProgress(((StickerTextView) selectedSticker).getTextSizeVal());
            seekBar.setMax(135);
        } else if (rotateTxtPanelOpen) {
            ((SeekBar) findViewById(R.id.seekBarTxtRotate)).setProgress(((StickerTextView) selectedSticker).getZRotate());
        } else if (shadowTxtPanelOpen) {
            ((SeekBar) findViewById(R.id.seekBarShadow)).setProgress(((StickerTextView) selectedSticker).getShadowRadiusVal());
        } else if (strokeTxtPanelOpen) {
            ((SeekBar) findViewById(R.id.strokeSizeSeekBar)).setProgress(((StickerTextView) selectedSticker).getStrokeWidth());
            ((SeekBar) findViewById(R.id.strokeOpctySeekBar)).setProgress(((StickerTextView) selectedSticker).getStrokeAlpha());
        } else if (gredientTxtPaneOpen) {
            ((RelativeLayout) findViewById(R.id.color_x_box)).setBackgroundColor(((StickerTextView) selectedSticker).getGradientFirstColor());
            ((RelativeLayout) findViewById(R.id.color_y_box)).setBackgroundColor(((StickerTextView) selectedSticker).getGradientSecondColor());
            // The same rotation bar shows either the linear or the radial angle, chosen by
            // txtGradientType. Any other type leaves its progress unchanged.
            SeekBar seekBar = (SeekBar) findViewById(R.id.seekBarTxtRotation);
            if (txtGradientType == 1) {
                seekBar.setProgress(((StickerTextView) selectedSticker).getLinearGradientAngel());
            } else if (txtGradientType == 2) {
                seekBar.setProgress(((StickerTextView) selectedSticker).getRadialGradientAngel());
            }
            // Passing false refreshes the controls only. The sticker's gradient is not re-applied
            // here.
            openTextGradientType(((StickerTextView) selectedSticker).getGradientType(), false);
        }
    }

    /**
     * Shows the rotation and strength controls for the T-shirt gradient type and syncs them to the
     * stored values. Type 1 is linear, 2 is radial and 3 is sweep; any other value changes
     * nothing. A stored height of 0 means no strength has been chosen yet. In that case a default
     * is derived from the size and written back to the T-shirt object. Otherwise the stored height
     * is shown, and setGradient() runs only when gradientNullOrNot is true.
     */
    private void openTShirtGradientType(int gradientType, TShirtGradientClass stickerTextView, boolean gradientNullOrNot) {
        // one keeps 0 if the linear angle is not one of 0 to 6.
        int one = 0, two;
        if (gradientType == 1) {
            int angle = stickerTextView.getLinearGradientAngel();
            SeekBar linearGradientR = (SeekBar) findViewById(R.id.seekBarTShirtRotation);
            if (linearGradientR.getVisibility() == View.GONE) {
                linearGradientR.setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.VISIBLE);
            }
            SeekBar lnGdntSeekBar = (SeekBar) findViewById(R.id.seekBarTShirtLinearColorControl);
            if (lnGdntSeekBar.getVisibility() == View.GONE) {
                lnGdntSeekBar.setVisibility(View.VISIBLE);
            }
            linearGradientR.setProgress(angle);
            // The angle is a step index, not degrees. Steps 0 and 4 use the width, 2 and 6 use the
            // height, and 1, 3 and 5 use getTxtTriangleLine(). Any other step leaves one at 0, so
            // the default height and the bar maximum both become 0.
            if (stickerTextView.getLinearGradientHeight() == 0) {
                // gradient length depends on the direction: horizontal, vertical or diagonal
                if (angle == 0 || angle == 4) {
                    one = stickerTextView.getTxtWidth();
                } else if (angle == 2 || angle == 6) {
                    one = stickerTextView.getTxtHeight();
                } else if (angle == 1 || angle == 3 || angle == 5) {
                    one = stickerTextView.getTxtTriangleLine();
                }
                // The default is half of the chosen length, using integer division. For a width of
                // 301, the default is 150 and the maximum is 301.
                stickerTextView.setLinearGradientHeightInitial(one / 2);
                lnGdntSeekBar.setProgress(one / 2);
                lnGdntSeekBar.setMax(one);
            } else {
                lnGdntSeekBar.setProgress(stickerTextView.getLinearGradientHeight());
                if (gradientNullOrNot) {
                    stickerTextView.setGradient();
                }
            }
        } else if (gradientType == 2) {
            SeekBar linearGradientR = (SeekBar) findViewById(R.id.seekBarTShirtRotation);
            if (linearGradientR.getVisibility() == View.GONE) {
                linearGradientR.setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.VISIBLE);
            }
            SeekBar rdlGdntSeekBar = (SeekBar) findViewById(R.id.seekBarTShirtRadialColorControl);
            if (rdlGdntSeekBar.getVisibility() == View.GONE) {
                rdlGdntSeekBar.setVisibility(View.VISIBLE);
            }
            linearGradientR.setProgress(stickerTextView.getRadialGradientAngel());
            // The radial maximum is a twelfth of the height. For a height of 600, the maximum is
            // 50 and the default is 25. A height under 12 gives a maximum of 0.
            if (stickerTextView.getRadialGradientHeight() == 0) {
                two = stickerTextView.getTxtHeight() / 12;
                stickerTextView.setRadialHeightInitial(two / 2);
                rdlGdntSeekBar.setMax(two);
                rdlGdntSeekBar.setProgress(two / 2);
            } else {
                rdlGdntSeekBar.setProgress(stickerTextView.getRadialGradientHeight());
                if (gradientNullOrNot) {
                    stickerTextView.setGradient();
                }
            }
        } else if (gradientType == 3) {
            // Sweep gradients have no angle, so the rotation bar and its label are hidden. They
            // are shown again when type 1 or 2 is opened.
            if (findViewById(R.id.seekBarTShirtRotation).getVisibility() == View.VISIBLE) {
                findViewById(R.id.seekBarTShirtRotation).setVisibility(View.GONE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.VISIBLE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.GONE);
            }
            SeekBar sweepGdntSeekBar = (SeekBar) findViewById(R.id.seekBarTShirtSweepColorControl);
            if (sweepGdntSeekBar.getVisibility() == View.GONE) {
                sweepGdntSeekBar.setVisibility(View.VISIBLE);
            }
            // The sweep maximum is the full height and the default is a third of it. For a height
            // of 600, the default is 200.
            if (stickerTextView.getSweepGradientHeight() == 0) {
                two = stickerTextView.getTxtHeight();
                stickerTextView.setSweepHeightInitial(two / 3);
                sweepGdntSeekBar.setMax(two);
                sweepGdntSeekBar.setProgress(two / 3);
            } else {
                sweepGdntSeekBar.setProgress(stickerTextView.getSweepGradientHeight());
                if (gradientNullOrNot) {
                    stickerTextView.setGradient();
                }
            }
        }

    }

    /**
     * Same logic as openTShirtGradientType, but it works on selectedSticker as a StickerTextView
     * and uses the text panel's seek bars. The selected sticker must therefore be a text sticker.
     * The label rotationSeekBarTxt1 is shared by all four gradient panels.
     */
    private void openTextGradientType(int gradientType, boolean gradientNullOrNot) {
        int one = 0, two;
        if (gradientType == 1) {
            int angle = ((StickerTextView) selectedSticker).getLinearGradientAngel();
            SeekBar linearGradientR = (SeekBar) findViewById(R.id.seekBarTxtRotation);
            if (linearGradientR.getVisibility() == View.GONE) {
                linearGradientR.setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.VISIBLE);
            }
            SeekBar lnGdntSeekBar = (SeekBar) findViewById(R.id.seekBarTxtLinearColorControl);
            if (lnGdntSeekBar.getVisibility() == View.GONE) {
                lnGdntSeekBar.setVisibility(View.VISIBLE);
            }
            linearGradientR.setProgress(angle);
            // A height of 0 means unset. The default length depends on the step index: 0 and 4 use
            // the width, 2 and 6 use the height, and 1, 3 and 5 use the triangle line. Any other
            // index leaves one at 0.
            if (((StickerTextView) selectedSticker).getLinearGradientHeight() == 0) {
                if (angle == 0 || angle == 4) {
                    one = ((StickerTextView) selectedSticker).getTxtWidth();
                } else if (angle == 2 || angle == 6) {
                    one = ((StickerTextView) selectedSticker).getTxtHeight();
                } else if (angle == 1 || angle == 3 || angle == 5) {
                    one = ((StickerTextView) selectedSticker).getTxtTriangleLine();
                }
                ((StickerTextView) selectedSticker).setLinearGradientHeightInitial(one / 2);
                lnGdntSeekBar.setProgress(one / 2);
                lnGdntSeekBar.setMax(one);
            } else {
                lnGdntSeekBar.setProgress(((StickerTextView) selectedSticker).getLinearGradientHeight());
                // The stored gradient is re-applied only when the caller asks for it.
                // txtStickerValueExchange passes false.
                if (gradientNullOrNot) {
                    ((StickerTextView) selectedSticker).setGradient();
                }
            }
        } else if (gradientType == 2) {
            SeekBar linearGradientR = (SeekBar) findViewById(R.id.seekBarTxtRotation);
            if (linearGradientR.getVisibility() == View.GONE) {
                linearGradientR.setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.VISIBLE);
            }
            SeekBar rdlGdntSeekBar = (SeekBar) findViewById(R.id.seekBarTxtRadialColorControl);
            if (rdlGdntSeekBar.getVisibility() == View.GONE) {
                rdlGdntSeekBar.setVisibility(View.VISIBLE);
            }
            linearGradientR.setProgress(((StickerTextView) selectedSticker).getRadialGradientAngel());
            // The radial maximum is height / 12, and the default is half of that maximum.
            if (((StickerTextView) selectedSticker).getRadialGradientHeight() == 0) {
                two = ((StickerTextView) selectedSticker).getTxtHeight() / 12;
                ((StickerTextView) selectedSticker).setRadialHeightInitial(two / 2);
                rdlGdntSeekBar.setMax(two);
                rdlGdntSeekBar.setProgress(two / 2);
            } else {
                rdlGdntSeekBar.setProgress(((StickerTextView) selectedSticker).getRadialGradientHeight());
                if (gradientNullOrNot) {
                    ((StickerTextView) selectedSticker).setGradient();
                }
            }
        } else if (gradientType == 3) {
            if (findViewById(R.id.seekBarTxtRotation).getVisibility() == View.VISIBLE) {
                findViewById(R.id.seekBarTxtRotation).setVisibility(View.GONE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.VISIBLE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.GONE);
            }
            SeekBar sweepGdntSeekBar = (SeekBar) findViewById(R.id.seekBarTxtSweepColorControl);
            if (sweepGdntSeekBar.getVisibility() == View.GONE) {
                sweepGdntSeekBar.setVisibility(View.VISIBLE);
            }
            // The sweep maximum is the full height, and the default is a third of it.
            if (((StickerTextView) selectedSticker).getSweepGradientHeight() == 0) {
                two = ((StickerTextView) selectedSticker).getTxtHeight();
                ((StickerTextView) selectedSticker).setSweepHeightInitial(two / 3);
                sweepGdntSeekBar.setMax(two);
                sweepGdntSeekBar.setProgress(two / 3);
            } else {
                sweepGdntSeekBar.setProgress(((StickerTextView) selectedSticker).getSweepGradientHeight());
                if (gradientNullOrNot) {
                    ((StickerTextView) selectedSticker).setGradient();
                }
            }
        }
    }

    /**
     * Same logic as openTextGradientType, but for an image sticker. selectedSticker must be a
     * StickerImageView or the cast fails. The poetry panel's seek bars are used.
     */
    private void openPoetryGradientType(int gradientType, boolean gradientNullOrNot) {
        int one = 0, two;
        if (gradientType == 1) {
            int angle = ((StickerImageView) selectedSticker).getLinearGradientAngel();
            SeekBar linearGradientR = (SeekBar) findViewById(R.id.seekBarPoetryRotation);
            if (linearGradientR.getVisibility() == View.GONE) {
                linearGradientR.setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.VISIBLE);
            }
            SeekBar lnGdntSeekBar = (SeekBar) findViewById(R.id.seekBarPoetryLinearColorControl);
            if (lnGdntSeekBar.getVisibility() == View.GONE) {
                lnGdntSeekBar.setVisibility(View.VISIBLE);
            }
            linearGradientR.setProgress(angle);
            // The default linear height is half of the width, height or triangle line, chosen by
            // the step index. An index outside 0 to 6 gives 0.
            if (((StickerImageView) selectedSticker).getLinearGradientHeight() == 0) {
                if (angle == 0 || angle == 4) {
                    one = ((StickerImageView) selectedSticker).getTxtWidth();
                } else if (angle == 2 || angle == 6) {
                    one = ((StickerImageView) selectedSticker).getTxtHeight();
                } else if (angle == 1 || angle == 3 || angle == 5) {
                    one = ((StickerImageView) selectedSticker).getTxtTriangleLine();
                }
                ((StickerImageView) selectedSticker).setLinearGradientHeightInitial(one / 2);
                lnGdntSeekBar.setProgress(one / 2);
                lnGdntSeekBar.setMax(one);
            } else {
                lnGdntSeekBar.setProgress(((StickerImageView) selectedSticker).getLinearGradientHeight());
                if (gradientNullOrNot) {
                    ((StickerImageView) selectedSticker).setGradient();
                }
            }
        } else if (gradientType == 2) {
            SeekBar linearGradientR = (SeekBar) findViewById(R.id.seekBarPoetryRotation);
            if (linearGradientR.getVisibility() == View.GONE) {
                linearGradientR.setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.VISIBLE);
            }
            SeekBar rdlGdntSeekBar = (SeekBar) findViewById(R.id.seekBarPoetryRadialColorControl);
            if (rdlGdntSeekBar.getVisibility() == View.GONE) {
                rdlGdntSeekBar.setVisibility(View.VISIBLE);
            }
            linearGradientR.setProgress(((StickerImageView) selectedSticker).getRadialGradientAngel());
            // The radial default is half of height / 12. The sweep default, in the type 3 branch,
            // is a third of the height.
            if (((StickerImageView) selectedSticker).getRadialGradientHeight() == 0) {
                two = ((StickerImageView) selectedSticker).getTxtHeight() / 12;
                ((StickerImageView) selectedSticker).setRadialHeightInitial(two / 2);
                rdlGdntSeekBar.setMax(two);
                rdlGdntSeekBar.setProgress(two / 2);
            } else {
                rdlGdntSeekBar.setProgress(((StickerImageView) selectedSticker).getRadialGradientHeight());
                if (gradientNullOrNot) {
                    ((StickerImageView) selectedSticker).setGradient();
                }
            }
        } else if (gradientType == 3) {
            if (findViewById(R.id.seekBarPoetryRotation).getVisibility() == View.VISIBLE) {
                findViewById(R.id.seekBarPoetryRotation).setVisibility(View.GONE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.VISIBLE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.GONE);
            }
            SeekBar sweepGdntSeekBar = (SeekBar) findViewById(R.id.seekBarPoetrySweepColorControl);
            if (sweepGdntSeekBar.getVisibility() == View.GONE) {
                sweepGdntSeekBar.setVisibility(View.VISIBLE);
            }
            if (((StickerImageView) selectedSticker).getSweepGradientHeight() == 0) {
                two = ((StickerImageView) selectedSticker).getTxtHeight();
                ((StickerImageView) selectedSticker).setSweepHeightInitial(two / 3);
                sweepGdntSeekBar.setMax(two);
                sweepGdntSeekBar.setProgress(two / 3);
            } else {
                sweepGdntSeekBar.setProgress(((StickerImageView) selectedSticker).getSweepGradientHeight());
                if (gradientNullOrNot) {
                    ((StickerImageView) selectedSticker).setGradient();
                }
            }
        }
    }

    /**
     * Same logic as openTShirtGradientType, but for the background gradient object and the
     * background panel's seek bars. Type 3 hides seekBarBgRotation together with the shared
     * rotation label.
     */
    private void openBGGradientType(int gradientType, BGGradientClass stickerTextView, boolean gradientNullOrNot) {
        int one = 0, two;
        if (gradientType == 1) {
            int angle = stickerTextView.getLinearGradientAngel();
            SeekBar linearGradientR = (SeekBar) findViewById(R.id.seekBarBgRotation);
            if (linearGradientR.getVisibility() == View.GONE) {
                linearGradientR.setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.VISIBLE);
            }
            SeekBar lnGdntSeekBar = (SeekBar) findViewById(R.id.seekBarBgLinearColorControl);
            if (lnGdntSeekBar.getVisibility() == View.GONE) {
                lnGdntSeekBar.setVisibility(View.VISIBLE);
            }
            linearGradientR.setProgress(angle);
            // An unset height of 0 is replaced by half the length chosen from the step index, and
            // that value is stored back on the background object.
            if (stickerTextView.getLinearGradientHeight() == 0) {
                if (angle == 0 || angle == 4) {
                    one = stickerTextView.getTxtWidth();
                } else if (angle == 2 || angle == 6) {
                    one = stickerTextView.getTxtHeight();
                } else if (angle == 1 || angle == 3 || angle == 5) {
                    one = stickerTextView.getTxtTriangleLine();
                }
                stickerTextView.setLinearGradientHeightInitial(one / 2);
                lnGdntSeekBar.setProgress(one / 2);
                lnGdntSeekBar.setMax(one);
            } else {
                lnGdntSeekBar.setProgress(stickerTextView.getLinearGradientHeight());
                if (gradientNullOrNot) {
                    stickerTextView.setGradient();
                }
            }
        } else if (gradientType == 2) {
            SeekBar linearGradientR = (SeekBar) findViewById(R.id.seekBarBgRotation);
            if (linearGradientR.getVisibility() == View.GONE) {
                linearGradientR.setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.VISIBLE);
            }
            SeekBar rdlGdntSeekBar = (SeekBar) findViewById(R.id.seekBarBgRadialColorControl);
            if (rdlGdntSeekBar.getVisibility() == View.GONE) {
                rdlGdntSeekBar.setVisibility(View.VISIBLE);
            }
            linearGradientR.setProgress(stickerTextView.getRadialGradientAngel());
            if (stickerTextView.getRadialGradientHeight() == 0) {
                two = stickerTextView.getTxtHeight() / 12;
                stickerTextView.setRadialHeightInitial(two / 2);
                rdlGdntSeekBar.setMax(two);
                rdlGdntSeekBar.setProgress(two / 2);
            } else {
                rdlGdntSeekBar.setProgress(stickerTextView.getRadialGradientHeight());
                if (gradientNullOrNot) {
                    stickerTextView.setGradient();
                }
            }
        } else if (gradientType == 3) {
            if (findViewById(R.id.seekBarBgRotation).getVisibility() == View.VISIBLE) {
                findViewById(R.id.seekBarBgRotation).setVisibility(View.GONE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.VISIBLE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.GONE);
            }
            SeekBar sweepGdntSeekBar = (SeekBar) findViewById(R.id.seekBarBgSweepColorControl);
            if (sweepGdntSeekBar.getVisibility() == View.GONE) {
                sweepGdntSeekBar.setVisibility(View.VISIBLE);
            }
            if (stickerTextView.getSweepGradientHeight() == 0) {
                two = stickerTextView.getTxtHeight();
                stickerTextView.setSweepHeightInitial(two / 3);
                sweepGdntSeekBar.setMax(two);
                sweepGdntSeekBar.setProgress(two / 3);
            } else {
                sweepGdntSeekBar.setProgress(stickerTextView.getSweepGradientHeight());
                if (gradientNullOrNot) {
                    stickerTextView.setGradient();
                }
            }
        }
    }

    /**
     * The activity is used as the context here. This toast is shown for the long duration.
     */
    private void textEmptyMsgShow() {
        Toast.makeText(this, "No Text Found..", Toast.LENGTH_LONG).show();
    }


    /**
     * The application context is used here, and this toast is shown for the short duration.
     */
    private void stickerEmptyMsgShow() {
        Toast.makeText(getApplicationContext(), "No Sticker Found.", Toast.LENGTH_SHORT).show();
    }
}
