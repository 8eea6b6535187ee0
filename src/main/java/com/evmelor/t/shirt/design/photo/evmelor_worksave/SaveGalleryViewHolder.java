/*
 * Caches the image view and the enclosing RelativeLayout of one saved-work grid cell, so
 * SaveWorkAdapter can load into imgLesson and give bookLayout its size and alignment rules on each
 * bind.
 */
package com.evmelor.t.shirt.design.photo.evmelor_worksave;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evmelor.t.shirt.design.photo.R;

public class SaveGalleryViewHolder extends RecyclerView.ViewHolder {
    ImageView imgLesson;
    RelativeLayout bookLayout;

    public SaveGalleryViewHolder(@NonNull View itemView) {
        super(itemView);
        imgLesson = itemView.findViewById(R.id.imgLesson);
        bookLayout = itemView.findViewById(R.id.bookLayout);
    }
}
