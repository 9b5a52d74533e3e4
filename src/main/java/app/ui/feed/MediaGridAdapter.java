/*
 * Shows remote posts as a grid. Each MediaEdge's display_url is loaded through Glide into the same
 * file-view row layout used for local files. The inflater is created on the first
 * onCreateViewHolder and reused after that. A tap passes only the row's position to the
 * GalleryItemListener through an inline lambda, so the caller looks the post up in its own list.
 */
package app.ui.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.databinding2.ImageItemBaseBinding;
import app.model.feed.MediaEdge;
import app.ui.callback.GalleryItemListener;

import java.util.ArrayList;

public class MediaGridAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<MediaEdge> posts;
    public LayoutInflater inflater;
    public GalleryItemListener listener;

    public MediaGridAdapter(Context context, ArrayList<MediaEdge> posts, GalleryItemListener listener) {
        this.context = context;
        this.posts = posts;
        this.listener=listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());

        ImageItemBaseBinding binding = DataBindingUtil.inflate(inflater,R.layout.items_file_view,parent,false);

        return new MediaGridHolder(binding);
    }

    @Override
    public int getItemCount() {
        if (posts == null)
            return 0;
        else
            return posts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MediaGridHolder holder = (MediaGridHolder) viewHolder;
        MediaEdge mediaEdge = posts.get(i);
        try {
            // The video icon is shown on every row, whatever kind of media the post holds.
            holder.binding.videoIcon.setVisibility(View.VISIBLE);
            // A post with no nodeDataModel throws here, and the empty catch leaves the thumbnail
            // unset.
            Glide.with(context).load(mediaEdge.nodeDataModel.display_url).into(holder.binding.thumbnailImage);
        } catch (Exception e) {
        }
        // The lambda captures i at bind time and sits outside the try, so every row stays tappable
        // even if loading failed.
        holder.binding.rootLayout.setOnClickListener(view -> listener.onItemClicked(i));
    }

    public class MediaGridHolder extends RecyclerView.ViewHolder {
        public ImageItemBaseBinding binding;

        public MediaGridHolder(@NonNull ImageItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
