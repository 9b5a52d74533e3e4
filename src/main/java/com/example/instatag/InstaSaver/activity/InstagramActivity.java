/*
 * Turns a pasted post link into file downloads. onCreate sets up the header, banner and buttons.
 * The download button runs an interstitial and then UrlSubmitListener, whose result reaches
 * fetchInstaData. fetchInstaData shows a loading indicator and asks ApiRepository for the post's
 * JSON. MediaResponseHandler receives that JSON, parses it into GraphqlResponse and passes each
 * media item to AppUtils.handleDownload. The fields are public, and context points at the activity
 * itself, so the listeners and the inner handler can reach the binding and the repository.
 */
package com.example.instatag.InstaSaver.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.client.main.databinding.InstagramActivityBinding;
import app.common.AppUtils;
import app.instagram.network.ApiRepository;
import app.model.media.GraphqlResponse;
import app.model.media.MediaEdge;
import app.model.media.ShortcodeMedia;
import app.ui.listener.BackClickListener;
import app.ui.listener.InstagramPostTypeToken;
import app.ui.listener.OpenGalleryClickListener;
import app.ui.listener.ShowHowToListener;
import app.ui.listener.UrlSubmitListener;
import app.util.AdManager;

import io.reactivex.observers.DisposableObserver;

/**
 * Download from link: the user pastes the link of a post; after the interstitial, UrlSubmitListener
 * checks it and fetchInstaData fetches the post, whose every item is then downloaded into
 * Download/InstaPlus. The header's info button shows how to copy a link.
 */
public class InstagramActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate, so it is null until onCreate has run.
     */
    public InstagramActivity context;
    public InstagramActivityBinding binding;
    /**
     * The shared repository instance from ApiRepository.getInstance; every fetch goes through it.
     */
    public ApiRepository repository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, so this has to come before
        // setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_instagram);
        context = this;
        repository = ApiRepository.getInstance(context);

        AdManager.loadBannerByPriority(this, null, false);

        // The header layout is shared: the profile row is hidden and a plain title shows in its
        // place.
        binding.header.profileHeadRow.setVisibility(View.GONE);
        binding.header.headerTitleText.setVisibility(View.VISIBLE);
        binding.header.headerTitleText.setText(getResources().getString(R.string.download_from_link));
        binding.header.backButton.setOnClickListener(new BackClickListener(this));
        binding.header.infoButton.setVisibility(View.VISIBLE);
        binding.header.infoButton.setOnClickListener(new ShowHowToListener(this));
        // The how-to panel starts hidden; the info button is what brings it up.
        binding.howTo.getRoot().setVisibility(View.GONE);

        // The link is handled only once the interstitial has finished, because UrlSubmitListener
        // is passed as the ad callback.
        binding.downloadButton.setOnClickListener(v ->
                AdManager.showInterstitialByPriority(context, new UrlSubmitListener(context)));
        binding.galleryButton.setOnClickListener(new OpenGalleryClickListener(this));

        // Made up front so that later downloads already have a folder to write into.
        AppUtils.createDownloadDir();
    }

    /**
     * Fetches the post the link names; its data is at the link's address (query dropped) with
     * "?__a=1", as MainActivity fetches a post.
     */
    public void fetchInstaData(String url) {
        // Everything from the first "?" onward is dropped, so "a/b?x=1" becomes "a/b?__a=1". A
        // link without "?" keeps its whole text.
        String postUrl = url.split("\\?")[0] + "?__a=1";
        // Without a network only a toast is shown: there is no loading indicator and no request.
        if (AppUtils.isNetworkAvailable(context)) {
            AppUtils.showLoading(context);
            repository.fetchMediaByUrl(new MediaResponseHandler(), postUrl);
        } else {
            AppUtils.showToast(context, getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Downloads every item of the fetched post: each child of a multi-item post, else the post's
     * own media, as insta_<id>.mp4 or insta_<id>.png.
     */
    public class MediaResponseHandler extends DisposableObserver<JsonObject> {
        @Override
        public void onNext(JsonObject json) {
            // Dismissed before parsing, so the indicator goes away even if parsing throws.
            AppUtils.dismissLoading();
            try {
                // The JsonObject is turned back into text and parsed again into GraphqlResponse,
                // using the type from InstagramPostTypeToken.
                GraphqlResponse response = new Gson().fromJson(json.toString(), new InstagramPostTypeToken(this).getType());
                ShortcodeMedia media = response.graphql.shortcode_media;
                // A sidecar list means a multi-item post, and each child is downloaded on its own;
                // otherwise the post's own media is used.
                if (media.edge_sidecar_to_children != null) {
                    for (MediaEdge edge : media.edge_sidecar_to_children.edges) {
                        if (edge.node.is_video) {
                            AppUtils.handleDownload(edge.node.video_url, "/InstaPlus/", context, "insta_" + edge.node.id + ".mp4", "Download");
                        } else {
                            // Takes the last entry of display_resources; an empty list throws
                            // here.
                            String imageUrl = edge.node.display_resources.get(edge.node.display_resources.size() - 1).src;
                            AppUtils.handleDownload(imageUrl, "/InstaPlus/", context, "insta_" + edge.node.id + ".png", "Download");
                        }
                    }
                } else if (media.is_video) {
                    AppUtils.handleDownload(media.video_url, "/InstaPlus/", context, "insta_" + media.id + ".mp4", "Download");
                } else {
                    String imageUrl = media.display_resources.get(media.display_resources.size() - 1).src;
                    AppUtils.handleDownload(imageUrl, "/InstaPlus/", context, "insta_" + media.id + ".png", "Download");
                }
            } catch (Exception e) {
                // Any failure, such as a missing field or an empty resource list, is only logged.
                // Items handed off before it still download, the rest are skipped, and the user
                // gets no message.
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failed request dismisses the indicator and is logged only; the user is not told.
            AppUtils.dismissLoading();
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            AppUtils.dismissLoading();
        }
    }
}
