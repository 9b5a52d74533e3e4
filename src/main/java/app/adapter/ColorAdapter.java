/*
 * Rows are built from the shared colour swatch layout. Each bind either shows the none drawable at
 * index 0 or tints the circle with colors[position], then sets a click handler that passes
 * BackgroundColourCallback the colour and its index.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sixsonic.instaplus.tag.bio.caption.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.callback.BackgroundColourCallback;
import shared.view.App;

/**
 * Text background colour list. Index 0 shows the "none" image; a tap hands the colour and its
 * position to the callback.
 */
public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Index 0 is still a real entry: its value is what the callback receives when the none swatch
     * is tapped.
     */
    public int[] colors;
    public BackgroundColourCallback listener;

    public ColorAdapter(Context context, int[] colors, BackgroundColourCallback listener) {
        this.context = context;
        this.colors = colors;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_alltextcolour, parent, false);
        return new ColorHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever makes ColorHolder rows.
        ColorHolder myHolder = (ColorHolder) holder;
        CircleImageView colorView = myHolder.colorView;
        // the first entry stands for "no colour"
        if (position == 0)
            colorView.setImageResource(R.drawable.none);
        else
            colorView.setColorFilter(colors[position]);
        // The anonymous listener captures position, so after the list changes a row must be
        // rebound to send the right colour.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.safeClick(v, false, v, 500L);
                listener.onBackgroundColourPicked(colors[position], position);
            }
        });
    }

    public class ColorHolder extends RecyclerView.ViewHolder {
        public CircleImageView colorView;

        /**
         * Looks up the circle view once, so binding does not search the row again.
         */
        public ColorHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.alltextcolour);
        }
    }
}
