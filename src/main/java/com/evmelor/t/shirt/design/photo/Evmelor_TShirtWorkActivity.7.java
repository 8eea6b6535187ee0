package com.evmelor.t.shirt.design.photo;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.evmelor.t.shirt.design.photo.evmelor_adapter.BackgroundAdapter;
import com.evmelor.t.shirt.design.photo.evmelor_constant.Constant;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.StickerImageView;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.StickerTextView;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil.Sticker;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil.StickerOperationListener;
import com.evmelor.t.shirt.design.photo.evmelor_listener.ImageClickListener;
import com.evmelor.t.shirt.design.photo.evmelor_listener.LayerCallBackListener;
import com.evmelor.t.shirt.design.photo.evmelor_listener.ShapeClickListener;
import com.evmelor.t.shirt.design.photo.evmelor_verticalcoloradapter.VerticalColorAdapter;

public class Evmelor_TShirtWorkActivity extends AppCompatActivity implements
        View.OnClickListener, StickerOperationListener, LayerCallBackListener {

    private RelativeLayout canvasSaveView;
    private Sticker selectedSticker;
    private boolean backgroundDesignOpen = false;
    private boolean colorBackgroundOpen = false;
    private boolean patternBackgroundOpen = false;
    private boolean poetryGradientPanelOpen = false;
    private int screenWidth;
    private int poetryGradientType;

    /**
     * Opens the gradient panel for the selected image sticker. It wires the colour boxes, the type
     * buttons and the height and rotation seek bars to that sticker.
     */
    private void gradientPoetryPanelView() {
        // The open flag stops the panel and its listeners from being set up again while it is
        // already open.
        if (!poetryGradientPanelOpen) {
            closePoetryBarFooter(7);
            LinearLayout poetryColorPanelView = findViewById(R.id.gredientTxtPanelView);
            poetryColorPanelView.setVisibility(View.VISIBLE);

            ((ImageView) findViewById(R.id.poetryGradientImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gredient_click));
            poetryGradientPanelOpen = true;

            final RelativeLayout colorXBox = findViewById(R.id.color_x_box);
            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                // The preview box shows the sticker's current first colour only when an image
                // sticker is selected. Otherwise it keeps its previous background.
                colorXBox.setBackgroundColor(((StickerImageView) selectedSticker).getGradientFirstColor());
            }
            colorXBox.setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                    int colorPlate = ((StickerImageView) selectedSticker).getGradientFirstColor();
                    // The picker opens with the sticker's current first colour. The choice updates
                    // both the preview box and the sticker.
                    new Evmelor_ColorPickerDialog(Evmelor_TShirtWorkActivity.this, colorPlate, color -> {
                        colorXBox.setBackgroundColor(color);
                        ((StickerImageView) selectedSticker).setGradientFirstColor(color);
                    }).show();
                } else {
                    stickerEmptyMsgShow();
                }
            });

            final RelativeLayout colorYBox = findViewById(R.id.color_y_box);
            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                colorYBox.setBackgroundColor(((StickerImageView) selectedSticker).getGradientSecondColor());
            }
            colorYBox.setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                    int colorPlate = ((StickerImageView) selectedSticker).getGradientSecondColor();
                    // Same as the first colour box, but for the second gradient colour.
                    new Evmelor_ColorPickerDialog(Evmelor_TShirtWorkActivity.this, colorPlate, color -> {
                        colorYBox.setBackgroundColor(color);
                        ((StickerImageView) selectedSticker).setGradientSecondColor(color);
                    }).show();
                } else {
                    stickerEmptyMsgShow();
                }
            });

            SeekBar seekBarPoetryLinearColorControl = findViewById(R.id.seekBarPoetryLinearColorControl);
            // The linear seek bar is shown only when the selected sticker already uses gradient
            // type 1.
            if (selectedSticker != null && ((StickerImageView) selectedSticker).getGradientType() == 1) {
                seekBarPoetryLinearColorControl.setVisibility(View.VISIBLE);
            }
            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                // Caches the sticker's gradient type so the type buttons can tell whether a click
                // changes anything.
                poetryGradientType = ((StickerImageView) selectedSticker).getGradientType();
                openPoetryGradientType(poetryGradientType, false);
            }
            seekBarPoetryLinearColorControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                        ((StickerImageView) selectedSticker).setLinearGradientHeight(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // When the drag ends with no sticker or with a text sticker selected, the user
                    // gets the empty-selection message. Progress changes before this point had no
                    // effect.
                    if (selectedSticker == null) {
                        stickerEmptyMsgShow();
                        return;
                    }

                    if (selectedSticker instanceof StickerTextView) {
                        stickerEmptyMsgShow();
                        return;
                    }
                }
            });

            SeekBar seekBarPoetryRadialColorControl = findViewById(R.id.seekBarPoetryRadialColorControl);
            seekBarPoetryRadialColorControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                        ((StickerImageView) selectedSticker).setRadialGradientHeight(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker == null) {
                        stickerEmptyMsgShow();
                        return;
                    }

                    if (selectedSticker instanceof StickerTextView) {
                        stickerEmptyMsgShow();
                        return;
                    }
                }
            });


            SeekBar seekBarPoetrySweepColorControl = findViewById(R.id.seekBarPoetrySweepColorControl);
            seekBarPoetrySweepColorControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                        ((StickerImageView) selectedSticker).setSweepGradientHeight(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker == null) {
                        stickerEmptyMsgShow();
                        return;
                    }

                    if (selectedSticker instanceof StickerTextView) {
                        stickerEmptyMsgShow();
                        return;
                    }
                }
            });

            findViewById(R.id.linear_Img).setOnClickListener(v -> {
                if (selectedSticker == null || !(selectedSticker instanceof StickerImageView)) {
                    stickerEmptyMsgShow();
                    return;
                }

                // Nothing happens when the linear type is already active, so the sticker and seek
                // bars are not reset.
                if (poetryGradientType != 1) {
                    poetryGradientType = 1;
                    ((StickerImageView) selectedSticker).setGradientType(1);

                    // Hides whichever other type's seek bar is showing before the linear controls
                    // are opened. Because of the else-if, at most one other bar is hidden.
                    if (findViewById(R.id.seekBarPoetryRadialColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarPoetryRadialColorControl).setVisibility(View.GONE);

                    } else if (findViewById(R.id.seekBarPoetrySweepColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarPoetrySweepColorControl).setVisibility(View.GONE);

                    }

                    openPoetryGradientType(poetryGradientType, true);
                }
            });
            findViewById(R.id.radial_Img).setOnClickListener(v -> {
                if (selectedSticker == null || !(selectedSticker instanceof StickerImageView)) {
                    stickerEmptyMsgShow();
                    return;
                }

                // Same switch pattern as the linear button, but for type 2. The linear or sweep
                // seek bar is hidden first.
                if (poetryGradientType != 2) {
                    poetryGradientType = 2;
                    ((StickerImageView) selectedSticker).setGradientType(2);

                    if (findViewById(R.id.seekBarPoetryLinearColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarPoetryLinearColorControl).setVisibility(View.GONE);

                    } else if (findViewById(R.id.seekBarPoetrySweepColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarPoetrySweepColorControl).setVisibility(View.GONE);

                    }

                    openPoetryGradientType(poetryGradientType, true);
                }
            });
            findViewById(R.id.reflected_Img).setOnClickListener(v -> {
                if (selectedSticker == null || !(selectedSticker instanceof StickerImageView)) {
                    stickerEmptyMsgShow();
                    return;
                }

                // Same switch pattern for type 3. The linear or radial seek bar is hidden first.
                if (poetryGradientType != 3) {
                    poetryGradientType = 3;
                    ((StickerImageView) selectedSticker).setGradientType(3);

                    if (findViewById(R.id.seekBarPoetryLinearColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarPoetryLinearColorControl).setVisibility(View.GONE);

                    } else if (findViewById(R.id.seekBarPoetryRadialColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarPoetryRadialColorControl).setVisibility(View.GONE);

                    }

                    openPoetryGradientType(poetryGradientType, true);
                }
            });

            SeekBar seekBarPoetryRotation = findViewById(R.id.seekBarPoetryRotation);
            // Only types 1 and 2 keep an angle. For any other type the rotation bar keeps its
            // current progress.
            if (poetryGradientType == 1) {
                if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                    seekBarPoetryRotation.setProgress(((StickerImageView) selectedSticker).getLinearGradientAngel());
                }

            } else if (poetryGradientType == 2) {
                if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                    seekBarPoetryRotation.setProgress(((StickerImageView) selectedSticker).getRadialGradientAngel());
                }
            }

            seekBarPoetryRotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                        // Rotation is applied only for types 1 and 2, and it is read from the
                        // field updated by the type buttons.
                        if (poetryGradientType == 1) {
                            // Runs only when the angle really changes, so setting the same
                            // progress again leaves the gradient height untouched.
                            if (((StickerImageView) selectedSticker).getLinearGradientAngel() != progress) {
                                // A linear height of 0 means no height has been set yet for this
                                // sticker, so a default is derived from the sticker's size.
                                if (((StickerImageView) selectedSticker).getLinearGradientHeight() == 0) {
                                    int maxHeight = 0;
                                    // Rotation steps 0 and 4 use the text width, steps 1, 3 and 5
                                    // the triangle line, and steps 2 and 6 the text height. Any
                                    // other step leaves maxHeight at 0.
                                    if (progress == 0 || progress == 4) {
                                        maxHeight = ((StickerImageView) selectedSticker).getTxtWidth();

                                    } else if (progress == 1 || progress == 3 || progress == 5) {
                                        maxHeight = ((StickerImageView) selectedSticker).getTxtTriangleLine();

                                    } else if (progress == 2 || progress == 6) {
                                        maxHeight = ((StickerImageView) selectedSticker).getTxtHeight();

                                    }

                                    ((StickerImageView) selectedSticker).setLinearGradientHeightInitial(maxHeight / 2);
                                    // The default height is half the measured span. For example, a
                                    // width of 300 gives an initial height of 150 and a seek bar
                                    // max of 300.
                                    seekBarPoetryLinearColorControl.setProgress(maxHeight / 2);
                                    seekBarPoetryLinearColorControl.setMax(maxHeight);

                                } else {
                                    // A height set earlier is kept, and only the linear seek bar
                                    // is moved to match it.
                                    seekBarPoetryLinearColorControl.setProgress(((StickerImageView) selectedSticker).getLinearGradientHeight());
                                }

                                ((StickerImageView) selectedSticker).setLinearGradientAngel(progress);
                            }

                        } else if (poetryGradientType == 2) {
                            if (((StickerImageView) selectedSticker).getRadialGradientAngel() != progress) {
                                ((StickerImageView) selectedSticker).setRadialGradientAngel(progress);
                            }
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker == null) {
                        stickerEmptyMsgShow();
                        return;
                    }

                    if (selectedSticker instanceof StickerTextView) {
                        stickerEmptyMsgShow();
                        return;
                    }
                }
            });
        }
    }

    /**
     * Opens the background footer after closing every other footer. It wires the solid, gradient,
     * gallery and pattern buttons.
     */
    private void backgroundMenu() {
        // Setup runs only once per opening, guarded by backgroundDesignOpen.
        if (!backgroundDesignOpen) {
            closeTShirtBox();

            closeTShirtDesignFooter(0);

            closeTxtBarFooter(0);

            closeAddItemFooter(0);

            closePoetryBarFooter(0);

            ((RelativeLayout) findViewById(R.id.shirtDesignOptionalFooter)).setVisibility(View.VISIBLE);

            backgroundDesignOpen = true;

            findViewById(R.id.solidColorImageView).setOnClickListener(v -> backgroundColor());
            findViewById(R.id.gradientImageView).setOnClickListener(v -> {
                backgroundGradientView();
            });
            findViewById(R.id.galleryImageView).setOnClickListener(v -> {
                // The index is set before either gallery path starts, on every Android version.
                Constant.PHONE_PHOTO_INDEX = 1;

                // From Android 13 the system photo picker is launched with no storage permission.
                // Older versions request the write-storage permission first, with request code 6.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                    intent.setType("image/*");
                    galleryLogoResultLauncher.launch(intent);
                } else {
                    askForPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
                }
            });
            findViewById(R.id.patternImageView).setOnClickListener(v -> {
                addBackground();
            });
        }
    }

    /**
     * Shows a grid of pattern backgrounds. A tap decodes the chosen resource and uses it as the
     * canvas background.
     */
    private void addBackground() {
        if (!patternBackgroundOpen) {
            ShapeClickListener shapeClickListener = resId -> {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                // The old background is cleared before the new drawable is set.
                canvasSaveView.setBackground(null);
                canvasSaveView.setBackground(bitmapDrawable);
            };

            closeBackgroundDesignFooter(1);
            LinearLayout colorPanelView = findViewById(R.id.colorPanelView);
            colorPanelView.setVisibility(View.VISIBLE);

            ((ImageView) findViewById(R.id.patternImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bg_bgs_click));

            patternBackgroundOpen = true;

            RecyclerView colorPanelRecycleView = findViewById(R.id.colorPanelRecyclerView);
            // The grid has 5 columns, but each cell is a sixth of the screen width. For example, a
            // 1080 px screen gives 180 px cells.
            GridLayoutManager glm = new GridLayoutManager(Evmelor_TShirtWorkActivity.this, 5);
            colorPanelRecycleView.setLayoutManager(glm);
            BackgroundAdapter backgroundAdapter = new BackgroundAdapter(Evmelor_TShirtWorkActivity.this, shapeClickListener, screenWidth / 6);
            colorPanelRecycleView.setAdapter(backgroundAdapter);
        }
    }

    /**
     * Shows the solid colour grid for the canvas background.
     */
    private void backgroundColor() {
        if (!colorBackgroundOpen) {
            ImageClickListener imageClickListener = position -> {
                // Position 0 opens a colour picker that starts at colour 0, and position 1 makes
                // the background fully transparent. Every other position picks its colour from
                // colorCode at the same index, so colorCode must have an entry for each adapter
                // position.
                if (position == 0) {
                    new Evmelor_ColorPickerDialog(Evmelor_TShirtWorkActivity.this, 0, color -> {
                        // The background drawable is cleared first so that a pattern set earlier
                        // does not stay behind the colour.
                        canvasSaveView.setBackground(null);
                        canvasSaveView.setBackgroundColor(color);
                    }).show();

                } else if (position == 1) {
                    canvasSaveView.setBackground(null);
                    canvasSaveView.setBackgroundColor(Color.parseColor("#00000000"));

                } else {
                    canvasSaveView.setBackground(null);
                    canvasSaveView.setBackgroundColor(Color.parseColor(colorCode[position]));
                }
            };

            closeBackgroundDesignFooter(2);

            LinearLayout colorPanelView = findViewById(R.id.colorPanelView);
            colorPanelView.setVisibility(View.VISIBLE);

            ((ImageView) findViewById(R.id.solidColorImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_clr1_click));

            // The flag is set before the grid is filled, so a repeated tap does not rebuild the
            // adapter.
            colorBackgroundOpen = true;

            RecyclerView colorPanelRecyclerView = findViewById(R.id.colorPanelRecyclerView);
            GridLayoutManager glm = new GridLayoutManager(Evmelor_TShirtWorkActivity.this, 5);
            colorPanelRecyclerView.setLayoutManager(glm);
            VerticalColorAdapter verticalColorAdapter = new VerticalColorAdapter(imageClickListener);
            colorPanelRecyclerView.setAdapter(verticalColorAdapter);
        }
    }
}
