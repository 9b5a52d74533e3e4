/*
 * Rows use the shared category layout. Binding loads the image file itself into the row with Glide
 * and attaches a StickerPackClickListener built from this adapter and the row's index.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.FileOpenCallback;

import com.bumptech.glide.Glide;
import com.sixsonic.instaplus.tag.bio.caption.R;

import java.io.File;

/**
 * Lists the item images of one pack category. Each entry of files is an image file, shown as it
 * is; a tap hands the file and its index to the callback.
 */
public class PackItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public int selectedPosition;
    public Context context;
    public File[] files;
    public FileOpenCallback listener;

    public PackItemAdapter(Context context, File[] files, FileOpenCallback listener){
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // All rows use the one StickerItemHolder type, so the cast in onBindViewHolder always
        // holds.
        View view = inflater.inflate(R.layout.layout_stricker_category,parent,false);
        return new StickerItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        StickerItemHolder viewHolder = (StickerItemHolder)holder;
        // Unlike the category adapters, no placeholder is set, and the file itself is the image
        // rather than a folder holding cv00.webp.
        Glide.with(context).load(files[i]).into(viewHolder.image);
        // The listener is attached to the image and carries this bind's index.
        viewHolder.image.setOnClickListener(new StickerPackClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        // One row per image file of the category.
        return files.length;
    }

    /**
     * Keeps the image and the itemBorder view of the shared layout; binding changes only the
     * image.
     */
    public class StickerItemHolder extends RecyclerView.ViewHolder {

        public ImageView image,border;

        public StickerItemHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.strickerCategory);
            border = itemView.findViewById(R.id.itemBorder);
        }
    }
}
