/*
 * Shows a static help screen: it goes fullscreen, inflates the help layout and switches the shared
 * header from the profile row to a help title. The back button finishes the screen through
 * onBackPressed.
 */
package com.example.instatag.InstaSaver.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.sixsonic.instaplus.tag.bio.caption.R;

import app.client.main.databinding.HelpActivityBinding;

public class HelpActivity extends AppCompatActivity {

    public HelpActivity activity;
    public HelpActivityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        binding = DataBindingUtil.setContentView(this,R.layout.activity_help);
        activity = this;


        // The profile row is hidden and replaced by a plain title, the same header pattern the
        // gallery screen uses.
        binding.header.profileHeadRow.setVisibility(View.GONE);
        binding.header.headerTitleText.setVisibility(View.VISIBLE);
        binding.header.headerTitleText.setText(activity.getResources().getString(R.string.help_title));

        // The header back arrow behaves exactly like the system back key.
        binding.header.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });
    }
}
