/*
 * Swatch rows are inflated from the shared colour layout and bound with either the none image or a
 * tint. Each bind attaches a FontColourClickListener that sends FontColourCallback the colour and
 * its index, and the colour values also serve as item ids and view types.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sixsonic.instaplus.tag.bio.caption.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.callback.FontColourCallback;

/**
 * Colour picker list. Index 0 shows the "none" image, but its value is still what the click
 * callback receives.
 */
public class FontColourAdapter extends RecyclerView.Adapter {

    public Context context;
    public int[] colors;
    /**
     * Reached through the click listener at tap time, not at bind time.
     */
    public FontColourCallback listener;

    public FontColourAdapter(Context context, int[] colors, FontColourCallback listener) {
        this.context = context;
        this.colors = colors;
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The id is the colour value, so two equal colours get the same id.
        return colors[position];
    }

    @Override
    public int getItemViewType(int position) {
        // The colour value itself is the view type, so holders are reused only between rows of the
        // same colour.
        return colors[position];
    }


    @Override
    public int getItemCount() {
        // One row per entry, including the none entry at index 0.
        return colors.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every colour, whatever its type, inflates the same swatch layout.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_alltextcolour, parent, false);
        return new ColorHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The adapter uses the raw Adapter type, so the holder arrives untyped and is cast;
        // onCreateViewHolder only makes ColorHolder.
        ColorHolder myHolder = (ColorHolder) holder;
        CircleImageView colorView = myHolder.colorView;
        // the first entry stands for "no colour"
        if (position == 0)
            colorView.setImageResource(R.drawable.none);
        else
            colorView.setColorFilter(colors[position]);
        // A new listener is made per bind and captures this position.
        myHolder.itemView.setOnClickListener(new FontColourClickListener(this, position));
    }

    /**
     * Holds the circle view whose image or tint onBindViewHolder sets.
     */
    public class ColorHolder extends RecyclerView.ViewHolder {
        public CircleImageView colorView;

        public ColorHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.alltextcolour);
        }
    }
}
