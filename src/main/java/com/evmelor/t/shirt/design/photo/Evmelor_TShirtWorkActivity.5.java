package com.evmelor.t.shirt.design.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.evmelor.t.shirt.design.photo.evmelor_adapter.BubbleAdapter;
import com.evmelor.t.shirt.design.photo.evmelor_adapter.IllustrationAdapter;
import com.evmelor.t.shirt.design.photo.evmelor_adapter.LogoAdapter;
import com.evmelor.t.shirt.design.photo.evmelor_constant.Constant;
import com.evmelor.t.shirt.design.photo.evmelor_constant.ScalingUtilities;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.StickerImageView;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.StickerTextView;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil.Sticker;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil.StickerOperationListener;
import com.evmelor.t.shirt.design.photo.evmelor_fontadapter.FontAdapter;
import com.evmelor.t.shirt.design.photo.evmelor_horizontalcoloradapter.HorizontalColorAdapter;
import com.evmelor.t.shirt.design.photo.evmelor_listener.FontClickListener;
import com.evmelor.t.shirt.design.photo.evmelor_listener.ImageClickListener;
import com.evmelor.t.shirt.design.photo.evmelor_listener.LayerCallBackListener;
import com.evmelor.t.shirt.design.photo.evmelor_listener.ShapeClickListener;

public class Evmelor_TShirtWorkActivity extends AppCompatActivity implements View.OnClickListener, StickerOperationListener,
        LayerCallBackListener{

    private boolean bubbleOpen;
    private boolean fontTxtPanelOpen;
    private boolean illusOpen;
    private boolean itemMenuOpen;
    private boolean logoOpen;
    private boolean resizeTxtPanelOpen;
    private boolean rotateTxtPanelOpen;
    private int screenHeight;
    private int screenWidth;
    private Sticker selectedSticker;
    private boolean shadowTxtPanelOpen;
    private boolean strokeTxtPanelOpen;

    /**
     * The open flag makes this a no-op while the panel is already showing, so the listeners are
     * attached only once per opening. The flag is only reset outside this method.
     */
    private void resizeTxtPanelView() {
        if (!resizeTxtPanelOpen) {
            // The number passed tells closeTxtBarFooter which panel is opening: 6 is resize, 7 is
            // rotate, 9 is shadow, 10 is stroke and 11 is font. Changing a number can leave
            // another panel's state untouched.
            closeTxtBarFooter(6);
            ((RelativeLayout)findViewById(R.id.resizeTxtPanelView)).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.resizeImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.resize_click));
            resizeTxtPanelOpen=true;
            SeekBar resizeSeekBar = findViewById(R.id.seekBarResize);
            // The bar is only seeded from a text sticker. With no sticker or an image sticker
            // selected, it keeps whatever progress it had from its last use.
            if (selectedSticker!=null && selectedSticker instanceof StickerTextView){
                resizeSeekBar.setProgress(((StickerTextView)selectedSticker).getTextSizeVal());
            }
            // Setting the max to 135 after the progress was restored means a stored text size
            // above the previous max is clamped to that old max before the bar is widened. Moving
            // this line above the restore would keep larger stored sizes intact.
            resizeSeekBar.setMax(135);
            resizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (null!=selectedSticker && selectedSticker instanceof StickerTextView) {
                        ((StickerTextView)selectedSticker).setTextSizeVal(progress);
                    }
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Releasing the bar with no sticker, or with an image sticker selected, shows
                    // the empty-text message. The live changes above were already skipped in those
                    // cases.
                    if (selectedSticker==null) {
                        textEmptyMsgShow();
                    }else if (selectedSticker instanceof StickerImageView) {
                        textEmptyMsgShow();
                    }
                }
            });

            findViewById(R.id.resize_NegImg).setOnClickListener(view -> {
                // The step buttons move the bar by one. Because they go through setProgress, the
                // listener above applies the same change to the sticker.
                if (resizeSeekBar.getProgress()>0) {
                    resizeSeekBar.setProgress(resizeSeekBar.getProgress()-1);
                }else {
                    Toast.makeText(getApplicationContext(), "Reached on minimum resize value.", Toast.LENGTH_LONG).show();
                }
            });
            findViewById(R.id.resize_PlusImg).setOnClickListener(view -> {
                // This upper bound must match the max set on the bar above. If one changes without
                // the other, the plus button either stops short or silently does nothing.
                if (resizeSeekBar.getProgress()<135) {
                    resizeSeekBar.setProgress(resizeSeekBar.getProgress()+1);
                }else {
                    Toast.makeText(getApplicationContext(), "Reached on maximum resize value.", Toast.LENGTH_LONG).show();
                }
            });

        }
    }
    private void rotateTxtPanelView() {
        if (!rotateTxtPanelOpen) {
            closeTxtBarFooter(7);
            ((RelativeLayout)findViewById(R.id.rotateTxtPanelView)).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.rotateImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rotate_click));
            rotateTxtPanelOpen=true;
            SeekBar rotateSeekBar = findViewById(R.id.seekBarTxtRotate);
            if (selectedSticker!=null && selectedSticker instanceof StickerTextView){
                // The stored rotation is used directly as seek bar progress. A negative value
                // therefore shows as 0, and one above the bar's max shows as the max.
                rotateSeekBar.setProgress(((StickerTextView)selectedSticker).getZRotate());
            }
            rotateSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (null!=selectedSticker && selectedSticker instanceof StickerTextView) {
                        ((StickerTextView)selectedSticker).setZRotate(progress);
                    }
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker==null) {
                        textEmptyMsgShow();
                    }else if (selectedSticker instanceof StickerImageView) {
                        textEmptyMsgShow();
                    }
                }
            });

            findViewById(R.id.rotate_lftImgView).setOnClickListener(view -> {
                if (rotateSeekBar.getProgress()>0) {
                    rotateSeekBar.setProgress(rotateSeekBar.getProgress()-1);
                }else{
                    Toast.makeText(getApplicationContext(), "Reached on lowest value. No more left turn", Toast.LENGTH_LONG).show();
                }
            });
            findViewById(R.id.rotate_ri8ImgView).setOnClickListener(view -> {
                // This bound of 360 matches the rotate bar only if its max is 360 in the layout.
                // No max is set here, so the bar's own limit decides where setProgress actually
                // stops.
                if (rotateSeekBar.getProgress()<360) {
                    rotateSeekBar.setProgress(rotateSeekBar.getProgress()+1);
                }else{
                    Toast.makeText(getApplicationContext(), "Reached on highest value. No more right turn", Toast.LENGTH_LONG).show();
                }

            });

        }
    }
    private void shadowTxtPanelView() {
        if (!shadowTxtPanelOpen) {
            // Each adapter position is parsed from horizontalColorCode. The adapter must never
            // report more items than that array holds, and every entry must be a format
            // Color.parseColor accepts, or the tap throws.
            ImageClickListener lBgImgPickerList = i -> {
                if (null!=selectedSticker && selectedSticker instanceof StickerTextView) {
                     ((StickerTextView)selectedSticker).setShadowColor(Color.parseColor(horizontalColorCode[i]));
                }else {
                    textEmptyMsgShow();
                }
            };
            closeTxtBarFooter(9);
            ((LinearLayout)findViewById(R.id.shadowTxtPanelView)).setVisibility(View.VISIBLE);
            shadowTxtPanelOpen = true;
            ((ImageView)findViewById(R.id.shadowImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.shadow_click));


            findViewById(R.id.shadowDownImageView).setOnClickListener(view -> {
                if (null!=selectedSticker && selectedSticker instanceof StickerTextView) {
                    // Each press of the down control moves the shadow offset by 2 pixels, and the
                    // offset grows with no bound. For example, starting at 0, three presses give a
                    // dy of 6.
                    int h2 = ((StickerTextView) selectedSticker).getShadowDyVal();
                    h2 = h2 + 2;
                  ((StickerTextView)selectedSticker).setShadowDy(h2);
                }else {
                    textEmptyMsgShow();
                }

            });

            findViewById(R.id.shadowUpImageView).setOnClickListener(view -> {
                if (null!=selectedSticker && selectedSticker instanceof StickerTextView) {
                    // The up control mirrors the down control by subtracting 2 per press. The
                    // offset can go negative without limit, so a dy of 0 becomes -4 after two
                    // presses.
                    int h1 = ((StickerTextView)selectedSticker).getShadowDyVal();
                     h1 = h1 - 2;
                    ((StickerTextView)selectedSticker).setShadowDy(h1);
                }else {
                    textEmptyMsgShow();
                }
            });

            SeekBar shadowOpcitySeekBar = findViewById(R.id.seekBarShadow);
            if (selectedSticker!=null && selectedSticker instanceof StickerTextView){
                shadowOpcitySeekBar.setProgress(((StickerTextView)selectedSticker).getShadowRadiusVal());
            }
            shadowOpcitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (null!=selectedSticker && selectedSticker instanceof StickerTextView) {
                        ((StickerTextView)selectedSticker).setShadowRadius(progress);
                    }
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker==null) {
                        textEmptyMsgShow();
                    }else if (selectedSticker instanceof StickerImageView) {
                        textEmptyMsgShow();
                    }
                }
            });

            findViewById(R.id.shadowColorPickerBtn).setOnClickListener(view -> {
                if (null!=selectedSticker && selectedSticker instanceof StickerTextView) {
                    // The picker opens on the sticker's current shadow color. Its callback writes
                    // back to whatever selectedSticker is when a color is picked, not to the
                    // sticker that was selected when the dialog opened.
                    int shadowColor=((StickerTextView)selectedSticker).getShadowColor();
                    Evmelor_ColorPickerDialog colorPickerDialog = new Evmelor_ColorPickerDialog(Evmelor_TShirtWorkActivity.this, shadowColor, color -> {
                        ((StickerTextView)selectedSticker).setShadowColor(color);
                    });
                    colorPickerDialog.show();
                }else {
                    textEmptyMsgShow();
                }

            });

            RecyclerView shadowRecyclerView = findViewById(R.id.shadowPanelRecyclerView);
            shadowRecyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(Evmelor_TShirtWorkActivity.this,  LinearLayoutManager.HORIZONTAL, false);
            shadowRecyclerView.setLayoutManager(layoutManager);
            shadowRecyclerView.setAdapter(new HorizontalColorAdapter(lBgImgPickerList));

        }
    }
    private void strokeTxtPanelView() {
        if (!strokeTxtPanelOpen) {
            ImageClickListener lBgImgPickerList = i -> {
                if (null!=selectedSticker && selectedSticker instanceof StickerTextView) {
                    ((StickerTextView)selectedSticker).setStrokeColor(Color.parseColor(horizontalColorCode[i]));
                }else {
                    textEmptyMsgShow();
                }
            };
            closeTxtBarFooter(10);
            ((LinearLayout)findViewById(R.id.strokeTxtPanelView)).setVisibility(View.VISIBLE);
            strokeTxtPanelOpen = true;
            ((ImageView)findViewById(R.id.strokeImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.stroke_click));


            SeekBar strokeSizeBar = findViewById(R.id.strokeSizeSeekBar);
            if (selectedSticker!=null && selectedSticker instanceof StickerTextView){
                strokeSizeBar.setProgress(((StickerTextView)selectedSticker).getStrokeWidth());
            }
            strokeSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (null!=selectedSticker && selectedSticker instanceof StickerTextView) {
                        ((StickerTextView)selectedSticker).setStrokeWidth(progress);
                    }
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker==null) {
                        textEmptyMsgShow();
                    }else if (selectedSticker instanceof StickerImageView) {
                        textEmptyMsgShow();
                    }
                }
            });
            SeekBar strokeOpcityBar = findViewById(R.id.strokeOpctySeekBar);
            if (selectedSticker!=null && selectedSticker instanceof StickerTextView){
                // Stroke alpha is shown as raw progress, so the bar's max in the layout decides
                // which alpha values can be reached.
                strokeOpcityBar.setProgress(((StickerTextView)selectedSticker).getStrokeAlpha());
            }
            strokeOpcityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (null!=selectedSticker && selectedSticker instanceof StickerTextView) {
                        ((StickerTextView)selectedSticker).setStrokeAlpha(progress);
                    }
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker==null) {
                        textEmptyMsgShow();
                    }else if (selectedSticker instanceof StickerImageView) {
                        textEmptyMsgShow();
                    }
                }
            });




            findViewById(R.id.strokeColorPickerBtn).setOnClickListener(view -> {
                if (null!=selectedSticker && selectedSticker instanceof StickerTextView) {
                    // Like the shadow picker, the callback casts selectedSticker at pick time. If
                    // the selection changes to an image sticker while the dialog is open, the cast
                    // fails.
                    int strokeColor=((StickerTextView)selectedSticker).getStrokeColor();
                    Evmelor_ColorPickerDialog colorPickerDialog = new Evmelor_ColorPickerDialog(Evmelor_TShirtWorkActivity.this, strokeColor, color -> {
                        ((StickerTextView)selectedSticker).setStrokeColor(color);
                    });
                    colorPickerDialog.show();
                }else {
                    textEmptyMsgShow();
                }
            });

            RecyclerView strokeRecyclerView = findViewById(R.id.strokePanelRecyclerView);
            strokeRecyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(Evmelor_TShirtWorkActivity.this,  LinearLayoutManager.HORIZONTAL, false);
            strokeRecyclerView.setLayoutManager(layoutManager);
            strokeRecyclerView.setAdapter(new HorizontalColorAdapter(lBgImgPickerList));

        }
    }
    private void fontTxtPanelView() {
        if (!fontTxtPanelOpen) {
            FontClickListener lFontList = s -> {
                if (null!=selectedSticker && selectedSticker instanceof StickerTextView) {
                    // Fonts are loaded from assets under "fonts/" plus the name the adapter
                    // supplies. A name with no matching asset makes createFromAsset throw.
                    Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/" + s);
                    ((StickerTextView)selectedSticker).onTextFontChanged(tf);
                }else {
                    textEmptyMsgShow();
                }
            };
            closeTxtBarFooter(11);
            ((LinearLayout)findViewById(R.id.colorPanelView)).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.fontsImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fonts_click));
            fontTxtPanelOpen = true;
            RecyclerView fontRecyclerView = findViewById(R.id.colorPanelRecyclerView);
            fontRecyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(Evmelor_TShirtWorkActivity.this, LinearLayoutManager.VERTICAL, false);
            fontRecyclerView.setLayoutManager(layoutManager);
            fontRecyclerView.setAdapter(new FontAdapter(lFontList));

        }
    }
    /**
     * Opening the item footer first closes every other footer. Passing 0 to each close method is
     * assumed to close all of its subpanels without keeping any open.
     */
    private void itemBarFooter() {
        if (!itemMenuOpen) {
            closeTShirtBox();
            closeTShirtDesignFooter(0);
            closeBackgroundDesignFooter(0);
            closeTxtBarFooter(0);
            closePoetryBarFooter(0);

            ((RelativeLayout)findViewById(R.id.itemOptionalFooter)).setVisibility(View.VISIBLE);
            itemMenuOpen = true;
            findViewById(R.id.addBubbleImageView).setOnClickListener(view -> addBubble());
            findViewById(R.id.addIllusImageView).setOnClickListener(view -> addillustrations());
            findViewById(R.id.addLogoImageView).setOnClickListener(view -> addLogo());
            findViewById(R.id.addShapeImageView).setOnClickListener(view ->  addShape());
            findViewById(R.id.addStickImageView).setOnClickListener(view -> addStick());
            findViewById(R.id.addTattooImageView).setOnClickListener(view -> addTattoo());
        }
    }
    private void addBubble(){
        if (!bubbleOpen) {
            ShapeClickListener lBgImgPickerList = integer -> {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),integer);
                // The chosen drawable is fit into the full screen width and a quarter of the
                // screen height. For example, on a 1080 by 1920 screen the bounds are 1080 by 480.
                Bitmap bitmap1 = Constant.createScaledBitmap(bitmap, ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight / 4);
                addPoetryImageOnCanvas(bitmap1,1);
            };
            // closeAddItemFooter uses 1 for bubble, 2 for illustrations and 3 for logo. These
            // numbers must stay in step with its handling so that the other two open flags are
            // cleared.
            closeAddItemFooter(1);
            ((LinearLayout)findViewById(R.id.colorPanelView)).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.addBubbleImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_bbl_click));
            bubbleOpen = true;
            RecyclerView RecyclerView = findViewById(R.id.colorPanelRecyclerView);
            GridLayoutManager layoutManager = new GridLayoutManager(Evmelor_TShirtWorkActivity.this, 5);
            RecyclerView.setLayoutManager(layoutManager);
            // A five-column grid is used, and each cell gets a size of one sixth of the screen
            // width. On a 1080 wide screen that is 180, which leaves spare width across the five
            // columns.
            RecyclerView.setAdapter(new BubbleAdapter(Evmelor_TShirtWorkActivity.this,lBgImgPickerList,screenWidth / 6));
        }
    }
    private void addillustrations() {
        if (!illusOpen) {

            // The illustration and logo pickers both place their images the same way as bubbles,
            // with type 1 and the same size bounds.
            ShapeClickListener lIlusList = integer -> {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),integer);
                Bitmap bitmap1 = Constant.createScaledBitmap(bitmap, ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight / 4);
                addPoetryImageOnCanvas(bitmap1,1);
            };
            closeAddItemFooter(2);
            ((LinearLayout) findViewById(R.id.colorPanelView)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.addIllusImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_ill_click));
            illusOpen = true;
            RecyclerView illustrationRecyclerView = findViewById(R.id.colorPanelRecyclerView);
            GridLayoutManager layoutManager = new GridLayoutManager(Evmelor_TShirtWorkActivity.this, 5);
            illustrationRecyclerView.setLayoutManager(layoutManager);
            illustrationRecyclerView.setAdapter(new IllustrationAdapter(Evmelor_TShirtWorkActivity.this,lIlusList,screenWidth / 6));
        }
    }
    private void addLogo(){
        if (!logoOpen) {
            ShapeClickListener lLogoList = integer -> {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),integer);
                Bitmap bitmap1 = Constant.createScaledBitmap(bitmap, ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight / 4);
                addPoetryImageOnCanvas(bitmap1,1);
            };
            closeAddItemFooter(3);
            ((LinearLayout)findViewById(R.id.colorPanelView)).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.addLogoImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_lg_click));
            logoOpen = true;
            RecyclerView logoRecyclerView = findViewById(R.id.colorPanelRecyclerView);
            GridLayoutManager layoutManager = new GridLayoutManager(Evmelor_TShirtWorkActivity.this, 5);
            logoRecyclerView.setLayoutManager(layoutManager);
            logoRecyclerView.setAdapter(new LogoAdapter(Evmelor_TShirtWorkActivity.this,lLogoList,screenWidth / 6));
        }
    }
}
