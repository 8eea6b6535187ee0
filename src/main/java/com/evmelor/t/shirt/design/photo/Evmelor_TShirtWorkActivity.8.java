package com.evmelor.t.shirt.design.photo;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdView;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.StickerImageView;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.StickerTextView;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil.BGGradientClass;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil.Sticker;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil.StickerOperationListener;
import com.evmelor.t.shirt.design.photo.evmelor_listener.LayerCallBackListener;
import com.evmelor.t.shirt.design.photo.evmelor_sidelayer.LayersListAdapter;

import java.util.ArrayList;
import java.util.Objects;

public class Evmelor_TShirtWorkActivity extends AppCompatActivity implements View.OnClickListener,
        StickerOperationListener, LayerCallBackListener {

    private AdView adView;

    // Text Editing ...
    public static boolean poetryEditingMode = false;
    private boolean layerPanelOpen = false;

    private boolean gradientBackgroundOpen = false;

    private boolean poetryXPanelOpen = false;
    private boolean poetryYPaneOpen = false;
    private boolean poetryZPanelOpen = false;
    private boolean poetryResizePaneOpen = false;
    private boolean poetryOpacityPanelOpen = false;
    private boolean poetryGradientPanelOpen = false;

    private int screenWidth;

    private RelativeLayout canvasSaveView;

    // Layer ListView ..
    private ArrayList<Pair<Long, String>> layersList;
    private LayersListAdapter layersListAdapter;

    // Added Sticker...
    private ArrayList<View> addedStickers;
    private Sticker selectedSticker;
    private Sticker lastSelectedSticker;

    // Gradient Background
    private BGGradientClass bgGradientClass;
    private int bgGradientType;

    private int poetryGradientType;

    private void backgroundGradientView() {
        if (!gradientBackgroundOpen) {
            // The other background footers are closed first so only one panel shows at a time.
            closeBackgroundDesignFooter(3);

            ((LinearLayout) findViewById(R.id.gredientTxtPanelView)).setVisibility(View.VISIBLE);

            ((ImageView) findViewById(R.id.gradientImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_gredient1_click));
            gradientBackgroundOpen = true;

            // Created once and reused so that colours and type survive closing and reopening the
            // panel. It takes the canvas size at this moment, so the canvas must already be laid
            // out.
            if (bgGradientClass == null) {
                bgGradientClass = new BGGradientClass(canvasSaveView, canvasSaveView.getWidth(), canvasSaveView.getHeight());
            }

            // Color Pick One
            final RelativeLayout layout1 = findViewById(R.id.color_x_box);
            layout1.setBackgroundColor(bgGradientClass.getGradientFirstColor());

            layout1.setOnClickListener(view -> {
                int startColor = bgGradientClass.getGradientFirstColor();
                Evmelor_ColorPickerDialog cd = new Evmelor_ColorPickerDialog(Evmelor_TShirtWorkActivity.this, startColor, color -> {
                    layout1.setBackgroundColor(color);
                    bgGradientClass.setGradientFirstColor(color);
                });

                cd.show();
            });

            // Color Pick Two
            final RelativeLayout layout2 = findViewById(R.id.color_y_box);
            layout2.setBackgroundColor(bgGradientClass.getGradientSecondColor());

            layout2.setOnClickListener(view -> {
                int startColor = bgGradientClass.getGradientSecondColor();
                Evmelor_ColorPickerDialog cd = new Evmelor_ColorPickerDialog(Evmelor_TShirtWorkActivity.this, startColor, color -> {
                    layout2.setBackgroundColor(color);
                    bgGradientClass.setGradientSecondColor(color);
                });

                cd.show();
            });

            // Height Control..
            final SeekBar seekBarBgLinearColorControl = findViewById(R.id.seekBarBgLinearColorControl);
            // The controls start from the type stored in the gradient object rather than a
            // default.
            bgGradientType = bgGradientClass.getGradientType();

            // Only the linear height bar is revealed here. The others are left to
            // openBGGradientType.
            if (bgGradientType == 1) {
                seekBarBgLinearColorControl.setVisibility(View.VISIBLE);
            }

            openBGGradientType(bgGradientType, bgGradientClass, false);

            seekBarBgLinearColorControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    bgGradientClass.setLinearGradientHeight(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Nothing
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Nothing
                }
            });

            ((SeekBar) findViewById(R.id.seekBarBgRadialColorControl)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    bgGradientClass.setRadialGradientHeight(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Nothing
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Nothing
                }
            });

            ((SeekBar) findViewById(R.id.seekBarBgSweepColorControl)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    bgGradientClass.setSweepGradientHeight(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Nothing
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Nothing
                }
            });

            // Gradient Model Change...
            findViewById(R.id.linear_Img).setOnClickListener(v -> {
                // Re-tapping the current type does nothing. A new type hides whichever other
                // height bar is showing before opening its own.
                if (bgGradientType != 1) {
                    bgGradientType = 1;

                    bgGradientClass.setGradientType(1);

                    if (findViewById(R.id.seekBarBgRadialColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarBgRadialColorControl).setVisibility(View.GONE);
                    } else if (findViewById(R.id.seekBarBgSweepColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarBgSweepColorControl).setVisibility(View.GONE);
                    }

                    openBGGradientType(bgGradientType, bgGradientClass, true);
                }
            });

            findViewById(R.id.radial_Img).setOnClickListener(v -> {
                if (bgGradientType != 2) {
                    bgGradientType = 2;

                    bgGradientClass.setGradientType(2);

                    if (findViewById(R.id.seekBarBgLinearColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarBgLinearColorControl).setVisibility(View.GONE);
                    } else if (findViewById(R.id.seekBarBgSweepColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarBgSweepColorControl).setVisibility(View.GONE);
                    }

                    openBGGradientType(bgGradientType, bgGradientClass, true);
                }
            });

            findViewById(R.id.reflected_Img).setOnClickListener(v -> {
                if (bgGradientType != 3) {
                    bgGradientType = 3;

                    bgGradientClass.setGradientType(3);

                    if (findViewById(R.id.seekBarBgLinearColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarBgLinearColorControl).setVisibility(View.GONE);
                    } else if (findViewById(R.id.seekBarBgRadialColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarBgRadialColorControl).setVisibility(View.GONE);
                    }

                    openBGGradientType(bgGradientType, bgGradientClass, true);
                }
            });

            // Rotation Control..
            final SeekBar seekBarBgRadialColorControl = findViewById(R.id.seekBarBgRotation);

            // The rotation bar is preloaded only for linear and radial. Other types keep its last
            // progress.
            if (bgGradientType == 1) {
                seekBarBgRadialColorControl.setProgress(bgGradientClass.getLinearGradientAngel());
            } else if (bgGradientType == 2) {
                seekBarBgRadialColorControl.setProgress(bgGradientClass.getRadialGradientAngel());
            }

            seekBarBgRadialColorControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (bgGradientType == 1) {
                        // Only act on a real angle change, so the seek bar resyncing to its own
                        // value does nothing.
                        if (bgGradientClass.getLinearGradientAngel() != progress) {
                            // A height of 0 means it has never been set, so it is seeded from the
                            // angle. Otherwise the seek bar is only synced to the stored height.
                            if (bgGradientClass.getLinearGradientHeight() == 0) {
                                int gradientRange = 0;

                                // Angle steps 0 and 4 span the width, 2 and 6 span the height, and
                                // 1, 3 and 5 use the diagonal. Any other step leaves the range at
                                // 0.
                                if (progress == 0 || progress == 4) {
                                    gradientRange = bgGradientClass.getTxtWidth();

                                } else if (progress == 2 || progress == 6) {
                                    gradientRange = bgGradientClass.getTxtHeight();

                                } else if (progress == 1 || progress == 3 || progress == 5) {
                                    gradientRange = bgGradientClass.getTxtTriangleLine();
                                }

                                // With no height set yet, the linear gradient starts at the middle
                                // of the span for this angle. For example, a width of 400 gives an
                                // initial height of 200 and a seek bar max of 400.
                                bgGradientClass.setLinearGradientHeightInitial(gradientRange / 2);

                                seekBarBgLinearColorControl.setProgress(gradientRange / 2);
                                seekBarBgLinearColorControl.setMax(gradientRange);
                            } else {
                                seekBarBgLinearColorControl.setProgress(bgGradientClass.getLinearGradientHeight());
                            }

                            bgGradientClass.setLinearGradientAngel(progress);

                        }
                    } else if (bgGradientType == 2) {
                        if (bgGradientClass.getRadialGradientAngel() != progress) {
                            bgGradientClass.setRadialGradientAngel(progress);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Nothing
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Nothing
                }
            });
        }
    }

    @Override
    public void onStickerSelected(Sticker sticker) {
        // Tapping the already selected sticker only reopens its option menu. Its controls stay as
        // they are.
        if (sticker == selectedSticker) { // Open Layer Options..

            if (sticker instanceof StickerImageView) {

                if (poetryEditingMode) {
                    int sType = ((StickerImageView) sticker).getVectorShape();
                    poetryEditOptionPanel(sType);
                    openExistingPoetryBarMenu(sType);
                }
            } else if (sticker instanceof StickerTextView) {
                txtBarFooter();
                openExistingTxtBarMenu();
            }

        } else if (selectedSticker == null) { // First Time Operation...
            sticker.setControlsVisibility(true);
            if (sticker instanceof StickerImageView) { // Imageview
                if (poetryEditingMode) {
                    int sType = ((StickerImageView) sticker).getVectorShape();

                    poetryEditOptionPanel(sType);
                    openExistingPoetryBarMenu(sType);
                }
            } else if (sticker instanceof StickerTextView) { // TextView
                txtBarFooter();
                openExistingTxtBarMenu();
            }
            selectedSticker = sticker;
        } else { // Regular Operation...
            // The previous sticker is kept so the kind comparison below can run.
            lastSelectedSticker = selectedSticker;

            lastSelectedSticker.setControlsVisibility(false);
            selectedSticker = sticker;

            if (lastSelectedSticker instanceof StickerImageView && selectedSticker instanceof StickerTextView) {
                txtBarFooter();
                openExistingTxtBarMenu();
            } else if (lastSelectedSticker instanceof StickerTextView && selectedSticker instanceof StickerImageView) {
                if (poetryEditingMode) {
                    int sType = ((StickerImageView) sticker).getVectorShape();

                    poetryEditOptionPanel(sType);
                    openExistingPoetryBarMenu(sType);
                }
            }

            selectedSticker.setControlsVisibility(true);

            // Attribute Val Swap Operation..
            if (lastSelectedSticker instanceof StickerImageView && selectedSticker instanceof StickerImageView) {
                if (poetryEditingMode) {
                    poetryStickerValueExchange();
                }
            } else if (lastSelectedSticker instanceof StickerTextView && selectedSticker instanceof StickerTextView) {
                txtStickerValueExchange();
            }
        }
    }

    @Override
    public void onStickerClosed(Sticker sticker) {
        // Both references are cleared before removal, so no callback keeps using the closed
        // sticker.
        lastSelectedSticker = selectedSticker = null;
        int delLayerId = 0;
        // layersList and addedStickers are parallel lists. The same index is removed from both to
        // keep layer rows matched to their stickers.
        for (int i = 0; i < addedStickers.size(); i++) {
            if (sticker == addedStickers.get(i)) {
                delLayerId = i;
                break;
            }
        }
        layersList.remove(delLayerId);
        addedStickers.remove(delLayerId);
        layersListAdapter.notifyDataSetChanged();

        // Only closes the panel when this was the last layer.
        closeSideLayer(); // Close Layer Side If No Layer Exist
    }

    /**
     * The progress value is not used. Only the image sticker panel is refreshed.
     */
    @Override
    public void onStickerZoom(int progress) {
        if (selectedSticker != null) {
            // Only image stickers follow the zoom seek bar
            if (selectedSticker instanceof StickerImageView) {
                poetrySeekBarX();
            }
        }
    }

    // Texture Added..
    public void onTextureAdded(int progress) {
        // A sticker must be selected. Anything that is not a text sticker is treated as an image
        // sticker.
        if (selectedSticker instanceof StickerTextView) {
            ((StickerTextView) selectedSticker).setTextColor(progress);
        } else {
            ((StickerImageView) selectedSticker).stickerColorChange(progress);
        }
    }

    // Layer Section
    private void closeSideLayer() {
        // Only hides when no layers remain and the panel is actually open.
        if (layersList.size() <= 0 && layerPanelOpen) {
            final Animation animation = AnimationUtils.loadAnimation(this, R.anim.left_slide_out); // Hide left view

            findViewById(R.id.layersList).startAnimation(animation);

            findViewById(R.id.layerOpenClick).startAnimation(animation);

            // The flag is cleared right away, not at animation end, so a second call during the
            // slide does nothing.
            layerPanelOpen = false;

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Nothing
                }

                // Visibility is set to GONE after the animation ends so the slide-out stays
                // visible while it plays.
                @Override
                public void onAnimationEnd(Animation animation) {
                    findViewById(R.id.layersList).setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // Nothing
                }
            });
        }
    }

    /**
     * A locked sticker loses its listener, so it no longer reports touches. If it was selected,
     * the selection is dropped.
     */
    @Override
    public void lockSticker(int id) {
        Sticker s = (Sticker) addedStickers.get(id);
        s.lock();
        if (s instanceof StickerImageView) {
            ((StickerImageView) s).setStickerOperationListener(null);
        } else if (s instanceof StickerTextView) {
            ((StickerTextView) s).setStickerOperationListener(null);
        }
        if (selectedSticker == s) {
            clearSelection();
        }
    }

    /**
     * Unlocking restores this activity as listener. The sticker is selected only when it is also
     * visible.
     */
    @Override
    public void unlock(int id) {
        Sticker v = (Sticker) addedStickers.get(id);
        v.unlock();
        if (v instanceof StickerImageView) {
            ((StickerImageView) v).setStickerOperationListener(this);

            if (((StickerImageView) v).isVisibleLayer()) {
                onStickerSelected(v);
            }
        } else if (v instanceof StickerTextView) {
            ((StickerTextView) v).setStickerOperationListener(this);

            if (((StickerTextView) v).isVisibleLayer()) {
                onStickerSelected(v);
            }
        }
    }

    /**
     * A hidden sticker cannot stay selected, so its selection is cleared.
     */
    @Override
    public void inVisibleSticker(int id) {
        Sticker v = (Sticker) addedStickers.get(id);
        if (v instanceof StickerImageView) {
            ((StickerImageView) v).stickerInVisible();
        } else if (v instanceof StickerTextView) {
            ((StickerTextView) v).stickerInVisible();
        }

        if (selectedSticker == v) {
            clearSelection();
        }
    }

    /**
     * A sticker that becomes visible again is selected only if it is not locked.
     */
    @Override
    public void visibleSticker(int id) {
        Sticker v = (Sticker) addedStickers.get(id);
        if (v instanceof StickerImageView) {
            ((StickerImageView) v).stickerVisible();

            if (!v.isLocked()) {
                onStickerSelected(v);
            }
        } else if (v instanceof StickerTextView) {
            ((StickerTextView) v).stickerVisible();

            if (!v.isLocked()) {
                onStickerSelected(v);
            }
        }
    }

    /**
     * Deletion waits for the user to confirm in the dialog.
     */
    @Override
    public void deleteSticker(int id) {
        backPopUp(1, id);
    }

    // Change Sticker Size
    private void onItemSizeChanged(int progress) {
        // Width and height are both set to the progress, so stickers stay square.
        ViewGroup.LayoutParams layoutParams = selectedSticker.getLayoutParams();
        layoutParams.width = progress;
        layoutParams.height = progress;
        selectedSticker.setLayoutParams(layoutParams);
    }

    /**
     * Only acts when something is selected. Both references are cleared together.
     */
    private void clearSelection() {
        if (selectedSticker != null) {
            selectedSticker.setControlsVisibility(false);
            selectedSticker = null;
            lastSelectedSticker = null;
        }
    }

    @Override
    public void onDestroy() {
        // The ad is released before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ad refresh is paused while the activity is in the background and resumed in onResume.
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onBackPressed() {
        backPopUp(0, 0);
    }

    /**
     * valFlag 0 asks before leaving the screen. valFlag 1 asks before deleting the sticker at
     * valLayerPos.
     */
    private void backPopUp(final int valFlag, final int valLayerPos) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.back_popup);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The user must press one of the two buttons. Back and outside touches do not dismiss the
        // dialog.
        dialog.setCancelable(false);

        if (valFlag == 1) {
            ((TextView) dialog.findViewById(R.id.titleDialogTxt)).setText("Deletion Alert.");
            ((TextView) dialog.findViewById(R.id.bodyDialogTxt)).setText("Do you sure to delete this Sticker?");
        }

        dialog.findViewById(R.id.unSaveYes).setOnClickListener(view -> {
            if (valFlag == 0) {
                finish();
            } else if (valFlag == 1) {
                Sticker texts = (Sticker) addedStickers.get(valLayerPos);
                // A locked sticker is never deleted here. The user gets a notice instead.
                if (!texts.isLocked()) {
                    if (texts instanceof StickerImageView) {
                        ((StickerImageView) texts).deleteSticker();
                    } else if (texts instanceof StickerTextView) {
                        ((StickerTextView) texts).deleteSticker();
                    }
                } else {
                    Toast.makeText(Evmelor_TShirtWorkActivity.this,
                            "Layer Locked..", Toast.LENGTH_LONG).show();
                }
            }
            dialog.cancel();
        });

        dialog.findViewById(R.id.unSaveNo).setOnClickListener(view -> {
            dialog.cancel();
        });

        // The dialog is made full width after its content is set.
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    // Sticker Value Adjust Activity...
    private void poetryStickerValueExchange() {
        // Only the single open poetry panel is refreshed, checked in this priority order.
        if (poetryXPanelOpen) {
            ((SeekBar) findViewById(R.id.seekBarPoetryRotationX)).setProgress(((StickerImageView) selectedSticker).getYRotate());
        } else if (poetryYPaneOpen) {
            ((SeekBar) findViewById(R.id.seekBarPoetryRotationY)).setProgress(((StickerImageView) selectedSticker).getXRotate());
        } else if (poetryZPanelOpen) {
            ((SeekBar) findViewById(R.id.seekBarPoetryRotationZ)).setProgress(((StickerImageView) selectedSticker).getZRotate());
        } else if (poetryResizePaneOpen) {
            SeekBar seekBar = findViewById(R.id.seekBarPoetryResize1);
            // The resize bar measures size above a floor of a quarter of the screen width. For
            // example, on a 1080 px screen the floor is 270 and the max is 1080 - 135 - 270 = 675.
            // A sticker 500 px wide then shows progress 230.
            int minVal = screenWidth / 4;
            int stickSize1 = selectedSticker.getLayoutParams().width - minVal;

            // A stored max of 0 means none has been computed yet. In that case it is computed and
            // saved on the sticker so later switches reuse it.
            if (((StickerImageView) selectedSticker).getMaxValue() != 0) {
                seekBar.setMax(((StickerImageView) selectedSticker).getMaxValue());
                seekBar.setProgress(stickSize1);
            } else {
                int maxVal = screenWidth - (screenWidth / 8) - minVal;
                seekBar.setProgress(stickSize1);
                seekBar.setMax(maxVal);

                ((StickerImageView) selectedSticker).setMaxValue(maxVal);
            }

        } else if (poetryOpacityPanelOpen) {
            ((SeekBar) findViewById(R.id.seekBarPoetryOpacity)).setProgress(((StickerImageView) selectedSticker).getAlphaVal());
        } else if (poetryGradientPanelOpen) {
            ((RelativeLayout) findViewById(R.id.color_x_box)).setBackgroundColor(((StickerImageView) selectedSticker).getGradientFirstColor());
            ((RelativeLayout) findViewById(R.id.color_y_box)).setBackgroundColor(((StickerImageView) selectedSticker).getGradientSecondColor());

            SeekBar seekBarPoetryRotation = findViewById(R.id.seekBarPoetryRotation);

            // Types 1 and 2 each keep their own angle. Other types leave the rotation bar
            // unchanged.
            if (poetryGradientType == 1) {
                seekBarPoetryRotation.setProgress(((StickerImageView) selectedSticker).getLinearGradientAngel());
            } else if (poetryGradientType == 2) {
                seekBarPoetryRotation.setProgress(((StickerImageView) selectedSticker).getRadialGradientAngel());
            }

            // false is passed because the panel is only being refreshed for the newly selected
            // sticker.
            openPoetryGradientType(((StickerImageView) selectedSticker).getGradientType(), false);
        }
    }
}
