/*
 * Pages through MediaItem entries in a ViewPager. Each page shows the item's ImageUrl through
 * Glide with full disk caching. Items flagged isVideo also get a play button that plays VideoUrl
 * in the page's VideoView. Pages are created in instantiateItem, added to the pager at index 0 and
 * removed in destroyItem, with the page View itself serving as the key. No adapter state is saved,
 * and since getItemPosition keeps PagerAdapter's default, existing pages are not rebuilt when the
 * list changes.
 */
package app.ui.feed;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.model.MediaItem;

import java.util.ArrayList;

public class SlidingImagesAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<MediaItem> pages;
    public LayoutInflater inflater;


    public SlidingImagesAdapter(ArrayList<MediaItem> pages, Context context) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity test is enough because instantiateItem returns the View itself.
        return view == object;
    }

    /**
     * The container is cast to ViewPager, so this adapter relies on the pager passing itself as
     * the container.
     */
    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        ((ViewPager) viewGroup).removeView((View) obj);
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager stores no adapter state.
        return null;
    }

    @Override
    public int getCount() {
        // The page count follows pages.size() directly; a null list throws here.
        return this.pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {

        // The inflater is fetched from the system service on every page build and stored in the
        // field, replacing the previous one.
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with no parent and gets its layout params when it is added to the
        // pager below.
        View view = this.inflater.inflate(R.layout.slidingimages_layout, null);
        ImageView fullViewImage = (ImageView) view.findViewById(R.id.im_fullViewImage);
        ImageView playButton = (ImageView) view.findViewById(R.id.im_vpPlay);
        VideoView videoView = (VideoView) view.findViewById(R.id.videoView);
        // Whether an item is a video comes from the isVideo flag, not from a file name.
        if (pages.get(i).isVideo)
            playButton.setVisibility(View.VISIBLE);
        else
            playButton.setVisibility(View.GONE);
        // DiskCacheStrategy.ALL keeps both the original and the transformed image on disk, so
        // paging back to an item can load it from cache.
        Glide.with(context).load(pages.get(i).ImageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(fullViewImage);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.setVisibility(View.VISIBLE);
                try {
                    MediaController mediaController = new MediaController(context);
                    mediaController.setAnchorView(videoView);
                    // i is captured from the enclosing method, so the button plays the VideoUrl of
                    // the item this page was built for.
                    Uri video = Uri.parse(pages.get(i).VideoUrl);
                    videoView.setMediaController(mediaController);
                    videoView.setVideoURI(video);
                    videoView.start();

                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                        }
                    });
                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {

                            // The VideoView is hidden when playback ends; pressing play again
                            // shows it and starts the video again.
                            videoView.setVisibility(View.GONE);
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        ((ViewPager) viewGroup).addView(view, 0);

        // The returned View is the key that isViewFromObject and destroyItem work with.
        return view;
    }

}
