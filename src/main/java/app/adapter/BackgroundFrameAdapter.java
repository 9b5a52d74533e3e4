/*
 * Each row is inflated from the shared category layout and bound by loading its folder preview
 * into the image with Glide. It also gets a click handler that passes the row's folder to
 * FileSelectListener.select.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.FileSelectListener;

import com.bumptech.glide.Glide;
import com.sixsonic.instaplus.tag.bio.caption.R;

import java.io.File;

import shared.view.App;

/**
 * Lists background category folders. Each folder is previewed by cv00.webp inside it; a tap
 * hands the folder and its index to the callback.
 */
public class BackgroundFrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Read both when binding and when clicked, so the array must not change without the adapter
     * being notified.
     */
    public File[] files;
    public FileSelectListener listener;

    public BackgroundFrameAdapter(Context context, File[] files, FileSelectListener listener){
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = inflater.inflate(R.layout.layout_stricker_category,parent,false);
        return new BackgroundHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        BackgroundHolder viewHolder = (BackgroundHolder)holder;
        // For example, /x/Nature gives /x/Nature/cv00.webp.
        String imagePath = files[i].getAbsolutePath()+File.separator+"cv00.webp";
        // The placeholder shows while Glide loads and stays when no error image is set, so a
        // folder without cv00.webp keeps showing it.
        Glide.with(context).load(imagePath).placeholder(R.drawable.temp_bg).into(viewHolder.image);
        // Each bind replaces the image's previous listener; the new one captures i and reads
        // files[i] only when tapped.
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.safeClick(v, false, v, 500L);
                listener.select(files[i], i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.length;
    }

    /**
     * Holds only the image view; the layout's other views are left as inflated.
     */
    public class BackgroundHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public BackgroundHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.strickerCategory);
        }
    }
}
