package com.evmelor.t.shirt.design.photo.evmelor_worksave;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evmelor.t.shirt.design.photo.R;

/**
 * Shows one saved design, whose Uri string comes in extra "ImgUrl", at full size and shares it
 * with Instagram, WhatsApp or any app. Back returns to MyWorkGallery, which reloads its grid.
 */
public class ImageDetail extends AppCompatActivity implements View.OnClickListener {
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail);
        // Uri.parse throws on a missing extra, so this activity must always be started with
        // "ImgUrl".
        imageUri = Uri.parse(getIntent().getStringExtra("ImgUrl"));
        ImageView mainImageView = findViewById(R.id.mainImageView);
        mainImageView.setImageURI(imageUri);
        findViewById(R.id.instaBtn).setOnClickListener(this);
        findViewById(R.id.whatsappBtn).setOnClickListener(this);
        findViewById(R.id.shareBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (R.id.instaBtn == v.getId()) {
            shareImage("com.instagram.android", R.string.instaTxt);
        } else if (R.id.whatsappBtn == v.getId()) {
            shareImage("com.whatsapp", R.string.whatsappTxt);
        } else if (R.id.shareBtn == v.getId()) {
            shareImage(null, R.string.shareTxt);
        }
    }

    /**
     * Sends the image with ACTION_SEND: to the given app's package, or through the chooser when
     * packageName is null. A missing app only shows a toast.
     */
    private void shareImage(String packageName, int titleId) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // Lets the receiving app read the content Uri without a read permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (packageName == null) {
            // The chooser itself handles the case where no app takes the intent, so no catch is
            // needed on this path.
            startActivity(Intent.createChooser(intent, getString(titleId)));
            return;
        }
        intent.setPackage(packageName);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // titleId doubles as the app's display name in the message.
            Toast.makeText(this, getString(titleId) + " is not installed.", Toast.LENGTH_LONG).show();
        }
    }
}
