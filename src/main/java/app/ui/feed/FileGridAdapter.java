/*
 * Shows local files as a grid of thumbnails. Each file path is loaded through Glide, and a video
 * icon is shown only when the name ends in ".mp4". The inflater is created on the first
 * onCreateViewHolder and reused after that. Taps go through FileItemClickListener, which reports
 * only the bound position to the GalleryItemListener, so the caller maps the index back to its own
 * file list.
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
import app.ui.callback.GalleryItemListener;

import java.io.File;
import java.util.ArrayList;

public class FileGridAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<File> files;
    public LayoutInflater inflater;
    public GalleryItemListener listener;

    public FileGridAdapter(Context context, ArrayList<File> files, GalleryItemListener listener) {
        this.context = context;
        this.files = files;
        this.listener=listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created once from the parent's context and kept for later holders.
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());

        ImageItemBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.items_file_view, parent, false);

        return new FileGridHolder(binding);
    }

    @Override
    public int getItemCount() {
        if (files == null)
            return 0;
        else
            return files.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        FileGridHolder holder = (FileGridHolder) viewHolder;
        File f = files.get(i);
        try {
            // For "photo.jpg" this gives ".jpg". For "a.b.mp4" the last dot is used, giving
            // ".mp4". A name with no dot makes lastIndexOf return -1, substring throws, and the
            // catch skips both the icon and the thumbnail. The equals test is case-sensitive, so
            // ".MP4" does not count as video.
            String extension = f.getName().substring(f.getName().lastIndexOf("."));
            if (extension.equals(".mp4"))
                holder.binding.videoIcon.setVisibility(View.VISIBLE);
            else
                holder.binding.videoIcon.setVisibility(View.GONE);

            // The file is loaded by its path string, with no thumbnail request.
            Glide.with(context).load(f.getPath()).into(holder.binding.thumbnailImage);
        } catch (Exception e) {
        }
        // This is set outside the try, so the row stays tappable even when the extension check or
        // the image load fails.
        holder.binding.rootLayout.setOnClickListener(new FileItemClickListener(this,i));
    }

    public class FileGridHolder extends RecyclerView.ViewHolder {
        public ImageItemBaseBinding binding;

        public FileGridHolder(@NonNull ImageItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
