/*
 * Shows the accounts saved on the device and lets the user add another. The header shows the
 * current profile from preferences. The stored "MultiUserList" JSON is parsed with Gson, using the
 * type from AccountListTypeToken, into a list of SessionData, which AccountListAdapter displays.
 * The add button opens LoginWebviewActivity, and a banner ad is loaded last.
 */
package com.example.instatag.InstaSaver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.databinding2.AccountListBaseBinding;
import app.common.DownloaderPrefs;
import app.ui.feed.AccountListAdapter;
import app.ui.listener.AccountListTypeToken;
import app.model.SessionData;
import app.util.AdManager;

import java.util.ArrayList;

public class MultiAccountActivity extends AppCompatActivity {

    public MultiAccountActivity activity;
    public DownloaderPrefs session;
    public AccountListBaseBinding binding;
    public ArrayList<SessionData> accounts;
    public AccountListAdapter accountAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_multi_account);
        activity = this;
        session = DownloaderPrefs.getInstance(this);

        accounts = new ArrayList<>();

        // The header's back button behaves like the system back key.
        binding.header.backButton.setOnClickListener(view -> onBackPressed());

        try {
            // Fetch session data
            binding.header.nameText.setText(session.prefs.getString("Fullname", ""));
            binding.header.userNameText.setText(session.prefs.getString("Username", ""));
            Glide.with(activity).load(session.prefs.getString("ProfileImageUrl", "")).into(binding.header.avatarImage);

        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        Gson gson = new Gson();
        // The adapter is set only when a non-empty list string is stored. With none, accounts
        // stays an empty list, and the recycler view has no adapter.
        if (DownloaderPrefs.getInstance(activity).prefs.getString("MultiUserList", "") != null && !DownloaderPrefs.getInstance(activity).prefs.getString("MultiUserList", "").equals("")) {
            ArrayList<SessionData> storedAccounts = gson.fromJson(session.prefs.getString("MultiUserList", ""), new AccountListTypeToken(this).getType());
            // The parsed list replaces the empty one created above. The adapter is then built on
            // this parsed list.
            accounts = storedAccounts;
            accountAdapter = new AccountListAdapter(activity, accounts);
            binding.recyclerView.setAdapter(accountAdapter);

            accountAdapter.notifyDataSetChanged();
        }
        // Each tap starts a new LoginWebviewActivity on top of this screen, and this screen is not
        // finished.
        binding.addAccountButton.setOnClickListener(view -> {
            Intent i = new Intent(activity, LoginWebviewActivity.class);
            startActivity(i);
        });

        AdManager.loadBannerByPriority(this, null, false);

    }

}
