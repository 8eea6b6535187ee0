/*
 * Shows font preview images in a RecyclerView and reports the matching font file name when a row
 * is tapped. RecyclerView calls onCreateViewHolder to inflate each row, then onBindViewHolder to
 * set its thumbnail and click handler. The handler maps the row position into the file name array
 * and passes the name to the FontClickListener given at construction. The adapter remembers the
 * last reported position, so a repeat tap on the same font is not reported again.
 */
package com.evmelor.t.shirt.design.photo.evmelor_fontadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evmelor.t.shirt.design.photo.R;
import com.evmelor.t.shirt.design.photo.evmelor_listener.FontClickListener;

public class FontAdapter extends RecyclerView.Adapter<FontViewHolder> {

    /**
     * Set once by the constructor and called from every row's click handler.
     */
    private FontClickListener fontClickListener;

    /**
     * Preview drawables, one per row; the length of this array is the item count.
     */
    private final Integer[] fontPanelThumbnail = new Integer[]{
            R.drawable.font_st_1,
            R.drawable.font_st_2,
            R.drawable.font_st_3,
            R.drawable.font_st_4,
            R.drawable.font_st_5,
            R.drawable.font_st_6,
            R.drawable.font_st_7,
            R.drawable.font_st_8,
            R.drawable.font_st_9,
            R.drawable.font_st_10,
            R.drawable.font_st_11,
            R.drawable.font_st_12,
            R.drawable.font_st_13,
            R.drawable.font_st_14,
            R.drawable.font_st_15,
            R.drawable.font_st_16,
            R.drawable.font_st_17,
            R.drawable.font_st_18,
            R.drawable.font_st_19,
            R.drawable.font_st_20,
            R.drawable.font_st_21,
            R.drawable.font_st_22,
            R.drawable.font_st_23,
            R.drawable.font_st_24,
            R.drawable.font_st_25,
            R.drawable.font_st_26,
            R.drawable.font_st_27,
            R.drawable.font_st_28,
            R.drawable.font_st_29,
            R.drawable.font_st_30,
            R.drawable.font_st_31,
            R.drawable.font_st_32,
            R.drawable.font_st_33,
            R.drawable.font_st_34,
            R.drawable.font_st_35,
            R.drawable.font_st_36,
            R.drawable.font_st_37,
            R.drawable.font_st_38,
            R.drawable.font_st_39,
            R.drawable.font_st_40,
            R.drawable.font_st_41,
            R.drawable.font_st_42,
            R.drawable.font_st_43,
            R.drawable.font_st_44,
            R.drawable.font_st_45,
            R.drawable.font_st_46,
            R.drawable.font_st_47,
            R.drawable.font_st_48,
            R.drawable.font_st_49,
            R.drawable.font_st_50,
            R.drawable.font_st_51};

    /**
     * File names in the same order as the thumbnails: position i shows font_st_(i+1) and reports
     * "font_st_(i+1).ttf". Both arrays must keep the same length and order, because positions
     * counted from the thumbnails index this one.
     */
    private final String[] fontStr = new String[]{"font_st_1.ttf",
            "font_st_2.ttf",
            "font_st_3.ttf",
            "font_st_4.ttf",
            "font_st_5.ttf",
            "font_st_6.ttf",
            "font_st_7.ttf",
            "font_st_8.ttf",
            "font_st_9.ttf",
            "font_st_10.ttf",
            "font_st_11.ttf",
            "font_st_12.ttf",
            "font_st_13.ttf",
            "font_st_14.ttf",
            "font_st_15.ttf",
            "font_st_16.ttf",
            "font_st_17.ttf",
            "font_st_18.ttf",
            "font_st_19.ttf",
            "font_st_20.ttf",
            "font_st_21.ttf",
            "font_st_22.ttf",
            "font_st_23.ttf",
            "font_st_24.ttf",
            "font_st_25.ttf",
            "font_st_26.ttf",
            "font_st_27.ttf",
            "font_st_28.ttf",
            "font_st_29.ttf",
            "font_st_30.ttf",
            "font_st_31.ttf",
            "font_st_32.ttf",
            "font_st_33.ttf",
            "font_st_34.ttf",
            "font_st_35.ttf",
            "font_st_36.ttf",
            "font_st_37.ttf",
            "font_st_38.ttf",
            "font_st_39.ttf",
            "font_st_40.ttf",
            "font_st_41.ttf",
            "font_st_42.ttf",
            "font_st_43.ttf",
            "font_st_44.ttf",
            "font_st_45.ttf",
            "font_st_46.ttf",
            "font_st_47.ttf",
            "font_st_48.ttf",
            "font_st_49.ttf",
            "font_st_50.ttf",
            "font_st_51.ttf"};


    public FontAdapter(FontClickListener fontClickListener) {
        this.fontClickListener = fontClickListener;
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.font_adapter, parent, false);
        return new FontViewHolder(itemView);
    }

    /**
     * The font picked last in this adapter; a new adapter, made each time the panel opens, starts
     * with none.
     */
    private int lastPositionFont = -1;

    @Override
    public void onBindViewHolder(FontViewHolder viewHolder, int i) {
        viewHolder.fontTxtImageView.setBackgroundResource(fontPanelThumbnail[i]);


        // The position is stored on the row itself, so after a recycled row is rebound the click
        // handler reads the position of its latest bind.
        viewHolder.itemView.setTag(i);
        viewHolder.itemView.setOnClickListener(v -> {
            int pos = (int) v.getTag();
            // Example: tapping row 3 reports "font_st_4.ttf" and records 3. Tapping row 3 again
            // reports nothing until another row is tapped, since lastPositionFont lasts as long as
            // the adapter.
            if (lastPositionFont != pos) {
                fontClickListener.clickOnFont(fontStr[pos]);
                lastPositionFont = pos;
            }
        });


    }

    @Override
    public int getItemCount() {
        // The count follows the thumbnail array, which also bounds every position used to index
        // the file name array.
        return fontPanelThumbnail.length;
    }

}
