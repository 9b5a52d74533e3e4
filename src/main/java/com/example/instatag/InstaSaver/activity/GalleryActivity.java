/*
 * Shows the downloaded media as two tabs, images and videos, using the stored app language.
 * onCreate applies the locale from LanguagePrefs, defaulting to "en", to the resources before the
 * tab titles are read. It then builds the tab adapter, switches the shared header from the profile
 * row to a plain title, and makes sure the download directory exists.
 */
package com.example.instatag.InstaSaver.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.sixsonic.instaplus.tag.bio.caption.R;

import app.client.main.databinding.GalleryActivityBinding;
import app.ui.feed.TabPagerAdapter;
import app.common.AppUtils;
import app.common.LanguagePrefs;
import app.feed.ui.HistoryFragment;
import app.feed.ui.VideoHistoryFragment;
import app.ui.listener.GalleryBackClickListener;
import app.util.AdManager;

import java.util.Locale;

public class GalleryActivity extends AppCompatActivity {
    public GalleryActivityBinding binding;
    public GalleryActivity activity;
    public LanguagePrefs prefs;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        binding = DataBindingUtil.setContentView(this,R.layout.activity_gallery);
        activity = this;

        prefs = new LanguagePrefs(this);
        String languageToLoad  = prefs.getLanguageCode();
        // A missing language code falls back to English.
        if(languageToLoad == null){

            languageToLoad = "en";
        }

        Locale locale = new Locale(languageToLoad);

        android.content.res.Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        android.content.res.Configuration conf = resources.getConfiguration();
        // updateConfiguration changes the resources in place, so getString calls made after this
        // point return text in the stored language.
        conf.locale = locale;
        resources.updateConfiguration(conf, dm);


        AdManager.loadBannerByPriority(this, null, false);

        ViewPager viewPager = binding.viewPager;
        TabPagerAdapter adapter = new TabPagerAdapter(activity.getSupportFragmentManager(), 1);
        //Adding the Fragments to the adapter

        String title = activity.getResources().getString(R.string.image);
        HistoryFragment fragment = new HistoryFragment();
        // fragments and titles are parallel lists: index 0 is image history and index 1 is video
        // history.
        adapter.fragments.add(fragment);
        adapter.titles.add(title);
        VideoHistoryFragment fragment2 = new VideoHistoryFragment();
        String storyTitle = activity.getResources().getString(R.string.video);
        adapter.fragments.add(fragment2);
        adapter.titles.add(storyTitle);
        //adding the adapter to pager
        viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // The shared header hides its profile row and shows a plain screen title instead.
        binding.header.profileHeadRow.setVisibility(View.GONE);
        binding.header.headerTitleText.setVisibility(View.VISIBLE);
        binding.header.headerTitleText.setText(activity.getResources().getString(R.string.gallery_title));

        binding.header.backButton.setOnClickListener(new GalleryBackClickListener(this));

        // Creating the download directory when the screen opens ensures the folder the fragments
        // read from exists.
        AppUtils.createDownloadDir();
    }

}
