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

public class Evmelor_TShirtWorkActivity extends AppCompatActivity implements View.OnClickListener, StickerOperationListener, LayerCallBackListener {

    public static final String TAG = "TShirtWorkActivity";
    private ImageView backShirtImage, frontShirtImage;
    private Bitmap backBgBitmap;
    private final String[] colorCode = new String[] { "", "", "#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000",
            "#ffee90", "#ffd700", "#daa520", "#b8860b", "#ccff66", "#adff2f", "#00fa9a", "#00ff7f", "#00ff00",
            "#32cd32", "#3cb371", "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666", "#ffcccc",
            "#ff9999", "#ff6666", "#ff3333", "#ff0033" };

    private final String[] horizontalColorCode = new String[] { "#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000",
            "#ffee90", "#ffd700", "#daa520", "#b8860b", "#ccff66", "#adff2f", "#00fa9a", "#00ff7f", "#00ff00",
            "#32cd32", "#3cb371", "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666", "#ffcccc",
            "#ff9999", "#ff6666", "#ff3333", "#ff0033", "#cc0033" };

    private final int[] shirtBack = new int[] { R.drawable.scolor_1, R.drawable.scolor_2, R.drawable.scolor_3, R.drawable.scolor_4, R.drawable.scolor_5, R.drawable.scolor_6,
            R.drawable.scolor_7, R.drawable.scolor_8, R.drawable.scolor_9, R.drawable.scolor_10, R.drawable.scolor_11, R.drawable.scolor_12 };

    private final int[] shirtFront = new int[] { R.drawable.scolor_1up, R.drawable.scolor_2up, R.drawable.scolor_3up, R.drawable.scolor_4up, R.drawable.scolor_5up, R.drawable.scolor_6up,
            R.drawable.scolor_7up, R.drawable.scolor_8up, R.drawable.scolor_9up, R.drawable.scolor_10up, R.drawable.scolor_11up, R.drawable.scolor_12up};

    private final int[] shirtMask = new int[] { R.drawable.shp_1, R.drawable.shp_2, R.drawable.shp_3, R.drawable.shp_4, R.drawable.shp_5, R.drawable.shp_6,
            R.drawable.shp_7, R.drawable.shp_8, R.drawable.shp_9, R.drawable.shp_10 };

    private int screenHeight, screenWidth;
    private AdView adView;
    private RelativeLayout canvasSaveView;
    private boolean stickOpen,shapeOpen,tattooOpen,logoOpen,txtMenuOpen,maskMenuOpen,illusOpen,bubbleOpen,itemMenuOpen,poetryMenuOpen, layerPanelOpen, poetryGradientPanelOpen;
    private boolean tShirtCollectionOpen,tShirtDesignOpen, colorTShirtOpen, patternTShirtOpen, gradientTShirtOpen, backgroundDesignOpen, patternBackgroundOpen, colorBackgroundOpen, gradientBackgroundOpen;
    private int tShirtGradientType,txtGradientType,bgGradientType;
    private Sticker selectedSticker;
    private ArrayList<View> addedStickers;
    private ArrayList<Pair<Long, String>> layersList;
    private LayersListAdapter layersListAdapter;
    private int startPosition = 0;

    private TShirtGradientClass tShirtGradientClass;
    private BGGradientClass bgGradientClass;
    private InterstitialAd mInterstitialAd;

    public static boolean poetryEditingMode;
    private Sticker lastSelectedSticker;
    private boolean colorTxtPanelOpen,strokeTxtPanelOpen,opacityTxtPanelOpen,shadowTxtPanelOpen,controlTxtPanelOpen,fontTxtPanelOpen,alignTxtPaneOpen,gredientTxtPaneOpen,rotateTxtPanelOpen,resizeTxtPanelOpen;
    private int poetryGradientType;
    private boolean poetryColorPanelOpen,poetryOpacityPanelOpen, poetryZPanelOpen,poetryXPanelOpen,poetryYPaneOpen,poetryResizePaneOpen;

    ActivityResultLauncher<Intent> galleryLogoResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getData() != null) {
                        // Reuses the picker's result intent and points it at the crop screen, so
                        // the picked image data goes along unchanged.
                        result.getData().setClass(Evmelor_TShirtWorkActivity.this, Evmelor_CropRotateActivity.class);
                        cropLogoResultLauncher.launch(result.getData());
                    }
                }
            });

    ActivityResultLauncher<Intent> cropLogoResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getData() != null) {
                        try {
                            // The crop screen returns the image as encoded bytes under
                            // "BytesImage". A missing extra or bytes that fail to decode are
                            // skipped without notice.
                            byte[] imageBytes = result.getData().getByteArrayExtra("BytesImage");
                            if (imageBytes != null) {
                                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                                if (bitmap != null) {
                                    // PHONE_PHOTO_INDEX: 1 = canvas background, 2 = shirt pattern, 3 = image on canvas
                                    if (Constant.PHONE_PHOTO_INDEX == 1) {
                                        // A background is fitted to the full width and half the
                                        // screen height. For example, on a 1080x2400 screen it
                                        // fits within 1080x1200.
                                        Bitmap scaledBitmap = Constant.createScaledBitmap(bitmap, ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight / 2);
                                        BitmapDrawable drawable = new BitmapDrawable(getResources(), scaledBitmap);
                                        canvasSaveView.setBackground(null);
                                        canvasSaveView.setBackground(drawable);
                                    } else if (Constant.PHONE_PHOTO_INDEX == 2) {
                                        // A pattern is applied onto the current back shirt bitmap,
                                        // which is why backBgBitmap is kept in a field.
                                        Bitmap patternBitmap = changeBitmapPattern(backBgBitmap, bitmap);
                                        backShirtImage.setImageBitmap(patternBitmap);
                                    } else if (Constant.PHONE_PHOTO_INDEX == 3) {
                                        // An added image is fitted within a quarter of the screen
                                        // height, so on a 2400-pixel screen it fits within 600.
                                        Bitmap scaledBitmap = Constant.createScaledBitmap(bitmap, ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight / 4);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_activity);
        adMobBanner();
        initialScreenArea();
        // The layer lists must exist before any sticker is added, since the adapter keeps
        // references to these same lists.
        initLayersComponents();
        // Opens the shirt collection straight away so a shirt can be chosen first.
        tShirtBox();

        findViewById(R.id.addShirtBGBtn).setOnClickListener(this);
        findViewById(R.id.shirtDesignBtn).setOnClickListener(this);
        findViewById(R.id.addTextBtn).setOnClickListener(this);
        findViewById(R.id.addItemBtn).setOnClickListener(this);
        findViewById(R.id.addImageBtn).setOnClickListener(this);
        findViewById(R.id.addBackgroundBtn).setOnClickListener(this);
        findViewById(R.id.saveBtn).setOnClickListener(this);
        findViewById(R.id.layerOpenClick).setOnClickListener(this);
    }

    private void adMobBanner() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.admob_banner_id));
        LinearLayout adLayout = findViewById(R.id.adLayoutEditActivity);
        // The banner is added to its layout before the ad request is loaded.
        adLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void initialScreenArea() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        Random r = new Random();
        // nextInt(10) yields 0 to 9, so only the first ten of the twelve shirt entries are ever
        // chosen. The same index is used for the back and front images so the two layers match.
        int shirtIndex = r.nextInt(10);
        backShirtImage = findViewById(R.id.backShirtImage);
        frontShirtImage = findViewById(R.id.frontShirtImage);
        backBgBitmap = BitmapFactory.decodeResource(this.getResources(),shirtBack[shirtIndex]);
        // Both shirt layers are fitted to the full screen size so they overlay each other exactly.
        backBgBitmap = Constant.createScaledBitmap(backBgBitmap, ScalingUtilities.ScalingLogic.FIT,screenWidth, screenHeight);
        backShirtImage.setImageBitmap(backBgBitmap);

        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),shirtFront[shirtIndex]);
        bitmap = Constant.createScaledBitmap(bitmap, ScalingUtilities.ScalingLogic.FIT,screenWidth, screenHeight);
        frontShirtImage.setImageBitmap(bitmap);

        canvasSaveView = findViewById(R.id.saveView);
        // Tapping empty canvas clears the current sticker selection.
        canvasSaveView.setOnClickListener(this);
    }

    private void initLayersComponents() {
        layersList = new ArrayList<>();
        addedStickers = new ArrayList<>();

        initLayersView();
    }

    private void initLayersView() {
        layersListAdapter = new LayersListAdapter(layersList,addedStickers);
        layersListAdapter.setLayersButtonClickListener(this);

        DragListView mDragListView = findViewById(R.id.layersList);
        mDragListView.setLayoutManager(new LinearLayoutManager(this));
        mDragListView.setAdapter(layersListAdapter, false);
        mDragListView.setCanDragHorizontally(false);

        mDragListView.setDragListListener(new DragListView.DragListListener() {
            @Override
            public void onItemDragStarted(int position) {

                // Every entry in addedStickers is assumed to be a Sticker. A locked sticker is not
                // selected, but it can still be dragged to reorder it.
                if(!((Sticker) addedStickers.get(position)).isLocked())
                    onStickerSelected((Sticker) addedStickers.get(position));

                // Records where the drag began so that onItemDragging can swap from there.
                startPosition = position;
            }

            @Override
            public void onItemDragging(int itemPosition, float x, float y) {

                // The drag callback fires for every move, so the view is swapped only when the
                // item reaches a new row. startPosition then follows the item, so each call swaps
                // one step, for example from 2 to 3 and then from 3 to 4.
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
     * Rebuilds the whole canvas rather than moving one child. The front shirt goes in first and
     * the back shirt second, and both always stay under every sticker. Stickers are then added
     * from the end of addedStickers down to index 0, so index 0 is added last and drawn on top.
     * That keeps the drawing order matching the order of the layer list.
     */
    private void swapViews(ViewGroup parentView, int startPosition, int newPosition) {
        parentView.removeAllViews();
        parentView.addView(frontShirtImage);
        parentView.addView(backShirtImage);
        // Swapping before re-adding is what makes the new order show. Both positions must be valid
        // indexes of addedStickers.
        Collections.swap(addedStickers, startPosition, newPosition);

        for(int i=addedStickers.size()-1;i>=0;i--)
            parentView.addView(addedStickers.get(i));
    }

    @Override
    public void onClick(View v) {

        if(R.id.addShirtBGBtn == v.getId()) {
            tShirtBox();
        } else if(R.id.shirtDesignBtn == v.getId()) {
            tShirtDesign();
            tShirtPattern();
        } else if(R.id.addTextBtn == v.getId()) {
            addTxtPopup(null,false);
        } else if(R.id.addItemBtn == v.getId()) {
            // Items are added outside poetry editing. The flag is static, so it is shared across
            // instances.
            poetryEditingMode = false;
            itemBarFooter();
            addBubble();
        } else if(R.id.addImageBtn == v.getId()) {
            // Records that the picked photo is to be placed on the canvas as an image (index 3).
            Constant.PHONE_PHOTO_INDEX = 3;

            // From API 33 on, the system photo picker needs no storage permission. Older versions
            // ask for permission first, using request code 6 for adding an image and 7 for saving.
            if (Build.VERSION.SDK_INT >= 33) {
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
            // Deselects before saving so the selection state is not part of the saved image.
            clearSelection();

            if (Build.VERSION.SDK_INT >= 33) {
                // When an interstitial ad is loaded it is shown, and the save does not happen
                // here. Without an ad, the image is saved right away.
                if(mInterstitialAd != null)
                    mInterstitialAd.show(this);
                else
                    saveImageInSdCard();
            } else {
                askForPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7);
            }

        } else if(R.id.saveView == v.getId()) {
            clearSelection();
        } else if(R.id.layerOpenClick == v.getId()) {
            if(layerPanelOpen) {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.left_slide_out);
                findViewById(R.id.layersList).startAnimation(animation);
                findViewById(R.id.layerOpenClick).startAnimation(animation);
                layerPanelOpen = false;
                // The listener is attached after the animation starts. The list is hidden only
                // when the slide-out ends, so the animation stays visible while it plays.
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

    private void closeTShirtBox() {
        if(tShirtCollectionOpen){
            findViewById(R.id.tShirtCollView).setVisibility(View.GONE);
            tShirtCollectionOpen = false;
        }
    }

    /**
     * exceptionIndex names the panel to leave open: 1 is color, 2 is gradient and 3 is pattern.
     * The else-if chain closes at most one open panel per call. Passing 0 also hides the whole
     * design footer.
     */
    private void closeTShirtDesignFooter(int exceptionIndex) {

        // Closing a panel restores its button icon as well as hiding its views.
        if(colorTShirtOpen && exceptionIndex != 1) {
            ((ImageView) findViewById(R.id.solidColorImageView)).setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.add_clr1));
            findViewById(R.id.colorPanelView).setVisibility(View.GONE);
            colorTShirtOpen = false;
        } else if(gradientTShirtOpen && exceptionIndex != 2) {
            ((ImageView) findViewById(R.id.gradientImageView)).setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.add_gredient1));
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
     * The numbering here differs from the T-shirt footer: 1 is pattern, 2 is color and 3 is
     * gradient. Passing 0 hides the shared footer too.
     */
    private void closeBackgroundDesignFooter(int exceptionIndex) {

        // The background menu shares the same panel views and footer as the T-shirt design menu,
        // so closing one also hides what the other shows.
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

}
