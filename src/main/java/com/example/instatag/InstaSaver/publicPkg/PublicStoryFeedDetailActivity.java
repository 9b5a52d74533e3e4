/*
 * Shows the profile of the account passed in the intent extras: a header with name, username and
 * avatar, plus three tabs in a ViewPager. The tabs are posts, story and IGTV fragments, and each
 * is given the user id. The tab strip is linked to the pager so the tab titles come from the
 * adapter.
 */
package com.example.instatag.InstaSaver.publicPkg;

import com.bumptech.glide.Glide;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sixsonic.instaplus.tag.bio.caption.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.util.AdManager;
import app.databinding2.MainTabBaseBinding;
import app.ui.feed.TabPagerAdapter;
import app.ui.detail.BackClickListener;
import app.feed.ui.IgtvFragment;
import app.story.feed.StoryFeedFragment;
import app.story.feed.PostsFragment;

public class PublicStoryFeedDetailActivity extends AppCompatActivity {

    public PublicStoryFeedDetailActivity activity;
    public MainTabBaseBinding binding;
    public String name,userName,profileImage;
    /**
     * The "" default is always replaced in onCreate; getStringExtra returns null if the extra is
     * missing.
     */
    public String userId = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_story_feed_detail);
        activity = this;

        userId = getIntent().getStringExtra("UserId");
        name = getIntent().getStringExtra("Name");
        userName = getIntent().getStringExtra("UserName");
        profileImage = getIntent().getStringExtra("ProfileImage");


        binding.header.backButton.setOnClickListener(new BackClickListener(this));

        // Header failures, including a failed avatar load call, are only logged, so the tabs are
        // still built.
        try {
            binding.header.nameText.setText(name);
            binding.header.userNameText.setText(userName);
            Glide.with(activity).load(profileImage).into(binding.header.avatarImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ViewPager viewPager = binding.viewPager;
        TabPagerAdapter adapter = new TabPagerAdapter(activity.getSupportFragmentManager(), 1);

        // each tab fragment receives the user id under the "m" argument
        Fragment feedFragment = new PostsFragment();
        Bundle feedArgs = new Bundle();
        feedArgs.putString("m", userId);
        feedFragment.setArguments(feedArgs);
        String feedTitle = activity.getResources().getString(R.string.feed);
        // Fragments and titles are appended in pairs, so index i in both lists is the same tab;
        // the order added here gives the tab order: feed, story, igtv.
        adapter.fragments.add(feedFragment);
        adapter.titles.add(feedTitle);

        Fragment storyFragment = new StoryFeedFragment();
        Bundle storyArgs = new Bundle();
        storyArgs.putString("m", userId);
        storyFragment.setArguments(storyArgs);
        String storyTitle = activity.getResources().getString(R.string.story);
        adapter.fragments.add(storyFragment);
        adapter.titles.add(storyTitle);

        Fragment igtvFragment = new IgtvFragment();
        Bundle igtvArgs = new Bundle();
        igtvArgs.putString("m", userId);
        igtvFragment.setArguments(igtvArgs);
        String igtvTitle = activity.getResources().getString(R.string.igtv);
        adapter.fragments.add(igtvFragment);
        adapter.titles.add(igtvTitle);

        viewPager.setAdapter(adapter);

        // This runs after setAdapter so the tab layout can read the titles and tab count from the
        // adapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        AdManager.loadBannerByPriority(this, null, false);
    }
}
