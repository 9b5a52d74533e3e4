/*
 * Pages through saved files full screen, with delete, share, repost and back buttons. The file
 * list and start index come from intent extras, and the locale is applied the same way as on the
 * gallery screen. The pager adapter is built over the same list, so deleteImage removes from that
 * list and notifies the adapter, and the page listener and button listeners work on this activity.
 */
package com.example.instatag.InstaSaver.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.sixsonic.instaplus.tag.bio.caption.R;

import app.client.main.databinding.GalleryFullViewActivityBinding;
import app.ui.feed.GalleryPagerAdapter;
import app.common.AppUtils;
import app.common.LanguagePrefs;
import app.ui.listener.GalleryDeleteClickListener;
import app.ui.listener.GalleryRepostClickListener;
import app.ui.listener.GalleryPageChangeListener;
import app.ui.listener.GalleryShareClickListener;
import app.util.AdManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class GalleryFullViewActivity extends AppCompatActivity {

    public GalleryFullViewActivityBinding binding;
    public GalleryFullViewActivity activity;
    public LanguagePrefs prefs;
    public GalleryPagerAdapter pagerAdapter;
    /**
     * Shared with pagerAdapter; removing an entry here is what the pager shows after
     * notifyDataSetChanged.
     */
    public ArrayList<File> files;
    public int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        binding = DataBindingUtil.setContentView(this,R.layout.activity_gallery_full_view);
        activity = this;
        prefs = new LanguagePrefs(this);
        String languageToLoad  = prefs.getLanguageCode();
        if(languageToLoad == null){

            languageToLoad = "en";
        }

        Locale locale = new Locale(languageToLoad);

        android.content.res.Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        android.content.res.Configuration conf = resources.getConfiguration();
        conf.locale = locale;
        resources.updateConfiguration(conf, dm);
        // Without extras, files stays null and position stays 0 when the adapter is built below.
        if (getIntent().getExtras() != null) {

            files = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
            position = getIntent().getIntExtra("Position",0);
        }

        AdManager.loadBannerByPriority(this, null, false);

        pagerAdapter = new GalleryPagerAdapter(this, files, activity);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setCurrentItem(position);

        binding.viewPager.setOnPageChangeListener(new GalleryPageChangeListener(this));

        binding.deleteButton.setOnClickListener(new GalleryDeleteClickListener(this));
        binding.shareButton.setOnClickListener(new GalleryShareClickListener(this));
        // The download button gets the repost listener.
        binding.downloadButton.setOnClickListener(new GalleryRepostClickListener(this));
        binding.backButton.setOnClickListener(view -> onBackPressed());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){

            // The toolbar home (up) action behaves like the back button.
            case android.R.id.home:

                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Removes the entry at the given index from the list only; this method touches no file on
     * disk. It then refreshes the pager, shows a toast and leaves the screen once the list is
     * empty. For example, deleting from a two-item list leaves one page, and a second delete
     * closes the screen.
     */
    public void deleteImage(int position) {

        files.remove(position);
        pagerAdapter.notifyDataSetChanged();
        AppUtils.showToast(activity, getResources().getString(R.string.file_deleted));

        if (files.size() == 0){

         onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reassigns the self reference on every resume.
        activity = this;
    }
}
