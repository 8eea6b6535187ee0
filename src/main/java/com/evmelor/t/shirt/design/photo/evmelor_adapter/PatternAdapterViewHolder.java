/*
 * Wraps one row view and finds its ImageView once, so adapters bind images without calling
 * findViewById again.
 */
package com.evmelor.t.shirt.design.photo.evmelor_adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmelor.t.shirt.design.photo.R;

public class PatternAdapterViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-private, so the adapters in this package read it directly.
     */
    ImageView verticalColorImageView;

    public PatternAdapterViewHolder(View itemView) {
        super(itemView);
        this.verticalColorImageView = itemView.findViewById(R.id.verticalColorImageView);
    }
}
