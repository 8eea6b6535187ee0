/*
 * Fills a RecyclerView with 90 shape thumbnails and sends the chosen shape's drawable resource id
 * to a ShapeClickListener. RecyclerView creates rows through onCreateViewHolder, then calls
 * onBindViewHolder to load each image with Glide at imgWidth square and to attach a click handler.
 * The handler reads the row's position from the view tag set during that bind and looks up the
 * drawable in the same array. The adapter holds one piece of mutable state, the last reported
 * position, and uses it to ignore a repeat tap on the same shape.
 */
package com.evmelor.t.shirt.design.photo.evmelor_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evmelor.t.shirt.design.photo.R;
import com.evmelor.t.shirt.design.photo.evmelor_listener.ShapeClickListener;

public class ShapeAdapter extends RecyclerView.Adapter<PatternAdapterViewHolder> {
    private Context context;
    /**
     * Order here is the display order; position n shows and reports the entry at index n, from 0
     * to 89.
     */
    private Integer[] patternThumbnail = {R.drawable.shapes_1, R.drawable.shapes_2, R.drawable.shapes_3, R.drawable.shapes_4, R.drawable.shapes_5, R.drawable.shapes_6, R.drawable.shapes_7, R.drawable.shapes_8, R.drawable.shapes_9, R.drawable.shapes_10, R.drawable.shapes_11, R.drawable.shapes_12, R.drawable.shapes_13, R.drawable.shapes_14, R.drawable.shapes_15, R.drawable.shapes_16, R.drawable.shapes_17, R.drawable.shapes_18, R.drawable.shapes_19, R.drawable.shapes_20, R.drawable.shapes_21, R.drawable.shapes_22, R.drawable.shapes_23, R.drawable.shapes_24, R.drawable.shapes_25, R.drawable.shapes_26, R.drawable.shapes_27, R.drawable.shapes_28, R.drawable.shapes_29, R.drawable.shapes_30, R.drawable.shapes_31, R.drawable.shapes_32, R.drawable.shapes_33, R.drawable.shapes_34, R.drawable.shapes_35, R.drawable.shapes_36, R.drawable.shapes_37, R.drawable.shapes_38, R.drawable.shapes_39, R.drawable.shapes_40, R.drawable.shapes_41, R.drawable.shapes_42, R.drawable.shapes_43, R.drawable.shapes_44, R.drawable.shapes_45, R.drawable.shapes_46, R.drawable.shapes_47, R.drawable.shapes_48, R.drawable.shapes_49, R.drawable.shapes_50, R.drawable.shapes_51, R.drawable.shapes_52, R.drawable.shapes_53, R.drawable.shapes_54, R.drawable.shapes_55, R.drawable.shapes_56, R.drawable.shapes_57, R.drawable.shapes_58, R.drawable.shapes_59, R.drawable.shapes_60, R.drawable.shapes_61, R.drawable.shapes_62, R.drawable.shapes_63, R.drawable.shapes_64, R.drawable.shapes_65, R.drawable.shapes_66, R.drawable.shapes_67, R.drawable.shapes_68, R.drawable.shapes_69, R.drawable.shapes_70, R.drawable.shapes_71, R.drawable.shapes_72, R.drawable.shapes_73, R.drawable.shapes_74, R.drawable.shapes_75, R.drawable.shapes_76, R.drawable.shapes_77, R.drawable.shapes_78, R.drawable.shapes_79, R.drawable.shapes_80, R.drawable.shapes_81, R.drawable.shapes_82, R.drawable.shapes_83, R.drawable.shapes_84, R.drawable.shapes_85, R.drawable.shapes_86, R.drawable.shapes_87, R.drawable.shapes_88, R.drawable.shapes_89, R.drawable.shapes_90};
    private ShapeClickListener imageClickListener;
    private int imgWidth;
    /**
     * -1 means no shape has been reported yet; it changes only when a tap reports a new position.
     */
    private int lastPositionColor = -1;

    /**
     * The listener is called on each new pick, so it must be non-null before the first tap, and
     * imgWidth should be a positive pixel size for Glide's override.
     */
    public ShapeAdapter(Context context, ShapeClickListener imageClickListener, int imgWidth) {
        this.context = context;
        this.imageClickListener = imageClickListener;
        this.imgWidth = imgWidth;
    }

    /**
     * Every row inflates the same layout, whose ImageView the holder caches.
     */
    public PatternAdapterViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new PatternAdapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_color_adapter, parent, false));
    }

    public void onBindViewHolder(PatternAdapterViewHolder holder, int position) {
        // The same Glide pipeline as the other thumbnail adapters; the decode size is fixed by
        // imgWidth rather than measured from the view.
        Glide.with(this.context).load(this.patternThumbnail[position]).override(this.imgWidth, this.imgWidth).into(holder.verticalColorImageView);
        // The tag is refreshed on each bind, so a recycled view reports its current row, not the
        // one it showed before.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int pos = (Integer) view.getTag();
                // Example: tapping row 2 sends shapes_3's id and stores 2; tapping row 2 again
                // sends nothing, while a later tap on row 89 sends shapes_90.
                if (lastPositionColor != pos) {
                    imageClickListener.clickOnShapeImage(patternThumbnail[pos]);
                    lastPositionColor = pos;
                }
            }
        });
    }

    /**
     * Returns the full array length, so the list always shows all 90 shapes.
     */
    public int getItemCount() {
        return this.patternThumbnail.length;
    }
}
