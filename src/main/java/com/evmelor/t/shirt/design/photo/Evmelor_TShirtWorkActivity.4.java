package com.evmelor.t.shirt.design.photo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.StickerImageView;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.StickerTextView;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil.Sticker;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil.StickerOperationListener;
import com.evmelor.t.shirt.design.photo.evmelor_listener.ImageClickListener;
import com.evmelor.t.shirt.design.photo.evmelor_listener.LayerCallBackListener;
import com.evmelor.t.shirt.design.photo.evmelor_verticalcoloradapter.VerticalColorAdapter;

/**
 * This screen edits the selected sticker through one panel at a time: colour, alignment, gradient
 * and opacity. Each control acts only when a text sticker is selected and otherwise shows the
 * empty-text message.
 */
public class Evmelor_TShirtWorkActivity extends AppCompatActivity implements View.OnClickListener,
        StickerOperationListener, LayerCallBackListener {

    private Sticker selectedSticker;
    private int txtGradientType;
    private boolean colorTxtPanelOpen, alignTxtPaneOpen, gredientTxtPaneOpen, opacityTxtPanelOpen;

    private void colorPanelView() {
        // The open flag keeps repeated taps from rebuilding the adapter while the panel is already
        // visible.
        if (!colorTxtPanelOpen) {
            // Position 0 opens the colour picker, position 1 clears the text colour, the rest are preset colours.
            ImageClickListener imageClickListener = position -> {
                // Positions 0 and 1 are actions, and every later position indexes colorCode
                // directly. The adapter order must keep those two entries first.
                if (position == 0) {
                    int textColor;
                    if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                        textColor = ((StickerTextView) selectedSticker).getTextColorVal();
                    } else {
                        // With no text sticker selected, the picker opens at colour 0.
                        textColor = 0;
                    }
                    new Evmelor_ColorPickerDialog(Evmelor_TShirtWorkActivity.this, textColor,
                            color -> {
                                // The selection is checked again when a colour is picked, because
                                // it may have changed while the dialog was open.
                                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                                    onTextureAdded(color);
                                } else {
                                    textEmptyMsgShow();
                                }
                            }).show();
                } else if (position == 1) {
                    if (selectedSticker != null) {
                        ((StickerTextView) selectedSticker).setClearTextColor(Color.BLACK);
                    }
                } else {
                    if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                        // The adapter position is used as the index into colorCode, so both lists
                        // must share the same order and length.
                        onTextureAdded(Color.parseColor(colorCode[position]));
                    } else {
                        textEmptyMsgShow();
                    }
                }
            };
            // Each panel passes its own number to closeTxtBarFooter: 1 for colour, 2 for
            // alignment, 4 for gradient and 5 for opacity.
            closeTxtBarFooter(1);
            ((LinearLayout) findViewById(R.id.colorPanelView)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.colorImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.colorf_click));
            colorTxtPanelOpen = true;
            RecyclerView mRecyclerView = findViewById(R.id.colorPanelRecyclerView);
            // The colour grid shows five swatches per row.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(
                    Evmelor_TShirtWorkActivity.this, 5);
            mRecyclerView.setLayoutManager(mLayoutManager);
            VerticalColorAdapter backgroundAdapter = new VerticalColorAdapter(imageClickListener);
            mRecyclerView.setAdapter(backgroundAdapter);
        }
    }

    private void alignTxtPanelView() {
        // The listeners are bound only when the panel opens. While it stays open, the guard stops
        // them from being bound again.
        if (!alignTxtPaneOpen) {
            closeTxtBarFooter(2);
            ((LinearLayout) findViewById(R.id.alignTxtPanelView)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.alignImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.align_click));
            alignTxtPaneOpen = true;
            findViewById(R.id.alignCapitalBtn).setOnClickListener(view -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    ((StickerTextView) selectedSticker).setTextCapitalization();
                } else {
                    textEmptyMsgShow();
                }
            });
            // The same style call is used for bold and italic: 1 selects bold, 2 selects italic.
            findViewById(R.id.alignBoldBtn).setOnClickListener(view -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    ((StickerTextView) selectedSticker).setTextBold(1);
                } else {
                    textEmptyMsgShow();
                }
            });
            findViewById(R.id.alignUnderlineBtn).setOnClickListener(view -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    ((StickerTextView) selectedSticker).setTextUnderLine();
                } else {
                    textEmptyMsgShow();
                }

            });
            findViewById(R.id.alignItalicBtn).setOnClickListener(view -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    ((StickerTextView) selectedSticker).setTextBold(2);
                } else {
                    textEmptyMsgShow();
                }
            });
            // Alignment uses Gravity.START and Gravity.END rather than left and right, so it
            // follows the layout direction.
            findViewById(R.id.algnLftBtn).setOnClickListener(view -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    ((StickerTextView) selectedSticker).textAlignment(Gravity.START);
                } else {
                    textEmptyMsgShow();
                }
            });
            findViewById(R.id.algnCenterBtn).setOnClickListener(view -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    ((StickerTextView) selectedSticker).textAlignment(Gravity.CENTER);
                } else {
                    textEmptyMsgShow();
                }
            });
            findViewById(R.id.algnRi8Btn).setOnClickListener(view -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    ((StickerTextView) selectedSticker).textAlignment(Gravity.END);
                } else {
                    textEmptyMsgShow();
                }
            });
        }
    }

    private void gredientTxtPanelView() {
        // Every control in this panel reads the sticker at the moment of the event, so a selection
        // change while the panel is open takes effect without rebinding.
        if (!gredientTxtPaneOpen) {
            closeTxtBarFooter(4);
            ((LinearLayout) findViewById(R.id.gredientTxtPanelView)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.gredientImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.gredient_click));
            gredientTxtPaneOpen = true;
            // Both swatches show the sticker's current gradient colours only when a text sticker
            // is selected. Otherwise they keep their previous background.
            RelativeLayout btnLayerOne = findViewById(R.id.color_x_box);
            if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                btnLayerOne.setBackgroundColor(((StickerTextView) selectedSticker).getGradientFirstColor());
            }
            btnLayerOne.setOnClickListener(view -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    int initialColor = ((StickerTextView) selectedSticker).getGradientFirstColor();
                    new Evmelor_ColorPickerDialog(Evmelor_TShirtWorkActivity.this,
                            initialColor, color -> {
                        // The swatch and the sticker are updated together, so the swatch always
                        // mirrors the picked colour.
                        btnLayerOne.setBackgroundColor(color);
                        ((StickerTextView) selectedSticker).setGradientFirstColor(color);

                    }).show();
                } else {
                    textEmptyMsgShow();
                }
            });
            RelativeLayout btnLayerTwo = findViewById(R.id.color_y_box);

            if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                btnLayerTwo.setBackgroundColor(((StickerTextView) selectedSticker).getGradientSecondColor());
            }
            btnLayerTwo.setOnClickListener(view -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    int initialColor = ((StickerTextView) selectedSticker).getGradientSecondColor();
                    new Evmelor_ColorPickerDialog(Evmelor_TShirtWorkActivity.this,
                            initialColor, color -> {
                        btnLayerTwo.setBackgroundColor(color);
                        ((StickerTextView) selectedSticker).setGradientSecondColor(color);

                    }).show();
                } else {
                    textEmptyMsgShow();
                }
            });

            SeekBar seekBarTxtLinearColorControl = findViewById(R.id.seekBarTxtLinearColorControl);

            // The linear height slider is shown up front when the selected sticker already uses
            // gradient type 1.
            if (selectedSticker != null && ((StickerTextView) selectedSticker).getGradientType() == 1) {
                seekBarTxtLinearColorControl.setVisibility(View.VISIBLE);
            }

            if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                // The cached type is refreshed from the sticker each time the panel opens, so the
                // type buttons compare against the sticker's own state.
                txtGradientType = ((StickerTextView) selectedSticker).getGradientType();
                openTextGradientType(txtGradientType, false);
            }

            seekBarTxtLinearColorControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean isTouch) {
                    if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                        ((StickerTextView) selectedSticker).setLinearGradientHeight(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Changes made while dragging are applied only to text stickers. The message
                    // appears when the drag ends and there is no selection or an image is
                    // selected.
                    if (selectedSticker == null) {
                        textEmptyMsgShow();
                    } else if (selectedSticker instanceof StickerImageView) {
                        textEmptyMsgShow();
                    }
                }
            });
            SeekBar seekBarTxtRadialColorControl = findViewById(R.id.seekBarTxtRadialColorControl);

            seekBarTxtRadialColorControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                        ((StickerTextView) selectedSticker).setRadialGradientHeight(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Same end-of-drag feedback as the linear slider.
                    if (selectedSticker == null) {
                        textEmptyMsgShow();
                    } else if (selectedSticker instanceof StickerImageView) {
                        textEmptyMsgShow();
                    }
                }
            });
            SeekBar seekBarTxtSweepColorControl = findViewById(R.id.seekBarTxtSweepColorControl);

            seekBarTxtSweepColorControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                        ((StickerTextView) selectedSticker).setSweepGradientHeight(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Same end-of-drag feedback as the linear slider.
                    if (selectedSticker == null) {
                        textEmptyMsgShow();
                    } else if (selectedSticker instanceof StickerImageView) {
                        textEmptyMsgShow();
                    }

                }
            });
            View linear_Img = findViewById(R.id.linear_Img);
            linear_Img.setOnClickListener(view -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    // Tapping the type that is already active does nothing, so the sticker's
                    // gradient settings are not reapplied.
                    if (txtGradientType != 1) {
                        txtGradientType = 1;
                        ((StickerTextView) selectedSticker).setGradientType(1);

                        // Only the first visible slider of the other two types is hidden. This
                        // relies on at most one gradient slider being visible at a time.
                        if (findViewById(R.id.seekBarTxtRadialColorControl).getVisibility() == View.VISIBLE) {
                            findViewById(R.id.seekBarTxtRadialColorControl).setVisibility(View.GONE);
                        } else if (findViewById(R.id.seekBarTxtSweepColorControl).getVisibility() == View.VISIBLE) {
                            findViewById(R.id.seekBarTxtSweepColorControl).setVisibility(View.GONE);
                        }
                        // The true flag is passed because the type was changed by the user. On
                        // panel open it is passed as false.
                        openTextGradientType(txtGradientType, true);
                    }
                } else {
                    textEmptyMsgShow();
                }
            });
            View radial_Img = findViewById(R.id.radial_Img);
            radial_Img.setOnClickListener(view -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    if (txtGradientType != 2) {
                        txtGradientType = 2;
                        ((StickerTextView) selectedSticker).setGradientType(2);

                        // Same exclusive switch as the linear button, here leaving only the radial
                        // controls.
                        if (findViewById(R.id.seekBarTxtLinearColorControl).getVisibility() == View.VISIBLE) {
                            findViewById(R.id.seekBarTxtLinearColorControl).setVisibility(View.GONE);
                        } else if (findViewById(R.id.seekBarTxtSweepColorControl).getVisibility() == View.VISIBLE) {
                            findViewById(R.id.seekBarTxtSweepColorControl).setVisibility(View.GONE);
                        }
                        openTextGradientType(txtGradientType, true);
                    }
                } else {
                    textEmptyMsgShow();
                }
            });
            View reflected_Img = findViewById(R.id.reflected_Img);
            reflected_Img.setOnClickListener(view -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    if (txtGradientType != 3) {
                        txtGradientType = 3;
                        ((StickerTextView) selectedSticker).setGradientType(3);

                        // Same exclusive switch, here leaving only the type 3 controls.
                        if (findViewById(R.id.seekBarTxtLinearColorControl).getVisibility() == View.VISIBLE) {
                            findViewById(R.id.seekBarTxtLinearColorControl).setVisibility(View.GONE);
                        } else if (findViewById(R.id.seekBarTxtRadialColorControl).getVisibility() == View.VISIBLE) {
                            findViewById(R.id.seekBarTxtRadialColorControl).setVisibility(View.GONE);
                        }
                        openTextGradientType(txtGradientType, true);
                    }
                } else {
                    textEmptyMsgShow();
                }
            });
            SeekBar seekBarTxtRotation = findViewById(R.id.seekBarTxtRotation);
            // The rotation slider is only restored for types 1 and 2. Type 3 keeps whatever
            // progress the slider already has.
            if (txtGradientType == 1) {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    // The angle is restored before the listener is attached, so this setProgress
                    // does not run the angle logic below.
                    seekBarTxtRotation.setProgress(((StickerTextView) selectedSticker).getLinearGradientAngel());
                }
            } else if (txtGradientType == 2) {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    seekBarTxtRotation.setProgress(((StickerTextView) selectedSticker).getRadialGradientAngel());
                }
            }
            seekBarTxtRotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                        if (txtGradientType == 1) {
                            // The angle is written only when it changes, so a repeated progress
                            // value does not reset the gradient height or the slider.
                            if (((StickerTextView) selectedSticker).getLinearGradientAngel() != progress) {
                                // A linear gradient height of 0 means it has never been set for
                                // this sticker, so it is seeded from the text size. Otherwise the
                                // slider just shows the stored height.
                                if (((StickerTextView) selectedSticker).getLinearGradientHeight() == 0) {
                                    // The gradient span depends on the angle step: width, height or diagonal.
                                    int getDimensionVal = 0;
                                    // The gradient span follows the angle step: steps 0 and 4 use
                                    // the text width, steps 2 and 6 the height, and steps 1, 3 and
                                    // 5 the diagonal. Any other step leaves the span at 0.
                                    if (progress == 0 || progress == 4) {
                                        getDimensionVal = ((StickerTextView) selectedSticker).getTxtWidth();
                                    } else if (progress == 2 || progress == 6) {
                                        getDimensionVal = ((StickerTextView) selectedSticker).getTxtHeight();
                                    } else if (progress == 1 || progress == 3 || progress == 5) {
                                        getDimensionVal = ((StickerTextView) selectedSticker).getTxtTriangleLine();
                                    }
                                    ((StickerTextView) selectedSticker).setLinearGradientHeightInitial(getDimensionVal / 2);
                                    // SeekBar clamps progress to the maximum it has when
                                    // setProgress is called, so the progress is checked against
                                    // the old maximum before the new one is set.
                                    seekBarTxtLinearColorControl.setProgress(getDimensionVal / 2);
                                    seekBarTxtLinearColorControl.setMax(getDimensionVal);
                                } else {
                                    seekBarTxtLinearColorControl.setProgress(((StickerTextView) selectedSticker).getLinearGradientHeight());
                                }
                                ((StickerTextView) selectedSticker).setLinearGradientAngel(progress);
                            }
                        } else if (txtGradientType == 2) {
                            // The radial type only stores the angle. Unlike the linear type, it
                            // does not recompute a span.
                            if (((StickerTextView) selectedSticker).getRadialGradientAngel() != progress) {
                                ((StickerTextView) selectedSticker).setRadialGradientAngel(progress);
                            }
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Same end-of-drag feedback for the rotation slider.
                    if (selectedSticker == null) {
                        textEmptyMsgShow();
                    } else if (selectedSticker instanceof StickerImageView) {
                        textEmptyMsgShow();
                    }
                }
            });
        }
    }

    private void opacityTxtPanelView() {
        if (!opacityTxtPanelOpen) {
            closeTxtBarFooter(5);
            ((RelativeLayout) findViewById(R.id.opacityTxtPanelView)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.opacityImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.opacity_click));
            opacityTxtPanelOpen = true;
            SeekBar seekBarOpaCity = findViewById(R.id.seekBarOpaCity);
            if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                // The slider is loaded from the sticker's alpha before its listener is attached,
                // so opening the panel does not write the alpha back.
                seekBarOpaCity.setProgress(((StickerTextView) selectedSticker).getAlphaVal());
            }
            seekBarOpaCity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                        ((StickerTextView) selectedSticker).setAlphaVal(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Same end-of-drag feedback for the opacity slider.
                    if (selectedSticker == null) {
                        textEmptyMsgShow();
                    } else if (selectedSticker instanceof StickerImageView) {
                        textEmptyMsgShow();
                    }
                }
            });

            findViewById(R.id.opcty_NegImg).setOnClickListener(view -> {
                // The minus button steps by 1 and stops at 0. At that point a toast appears
                // instead of a change.
                if (seekBarOpaCity.getProgress() > 0) {
                    seekBarOpaCity.setProgress(seekBarOpaCity.getProgress() - 1);
                } else {
                    Toast.makeText(getApplicationContext(), "Reached on lowest value. " +
                            "No more minus", Toast.LENGTH_LONG).show();
                }
            });
            findViewById(R.id.opcty_PlusImg).setOnClickListener(view -> {
                // The plus button stops at 100. The step goes through setProgress, so the listener
                // applies it to the sticker like a drag would.
                if (seekBarOpaCity.getProgress() < 100) {
                    seekBarOpaCity.setProgress(seekBarOpaCity.getProgress() + 1);
                } else {
                    Toast.makeText(getApplicationContext(), "Reached on highest value. " +
                            "No more plus", Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
