/*
 * Hosts two tabs, a following list and a story tray, under a header that shows the stored
 * account's name, username and avatar. onCreate goes fullscreen, loads a banner and fills the
 * header from preferences. It then adds each fragment and its title to a TabPagerAdapter in
 * matching order, and attaches the adapter to the pager and then the pager to the tab strip.
 */
package com.example.instatag.InstaSaver.activity;

import com.bumptech.glide.Glide;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.sixsonic.instaplus.tag.bio.caption.R;

import app.client.main.databinding.FollowingActivityBinding;
import app.ui.feed.TabPagerAdapter;
import app.common.DownloaderPrefs;
import app.feed.ui.FollowingFragment;
import app.feed.ui.StoryTrayFragment;
import app.ui.listener.FollowingBackClickListener;
import app.util.AdManager;

public class FollowingActivity extends AppCompatActivity {

    public FollowingActivity activity;
    public FollowingActivityBinding binding;
    public DownloaderPrefs prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        binding = DataBindingUtil.setContentView(this, R.layout.activity_following);
        activity = this;
        prefs= DownloaderPrefs.getInstance(this);
        AdManager.loadBannerByPriority(this, null, false);

        binding.header.backButton.setOnClickListener(new FollowingBackClickListener(this));

        // Missing preference keys give empty text; any exception is printed so that the tab setup
        // below still runs.
        try {
            binding.header.nameText.setText(prefs.prefs.getString("Fullname", ""));
            binding.header.userNameText.setText(prefs.prefs.getString("Username", ""));
            Glide.with(activity)
                    .load(prefs.prefs.getString("ProfileImageUrl", ""))
                    .into(binding.header.avatarImage);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        ViewPager viewPager = binding.viewPager;
        TabPagerAdapter adapter = new TabPagerAdapter(activity.getSupportFragmentManager(), 1);
        //Adding the Fragments to the adapter

        String title = activity.getResources().getString(R.string.following);
        FollowingFragment fragment = new FollowingFragment();
        // fragments and titles are parallel lists, so each fragment must be added together with
        // its title: index 0 is the following tab and index 1 the story tray.
        adapter.fragments.add(fragment);
        adapter.titles.add(title);
        StoryTrayFragment fragment2 = new StoryTrayFragment();
        String story_title = activity.getResources().getString(R.string.story_title);
        adapter.fragments.add(fragment2);
        adapter.titles.add(story_title);
        //adding the adapter to pager
        viewPager.setAdapter(adapter);
        // setupWithViewPager reads the tab labels from the pager's adapter, so the adapter has to
        // be set first.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

    }
}
