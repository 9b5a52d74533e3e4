/*
 * Shows rows that each pair an image, loaded by Glide from a drawable resource id, with a text
 * name. The images and names are parallel collections read at the same position. The number of
 * rows comes from names.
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

public class IconListAdapter extends RecyclerView.Adapter {
    public Context context;

    public int[] images;
    public ArrayList<String> names;

    public IconListAdapter(Context context, int[] images, ArrayList<String> names, ArrayList<String> path) {
        this.context = context;

        this.images = images;
        this.names = names;

    }

    @Override
    public int getItemCount() {
        // Rows follow names, so images must have at least names.size() entries, or binding the
        // extra positions throws ArrayIndexOutOfBoundsException.
        return names.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's stored context, with attachToRoot false so RecyclerView adds
        // the row.
        View view = LayoutInflater.from(context).inflate(R.layout.cap_bio_name_layout, parent, false);
        return new IconListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        IconListHolder listHolder = (IconListHolder) holder;
        RequestOptions requestOptions = new RequestOptions();
        // Loads the resource id with memory caching left on, caches the decoded resource on disk
        // and asks for high priority. The empty RequestOptions adds no further settings.
        Glide.with(context).load(images[position])
                .skipMemoryCache(false)
                .apply(requestOptions)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.HIGH)
                .into(listHolder.imageView);
        listHolder.nameText.setText(names.get(position));
    }

    /**
     * Views are found once per holder, so each bind only sets the image and the name.
     */
    public class IconListHolder extends RecyclerView.ViewHolder {
        public LinearLayout clickableLayout;
        public ImageView imageView;
        public TextView nameText;

        public IconListHolder(View itemView) {
            super(itemView);
            clickableLayout = itemView.findViewById(R.id.captionclick);
            imageView = itemView.findViewById(R.id.captionimg);
            nameText = itemView.findViewById(R.id.capname);
        }
    }
}
