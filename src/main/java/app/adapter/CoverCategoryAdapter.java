/*
 * Rows come from the shared category layout, and binding loads each folder preview with Glide.
 * Each row also gets a CoverCategoryClickListener, which records the tapped index in
 * selectedPosition, refreshes the list and hands the folder to CoverCategoryCallback.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sixsonic.instaplus.tag.bio.caption.R;

import java.io.File;

/**
 * Lists cover category folders. Each folder is previewed by the image cv00.webp inside it.
 */
public class CoverCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts at 0. The click listener updates it on each tap.
     */
    public int selectedPosition;
    public Context context;
    /**
     * Read at bind time and again by the click listener, so both use the same array.
     */
    public File[] files;
    public app.callback.CoverCategoryCallback listener;

    public CoverCategoryAdapter(Context context, File[] files,app.callback.CoverCategoryCallback listener){
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_stricker_category,parent,false);
        // Every row uses this one holder type; each bind replaces the image content and its
        // listener.
        return new StickerCategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        StickerCategoryHolder viewHolder = (StickerCategoryHolder)holder;
        // Each entry in files is a directory. For example, /x/cat1 gives /x/cat1/cv00.webp.
        String imagePath = files[i].getAbsolutePath()+File.separator+"cv00.webp";
        // The placeholder covers the load and stays when no error image is set, as for a folder
        // without cv00.webp.
        Glide.with(context).load(imagePath).placeholder(R.drawable.temp_bg).into(viewHolder.image);
        // The click goes on the image view, not the whole row, and carries this bind's index.
        viewHolder.image.setOnClickListener(new CoverCategoryClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return files.length;
    }

    /**
     * Keeps both the preview image and the itemBorder view found in the inflated row.
     */
    public class StickerCategoryHolder extends RecyclerView.ViewHolder {

        public ImageView image,border;

        public StickerCategoryHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.strickerCategory);
            border = itemView.findViewById(R.id.itemBorder);
        }
    }
}
