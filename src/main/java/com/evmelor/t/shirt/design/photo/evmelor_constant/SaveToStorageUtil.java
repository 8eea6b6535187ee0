/*
 * Writes a bitmap as a full-quality JPEG, named after the current time in milliseconds, into a
 * folder named FOLDER_NAME. Constructing the class starts the save at once. An AsyncTask shows a
 * progress dialog, then saves in the background through MediaStore on Android 10 and later, or as
 * a direct file under DCIM on older versions. It then dismisses the dialog, sends a media scan
 * broadcast and shows a toast for the result. Both write paths return null on failure, and
 * onPostExecute uses that null to choose the toast.
 */
package com.evmelor.t.shirt.design.photo.evmelor_constant;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Has no public methods. Creating an instance is what starts the save.
 */
public class SaveToStorageUtil {
    private Context mContext;
    public static final String FOLDER_NAME = "Tshirtmaker_DemoStudio";

    public SaveToStorageUtil(Context context, Bitmap bitmap) {
        mContext = context;
        // A local class, so it can read the constructor's bitmap and the outer mContext.
        // onPreExecute and onPostExecute run on the main thread, and doInBackground runs on a
        // worker thread.
        class SaveAsy extends AsyncTask<Void, Void, Uri> {
            private ProgressDialog dialog;

            @Override
            protected void onPreExecute() {
                // The dialog is built from mContext, so the context passed in must be one that can
                // show a dialog window.
                dialog = ProgressDialog.show(mContext, "", "Saving In Progress ...", true);
                dialog.show();
            }

            @Override
            protected Uri doInBackground(Void... voids) {
                Uri uri = null;
                // Android 10+ saves through MediaStore, older versions write the file directly
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    uri = getUriFromAndroidQ(bitmap);
                } else {
                    uri = getUriFromAndroidQBelow(bitmap);
                }
                return uri;
            }

            @Override
            protected void onPostExecute(Uri uri) {
                dialog.dismiss();
                // Asks the media scanner to index the saved image so it shows up in gallery apps.
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                // The write methods return null when the image could not be stored.
                if (uri != null)
                    Toast.makeText(mContext, "Image successfully saved in SD card.", Toast.LENGTH_LONG).show();
                else {
                    Toast.makeText(mContext, "Error in saving...", Toast.LENGTH_LONG).show();
                }
            }
        }
        SaveAsy saveAsy = new SaveAsy();
        saveAsy.execute();
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private Uri getUriFromAndroidQ(Bitmap inputBitmap) {
        Uri file_uri = null;
        ContentResolver fileResolver = mContext.getContentResolver();

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + ".jpeg");
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH places the image in Pictures/FOLDER_NAME, and MediaStore creates that
        // folder as needed.
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + FOLDER_NAME);

        // insert returns null when the media store cannot take the image.
        file_uri = fileResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        if (file_uri == null) {
            return null;
        }
        Log.e("file_uri", file_uri.toString());

        OutputStream out = null;
        try {
            // openOutputStream throws FileNotFoundException when the new entry cannot be opened.
            // That case is caught below, before any stream exists to close.
            out = fileResolver.openOutputStream(file_uri);
            // Quality 100 is the highest JPEG quality. compress returns false when it could not
            // write the stream.
            if (!inputBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("JPEG not written");
            }

            // Reached only after compress succeeded; closing here completes the write before the
            // uri is returned.
            if (out != null) {
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            Log.e("ERROR: ", " FIle Not Found");
            // The entry without its image is removed, and null reports the failure.
            fileResolver.delete(file_uri, null, null);
            file_uri = null;
        } catch (IOException e) {
            Log.e("ERROR: ", "Unknown ERRROR :(");
            e.printStackTrace();
            // The stream is closed before the delete, so the partly written entry is released
            // first.
            closeQuietly(out);
            fileResolver.delete(file_uri, null, null);
            file_uri = null;
        }
        // Non-null only when the entry was inserted and neither catch block ran.
        return file_uri;
    }

    private Uri getUriFromAndroidQBelow(Bitmap inputBitmap) {
        FileOutputStream outputContent = null;
        // Writes to DCIM/FOLDER_NAME on shared storage, which on these Android versions needs the
        // storage write permission.
        File img_dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + FOLDER_NAME);
        if (!img_dir.exists()) {
            // The mkdirs result is only logged. A failure surfaces later as FileNotFoundException
            // when the stream is opened.
            Log.d("isCreated", "" + img_dir.mkdirs());
        }
        File image = new File(img_dir, System.currentTimeMillis() + ".jpeg");

        try {
            outputContent = new FileOutputStream(image);
            if (!inputBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputContent)) {
                throw new IOException("JPEG not written");
            }
            outputContent.flush();
            outputContent.close();
        } catch (FileNotFoundException e) {
            // Also reached when the folder could not be created.
            Log.e("ERROR: ", " FIle Not Found");
            // The stream never opened, so no file was created and there is nothing to delete.
            return null;
        } catch (IOException e) {
            Log.e("ERROR: ", "Unknown ERRROR :(");
            e.printStackTrace();
            closeQuietly(outputContent);
            // Removes the partly written file, so a failed save leaves no broken JPEG behind.
            image.delete();
            return null;
        }
        // Returns a file uri, unlike the content uri from the MediaStore path. Here both serve
        // only as the success marker and the scan target.
        return Uri.fromFile(image);
    }

    private static void closeQuietly(OutputStream out) {
        try {
            if (out != null) {
                out.close();
            }
        } catch (IOException ignored) {
            // The write has already failed; the close error adds nothing.
        }
    }

}
