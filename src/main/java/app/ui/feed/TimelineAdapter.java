/*
 * Binds home timeline posts to rows and wires each row's actions. Each bind fills the author name,
 * like count, profile and post images, caption and relative time from the TimelineItem at that
 * index. On rows whose index is a multiple of three, it also starts a fresh native banner ad
 * request. New click listeners carrying this adapter and the index are attached last. Those
 * listeners read items, context and host back from this adapter, and those that act on a post or
 * open a screen cast host to MainActivity.
 */
package app.ui.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeBannerAd;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.common.AppUtils;
import app.databinding2.TimelineBinding;
import app.model.media2.TimelineItem;
import app.ui.callback.Selectable;
import app.util.AdManager;

import java.util.ArrayList;

public class TimelineAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<TimelineItem> items;
    /**
     * The click listeners cast this to MainActivity, so the host passed in must be that activity.
     */
    public Selectable host;

    public TimelineAdapter(Context context, ArrayList<TimelineItem> items, Selectable host) {
        this.context = context;
        this.items = items;
        this.host = host;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TimelineBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_timeline, parent, false);
        return new TimelineViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TimelineViewHolder holder = (TimelineViewHolder) viewHolder;
        // A native banner ad is shown on the first item and on every third item
        if ((i > 0 && i % 3 == 0) || i == 0) {
            holder.binding.adLayout.setVisibility(View.VISIBLE);
            holder.binding.bannerAdContainer.setVisibility(View.VISIBLE);
            // A new ad and listener are made on every bind, including when a recycled row comes
            // back to an ad index, and the listener fills this holder once loading ends. For
            // example, indexes 0, 3 and 6 send a request, while 1, 2 and 4 do not.
            NativeBannerAd bannerAd = new NativeBannerAd(context, AdManager.fbNativeBannerUnitId);
            BannerAdListener adListener = new BannerAdListener(this, bannerAd, holder);
            bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(adListener).build());
        } else {
            // Non-ad rows hide only the banner container; adLayout itself stays visible.
            holder.binding.bannerAdContainer.setVisibility(View.GONE);
            holder.binding.adLayout.setVisibility(View.VISIBLE);
        }

        try {
            // media_type 1 hides the type badge; any other value shows it.
            if (items.get(i).media_type == 1) {
                holder.binding.mediaTypeIcon.setVisibility(View.GONE);
            } else {
                holder.binding.mediaTypeIcon.setVisibility(View.VISIBLE);
            }
            holder.binding.fullNameText.setText(items.get(i).user.full_name);
            holder.binding.likesText.setText(items.get(i).like_count + " " + context.getResources().getString(R.string.likes));
            Glide.with(context)
                    .load(items.get(i).user.profile_pic_url)
                    .thumbnail(0.2f)
                    .into(holder.binding.profileImage);
            // A post without image versions (a multi-photo post) clears the picture, and the bind
            // goes on.
            Glide.with(context)
                    .load(items.get(i).image_versions2 == null || items.get(i).image_versions2.candidates.isEmpty() ? null : items.get(i).image_versions2.candidates.get(0).url)
                    .thumbnail(0.2f)
                    .into(holder.binding.postImage);
            if (items.get(i).caption != null) {
                holder.binding.captionText.setVisibility(View.VISIBLE);
                holder.binding.captionText.setText(items.get(i).caption.text);
                holder.binding.captionText.setMaxLines(3);

                // Read more appears only for captions longer than 100 characters, so a caption of
                // exactly 100 keeps it hidden.
                if (items.get(i).caption.text.length() > 100) {
                    holder.binding.readMoreButton.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.readMoreButton.setVisibility(View.GONE);
                }
            } else {
                holder.binding.captionText.setVisibility(View.GONE);
                holder.binding.readMoreButton.setVisibility(View.GONE);
            }
            // taken_at is in seconds
            holder.binding.timeText.setText(AppUtils.getTimeAgo(items.get(i).taken_at * 1000L, context));

            // Listeners are replaced on every bind, so a recycled row acts on the index it was
            // last bound to.
            holder.binding.readMoreButton.setOnClickListener(new ExpandCaptionListener(this, holder));
            holder.binding.userLayout.setOnClickListener(new StoryClickListener(this, i));
            holder.binding.postImage.setOnClickListener(new FullViewClickListener(this, i));
            holder.binding.downloadButton.setOnClickListener(new DownloadClickListener(this, i));
            holder.binding.repostButton.setOnClickListener(new RepostClickListener(this, i));
            holder.binding.shareButton.setOnClickListener(new ShareClickListener(this, i));

        } catch (Exception e) {
            // An exception in any earlier step skips the rest of the bind, including listener
            // wiring, and is only logged.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class TimelineViewHolder extends RecyclerView.ViewHolder {
        public TimelineBinding binding;

        public TimelineViewHolder(TimelineBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

}
