/*
 * Lists frame categories, one per entry of files, where each entry is a directory whose
 * frame_00.webp image is loaded with Glide as the thumbnail. Tapping a thumbnail runs a
 * FrameClickListener, which records the row in selectedPosition, rebinds all rows and passes the
 * directory and index to the FrameCategoryCallback.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.FrameCategoryCallback;

import com.bumptech.glide.Glide;
import com.sixsonic.instaplus.tag.bio.caption.R;

import java.io.File;

public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Written by FrameClickListener; onBindViewHolder here does not read it.
     */
    public int selectedPosition;
    public Context context;
    public File[] files;
    public FrameCategoryCallback listener;

    public FrameAdapter(Context context, File[] files, FrameCategoryCallback listener){
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_stricker_category,parent,false);
        return new FrameHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        FrameHolder viewHolder = (FrameHolder)holder;
        // For a directory /x/frames/cat1 the thumbnail path becomes /x/frames/cat1/frame_00.webp;
        // nothing checks that the file exists before Glide loads it.
        String imagePath = files[i].getAbsolutePath()+File.separator+"frame_00.webp";
        Glide.with(context).load(imagePath).into(viewHolder.image);
        viewHolder.image.setOnClickListener(new FrameClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return files.length;
    }

    public class FrameHolder extends RecyclerView.ViewHolder {

        public ImageView image,border;

        public FrameHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.strickerCategory);
            border = itemView.findViewById(R.id.itemBorder);
        }
    }
}
