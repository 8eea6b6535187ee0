/*
 * Holds one shirt row and looks up its imgBack ImageView once at creation, so TShirtAdapter's
 * Glide loads target it directly on each bind.
 */
package com.evmelor.t.shirt.design.photo.evmelor_shirtbgadater;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmelor.t.shirt.design.photo.R;

public class TShirtAdapterViewHolder extends RecyclerView.ViewHolder {
    ImageView imgBackView;

    public TShirtAdapterViewHolder(View itemView) {
        super(itemView);

        imgBackView = itemView
                .findViewById(R.id.imgBack);
    }
}
