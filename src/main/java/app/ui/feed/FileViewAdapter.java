/*
 * Shows story media as RecyclerView rows of thumbnails. Rows are inflated from the file-view
 * layout through data binding. Each row is bound to the StoryItem at its index, which sets a video
 * badge and loads the first image candidate with Glide. Each row's root then gets a
 * MediaItemClickListener that holds this adapter and the index.
 */
package app.ui.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sixsonic.instaplus.tag.bio.caption.R;

import androidx.databinding.DataBindingUtil;

import app.databinding2.ImageItemBaseBinding;
import app.model.story2.StoryItem;
import app.ui.callback.GalleryItemListener;

import java.util.ArrayList;

public class FileViewAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public Context context;
    public ArrayList<StoryItem> items;
    public GalleryItemListener callback;

    public FileViewAdapter(Context context, ArrayList<StoryItem> items, GalleryItemListener callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once, from the first parent, and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        ImageItemBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.items_file_view, parent, false);
        return new FileViewAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FileViewAdapter.ViewHolder holder = (FileViewAdapter.ViewHolder) viewHolder;
        StoryItem item = items.get(position);

        // Any failure here is swallowed, such as a null image_versions2 or an empty candidates
        // list. The badge or thumbnail is then left as the recycled row had it, but the click
        // listener below is still set.
        try {
            // media_type 2 marks a video item
            if(item.media_type == 2)
            {
                holder.binding.videoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.binding.videoIcon.setVisibility(View.GONE);
            }

            Glide.with(context)
                    .load(item.image_versions2.candidates.get(0).url)
                    .into(holder.binding.thumbnailImage);

        } catch (Exception e) {
        }

        holder.binding.rootLayout.setOnClickListener(new MediaItemClickListener(this,position));
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return items == null ? 0 : items.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageItemBaseBinding binding;

        public ViewHolder(ImageItemBaseBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
