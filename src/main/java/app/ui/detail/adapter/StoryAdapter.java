/*
 * Shows feed thumbnails in a RecyclerView from a list of MediaEdge items. onCreateViewHolder
 * inflates the items_file_view layout through data binding and wraps it in StoryViewHolder.
 * onBindViewHolder fills that binding from the item at the position: it loads display_url with
 * Glide, toggles the video icon and reports taps to the GalleryItemListener by position. The
 * constructor keeps the caller's list reference, so later changes to that list appear only after
 * the adapter is notified.
 */
package app.ui.detail.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sixsonic.instaplus.tag.bio.caption.R;

import androidx.databinding.DataBindingUtil;

import app.model.feed.MediaEdge;
import app.databinding2.ImageItemBaseBinding;

import app.ui.callback.GalleryItemListener;

import java.util.ArrayList;

public class StoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<MediaEdge> items;
    public GalleryItemListener listener;
    public LayoutInflater inflater;

    public StoryAdapter(Context context, ArrayList<MediaEdge> items, GalleryItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows nothing instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder returns a StoryViewHolder in every case.
        final StoryViewHolder storyViewHolder = (StoryViewHolder) holder;
        MediaEdge model = items.get(position);

        // If nodeDataModel is null the exception is swallowed, so a recycled holder keeps its
        // earlier image and icon state.
        try {
            if (model.nodeDataModel.is_video)
                storyViewHolder.binding.videoIcon.setVisibility(View.VISIBLE);
            else
                storyViewHolder.binding.videoIcon.setVisibility(View.GONE);
            Glide.with(context)
                    .load(model.nodeDataModel.display_url)
                    .into(storyViewHolder.binding.thumbnailImage);
        } catch (Exception e) {

        }

        // The listener is set again on every bind, so a recycled holder reports the position of
        // the item it now shows.
        storyViewHolder.binding.rootLayout.setOnClickListener(v -> listener.onItemClicked(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and then reused for later
        // holders.
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());
        ImageItemBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.items_file_view, parent, false);
        return new StoryViewHolder(binding);
    }

    public class StoryViewHolder extends RecyclerView.ViewHolder {

        public ImageItemBaseBinding binding;

        public StoryViewHolder(ImageItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
