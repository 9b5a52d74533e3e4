package app.ui.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sixsonic.instaplus.tag.bio.caption.R;

import d.l.e_2;

import app.model.feed.MediaEdge;
import app.databinding2.ImageItemBaseBinding;

import app.ui.callback.GalleryItemListener;

import java.util.ArrayList;

public class StoryAdapter extends RecyclerView.e_2 {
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
    public int a() {
        // A null list counts as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void d(RecyclerView.a0 holder, final int position) {
        final StoryViewHolder storyViewHolder = (StoryViewHolder) holder;
        MediaEdge model = items.get(position);

        // Exceptions are swallowed here so the click listener below is still attached.
        try {
            // The else branch matters: holders are recycled and would otherwise keep showing it.
            if (model.nodeDataModel.is_video)
                storyViewHolder.binding.primaryImage.setVisibility(View.VISIBLE);
            else
                storyViewHolder.binding.primaryImage.setVisibility(View.GONE);
            f.c.a.b.e(context)
                    .l(model.nodeDataModel.display_url)
                    .C(storyViewHolder.binding.cameraIcon);
        } catch (Exception e) {

        }

        // The position is captured at bind time, and the listener indexes its own list with it.
        storyViewHolder.binding.rootLayout.setOnClickListener(v -> listener.onItemClicked(position));
    }

    @Override
    public RecyclerView.a0 e(ViewGroup parent, int viewType) {
        // Created once from the first parent's context and reused for every later holder.
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());
        ImageItemBaseBinding binding = e_2.c(inflater, R.layout.items_file_view, parent, false);
        return new StoryViewHolder(binding);
    }

    public class StoryViewHolder extends RecyclerView.a0 {

        public ImageItemBaseBinding binding;

        public StoryViewHolder(ImageItemBaseBinding binding) {
            super(binding.d_4);
            this.binding = binding;
        }
    }
}
