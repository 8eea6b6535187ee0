package com.evmelor.t.shirt.design.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.evmelor.t.shirt.design.photo.evmelor_adapter.MaskAdapter;
import com.evmelor.t.shirt.design.photo.evmelor_adapter.ShapeAdapter;
import com.evmelor.t.shirt.design.photo.evmelor_adapter.StickerAdapter;
import com.evmelor.t.shirt.design.photo.evmelor_adapter.TattooAdapter;
import com.evmelor.t.shirt.design.photo.evmelor_constant.Constant;
import com.evmelor.t.shirt.design.photo.evmelor_constant.ScalingUtilities;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.StickerImageView;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.StickerTextView;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil.Sticker;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil.StickerOperationListener;
import com.evmelor.t.shirt.design.photo.evmelor_listener.ImageClickListener;
import com.evmelor.t.shirt.design.photo.evmelor_listener.LayerCallBackListener;
import com.evmelor.t.shirt.design.photo.evmelor_listener.ShapeClickListener;
import com.evmelor.t.shirt.design.photo.evmelor_sidelayer.LayersListAdapter;
import com.evmelor.t.shirt.design.photo.evmelor_verticalcoloradapter.VerticalColorAdapter;

import java.util.ArrayList;

public class Evmelor_TShirtWorkActivity extends AppCompatActivity implements View.OnClickListener, StickerOperationListener, LayerCallBackListener {

    private final int[] shirtMask = {
            R.drawable.shp_1, R.drawable.shp_2,
            R.drawable.shp_3, R.drawable.shp_4, R.drawable.shp_5, R.drawable.shp_6,
            R.drawable.shp_7, R.drawable.shp_8, R.drawable.shp_9, R.drawable.shp_10,
    };
    private RelativeLayout canvasSaveView;
    private boolean shapeOpen, stickOpen, tattooOpen, maskMenuOpen;
    private boolean poetryXPanelOpen, poetryYPaneOpen, poetryZPanelOpen;
    private boolean poetryResizePaneOpen, poetryOpacityPanelOpen, poetryColorPanelOpen;


    private int screenWidth, screenHeight;

    private LayersListAdapter layersListAdapter;
    private ArrayList<Pair<Long, String>> layersList;
    private ArrayList<View> addedStickers;

    private Sticker selectedSticker;


    /**
     * Builds the shape picker in the shared color panel. The open flag keeps a second tap from
     * rebuilding the adapter while the panel is already showing.
     */
    private void addShape() {
        if (!shapeOpen) {
            // Shapes are fitted into the full screen width and a quarter of the screen height, so
            // a 1080x1920 screen gives a box of 1080x480. The 3 passed on is the vector shape kind
            // handed to the sticker view.
            ShapeClickListener shapeClickListener = shape -> addPoetryImageOnCanvas(Constant.createScaledBitmap(BitmapFactory.decodeResource(getResources(), shape), ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight / 4), 3);
            // Closing the footer with this index is meant to reset the other item panels before
            // this one is marked open.
            closeAddItemFooter(4);
            findViewById(R.id.colorPanelView).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.addShapeImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_shp_click));
            shapeOpen = true;
            RecyclerView colorPanelRecyclerView = findViewById(R.id.colorPanelRecyclerView);
            colorPanelRecyclerView.setLayoutManager(new GridLayoutManager(Evmelor_TShirtWorkActivity.this, 5));
            // Grid cells are a sixth of the screen width across five columns, leaving spare room
            // around the cells.
            ShapeAdapter shapeAdapter = new ShapeAdapter(Evmelor_TShirtWorkActivity.this, shapeClickListener, screenWidth / 6);
            colorPanelRecyclerView.setAdapter(shapeAdapter);
        }
    }

    private void addStick() {
        if (!stickOpen) {
            // Same fit box as shapes, but kind 1, unlike shapes which pass 3.
            ShapeClickListener stickClickListener = stick -> addPoetryImageOnCanvas(Constant.createScaledBitmap(BitmapFactory.decodeResource(getResources(), stick), ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight / 4), 1);
            closeAddItemFooter(5);
            findViewById(R.id.colorPanelView).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.addStickImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_stick_click));
            stickOpen = true;
            RecyclerView colorPanelRecyclerView = findViewById(R.id.colorPanelRecyclerView);
            colorPanelRecyclerView.setLayoutManager(new GridLayoutManager(Evmelor_TShirtWorkActivity.this, 5));
            StickerAdapter stickerAdapter = new StickerAdapter(Evmelor_TShirtWorkActivity.this, stickClickListener, screenWidth / 6);
            colorPanelRecyclerView.setAdapter(stickerAdapter);
        }
    }

    private void addTattoo() {
        if (!tattooOpen) {
            // Tattoos reuse the stick path: same fit box and the same kind 1.
            ShapeClickListener tattoClickListener = tatto -> addPoetryImageOnCanvas(Constant.createScaledBitmap(BitmapFactory.decodeResource(getResources(), tatto), ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight / 4), 1);
            closeAddItemFooter(6);
            findViewById(R.id.colorPanelView).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.addTattooImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_tato_click));
            tattooOpen = true;
            RecyclerView colorPanelRecyclerView = findViewById(R.id.colorPanelRecyclerView);
            colorPanelRecyclerView.setLayoutManager(new GridLayoutManager(Evmelor_TShirtWorkActivity.this, 5));
            TattooAdapter tattooAdapter = new TattooAdapter(Evmelor_TShirtWorkActivity.this, tattoClickListener, screenWidth / 6);
            colorPanelRecyclerView.setAdapter(tattooAdapter);
        }
    }

    private void addPoetryImageOnCanvas(Bitmap Bitmap, int shapeId) {
        StickerImageView shapeImageView = new StickerImageView(this);
        shapeImageView.setStickerOperationListener(this);
        shapeImageView.setVectorShape(shapeId);
        shapeImageView.setImageBitmap(Bitmap);
        canvasSaveView.addView(shapeImageView);
        shapeImageView.requestLayout();
        // A fresh generated id is used as the layer key, so two stickers made from the same
        // drawable still get distinct entries.
        long newLayer = View.generateViewId();
        // The new sticker was just appended, so its child index is the last one: with 3 views
        // already on the canvas this records "3". The layer label is this index as text.
        int value = canvasSaveView.getChildCount() - 1;
        // Newest layers go to the front of both lists so the layer panel shows the topmost view
        // first. layersList and addedStickers must stay in the same order, index for index.
        layersList.add(0, new Pair<>(newLayer, String.valueOf(value)));
        layersListAdapter.notifyDataSetChanged();
        addedStickers.add(0, shapeImageView);
        // Selecting the new sticker right away lets the edit panels act on it without an extra
        // tap.
        onStickerSelected(shapeImageView);
    }

    private boolean poetryMenuOpen;

    /**
     * Opens the sticker edit footer. Click handlers are wired only the first time, while the
     * visibility of the mask, color and gradient buttons is updated on every call. Kind 1 hides
     * all three, kind 2 shows only mask, and any other kind shows color and gradient.
     */
    private void poetryEditOptionPanel(int id) {
        if (!poetryMenuOpen) {
            poetryMenuOpen = true;
            // The other footers are closed first so only this footer is visible.
            closeTShirtBox();
            closeTShirtDesignFooter(0);
            closeTxtBarFooter(0);
            closeAddItemFooter(0);
            closeBackgroundDesignFooter(0);
            findViewById(R.id.poetryOptionalFooter).setVisibility(View.VISIBLE);
            findViewById(R.id.maskPoetryImageView).setOnClickListener(v -> addMask());
            findViewById(R.id.seekBarPoetryXImageView).setOnClickListener(v -> poetrySeekBarX());
            findViewById(R.id.seekBarPoetryYImageView).setOnClickListener(v -> poetrySeekBarY());
            findViewById(R.id.seekBarPoetryZImageView).setOnClickListener(v -> poetrySeekBarZ());
            findViewById(R.id.seekBarPoetrySizeImageView).setOnClickListener(v -> poetrySeekResize());
            findViewById(R.id.seekBarPoetryAlphaImageView).setOnClickListener(v -> poetrySeekBarOpacity());
            findViewById(R.id.poetryColorImageView).setOnClickListener(v -> poetryColor());
            findViewById(R.id.poetryGradientImageView).setOnClickListener(v -> gradientPoetryPanelView());
        }
        if (id == 1) {
            findViewById(R.id.maskPoetryImageView).setVisibility(View.GONE);
            findViewById(R.id.poetryColorImageView).setVisibility(View.GONE);
            findViewById(R.id.poetryGradientImageView).setVisibility(View.GONE);
        } else if (id == 2) {
            findViewById(R.id.maskPoetryImageView).setVisibility(View.VISIBLE);
            findViewById(R.id.poetryColorImageView).setVisibility(View.GONE);
            findViewById(R.id.poetryGradientImageView).setVisibility(View.GONE);
        } else {
            findViewById(R.id.maskPoetryImageView).setVisibility(View.GONE);
            findViewById(R.id.poetryColorImageView).setVisibility(View.VISIBLE);
            findViewById(R.id.poetryGradientImageView).setVisibility(View.VISIBLE);
        }
    }

    private void addMask() {
        if (!maskMenuOpen) {
            // Mask picks go straight to setImageMask, which is where the id range matters.
            ImageClickListener maskListener = this::setImageMask;
            // -1 closes every edit sub-panel without marking any one of them as the active one.
            closePoetryBarFooter(-1);
            findViewById(R.id.colorPanelView).setVisibility(View.VISIBLE);
            maskMenuOpen = true;
            RecyclerView colorPanelRecyclerView = findViewById(R.id.colorPanelRecyclerView);
            colorPanelRecyclerView.setLayoutManager(new GridLayoutManager(Evmelor_TShirtWorkActivity.this, 5));
            MaskAdapter maskAdapter = new MaskAdapter(maskListener);
            colorPanelRecyclerView.setAdapter(maskAdapter);
        }
    }

    /**
     * An id of -1 removes the mask. Any other id indexes shirtMask, so it must be in 0..9 or the
     * lookup throws. Text stickers and a missing selection only show the empty message.
     */
    private void setImageMask(int id) {
        if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
            if (id == -1) {
                ((StickerImageView) selectedSticker).clearShapeMask();
            } else {
                Bitmap mask = BitmapFactory.decodeResource(getResources(), shirtMask[id]);
                ((StickerImageView) selectedSticker).setShapeMask(mask);
            }
        } else {
            stickerEmptyMsgShow();
        }
    }

    /**
     * The X button drives the sticker's Y rotation, and the Y button below drives its X rotation.
     * Keep these pairs together when changing either panel.
     */
    private void poetrySeekBarX() {

        if (!poetryXPanelOpen) {
            closePoetryBarFooter(1);
            findViewById(R.id.poetryRotationX).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.seekBarPoetryXImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rotatex_click));
            poetryXPanelOpen = true;
            SeekBar seekBarTextTransparency = findViewById(R.id.seekBarPoetryRotationX);
            // The bar is seeded from the current sticker only when an image sticker is selected.
            // Otherwise it keeps whatever progress it had before.
            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                seekBarTextTransparency.setProgress(((StickerImageView) selectedSticker).getYRotate());
            }
            // The listener reads selectedSticker on every change, so moving the bar after picking
            // a different sticker affects the new one.
            seekBarTextTransparency.setOnSeekBarChangeListener(
                    new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                                ((StickerImageView) selectedSticker).setYRotate(progress);
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            // Releasing the bar warns when nothing is selected or a text sticker
                            // is selected, since neither kind is rotated here.
                            if (selectedSticker == null) {
                                stickerEmptyMsgShow();
                            } else if (selectedSticker instanceof StickerTextView) {
                                stickerEmptyMsgShow();
                            }
                        }
                    });
        }
    }

    private void poetrySeekBarY() {
        if (!poetryYPaneOpen) {
            closePoetryBarFooter(2);
            findViewById(R.id.poetryRotationY).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.seekBarPoetryYImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rotatey_click));
            poetryYPaneOpen = true;
            SeekBar seekBarTextTransparency = findViewById(R.id.seekBarPoetryRotationY);
            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                // Seeded from the X rotation, to match setXRotate in the listener below.
                seekBarTextTransparency.setProgress(((StickerImageView) selectedSticker).getXRotate());
            }
            seekBarTextTransparency.setOnSeekBarChangeListener(
                    new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                                ((StickerImageView) selectedSticker).setXRotate(progress);
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            if (selectedSticker == null) {
                                stickerEmptyMsgShow();
                            } else if (selectedSticker instanceof StickerTextView) {
                                stickerEmptyMsgShow();
                            }
                        }
                    });
        }
    }

    private void poetrySeekBarZ() {
        if (!poetryZPanelOpen) {
            closePoetryBarFooter(3);
            findViewById(R.id.poetryRotationZ).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.seekBarPoetryZImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rotate_click));
            poetryZPanelOpen = true;
            SeekBar seekBarTextTransparency = findViewById(R.id.seekBarPoetryRotationZ);
            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                // The Z rotation reads and writes the same axis, unlike the X and Y panels.
                seekBarTextTransparency.setProgress(((StickerImageView) selectedSticker).getZRotate());
            }
            seekBarTextTransparency.setOnSeekBarChangeListener(
                    new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                                ((StickerImageView) selectedSticker).setZRotate(progress);
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            if (selectedSticker == null) {
                                stickerEmptyMsgShow();
                            } else if (selectedSticker instanceof StickerTextView) {
                                stickerEmptyMsgShow();
                            }
                        }
                    });
        }
    }

    /**
     * The bar's zero maps to a width of a quarter of the screen. The max is computed once per
     * sticker and cached on it, then reused when the panel reopens.
     */
    private void poetrySeekResize() {
        if (!poetryResizePaneOpen) {
            closePoetryBarFooter(4);
            findViewById(R.id.poetryFooterResize).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.seekBarPoetrySizeImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.resize_click));
            poetryResizePaneOpen = true;
            SeekBar seekBarFreshness = findViewById(R.id.seekBarPoetryResize1);
            // min is captured by the listener, so the size sent is always min + progress.
            int min = this.screenWidth / 4;
            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                // A max of 0 means this sticker has never had its range set.
                if (((StickerImageView) selectedSticker).getMaxValue() != 0) {
                    seekBarFreshness.setMax(((StickerImageView) selectedSticker).getMaxValue());
                    seekBarFreshness.setProgress(((StickerImageView) selectedSticker).getProgressMaxVal());
                } else {
                    ViewGroup.LayoutParams layoutParams = selectedSticker.getLayoutParams();
                    // The range runs from a quarter up to seven eighths of the screen width: at
                    // 1080 px, min 270, top 945, so maxP is 675.
                    int maxP = (this.screenWidth - (this.screenWidth / 8)) - min;
                    // Progress is the current width less min. A layout width below min gives a
                    // negative progress, which SeekBar clamps to 0.
                    seekBarFreshness.setProgress(layoutParams.width - min);
                    seekBarFreshness.setMax(maxP);
                    ((StickerImageView) selectedSticker).setMaxValue(maxP);
                }
            }
            seekBarFreshness.setOnSeekBarChangeListener(
                    new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                                onItemSizeChanged(min + progress);
                                ((StickerImageView) selectedSticker).setProgressMaxVal(progress);
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            if (selectedSticker == null) {
                                stickerEmptyMsgShow();
                            } else if (selectedSticker instanceof StickerTextView) {
                                stickerEmptyMsgShow();
                            }
                        }
                    });
        }
    }

    private void poetrySeekBarOpacity() {
        if (!poetryOpacityPanelOpen) {
            closePoetryBarFooter(5);
            findViewById(R.id.poetryFooterOpacity).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.seekBarPoetryAlphaImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.opacity_click));
            poetryOpacityPanelOpen = true;
            SeekBar seekBarTextTransparency = findViewById(R.id.seekBarPoetryOpacity);
            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                // Progress is the sticker's own alpha value, passed back as is, so the bar's max
                // has to match the range StickerImageView uses for alpha.
                seekBarTextTransparency.setProgress(((StickerImageView) selectedSticker).getAlphaVal());
            }
            seekBarTextTransparency.setOnSeekBarChangeListener(
                    new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                                ((StickerImageView) selectedSticker).setAlphaVal(progress);
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            if (selectedSticker == null) {
                                stickerEmptyMsgShow();
                            } else if (selectedSticker instanceof StickerTextView) {
                                stickerEmptyMsgShow();
                            }
                        }
                    });
        }
    }

    private void poetryColor() {
        if (!poetryColorPanelOpen) {
            closePoetryBarFooter(6);
            findViewById(R.id.colorPanelView).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.poetryColorImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.colorf_click));
            poetryColorPanelOpen = true;
            // Cell 0 opens the free color picker, cell 1 clears the tint, and every later cell
            // indexes colorCode. colorCode must therefore line up with the adapter's positions and
            // hold strings that Color.parseColor accepts, or it throws.
            ImageClickListener colorChangeListener = positionColor -> {
                if (positionColor == 0) {
                    colorPopup();
                } else if (positionColor == 1) {
                    if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                        ((StickerImageView) selectedSticker).clearStickerColor();
                    } else {
                        stickerEmptyMsgShow();
                    }
                } else {
                    if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                        onTextureAdded(Color.parseColor(colorCode[positionColor]));
                    } else {
                        stickerEmptyMsgShow();
                    }
                }
            };
            RecyclerView colorPanelRecyclerView = findViewById(R.id.colorPanelRecyclerView);
            colorPanelRecyclerView.setLayoutManager(new GridLayoutManager(Evmelor_TShirtWorkActivity.this, 5));
            VerticalColorAdapter verticalColorAdapter = new VerticalColorAdapter(colorChangeListener);
            colorPanelRecyclerView.setAdapter(verticalColorAdapter);
        }
    }

    private void colorPopup() {
        // With no image sticker selected, the picker starts at 0.
        int mDefaultColor = 0;
        if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
            mDefaultColor = ((StickerImageView) selectedSticker).getStickerColor();

        }
        // The selection is checked again when a color is chosen, since it may change while the
        // dialog is open.
        Evmelor_ColorPickerDialog colorPickerDialog = new Evmelor_ColorPickerDialog(this, mDefaultColor, color -> {
            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                onTextureAdded(color);
            } else {
                stickerEmptyMsgShow();
            }
        });
        colorPickerDialog.show();
    }


}
