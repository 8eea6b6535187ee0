package com.evmelor.t.shirt.design.photo;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.evmelor.t.shirt.design.photo.evmelor_adapter.PatternAdapter;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.StickerTextView;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil.Sticker;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil.StickerOperationListener;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil.TShirtGradientClass;
import com.evmelor.t.shirt.design.photo.evmelor_listener.LayerCallBackListener;
import com.evmelor.t.shirt.design.photo.evmelor_listener.ShapeClickListener;
import com.evmelor.t.shirt.design.photo.evmelor_sidelayer.LayersListAdapter;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Editing screen for a shirt design. Text stickers are kept in addedStickers and mirrored in
 * layersList, both with the newest item at index 0, so the two lists keep the same order.
 */
public class Evmelor_TShirtWorkActivity extends AppCompatActivity implements View.OnClickListener, StickerOperationListener, LayerCallBackListener {

    private RelativeLayout canvasSaveView;
    private ImageView backShirtImage;

    private Bitmap backBgBitmap;

    private int screenWidth;

    private Sticker selectedSticker;
    private ArrayList<View> addedStickers;
    private boolean patternTShirtOpen;
    private boolean gradientTShirtOpen;
    private TShirtGradientClass tShirtGradientClass;
    private int tShirtGradientType;
    private ArrayList<Pair<Long, String>> layersList;
    private LayersListAdapter layersListAdapter;

    /**
     * Opens the gradient panel for the shirt once; while gradientTShirtOpen is true, calling it
     * again does nothing. Listeners are attached each time the panel opens, and each new one
     * replaces the one before.
     */
    private void tShirtGradientView() {
        if(!gradientTShirtOpen) {
            closeTShirtDesignFooter(2);
            ((LinearLayout) findViewById(R.id.gredientTxtPanelView)).setVisibility(View.VISIBLE);
            Bitmap icon_bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.add_gredient1_click);
            ((ImageView) findViewById(R.id.gradientImageView)).setImageBitmap(icon_bitmap);
            gradientTShirtOpen = true;

            // The gradient helper is made only once and reused on later openings, so colours, type
            // and seek values carry over. It needs backBgBitmap to be non-null, because its width
            // and height are read here.
            if (tShirtGradientClass == null) {
                tShirtGradientClass = new TShirtGradientClass(backBgBitmap, backShirtImage, backBgBitmap.getWidth(), backBgBitmap.getHeight());
            }

            final RelativeLayout color_x_box = (RelativeLayout) findViewById(R.id.color_x_box);
            color_x_box.setBackgroundColor(tShirtGradientClass.getGradientFirstColor());
            color_x_box.setOnClickListener(v -> {
                int initialColor = tShirtGradientClass.getGradientFirstColor();
                new Evmelor_ColorPickerDialog(Evmelor_TShirtWorkActivity.this, initialColor, color -> {
                    color_x_box.setBackgroundColor(color);
                    tShirtGradientClass.setGradientFirstColor(color);
                }).show();
            });

            final RelativeLayout color_y_box = (RelativeLayout) findViewById(R.id.color_y_box);
            color_y_box.setBackgroundColor(tShirtGradientClass.getGradientSecondColor());
            color_y_box.setOnClickListener(v -> {
                int initialColor = tShirtGradientClass.getGradientSecondColor();
                new Evmelor_ColorPickerDialog(Evmelor_TShirtWorkActivity.this, initialColor, color -> {
                    color_y_box.setBackgroundColor(color);
                    tShirtGradientClass.setGradientSecondColor(color);
                }).show();
            });

            final SeekBar seekBarTShirtLinearColorControl = (SeekBar) findViewById(R.id.seekBarTShirtLinearColorControl);
            // Only the linear type shows its seek bar at first. The radial and sweep bars are left
            // in whatever visibility the layout or openTShirtGradientType gives them.
            tShirtGradientType = tShirtGradientClass.getGradientType(); // 1= Linear, 2=Radial, 3=Sweep
            if (tShirtGradientType == 1) {
                seekBarTShirtLinearColorControl.setVisibility(View.VISIBLE);
            }
            openTShirtGradientType(tShirtGradientType, tShirtGradientClass, false);

            seekBarTShirtLinearColorControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                    tShirtGradientClass.setLinearGradientHeight(value);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            final SeekBar seekBarTShirtRadialColorControl = (SeekBar) findViewById(R.id.seekBarTShirtRadialColorControl);
            seekBarTShirtRadialColorControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                    tShirtGradientClass.setRadialGradientHeight(value);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            final SeekBar seekBarTShirtSweepColorControl = (SeekBar) findViewById(R.id.seekBarTShirtSweepColorControl);
            seekBarTShirtSweepColorControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                    tShirtGradientClass.setSweepGradientHeight(value);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            findViewById(R.id.linear_Img).setOnClickListener(v -> {
                // A tap on the type that is already active is ignored, so the panel is not rebuilt
                // for nothing.
                if (tShirtGradientType != 1) {
                    tShirtGradientType = 1; // 1= Linear, 2=Radial, 3=Sweep
                    tShirtGradientClass.setGradientType(1);
                    // Only one other bar is hidden, through else-if. This is enough only while at
                    // most one type bar is visible at a time.
                    if (findViewById(R.id.seekBarTShirtRadialColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarTShirtRadialColorControl).setVisibility(View.GONE);
                    } else if (findViewById(R.id.seekBarTShirtSweepColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarTShirtSweepColorControl).setVisibility(View.GONE);
                    }
                    openTShirtGradientType(tShirtGradientType, tShirtGradientClass, true);
                }
            });

            findViewById(R.id.radial_Img).setOnClickListener(v -> {
                if (tShirtGradientType != 2) {
                    tShirtGradientType = 2; // 1= Linear, 2=Radial, 3=Sweep
                    tShirtGradientClass.setGradientType(2);
                    if (findViewById(R.id.seekBarTShirtLinearColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarTShirtLinearColorControl).setVisibility(View.GONE);
                    } else if (findViewById(R.id.seekBarTShirtSweepColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarTShirtSweepColorControl).setVisibility(View.GONE);
                    }
                    openTShirtGradientType(tShirtGradientType, tShirtGradientClass, true);
                }
            });

            findViewById(R.id.reflected_Img).setOnClickListener(v -> {
                if (tShirtGradientType != 3) {
                    tShirtGradientType = 3; // 1= Linear, 2=Radial, 3=Sweep
                    tShirtGradientClass.setGradientType(3);
                    if (findViewById(R.id.seekBarTShirtLinearColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarTShirtLinearColorControl).setVisibility(View.GONE);
                    } else if (findViewById(R.id.seekBarTShirtRadialColorControl).getVisibility() == View.VISIBLE) {
                        findViewById(R.id.seekBarTShirtRadialColorControl).setVisibility(View.GONE);
                    }
                    openTShirtGradientType(tShirtGradientType, tShirtGradientClass, true);
                }
            });

            final SeekBar seekBarTShirtRotation = (SeekBar) findViewById(R.id.seekBarTShirtRotation);
            // The rotation bar starts at the stored angle for linear and radial types only. For
            // sweep it keeps its last progress.
            if (tShirtGradientType == 1) {
                seekBarTShirtRotation.setProgress(tShirtGradientClass.getLinearGradientAngel());
            } else if (tShirtGradientType == 2) {
                seekBarTShirtRotation.setProgress(tShirtGradientClass.getRadialGradientAngel());
            }
            seekBarTShirtRotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                    if (tShirtGradientType == 1) {
                        if (tShirtGradientClass.getLinearGradientAngel() != value) {
                            // The first time the angle changes while the linear height is still 0,
                            // the height is set to half the span for that angle step. For example,
                            // if getTxtWidth() is 400 at step 0, the height becomes 200 and the
                            // bar's max becomes 400.
                            if (tShirtGradientClass.getLinearGradientHeight() == 0) {
                                int maxValue = 0;
                                // Steps 0 and 4 use the width, 2 and 6 use the height, and 1, 3
                                // and 5 use getTxtTriangleLine(). Any other step leaves maxValue
                                // at 0, so the height becomes 0 and the bar's max becomes 0.
                                if (value == 0 || value == 4) {
                                    maxValue = tShirtGradientClass.getTxtWidth();
                                } else if (value == 2 || value == 6) {
                                    maxValue = tShirtGradientClass.getTxtHeight();
                                } else if (value == 1 || value == 3 || value == 5) {
                                    maxValue = tShirtGradientClass.getTxtTriangleLine();
                                }
                                // The initial setter is used here and not setLinearGradientHeight,
                                // so this path does not go through the seek bar's own change
                                // handler.
                                tShirtGradientClass.setLinearGradientHeightInitial(maxValue / 2);
                                // Progress is set before setMax, so the progress is clamped to the
                                // bar's old max. If maxValue / 2 is above the old max, the bar
                                // shows a smaller value than the stored height.
                                seekBarTShirtLinearColorControl.setProgress(maxValue / 2);
                                seekBarTShirtLinearColorControl.setMax(maxValue);
                            } else {
                                seekBarTShirtLinearColorControl.setProgress(tShirtGradientClass.getLinearGradientHeight());
                            }
                            // The angle is stored last, so the height checks above still see the
                            // angle from before this change.
                            tShirtGradientClass.setLinearGradientAngel(value);
                        }
                    } else if(tShirtGradientType == 2){
                        if (tShirtGradientClass.getRadialGradientAngel() != value) {
                            // Radial gradient controller
                            tShirtGradientClass.setRadialGradientAngel(value);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }

    private void tShirtPattern() {
        if(!patternTShirtOpen) {
            // Each pattern tap builds a new bitmap from the original backBgBitmap, not from the
            // image shown now. Patterns therefore replace one another rather than stacking.
            ShapeClickListener shapeClickListener = imageInt -> {
                Bitmap patternBitmapThumb = BitmapFactory.decodeResource(getResources(), imageInt.intValue());
                Bitmap changedBitmapColor = changeBitmapPattern(backBgBitmap, patternBitmapThumb);

                backShirtImage.setImageBitmap(changedBitmapColor);
            };

            closeTShirtDesignFooter(3);
            ((LinearLayout) findViewById(R.id.colorPanelView)).setVisibility(View.VISIBLE);
            Bitmap icon_bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.add_ptrn_click);
            ((ImageView) findViewById(R.id.patternImageView)).setImageBitmap(icon_bitmap);
            patternTShirtOpen = true;
            RecyclerView colorPanelRecyclerView = findViewById(R.id.colorPanelRecyclerView);
            colorPanelRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
            // The grid has 5 columns, but each cell is given one sixth of the screen width. For
            // example, on a 1080 px screen each cell is 180 px, which leaves room for spacing.
            PatternAdapter patternAdapter = new PatternAdapter(this, shapeClickListener, screenWidth / 6);
            colorPanelRecyclerView.setAdapter(patternAdapter);
        }
    }

    /**
     * Fills only the non-transparent pixels of sourceBitmap with the tiled pattern. The source is
     * drawn first so that SRC_IN keeps the pattern only where the source has alpha. Transparent
     * areas stay clear, and the shape's own colours are replaced.
     */
    private Bitmap changeBitmapPattern(Bitmap sourceBitmap, Bitmap patternBitmapThumb) {
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        // ARGB_8888 keeps an alpha channel, which SRC_IN needs to cut the pattern to the shirt
        // shape.
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        // REPEAT on both axes tiles the pattern over the whole bitmap, whatever size the pattern
        // is.
        paint.setShader(new BitmapShader(patternBitmapThumb, BitmapShader.TileMode.REPEAT, BitmapShader.TileMode.REPEAT));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), paint);

        return resultBitmap;
    }

    private Bitmap changeBitmapColor(Bitmap sourceBitmap, int color) {
        // The copy is one pixel narrower and one pixel shorter than the source. For example, a
        // 500x600 source gives a 499x599 result.
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth() - 1, sourceBitmap.getHeight() - 1);
        Paint paint = new Paint();
        // SRC_IN with a solid colour keeps each pixel's alpha and replaces its colour, so the
        // shape is recoloured in place.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(resultBitmap, 0, 0, paint);

        return resultBitmap;
    }

    /**
     * Shows the text dialog for adding text, or for editing when isEditTxt is true. In edit mode
     * the new text goes to selectedSticker only if it is a StickerTextView; otherwise the dialog
     * just closes.
     */
    private void addTxtPopup(String addTextStr, boolean isEditTxt) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_txt_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be dismissed with back or by touching outside. Only OK with text, or
        // Cancel, closes it.
        dialog.setCancelable(false);
        // SOFT_INPUT_ADJUST_RESIZE makes the dialog resize when the keyboard opens, so the OK and
        // Cancel buttons stay reachable.
        Objects.requireNonNull(dialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final EditText editText = (EditText) dialog.findViewById(R.id.editText);
        if(isEditTxt) {
            ((TextView) dialog.findViewById(R.id.titleDialogAddTxt)).setText(R.string.edit_text_title);
            editText.setText(addTextStr);
        }
        dialog.findViewById(R.id.txtOK).setOnClickListener(view -> {
            // Empty input shows a toast and keeps the dialog open. Text made only of spaces has a
            // non-zero length, so it is accepted.
            if (editText.getText().length() > 0) {
                if (editText.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(Evmelor_TShirtWorkActivity.this, "No Text Enter..", Toast.LENGTH_LONG).show();
                } else if (isEditTxt) {
                    if(selectedSticker != null && selectedSticker instanceof StickerTextView){
                        ((StickerTextView) selectedSticker).onTextEdited(editText.getText().toString());
                    }
                    dialog.cancel();
                } else {
                    onTextAdded(editText.getText().toString());
                    dialog.cancel();
                }
            } else {
                Toast.makeText(Evmelor_TShirtWorkActivity.this, "No Text Enter..", Toast.LENGTH_LONG).show();
            }
        });
        dialog.findViewById(R.id.txtCancel).setOnClickListener(view -> dialog.cancel());
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Adds a new text sticker on top and puts its layer row at index 0 to match addedStickers.
     * Every layer gets the label "Item 1". The id comes from generateViewId but is not set on the
     * view.
     */
    public void onTextAdded(String text) {
        final StickerTextView textSticker = new StickerTextView(this);
        textSticker.setStickerOperationListener(this);
        textSticker.setText(text);
        canvasSaveView.addView(textSticker);
        textSticker.requestLayout();
        int layerId = View.generateViewId();
        layersList.add(0, new Pair<>((long) layerId, "Item " + "1"));
        layersListAdapter.notifyDataSetChanged();
        // This is added after the adapter is notified. Code that runs during the layout refresh
        // and reads addedStickers will not yet see the new sticker.
        addedStickers.add(0, textSticker);

        // The new sticker becomes the selection, so the text tools act on it straight away.
        onStickerSelected(textSticker);
    }

    private boolean txtMenuOpen;

    /**
     * Opens the text tool footer once and closes the other footers and the shirt box first. While
     * txtMenuOpen is true, later calls do nothing.
     */
    private void txtBarFooter() {
        if(!txtMenuOpen) {
            closeTShirtBox();
            closeTShirtDesignFooter(0);
            closeBackgroundDesignFooter(0);
            closeAddItemFooter(0);
            closePoetryBarFooter(0);

            ((RelativeLayout) findViewById(R.id.txtOptionalFooter)).setVisibility(View.VISIBLE);
            txtMenuOpen = true;
            findViewById(R.id.controlImageView).setOnClickListener(view -> controlPanelView());
            findViewById(R.id.colorImageView).setOnClickListener(view -> {
                colorPanelView();
            });
            findViewById(R.id.gredientImageView).setOnClickListener(view -> gredientTxtPanelView());
            findViewById(R.id.fontsImageView).setOnClickListener(view -> fontTxtPanelView());
            findViewById(R.id.alignImageView).setOnClickListener(view -> alignTxtPanelView());
            findViewById(R.id.rotateImageView).setOnClickListener(view -> rotateTxtPanelView());
            findViewById(R.id.opacityImageView).setOnClickListener(view -> opacityTxtPanelView());
            findViewById(R.id.resizeImageView).setOnClickListener(view -> resizeTxtPanelView());
            findViewById(R.id.shadowImageView).setOnClickListener(view -> shadowTxtPanelView());
            findViewById(R.id.strokeImageView).setOnClickListener(view -> strokeTxtPanelView());
        }
    }

    private boolean controlTxtPanelOpen;

    /**
     * Opens the text control panel. Every action needs a selected StickerTextView; otherwise
     * textEmptyMsgShow is called. The edit button also reports empty text instead of opening the
     * dialog.
     */
    private void controlPanelView() {
        if(!controlTxtPanelOpen) {
            // Passing -1 closes every text sub-panel before this one opens.
            closeTxtBarFooter(-1);
            ((LinearLayout) findViewById(R.id.controlTxtPanelView)).setVisibility(View.VISIBLE);
            Bitmap icon_bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.controles_click);
            ((ImageView) findViewById(R.id.controlImageView)).setImageBitmap(icon_bitmap);
            controlTxtPanelOpen = true;
            findViewById(R.id.editTxtBtn).setOnClickListener(view -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    StickerTextView selectedTxtSticker = (StickerTextView) selectedSticker;
                    TextView textTxtView = (TextView) selectedTxtSticker.getMainView();
                    if (textTxtView.getText().length() > 0) {
                        if (textTxtView.getText().toString().equalsIgnoreCase("")) {
                            Toast.makeText(Evmelor_TShirtWorkActivity.this, "No Text Enter..", Toast.LENGTH_LONG).show();
                        } else {
                            addTxtPopup(textTxtView.getText().toString(), true);
                        }
                    } else {
                        Toast.makeText(Evmelor_TShirtWorkActivity.this, "No Text Enter..", Toast.LENGTH_LONG).show();
                    }
                }else{
                    textEmptyMsgShow();
                }
            });
            findViewById(R.id.txtLeftMoveBtn).setOnClickListener(view -> {
                if(selectedSticker != null && selectedSticker instanceof StickerTextView){
                    ((StickerTextView) selectedSticker).onTextStickerMoveLeft();
                }else{
                    textEmptyMsgShow();
                }
            });
            findViewById(R.id.txtRightMoveBtn).setOnClickListener(view -> {
                if(selectedSticker != null && selectedSticker instanceof StickerTextView){
                    ((StickerTextView) selectedSticker).onTextStickerMoveRight();
                }else{
                    textEmptyMsgShow();
                }
            });
            findViewById(R.id.txtDowntMoveBtn).setOnClickListener(view -> {
                if(selectedSticker != null && selectedSticker instanceof StickerTextView){
                    ((StickerTextView) selectedSticker).onTextStickerMoveDown();
                }else{
                    textEmptyMsgShow();
                }
            });
            findViewById(R.id.txtUpMoveBtn).setOnClickListener(view -> {
                if(selectedSticker != null && selectedSticker instanceof StickerTextView){
                    ((StickerTextView) selectedSticker).onTextStickerMoveUp();
                }else{
                    textEmptyMsgShow();
                }
            });

            findViewById(R.id.copyTxtBtn).setOnClickListener(view -> {
                if(selectedSticker != null && selectedSticker instanceof StickerTextView){
                    // copyTxt reports success, and the toast shows that result.
                    boolean txtCopy = ((StickerTextView) selectedSticker).copyTxt();
                    if (txtCopy) {
                        Toast.makeText(getApplicationContext(), "Text copied", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Text not copy", Toast.LENGTH_LONG).show();
                    }
                }else{
                    textEmptyMsgShow();
                }
            });
        }
    }

}
