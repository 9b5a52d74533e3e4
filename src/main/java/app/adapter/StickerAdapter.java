/*
 * Lists sticker categories, one per directory in files, using each directory's sti00.webp as the
 * thumbnail. Tapping a thumbnail runs a StickerClickListener, which stores the row in
 * selectedPosition, rebinds every row and hands the directory and index to FileLoadCallback.load.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.FileLoadCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.sixsonic.instaplus.tag.bio.caption.R;

import java.io.File;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Written by StickerClickListener; onBindViewHolder here does not read it.
     */
    public int selectedPosition;
    public File[] files;
    public FileLoadCallback listener;

    public StickerAdapter(Context context, File[] files, FileLoadCallback listener){
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_stricker_category,parent,false);
        return new StickerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        StickerHolder viewHolder = (StickerHolder)holder;
        String imagePath = files[i].getAbsolutePath()+ File.separator+"sti00.webp";
        // For directory /s/pack1 the path is /s/pack1/sti00.webp. It is loaded with Glide's
        // GifOptions.DISABLE_ANIMATION set to true, and nothing checks first that the file exists.
        Glide.with(context).load(imagePath).set(GifOptions.DISABLE_ANIMATION, true).into(viewHolder.image);
        viewHolder.image.setOnClickListener(new StickerClickListener(this, i));

    }

    @Override
    public int getItemCount() {
        return files.length;
    }

    public class StickerHolder extends RecyclerView.ViewHolder {

        public ImageView image,border;

        public StickerHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.strickerCategory);
            border = itemView.findViewById(R.id.itemBorder);

        }
    }
}
