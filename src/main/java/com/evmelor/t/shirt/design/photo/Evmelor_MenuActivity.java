/*
 * In onCreate it registers itself as the click listener of both buttons, and onClick dispatches by
 * view id. Each target screen starts as a new activity on top of this one, which stays in the back
 * stack.
 */
package com.evmelor.t.shirt.design.photo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evmelor.t.shirt.design.photo.evmelor_worksave.MyWorkGallery;

/**
 * Start screen: one button opens the editor, the other the gallery of saved designs.
 */
public class Evmelor_MenuActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // This must come after setContentView, since the ids are looked up in that layout.
        findViewById(R.id.createImageView).setOnClickListener(this);
        findViewById(R.id.libraryImageView).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (R.id.createImageView == v.getId()) {
            // Clicks from any other view are ignored.
            startActivity(new Intent(Evmelor_MenuActivity.this, Evmelor_TShirtWorkActivity.class));
        } else if (R.id.libraryImageView == v.getId()) {
            startActivity(new Intent(Evmelor_MenuActivity.this, MyWorkGallery.class));
        }
    }
}
