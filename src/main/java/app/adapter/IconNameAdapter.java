/*
 * Shows rows that each pair an image, loaded by Glide from a drawable resource id, with a text
 * name. The two collections are parallel and read at the same position. The number of rows comes
 * from the images array.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.sixsonic.instaplus.tag.bio.caption.R;

import java.util.ArrayList;

public class IconNameAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<String> names;
    public int[] images;

    public IconNameAdapter(Context context, ArrayList<String> names, int[] images, ArrayList<String> path) {
        this.context = context;
        this.names = names;
        this.images = images;

    }

    @Override
    public int getItemCount() {
        // Rows follow images, so names must have at least images.length entries, or names.get
        // throws IndexOutOfBoundsException when the extra positions are bound.
        return images.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the stored context to inflate, and leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.cap_bio_name_layout, parent, false);
        return new IconNameHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final IconNameHolder myHolder = (IconNameHolder) holder;
        RequestOptions requestOptions = new RequestOptions();
        // Glide loads the resource id with memory caching on, disk caching of the decoded resource
        // and high priority. The RequestOptions passed in is empty.
        Glide.with(context).load(images[position])
                .skipMemoryCache(false)
                .apply(requestOptions)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.HIGH)
                .into(myHolder.imageView);
        myHolder.nameText.setText(names.get(position));
    }

    /**
     * Lookups happen once when the holder is created, so binds only change the image and the name.
     */
    public class IconNameHolder extends RecyclerView.ViewHolder {
        public LinearLayout clickableLayout;
        public TextView nameText;
        public ImageView imageView;

        public IconNameHolder(View itemView) {
            super(itemView);
            clickableLayout = itemView.findViewById(R.id.captionclick);
            nameText = itemView.findViewById(R.id.capname);
            imageView = itemView.findViewById(R.id.captionimg);

        }
    }
}
