/*
 * Holds one font row and finds its preview ImageView once at creation, so FontAdapter can set each
 * thumbnail without a fresh lookup.
 */
package com.evmelor.t.shirt.design.photo.evmelor_fontadapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmelor.t.shirt.design.photo.R;

public class FontViewHolder extends RecyclerView.ViewHolder {
    ImageView fontTxtImageView;

    public FontViewHolder(View itemView) {
        super(itemView);
        fontTxtImageView = itemView.findViewById(R.id.fontTxtImageView);
    }
}
