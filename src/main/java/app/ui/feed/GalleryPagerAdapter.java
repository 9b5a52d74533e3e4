/*
 * Pages through local files full-screen in a ViewPager. Each file gets one inflated page with a
 * Glide-loaded image and play, share and delete buttons. A file named with ".mp4" gets a play
 * button that plays it in the page's VideoView, and share chooses AppUtils.shareVideo or
 * shareImage by the same extension test. Delete removes the file from disk and tells
 * GalleryFullViewActivity the position only if that succeeds. Because getItemPosition returns
 * POSITION_NONE, the pager rebuilds every page once a data set change is reported. No state is
 * saved or restored.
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

import com.bumptech.glide.Glide;
import com.example.instatag.InstaSaver.activity.GalleryFullViewActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.common.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class GalleryPagerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<File> files;
    public LayoutInflater inflater;
    public GalleryFullViewActivity activity;

    public GalleryPagerAdapter(Context context, ArrayList<File> files, GalleryFullViewActivity activity) {
        this.context = context;
        this.files = files;
        this.activity = activity;
        // The inflater is built once from the constructor's context and used for every page.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page View itself as the key object.
        return view.equals(object);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // This undoes the addView in instantiateItem; the pager passes back the View returned
        // there.
        container.removeView((View) object);
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null tells the pager there is no adapter state to save.
        return null;
    }

    @Override
    public int getCount() {
        // There is no null check here, so files must be set before the pager asks for a count.
        return this.files.size();
    }

    // POSITION_NONE: pages are rebuilt whenever the data set changes (e.g. after a delete)
    @Override
    public int getItemPosition(Object obj) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false because the page is added with addView below, at index 0.
        View layout = inflater.inflate(R.layout.slidingimages_layout, container, false);
        final ImageView fullViewImage = (ImageView) layout.findViewById(R.id.im_fullViewImage);
        ImageView playButton = (ImageView) layout.findViewById(R.id.im_vpPlay);
        ImageView shareButton= (ImageView) layout.findViewById(R.id.im_share);
        ImageView deleteButton= (ImageView) layout.findViewById(R.id.im_delete);
        final VideoView videoView = (VideoView) layout.findViewById(R.id.videoView);
        // The path is loaded into the image view for every file, video or not.
        Glide.with(context).load(files.get(position).getPath()).into(fullViewImage);
        container.addView(layout, 0);
        // This uses the same extension rule as the grid. For "a.b.mp4" the last dot gives ".mp4";
        // a name with no dot throws here, out of instantiateItem.
        String extension = files.get(position).getName().substring(files.get(position).getName().lastIndexOf("."));
        if (extension.equals(".mp4"))
            playButton.setVisibility(View.VISIBLE);
        else
            playButton.setVisibility(View.GONE);

        // The handlers capture position as final, so each page's buttons act on the file that page
        // was built for.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.setVisibility(View.VISIBLE);
                try {
                    MediaController mediaController = new MediaController(context);
                    mediaController.setAnchorView(videoView);
                    Uri video = Uri.parse(files.get(position).getPath());
                    videoView.setMediaController(mediaController);
                    videoView.setVideoURI(video);
                    // Playback starts before the listeners below are attached; the completion
                    // listener hides the VideoView again when the video ends.
                    videoView.start();
                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                        }
                    });
                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            videoView.setVisibility(View.GONE);
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is told only when File.delete() returns true, so a failed delete
                // leaves the pager unchanged.
                if(files.get(position).delete())
                    activity.deleteImage(position);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extension is worked out again at tap time from the same file.
                String extension = files.get(position).getName().substring(files.get(position).getName().lastIndexOf("."));
                if (extension.equals(".mp4"))
                   AppUtils.shareVideo(context,files.get(position).getPath());
                else
                    AppUtils.shareImage(context,files.get(position).getPath());
            }
        });

        return layout;


    }
}
