/*
 * Shows one account's posts in three swipeable tabs, feed, story and IGTV, under a header with
 * that account's name, username and picture. The account comes from the UserId, Name, UserName and
 * ProfileImage string extras, as put by SearchUserActivity.onUserClicked. setupViewPager hands the
 * same user id to all three fragments, and the tab strip is then bound to the pager so its tabs
 * show the adapter's titles.
 */
package com.example.instatag.InstaSaver.activity;

import com.bumptech.glide.Glide;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sixsonic.instaplus.tag.bio.caption.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.databinding2.MainTabBaseBinding;
import app.feed.ui.IgtvFragment;
import app.feed.ui.ReelFeedFragment;
import app.feed.ui.StoryFeedFragment;
import app.ui.feed.TabPagerAdapter;
import app.ui.listener.FeedDetailBackListener;
import app.util.AdManager;

public class StoryFeedDetailActivity extends AppCompatActivity {

    public StoryFeedDetailActivity activity;
    public MainTabBaseBinding binding;
    public String fullName, userName, profileImageUrl;
    /**
     * Replaced in onCreate by the UserId extra, which becomes null when the launching intent lacks
     * it.
     */
    public String userId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_story_feed_detail);

        activity = this;
        userId = getIntent().getStringExtra("UserId");
        fullName = getIntent().getStringExtra("Name");
        userName = getIntent().getStringExtra("UserName");
        profileImageUrl = getIntent().getStringExtra("ProfileImage");

        binding.header.backButton.setOnClickListener(new FeedDetailBackListener(this));
        try {
            binding.header.nameText.setText(fullName);
            binding.header.userNameText.setText(userName);
            Glide.with(activity).load(profileImageUrl).into(binding.header.avatarImage);

        } catch (Exception e) {
            e.printStackTrace();
        }

        setupViewPager(binding.viewPager);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        AdManager.loadBannerByPriority(this, null, false);
    }

    /**
     * Builds the pager adapter by appending each fragment and its title at matching positions, so
     * the fragments and titles lists must grow together; the order added here, feed, story, IGTV,
     * is the tab order.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(activity.getSupportFragmentManager(), 1);

        Fragment feedFragment = new StoryFeedFragment();
        Bundle feedArgs = new Bundle();
        // Each fragment reads the account id from its arguments under the key m.
        feedArgs.putString("m", userId);
        feedFragment.setArguments(feedArgs);
        adapter.fragments.add(feedFragment);
        adapter.titles.add(activity.getResources().getString(R.string.feed));

        Fragment storyFragment = new ReelFeedFragment();
        Bundle storyArgs = new Bundle();
        storyArgs.putString("m", userId);
        storyFragment.setArguments(storyArgs);
        adapter.fragments.add(storyFragment);
        adapter.titles.add(activity.getResources().getString(R.string.story));

        Fragment igtvFragment = new IgtvFragment();
        Bundle igtvArgs = new Bundle();
        igtvArgs.putString("m", userId);
        igtvFragment.setArguments(igtvArgs);
        adapter.fragments.add(igtvFragment);
        adapter.titles.add(activity.getResources().getString(R.string.igtv));

        viewPager.setAdapter(adapter);
    }
}
