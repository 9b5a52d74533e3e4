/*
 * Hosts a launcher screen with four buttons: one opens the web login screen, and the other three
 * open the Instagram, public user search and gallery screens once both storage permissions are
 * granted. The login, Instagram and public buttons first go through
 * AdManager.showInterstitialByPriority and act only inside its onAdFinished callback, while the
 * gallery button acts at once. On API 23 and later the three permission-gated buttons call
 * checkPermissionsAndStart with request code 101, 102 or 103. When the system dialog returns,
 * onRequestPermissionsResult uses the same code to pick the target screen. On older releases the
 * screen is started directly. Back always leads to StartActivity and closes this task's
 * activities.
 */
package com.example.instatag.InstaSaver.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.instatag.Activity.StartActivity;
import com.example.instatag.InstaSaver.publicPkg.PublicSearchUserActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.util.AdManager;
import app.databinding2.LoginBinding;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends AppCompatActivity
{
    /**
     * Both storage permissions are checked together, and any that are not yet granted are
     * requested in one dialog.
     */
    public String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public LoginBinding binding;
    /**
     * Set to this in onCreate; checkPermissionsAndStart and the click callbacks use it as the
     * Context, so it must be assigned before any button can be tapped.
     */
    public LoginActivity activity;

    // Requests the missing storage permissions, otherwise opens the screen that belongs to the request code.
    public static boolean checkPermissionsAndStart(LoginActivity loginActivity, int requestCode)
    {
        // Collects only the permissions still missing, so the dialog never asks for one already
        // granted.
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String permission : loginActivity.permissions)
        {
            int status = ContextCompat.checkSelfPermission(loginActivity.activity, permission);
            if (status != PackageManager.PERMISSION_GRANTED)
            {
                listPermissionsNeeded.add(permission);
            }
        }
        if (!listPermissionsNeeded.isEmpty())
        {
            // The request is asynchronous: the method returns false at once, and the target screen
            // is opened later by onRequestPermissionsResult with the same requestCode.
            ActivityCompat.requestPermissions(loginActivity.activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), requestCode);
        }
        else
        {

            // With everything granted, the code maps straight to a screen: 101 opens Instagram,
            // 102 opens public search and 103 opens the gallery; any other code starts nothing but
            // still returns true.
            if(requestCode == 101)
                loginActivity.startActivity(new Intent(loginActivity.activity, InstagramActivity.class));

            if(requestCode == 102)
                loginActivity.startActivity(new Intent(loginActivity.activity, PublicSearchUserActivity.class));

            if(requestCode == 103)
                loginActivity.startActivity(new Intent(loginActivity.activity, GalleryActivity.class));

            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Window features are requested before the layout is set, as the platform requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // The listeners below run only after a tap, by which time this field is non-null.
        activity=this;

        AdManager.loadBannerByPriority(this, null, false);

        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The login page opens only from onAdFinished, so this tap does nothing visible
                // until the ad manager invokes the callback.
                AdManager.showInterstitialByPriority(LoginActivity.this, new AdManager.AdCallback() {

                    @Override
                    public void onAdFinished() {

                        Intent intent = new Intent(activity, LoginWebviewActivity.class);
                        startActivity(intent);
                    }
                });

            }
        });

        binding.instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdManager.showInterstitialByPriority(LoginActivity.this, new AdManager.AdCallback() {

                    @Override
                    public void onAdFinished() {


                        // Runtime permissions exist from API 23 (M); below that, storage access is
                        // granted at install, so the screen opens directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        {
                            checkPermissionsAndStart(LoginActivity.this, 101);
                        }
                        else
                        {
                            Intent intent = new Intent(activity, InstagramActivity.class);
                            startActivity(intent);
                        }


                    }
                });


            }
        });


        binding.publicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdManager.showInterstitialByPriority(LoginActivity.this, new AdManager.AdCallback() {

                    @Override
                    public void onAdFinished() {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        {
                            checkPermissionsAndStart(LoginActivity.this, 102);
                        }
                        else
                        {
                            Intent intent = new Intent(activity, PublicSearchUserActivity.class);
                            startActivity(intent);
                        }

                    }
                });

            }
        });


        // Unlike the other buttons, the gallery opens without an interstitial.
        binding.galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    checkPermissionsAndStart(LoginActivity.this, 103);
                }
                else
                {
                    Intent intent = new Intent(activity, GalleryActivity.class);
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen: it opens StartActivity and then finishes
        // this activity together with those below it in the task that share its affinity.
        startActivity(new Intent(this, StartActivity.class));
        finish();
        finishAffinity();

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only grantResults[0] is read, which is the first permission in the requested array; with
        // both missing, that is WRITE_EXTERNAL_STORAGE. An empty result array or a denial opens
        // nothing and shows no message.
        if (requestCode == 102)
        {
            if (grantResults.length > 0)
            {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    startActivity(new Intent(activity, PublicSearchUserActivity.class));
                }
            }
        }
        else if (requestCode == 101)
        {
            if (grantResults.length > 0)
            {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    startActivity(new Intent(activity, InstagramActivity.class));
                }
            }
        }
        else if (requestCode == 103)
        {
            if (grantResults.length > 0)
            {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    startActivity(new Intent(activity, GalleryActivity.class));
                }
            }
        }
    }

}
