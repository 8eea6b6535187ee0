/*
 * Offers 11 shirt mask images in a RecyclerView and reports the tapped one to an
 * ImageClickListener as an index, not a resource id. Unlike the Glide-based adapters here, it sets
 * each drawable straight onto the ImageView's background and needs no Context. On click, the final
 * array entry becomes -1 and every other row passes its own position. Repeated taps on the row
 * chosen last are dropped.
 */
package com.evmelor.t.shirt.design.photo.evmelor_adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evmelor.t.shirt.design.photo.R;
import com.evmelor.t.shirt.design.photo.evmelor_listener.ImageClickListener;

public class MaskAdapter extends RecyclerView.Adapter<PatternAdapterViewHolder> {
    private int lastPosition = -1;
    private ImageClickListener maskClickListener;
    /**
     * The listener receives positions in this array, so reordering changes which image an index
     * refers to, and the entry mapped to -1 must stay last.
     */
    private int[] shirtMask = {R.drawable.shp_1_t, R.drawable.shp_2_t, R.drawable.shp_3_t, R.drawable.shp_4_t, R.drawable.shp_5_t, R.drawable.shp_6_t, R.drawable.shp_7_t, R.drawable.shp_8_t, R.drawable.shp_9_t, R.drawable.shp_10_t, R.drawable.shp_0_t};

    public MaskAdapter(ImageClickListener imageClickListener) {
        this.maskClickListener = imageClickListener;
    }

    public PatternAdapterViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new PatternAdapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_color_adapter, parent, false));
    }

    public void onBindViewHolder(PatternAdapterViewHolder holder, int position) {
        holder.verticalColorImageView.setBackgroundResource(this.shirtMask[position]);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int pos = (Integer) view.getTag();
                if (lastPosition != pos) {
                    // The last entry means "no mask"
                    if (pos == shirtMask.length - 1) {
                        // Example: with 11 entries, tapping row 10 sends -1, while tapping row 3
                        // sends 3.
                        maskClickListener.clickOnImage(-1);
                    } else {
                        maskClickListener.clickOnImage(pos);
                    }
                    lastPosition = pos;
                }
            }
        });
    }

    public int getItemCount() {
        return this.shirtMask.length;
    }
}
