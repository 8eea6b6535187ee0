/*
 * Shows the user's saved designs in a three-column grid under a large banner ad. onCreate sizes
 * the cells from the screen and, if storage access allows, starts MyGalleryAsy. That task fills
 * arrayList off the main thread with image URIs taken from MediaStore or from the save folder,
 * then pads the list with "empty.png" placeholders and attaches a SaveWorkAdapter. Tapping a real
 * cell opens ImageDetail through imageDetailLauncher, and its return clears the grid and runs the
 * whole load again.
 */
package com.evmelor.t.shirt.design.photo.evmelor_worksave;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.evmelor.t.shirt.design.photo.R;
import com.evmelor.t.shirt.design.photo.evmelor_constant.SaveToStorageUtil;
import com.evmelor.t.shirt.design.photo.evmelor_listener.ImageClickListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MyWorkGallery extends AppCompatActivity {
    private AdView adView;
    private RecyclerView recyclerView;
    private int cellWidth, cellHeight;
    private MyGalleryAsy myGalleryAsy;
    /**
     * Placeholder cells do nothing when tapped; a real entry's URI string goes to ImageDetail as
     * "ImgUrl", and launching through imageDetailLauncher is what makes the grid reload on return.
     */
    final ImageClickListener imageClickListener = new ImageClickListener() {
        @Override
        public void clickOnImage(int position) {
            if (!arrayList.get(position).equalsIgnoreCase("empty.png")) {
                Intent intent = new Intent(MyWorkGallery.this, ImageDetail.class);
                intent.putExtra("ImgUrl", arrayList.get(position));
                imageDetailLauncher.launch(intent);
            }
        }
    };
    /**
     * Filled by getSDCardImages on the worker thread, then padded and passed by reference to the
     * adapter in onPostExecute; a new list replaces it before each reload.
     */
    private ArrayList<String> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_work_category);

        // The banner is built in code, so its size and unit id are set here before it is added to
        // adLayout4 and loaded.
        LinearLayout adLayout = findViewById(R.id.adLayout4);
        adView = new AdView(this);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(getResources().getString(R.string.admob_banner_id));
        adLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Gives three cells per row with 30 px taken off each; a 1080 × 1920 screen, for example,
        // gives 330 × 480 px cells, used for layout and for Glide's decode size.
        cellWidth = (displayMetrics.widthPixels / 3) - 30;
        cellHeight = displayMetrics.heightPixels / 4;

        recyclerView = findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        // From API 33 the load starts with no runtime check; below that, a missing
        // WRITE_EXTERNAL_STORAGE grant leaves the grid without an adapter and shows only a toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            myGalleryAsy = new MyGalleryAsy(MyWorkGallery.this);
            myGalleryAsy.execute();
        } else if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getApplicationContext(), "First Enable Storage Permission.", Toast.LENGTH_LONG).show();
        } else {
            myGalleryAsy = new MyGalleryAsy(MyWorkGallery.this);
            myGalleryAsy.execute();
        }
    }

    /**
     * Runs on the AsyncTask's worker thread and only appends to arrayList: from API 29 it queries
     * MediaStore, and earlier versions list the folder on disk.
     */
    private void getSDCardImages() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getImagesFromDevice();
        } else {
            // Android 9 and below: list the folder directly
            File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                    + File.separator + SaveToStorageUtil.FOLDER_NAME);

            if (f.exists() && f.isDirectory()) {
                // Each entry becomes the folder's file URI plus the file name, a string Glide can
                // load just like the content URIs from the MediaStore branch.
                String uri = Uri.fromFile(f) + "/";
                String[] list = f.list();
                if (list != null) {
                    for (String aFile : list) {
                        arrayList.add(uri + aFile);
                    }
                }
            }
        }
    }

    private void getImagesFromDevice() {
        Uri allimagesuri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media.DATA,
                MediaStore.Images.ImageColumns._ID};

        // match images whose path contains the app's save folder name
        String selection = MediaStore.Images.Media.DATA + " like ? ";
        // The % wildcards match any image whose stored path contains the folder name anywhere, not
        // only images in that exact folder.
        String[] selectionArgs = {"%" + SaveToStorageUtil.FOLDER_NAME + "%"};
        Cursor cursor = getContentResolver().query(allimagesuri, projection, selection, selectionArgs, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Index 1 is _ID because of its place in the projection; appending it to the
                // external images URI gives a content URI, so no file path is needed.
                int imageID = cursor.getInt(1);
                Uri imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageID);

                Log.e("Path :", "" + imageUri);
                arrayList.add(imageUri.toString()); // store the content URI of each matching image
            }
            cursor.close();
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity pauses and resumed only after super.onResume, so it
        // stays paused while the screen is in the background.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Static and holding the activity only through a WeakReference, so a pending load does not
     * keep a closed screen in memory; each callback re-reads the reference and stops if the
     * activity is gone or finishing.
     */
    static class MyGalleryAsy extends AsyncTask<Void, Void, Void> {
        private ProgressDialog dialog;
        private final WeakReference<MyWorkGallery> workWeakReference;

        MyGalleryAsy(MyWorkGallery context) {
            workWeakReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            MyWorkGallery activity = workWeakReference.get();
            if (activity == null) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            // An indeterminate dialog that stays up until onPostExecute dismisses it; dialog stays
            // null when the activity was already closing.
            dialog = ProgressDialog.show(activity, "", "Loading ...", true);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            MyWorkGallery activity = workWeakReference.get();
            if (activity == null) {
                return null;
            }
            if (activity.isFinishing()) {
                return null;
            }

            activity.getSDCardImages();
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            MyWorkGallery activity = workWeakReference.get();
            if (activity == null) {
                return;
            }
            // onPreExecute shows no dialog for a closing screen, and a destroyed screen's dialog
            // went with its window.
            if (dialog != null && !activity.isDestroyed()) {
                dialog.dismiss();
            }
            if (activity.isFinishing()) {
                return;
            }
            if (activity.arrayList.size() <= 0) {
                Toast.makeText(activity, "Empty List.", Toast.LENGTH_LONG).show();
            }
            // pad with placeholders so the grid rows are filled
            int lastPadding = 2;
            // Raises the count to the next multiple of 3 by adding lastPadding + 1 entries: 0 gets
            // 3, counts 1 and 4 get 2, counts 2 and 5 get 1, and 3 or 6 get none because -1 skips
            // the loop. For example, 4 images give 6 cells.
            if (activity.arrayList.size() != 0) {
                if (((activity.arrayList.size() - 1) % 3) == 0) {
                    lastPadding = 1;
                } else if (((activity.arrayList.size() - 2) % 3) == 0) {
                    lastPadding = 0;
                } else {
                    lastPadding = -1;
                }
            }
            for (int i = 0; i <= lastPadding; i++) {
                activity.arrayList.add("empty.png");
            }

            SaveWorkAdapter saveWorkAdapter = new SaveWorkAdapter(activity, activity.arrayList, activity.cellWidth, activity.cellHeight, activity.imageClickListener);

            activity.recyclerView.setAdapter(saveWorkAdapter);
        }
    }

    /**
     * Registered in a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires. Any return from ImageDetail, whatever its result code,
     * triggers a full reload.
     */
    ActivityResultLauncher<Intent> imageDetailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // The old list is emptied and the adapter detached, so the grid stays blank
                    // until the new task attaches a fresh adapter built on the new list.
                    arrayList.clear();
                    arrayList = new ArrayList<>();
                    recyclerView.setAdapter(null);
                    myGalleryAsy = new MyGalleryAsy(MyWorkGallery.this);
                    myGalleryAsy.execute();

                }
            });
}
