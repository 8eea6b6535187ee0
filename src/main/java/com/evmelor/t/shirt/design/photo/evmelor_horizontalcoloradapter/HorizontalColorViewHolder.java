/*
 * Holds one row of a horizontal color list, looking up its ImageView by id once when the row is
 * created so binding does not search again.
 */
package com.evmelor.t.shirt.design.photo.evmelor_horizontalcoloradapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmelor.t.shirt.design.photo.R;

public class HorizontalColorViewHolder extends RecyclerView.ViewHolder {
    ImageView horizontalColorImageView;

    public HorizontalColorViewHolder(View itemView) {
        super(itemView);
        horizontalColorImageView = itemView
                .findViewById(R.id.horizontalColorImageView);
    }
}
