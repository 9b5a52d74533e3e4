/*
 * Lets the user search accounts by name, show the matches in a list, toggle each match as a
 * favorite and open a detail screen for one. A query from the search icon or the keyboard's search
 * key goes to searchUsers, which clears the shown list and asks ApiRepository for results.
 * searchCallback receives them, swaps in the returned list and builds a new FavoriteListAdapter.
 * The users field and the adapter share that one list, so positions the adapter reports to
 * onUserSelected index users directly. The header shows the signed-in profile saved in
 * DownloaderPrefs under Fullname, Username and ProfileImageUrl.
 */
package com.example.instatag.InstaSaver.activity;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sixsonic.instaplus.tag.bio.caption.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.common.AppUtils;
import app.common.DownloaderPrefs;
import app.databinding2.SearchBaseBinding;
import app.db.favorites.FavoritesDbHelper;
import app.instagram.network.ApiRepository;
import app.model.UserListResponse;
import app.model.story2.ReelUser;
import app.ui.callback.UserClickListener;
import app.ui.callback.UserSelectListener;
import app.ui.feed.FavoriteListAdapter;
import app.util.AdManager;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

public class SearchUserActivity extends AppCompatActivity implements UserClickListener, UserSelectListener {

    public SearchUserActivity context;
    /**
     * Holds the rows on screen; after a successful search it is the very list given to the
     * adapter, so a position from the adapter indexes it.
     */
    public ArrayList<ReelUser> users;
    public SearchBaseBinding binding;
    public DownloaderPrefs sessionManager;
    public ApiRepository userSearcher;
    public FavoritesDbHelper favoriteDb;

    /**
     * Null until the first non-empty search result; each later non-empty result replaces it with a
     * new adapter.
     */
    public FavoriteListAdapter searchUserAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_user);

        // Instance creation
        context = this;
        sessionManager = DownloaderPrefs.getInstance(this);
        userSearcher = ApiRepository.getInstance(context);
        favoriteDb = new FavoritesDbHelper(context);

        AdManager.loadBannerByPriority(this, null, false);

        users = new ArrayList<>();


        binding.header.backButton.setOnClickListener((View v) -> {
            onBackPressed();
        });

        try {
            // Missing keys fall back to an empty string, so a profile that was never saved leaves
            // the header text blank and Glide gets an empty address.
            binding.header.nameText.setText(sessionManager.prefs.getString("Fullname", ""));
            binding.header.userNameText.setText(sessionManager.prefs.getString("Username", ""));
            Glide.with(context).load(sessionManager.prefs.getString("ProfileImageUrl", "")).into(binding.header.avatarImage);
        } catch (Exception e) {
            e.printStackTrace();
        }


        LinearLayoutManager l = new LinearLayoutManager(context);
        binding.resultsList.setLayoutManager(l);
        binding.resultsList.setNestedScrollingEnabled(false);
        l.setOrientation(RecyclerView.VERTICAL);

        binding.searchIcon.setOnClickListener((View t) -> {
            String query = binding.searchText.getText().toString();
            // Only an exactly empty string is rejected; a query made of spaces is sent as is.
            if(query.equals("")) {
                AppUtils.showToast(context, getResources().getString(R.string.please_enter_user_name));
            } else {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                searchUsers(query);
            }
        });

        // Handles the keyboard's search key; returning true marks the action consumed, while other
        // actions return false so their default handling runs.
        binding.searchText.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                String query = binding.searchText.getText().toString();
                if(query.equals("")) {
                    AppUtils.showToast(context, getResources().getString(R.string.please_enter_user_name));
                } else {
                    searchUsers(query);
                }
                return true;
            }
            return false;
        });

    }

    /**
     * Clears the visible results first so old rows do not stay on screen while a new request runs;
     * the loading indicator shown here is dismissed by whichever of onNext, onComplete or onError
     * arrives.
     */
    public final void searchUsers(String query) {
        users.clear();
        if (searchUserAdapter != null) searchUserAdapter.notifyDataSetChanged();
        try {
            if(AppUtils.isNetworkAvailable(context)) {
                if (userSearcher != null) {
                    AppUtils.showLoading(context);
                    // The response arrives asynchronously in searchCallback, which fills the list.
                    userSearcher.loadUserSearch(searchCallback, query);
                }

            } else {
                AppUtils.showToast(context, context.getResources().getString(R.string.no_internet_connection));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public DisposableObserver<UserListResponse> searchCallback = new DisposableObserver<UserListResponse>() {
        @Override
        public void onNext(UserListResponse itemsResponse) {
            AppUtils.dismissLoading();
            try {
                // The list and adapter are replaced only for a non-empty result. A null or empty
                // response keeps the cleared list and shows noResultText.
                binding.noResultText.setVisibility(View.VISIBLE);
                // For example, a response with three users sets users to those three, hides the
                // empty-result text and attaches a fresh adapter over that same list.
                if (null != itemsResponse && itemsResponse.userList.size() > 0) {
                    users = itemsResponse.userList;
                    binding.noResultText.setVisibility(View.GONE);
                    searchUserAdapter = new FavoriteListAdapter(context, itemsResponse.userList, context, context);
                    binding.resultsList.setAdapter(searchUserAdapter);
                }

                searchUserAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onComplete() {
            AppUtils.dismissLoading();
        }

        @Override
        public void onError(Throwable throwable) {
            AppUtils.dismissLoading();
            throwable.printStackTrace();
        }
    };

    /**
     * Toggles the favorite state of the tapped user, keyed by the pk as a string: a user not yet
     * stored is saved with name and picture fields and marked isFav 1, a stored one is removed and
     * marked 0, then the list is redrawn to show the new state.
     */
    @Override
    public void onUserSelected(int pos, ReelUser entry) {
        if(!favoriteDb.isFavorite(String.valueOf(entry.pk))) {
            favoriteDb.saveFavorite(String.valueOf(entry.pk), entry.username, entry.full_name, entry.profile_pic_id, entry.profile_pic_url);
            users.get(pos).isFav = 1;
        } else {
            favoriteDb.removeFavorite(String.valueOf(entry.pk));
            users.get(pos).isFav = 0;
        }
        searchUserAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUserClicked(int pos, ReelUser entry) {
        // Passes the user as string extras that StoryFeedDetailActivity reads back under the same
        // keys; concatenating with an empty string turns a null field into the text null instead
        // of a null extra.
        Intent i = new Intent(context, StoryFeedDetailActivity.class);
        i.putExtra("UserId", ""+entry.pk);
        i.putExtra("Name", ""+entry.full_name);
        i.putExtra("UserName", ""+entry.username);
        i.putExtra("ProfileImage", ""+entry.profile_pic_url);
        startActivity(i);
    }
}
