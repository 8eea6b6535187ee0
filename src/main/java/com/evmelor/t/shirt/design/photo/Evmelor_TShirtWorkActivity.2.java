package com.evmelor.t.shirt.design.photo;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.evmelor.t.shirt.design.photo.evmelor_constant.Constant;
import com.evmelor.t.shirt.design.photo.evmelor_constant.SaveToStorageUtil;
import com.evmelor.t.shirt.design.photo.evmelor_constant.ScalingUtilities;
import com.evmelor.t.shirt.design.photo.evmelor_dragListener.stickerutil.StickerOperationListener;
import com.evmelor.t.shirt.design.photo.evmelor_listener.ImageClickListener;
import com.evmelor.t.shirt.design.photo.evmelor_listener.LayerCallBackListener;
import com.evmelor.t.shirt.design.photo.evmelor_shirtbgadater.TShirtAdapter;
import com.evmelor.t.shirt.design.photo.evmelor_verticalcoloradapter.VerticalColorAdapter;

/**
 * Editor screen for a shirt design. The text, add-item, poetry and shirt-design footers each keep
 * a set of "open" flags, and the close helpers below reset them before another footer is shown.
 */
public class Evmelor_TShirtWorkActivity extends AppCompatActivity implements LayerCallBackListener,
        View.OnClickListener, StickerOperationListener {


    private InterstitialAd mInterstitialAd;
    private Bitmap backBgBitmap;
    private ImageView backShirtImage, frontShirtImage;
    private int screenWidth;
    private int screenHeight;
    private RelativeLayout canvasSaveView;
    private boolean txtMenuOpen, controlTxtPanelOpen, colorTxtPanelOpen, alignTxtPaneOpen,
            gredientTxtPaneOpen, opacityTxtPanelOpen, resizeTxtPanelOpen, rotateTxtPanelOpen,
            shadowTxtPanelOpen, strokeTxtPanelOpen, fontTxtPanelOpen;
    private boolean bubbleOpen, illusOpen, logoOpen, shapeOpen, stickOpen, tattooOpen, itemMenuOpen;
    private boolean tShirtDesignOpen, tShirtCollectionOpen, colorTShirtOpen;
    private boolean poetryMenuOpen, poetryXPanelOpen, poetryYPaneOpen, poetryZPanelOpen,
            poetryResizePaneOpen, poetryOpacityPanelOpen, poetryColorPanelOpen,
            poetryGradientPanelOpen, maskMenuOpen;

    /**
     * Closes at most one open text sub-panel, the first open one in this chain, unless footerIndex
     * names that panel. Its icon goes back to the unselected drawable. Index 0 also hides the
     * whole text footer, and -1 keeps every sub-panel open, since no panel is tested against -1
     * except the control panel.
     */
    private void closeTxtBarFooter(int footerIndex) {
        // The control panel is kept only when footerIndex is -1, so passing 0 closes it along with
        // every other panel.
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
        // The footer is hidden only on index 0. Other indexes switch sub-panels while the text
        // footer stays up.
        if (footerIndex == 0 && txtMenuOpen) {
            ((RelativeLayout) findViewById(R.id.txtOptionalFooter)).setVisibility(View.GONE);
            txtMenuOpen = false;
        }
    }

    /**
     * Re-shows the sub-panel whose flag is still set, checked in the same order as the close
     * chain. When no flag is set, it falls back to the font panel.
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
     * Add-item footer counterpart of closeTxtBarFooter. Every item kind shares colorPanelView, so
     * only the icon differs between branches. Index 0 also hides itemOptionalFooter.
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
            ((RelativeLayout) findViewById(R.id.itemOptionalFooter)).setVisibility(View.GONE);
            itemMenuOpen = false;
        }
    }

    private void closePoetryBarFooter(int footerIndex) {
        // Like the text control panel, the mask panel is kept only for -1, so passing 0 closes it.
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
            ((RelativeLayout) findViewById(R.id.poetryOptionalFooter)).setVisibility(View.GONE);
            poetryMenuOpen = false;
        }
    }

    /**
     * The color, gradient and mask panels are restored only when "view" matches the given value (3
     * or 2), because they share views with other footers. Otherwise control drops through to the
     * X-rotation panel.
     */
    private void openExistingPoetryBarMenu(int view) {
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
        } else if (poetryColorPanelOpen && view == 3) {
            (findViewById(R.id.colorPanelView)).setVisibility(View.VISIBLE);
        } else if (poetryGradientPanelOpen && view == 3) {
            (findViewById(R.id.gredientTxtPanelView)).setVisibility(View.VISIBLE);
        } else if (maskMenuOpen && view == 2) {
            (findViewById(R.id.colorPanelView)).setVisibility(View.VISIBLE);
        } else {
            poetrySeekBarX();
        }
    }

    /**
     * Above API 22 the permission states are summed: granted is 0 and denied is -1, so any nonzero
     * sum means at least one permission is missing and all of them are requested again. At API 22
     * and below, permissions are treated as granted, so the action runs straight away.
     */
    private void askForPermissions(String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT > 22) {
            int result = 0;
            for (String permission : permissions) {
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
        // Same sum trick. An empty grantResults also sums to 0, so the length check stops a
        // cancelled request from counting as granted.
        int result = 0;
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
     * Request code 6 opens the gallery picker and 7 saves the design. Any other code is ignored.
     */
    private void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            case 6:
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.INTERNAL_CONTENT_URI);
                    galleryLogoResultLauncher.launch(Intent.createChooser(intent, "Pick Photo"));
                } catch (Exception e) {
                    Log.d("Exception", e.toString());
                }
                break;
            case 7:
                // When an interstitial is loaded, the save does not happen here, and only the ad
                // is shown.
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
     * Renders the canvas view through its drawing cache and copies it onto an opaque white bitmap
     * of the same size. Transparent areas of the design then come out white rather than
     * transparent when saved.
     */
    private void saveImageInSdCard() {
        canvasSaveView.setDrawingCacheEnabled(true);
        canvasSaveView.buildDrawingCache();
        Bitmap bitmap = canvasSaveView.getDrawingCache();
        // A separate bitmap is used because the drawing cache belongs to the view and is not
        // modified here.
        Bitmap b = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        b.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(b);
        canvas.drawBitmap(bitmap, 0, 0, null);
        new SaveToStorageUtil(Evmelor_TShirtWorkActivity.this, b);
    }

    /**
     * Opens the shirt-collection grid once. A second call while it is open does nothing. All other
     * footers are closed first, with index 0 so that their menus are hidden too.
     */
    private void tShirtBox() {
        if (!tShirtCollectionOpen) {
            closeTShirtDesignFooter(0);
            closeBackgroundDesignFooter(0);
            closeTxtBarFooter(0);
            closeAddItemFooter(0);
            closePoetryBarFooter(0);
            ((RelativeLayout) findViewById(R.id.tShirtCollView)).setVisibility(View.VISIBLE);
            tShirtCollectionOpen = true;
            ImageClickListener imageClickListener = position -> {
                // shirtFront and shirtBack are indexed by the same position, so the two arrays
                // must stay the same length and order.
                Bitmap frontShirtBitmap = BitmapFactory.decodeResource(getResources(), shirtFront[position]);
                backBgBitmap = BitmapFactory.decodeResource(getResources(), shirtBack[position]);

                // The back bitmap is kept as the unscaled-color base that tShirtColor tints from,
                // so it is replaced here on every shirt pick.
                backBgBitmap = Constant.createScaledBitmap(
                        backBgBitmap, ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight);

                backShirtImage.setImageBitmap(backBgBitmap);
                Bitmap scaledFrontBitmap = Constant.createScaledBitmap(frontShirtBitmap,
                        ScalingUtilities.ScalingLogic.FIT, screenWidth, screenHeight);
                frontShirtImage.setImageBitmap(scaledFrontBitmap);
            };
            RecyclerView recyclerView = findViewById(R.id.tShirtRecyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            // This icon is decoded only for its size, which the adapter uses as the cell
            // dimensions.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.s_icon_1);
            recyclerView.setAdapter(new TShirtAdapter(Evmelor_TShirtWorkActivity.this,
                    imageClickListener, bitmap.getWidth(), bitmap.getHeight()));
        }
    }

    /**
     * Opens the shirt-design footer once and wires its four buttons. The listeners are set on each
     * open, so repeated opens replace them rather than stacking.
     */
    private void tShirtDesign() {
        if (!tShirtDesignOpen) {
            closeBackgroundDesignFooter(0);
            closeTShirtBox();
            closeTxtBarFooter(0);
            closeAddItemFooter(0);
            closePoetryBarFooter(0);
            ((RelativeLayout) findViewById(R.id.shirtDesignOptionalFooter)).setVisibility(View.VISIBLE);
            tShirtDesignOpen = true;

            findViewById(R.id.patternImageView).setOnClickListener(v -> tShirtPattern());
            findViewById(R.id.solidColorImageView).setOnClickListener(v -> tShirtColor());
            findViewById(R.id.gradientImageView).setOnClickListener(v -> tShirtGradientView());
            findViewById(R.id.galleryImageView).setOnClickListener(v -> {
                // Marks the gallery result as a shirt-design photo for the shared result launcher.
                Constant.PHONE_PHOTO_INDEX = 2;
                // From API 33 the system photo picker needs no storage permission. Older versions
                // go through the permission path with code 6.
                if (Build.VERSION.SDK_INT >= 33) {
                    Intent intent = new Intent("android.provider.action.PICK_IMAGES");
                    intent.setType("image/*");
                    galleryLogoResultLauncher.launch(intent);
                } else {
                    askForPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 6);
                }
            });
        }
    }

    private void tShirtColor() {
        if (!colorTShirtOpen) {
            // Position 0 opens a custom picker, and position 1 restores the untinted back bitmap.
            // Every other position tints with colorCode[position], so colorCode must line up with
            // the adapter's positions and parse as a color string.
            ImageClickListener colorClickListener = position -> {
                if (position == 0) {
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
            // Index 1 keeps the solid-color panel and closes whichever other design sub-panel is
            // open.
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

}
