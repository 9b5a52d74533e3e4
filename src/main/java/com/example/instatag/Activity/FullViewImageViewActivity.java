/*
 * Shows a full-screen, swipeable pager over image paths passed in the launching intent, and shares
 * whichever image is currently on screen. The page-change listener keeps position in step with the
 * pager, so every share button acts on the visible image at the moment it is tapped. Three buttons
 * send to a fixed app package through shareImage, which checks the file and that package's install
 * first. The fourth button sends to any handler. A promo icon opens a link held in AdManager, and
 * a banner load is tried only when AppUtils reports a network.
 */
package com.example.instatag.Activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.adapter.ImagePagerAdapter;
import app.common.AppUtils;
import app.util.ViewEnableRunnable;
import app.util.AdManager;

import java.io.File;
import java.util.ArrayList;

public class FullViewImageViewActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public ImagePagerAdapter pagerAdapter;
    public ArrayList<String> imagePaths;
    /**
     * Index into imagePaths of the page on screen. It starts from the "position" extra and is
     * overwritten by onPageSelected.
     */
    public int position;

    public ImageView backButton;
    public LinearLayout whatsappLayout, facebookLayout, instagramLayout, shareLayout;
    /**
     * Each package name is used twice: to restrict the send intent, and, when that package is not
     * installed, to build the store link opened instead.
     */
    public String whatsappPackage = "com.whatsapp";
    public String facebookPackage = "com.facebook.katana";
    public String instagramPackage = "com.instagram.android";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_view_image_view);

        ImageView imageview2 = findViewById(R.id.ivGame);
        // The URL is read from AdManager's static field once, when onCreate runs. The placeholder
        // drawable shows while Glide's load is pending.
        Glide.with(this).load(AdManager.gameIconUrl).placeholder(R.drawable.qureka).into(imageview2);
        imageview2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // The intent first tries one browser package. If no activity matches, the
                    // ActivityNotFoundException branch sends the same VIEW intent unrestricted, so
                    // the system picks any handler.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdManager.adLinkUrl)).setPackage("com.android.chrome"));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdManager.adLinkUrl)));
                }
            }
        });

        viewPager = findViewById(R.id.vp_view);
        backButton = findViewById(R.id.iv_back);
        whatsappLayout = findViewById(R.id.whatsapp);
        facebookLayout = findViewById(R.id.facebook);
        instagramLayout = findViewById(R.id.instagram);
        shareLayout = findViewById(R.id.share);

        // This runs before the pager is set up. When the check fails, the Retry button calls this
        // method again, so each retry repeats the check and builds a new dialog if it still fails.
        checkInternetAndLoadAd();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The paths come from the "viewImgPath" string-list extra. The start index defaults to 0
        // when the "position" extra is absent.
        imagePaths = getIntent().getStringArrayListExtra("viewImgPath");
        position = getIntent().getIntExtra("position", 0);
        pagerAdapter = new ImagePagerAdapter(this, imagePaths);
        viewPager.setAdapter(pagerAdapter);
        // setCurrentItem must follow setAdapter, or the pager has no pages to jump to and opens on
        // page 0.
        viewPager.setCurrentItem(position);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                // For example, opening at 2 and swiping forward once sets position to 3, so the
                // next share reads imagePaths.get(3).
                position = i;
                System.out.println("Current position==" + position);

            }
        });


        whatsappLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view is disabled and ViewEnableRunnable is posted 500 ms later. A disabled
                // view delivers no clicks, so repeated taps in that window start no second share.
                view.setEnabled(false);
                view.postDelayed(new ViewEnableRunnable(view), 500L);
                shareImage(whatsappPackage, imagePaths.get(position));
            }
        });

        facebookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setEnabled(false);
                view.postDelayed(new ViewEnableRunnable(view), 500L);
                shareImage(facebookPackage, imagePaths.get(position));
            }
        });

        instagramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setEnabled(false);
                view.postDelayed(new ViewEnableRunnable(view), 500L);
                shareImage(instagramPackage, imagePaths.get(position));
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    v.setEnabled(false);
                    v.postDelayed(new ViewEnableRunnable(v), 500);
                    // The text is the share_msg string followed by a store URL built from this
                    // app's package id. The joined text is then passed through String.format with
                    // no arguments.
                    String shareMessage = (String.format((getString(R.string.share_msg) + "https://play.google.com/store/apps/details?id=" +
                            FullViewImageViewActivity.this.getPackageName())));

                    // As in shareImage, the file URI may leave the app only with the VM policy relaxed.
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                    Uri bitmapUri = Uri.fromFile(new File(imagePaths.get(position)));


                    // No setPackage is called here, so any activity that accepts ACTION_SEND for
                    // image/jpeg may receive the image.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(Intent.EXTRA_SUBJECT, FullViewImageViewActivity.this.getString(R.string.app_name));
                    share.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    share.putExtra(Intent.EXTRA_STREAM, bitmapUri);
                    startActivity(share);
                } catch (Exception e) {
                }
            }
        });

    }


    @SuppressLint("NewApi")
    public void checkInternetAndLoadAd() {
        if (AppUtils.isNetworkAvailable(this)) {
            AdManager.loadBannerByPriority(this, null, false);

        } else {

            AlertDialog.Builder showInternetNotAvailableBuilderDialog = new AlertDialog.Builder(this);
            showInternetNotAvailableBuilderDialog.setMessage("Please check your internet connection!");

            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    checkInternetAndLoadAd();

                }

            };

            // Set up the buttons.
            showInternetNotAvailableBuilderDialog.setPositiveButton("Retry", onClickListener);
            showInternetNotAvailableBuilderDialog.setCancelable(false);
            showInternetNotAvailableBuilderDialog.show();
        }
    }


    /**
     * There are three outcomes. A missing file gives a toast. A target package that is not
     * installed opens its store page. Otherwise a send intent limited to that package carries the
     * image, subject and text.
     */
    public void shareImage(String packageName, String imagepath) {

        File f = new File(imagepath);
        if (f.exists()) {
            if (PhotoShareActivity.isPackageInstalled(packageName, getPackageManager())) {
                try {
                    // A builder with nothing enabled yields a policy with no checks. setVmPolicy
                    // replaces the policy for the whole process, not just this call.
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    String shareMessage = (String.format((getString(R.string.share_msg) + "https://play.google.com/store/apps/details?id=" +
                            FullViewImageViewActivity.this.getPackageName())));

                    Uri bitmapUri = Uri.fromFile(new File(imagepath));


                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    // When a package is set, only that app can receive the intent. With null, the
                    // system may choose any matching handler.
                    if (packageName != null) {
                        share.setPackage(packageName);
                    }
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(Intent.EXTRA_STREAM, bitmapUri);
                    share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    share.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(share);
                } catch (Exception e) {
                }

            } else {
                // The store URL is built from the target package name, and the toast is shown on
                // top of the store page.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                Toast.makeText(this, "Please install app. ", Toast.LENGTH_LONG).show();
            }

        } else {
            // This branch is reached when the path no longer names an existing file. No intent is
            // sent.
            Toast.makeText(this, "Something went wrong...!!", Toast.LENGTH_SHORT).show();
        }
    }
}
