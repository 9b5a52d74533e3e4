/*
 * Shows one or more images or videos in a swipeable pager, with download, share, repost and back
 * buttons. When the "Story" extra is "1", a serialized list of story items is turned into
 * MediaItem entries on the spot. Otherwise a post URL is built from the short code and fetched
 * through ApiRepository, and responseCallback parses the JSON into MediaItem entries, builds the
 * pager and adds a dot indicator. downloadMedia saves the item at position. Saving starts from
 * checkPermissions, which either asks for storage access and continues in
 * onRequestPermissionsResult, or downloads directly.
 */
package com.example.instatag.InstaSaver.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.client.main.databinding.FullViewActivityBinding;
import app.ui.feed.SlidingImagesAdapter;
import app.common.AppUtils;
import app.ui.listener.FullViewDownloadClickListener;
import app.ui.listener.FullViewPostTypeToken;
import app.ui.listener.FullViewPageChangeListener;
import app.ui.listener.FullViewPageIndicatorListener;
import app.ui.listener.FullViewRepostClickListener;
import app.ui.listener.FullViewShareClickListener;
import app.model.MediaItem;
import app.model.media.GraphqlResponse;
import app.model.media.MediaEdge;
import app.model.media.SidecarEdges;
import app.model.story2.StoryItem;
import app.instagram.network.ApiRepository;
import app.instagram.network.AppConstants;
import app.util.AdManager;

import java.lang.reflect.Type;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class FullViewActivity extends AppCompatActivity
{
    public FullViewActivity activity;
    public FullViewActivityBinding binding;
    /**
     * "1" selects story mode; any other value takes the network path.
     */
    public String storyFlag;
    /**
     * Index into mediaItems that downloadMedia uses; it starts from the Position extra, which
     * defaults to 0.
     */
    public int position = 0;
    public SlidingImagesAdapter pagerAdapter;
    public ApiRepository loader;
    public String shortCode;
    public String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Passed unchanged to AppUtils.handleDownload; it starts empty.
     */
    public String downloadAction = "";
    public ArrayList<MediaItem> mediaItems;
    public ArrayList<StoryItem> storyItems;
    public int dotCount;
    public ImageView[] dotViews;
    /**
     * Compared case-insensitively with "IGTV" to choose the tv path over the post path.
     */
    public String source = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        binding = DataBindingUtil.setContentView(this,R.layout.activity_full_view);
        activity = this;
        loader = ApiRepository.getInstance(activity);
        storyFlag = getIntent().getStringExtra("Story");

        // The Story extra is required because equals is called on it directly.
        if(storyFlag.equals("1")){
            storyItems = (ArrayList<StoryItem>) getIntent().getSerializableExtra("StoryList");
        }
        position = getIntent().getIntExtra("Position", 0);
        shortCode = getIntent().getStringExtra("Code");
        // In the network path equalsIgnoreCase is called on this value, so the From extra must be
        // present there.
        source = getIntent().getStringExtra("From");

        AdManager.loadBannerByPriority(this, null, false);

        mediaItems = new ArrayList<>();
        if(storyFlag.equals("1")) {

            // media_type 2 is treated as video and takes the URL of the first video version; any
            // other type is an image. Both cases use the first image candidate as the image and
            // the thumbnail, so a list of types [1, 2] becomes [image, video].
            for (int i=0;i<storyItems.size();i++){
                MediaItem mediaItem = new MediaItem();
                if(storyItems.get(i).media_type == 2){
                    mediaItem.isVideo = true;
                    mediaItem.VideoUrl = storyItems.get(i).video_versions.get(0).url;
                } else {
                    mediaItem.isVideo = false;
                    mediaItem.VideoUrl = "";
                }
                
                mediaItem.ImageUrl = storyItems.get(i).image_versions2.candidates.get(0).url;
                mediaItem.Thumbnail = storyItems.get(i).image_versions2.candidates.get(0).url;

                mediaItem.id = storyItems.get(i).id;
                mediaItems.add(mediaItem);
            }
            // In story mode the pager opens at the requested position and no dots are built.
            pagerAdapter = new SlidingImagesAdapter(mediaItems, activity);
            binding.viewPager.setAdapter(pagerAdapter);
            binding.viewPager.setCurrentItem(position);

            binding.viewPager.addOnPageChangeListener(new FullViewPageChangeListener(this));
        }else {
            String baseUrl = AppConstants.INSTAGRAM_URL;
            String url = "https://www.instagram.com/p/" + shortCode+"?__a=1";
            // For IGTV sources the tv path replaces the post path; both add the same JSON query
            // suffix to the short code.
            if(source.equalsIgnoreCase("IGTV")){
                String tvBaseUrl = AppConstants.INSTAGRAM_TV_URL;
                url = "https://www.instagram.com/tv/" + shortCode+"?__a=1";
            }
            try {

                if (loader != null) {
                    // The loading indicator shown here is dismissed by responseCallback on a
                    // result, on completion or on an error.
                    AppUtils.showLoading(activity);
                    loader.fetchMediaByUrl(responseCallback,url);
                }
                else
                    AppUtils.showToast(activity, activity.getResources().getString(R.string.no_internet_connection));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }


        binding.downloadButton.setOnClickListener(new FullViewDownloadClickListener(this));
        binding.shareButton.setOnClickListener(new FullViewShareClickListener(this));
        binding.repostButton.setOnClickListener(new FullViewRepostClickListener(this));
        binding.backButton.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Collects the storage permissions not yet granted. If any are missing, it requests them with
     * requestCode and returns false, and onRequestPermissionsResult takes over. If all are
     * granted, it returns true, and when requestCode is 100 it also downloads right away.
     */
    public static boolean checkPermissions(FullViewActivity activity, int requestCode) {
        List<String> permissionsNeeded = new ArrayList<>();
        for (String permission : activity.permissions) {
            // activity.activity is the self reference, set in onCreate and again in onResume.
            if (ContextCompat.checkSelfPermission(activity.activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(permission);
            }
        }
        if (!permissionsNeeded.isEmpty()){
            ActivityCompat.requestPermissions(activity.activity,
                    permissionsNeeded.toArray(new String[permissionsNeeded.size()]), requestCode);
            return false;
        }else if (requestCode == 100){
            activity.downloadMedia();
        }
        return true;
    }

    /**
     * For a video it uses VideoUrl and a .mp4 name, otherwise ImageUrl and a .png name, both built
     * as insta_ plus the item id: an image with id 123 becomes insta_123.png. Any exception, such
     * as an empty mediaItems, ends the method without a download.
     */
    public void downloadMedia() {

        try {
            String url;
            String folder;
            String fileName;

            if (mediaItems.get(position).isVideo) {
                url = mediaItems.get(position).VideoUrl;

                folder = AppUtils.folderPath;
                fileName = "insta_"+mediaItems.get(position).id+".mp4";

            } else {
                url = mediaItems.get(position).ImageUrl;

                folder = AppUtils.folderPath;
                fileName = "insta_"+mediaItems.get(position).id+".png";
            }
            // The subfolder passed is the literal "/InstaPlus/", and downloadAction is forwarded
            // as it is.
            AppUtils.handleDownload(url, "/InstaPlus/", activity, fileName,downloadAction);
        }
        catch (Exception e) {
            String message = "Download: " + e;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Downloads only for request code 100, and only the first result entry is checked for a
        // grant.
        if(requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadMedia();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        activity = this;
    }


    /**
     * Adds one inactive dot per pager page to dotsLayout, with 4-pixel side margins, marks the
     * first dot active and adds a listener to move the highlight as pages change. It needs
     * pagerAdapter set and at least one page, because dotViews[0] is read unconditionally.
     */
    public void setupDots() {
        dotCount = this.pagerAdapter.getCount();
        dotViews = new ImageView[dotCount];

        for (int i = 0; i < dotCount; i++) {

            dotViews[i] = new ImageView(this.activity);
            dotViews[i].setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.non_active_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(4, 0, 4, 0);

            binding.dotsLayout.addView(dotViews[i], params);

        }

        dotViews[0].setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.active_dot));

        binding.viewPager.addOnPageChangeListener(new FullViewPageIndicatorListener(this));
    }

    /**
     * Gson parses the response into GraphqlResponse using the type from FullViewPostTypeToken. A
     * post with edge_sidecar_to_children yields one MediaItem per child edge, and any other post
     * yields a single item. Both paths append to mediaItems, set a new pager adapter and call
     * setupDots. A parse failure is printed and leaves the pager unchanged.
     */
    public final DisposableObserver<JsonObject> responseCallback = new DisposableObserver<JsonObject>() {

        @Override
        public void onNext(JsonObject response) {

            AppUtils.dismissLoading();

            try {

                FullViewPostTypeToken mHolder = new FullViewPostTypeToken(this);
                Type mType = mHolder.getType();

                GraphqlResponse graphqlResponse = new Gson().fromJson(response.toString(), mType);

                SidecarEdges mSidecarEdges = graphqlResponse.graphql.shortcode_media.edge_sidecar_to_children;

                if  (mSidecarEdges != null){

                    List<MediaEdge> mEdges = mSidecarEdges.edges;

                    for (int i = 0; i < mEdges.size(); i++){

                        MediaItem mediaItem;

                        if (mEdges.get(i).node.is_video){

                            String URL      = mEdges.get(i).node.video_url;
                            // The thumbnail is the last entry in display_resources; with three
                            // entries, that is index 2.
                            String Thumb    = mEdges.get(i).node.display_resources.get(mEdges.get(i).node.display_resources.size() - 1).src;
                            mediaItem = new MediaItem();
                            mediaItem.isVideo = true;
                            mediaItem.VideoUrl = URL;
                            mediaItem.ImageUrl = Thumb;
                            mediaItem.Thumbnail = Thumb;
                            mediaItem.id = String.valueOf(mEdges.get(i).node.id);

                        }
                        else {

                            String URL = mEdges.get(i).node.display_resources.get(mEdges.get(i).node.display_resources.size() - 1).src;
                            mediaItem = new MediaItem();
                            mediaItem.isVideo = false;
                            mediaItem.VideoUrl = "";
                            mediaItem.ImageUrl = URL;
                            mediaItem.Thumbnail = URL;
                            mediaItem.id = String.valueOf(mEdges.get(i).node.id);


                        }
                        // Items are appended to the list created empty in onCreate, so the pager
                        // order follows the edge order.
                        mediaItems.add(mediaItem);
                    }

                    pagerAdapter = new SlidingImagesAdapter(mediaItems, activity);
                    binding.viewPager.setAdapter(pagerAdapter);

                    setupDots();
                }
                else {

                    // A single video uses video_url with the last display resource as its
                    // thumbnail. A single image uses the last display resource for both the image
                    // and the thumbnail.
                    boolean isVideo = graphqlResponse.graphql.shortcode_media.is_video;
                    MediaItem mediaItem = new MediaItem();
                    if (isVideo){
                        mediaItem.isVideo = true;
                        String URL      = graphqlResponse.graphql.shortcode_media.video_url;
                        String Thumb    = graphqlResponse.graphql.shortcode_media.display_resources.get(graphqlResponse.graphql.shortcode_media.display_resources.size() - 1).src;
                        mediaItem.VideoUrl = URL;
                        mediaItem.ImageUrl = Thumb;
                        mediaItem.Thumbnail = Thumb;
                        mediaItem.id = String.valueOf(graphqlResponse.graphql.shortcode_media.id);
                    }
                    else {
                        mediaItem.VideoUrl = "";
                        mediaItem.isVideo = false;
                        mediaItem.ImageUrl = graphqlResponse.graphql.shortcode_media.display_resources.get(graphqlResponse.graphql.shortcode_media.display_resources.size() - 1).src;
                        mediaItem.Thumbnail = mediaItem.ImageUrl;
                        mediaItem.id = String.valueOf(graphqlResponse.graphql.shortcode_media.id);
                    }
                    mediaItems.add(mediaItem);

                    pagerAdapter = new SlidingImagesAdapter(mediaItems, activity);
                    binding.viewPager.setAdapter(pagerAdapter);

                    setupDots();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onComplete() {
            // The loading indicator is dismissed on completion and on error as well as in onNext,
            // so it closes however the stream ends.
            AppUtils.dismissLoading();
        }

        @Override
        public void onError(Throwable t) {
            AppUtils.dismissLoading();
            t.printStackTrace();
        }
    };
}
