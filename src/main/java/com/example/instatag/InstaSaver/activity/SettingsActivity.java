/*
 * Shows the settings screen: a header titled with the settings string, the current download
 * folder, a night-mode switch and rows for language, privacy policy, logout, rating, more apps and
 * sharing. Each row and the switch get their own listener object built with this activity, so the
 * actions themselves live in those listener classes. The switch starts from the night-mode flag in
 * LanguagePrefs, and setLanguage applies a chosen language for its callers.
 */
package com.example.instatag.InstaSaver.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sixsonic.instaplus.tag.bio.caption.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.common.AppUtils;
import app.common.LanguagePrefs;
import app.databinding2.SettingsBaseBinding;
import app.ui.listener.LanguageDialogClickListener;
import app.ui.listener.SettingsNightModeListener;
import app.ui.listener.MoreAppsClickListener;
import app.ui.listener.PrivacyPolicyClickListener;
import app.ui.listener.SettingsLogoutClickListener;
import app.ui.listener.SettingsRateClickListener;
import app.ui.listener.SettingsBackClickListener;
import app.ui.listener.SettingsShareClickListener;
import app.util.AdManager;

import java.util.Locale;

public class SettingsActivity extends AppCompatActivity {

    public SettingsActivity context;
    public SettingsBaseBinding binding;
    public LanguagePrefs preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        context = this;
        preferences = new LanguagePrefs(SettingsActivity.this);
        AdManager.loadBannerByPriority(this, null, false);

        // Hides the profile row and shows a plain title instead, using the same header layout as
        // the profile screens.
        binding.header.profileHeadRow.setVisibility(View.GONE);
        binding.header.headerTitleText.setVisibility(View.VISIBLE);
        binding.header.headerTitleText.setText(context.getResources().getString(R.string.setings_title));

        binding.header.backButton.setOnClickListener(new SettingsBackClickListener(SettingsActivity.this));

        // The flag is stored as the text yes or no; null counts as off, and any other value leaves
        // the switch at its layout default. The checked state is set before the listener is
        // attached further down, so this initial setup does not fire the night-mode listener.
        if (preferences.getNightModeFlag() == null || preferences.getNightModeFlag().equals("no")) {
            binding.modeSwitch.setChecked(false);
        } else if (preferences.getNightModeFlag().equals("yes")) {
            binding.modeSwitch.setChecked(true);
        }
        binding.downloadLocationText.setText("" + AppUtils.downloadDir);
        binding.languageRow.setOnClickListener(new LanguageDialogClickListener(SettingsActivity.this));
        binding.privacyRow.setOnClickListener(new PrivacyPolicyClickListener(SettingsActivity.this));
        binding.logoutRow.setOnClickListener(new SettingsLogoutClickListener(SettingsActivity.this));
        binding.modeSwitch.setOnCheckedChangeListener(new SettingsNightModeListener(SettingsActivity.this));
        binding.rateAppRow.setOnClickListener(new SettingsRateClickListener(SettingsActivity.this));
        binding.moreAppsRow.setOnClickListener(new MoreAppsClickListener(SettingsActivity.this));
        binding.shareRow.setOnClickListener(new SettingsShareClickListener(SettingsActivity.this));

    }


    /**
     * Replaces the locale in the app's resource configuration with the given language code, then
     * starts MainActivity so the new screen loads its strings under that locale.
     */
    public void setLanguage(String language) {
        Locale myLocale = new Locale(language);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        startActivity(new Intent(context, MainActivity.class));
    }

}
