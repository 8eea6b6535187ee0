/*
 * Holds one cell view of a RecyclerView color list and looks up its verticalColorImageView once at
 * construction, so binding code can reach it without searching the view again.
 */
package com.evmelor.t.shirt.design.photo.evmelor_verticalcoloradapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evmelor.t.shirt.design.photo.R;

public class VerticalColorViewHolder extends RecyclerView.ViewHolder {
    ImageView verticalColorImageView;

    public VerticalColorViewHolder(@NonNull View itemView) {
        super(itemView);
        verticalColorImageView = itemView.findViewById(R.id.verticalColorImageView);
    }
}
