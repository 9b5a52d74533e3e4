/*
 * Shows a row of round colour swatches for picking a background colour. Each position tints a
 * CircleImageView with the matching entry of colours, except position 0, which shows a "none"
 * drawable instead. Each bound row gets a BgColourClickListener that holds this adapter and the
 * row's position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.BgColourCallback;

import com.sixsonic.instaplus.tag.bio.caption.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BgColourAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public int[] colours;
    public BgColourCallback listener;

    public BgColourAdapter(Context context,int[] colours,BgColourCallback listener){
        this.context = context;
        this.colours = colours;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_bg_colour,parent,false);
        return new BgColourHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BgColourHolder textColourHolder = (BgColourHolder) holder;
        CircleImageView colour = textColourHolder.colourImage;
        // Position 0 is the no-colour choice, so colours[0] is never drawn as a tint, yet it still
        // counts toward getItemCount and serves as that row's view type and id.
        if(position == 0) colour.setImageResource(R.drawable.none);
        else colour.setColorFilter(colours[position]);
        textColourHolder.itemView.setOnClickListener(new BgColourClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return colours.length;
    }

    /**
     * Returning the colour value makes each distinct colour its own view type, so RecyclerView
     * only reuses a holder for a row with an equal colour value; two rows with the same value
     * share a type.
     */
    @Override
    public int getItemViewType(int position) {
        return colours[position];
    }

    @Override
    public long getItemId(int position) {
        return colours[position];
    }

    public class BgColourHolder extends RecyclerView.ViewHolder{
        public CircleImageView colourImage;
        public BgColourHolder(@NonNull View itemView) {
            super(itemView);
            colourImage = itemView.findViewById(R.id.alltextcolour);
        }
    }
}
