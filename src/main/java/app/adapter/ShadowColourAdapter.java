/*
 * Swatch rows come from the shared colour layout. Each bind sets the none image or a tint and
 * attaches a ShadowColourClickListener, which sends ShadowColourCallback the colour and its index
 * on tap. Colour values double as view types and item ids.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ShadowColourCallback;

import com.sixsonic.instaplus.tag.bio.caption.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Colour swatch list for text. The entry at index 0 is the "no colour" choice, drawn with a fixed
 * image instead of a tint.
 */
public class ShadowColourAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Indexed by adapter position; index 0 is the none choice, but its value is still sent on tap.
     */
    public int[] colours;
    public ShadowColourCallback listener;

    public ShadowColourAdapter(Context context,int[] colours,ShadowColourCallback listener){
        this.context = context;
        this.colours = colours;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // viewType equals the colour, yet it does not change what is inflated: every type gets the
        // same layout.
        View view = inflater.inflate(R.layout.layout_alltextcolour,parent,false);
        return new TextColourHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only makes TextColourHolder.
        TextColourHolder textColourHolder = (TextColourHolder) holder;
        CircleImageView colour = textColourHolder.colourImage;
        // Only index 0 gets the none image. Every other swatch is tinted with its own colour
        // value.
        if(position == 0) colour.setImageResource(R.drawable.none);
        else colour.setColorFilter(colours[position]);
        // A fresh listener per bind captures this position and replaces any listener from an
        // earlier bind of the recycled row.
        textColourHolder.itemView.setOnClickListener(new ShadowColourClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return colours.length;
    }

    /**
     * The view type is the colour value itself, so each distinct colour gets its own recycling
     * pool.
     */
    @Override
    public int getItemViewType(int position) {
        return colours[position];
    }

    /**
     * The id is the colour widened to long, so duplicate colours share an id.
     */
    @Override
    public long getItemId(int position) {
        return colours[position];
    }

    /**
     * Holds the one circle view that receives the image or the tint.
     */
    public class TextColourHolder extends RecyclerView.ViewHolder{
        public CircleImageView colourImage;
        public TextColourHolder(@NonNull View itemView) {
            super(itemView);
            colourImage = itemView.findViewById(R.id.alltextcolour);
        }
    }
}
