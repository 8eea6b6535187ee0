/*
 * Runs the shirt design editor: a canvas layout holds two shirt images plus text and image
 * stickers, and the whole canvas can be saved as one bitmap drawn over white. Toolbar clicks in
 * onClick open one footer at a time, and each footer opener first calls the close helpers for the
 * others. Panel openers bind listeners on views that several footers share, so whichever panel
 * opened last owns those listeners. Panel listeners act on selectedSticker, which the sticker
 * callbacks and the layer list callbacks keep in step with addedStickers and layersList. Gallery
 * images pass through the picker, the crop activity and a byte array, and
 * Constant.PHONE_PHOTO_INDEX decides where each one ends up. Shirt and background gradients live
 * in helper objects made on first use, while text and image sticker gradients are stored on the
 * stickers themselves.
 */
package com.evmelor.t.shirt.design.photo;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.evmelor.t.shirt.design.photo.evmelor_constant.Constant;
import com.evmelor.t.shirt.design.photo.evmelor_constant.ScalingUtilities;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil.BGGradientClass;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil.Sticker;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil.StickerOperationListener;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil.TShirtGradientClass;
import com.evmelor.t.shirt.design.photo.evmelor_listener.LayerCallBackListener;
import com.evmelor.t.shirt.design.photo.evmelor_sidelayer.LayersListAdapter;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.evmelor.t.shirt.design.photo.evmelor_adapter.BackgroundAdapter;
import com.evmelor.t.shirt.design.photo.evmelor_adapter.BubbleAdapter;
import com.evmelor.t.shirt.design.photo.evmelor_adapter.IllustrationAdapter;
import com.evmelor.t.shirt.design.photo.evmelor_adapter.LogoAdapter;
import com.evmelor.t.shirt.design.photo.evmelor_adapter.MaskAdapter;
import com.evmelor.t.shirt.design.photo.evmelor_adapter.PatternAdapter;
import com.evmelor.t.shirt.design.photo.evmelor_adapter.ShapeAdapter;
import com.evmelor.t.shirt.design.photo.evmelor_adapter.StickerAdapter;
import com.evmelor.t.shirt.design.photo.evmelor_adapter.TattooAdapter;
import com.evmelor.t.shirt.design.photo.evmelor_constant.SaveToStorageUtil;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.StickerImageView;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.StickerTextView;
import com.evmelor.t.shirt.design.photo.evmelor_fontadapter.FontAdapter;
import com.evmelor.t.shirt.design.photo.evmelor_horizontalcoloradapter.HorizontalColorAdapter;
import com.evmelor.t.shirt.design.photo.evmelor_listener.FontClickListener;
import com.evmelor.t.shirt.design.photo.evmelor_listener.ImageClickListener;
import com.evmelor.t.shirt.design.photo.evmelor_listener.ShapeClickListener;
import com.evmelor.t.shirt.design.photo.evmelor_shirtbgadater.TShirtAdapter;
import com.evmelor.t.shirt.design.photo.evmelor_verticalcoloradapter.VerticalColorAdapter;
import java.util.Objects;

/**
 * Editor screen for a shirt design. The text, add-item, poetry and shirt-design footers each keep
 * a set of "open" flags, and the close helpers below reset them before another footer is shown.
 * Text stickers are kept in addedStickers and mirrored in
 * layersList, both with the newest item at index 0, so the two lists keep the same order.
 * This screen edits the selected sticker through one panel at a time: colour, alignment, gradient
 * and opacity. Each control acts only when a text sticker is selected and otherwise shows the
 * empty-text message.
 */
public class Evmelor_TShirtWorkActivity extends AppCompatActivity implements View.OnClickListener, StickerOperationListener, LayerCallBackListener {

    /**
     * Log tag for this screen.
     */
    public static final String TAG = "TShirtWorkActivity";
    /**
     * backShirtImage is the shirt image that colour, pattern and gradient changes are drawn into;
     * frontShirtImage is only replaced when another shirt is picked.
     */
    private ImageView backShirtImage, frontShirtImage;
    /**
     * The scaled, untouched shirt bitmap. Every colour and pattern change is computed from it and
     * never written back, so choices replace each other instead of stacking. Only a new shirt from
     * the grid replaces it.
     */
    private Bitmap backBgBitmap;
    /**
     * Preset colours for the vertical colour grids, indexed by the adapter position that each grid
     * listener receives. Every listener that reads this array handles positions 0 and 1 itself
     * (picker, and clear or restore), so only entries from index 2 on are passed to
     * Color.parseColor.
     */
    private final String[] colorCode = new String[] { "", "", "#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000",
            "#ffee90", "#ffd700", "#daa520", "#b8860b", "#ccff66", "#adff2f", "#00fa9a", "#00ff7f", "#00ff00",
            "#32cd32", "#3cb371", "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666", "#ffcccc",
            "#ff9999", "#ff6666", "#ff3333", "#ff0033" };

    /**
     * Colours for the horizontal shadow and stroke rows. Their listeners parse the entry at the
     * tapped index directly, so every index, 0 included, is read as a colour.
     */
    private final String[] horizontalColorCode = new String[] { "#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000",
            "#ffee90", "#ffd700", "#daa520", "#b8860b", "#ccff66", "#adff2f", "#00fa9a", "#00ff7f", "#00ff00",
            "#32cd32", "#3cb371", "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666", "#ffcccc",
            "#ff9999", "#ff6666", "#ff3333", "#ff0033", "#cc0033" };

    /**
     * shirtBack and shirtFront are parallel arrays: the random start and the shirt grid both read
     * them with one index, so the two shirt images always come from the same pair.
     */
    private final int[] shirtBack = new int[] { R.drawable.scolor_1, R.drawable.scolor_2, R.drawable.scolor_3, R.drawable.scolor_4, R.drawable.scolor_5, R.drawable.scolor_6,
            R.drawable.scolor_7, R.drawable.scolor_8, R.drawable.scolor_9, R.drawable.scolor_10, R.drawable.scolor_11, R.drawable.scolor_12 };

    private final int[] shirtFront = new int[] { R.drawable.scolor_1up, R.drawable.scolor_2up, R.drawable.scolor_3up, R.drawable.scolor_4up, R.drawable.scolor_5up, R.drawable.scolor_6up,
            R.drawable.scolor_7up, R.drawable.scolor_8up, R.drawable.scolor_9up, R.drawable.scolor_10up, R.drawable.scolor_11up, R.drawable.scolor_12up};

    /**
     * Mask images for image stickers, indexed by the id that setImageMask receives; an id of -1
     * clears the mask and never reaches this array.
     */
    private final int[] shirtMask = new int[] { R.drawable.shp_1, R.drawable.shp_2, R.drawable.shp_3, R.drawable.shp_4, R.drawable.shp_5, R.drawable.shp_6,
            R.drawable.shp_7, R.drawable.shp_8, R.drawable.shp_9, R.drawable.shp_10 };

    /**
     * Display size in pixels, read once in initialScreenArea. The scaling boxes for shirts,
     * backgrounds and stickers, the screenWidth / 6 thumbnail size and the image resize range are
     * all derived from it.
     */
    private int screenHeight, screenWidth;
    /**
     * Banner ad view; the lifecycle overrides forward pause, resume and destroy to it.
     */
    private AdView adView;
    /**
     * The layout whose children, the shirt images and every sticker, make up the design.
     * Background choices are applied to it, and saveImageInSdCard renders it.
     */
    private RelativeLayout canvasSaveView;
    /**
     * Open flags for the add-item grids, the top footers, the layer panel and the image sticker
     * gradient panel. Each close helper resets the flags of the views it hides.
     */
    private boolean stickOpen,shapeOpen,tattooOpen,logoOpen,txtMenuOpen,maskMenuOpen,illusOpen,bubbleOpen,itemMenuOpen,poetryMenuOpen, layerPanelOpen, poetryGradientPanelOpen;
    /**
     * Open flags for the shirt grid, the design footer shared by the shirt and background menus,
     * and the colour, pattern and gradient panels of both.
     */
    private boolean tShirtCollectionOpen,tShirtDesignOpen, colorTShirtOpen, patternTShirtOpen, gradientTShirtOpen, backgroundDesignOpen, patternBackgroundOpen, colorBackgroundOpen, gradientBackgroundOpen;
    /**
     * Gradient type currently laid out for the shirt, the selected text sticker and the
     * background: 1 linear, 2 radial, 3 sweep, as the type buttons set them.
     */
    private int tShirtGradientType,txtGradientType,bgGradientType;
    /**
     * The sticker every editing panel acts on, or null when none is selected. It is set only in
     * onStickerSelected and cleared by clearSelection and onStickerClosed.
     */
    private Sticker selectedSticker;
    private ArrayList<View> addedStickers;
    private ArrayList<Pair<Long, String>> layersList;
    /**
     * Adapter of the side layer list; it reports lock, visibility and delete taps back through the
     * layer callbacks below.
     */
    private LayersListAdapter layersListAdapter;
    /**
     * Position the dragged layer held at the last swap, so each onItemDragging step swaps just one
     * neighbouring pair.
     */
    private int startPosition = 0;

    /**
     * Built the first time the shirt gradient panel opens and kept afterwards, so colours, type,
     * angles and heights survive closing and reopening the panel.
     */
    private TShirtGradientClass tShirtGradientClass;
    /**
     * Built the first time the background gradient panel opens and kept afterwards, in the same
     * way as the shirt gradient helper.
     */
    private BGGradientClass bgGradientClass;
    /**
     * When not null, the save paths show this ad instead of saving; when null, they save at once.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * While false, onStickerSelected opens no footer for image stickers; the add-item button sets
     * it to false.
     */
    public static boolean poetryEditingMode;
    /**
     * The sticker selected before the current one, kept so onStickerSelected can hide its controls
     * and compare its kind with the new selection.
     */
    private Sticker lastSelectedSticker;
    /**
     * Open flags for the text footer panels. Every panel opener closes the others first, so at
     * most one is true, which is why the else-if chains in closeTxtBarFooter and
     * openExistingTxtBarMenu only ever need to handle one.
     */
    private boolean colorTxtPanelOpen,strokeTxtPanelOpen,opacityTxtPanelOpen,shadowTxtPanelOpen,controlTxtPanelOpen,fontTxtPanelOpen,alignTxtPaneOpen,gredientTxtPaneOpen,rotateTxtPanelOpen,resizeTxtPanelOpen;
    /**
     * Gradient type laid out in the image sticker gradient panel, loaded from the selected sticker
     * when that panel opens and changed by its type buttons.
     */
    private int poetryGradientType;
    // Set while openTextGradientType or openPoetryGradientType only refreshes the gradient bars for
    // the selected sticker: the bars' listeners then leave the sticker as it is, though setMax and
    // setProgress call them with the progress that the sticker before left on a bar, or clamp it.
    private boolean gradientBarsRefreshing;
    /**
     * Open flags for the image sticker footer panels: colour, opacity, the three rotations and
     * resize.
     */
    private boolean poetryColorPanelOpen,poetryOpacityPanelOpen, poetryZPanelOpen,poetryXPanelOpen,poetryYPaneOpen,poetryResizePaneOpen;

    /**
     * Registered as a field initialiser because an activity must register result launchers before
     * it reaches the started state. The picked image comes back as an Intent, and that same
     * Intent, with only its target class changed, is handed on to the crop activity.
     */
    ActivityResultLauncher<Intent> galleryLogoResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // The result is used only when it carries an Intent; backing out of the picker
                    // without a pick brings none.
                    if (result.getData() != null) {
                        result.getData().setClass(Evmelor_TShirtWorkActivity.this, Evmelor_CropRotateActivity.class);
                        cropLogoResultLauncher.launch(result.getData());
                    }
                }
            });

    /**
     * Receives the cropped image as a byte array, decodes it and routes it by
     * Constant.PHONE_PHOTO_INDEX, which the button that started the pick set beforehand. The
     * gallery callback above refers to this field, which is assigned long before any result can
     * arrive.
     */
    ActivityResultLauncher<Intent> cropLogoResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getData() != null) {
                        try {
                            // The crop screen returns the image bytes under this extra key; a
                            // missing extra gives null and the result is ignored.
                            byte[] imageBytes = result.getData().getByteArrayExtra("BytesImage");
                            if (imageBytes != null) {
                                // decodeByteArray returns null for bytes it cannot decode, so such
                                // a result adds nothing.
                                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                                if (bitmap != null) {
                                    // PHONE_PHOTO_INDEX: 1 = canvas background, 2 = shirt pattern, 3 = image on canvas
                                    if (Constant.PHONE_PHOTO_INDEX == 1) {
                                        // Fitted into the full screen width and half its height:
                                        // on a 1080x1920 screen the box is 1080x960.
                                        Bitmap scaledBitmap = Constant.createScaledBitmap(bitmap, ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight / 2);
                                        BitmapDrawable drawable = new BitmapDrawable(getResources(), scaledBitmap);
                                        canvasSaveView.setBackground(null);
                                        canvasSaveView.setBackground(drawable);
                                    } else if (Constant.PHONE_PHOTO_INDEX == 2) {
                                        // The pattern is tiled inside the shape of backBgBitmap,
                                        // so any earlier colour or pattern on the shirt is
                                        // replaced, not layered.
                                        Bitmap patternBitmap = changeBitmapPattern(backBgBitmap, bitmap);
                                        backShirtImage.setImageBitmap(patternBitmap);
                                    } else if (Constant.PHONE_PHOTO_INDEX == 3) {
                                        Bitmap scaledBitmap = Constant.createScaledBitmap(bitmap, ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight / 4);
                                        // Kind 2 marks a gallery photo sticker;
                                        // poetryEditOptionPanel offers only the mask button for
                                        // this kind.
                                        addPoetryImageOnCanvas(scaledBitmap, 2);
                                    }
                                }
                            }
                        } catch (OutOfMemoryError e) {
                            Log.d("AddImage", e.toString());
                        }
                    }
                }
            });

    /**
     * Sets up the screen in a fixed order: the banner, then the screen size and shirt images (the
     * size must be known before anything is scaled), then the empty layer lists, which must exist
     * before any sticker is added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_activity);
        adMobBanner();
        initialScreenArea();
        initLayersComponents();
        // The screen starts with the shirt collection footer open.
        tShirtBox();

        // Each toolbar button routes through onClick; the canvas click listener is set in
        // initialScreenArea.
        findViewById(R.id.addShirtBGBtn).setOnClickListener(this);
        findViewById(R.id.shirtDesignBtn).setOnClickListener(this);
        findViewById(R.id.addTextBtn).setOnClickListener(this);
        findViewById(R.id.addItemBtn).setOnClickListener(this);
        findViewById(R.id.addImageBtn).setOnClickListener(this);
        findViewById(R.id.addBackgroundBtn).setOnClickListener(this);
        findViewById(R.id.saveBtn).setOnClickListener(this);
        findViewById(R.id.layerOpenClick).setOnClickListener(this);
    }

    /**
     * Builds the banner in code, adds it to the ad layout and starts loading an ad with the unit
     * id from the string resources.
     */
    private void adMobBanner() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.admob_banner_id));
        LinearLayout adLayout = findViewById(R.id.adLayoutEditActivity);
        adLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Reads the display size and shows a random shirt pair, both scaled to fit the screen, then
     * makes the canvas clickable.
     */
    private void initialScreenArea() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        Random r = new Random();
        // nextInt(10) gives 0 to 9, so the starting shirt is one of the first ten pairs.
        int shirtIndex = r.nextInt(10);
        backShirtImage = findViewById(R.id.backShirtImage);
        frontShirtImage = findViewById(R.id.frontShirtImage);
        backBgBitmap = BitmapFactory.decodeResource(this.getResources(),shirtBack[shirtIndex]);
        // The back bitmap is kept scaled to the screen box because every later colour, pattern and
        // gradient change is computed at this size.
        backBgBitmap = Constant.createScaledBitmap(backBgBitmap, ScalingUtilities.ScalingLogic.FIT,screenWidth, screenHeight);
        backShirtImage.setImageBitmap(backBgBitmap);

        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),shirtFront[shirtIndex]);
        bitmap = Constant.createScaledBitmap(bitmap, ScalingUtilities.ScalingLogic.FIT,screenWidth, screenHeight);
        frontShirtImage.setImageBitmap(bitmap);

        // Tapping empty canvas reaches onClick, which clears the selection.
        canvasSaveView = findViewById(R.id.saveView);
        canvasSaveView.setOnClickListener(this);
    }

    /**
     * Creates both lists empty before the layer adapter is built over them; from then on entries
     * are added to and removed from both at the same index.
     */
    private void initLayersComponents() {
        layersList = new ArrayList<>();
        addedStickers = new ArrayList<>();

        initLayersView();
    }

    private void initLayersView() {
        // The adapter receives both lists, and this activity as the listener for its lock,
        // visibility and delete buttons.
        layersListAdapter = new LayersListAdapter(layersList,addedStickers);
        layersListAdapter.setLayersButtonClickListener(this);

        DragListView mDragListView = findViewById(R.id.layersList);
        mDragListView.setLayoutManager(new LinearLayoutManager(this));
        mDragListView.setAdapter(layersListAdapter, false);
        // Only vertical drags reorder layers.
        mDragListView.setCanDragHorizontally(false);

        mDragListView.setDragListListener(new DragListView.DragListListener() {
            @Override
            public void onItemDragStarted(int position) {

                // Dragging an unlocked layer also selects its sticker; locked layers can be
                // dragged without being selected.
                if(!((Sticker) addedStickers.get(position)).isLocked())
                    onStickerSelected((Sticker) addedStickers.get(position));

                // Records where the drag began so the first dragging step knows which entry to
                // swap.
                startPosition = position;
            }

            @Override
            public void onItemDragging(int itemPosition, float x, float y) {

                // Called repeatedly while dragging; each time the item reaches a new position, the
                // stickers are swapped one step. Dragging from 0 to 2 swaps 0 and 1, then 1 and 2,
                // leaving the dragged sticker at 2 and the two others one place up.
                if (itemPosition != startPosition) {
                    swapViews(findViewById(R.id.saveView),startPosition,itemPosition);
                    startPosition = itemPosition;
                }

            }

            @Override
            public void onItemDragEnded(int fromPosition, int toPosition) {
            }
        });

    }

    /**
     * Swaps two entries of addedStickers and rebuilds the canvas children from scratch: the two
     * shirt images first, then the stickers from the end of the list down to index 0. Views added
     * later draw on top, so index 0, the newest-first head, ends up topmost. Only addedStickers is
     * reordered here.
     */
    private void swapViews(ViewGroup parentView, int startPosition, int newPosition) {
        parentView.removeAllViews();
        parentView.addView(frontShirtImage);
        parentView.addView(backShirtImage);
        Collections.swap(addedStickers, startPosition, newPosition);

        for(int i=addedStickers.size()-1;i>=0;i--)
            parentView.addView(addedStickers.get(i));
    }

    @Override
    public void onClick(View v) {

        // Routes toolbar and canvas clicks by view id.
        if(R.id.addShirtBGBtn == v.getId()) {
            tShirtBox();
        } else if(R.id.shirtDesignBtn == v.getId()) {
            // Opening the design footer also opens its pattern panel as the default.
            tShirtDesign();
            tShirtPattern();
        } else if(R.id.addTextBtn == v.getId()) {
            // A null text and false open the dialog for a new text sticker rather than an edit.
            addTxtPopup(null,false);
        } else if(R.id.addItemBtn == v.getId()) {
            // Adding items turns image sticker editing off, then opens the item footer with the
            // bubble grid as the default panel.
            poetryEditingMode = false;
            itemBarFooter();
            addBubble();
        } else if(R.id.addImageBtn == v.getId()) {
            // Tells the crop callback to add the result as a new image sticker.
            Constant.PHONE_PHOTO_INDEX = 3;

            // From Android 13 the system photo picker is used, which needs no storage permission;
            // older versions ask for storage access first, and request code 6 then starts the
            // gallery pick.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Intent photoPickerIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                photoPickerIntent.setType("image/*");
                galleryLogoResultLauncher.launch(photoPickerIntent);
            } else {
                askForPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
            }

        } else if(R.id.addBackgroundBtn == v.getId()) {
            backgroundMenu();
            addBackground();
        } else if(R.id.saveBtn == v.getId()) {
            // Hides the selected sticker's controls so they are not drawn into the saved image.
            clearSelection();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // With an interstitial present it is shown; otherwise the canvas is saved right
                // away.
                if(mInterstitialAd != null)
                    mInterstitialAd.show(this);
                else
                    saveImageInSdCard();
            } else {
                // Request code 7 makes onPermissionGranted run the save once access is granted.
                askForPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7);
            }

        } else if(R.id.saveView == v.getId()) {
            clearSelection();
        } else if(R.id.layerOpenClick == v.getId()) {
            // Toggles the layer panel: it slides out when open, and slides in only when at least
            // one layer exists.
            if(layerPanelOpen) {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.left_slide_out);
                findViewById(R.id.layersList).startAnimation(animation);
                findViewById(R.id.layerOpenClick).startAnimation(animation);
                layerPanelOpen = false;
                // The listener hides the list only when the slide-out ends, so the panel stays
                // visible while it animates away.
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        findViewById(R.id.layersList).setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });

            } else if(layersList.size() > 0) {
                // The list is made visible before the slide-in starts so the animation has
                // something to show.
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.left_slide_in);
                findViewById(R.id.layersList).setVisibility(View.VISIBLE);
                findViewById(R.id.layersList).startAnimation(animation);
                findViewById(R.id.layerOpenClick).startAnimation(animation);
                layerPanelOpen = true;
            } else {
                Toast.makeText(this, "No Sticker Found in Layer.", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Hides the shirt collection grid if it is showing and clears its flag.
     */
    private void closeTShirtBox() {
        if(tShirtCollectionOpen){
            findViewById(R.id.tShirtCollView).setVisibility(View.GONE);
            tShirtCollectionOpen = false;
        }
    }

    /**
     * Closes the open panel of the shirt design footer unless it is the caller's own: 1 colour, 2
     * gradient, 3 pattern. An index of 0 matches none, so it closes whichever panel is open and
     * also hides the footer. The else-if chain closes at most one panel, which is enough because
     * only one is open at a time.
     */
    private void closeTShirtDesignFooter(int exceptionIndex) {

        // Each branch puts back the unpressed icon, hides the panel view and clears the panel's
        // flag.
        if(colorTShirtOpen && exceptionIndex != 1) {
            ((ImageView) findViewById(R.id.solidColorImageView)).setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.add_clr1));
            findViewById(R.id.colorPanelView).setVisibility(View.GONE);
            colorTShirtOpen = false;
        } else if(gradientTShirtOpen && exceptionIndex != 2) {
            ((ImageView) findViewById(R.id.gradientImageView)).setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.add_gredient1));
            // The gradient branch hides all four bars as well as their container, so the next
            // opening shows only the bars that openTShirtGradientType turns on.
            findViewById(R.id.seekBarTShirtLinearColorControl).setVisibility(View.GONE);
            findViewById(R.id.seekBarTShirtRadialColorControl).setVisibility(View.GONE);
            findViewById(R.id.seekBarTShirtSweepColorControl).setVisibility(View.GONE);
            findViewById(R.id.seekBarTShirtRotation).setVisibility(View.GONE);
            findViewById(R.id.gredientTxtPanelView).setVisibility(View.GONE);
            gradientTShirtOpen = false;
        } else if(patternTShirtOpen && exceptionIndex != 3) {
            ((ImageView) findViewById(R.id.patternImageView)).setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.add_ptrn));
            findViewById(R.id.colorPanelView).setVisibility(View.GONE);
            patternTShirtOpen = false;
        }

        if(exceptionIndex == 0 && tShirtDesignOpen) {
            findViewById(R.id.shirtDesignOptionalFooter).setVisibility(View.GONE);
            tShirtDesignOpen = false;
        }

    }

    /**
     * Same scheme for the background menu, which reuses the footer and icon views of the shirt
     * design footer: 1 pattern, 2 colour, 3 gradient, and 0 closes everything including the
     * footer.
     */
    private void closeBackgroundDesignFooter(int exceptionIndex) {

        if(patternBackgroundOpen && exceptionIndex != 1) {
            ((ImageView) findViewById(R.id.patternImageView)).setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.bg_bgs));
            findViewById(R.id.colorPanelView).setVisibility(View.GONE);
            patternBackgroundOpen = false;
        } else if(colorBackgroundOpen && exceptionIndex != 2) {
            ((ImageView) findViewById(R.id.solidColorImageView)).setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.add_clr1));
            findViewById(R.id.colorPanelView).setVisibility(View.GONE);
            colorBackgroundOpen = false;
        } else if(gradientBackgroundOpen && exceptionIndex != 3) {
            ((ImageView) findViewById(R.id.gradientImageView)).setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.add_gredient1));
            findViewById(R.id.seekBarBgLinearColorControl).setVisibility(View.GONE);
            findViewById(R.id.seekBarBgRadialColorControl).setVisibility(View.GONE);
            findViewById(R.id.seekBarBgSweepColorControl).setVisibility(View.GONE);
            findViewById(R.id.seekBarBgRotation).setVisibility(View.GONE);
            findViewById(R.id.gredientTxtPanelView).setVisibility(View.GONE);
            gradientBackgroundOpen = false;
        }

        if(exceptionIndex == 0 && backgroundDesignOpen) {
            findViewById(R.id.shirtDesignOptionalFooter).setVisibility(View.GONE);
            backgroundDesignOpen = false;
        }

    }

    /**
     * Same scheme for the text footer. The control panel is kept only for -1, which is why
     * controlPanelView passes -1; the other panels keep their own index: 1 colour, 2 align, 4
     * gradient, 5 opacity, 6 resize, 7 rotate, 9 shadow, 10 stroke, 11 font. With 0 any open panel
     * closes and the footer itself is hidden.
     */
    private void closeTxtBarFooter(int footerIndex) {
        if (controlTxtPanelOpen && footerIndex != -1) {
            ((ImageView) findViewById(R.id.controlImageView))
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.controles));
            (findViewById(R.id.controlTxtPanelView)).setVisibility(View.GONE);
            controlTxtPanelOpen = false;
        } else if (colorTxtPanelOpen && footerIndex != 1) {
            ((ImageView) findViewById(R.id.colorImageView))
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.colorf));
            (findViewById(R.id.colorPanelView)).setVisibility(View.GONE);
            colorTxtPanelOpen = false;
        } else if (alignTxtPaneOpen && footerIndex != 2) {
            ((ImageView) findViewById(R.id.alignImageView))
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.align));
            (findViewById(R.id.alignTxtPanelView)).setVisibility(View.GONE);
            alignTxtPaneOpen = false;
        } else if (gredientTxtPaneOpen && footerIndex != 4) {
            ((ImageView) findViewById(R.id.gredientImageView))
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gredient));
            (findViewById(R.id.seekBarTxtLinearColorControl)).setVisibility(View.GONE);
            (findViewById(R.id.seekBarTxtRadialColorControl)).setVisibility(View.GONE);
            (findViewById(R.id.seekBarTxtSweepColorControl)).setVisibility(View.GONE);
            (findViewById(R.id.seekBarTxtRotation)).setVisibility(View.GONE);
            (findViewById(R.id.gredientTxtPanelView)).setVisibility(View.GONE);
            gredientTxtPaneOpen = false;
        } else if (opacityTxtPanelOpen && footerIndex != 5) {
            ((ImageView) findViewById(R.id.opacityImageView))
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.opacity));
            (findViewById(R.id.opacityTxtPanelView)).setVisibility(View.GONE);
            opacityTxtPanelOpen = false;
        } else if (resizeTxtPanelOpen && footerIndex != 6) {
            ((ImageView) findViewById(R.id.resizeImageView))
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.resize));
            (findViewById(R.id.resizeTxtPanelView)).setVisibility(View.GONE);
            resizeTxtPanelOpen = false;
        } else if (rotateTxtPanelOpen && footerIndex != 7) {
            ((ImageView) findViewById(R.id.rotateImageView))
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rotate));
            (findViewById(R.id.rotateTxtPanelView)).setVisibility(View.GONE);
            rotateTxtPanelOpen = false;
        } else if (shadowTxtPanelOpen && footerIndex != 9) {
            ((ImageView) findViewById(R.id.shadowImageView))
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.shadow));
            (findViewById(R.id.shadowTxtPanelView)).setVisibility(View.GONE);
            shadowTxtPanelOpen = false;
        } else if (strokeTxtPanelOpen && footerIndex != 10) {
            ((ImageView) findViewById(R.id.strokeImageView))
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.stroke));
            (findViewById(R.id.strokeTxtPanelView)).setVisibility(View.GONE);
            strokeTxtPanelOpen = false;
        } else if (fontTxtPanelOpen && footerIndex != 11) {
            ((ImageView) findViewById(R.id.fontsImageView))
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fonts));
            (findViewById(R.id.colorPanelView)).setVisibility(View.GONE);
            fontTxtPanelOpen = false;
        }
        if (footerIndex == 0 && txtMenuOpen) {
            findViewById(R.id.txtOptionalFooter).setVisibility(View.GONE);
            txtMenuOpen = false;
        }
    }

    /**
     * Shows the view of the text panel whose flag is still set, or opens the font panel when none
     * is set, so a newly selected text sticker always has a panel showing.
     */
    private void openExistingTxtBarMenu() {
        if (controlTxtPanelOpen) {
            (findViewById(R.id.controlTxtPanelView)).setVisibility(View.VISIBLE);
        } else if (colorTxtPanelOpen) {
            (findViewById(R.id.colorPanelView)).setVisibility(View.VISIBLE);
        } else if (alignTxtPaneOpen) {
            (findViewById(R.id.alignTxtPanelView)).setVisibility(View.VISIBLE);
        } else if (gredientTxtPaneOpen) {
            (findViewById(R.id.gredientTxtPanelView)).setVisibility(View.VISIBLE);
        } else if (opacityTxtPanelOpen) {
            (findViewById(R.id.opacityTxtPanelView)).setVisibility(View.VISIBLE);
        } else if (resizeTxtPanelOpen) {
            (findViewById(R.id.resizeTxtPanelView)).setVisibility(View.VISIBLE);
        } else if (rotateTxtPanelOpen) {
            (findViewById(R.id.rotateTxtPanelView)).setVisibility(View.VISIBLE);
        } else if (shadowTxtPanelOpen) {
            (findViewById(R.id.shadowTxtPanelView)).setVisibility(View.VISIBLE);
        } else if (strokeTxtPanelOpen) {
            (findViewById(R.id.strokeTxtPanelView)).setVisibility(View.VISIBLE);
        } else if (fontTxtPanelOpen) {
            (findViewById(R.id.colorPanelView)).setVisibility(View.VISIBLE);
        } else {
            fontTxtPanelView();
        }
    }

    /**
     * Closes the open add-item grid except the caller's: 1 bubble, 2 illustration, 3 logo, 4
     * shape, 5 stick, 6 tattoo. All six use colorPanelView. With 0 the item footer is hidden as
     * well.
     */
    private void closeAddItemFooter(int footerIndex) {
        if (bubbleOpen && footerIndex != 1) {
            ((ImageView) findViewById(R.id.addBubbleImageView))
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_bbl));
            (findViewById(R.id.colorPanelView)).setVisibility(View.GONE);
            bubbleOpen = false;
        } else if (illusOpen && footerIndex != 2) {
            ((ImageView) findViewById(R.id.addIllusImageView))
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_ill));
            (findViewById(R.id.colorPanelView)).setVisibility(View.GONE);
            illusOpen = false;
        } else if (logoOpen && footerIndex != 3) {
            ((ImageView) findViewById(R.id.addLogoImageView))
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_lg));
            (findViewById(R.id.colorPanelView)).setVisibility(View.GONE);
            logoOpen = false;
        } else if (shapeOpen && footerIndex != 4) {
            ((ImageView) findViewById(R.id.addShapeImageView))
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_shp));
            (findViewById(R.id.colorPanelView)).setVisibility(View.GONE);
            shapeOpen = false;
        } else if (stickOpen && footerIndex != 5) {
            ((ImageView) findViewById(R.id.addStickImageView))
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_stick));
            (findViewById(R.id.colorPanelView)).setVisibility(View.GONE);
            stickOpen = false;
        } else if (tattooOpen && footerIndex != 6) {
            ((ImageView) findViewById(R.id.addTattooImageView))
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_tato));
            (findViewById(R.id.colorPanelView)).setVisibility(View.GONE);
            tattooOpen = false;
        }
        if (footerIndex == 0 && itemMenuOpen) {
            findViewById(R.id.itemOptionalFooter).setVisibility(View.GONE);
            itemMenuOpen = false;
        }
    }

    /**
     * Closes the open image sticker panel except the caller's: -1 keeps the mask grid, 1 X
     * rotation, 2 Y rotation, 3 Z rotation, 4 resize, 5 opacity, 6 colour, 7 gradient. With 0 the
     * footer is hidden as well.
     */
    private void closePoetryBarFooter(int footerIndex) {
        if (maskMenuOpen && footerIndex != -1) {
            ((ImageView) findViewById(R.id.maskPoetryImageView))
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.masking));
            (findViewById(R.id.colorPanelView)).setVisibility(View.GONE);
            maskMenuOpen = false;
        } else if (poetryXPanelOpen && footerIndex != 1) {
            ((ImageView) findViewById(R.id.seekBarPoetryXImageView))
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rotatex));
            (findViewById(R.id.poetryRotationX)).setVisibility(View.GONE);
            poetryXPanelOpen = false;
        } else if (poetryYPaneOpen && footerIndex != 2) {
            ((ImageView) findViewById(R.id.seekBarPoetryYImageView))
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rotatey));
            (findViewById(R.id.poetryRotationY)).setVisibility(View.GONE);
            poetryYPaneOpen = false;
        } else if (poetryZPanelOpen && footerIndex != 3) {
            ((ImageView) findViewById(R.id.seekBarPoetryZImageView))
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rotate));
            (findViewById(R.id.poetryRotationZ)).setVisibility(View.GONE);
            poetryZPanelOpen = false;
        } else if (poetryResizePaneOpen && footerIndex != 4) {
            ((ImageView) findViewById(R.id.seekBarPoetrySizeImageView))
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.resize));
            (findViewById(R.id.poetryFooterResize)).setVisibility(View.GONE);
            poetryResizePaneOpen = false;
        } else if (poetryOpacityPanelOpen && footerIndex != 5) {
            ((ImageView) findViewById(R.id.seekBarPoetryAlphaImageView))
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.opacity));
            (findViewById(R.id.poetryFooterOpacity)).setVisibility(View.GONE);
            poetryOpacityPanelOpen = false;
        } else if (poetryColorPanelOpen && footerIndex != 6) {
            ((ImageView) findViewById(R.id.poetryColorImageView))
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.colorf));
            (findViewById(R.id.colorPanelView)).setVisibility(View.GONE);
            poetryColorPanelOpen = false;
        } else if (poetryGradientPanelOpen && footerIndex != 7) {
            ((ImageView) findViewById(R.id.poetryGradientImageView))
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gredient));
            (findViewById(R.id.seekBarPoetryLinearColorControl)).setVisibility(View.GONE);
            (findViewById(R.id.seekBarPoetryRadialColorControl)).setVisibility(View.GONE);
            (findViewById(R.id.seekBarPoetrySweepColorControl)).setVisibility(View.GONE);
            (findViewById(R.id.seekBarPoetryRotation)).setVisibility(View.GONE);
            (findViewById(R.id.gredientTxtPanelView)).setVisibility(View.GONE);
            poetryGradientPanelOpen = false;
        }
        if (footerIndex == 0 && poetryMenuOpen) {
            findViewById(R.id.poetryOptionalFooter).setVisibility(View.GONE);
            poetryMenuOpen = false;
        }
    }

    /**
     * The color, gradient and mask panels are restored only when stickerKind matches the given value (3
     * or 2), because they share views with other footers. Otherwise control drops through to the
     * X-rotation panel.
     */
    private void openExistingPoetryBarMenu(int stickerKind) {
        if (poetryXPanelOpen) {
            (findViewById(R.id.poetryRotationX)).setVisibility(View.VISIBLE);
        } else if (poetryYPaneOpen) {
            (findViewById(R.id.poetryRotationY)).setVisibility(View.VISIBLE);
        } else if (poetryZPanelOpen) {
            (findViewById(R.id.poetryRotationZ)).setVisibility(View.VISIBLE);
        } else if (poetryResizePaneOpen) {
            (findViewById(R.id.poetryFooterResize)).setVisibility(View.VISIBLE);
        } else if (poetryOpacityPanelOpen) {
            (findViewById(R.id.poetryFooterOpacity)).setVisibility(View.VISIBLE);
        } else if (poetryColorPanelOpen && stickerKind == 3) {
            (findViewById(R.id.colorPanelView)).setVisibility(View.VISIBLE);
        } else if (poetryGradientPanelOpen && stickerKind == 3) {
            (findViewById(R.id.gredientTxtPanelView)).setVisibility(View.VISIBLE);
        } else if (maskMenuOpen && stickerKind == 2) {
            (findViewById(R.id.colorPanelView)).setVisibility(View.VISIBLE);
        } else {
            poetrySeekBarX();
        }
    }

    /**
     * Checks every listed permission and either requests them under the given code or runs the
     * action for that code at once.
     */
    private void askForPermissions(String[] permissions, int requestCode) {
        // Runtime permissions exist only from API 23; below that they are granted at install time,
        // so the action runs straight away.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            int result = 0;
            for (String permission : permissions) {
                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum stays 0 only
                // when every permission is granted. With two permissions and one denied, the sum
                // is -1 and a request is made.
                result += ContextCompat.checkSelfPermission(getApplicationContext(), permission);
            }
            if (result != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(Evmelor_TShirtWorkActivity.this,
                        permissions, requestCode);
            } else {
                onPermissionGranted(requestCode);
            }
        } else {
            onPermissionGranted(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int result = 0;
        // Same summing rule as askForPermissions. An interrupted request can return an empty
        // array, whose sum of 0 would look granted, so the length check is needed.
        for (int grantResult : grantResults) {
            result += grantResult;
        }
        if (result == PackageManager.PERMISSION_GRANTED && grantResults.length > 0) {
            onPermissionGranted(requestCode);
        } else {
            Toast.makeText(Evmelor_TShirtWorkActivity.this, "Permission Denied.",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs the action the request code stands for once access is known: 6 opens the gallery, 7
     * saves the design; any other code does nothing.
     */
    private void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            case 6:
                try {
                    // The gallery pick goes through a chooser, and its result reaches
                    // galleryLogoResultLauncher just like the photo picker's.
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    galleryLogoResultLauncher.launch(Intent.createChooser(intent, "Pick Photo"));
                } catch (Exception e) {
                    Log.d("Exception", e.toString());
                }
                break;
            case 7:
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(Evmelor_TShirtWorkActivity.this);
                } else {
                    saveImageInSdCard();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Renders the canvas through its drawing cache and copies it onto a new bitmap filled with
     * white, so transparent parts of the canvas come out white. The copy is then handed to
     * SaveToStorageUtil.
     */
    private void saveImageInSdCard() {
        canvasSaveView.setDrawingCacheEnabled(true);
        canvasSaveView.buildDrawingCache();
        Bitmap bitmap = canvasSaveView.getDrawingCache();
        // The copy has the same size and config as the cached rendering.
        Bitmap b = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        b.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(b);
        canvas.drawBitmap(bitmap, 0, 0, null);
        new SaveToStorageUtil(Evmelor_TShirtWorkActivity.this, b);
    }

    /**
     * Opens the shirt collection grid after closing every other footer. Tapping an item replaces
     * both shirt images with the pair at that position and resets backBgBitmap, so any colour or
     * pattern on the shirt is dropped.
     */
    private void tShirtBox() {
        if (!tShirtCollectionOpen) {
            closeTShirtDesignFooter(0);
            closeBackgroundDesignFooter(0);
            closeTxtBarFooter(0);
            closeAddItemFooter(0);
            closePoetryBarFooter(0);
            findViewById(R.id.tShirtCollView).setVisibility(View.VISIBLE);
            tShirtCollectionOpen = true;
            ImageClickListener imageClickListener = position -> {
                // The front image is scaled separately and not kept in a field; only the back
                // bitmap is needed later.
                Bitmap frontShirtBitmap = BitmapFactory.decodeResource(getResources(), shirtFront[position]);
                backBgBitmap = BitmapFactory.decodeResource(getResources(), shirtBack[position]);

                backBgBitmap = Constant.createScaledBitmap(
                        backBgBitmap, ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight);

                backShirtImage.setImageBitmap(backBgBitmap);
                Bitmap scaledFrontBitmap = Constant.createScaledBitmap(frontShirtBitmap,
                        ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight);
                frontShirtImage.setImageBitmap(scaledFrontBitmap);
            };
            RecyclerView recyclerView = findViewById(R.id.tShirtRecyclerView);
            // Four columns; the adapter gets the width and height of the s_icon_1 drawable for
            // sizing its items.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s_icon_1);
            recyclerView.setAdapter(new TShirtAdapter(Evmelor_TShirtWorkActivity.this,
                    imageClickListener, bitmap.getWidth(), bitmap.getHeight()));
        }
    }

    /**
     * Opens the design footer shared with the background menu and binds its four buttons to shirt
     * actions. backgroundMenu binds the same buttons to background actions, so the buttons act for
     * whichever of the two menus opened last.
     */
    private void tShirtDesign() {
        if (!tShirtDesignOpen) {
            closeBackgroundDesignFooter(0);
            closeTShirtBox();
            closeTxtBarFooter(0);
            closeAddItemFooter(0);
            closePoetryBarFooter(0);
            findViewById(R.id.shirtDesignOptionalFooter).setVisibility(View.VISIBLE);
            tShirtDesignOpen = true;

            findViewById(R.id.patternImageView).setOnClickListener(v -> tShirtPattern());
            findViewById(R.id.solidColorImageView).setOnClickListener(v -> tShirtColor());
            findViewById(R.id.gradientImageView).setOnClickListener(v -> tShirtGradientView());
            findViewById(R.id.galleryImageView).setOnClickListener(v -> {
                // Tells the crop callback to tile the result over the shirt as a pattern.
                Constant.PHONE_PHOTO_INDEX = 2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                    intent.setType("image/*");
                    galleryLogoResultLauncher.launch(intent);
                } else {
                    askForPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
                }
            });
        }
    }

    /**
     * Opens the colour grid for the shirt. Position 0 opens the colour picker, 1 shows the
     * untouched backBgBitmap again, and any other position recolours backBgBitmap with the
     * colorCode entry at that position. Each choice starts from backBgBitmap, so colours replace
     * each other.
     */
    private void tShirtColor() {
        if (!colorTShirtOpen) {
            ImageClickListener colorClickListener = position -> {
                if (position == 0) {
                    // The picker starts from colour 0 rather than the shirt's current colour.
                    Evmelor_ColorPickerDialog colorPickerDialog = new Evmelor_ColorPickerDialog(this,
                            0, selectedColor -> {
                        Bitmap changedBitmap = changeBitmapColor(backBgBitmap, selectedColor);
                        backShirtImage.setImageBitmap(changedBitmap);
                    });
                    colorPickerDialog.show();
                } else if (position == 1) {
                    backShirtImage.setImageBitmap(backBgBitmap);
                } else {
                    Bitmap changedBitmap = changeBitmapColor(backBgBitmap, Color.parseColor(colorCode[position]));
                    backShirtImage.setImageBitmap(changedBitmap);
                }
            };
            // Closes the other shirt panels but keeps the footer, then shows the shared colour
            // panel.
            closeTShirtDesignFooter(1);
            (findViewById(R.id.colorPanelView)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.solidColorImageView))
                    .setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_clr1_click));
            colorTShirtOpen = true;
            RecyclerView colorRecyclerView = findViewById(R.id.colorPanelRecyclerView);
            colorRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
            colorRecyclerView.setAdapter(new VerticalColorAdapter(colorClickListener));
        }
    }

    /**
     * Opens the shirt gradient panel and binds its controls. The gradient state lives in
     * tShirtGradientClass; the colour boxes, type buttons and bars only read and write it.
     */
    private void tShirtGradientView() {
        if(!gradientTShirtOpen) {
            closeTShirtDesignFooter(2);
            findViewById(R.id.gredientTxtPanelView).setVisibility(View.VISIBLE);
            Bitmap icon_bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.add_gredient1_click);
            ((ImageView) findViewById(R.id.gradientImageView)).setImageBitmap(icon_bitmap);
            gradientTShirtOpen = true;

            if (tShirtGradientClass == null) {
                // Built from the shirt bitmap as it is on first opening, with its pixel size.
                tShirtGradientClass = new TShirtGradientClass(backBgBitmap, backShirtImage, backBgBitmap.getWidth(), backBgBitmap.getHeight());
            }

            final RelativeLayout color_x_box = findViewById(R.id.color_x_box);
            // Each colour box shows its stored colour; tapping it opens the picker at that colour
            // and stores the choice.
            color_x_box.setBackgroundColor(tShirtGradientClass.getGradientFirstColor());
            color_x_box.setOnClickListener(v -> {
                int initialColor = tShirtGradientClass.getGradientFirstColor();
                new Evmelor_ColorPickerDialog(Evmelor_TShirtWorkActivity.this, initialColor, color -> {
                    color_x_box.setBackgroundColor(color);
                    tShirtGradientClass.setGradientFirstColor(color);
                }).show();
            });

            final RelativeLayout color_y_box = findViewById(R.id.color_y_box);
            color_y_box.setBackgroundColor(tShirtGradientClass.getGradientSecondColor());
            color_y_box.setOnClickListener(v -> {
                int initialColor = tShirtGradientClass.getGradientSecondColor();
                new Evmelor_ColorPickerDialog(Evmelor_TShirtWorkActivity.this, initialColor, color -> {
                    color_y_box.setBackgroundColor(color);
                    tShirtGradientClass.setGradientSecondColor(color);
                }).show();
            });

            final SeekBar seekBarTShirtLinearColorControl = findViewById(R.id.seekBarTShirtLinearColorControl);
            // The stored type decides which bars are laid out.
            tShirtGradientType = tShirtGradientClass.getGradientType(); // 1= Linear, 2=Radial, 3=Sweep
            if (tShirtGradientType == 1) {
                seekBarTShirtLinearColorControl.setVisibility(View.VISIBLE);
            }
            // false lays out the bars for the stored type without asking for a redraw.
            openTShirtGradientType(tShirtGradientType, tShirtGradientClass, false);

            // The three height bars write to tShirtGradientClass on every progress change,
            // including changes made in code through setMax and setProgress.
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

            final SeekBar seekBarTShirtRadialColorControl = findViewById(R.id.seekBarTShirtRadialColorControl);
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

            final SeekBar seekBarTShirtSweepColorControl = findViewById(R.id.seekBarTShirtSweepColorControl);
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

            // Switching type stores it, hides the bar of the old type if visible and lays out the
            // new type with a redraw (true). Tapping the type already shown does nothing.
            findViewById(R.id.linear_Img).setOnClickListener(v -> {
                if (tShirtGradientType != 1) {
                    tShirtGradientType = 1; // 1= Linear, 2=Radial, 3=Sweep
                    tShirtGradientClass.setGradientType(1);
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

            // The rotation bar starts at the stored linear or radial angle; the sweep type has no
            // rotation bar.
            final SeekBar seekBarTShirtRotation = findViewById(R.id.seekBarTShirtRotation);
            if (tShirtGradientType == 1) {
                seekBarTShirtRotation.setProgress(tShirtGradientClass.getLinearGradientAngel());
            } else if (tShirtGradientType == 2) {
                seekBarTShirtRotation.setProgress(tShirtGradientClass.getRadialGradientAngel());
            }
            seekBarTShirtRotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                    // A new linear angle is a step index. With no height stored yet, the span for
                    // that step gives the starting height (half of it) and the linear bar's range;
                    // otherwise the bar shows the stored height. The angle is stored last, after
                    // the bar has been updated.
                    if (tShirtGradientType == 1) {
                        if (tShirtGradientClass.getLinearGradientAngel() != value) {
                            if (tShirtGradientClass.getLinearGradientHeight() == 0) {
                                int maxValue = 0;
                                if (value == 0 || value == 4) {
                                    maxValue = tShirtGradientClass.getTxtWidth();
                                } else if (value == 2 || value == 6) {
                                    maxValue = tShirtGradientClass.getTxtHeight();
                                } else if (value == 1 || value == 3 || value == 5) {
                                    maxValue = tShirtGradientClass.getTxtTriangleLine();
                                }
                                tShirtGradientClass.setLinearGradientHeightInitial(maxValue / 2);
                                // The max is set first: SeekBar clamps progress to the max it has
                                // when setProgress is called.
                                seekBarTShirtLinearColorControl.setMax(maxValue);
                                // setProgress also runs the linear bar's listener when the value
                                // changes, which passes this value to setLinearGradientHeight.
                                seekBarTShirtLinearColorControl.setProgress(maxValue / 2);
                            } else {
                                seekBarTShirtLinearColorControl.setProgress(tShirtGradientClass.getLinearGradientHeight());
                            }
                            tShirtGradientClass.setLinearGradientAngel(value);
                        }
                    } else if(tShirtGradientType == 2){
                        // Radial angles are stored without touching any height bar.
                        if (tShirtGradientClass.getRadialGradientAngel() != value) {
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

    /**
     * Opens the pattern grid for the shirt; a tapped pattern is tiled over backBgBitmap by
     * changeBitmapPattern.
     */
    private void tShirtPattern() {
        if(!patternTShirtOpen) {
            ShapeClickListener shapeClickListener = imageInt -> {
                Bitmap patternBitmapThumb = BitmapFactory.decodeResource(getResources(), imageInt);
                Bitmap patternBitmap = changeBitmapPattern(backBgBitmap, patternBitmapThumb);

                backShirtImage.setImageBitmap(patternBitmap);
            };

            closeTShirtDesignFooter(3);
            findViewById(R.id.colorPanelView).setVisibility(View.VISIBLE);
            Bitmap icon_bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.add_ptrn_click);
            ((ImageView) findViewById(R.id.patternImageView)).setImageBitmap(icon_bitmap);
            patternTShirtOpen = true;
            RecyclerView colorPanelRecyclerView = findViewById(R.id.colorPanelRecyclerView);
            colorPanelRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
            // Thumbnails are a sixth of the screen width: 180 px on a 1080 px wide screen.
            PatternAdapter patternAdapter = new PatternAdapter(this, shapeClickListener, screenWidth / 6);
            colorPanelRecyclerView.setAdapter(patternAdapter);
        }
    }

    /**
     * Fills the opaque shape of sourceBitmap with a tiled pattern: the source is drawn first, then
     * a rectangle painted with a repeating BitmapShader under SRC_IN keeps the pattern only where
     * the source has alpha. Transparent areas around the shirt stay transparent.
     */
    private Bitmap changeBitmapPattern(Bitmap sourceBitmap, Bitmap patternBitmapThumb) {
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        // A new ARGB_8888 bitmap, so the source stays unchanged and alpha is kept.
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        // REPEAT in both directions tiles the pattern across the whole rectangle, however small
        // the thumbnail is.
        paint.setShader(new BitmapShader(patternBitmapThumb, BitmapShader.TileMode.REPEAT, BitmapShader.TileMode.REPEAT));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), paint);

        return resultBitmap;
    }

    /**
     * Tints the shirt with one colour: a SRC_IN colour filter replaces each pixel's colour with
     * the given one and keeps its alpha, so the shirt outline and transparent edges remain.
     */
    private Bitmap changeBitmapColor(Bitmap sourceBitmap, int color) {
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth() - 1, sourceBitmap.getHeight() - 1);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(resultBitmap, 0, 0, paint);

        return resultBitmap;
    }

    /**
     * Shows the text dialog. With isEditTxt false it adds a new text sticker; with true it
     * prefills addTextStr and writes the result back to the selected text sticker. The dialog
     * closes only through OK with text or through Cancel.
     */
    private void addTxtPopup(String addTextStr, boolean isEditTxt) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_txt_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the input field stays
        // visible.
        Objects.requireNonNull(dialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final EditText editText = dialog.findViewById(R.id.editText);
        if(isEditTxt) {
            ((TextView) dialog.findViewById(R.id.titleDialogAddTxt)).setText(R.string.edit_text_title);
            editText.setText(addTextStr);
        }
        dialog.findViewById(R.id.txtOK).setOnClickListener(view -> {
            // Empty input shows a message and leaves the dialog open.
            if (editText.getText().length() > 0) {
                if (editText.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(Evmelor_TShirtWorkActivity.this, "No Text Enter..", Toast.LENGTH_LONG).show();
                } else if (isEditTxt) {
                    // An edit applies only when a text sticker is selected; the dialog closes
                    // either way.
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
        // Makes the dialog as wide as the screen and as tall as its content.
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Creates a text sticker, adds it to the canvas on top, puts its layer entry and its view at
     * index 0 of both lists and selects it, which opens the text footer. The layer id comes from
     * View.generateViewId, widened to long for the Pair.
     */
    public void onTextAdded(String text) {
        final StickerTextView textSticker = new StickerTextView(this);
        textSticker.setStickerOperationListener(this);
        textSticker.setText(text);
        canvasSaveView.addView(textSticker);
        textSticker.requestLayout();
        int layerId = View.generateViewId();
        // Every text layer gets the same label.
        layersList.add(0, new Pair<>((long) layerId, "Item 1"));
        layersListAdapter.notifyDataSetChanged();
        addedStickers.add(0, textSticker);

        // Selecting it opens the text footer and the last or default text panel.
        onStickerSelected(textSticker);
    }

    /**
     * Opens the text footer after closing the other footers and binds each icon to its panel
     * opener; the open flag keeps repeated selections from rebinding.
     */
    private void txtBarFooter() {
        if(!txtMenuOpen) {
            closeTShirtBox();
            closeTShirtDesignFooter(0);
            closeBackgroundDesignFooter(0);
            closeAddItemFooter(0);
            closePoetryBarFooter(0);

            findViewById(R.id.txtOptionalFooter).setVisibility(View.VISIBLE);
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

    /**
     * Opens the control panel: an edit button, four move buttons and a copy button, each acting on
     * the selected text sticker or showing the empty-text message.
     */
    private void controlPanelView() {
        if(!controlTxtPanelOpen) {
            closeTxtBarFooter(-1);
            findViewById(R.id.controlTxtPanelView).setVisibility(View.VISIBLE);
            Bitmap icon_bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.controles_click);
            ((ImageView) findViewById(R.id.controlImageView)).setImageBitmap(icon_bitmap);
            controlTxtPanelOpen = true;
            // The edit button reopens the text dialog in edit mode with the sticker's current
            // text, as long as that text is not empty.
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

            // copyTxt reports success as a boolean, which is shown as a toast.
            findViewById(R.id.copyTxtBtn).setOnClickListener(view -> {
                if(selectedSticker != null && selectedSticker instanceof StickerTextView){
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

    /**
     * Opens the text colour grid; preset and picked colours go through onTextureAdded, which sets
     * the text colour of a text sticker.
     */
    private void colorPanelView() {
        if (!colorTxtPanelOpen) {
            // Position 0 opens the colour picker, position 1 clears the text colour, the rest are preset colours.
            ImageClickListener imageClickListener = position -> {
                if (position == 0) {
                    // The picker starts from the selected text sticker's colour, or 0 when no text
                    // sticker is selected.
                    int textColor;
                    if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                        textColor = ((StickerTextView) selectedSticker).getTextColorVal();
                    } else {
                        textColor = 0;
                    }
                    new Evmelor_ColorPickerDialog(Evmelor_TShirtWorkActivity.this, textColor,
                            color -> {
                                // The selection is checked again when the colour arrives, because
                                // it can change while the picker is open.
                                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                                    onTextureAdded(color);
                                } else {
                                    textEmptyMsgShow();
                                }
                            }).show();
                } else if (position == 1) {
                    if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                        ((StickerTextView) selectedSticker).setClearTextColor(Color.BLACK);
                    } else {
                        textEmptyMsgShow();
                    }
                } else {
                    if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                        onTextureAdded(Color.parseColor(colorCode[position]));
                    } else {
                        textEmptyMsgShow();
                    }
                }
            };
            // Closes the other text panels but keeps the text footer.
            closeTxtBarFooter(1);
            findViewById(R.id.colorPanelView).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.colorImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.colorf_click));
            colorTxtPanelOpen = true;
            RecyclerView mRecyclerView = findViewById(R.id.colorPanelRecyclerView);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(
                    Evmelor_TShirtWorkActivity.this, 5);
            mRecyclerView.setLayoutManager(mLayoutManager);
            VerticalColorAdapter colorAdapter = new VerticalColorAdapter(imageClickListener);
            mRecyclerView.setAdapter(colorAdapter);
        }
    }

    /**
     * Opens the style and alignment panel; each button applies to the selected text sticker or
     * shows the empty-text message.
     */
    private void alignTxtPanelView() {
        if (!alignTxtPaneOpen) {
            closeTxtBarFooter(2);
            findViewById(R.id.alignTxtPanelView).setVisibility(View.VISIBLE);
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
            // setTextBold takes a style code: the bold button passes 1, the italic button 2.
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
            // The three alignment buttons pass Gravity START, CENTER and END.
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

    /**
     * Opens the text gradient panel for the selected text sticker. The colour boxes, type buttons
     * and rotation label are the same views the shirt, background and image sticker gradient
     * panels bind, so their listeners are set again here each time this panel opens. Gradient
     * state is read from and written to the sticker itself.
     */
    private void gredientTxtPanelView() {
        if (!gredientTxtPaneOpen) {
            closeTxtBarFooter(4);
            findViewById(R.id.gredientTxtPanelView).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.gredientImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.gredient_click));
            gredientTxtPaneOpen = true;
            // The colour boxes show the sticker's stored colours when a text sticker is selected,
            // and keep whatever they showed before otherwise.
            RelativeLayout colorXBox = findViewById(R.id.color_x_box);
            if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                colorXBox.setBackgroundColor(((StickerTextView) selectedSticker).getGradientFirstColor());
            }
            colorXBox.setOnClickListener(view -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    int initialColor = ((StickerTextView) selectedSticker).getGradientFirstColor();
                    new Evmelor_ColorPickerDialog(Evmelor_TShirtWorkActivity.this,
                            initialColor, color -> {
                        colorXBox.setBackgroundColor(color);
                        ((StickerTextView) selectedSticker).setGradientFirstColor(color);

                    }).show();
                } else {
                    textEmptyMsgShow();
                }
            });
            RelativeLayout colorYBox = findViewById(R.id.color_y_box);

            if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                colorYBox.setBackgroundColor(((StickerTextView) selectedSticker).getGradientSecondColor());
            }
            colorYBox.setOnClickListener(view -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    int initialColor = ((StickerTextView) selectedSticker).getGradientSecondColor();
                    new Evmelor_ColorPickerDialog(Evmelor_TShirtWorkActivity.this,
                            initialColor, color -> {
                        colorYBox.setBackgroundColor(color);
                        ((StickerTextView) selectedSticker).setGradientSecondColor(color);

                    }).show();
                } else {
                    textEmptyMsgShow();
                }
            });

            SeekBar seekBarTxtLinearColorControl = findViewById(R.id.seekBarTxtLinearColorControl);

            // The linear bar is shown up front only for a sticker whose gradient is linear.
            if (selectedSticker != null && selectedSticker instanceof StickerTextView && ((StickerTextView) selectedSticker).getGradientType() == 1) {
                seekBarTxtLinearColorControl.setVisibility(View.VISIBLE);
            }

            if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                txtGradientType = ((StickerTextView) selectedSticker).getGradientType();
                // false marks this as a refresh, so the height bars' listeners leave the sticker
                // as it is while the bars are set.
                openTextGradientType(txtGradientType, false);
            }

            // The three height bars write to the sticker only for changes outside a refresh.
            seekBarTxtLinearColorControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean isTouch) {
                    if (!gradientBarsRefreshing && selectedSticker != null && selectedSticker instanceof StickerTextView) {
                        ((StickerTextView) selectedSticker).setLinearGradientHeight(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                // On release, no selection or a selected image sticker gets the empty-text
                // message.
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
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
                    if (!gradientBarsRefreshing && selectedSticker != null && selectedSticker instanceof StickerTextView) {
                        ((StickerTextView) selectedSticker).setRadialGradientHeight(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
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
                    if (!gradientBarsRefreshing && selectedSticker != null && selectedSticker instanceof StickerTextView) {
                        ((StickerTextView) selectedSticker).setSweepGradientHeight(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (selectedSticker == null) {
                        textEmptyMsgShow();
                    } else if (selectedSticker instanceof StickerImageView) {
                        textEmptyMsgShow();
                    }

                }
            });
            View linear_Img = findViewById(R.id.linear_Img);
            // Switching type stores it on the sticker, hides the bar of the old type if visible
            // and lays out the new type with a redraw. The current type does nothing.
            linear_Img.setOnClickListener(view -> {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                    if (txtGradientType != 1) {
                        txtGradientType = 1;
                        ((StickerTextView) selectedSticker).setGradientType(1);

                        if (findViewById(R.id.seekBarTxtRadialColorControl).getVisibility() == View.VISIBLE) {
                            findViewById(R.id.seekBarTxtRadialColorControl).setVisibility(View.GONE);
                        } else if (findViewById(R.id.seekBarTxtSweepColorControl).getVisibility() == View.VISIBLE) {
                            findViewById(R.id.seekBarTxtSweepColorControl).setVisibility(View.GONE);
                        }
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
            // The rotation bar starts at the stored linear or radial angle of the selected text
            // sticker.
            SeekBar seekBarTxtRotation = findViewById(R.id.seekBarTxtRotation);
            if (txtGradientType == 1) {
                if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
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
                    // Same step logic as the shirt rotation bar, applied to the selected text
                    // sticker. Setting the linear bar's progress here runs its listener outside a
                    // refresh, so that height also reaches the sticker.
                    if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
                        if (txtGradientType == 1) {
                            if (((StickerTextView) selectedSticker).getLinearGradientAngel() != progress) {
                                if (((StickerTextView) selectedSticker).getLinearGradientHeight() == 0) {
                                    // The gradient span depends on the angle step: width, height or diagonal.
                                    int linearSpan = 0;
                                    if (progress == 0 || progress == 4) {
                                        linearSpan = ((StickerTextView) selectedSticker).getTxtWidth();
                                    } else if (progress == 2 || progress == 6) {
                                        linearSpan = ((StickerTextView) selectedSticker).getTxtHeight();
                                    } else if (progress == 1 || progress == 3 || progress == 5) {
                                        linearSpan = ((StickerTextView) selectedSticker).getTxtTriangleLine();
                                    }
                                    ((StickerTextView) selectedSticker).setLinearGradientHeightInitial(linearSpan / 2);
                                    // SeekBar clamps progress to the maximum it has when
                                    // setProgress is called, so the new maximum is set first.
                                    seekBarTxtLinearColorControl.setMax(linearSpan);
                                    seekBarTxtLinearColorControl.setProgress(linearSpan / 2);
                                } else {
                                    seekBarTxtLinearColorControl.setProgress(((StickerTextView) selectedSticker).getLinearGradientHeight());
                                }
                                ((StickerTextView) selectedSticker).setLinearGradientAngel(progress);
                            }
                        } else if (txtGradientType == 2) {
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
                    if (selectedSticker == null) {
                        textEmptyMsgShow();
                    } else if (selectedSticker instanceof StickerImageView) {
                        textEmptyMsgShow();
                    }
                }
            });
        }
    }

    /**
     * Opens the opacity panel for text stickers: the bar starts at the sticker's alpha value, and
     * the minus and plus buttons step it by 1.
     */
    private void opacityTxtPanelView() {
        if (!opacityTxtPanelOpen) {
            closeTxtBarFooter(5);
            findViewById(R.id.opacityTxtPanelView).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.opacityImageView)).setImageBitmap(
                    BitmapFactory.decodeResource(getResources(), R.drawable.opacity_click));
            opacityTxtPanelOpen = true;
            SeekBar seekBarOpaCity = findViewById(R.id.seekBarOpaCity);
            if (selectedSticker != null && selectedSticker instanceof StickerTextView) {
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
                    if (selectedSticker == null) {
                        textEmptyMsgShow();
                    } else if (selectedSticker instanceof StickerImageView) {
                        textEmptyMsgShow();
                    }
                }
            });

            // Stepping through setProgress also runs the bar's listener, so the sticker follows
            // the buttons. Minus stops at 0 with a message.
            findViewById(R.id.opcty_NegImg).setOnClickListener(view -> {
                if (seekBarOpaCity.getProgress() > 0) {
                    seekBarOpaCity.setProgress(seekBarOpaCity.getProgress() - 1);
                } else {
                    Toast.makeText(getApplicationContext(), "Reached on lowest value. " +
                            "No more minus", Toast.LENGTH_LONG).show();
                }
            });
            // Plus stops at 100 with a message.
            findViewById(R.id.opcty_PlusImg).setOnClickListener(view -> {
                if (seekBarOpaCity.getProgress() < 100) {
                    seekBarOpaCity.setProgress(seekBarOpaCity.getProgress() + 1);
                } else {
                    Toast.makeText(getApplicationContext(), "Reached on highest value. " +
                            "No more plus", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Opens the text size panel, whose bar runs from 0 to 135; the minus and plus buttons step it
     * by 1 within that range.
     */
    private void resizeTxtPanelView() {
        if (!resizeTxtPanelOpen) {
            closeTxtBarFooter(6);
            findViewById(R.id.resizeTxtPanelView).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.resizeImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.resize_click));
            resizeTxtPanelOpen=true;
            SeekBar resizeSeekBar = findViewById(R.id.seekBarResize);
            if (selectedSticker!=null && selectedSticker instanceof StickerTextView){
                resizeSeekBar.setProgress(((StickerTextView)selectedSticker).getTextSizeVal());
            }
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
                    if (selectedSticker==null) {
                        textEmptyMsgShow();
                    }else if (selectedSticker instanceof StickerImageView) {
                        textEmptyMsgShow();
                    }
                }
            });

            findViewById(R.id.resize_NegImg).setOnClickListener(view -> {
                if (resizeSeekBar.getProgress()>0) {
                    resizeSeekBar.setProgress(resizeSeekBar.getProgress()-1);
                }else {
                    Toast.makeText(getApplicationContext(), "Reached on minimum resize value.", Toast.LENGTH_LONG).show();
                }
            });
            findViewById(R.id.resize_PlusImg).setOnClickListener(view -> {
                if (resizeSeekBar.getProgress()<135) {
                    resizeSeekBar.setProgress(resizeSeekBar.getProgress()+1);
                }else {
                    Toast.makeText(getApplicationContext(), "Reached on maximum resize value.", Toast.LENGTH_LONG).show();
                }
            });

        }
    }
    /**
     * Opens the text rotation panel; the bar sets the sticker's Z rotation, and the buttons step
     * it by 1 between 0 and 360.
     */
    private void rotateTxtPanelView() {
        if (!rotateTxtPanelOpen) {
            closeTxtBarFooter(7);
            findViewById(R.id.rotateTxtPanelView).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.rotateImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rotate_click));
            rotateTxtPanelOpen=true;
            SeekBar rotateSeekBar = findViewById(R.id.seekBarTxtRotate);
            if (selectedSticker!=null && selectedSticker instanceof StickerTextView){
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
                if (rotateSeekBar.getProgress()<360) {
                    rotateSeekBar.setProgress(rotateSeekBar.getProgress()+1);
                }else{
                    Toast.makeText(getApplicationContext(), "Reached on highest value. No more right turn", Toast.LENGTH_LONG).show();
                }

            });

        }
    }
    /**
     * Opens the shadow panel: a colour row, a radius bar, two offset buttons and a colour picker,
     * all acting on the selected text sticker.
     */
    private void shadowTxtPanelView() {
        if (!shadowTxtPanelOpen) {
            ImageClickListener shadowColorListener = i -> {
                if (null!=selectedSticker && selectedSticker instanceof StickerTextView) {
                     ((StickerTextView)selectedSticker).setShadowColor(Color.parseColor(horizontalColorCode[i]));
                }else {
                    textEmptyMsgShow();
                }
            };
            closeTxtBarFooter(9);
            findViewById(R.id.shadowTxtPanelView).setVisibility(View.VISIBLE);
            shadowTxtPanelOpen = true;
            ((ImageView)findViewById(R.id.shadowImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.shadow_click));


            // Down adds 2 to the vertical shadow offset and up subtracts 2: an offset of 4 becomes
            // 6 or 2.
            findViewById(R.id.shadowDownImageView).setOnClickListener(view -> {
                if (null!=selectedSticker && selectedSticker instanceof StickerTextView) {
                    int shadowDy = ((StickerTextView) selectedSticker).getShadowDyVal() + 2;
                    ((StickerTextView)selectedSticker).setShadowDy(shadowDy);
                }else {
                    textEmptyMsgShow();
                }

            });

            findViewById(R.id.shadowUpImageView).setOnClickListener(view -> {
                if (null!=selectedSticker && selectedSticker instanceof StickerTextView) {
                    int shadowDy = ((StickerTextView)selectedSticker).getShadowDyVal() - 2;
                    ((StickerTextView)selectedSticker).setShadowDy(shadowDy);
                }else {
                    textEmptyMsgShow();
                }
            });

            // The radius bar starts at the sticker's shadow radius.
            SeekBar shadowRadiusSeekBar = findViewById(R.id.seekBarShadow);
            if (selectedSticker!=null && selectedSticker instanceof StickerTextView){
                shadowRadiusSeekBar.setProgress(((StickerTextView)selectedSticker).getShadowRadiusVal());
            }
            shadowRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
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

            // The picker starts from the sticker's current shadow colour.
            findViewById(R.id.shadowColorPickerBtn).setOnClickListener(view -> {
                if (null!=selectedSticker && selectedSticker instanceof StickerTextView) {
                    int shadowColor=((StickerTextView)selectedSticker).getShadowColor();
                    Evmelor_ColorPickerDialog colorPickerDialog = new Evmelor_ColorPickerDialog(Evmelor_TShirtWorkActivity.this, shadowColor, color -> {
                        ((StickerTextView)selectedSticker).setShadowColor(color);
                    });
                    colorPickerDialog.show();
                }else {
                    textEmptyMsgShow();
                }

            });

            // A horizontal row of horizontalColorCode swatches.
            RecyclerView shadowRecyclerView = findViewById(R.id.shadowPanelRecyclerView);
            shadowRecyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(Evmelor_TShirtWorkActivity.this,  LinearLayoutManager.HORIZONTAL, false);
            shadowRecyclerView.setLayoutManager(layoutManager);
            shadowRecyclerView.setAdapter(new HorizontalColorAdapter(shadowColorListener));

        }
    }
    /**
     * Opens the stroke panel: width and alpha bars that start at the sticker's values, a colour
     * row and a colour picker.
     */
    private void strokeTxtPanelView() {
        if (!strokeTxtPanelOpen) {
            ImageClickListener strokeColorListener = i -> {
                if (null!=selectedSticker && selectedSticker instanceof StickerTextView) {
                    ((StickerTextView)selectedSticker).setStrokeColor(Color.parseColor(horizontalColorCode[i]));
                }else {
                    textEmptyMsgShow();
                }
            };
            closeTxtBarFooter(10);
            findViewById(R.id.strokeTxtPanelView).setVisibility(View.VISIBLE);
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




            // The picker starts from the sticker's current stroke colour.
            findViewById(R.id.strokeColorPickerBtn).setOnClickListener(view -> {
                if (null!=selectedSticker && selectedSticker instanceof StickerTextView) {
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
            strokeRecyclerView.setAdapter(new HorizontalColorAdapter(strokeColorListener));

        }
    }
    /**
     * Opens the font list in the shared colour panel; the tapped font name is loaded from the
     * fonts folder of the app's assets.
     */
    private void fontTxtPanelView() {
        if (!fontTxtPanelOpen) {
            FontClickListener fontClickListener = s -> {
                if (null!=selectedSticker && selectedSticker instanceof StickerTextView) {
                    // A new Typeface is created from the asset on each tap.
                    Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/" + s);
                    ((StickerTextView)selectedSticker).onTextFontChanged(tf);
                }else {
                    textEmptyMsgShow();
                }
            };
            closeTxtBarFooter(11);
            findViewById(R.id.colorPanelView).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.fontsImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.fonts_click));
            fontTxtPanelOpen = true;
            RecyclerView fontRecyclerView = findViewById(R.id.colorPanelRecyclerView);
            fontRecyclerView.setHasFixedSize(true);
            // One font per row, in a vertical list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(Evmelor_TShirtWorkActivity.this, LinearLayoutManager.VERTICAL, false);
            fontRecyclerView.setLayoutManager(layoutManager);
            fontRecyclerView.setAdapter(new FontAdapter(fontClickListener));

        }
    }
    /**
     * Opens the add-item footer after closing the others and binds its six grid buttons.
     */
    private void itemBarFooter() {
        if (!itemMenuOpen) {
            closeTShirtBox();
            closeTShirtDesignFooter(0);
            closeBackgroundDesignFooter(0);
            closeTxtBarFooter(0);
            closePoetryBarFooter(0);

            findViewById(R.id.itemOptionalFooter).setVisibility(View.VISIBLE);
            itemMenuOpen = true;
            findViewById(R.id.addBubbleImageView).setOnClickListener(view -> addBubble());
            findViewById(R.id.addIllusImageView).setOnClickListener(view -> addillustrations());
            findViewById(R.id.addLogoImageView).setOnClickListener(view -> addLogo());
            findViewById(R.id.addShapeImageView).setOnClickListener(view ->  addShape());
            findViewById(R.id.addStickImageView).setOnClickListener(view -> addStick());
            findViewById(R.id.addTattooImageView).setOnClickListener(view -> addTattoo());
        }
    }
    /**
     * Opens the bubble grid. A tapped bubble is decoded, fitted to the full width and a quarter of
     * the height, and added as a kind 1 sticker; on a 720x1280 screen the box is 720x320.
     */
    private void addBubble(){
        if (!bubbleOpen) {
            ShapeClickListener bubbleClickListener = integer -> {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),integer);
                Bitmap scaledBitmap = Constant.createScaledBitmap(bitmap, ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight / 4);
                addPoetryImageOnCanvas(scaledBitmap,1);
            };
            closeAddItemFooter(1);
            findViewById(R.id.colorPanelView).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.addBubbleImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_bbl_click));
            bubbleOpen = true;
            RecyclerView bubbleRecyclerView = findViewById(R.id.colorPanelRecyclerView);
            GridLayoutManager layoutManager = new GridLayoutManager(Evmelor_TShirtWorkActivity.this, 5);
            bubbleRecyclerView.setLayoutManager(layoutManager);
            bubbleRecyclerView.setAdapter(new BubbleAdapter(Evmelor_TShirtWorkActivity.this,bubbleClickListener,screenWidth / 6));
        }
    }
    /**
     * Same flow as addBubble for illustrations, also added as kind 1.
     */
    private void addillustrations() {
        if (!illusOpen) {

            ShapeClickListener illustrationClickListener = integer -> {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),integer);
                Bitmap scaledBitmap = Constant.createScaledBitmap(bitmap, ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight / 4);
                addPoetryImageOnCanvas(scaledBitmap,1);
            };
            closeAddItemFooter(2);
            findViewById(R.id.colorPanelView).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.addIllusImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_ill_click));
            illusOpen = true;
            RecyclerView illustrationRecyclerView = findViewById(R.id.colorPanelRecyclerView);
            GridLayoutManager layoutManager = new GridLayoutManager(Evmelor_TShirtWorkActivity.this, 5);
            illustrationRecyclerView.setLayoutManager(layoutManager);
            illustrationRecyclerView.setAdapter(new IllustrationAdapter(Evmelor_TShirtWorkActivity.this,illustrationClickListener,screenWidth / 6));
        }
    }
    /**
     * Same flow for logos, also added as kind 1.
     */
    private void addLogo(){
        if (!logoOpen) {
            ShapeClickListener logoClickListener = integer -> {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),integer);
                Bitmap scaledBitmap = Constant.createScaledBitmap(bitmap, ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight / 4);
                addPoetryImageOnCanvas(scaledBitmap,1);
            };
            closeAddItemFooter(3);
            findViewById(R.id.colorPanelView).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.addLogoImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_lg_click));
            logoOpen = true;
            RecyclerView logoRecyclerView = findViewById(R.id.colorPanelRecyclerView);
            GridLayoutManager layoutManager = new GridLayoutManager(Evmelor_TShirtWorkActivity.this, 5);
            logoRecyclerView.setLayoutManager(layoutManager);
            logoRecyclerView.setAdapter(new LogoAdapter(Evmelor_TShirtWorkActivity.this,logoClickListener,screenWidth / 6));
        }
    }



    /**
     * Opens the shape grid; shapes are the only item stickers with kind 3, which later offers the
     * colour and gradient panels.
     */
    private void addShape() {
        if (!shapeOpen) {
            // Shapes are fitted into the full screen width and a quarter of the screen height, so
            // a 1080x1920 screen gives a box of 1080x480. The 3 passed on is the sticker kind
            // handed to the sticker view.
            ShapeClickListener shapeClickListener = shape -> addPoetryImageOnCanvas(Constant.createScaledBitmap(BitmapFactory.decodeResource(getResources(), shape), ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight / 4), 3);
            closeAddItemFooter(4);
            findViewById(R.id.colorPanelView).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.addShapeImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_shp_click));
            shapeOpen = true;
            RecyclerView colorPanelRecyclerView = findViewById(R.id.colorPanelRecyclerView);
            colorPanelRecyclerView.setLayoutManager(new GridLayoutManager(Evmelor_TShirtWorkActivity.this, 5));
            ShapeAdapter shapeAdapter = new ShapeAdapter(Evmelor_TShirtWorkActivity.this, shapeClickListener, screenWidth / 6);
            colorPanelRecyclerView.setAdapter(shapeAdapter);
        }
    }

    /**
     * Same flow for stickers from the stick grid, added as kind 1.
     */
    private void addStick() {
        if (!stickOpen) {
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

    /**
     * Same flow for tattoos, added as kind 1.
     */
    private void addTattoo() {
        if (!tattooOpen) {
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

    /**
     * Creates an image sticker of the given kind, adds it to the canvas on top, puts it at the
     * front of both lists and selects it. The item grids pass kind 1, gallery photos 2 and shapes
     * 3; poetryEditOptionPanel chooses its buttons by this kind.
     */
    private void addPoetryImageOnCanvas(Bitmap bitmap, int stickerKind) {
        StickerImageView shapeImageView = new StickerImageView(this);
        shapeImageView.setStickerOperationListener(this);
        shapeImageView.setStickerKind(stickerKind);
        shapeImageView.setImageBitmap(bitmap);
        canvasSaveView.addView(shapeImageView);
        shapeImageView.requestLayout();
        long newLayer = View.generateViewId();
        // The label counts every canvas child after the add, the shirt images included, less one:
        // with four children it is 3.
        int value = canvasSaveView.getChildCount() - 1;
        layersList.add(0, new Pair<>(newLayer, String.valueOf(value)));
        layersListAdapter.notifyDataSetChanged();
        // Index 0 matches the layer entry just added, keeping both lists aligned.
        addedStickers.add(0, shapeImageView);
        onStickerSelected(shapeImageView);
    }

    /**
     * Opens the image sticker footer and shows buttons by kind: kind 1 hides mask, colour and
     * gradient, kind 2 shows only mask, any other kind shows colour and gradient. The button
     * choice runs on every call, so it follows each newly selected image sticker.
     */
    private void poetryEditOptionPanel(int id) {
        if (!poetryMenuOpen) {
            poetryMenuOpen = true;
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
        // Each button stands in a column with its word under it: the column shows and hides with it.
        for (int button : new int[]{R.id.maskPoetryImageView, R.id.poetryColorImageView, R.id.poetryGradientImageView}) {
            ((View) findViewById(button).getParent()).setVisibility(findViewById(button).getVisibility());
        }
    }

    /**
     * Opens the mask grid for the selected image sticker; its close call passes -1 so only the
     * other panels close.
     */
    private void addMask() {
        if (!maskMenuOpen) {
            ImageClickListener maskListener = this::setImageMask;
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
     * -1 clears the mask and any other id picks from shirtMask; a missing or text selection gets
     * the empty-sticker message.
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
     * Opens the X rotation panel. Its bar reads and writes the sticker's Y rotation value, and on
     * release with no image sticker selected the empty-sticker message is shown.
     */
    private void poetrySeekBarX() {

        if (!poetryXPanelOpen) {
            closePoetryBarFooter(1);
            findViewById(R.id.poetryRotationX).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.seekBarPoetryXImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rotatex_click));
            poetryXPanelOpen = true;
            SeekBar rotateXSeekBar = findViewById(R.id.seekBarPoetryRotationX);
            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                rotateXSeekBar.setProgress(((StickerImageView) selectedSticker).getYRotate());
            }
            rotateXSeekBar.setOnSeekBarChangeListener(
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
     * Opens the Y rotation panel; its bar reads and writes the sticker's X rotation value.
     */
    private void poetrySeekBarY() {
        if (!poetryYPaneOpen) {
            closePoetryBarFooter(2);
            findViewById(R.id.poetryRotationY).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.seekBarPoetryYImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rotatey_click));
            poetryYPaneOpen = true;
            SeekBar rotateYSeekBar = findViewById(R.id.seekBarPoetryRotationY);
            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                rotateYSeekBar.setProgress(((StickerImageView) selectedSticker).getXRotate());
            }
            rotateYSeekBar.setOnSeekBarChangeListener(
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

    /**
     * Opens the Z rotation panel; its bar reads and writes the sticker's Z rotation.
     */
    private void poetrySeekBarZ() {
        if (!poetryZPanelOpen) {
            closePoetryBarFooter(3);
            findViewById(R.id.poetryRotationZ).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.seekBarPoetryZImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.rotate_click));
            poetryZPanelOpen = true;
            SeekBar rotateZSeekBar = findViewById(R.id.seekBarPoetryRotationZ);
            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                rotateZSeekBar.setProgress(((StickerImageView) selectedSticker).getZRotate());
            }
            rotateZSeekBar.setOnSeekBarChangeListener(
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
     * Opens the image resize panel. The bar maps to a square side of min + progress, with min a
     * quarter of the screen width and the max chosen so the side tops out at the width less an
     * eighth: on a 1080 px screen, 270 + 675 = 945. The max is stored on the sticker once and the
     * progress on every change, so reopening restores both.
     */
    private void poetrySeekResize() {
        if (!poetryResizePaneOpen) {
            closePoetryBarFooter(4);
            findViewById(R.id.poetryFooterResize).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.seekBarPoetrySizeImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.resize_click));
            poetryResizePaneOpen = true;
            SeekBar resizeSeekBar = findViewById(R.id.seekBarPoetryResize1);
            int min = this.screenWidth / 4;
            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                if (((StickerImageView) selectedSticker).getMaxValue() != 0) {
                    resizeSeekBar.setMax(((StickerImageView) selectedSticker).getMaxValue());
                    resizeSeekBar.setProgress(((StickerImageView) selectedSticker).getProgressMaxVal());
                } else {
                    ViewGroup.LayoutParams layoutParams = selectedSticker.getLayoutParams();
                    int maxP = (this.screenWidth - (this.screenWidth / 8)) - min;
                    // Progress is the current width less min. A layout width below min gives a
                    // negative progress, which SeekBar clamps to 0. It is read before setMax,
                    // whose change callback resizes the sticker to the bar's old progress.
                    int widthProgress = layoutParams.width - min;
                    resizeSeekBar.setMax(maxP);
                    resizeSeekBar.setProgress(widthProgress);
                    ((StickerImageView) selectedSticker).setMaxValue(maxP);
                }
            }
            resizeSeekBar.setOnSeekBarChangeListener(
                    new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                                // Width and height both become min + progress.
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

    /**
     * Opens the opacity panel for image stickers; the bar starts at the sticker's alpha value.
     */
    private void poetrySeekBarOpacity() {
        if (!poetryOpacityPanelOpen) {
            closePoetryBarFooter(5);
            findViewById(R.id.poetryFooterOpacity).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.seekBarPoetryAlphaImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.opacity_click));
            poetryOpacityPanelOpen = true;
            SeekBar opacitySeekBar = findViewById(R.id.seekBarPoetryOpacity);
            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                opacitySeekBar.setProgress(((StickerImageView) selectedSticker).getAlphaVal());
            }
            opacitySeekBar.setOnSeekBarChangeListener(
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

    /**
     * Opens the colour grid for image stickers with the same positions as the text grid: 0 opens
     * colorPopup, 1 clears the sticker colour, others go through onTextureAdded.
     */
    private void poetryColor() {
        if (!poetryColorPanelOpen) {
            closePoetryBarFooter(6);
            findViewById(R.id.colorPanelView).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.poetryColorImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.colorf_click));
            poetryColorPanelOpen = true;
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

    /**
     * Opens the picker at the selected image sticker's colour, or 0 without one, and applies the
     * choice through onTextureAdded.
     */
    private void colorPopup() {
        int mDefaultColor = 0;
        if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
            mDefaultColor = ((StickerImageView) selectedSticker).getStickerColor();

        }
        Evmelor_ColorPickerDialog colorPickerDialog = new Evmelor_ColorPickerDialog(this, mDefaultColor, color -> {
            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                onTextureAdded(color);
            } else {
                stickerEmptyMsgShow();
            }
        });
        colorPickerDialog.show();
    }

    /**
     * Opens the gradient panel for image stickers. It mirrors the text gradient panel but reads
     * and writes StickerImageView state and shows the empty-sticker message, and it too rebinds
     * the shared colour boxes and type buttons.
     */
    private void gradientPoetryPanelView() {
        if (!poetryGradientPanelOpen) {
            closePoetryBarFooter(7);
            findViewById(R.id.gredientTxtPanelView).setVisibility(View.VISIBLE);

            ((ImageView) findViewById(R.id.poetryGradientImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gredient_click));
            poetryGradientPanelOpen = true;

            final RelativeLayout colorXBox = findViewById(R.id.color_x_box);
            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                colorXBox.setBackgroundColor(((StickerImageView) selectedSticker).getGradientFirstColor());
            }
            colorXBox.setOnClickListener(v -> {
                if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                    int colorPlate = ((StickerImageView) selectedSticker).getGradientFirstColor();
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
                    new Evmelor_ColorPickerDialog(Evmelor_TShirtWorkActivity.this, colorPlate, color -> {
                        colorYBox.setBackgroundColor(color);
                        ((StickerImageView) selectedSticker).setGradientSecondColor(color);
                    }).show();
                } else {
                    stickerEmptyMsgShow();
                }
            });

            SeekBar seekBarPoetryLinearColorControl = findViewById(R.id.seekBarPoetryLinearColorControl);
            if (selectedSticker != null && selectedSticker instanceof StickerImageView && ((StickerImageView) selectedSticker).getGradientType() == 1) {
                seekBarPoetryLinearColorControl.setVisibility(View.VISIBLE);
            }
            if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                poetryGradientType = ((StickerImageView) selectedSticker).getGradientType();
                // false marks this as a refresh, so the height bars' listeners ignore the values
                // set while laying out.
                openPoetryGradientType(poetryGradientType, false);
            }
            seekBarPoetryLinearColorControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (!gradientBarsRefreshing && selectedSticker != null && selectedSticker instanceof StickerImageView) {
                        ((StickerImageView) selectedSticker).setLinearGradientHeight(progress);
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

            SeekBar seekBarPoetryRadialColorControl = findViewById(R.id.seekBarPoetryRadialColorControl);
            seekBarPoetryRadialColorControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (!gradientBarsRefreshing && selectedSticker != null && selectedSticker instanceof StickerImageView) {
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
                    if (!gradientBarsRefreshing && selectedSticker != null && selectedSticker instanceof StickerImageView) {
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

            // A missing or text selection stops here with the empty-sticker message, before any
            // type change.
            findViewById(R.id.linear_Img).setOnClickListener(v -> {
                if (selectedSticker == null || !(selectedSticker instanceof StickerImageView)) {
                    stickerEmptyMsgShow();
                    return;
                }

                if (poetryGradientType != 1) {
                    poetryGradientType = 1;
                    ((StickerImageView) selectedSticker).setGradientType(1);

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

            // The rotation bar starts at the stored linear or radial angle of the selected image
            // sticker.
            SeekBar seekBarPoetryRotation = findViewById(R.id.seekBarPoetryRotation);
            if (poetryGradientType == 1) {
                if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                    seekBarPoetryRotation.setProgress(((StickerImageView) selectedSticker).getLinearGradientAngel());
                }

            } else if (poetryGradientType == 2) {
                if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                    seekBarPoetryRotation.setProgress(((StickerImageView) selectedSticker).getRadialGradientAngel());
                }
            }

            // Same step logic as the other rotation bars; the radial case only stores the angle.
            seekBarPoetryRotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (selectedSticker != null && selectedSticker instanceof StickerImageView) {
                        if (poetryGradientType == 1) {
                            if (((StickerImageView) selectedSticker).getLinearGradientAngel() != progress) {
                                if (((StickerImageView) selectedSticker).getLinearGradientHeight() == 0) {
                                    int maxHeight = 0;
                                    if (progress == 0 || progress == 4) {
                                        maxHeight = ((StickerImageView) selectedSticker).getTxtWidth();

                                    } else if (progress == 1 || progress == 3 || progress == 5) {
                                        maxHeight = ((StickerImageView) selectedSticker).getTxtTriangleLine();

                                    } else if (progress == 2 || progress == 6) {
                                        maxHeight = ((StickerImageView) selectedSticker).getTxtHeight();

                                    }

                                    ((StickerImageView) selectedSticker).setLinearGradientHeightInitial(maxHeight / 2);
                                    seekBarPoetryLinearColorControl.setMax(maxHeight);
                                    seekBarPoetryLinearColorControl.setProgress(maxHeight / 2);

                                } else {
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
     * Opens the shared design footer for the background and binds its buttons to background
     * actions: colour, gradient, gallery (used as background) and pattern.
     */
    private void backgroundMenu() {
        if (!backgroundDesignOpen) {
            closeTShirtBox();

            closeTShirtDesignFooter(0);

            closeTxtBarFooter(0);

            closeAddItemFooter(0);

            closePoetryBarFooter(0);

            findViewById(R.id.shirtDesignOptionalFooter).setVisibility(View.VISIBLE);

            backgroundDesignOpen = true;

            findViewById(R.id.solidColorImageView).setOnClickListener(v -> backgroundColor());
            findViewById(R.id.gradientImageView).setOnClickListener(v -> {
                backgroundGradientView();
            });
            findViewById(R.id.galleryImageView).setOnClickListener(v -> {
                // Tells the crop callback to use the result as the canvas background.
                Constant.PHONE_PHOTO_INDEX = 1;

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
     * Opens the background pattern grid; a tapped item becomes the canvas background drawable,
     * drawn over the canvas bounds.
     */
    private void addBackground() {
        if (!patternBackgroundOpen) {
            ShapeClickListener shapeClickListener = resId -> {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                canvasSaveView.setBackground(null);
                canvasSaveView.setBackground(bitmapDrawable);
            };

            // Closes the other background panels but keeps the footer.
            closeBackgroundDesignFooter(1);
            LinearLayout colorPanelView = findViewById(R.id.colorPanelView);
            colorPanelView.setVisibility(View.VISIBLE);

            ((ImageView) findViewById(R.id.patternImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bg_bgs_click));

            patternBackgroundOpen = true;

            RecyclerView colorPanelRecycleView = findViewById(R.id.colorPanelRecyclerView);
            GridLayoutManager glm = new GridLayoutManager(Evmelor_TShirtWorkActivity.this, 5);
            colorPanelRecycleView.setLayoutManager(glm);
            BackgroundAdapter backgroundAdapter = new BackgroundAdapter(Evmelor_TShirtWorkActivity.this, shapeClickListener, screenWidth / 6);
            colorPanelRecycleView.setAdapter(backgroundAdapter);
        }
    }

    /**
     * Background colour grid: 0 opens the picker, 1 makes the canvas transparent, which comes out
     * white in the saved image, and the rest use colorCode.
     */
    private void backgroundColor() {
        if (!colorBackgroundOpen) {
            ImageClickListener imageClickListener = position -> {
                if (position == 0) {
                    new Evmelor_ColorPickerDialog(Evmelor_TShirtWorkActivity.this, 0, color -> {
                        canvasSaveView.setBackground(null);
                        canvasSaveView.setBackgroundColor(color);
                    }).show();

                } else if (position == 1) {
                    canvasSaveView.setBackground(null);
                    canvasSaveView.setBackgroundColor(Color.TRANSPARENT);

                } else {
                    canvasSaveView.setBackground(null);
                    canvasSaveView.setBackgroundColor(Color.parseColor(colorCode[position]));
                }
            };

            closeBackgroundDesignFooter(2);

            LinearLayout colorPanelView = findViewById(R.id.colorPanelView);
            colorPanelView.setVisibility(View.VISIBLE);

            ((ImageView) findViewById(R.id.solidColorImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_clr1_click));

            colorBackgroundOpen = true;

            RecyclerView colorPanelRecyclerView = findViewById(R.id.colorPanelRecyclerView);
            GridLayoutManager glm = new GridLayoutManager(Evmelor_TShirtWorkActivity.this, 5);
            colorPanelRecyclerView.setLayoutManager(glm);
            VerticalColorAdapter verticalColorAdapter = new VerticalColorAdapter(imageClickListener);
            colorPanelRecyclerView.setAdapter(verticalColorAdapter);
        }
    }

    /**
     * Opens the background gradient panel; its state lives in bgGradientClass, made once with the
     * canvas's pixel size at that moment.
     */
    private void backgroundGradientView() {
        if (!gradientBackgroundOpen) {
            closeBackgroundDesignFooter(3);

            findViewById(R.id.gredientTxtPanelView).setVisibility(View.VISIBLE);

            ((ImageView) findViewById(R.id.gradientImageView)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.add_gredient1_click));
            gradientBackgroundOpen = true;

            if (bgGradientClass == null) {
                bgGradientClass = new BGGradientClass(canvasSaveView, canvasSaveView.getWidth(), canvasSaveView.getHeight());
            }

            final RelativeLayout colorXBox = findViewById(R.id.color_x_box);
            colorXBox.setBackgroundColor(bgGradientClass.getGradientFirstColor());

            colorXBox.setOnClickListener(view -> {
                int startColor = bgGradientClass.getGradientFirstColor();
                Evmelor_ColorPickerDialog cd = new Evmelor_ColorPickerDialog(Evmelor_TShirtWorkActivity.this, startColor, color -> {
                    colorXBox.setBackgroundColor(color);
                    bgGradientClass.setGradientFirstColor(color);
                });

                cd.show();
            });

            final RelativeLayout colorYBox = findViewById(R.id.color_y_box);
            colorYBox.setBackgroundColor(bgGradientClass.getGradientSecondColor());

            colorYBox.setOnClickListener(view -> {
                int startColor = bgGradientClass.getGradientSecondColor();
                Evmelor_ColorPickerDialog cd = new Evmelor_ColorPickerDialog(Evmelor_TShirtWorkActivity.this, startColor, color -> {
                    colorYBox.setBackgroundColor(color);
                    bgGradientClass.setGradientSecondColor(color);
                });

                cd.show();
            });

            final SeekBar seekBarBgLinearColorControl = findViewById(R.id.seekBarBgLinearColorControl);
            // The stored type decides which bars are laid out.
            bgGradientType = bgGradientClass.getGradientType();

            if (bgGradientType == 1) {
                seekBarBgLinearColorControl.setVisibility(View.VISIBLE);
            }

            // false lays out the bars for the stored type without a redraw.
            openBGGradientType(bgGradientType, bgGradientClass, false);

            // These bars have no refresh guard, so values set in code also reach bgGradientClass.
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

            // Switching type stores it, hides the old type's bar if visible and lays out the new
            // type with a redraw.
            findViewById(R.id.linear_Img).setOnClickListener(v -> {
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

            final SeekBar seekBarBgRotation = findViewById(R.id.seekBarBgRotation);

            if (bgGradientType == 1) {
                seekBarBgRotation.setProgress(bgGradientClass.getLinearGradientAngel());
            } else if (bgGradientType == 2) {
                seekBarBgRotation.setProgress(bgGradientClass.getRadialGradientAngel());
            }

            // Same step logic as the shirt rotation bar, applied to bgGradientClass.
            seekBarBgRotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (bgGradientType == 1) {
                        if (bgGradientClass.getLinearGradientAngel() != progress) {
                            if (bgGradientClass.getLinearGradientHeight() == 0) {
                                int gradientRange = 0;

                                if (progress == 0 || progress == 4) {
                                    gradientRange = bgGradientClass.getTxtWidth();

                                } else if (progress == 2 || progress == 6) {
                                    gradientRange = bgGradientClass.getTxtHeight();

                                } else if (progress == 1 || progress == 3 || progress == 5) {
                                    gradientRange = bgGradientClass.getTxtTriangleLine();
                                }

                                bgGradientClass.setLinearGradientHeightInitial(gradientRange / 2);

                                seekBarBgLinearColorControl.setMax(gradientRange);
                                seekBarBgLinearColorControl.setProgress(gradientRange / 2);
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

    /**
     * Handles a sticker selection in three cases: the same sticker again, no earlier selection, or
     * a switch from another sticker.
     */
    @Override
    public void onStickerSelected(Sticker sticker) {
        // Re-selecting the same sticker reopens its footer and last panel; control visibility is
        // left as it is.
        if (sticker == selectedSticker) {

            if (sticker instanceof StickerImageView) {

                if (poetryEditingMode) {
                    int sType = ((StickerImageView) sticker).getStickerKind();
                    poetryEditOptionPanel(sType);
                    openExistingPoetryBarMenu(sType);
                }
            } else if (sticker instanceof StickerTextView) {
                txtBarFooter();
                openExistingTxtBarMenu();
            }

        } else if (selectedSticker == null) {
            // A first selection shows the sticker's controls, opens the footer for its kind and
            // then records it.
            sticker.setControlsVisibility(true);
            if (sticker instanceof StickerImageView) {
                if (poetryEditingMode) {
                    int sType = ((StickerImageView) sticker).getStickerKind();

                    poetryEditOptionPanel(sType);
                    openExistingPoetryBarMenu(sType);
                }
            } else if (sticker instanceof StickerTextView) {
                txtBarFooter();
                openExistingTxtBarMenu();
            }
            selectedSticker = sticker;
        } else {
            // A switch hides the old sticker's controls. The footer is reopened only when the kind
            // changes between image and text; for the same kind, the open panel is refilled with
            // the new sticker's values instead.
            lastSelectedSticker = selectedSticker;

            lastSelectedSticker.setControlsVisibility(false);
            selectedSticker = sticker;

            if (lastSelectedSticker instanceof StickerImageView && selectedSticker instanceof StickerTextView) {
                txtBarFooter();
                openExistingTxtBarMenu();
            } else if (lastSelectedSticker instanceof StickerTextView && selectedSticker instanceof StickerImageView) {
                if (poetryEditingMode) {
                    int sType = ((StickerImageView) sticker).getStickerKind();

                    poetryEditOptionPanel(sType);
                    openExistingPoetryBarMenu(sType);
                }
            }

            selectedSticker.setControlsVisibility(true);

            if (lastSelectedSticker instanceof StickerImageView && selectedSticker instanceof StickerImageView) {
                if (poetryEditingMode) {
                    poetryStickerValueExchange();
                }
            } else if (lastSelectedSticker instanceof StickerTextView && selectedSticker instanceof StickerTextView) {
                txtStickerValueExchange();
            }
        }
    }

    /**
     * Called when a sticker closes itself: clears the selection, removes the entries at the
     * sticker's index from both lists so they stay aligned, and hides the layer panel once it is
     * empty.
     */
    @Override
    public void onStickerClosed(Sticker sticker) {
        lastSelectedSticker = selectedSticker = null;
        int delLayerId = 0;
        for (int i = 0; i < addedStickers.size(); i++) {
            if (sticker == addedStickers.get(i)) {
                delLayerId = i;
                break;
            }
        }
        layersList.remove(delLayerId);
        addedStickers.remove(delLayerId);
        layersListAdapter.notifyDataSetChanged();

        // Runs after the removal so the empty-list check sees the new size.
        closeSideLayer();
    }

    @Override
    public void onStickerZoom(int progress) {
        // For an image sticker this opens the X rotation panel, which does nothing when that panel
        // is already open.
        if (selectedSticker != null) {
            // Only image stickers follow the zoom seek bar
            if (selectedSticker instanceof StickerImageView) {
                poetrySeekBarX();
            }
        }
    }

    /**
     * Applies a colour by kind: the text colour of a text sticker, or the sticker colour of any
     * other sticker. Its callers check that a matching sticker is selected first.
     */
    public void onTextureAdded(int color) {
        if (selectedSticker instanceof StickerTextView) {
            ((StickerTextView) selectedSticker).setTextColor(color);
        } else {
            ((StickerImageView) selectedSticker).stickerColorChange(color);
        }
    }

    /**
     * Slides the layer panel out once no layers remain; it stays while layers are left or when it
     * is already closed.
     */
    private void closeSideLayer() {
        if (layersList.size() <= 0 && layerPanelOpen) {
            final Animation animation = AnimationUtils.loadAnimation(this, R.anim.left_slide_out);

            findViewById(R.id.layersList).startAnimation(animation);

            findViewById(R.id.layerOpenClick).startAnimation(animation);

            layerPanelOpen = false;

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Nothing
                }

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
     * Called from the layer list with a position in addedStickers. Locking removes the sticker's
     * operation listener so it stops reporting selection and closing, and drops the selection if
     * this sticker held it.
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
     * Unlocking restores this activity as the sticker's listener and selects it, but only if its
     * layer is visible.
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
     * Hides the sticker and drops the selection if this sticker held it.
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
     * Shows the sticker again and selects it unless it is locked.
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
     * Deletion goes through the confirmation dialog with flag 1 and this position.
     */
    @Override
    public void deleteSticker(int id) {
        backPopUp(1, id);
    }

    /**
     * Sets a square size: width and height both become the given value in pixels.
     */
    private void onItemSizeChanged(int progress) {
        ViewGroup.LayoutParams layoutParams = selectedSticker.getLayoutParams();
        layoutParams.width = progress;
        layoutParams.height = progress;
        selectedSticker.setLayoutParams(layoutParams);
    }

    /**
     * Hides the controls and forgets the current and previous selection; does nothing when nothing
     * is selected.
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
        // The banner is destroyed before the activity itself.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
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
        // Back opens the leave confirmation instead of closing the screen at once.
        backPopUp(0, 0);
    }

    /**
     * Confirmation dialog with two uses: flag 0 leaves the screen on yes, and flag 1 deletes the
     * sticker at valLayerPos on yes unless it is locked. No closes the dialog and changes nothing.
     */
    private void backPopUp(final int valFlag, final int valLayerPos) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.back_popup);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        // The deletion use replaces the default title and body text.
        if (valFlag == 1) {
            ((TextView) dialog.findViewById(R.id.titleDialogTxt)).setText("Deletion Alert.");
            ((TextView) dialog.findViewById(R.id.bodyDialogTxt)).setText("Do you sure to delete this Sticker?");
        }

        dialog.findViewById(R.id.unSaveYes).setOnClickListener(view -> {
            if (valFlag == 0) {
                finish();
            } else if (valFlag == 1) {
                // The position indexes addedStickers, which shares its order with the layer list.
                Sticker sticker = (Sticker) addedStickers.get(valLayerPos);
                if (!sticker.isLocked()) {
                    if (sticker instanceof StickerImageView) {
                        ((StickerImageView) sticker).deleteSticker();
                    } else if (sticker instanceof StickerTextView) {
                        ((StickerTextView) sticker).deleteSticker();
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

        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Refills the open image panel with the newly selected sticker's values after a switch between
     * image stickers, so the bars do not keep showing the previous sticker's values.
     */
    private void poetryStickerValueExchange() {
        if (poetryXPanelOpen) {
            ((SeekBar) findViewById(R.id.seekBarPoetryRotationX)).setProgress(((StickerImageView) selectedSticker).getYRotate());
        } else if (poetryYPaneOpen) {
            ((SeekBar) findViewById(R.id.seekBarPoetryRotationY)).setProgress(((StickerImageView) selectedSticker).getXRotate());
        } else if (poetryZPanelOpen) {
            ((SeekBar) findViewById(R.id.seekBarPoetryRotationZ)).setProgress(((StickerImageView) selectedSticker).getZRotate());
        } else if (poetryResizePaneOpen) {
            SeekBar seekBar = findViewById(R.id.seekBarPoetryResize1);
            int minVal = screenWidth / 4;
            // Progress is the current layout width less the quarter-width minimum.
            int widthProgress = selectedSticker.getLayoutParams().width - minVal;

            if (((StickerImageView) selectedSticker).getMaxValue() != 0) {
                seekBar.setMax(((StickerImageView) selectedSticker).getMaxValue());
                seekBar.setProgress(widthProgress);
            } else {
                int maxVal = screenWidth - (screenWidth / 8) - minVal;
                seekBar.setMax(maxVal);
                seekBar.setProgress(widthProgress);

                ((StickerImageView) selectedSticker).setMaxValue(maxVal);
            }

        } else if (poetryOpacityPanelOpen) {
            ((SeekBar) findViewById(R.id.seekBarPoetryOpacity)).setProgress(((StickerImageView) selectedSticker).getAlphaVal());
        } else if (poetryGradientPanelOpen) {
            // The colour boxes and rotation bar take the new sticker's values, then the type bars
            // are laid out for its own gradient type as a refresh.
            findViewById(R.id.color_x_box).setBackgroundColor(((StickerImageView) selectedSticker).getGradientFirstColor());
            findViewById(R.id.color_y_box).setBackgroundColor(((StickerImageView) selectedSticker).getGradientSecondColor());

            SeekBar seekBarPoetryRotation = findViewById(R.id.seekBarPoetryRotation);

            if (poetryGradientType == 1) {
                seekBarPoetryRotation.setProgress(((StickerImageView) selectedSticker).getLinearGradientAngel());
            } else if (poetryGradientType == 2) {
                seekBarPoetryRotation.setProgress(((StickerImageView) selectedSticker).getRadialGradientAngel());
            }

            openPoetryGradientType(((StickerImageView) selectedSticker).getGradientType(), false);
        }
    }

    /**
     * Refills the open text panel with the newly selected text sticker's values after a switch
     * between text stickers.
     */
    private void txtStickerValueExchange() {
        if (opacityTxtPanelOpen) {
            ((SeekBar) findViewById(R.id.seekBarOpaCity)).setProgress(((StickerTextView) selectedSticker).getAlphaVal());
        } else if (resizeTxtPanelOpen) {
            SeekBar seekBar = findViewById(R.id.seekBarResize);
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
            // The colour boxes and rotation bar take the new sticker's values, then the type bars
            // are laid out for its gradient type as a refresh.
            findViewById(R.id.color_x_box).setBackgroundColor(((StickerTextView) selectedSticker).getGradientFirstColor());
            findViewById(R.id.color_y_box).setBackgroundColor(((StickerTextView) selectedSticker).getGradientSecondColor());
            SeekBar seekBar = findViewById(R.id.seekBarTxtRotation);
            if (txtGradientType == 1) {
                seekBar.setProgress(((StickerTextView) selectedSticker).getLinearGradientAngel());
            } else if (txtGradientType == 2) {
                seekBar.setProgress(((StickerTextView) selectedSticker).getRadialGradientAngel());
            }
            openTextGradientType(((StickerTextView) selectedSticker).getGradientType(), false);
        }
    }

    /**
     * Shows the bars for one shirt gradient type and fills them from tShirtGradient. Linear and
     * radial show the rotation bar and its label, while sweep hides them. A stored height of 0
     * counts as unset, so a default is computed, stored as the initial height and used as the bar
     * range; otherwise the bar takes the stored height and, when gradientNullOrNot is true,
     * setGradient redraws with it.
     */
    private void openTShirtGradientType(int gradientType, TShirtGradientClass tShirtGradient, boolean gradientNullOrNot) {
        // linearSpan keeps 0 if the linear angle is not one of 0 to 6.
        int linearSpan = 0, heightMax;
        if (gradientType == 1) {
            int angle = tShirtGradient.getLinearGradientAngel();
            SeekBar linearGradientR = findViewById(R.id.seekBarTShirtRotation);
            if (linearGradientR.getVisibility() == View.GONE) {
                linearGradientR.setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.VISIBLE);
            }
            SeekBar lnGdntSeekBar = findViewById(R.id.seekBarTShirtLinearColorControl);
            if (lnGdntSeekBar.getVisibility() == View.GONE) {
                lnGdntSeekBar.setVisibility(View.VISIBLE);
            }
            linearGradientR.setProgress(angle);
            // The angle is a step index, not degrees. Steps 0 and 4 use the width, 2 and 6 use the
            // height, and 1, 3 and 5 use getTxtTriangleLine(). Any other step leaves linearSpan at 0, so
            // the default height and the bar maximum both become 0.
            if (tShirtGradient.getLinearGradientHeight() == 0) {
                // gradient length depends on the direction: horizontal, vertical or diagonal
                if (angle == 0 || angle == 4) {
                    linearSpan = tShirtGradient.getTxtWidth();
                } else if (angle == 2 || angle == 6) {
                    linearSpan = tShirtGradient.getTxtHeight();
                } else if (angle == 1 || angle == 3 || angle == 5) {
                    linearSpan = tShirtGradient.getTxtTriangleLine();
                }
                tShirtGradient.setLinearGradientHeightInitial(linearSpan / 2);
                lnGdntSeekBar.setMax(linearSpan);
                lnGdntSeekBar.setProgress(linearSpan / 2);
            } else {
                lnGdntSeekBar.setProgress(tShirtGradient.getLinearGradientHeight());
                if (gradientNullOrNot) {
                    tShirtGradient.setGradient();
                }
            }
        } else if (gradientType == 2) {
            SeekBar linearGradientR = findViewById(R.id.seekBarTShirtRotation);
            if (linearGradientR.getVisibility() == View.GONE) {
                linearGradientR.setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.VISIBLE);
            }
            SeekBar rdlGdntSeekBar = findViewById(R.id.seekBarTShirtRadialColorControl);
            if (rdlGdntSeekBar.getVisibility() == View.GONE) {
                rdlGdntSeekBar.setVisibility(View.VISIBLE);
            }
            linearGradientR.setProgress(tShirtGradient.getRadialGradientAngel());
            // Radial default: the bar spans a twelfth of the height and starts at half of that; a
            // height of 1200 gives a max of 100 and a progress of 50.
            if (tShirtGradient.getRadialGradientHeight() == 0) {
                heightMax = tShirtGradient.getTxtHeight() / 12;
                tShirtGradient.setRadialHeightInitial(heightMax / 2);
                rdlGdntSeekBar.setMax(heightMax);
                rdlGdntSeekBar.setProgress(heightMax / 2);
            } else {
                rdlGdntSeekBar.setProgress(tShirtGradient.getRadialGradientHeight());
                if (gradientNullOrNot) {
                    tShirtGradient.setGradient();
                }
            }
        } else if (gradientType == 3) {
            if (findViewById(R.id.seekBarTShirtRotation).getVisibility() == View.VISIBLE) {
                findViewById(R.id.seekBarTShirtRotation).setVisibility(View.GONE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.VISIBLE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.GONE);
            }
            SeekBar sweepGdntSeekBar = findViewById(R.id.seekBarTShirtSweepColorControl);
            if (sweepGdntSeekBar.getVisibility() == View.GONE) {
                sweepGdntSeekBar.setVisibility(View.VISIBLE);
            }
            // Sweep default: the bar spans the full height and starts at a third; a height of 1200
            // gives a max of 1200 and a progress of 400.
            if (tShirtGradient.getSweepGradientHeight() == 0) {
                heightMax = tShirtGradient.getTxtHeight();
                tShirtGradient.setSweepHeightInitial(heightMax / 3);
                sweepGdntSeekBar.setMax(heightMax);
                sweepGdntSeekBar.setProgress(heightMax / 3);
            } else {
                sweepGdntSeekBar.setProgress(tShirtGradient.getSweepGradientHeight());
                if (gradientNullOrNot) {
                    tShirtGradient.setGradient();
                }
            }
        }

    }

    /**
     * Same layout logic for the selected text sticker, which must be a StickerTextView whenever
     * this is called.
     */
    private void openTextGradientType(int gradientType, boolean gradientNullOrNot) {
        int linearSpan = 0, heightMax;
        // A refresh (false) raises the flag so the height bars' listeners ignore the setMax and
        // setProgress calls below; a type switch (true) lets them through.
        gradientBarsRefreshing = !gradientNullOrNot;
        if (gradientType == 1) {
            int angle = ((StickerTextView) selectedSticker).getLinearGradientAngel();
            SeekBar linearGradientR = findViewById(R.id.seekBarTxtRotation);
            if (linearGradientR.getVisibility() == View.GONE) {
                linearGradientR.setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.VISIBLE);
            }
            SeekBar lnGdntSeekBar = findViewById(R.id.seekBarTxtLinearColorControl);
            if (lnGdntSeekBar.getVisibility() == View.GONE) {
                lnGdntSeekBar.setVisibility(View.VISIBLE);
            }
            linearGradientR.setProgress(angle);
            // A height of 0 means unset. The default length depends on the step index: 0 and 4 use
            // the width, 2 and 6 use the height, and 1, 3 and 5 use the triangle line. Any other
            // index leaves linearSpan at 0.
            if (((StickerTextView) selectedSticker).getLinearGradientHeight() == 0) {
                if (angle == 0 || angle == 4) {
                    linearSpan = ((StickerTextView) selectedSticker).getTxtWidth();
                } else if (angle == 2 || angle == 6) {
                    linearSpan = ((StickerTextView) selectedSticker).getTxtHeight();
                } else if (angle == 1 || angle == 3 || angle == 5) {
                    linearSpan = ((StickerTextView) selectedSticker).getTxtTriangleLine();
                }
                ((StickerTextView) selectedSticker).setLinearGradientHeightInitial(linearSpan / 2);
                lnGdntSeekBar.setMax(linearSpan);
                lnGdntSeekBar.setProgress(linearSpan / 2);
            } else {
                lnGdntSeekBar.setProgress(((StickerTextView) selectedSticker).getLinearGradientHeight());
                if (gradientNullOrNot) {
                    ((StickerTextView) selectedSticker).setGradient();
                }
            }
        } else if (gradientType == 2) {
            SeekBar linearGradientR = findViewById(R.id.seekBarTxtRotation);
            if (linearGradientR.getVisibility() == View.GONE) {
                linearGradientR.setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.VISIBLE);
            }
            SeekBar rdlGdntSeekBar = findViewById(R.id.seekBarTxtRadialColorControl);
            if (rdlGdntSeekBar.getVisibility() == View.GONE) {
                rdlGdntSeekBar.setVisibility(View.VISIBLE);
            }
            linearGradientR.setProgress(((StickerTextView) selectedSticker).getRadialGradientAngel());
            if (((StickerTextView) selectedSticker).getRadialGradientHeight() == 0) {
                heightMax = ((StickerTextView) selectedSticker).getTxtHeight() / 12;
                ((StickerTextView) selectedSticker).setRadialHeightInitial(heightMax / 2);
                rdlGdntSeekBar.setMax(heightMax);
                rdlGdntSeekBar.setProgress(heightMax / 2);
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
            SeekBar sweepGdntSeekBar = findViewById(R.id.seekBarTxtSweepColorControl);
            if (sweepGdntSeekBar.getVisibility() == View.GONE) {
                sweepGdntSeekBar.setVisibility(View.VISIBLE);
            }
            if (((StickerTextView) selectedSticker).getSweepGradientHeight() == 0) {
                heightMax = ((StickerTextView) selectedSticker).getTxtHeight();
                ((StickerTextView) selectedSticker).setSweepHeightInitial(heightMax / 3);
                sweepGdntSeekBar.setMax(heightMax);
                sweepGdntSeekBar.setProgress(heightMax / 3);
            } else {
                sweepGdntSeekBar.setProgress(((StickerTextView) selectedSticker).getSweepGradientHeight());
                if (gradientNullOrNot) {
                    ((StickerTextView) selectedSticker).setGradient();
                }
            }
        }
        // Lowered again so later changes by the user reach the sticker.
        gradientBarsRefreshing = false;
    }

    /**
     * Same layout logic for the selected image sticker, with the same refresh flag handling.
     */
    private void openPoetryGradientType(int gradientType, boolean gradientNullOrNot) {
        int linearSpan = 0, heightMax;
        gradientBarsRefreshing = !gradientNullOrNot;
        if (gradientType == 1) {
            int angle = ((StickerImageView) selectedSticker).getLinearGradientAngel();
            SeekBar linearGradientR = findViewById(R.id.seekBarPoetryRotation);
            if (linearGradientR.getVisibility() == View.GONE) {
                linearGradientR.setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.VISIBLE);
            }
            SeekBar lnGdntSeekBar = findViewById(R.id.seekBarPoetryLinearColorControl);
            if (lnGdntSeekBar.getVisibility() == View.GONE) {
                lnGdntSeekBar.setVisibility(View.VISIBLE);
            }
            linearGradientR.setProgress(angle);
            if (((StickerImageView) selectedSticker).getLinearGradientHeight() == 0) {
                if (angle == 0 || angle == 4) {
                    linearSpan = ((StickerImageView) selectedSticker).getTxtWidth();
                } else if (angle == 2 || angle == 6) {
                    linearSpan = ((StickerImageView) selectedSticker).getTxtHeight();
                } else if (angle == 1 || angle == 3 || angle == 5) {
                    linearSpan = ((StickerImageView) selectedSticker).getTxtTriangleLine();
                }
                ((StickerImageView) selectedSticker).setLinearGradientHeightInitial(linearSpan / 2);
                lnGdntSeekBar.setMax(linearSpan);
                lnGdntSeekBar.setProgress(linearSpan / 2);
            } else {
                lnGdntSeekBar.setProgress(((StickerImageView) selectedSticker).getLinearGradientHeight());
                if (gradientNullOrNot) {
                    ((StickerImageView) selectedSticker).setGradient();
                }
            }
        } else if (gradientType == 2) {
            SeekBar linearGradientR = findViewById(R.id.seekBarPoetryRotation);
            if (linearGradientR.getVisibility() == View.GONE) {
                linearGradientR.setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.VISIBLE);
            }
            SeekBar rdlGdntSeekBar = findViewById(R.id.seekBarPoetryRadialColorControl);
            if (rdlGdntSeekBar.getVisibility() == View.GONE) {
                rdlGdntSeekBar.setVisibility(View.VISIBLE);
            }
            linearGradientR.setProgress(((StickerImageView) selectedSticker).getRadialGradientAngel());
            if (((StickerImageView) selectedSticker).getRadialGradientHeight() == 0) {
                heightMax = ((StickerImageView) selectedSticker).getTxtHeight() / 12;
                ((StickerImageView) selectedSticker).setRadialHeightInitial(heightMax / 2);
                rdlGdntSeekBar.setMax(heightMax);
                rdlGdntSeekBar.setProgress(heightMax / 2);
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
            SeekBar sweepGdntSeekBar = findViewById(R.id.seekBarPoetrySweepColorControl);
            if (sweepGdntSeekBar.getVisibility() == View.GONE) {
                sweepGdntSeekBar.setVisibility(View.VISIBLE);
            }
            if (((StickerImageView) selectedSticker).getSweepGradientHeight() == 0) {
                heightMax = ((StickerImageView) selectedSticker).getTxtHeight();
                ((StickerImageView) selectedSticker).setSweepHeightInitial(heightMax / 3);
                sweepGdntSeekBar.setMax(heightMax);
                sweepGdntSeekBar.setProgress(heightMax / 3);
            } else {
                sweepGdntSeekBar.setProgress(((StickerImageView) selectedSticker).getSweepGradientHeight());
                if (gradientNullOrNot) {
                    ((StickerImageView) selectedSticker).setGradient();
                }
            }
        }
        gradientBarsRefreshing = false;
    }

    /**
     * Same layout logic for the background gradient. There is no refresh flag here, so the values
     * set below also pass through the bars' listeners into bgGradient.
     */
    private void openBGGradientType(int gradientType, BGGradientClass bgGradient, boolean gradientNullOrNot) {
        int linearSpan = 0, heightMax;
        if (gradientType == 1) {
            int angle = bgGradient.getLinearGradientAngel();
            SeekBar linearGradientR = findViewById(R.id.seekBarBgRotation);
            if (linearGradientR.getVisibility() == View.GONE) {
                linearGradientR.setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.VISIBLE);
            }
            SeekBar lnGdntSeekBar = findViewById(R.id.seekBarBgLinearColorControl);
            if (lnGdntSeekBar.getVisibility() == View.GONE) {
                lnGdntSeekBar.setVisibility(View.VISIBLE);
            }
            linearGradientR.setProgress(angle);
            if (bgGradient.getLinearGradientHeight() == 0) {
                if (angle == 0 || angle == 4) {
                    linearSpan = bgGradient.getTxtWidth();
                } else if (angle == 2 || angle == 6) {
                    linearSpan = bgGradient.getTxtHeight();
                } else if (angle == 1 || angle == 3 || angle == 5) {
                    linearSpan = bgGradient.getTxtTriangleLine();
                }
                bgGradient.setLinearGradientHeightInitial(linearSpan / 2);
                lnGdntSeekBar.setMax(linearSpan);
                lnGdntSeekBar.setProgress(linearSpan / 2);
            } else {
                lnGdntSeekBar.setProgress(bgGradient.getLinearGradientHeight());
                if (gradientNullOrNot) {
                    bgGradient.setGradient();
                }
            }
        } else if (gradientType == 2) {
            SeekBar linearGradientR = findViewById(R.id.seekBarBgRotation);
            if (linearGradientR.getVisibility() == View.GONE) {
                linearGradientR.setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.GONE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.VISIBLE);
            }
            SeekBar rdlGdntSeekBar = findViewById(R.id.seekBarBgRadialColorControl);
            if (rdlGdntSeekBar.getVisibility() == View.GONE) {
                rdlGdntSeekBar.setVisibility(View.VISIBLE);
            }
            linearGradientR.setProgress(bgGradient.getRadialGradientAngel());
            if (bgGradient.getRadialGradientHeight() == 0) {
                heightMax = bgGradient.getTxtHeight() / 12;
                bgGradient.setRadialHeightInitial(heightMax / 2);
                rdlGdntSeekBar.setMax(heightMax);
                rdlGdntSeekBar.setProgress(heightMax / 2);
            } else {
                rdlGdntSeekBar.setProgress(bgGradient.getRadialGradientHeight());
                if (gradientNullOrNot) {
                    bgGradient.setGradient();
                }
            }
        } else if (gradientType == 3) {
            if (findViewById(R.id.seekBarBgRotation).getVisibility() == View.VISIBLE) {
                findViewById(R.id.seekBarBgRotation).setVisibility(View.GONE);
            }
            if (findViewById(R.id.rotationSeekBarTxt1).getVisibility() == View.VISIBLE) {
                findViewById(R.id.rotationSeekBarTxt1).setVisibility(View.GONE);
            }
            SeekBar sweepGdntSeekBar = findViewById(R.id.seekBarBgSweepColorControl);
            if (sweepGdntSeekBar.getVisibility() == View.GONE) {
                sweepGdntSeekBar.setVisibility(View.VISIBLE);
            }
            if (bgGradient.getSweepGradientHeight() == 0) {
                heightMax = bgGradient.getTxtHeight();
                bgGradient.setSweepHeightInitial(heightMax / 3);
                sweepGdntSeekBar.setMax(heightMax);
                sweepGdntSeekBar.setProgress(heightMax / 3);
            } else {
                sweepGdntSeekBar.setProgress(bgGradient.getSweepGradientHeight());
                if (gradientNullOrNot) {
                    bgGradient.setGradient();
                }
            }
        }
    }

    /**
     * Long toast for controls that need a selected text sticker.
     */
    private void textEmptyMsgShow() {
        Toast.makeText(this, "No Text Found..", Toast.LENGTH_LONG).show();
    }


    /**
     * Short toast for controls that need a selected image sticker.
     */
    private void stickerEmptyMsgShow() {
        Toast.makeText(getApplicationContext(), "No Sticker Found.", Toast.LENGTH_SHORT).show();
    }
}
