/*
 * Lists 12 shirt icons in a RecyclerView and reports the tapped row's position to an
 * ImageClickListener. Each bind loads the icon through Glide at the width and height given to the
 * constructor and tags the row with its position for the click handler. Unlike the font list,
 * every tap is reported, even a repeat of the same row.
 */
package com.evmelor.t.shirt.design.photo.evmelor_shirtbgadater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evmelor.t.shirt.design.photo.R;
import com.evmelor.t.shirt.design.photo.evmelor_listener.ImageClickListener;

public class TShirtAdapter extends RecyclerView.Adapter<TShirtAdapterViewHolder> {

    private final ImageClickListener shirtClickListener;
    private final Context context;
    /**
     * Target size in pixels passed to Glide's override, so icons are decoded at this size rather
     * than at their full resource size.
     */
    private final int imgHeight;
    private final int imgWidth;

    private int[] shirtIcon = {
            R.drawable.s_icon_1,
            R.drawable.s_icon_2,
            R.drawable.s_icon_3,
            R.drawable.s_icon_4,
            R.drawable.s_icon_5,
            R.drawable.s_icon_6,
            R.drawable.s_icon_7,
            R.drawable.s_icon_8,
            R.drawable.s_icon_9,
            R.drawable.s_icon_10,
            R.drawable.s_icon_11,
            R.drawable.s_icon_12,
    };

    public TShirtAdapter(Context context, ImageClickListener shirtClickListener, int imgWidth, int imgHeight) {
        this.context = context;
        this.shirtClickListener = shirtClickListener;
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
    }

    @Override
    public TShirtAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shirtadapter, parent, false);
        return new TShirtAdapterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TShirtAdapterViewHolder viewHolder, int i) {

        Glide.with(context).load(shirtIcon[i]).override(imgWidth, imgHeight).into(viewHolder.imgBackView);
        // The tag carries the position of the latest bind, so a recycled row reports its new
        // position.
        viewHolder.itemView.setTag(i);

        viewHolder.itemView.setOnClickListener(v -> {
            int pos = (int) v.getTag();
            // Reports only the index; the listener must map it to its own shirts in the same order
            // as shirtIcon.
            shirtClickListener.clickOnImage(pos);
        });
    }

    @Override
    public int getItemCount() {
        return shirtIcon.length;
    }
}
