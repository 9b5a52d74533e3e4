/*
 * Shows the saved favorite accounts in a vertical list backed by the local instaFav SQLite table,
 * and lets each entry be toggled or opened. onCreate fills the header from stored preferences,
 * wires pull-to-refresh and the adapter to the shared favorites list, then calls loadFavorites.
 * loadFavorites rereads every row, replaces the list contents in place and notifies the adapter.
 * The adapter keeps the same ArrayList instance, so that list must be changed in place and never
 * reassigned. toggleFavorite and openStoryDetail are the actions the list items trigger through
 * the activity reference.
 */
package com.example.instatag.InstaSaver.activity;

import com.bumptech.glide.Glide;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sixsonic.instaplus.tag.bio.caption.R;

import app.client.main.databinding.FavoriteActvityBinding;
import app.ui.feed.FavoriteUserAdapter;
import app.common.DownloaderPrefs;
import app.db.favorites.FavoritesDbHelper;
import app.ui.listener.FavoriteBackClickListener;
import app.model.UserInfo;
import app.util.AdManager;

import java.util.ArrayList;

public class FavoriteActvity extends AppCompatActivity {
    /**
     * Self reference set in onCreate; used as the context for the helper, preferences, Glide and
     * the adapter.
     */
    public FavoriteActvity activity;
    public FavoriteActvityBinding binding;
    public FavoritesDbHelper dbHelper;
    public FavoriteUserAdapter adapter;
    /**
     * The same instance the adapter was built with; it is only cleared and refilled, never
     * replaced.
     */
    public ArrayList<UserInfo> favorites;
    public DownloaderPrefs prefs;

    /**
     * Runs on the calling thread and is called from onCreate, from pull-to-refresh and after every
     * toggle, so the screen always mirrors the table after a change.
     */
    public final void loadFavorites() {

        ArrayList<UserInfo> favoritesFromDb;

        String username;
        String full_name;
        String profile_pic_id;
        String profile_pic_url;
        String pk;

        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();

        // Columns are looked up by name on each row, so the column order of the table does not
        // matter.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from instaFav", null);
        favoritesFromDb = new ArrayList<UserInfo>();

        // moveToFirst returns false on an empty table, so the loop is skipped and the list ends up
        // empty.
        if (cursor != null && cursor.moveToFirst()) {
            do {

                pk = cursor.getString(cursor.getColumnIndex("pk"));
                username=cursor.getString(cursor.getColumnIndex("username"));
                full_name=cursor.getString(cursor.getColumnIndex("full_name"));
                profile_pic_id=cursor.getString(cursor.getColumnIndex("profile_pic_id"));
                profile_pic_url=cursor.getString(cursor.getColumnIndex("profile_pic_url"));

                // pk is stored as text and parsed back to a long; a row whose pk is not numeric
                // throws NumberFormatException out of this method.
                UserInfo favoriteUser = new UserInfo(Long.parseLong(pk),username,full_name,profile_pic_url,profile_pic_id);


                favoritesFromDb.add(favoriteUser);
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        // Clearing and refilling keeps the list instance the adapter holds; assigning a new list
        // would leave the adapter showing stale data.
        favorites.clear();
        favorites.addAll(favoritesFromDb);
        // For example, zero rows shows the empty view and any number above zero hides it.
        if (favorites.size() == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        // Stops the refresh spinner whether or not the load came from a swipe.
        binding.swipeRefresh.setRefreshing(false);
    }

    /**
     * Keys everything on the pk turned into a string: an existing row is deleted, otherwise all
     * five fields are saved. Both branches reload from the database so the list matches storage.
     */
    public void toggleFavorite(UserInfo userInfo) {
        if (dbHelper.isFavorite(String.valueOf(userInfo.pk))) {
            dbHelper.removeFavorite(String.valueOf(userInfo.pk));
            loadFavorites();

        }


        else{ dbHelper.saveFavorite(String.valueOf(userInfo.pk),userInfo.username,userInfo.full_name,userInfo.profile_pic_id,userInfo.profile_pic_url);
        loadFavorites();}
    }

    /**
     * The "" + prefix turns the long pk into text, and turns a null field into the text "null".
     */
    public void openStoryDetail(UserInfo userInfo) {
        Intent intent = new Intent(activity, StoryFeedDetailActivity.class);
        intent.putExtra("UserId", "" + userInfo.pk);
        intent.putExtra("Name", "" + userInfo.full_name);
        intent.putExtra("UserName", "" + userInfo.username);
        intent.putExtra("ProfileImage", "" + userInfo.profile_pic_url);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and fullscreen flags are set before setContentView because
        // requestWindowFeature has to be called before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        binding = DataBindingUtil.setContentView(this, R.layout.activity_favorite_actvity);

        activity = this;
        this.dbHelper = new FavoritesDbHelper(activity);
        prefs = DownloaderPrefs.getInstance(activity);
        AdManager.loadBannerByPriority(this, null, false);
        favorites = new ArrayList<UserInfo>();

        binding.header.backButton.setOnClickListener(new FavoriteBackClickListener(this));


        // Header values default to empty text when absent; any failure here is printed and ignored
        // so the list still gets set up.
        try {
            binding.header.nameText.setText(prefs.prefs.getString("Fullname", ""));
            binding.header.userNameText.setText(prefs.prefs.getString("Username", ""));
            Glide.with(activity)
                    .load(prefs.prefs.getString("ProfileImageUrl", ""))
                    .into(binding.header.avatarImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.swipeRefresh.setOnRefreshListener(this::loadFavorites);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        // The adapter is created over the still-empty list before the first load, so loadFavorites
        // only has to notify it.
        adapter = new FavoriteUserAdapter(activity, favorites, activity);
        binding.recyclerView.setAdapter(adapter);
        loadFavorites();

    }

}
