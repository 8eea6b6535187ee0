package com.evmelor.t.shirt.design.photo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evmelor.t.shirt.design.photo.evmelor_photocrop.CWRotater;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crop and rotate screen, started with the picker's result intent (the image Uri in getData()).
 * rotate_cw turns the image 90 degrees clockwise, the frame over it is dragged to choose the area,
 * and crop_ok returns that area as encoded bytes in the "BytesImage" extra. crop_cancel returns
 * no data.
 */
public class Evmelor_CropRotateActivity extends AppCompatActivity implements View.OnClickListener {

    // The result travels in an Intent extra, which has to stay well under the 1 MB binder limit,
    // so large photos are loaded subsampled to at most this side. The editor scales it down anyway.
    private static final int MAX_SIDE = 1024;
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_rotate);
        Bitmap bitmap = loadBitmap(getIntent().getData());
        if (bitmap == null) {
            Toast.makeText(this, "Unable to open this image.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        cropView = findViewById(R.id.original_display);
        cropView.setBitmap(bitmap);
        findViewById(R.id.rotate_cw).setOnClickListener(this);
        findViewById(R.id.crop_ok).setOnClickListener(this);
        findViewById(R.id.crop_cancel).setOnClickListener(this);
    }

    private Bitmap loadBitmap(Uri uri) {
        if (uri == null) return null;
        // Failures to open or decode the Uri, checked or unchecked, all end as null, so onCreate
        // shows the toast and finishes.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size into outWidth and outHeight and keeps no pixels.
            options.inJustDecodeBounds = true;
            decode(uri, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // The sample size doubles until the longer side fits. For example, a 4000 by 3000
            // photo tries 1 (4000) and 2 (2000), then stops at 4 (1000), giving about 1000 by 750.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            return decode(uri, options);
        } catch (IOException | RuntimeException e) {
            Log.d("CropRotate", e.toString());
            return null;
        }
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        // The stream is opened again for every decode, because the bounds pass has already
        // consumed the previous one.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.rotate_cw == v.getId()) {
            // setBitmap resets the frame to the whole new bitmap, since the old frame's
            // coordinates do not fit the turned image.
            cropView.setBitmap(new CWRotater().rotate(cropView.bitmap));
        } else if (R.id.crop_ok == v.getId()) {
            RectF f = cropView.frame;
            // The frame is always inside the bitmap and at least one pixel wide, so the rounded
            // rectangle is also inside and at least one pixel each way.
            int left = Math.round(f.left), top = Math.round(f.top);
            Bitmap crop = Bitmap.createBitmap(cropView.bitmap, left, top,
                    Math.round(f.right) - left, Math.round(f.bottom) - top);
            // Lossy WEBP keeps transparency and stays small enough for the Intent extra.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Quality is 90 on the 0 to 100 scale.
            crop.compress(Bitmap.CompressFormat.WEBP, 90, out);
            setResult(RESULT_OK, new Intent().putExtra("BytesImage", out.toByteArray()));
            finish();
        } else if (R.id.crop_cancel == v.getId()) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Shows the bitmap fitted to the view with the crop frame over it. The frame is kept in bitmap
     * pixels: dragging near one of its edges moves that edge, dragging inside moves the frame.
     */
    public static class CropView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF frame = new RectF();
        private Bitmap bitmap;
        /**
         * scale and the offsets map bitmap pixels to view pixels. lastX and lastY are the previous
         * touch point, in bitmap pixels.
         */
        private float scale = 1, offsetX, offsetY, lastX, lastY;
        /**
         * These are the edges the current drag moves. All four set means the whole frame moves.
         */
        private boolean left, top, right, bottom;

        public CropView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
        }

        void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            frame.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // fit does nothing until the view has a size; onSizeChanged runs it again once it has
            // one.
            fit();
            invalidate();
        }

        private void fit() {
            // With no size yet the scale would be 0, and onTouchEvent divides by it.
            if (bitmap == null || getWidth() == 0) return;
            // The bitmap is fitted whole and centred. For example, 1000 by 750 in a 500 by 500
            // view gives scale 0.5, offsetX 0 and offsetY 62.5.
            scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            offsetX = (getWidth() - bitmap.getWidth() * scale) / 2;
            offsetY = (getHeight() - bitmap.getHeight() * scale) / 2;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            fit();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null) return;
            // From here on the drawing is in bitmap pixels, the same units as the frame.
            canvas.translate(offsetX, offsetY);
            canvas.scale(scale, scale);
            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.save();
            // The two clips leave the area inside the bitmap but outside the frame, so only that
            // is darkened and the margins around the bitmap are not.
            canvas.clipRect(frame, Region.Op.DIFFERENCE);
            canvas.clipRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawColor(0x99000000);
            canvas.restore();
            // Dividing by the canvas scale keeps the border 2dp wide on screen at any zoom.
            paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density / scale);
            canvas.drawRect(frame, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (bitmap == null) return false;
            // This undoes onDraw's translate and scale, so x and y are in bitmap pixels.
            float x = (event.getX() - offsetX) / scale, y = (event.getY() - offsetY) / scale;
            float w = bitmap.getWidth(), h = bitmap.getHeight();
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Touch reach of an edge: 24dp on screen, in bitmap pixels.
                float r = 24 * getResources().getDisplayMetrics().density / scale;
                boolean alongX = x > frame.left - r && x < frame.right + r;
                boolean alongY = y > frame.top - r && y < frame.bottom + r;
                // Left takes precedence over right, and top over bottom, when the frame is
                // narrower than two reaches. Edge dragging never sets both sides of a pair,
                // because that combination means "move the whole frame". A left or right edge
                // together with a top or bottom edge drags a corner.
                left = alongY && Math.abs(x - frame.left) < r;
                right = !left && alongY && Math.abs(x - frame.right) < r;
                top = alongX && Math.abs(y - frame.top) < r;
                bottom = !top && alongX && Math.abs(y - frame.bottom) < r;
                if (!left && !right && !top && !bottom && frame.contains(x, y)) {
                    left = right = top = bottom = true;
                }
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                if (left && right) {
                    // Each shift is clamped so the frame stays inside the bitmap, for example dx
                    // between -left and w - right.
                    frame.offset(clamp(x - lastX, -frame.left, w - frame.right), clamp(y - lastY, -frame.top, h - frame.bottom));
                } else {
                    // The frame keeps at least one bitmap pixel each way.
                    if (left) frame.left = clamp(x, 0, frame.right - 1);
                    if (right) frame.right = clamp(x, frame.left + 1, w);
                    if (top) frame.top = clamp(y, 0, frame.bottom - 1);
                    if (bottom) frame.bottom = clamp(y, frame.top + 1, h);
                }
                invalidate();
            }
            // This is updated on DOWN as well, so the first MOVE measures from the down point.
            lastX = x;
            lastY = y;
            // Returning false on a DOWN that misses the frame gives up the rest of that gesture.
            return left || right || top || bottom;
        }

        private static float clamp(float v, float min, float max) {
            return Math.max(min, Math.min(max, v));
        }
    }
}
