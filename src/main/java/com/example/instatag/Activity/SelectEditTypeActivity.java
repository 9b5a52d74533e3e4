/*
 * Menu screen with four cards, each starting a different editing flow. The three gallery flows
 * differ only in the boolean extra on the GalleryActivity intent, so GalleryActivity reads that
 * extra to choose its mode. Every card click goes through App.safeClick first, and this activity
 * stays on the back stack under the screen it opens.
 */
package com.example.instatag.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.example.instatag.PhotoCollage.SelectTypeActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import shared.view.App;

/**
 * Chooser behind the home screen's profile tile. Profile picture and photo frame pick one picture
 * in GalleryActivity ("isSingle" / "isSingleFrame"), scrapbook picks several there, and collage
 * starts at its own type screen.
 */
public class SelectEditTypeActivity extends AppCompatActivity {
    public ImageView backButton;
    /**
     * One card per flow; each gets its listener in onCreate.
     */
    public CardView profileCard, frameCard, scrapbookCard, collageCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_edit_type);
        backButton = findViewById(R.id.iv_back);
        profileCard = findViewById(R.id.cardProfile);
        frameCard = findViewById(R.id.cardFrame);
        scrapbookCard = findViewById(R.id.cardScrapbook);
        collageCard = findViewById(R.id.cardCollage);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back works like the system back button and closes this chooser.
                onBackPressed();
            }
        });
        profileCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // App.safeClick is called with the clicked view and 500 ms before each card starts
                // its screen.
                App.safeClick(v, false, v, 500L);
                // isSingle set to true opens GalleryActivity for a single picture for the profile
                // editor.
                startActivity(new Intent(SelectEditTypeActivity.this, GalleryActivity.class).putExtra("isSingle", true));
            }
        });
        frameCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.safeClick(v, false, v, 500L);
                // isSingleFrame set to true opens the single-picture mode used for the photo
                // frame.
                startActivity(new Intent(SelectEditTypeActivity.this, GalleryActivity.class).putExtra("isSingleFrame", true));
            }
        });
        scrapbookCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.safeClick(v, false, v, 500L);
                // With no extra, GalleryActivity opens in the multi-pick mode used by the
                // scrapbook.
                startActivity(new Intent(SelectEditTypeActivity.this, GalleryActivity.class));
            }
        });
        collageCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.safeClick(v, false, v, 500L);
                // Collage bypasses the gallery; its own type screen comes first.
                startActivity(new Intent(SelectEditTypeActivity.this, SelectTypeActivity.class));
            }
        });
    }
}
