/*
 * Lets the user search accounts by username and shows the matches in a list where each row can be
 * marked as a favorite or opened. A search starts in searchUsers, which clears the current list,
 * shows a loading dialog and sends the request through RetrofitClient on an IO thread. The reply
 * passes through UserListSubscriber into resultCallback on the main thread, which swaps in a new
 * FavoriteListAdapter. The activity is the adapter's callback, so row taps come back to
 * onUserSelected, which toggles the favorite in FavoritesDbHelper, or to onUserClicked, which
 * opens PublicStoryFeedDetailActivity. All of these share userList and adapter, and they rely on
 * fields that onCreate sets first.
 */
package com.example.instatag.InstaSaver.publicPkg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sixsonic.instaplus.tag.bio.caption.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.util.AdManager;
import app.databinding2.SearchBaseBinding;
import app.ui.feed.FavoriteListAdapter;
import app.ui.callback.UserClickListener;
import app.ui.callback.UserSelectListener;
import app.db.favorites.FavoritesDbHelper;
import app.model.UserListResponse;
import app.model.story2.ReelUser;
import app.instagram.network.ApiRepository;
import app.instagram.network.AppConstants;
import app.instagram.network.UserListSubscriber;
import app.instagram.network.RetrofitClient;
import app.common.AppUtils;
import app.common.DownloaderPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class PublicSearchUserActivity extends AppCompatActivity implements UserClickListener, UserSelectListener
{
    /**
     * Set to this activity in onCreate and handed to the adapter, the toasts and the loading
     * dialog.
     */
    public PublicSearchUserActivity context;
    public SearchBaseBinding binding;
    /**
     * After a non-empty result this is the same list object the adapter shows, so a row position
     * from the adapter indexes it directly in onUserSelected.
     */
    public ArrayList<ReelUser> userList;
    public ApiRepository presenter;
    public FavoritesDbHelper favoriteStore;
    public FavoriteListAdapter adapter;
    /**
     * One observer serves every search, and each of its three paths dismisses the loading dialog
     * that searchUsers showed.
     */
    public DisposableObserver<UserListResponse> resultCallback =new DisposableObserver<UserListResponse>() {
        @Override
        public void onNext(UserListResponse response) {
            AppUtils.dismissLoading();
            try {
                // A null or empty response keeps the existing adapter and shows noResultText.
                binding.noResultText.setVisibility(View.VISIBLE);
                // The no-result text stays visible unless the response has at least one user.
                if(response!=null && response.userList.size()>0){
                userList=response.userList;
                binding.noResultText.setVisibility(View.GONE);

                 // The activity implements both callback interfaces, so it is passed for them
                 // along with the context, and row taps return to this class.
                 adapter =new FavoriteListAdapter(context, response.userList, context,context);
                binding.resultsList.setAdapter(adapter);

                }
                // After an empty reply this refreshes the previous adapter, whose list searchUsers
                // has already cleared, so the screen shows no rows.
                adapter.notifyDataSetChanged();

            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable t) {
            AppUtils.dismissLoading();
            t.printStackTrace();
        }

        @Override
        public void onComplete() {
            AppUtils.dismissLoading();
        }
    };



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The binding must exist before any of the view setup below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_user);
        context = this;
        DownloaderPrefs.getInstance(this);
        presenter = ApiRepository.getInstance(context);
        favoriteStore = new FavoritesDbHelper(this);
        AdManager.loadBannerByPriority(this,null,false);
        userList = new ArrayList<>();

        binding.header.backButton.setOnClickListener(v -> onBackPressed());
        binding.header.infoButton.setVisibility(View.GONE);
        binding.header.profileHeadRow.setVisibility(View.GONE);
        binding.header.headerTitleText.setVisibility(View.VISIBLE);
        binding.header.headerTitleText.setText(context.getResources().getString(R.string.public_title));
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        binding.resultsList.setLayoutManager(layoutManager);
        binding.resultsList.setNestedScrollingEnabled(false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.searchIcon.setOnClickListener(v -> {
            String key=binding.searchText.getText().toString();
            // Only a fully empty field is rejected; a field of spaces is sent as the key.
            if(key.equals("")){
                AppUtils.showToast(context,context.getResources().getString(R.string.please_enter_user_name));
            } else{
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                searchUsers(key);
            }
        });

        // search when the keyboard's search action is pressed
        binding.searchText.setOnEditorActionListener((v, actionId, event) -> {
            boolean flag=false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                String key=binding.searchText.getText().toString();
                if(key.equals("")){
                    AppUtils.showToast(context,context.getResources().getString(R.string.please_enter_user_name));
                } else{
                    searchUsers(key);

                }
                // True tells the keyboard the search action was handled, even when the field was
                // empty; other actions return false.
                flag=true;
            }
            return flag;
        });
    }

    public final void searchUsers(String key) {
        // Once a result has been shown, userList and the adapter's list are one object, so
        // clearing it here also empties the visible list before the new reply arrives.
        userList.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        try {
            if(AppUtils.isNetworkAvailable(context)) {

                if(presenter!=null){
                    AppUtils.showLoading(context);
                    // The static activity is copied into RetrofitClient before createService
                    // builds the service.
                    RetrofitClient.activity = ApiRepository.activity;
                    // Work runs on an IO thread and results come back on the main thread, so
                    // resultCallback can touch views directly.
                    RetrofitClient.instance.createService().getUserByUsername(AppConstants.searchUrl, key)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UserListSubscriber(presenter, resultCallback));
                }
            } else {
                AppUtils.showToast(context, context.getResources().getString(R.string.no_internet_connection));
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onUserSelected(int position, ReelUser reelUser) {
        // The numeric pk is stored as text, so pk 12345 becomes the key "12345", and each call
        // flips that row between favorite and not. This needs an adapter, so it only works once a
        // result has been shown.
        if (favoriteStore.isFavorite(String.valueOf(reelUser.pk))) {
            favoriteStore.removeFavorite(String.valueOf(reelUser.pk));
            userList.get(position).isFav = 0;
        } else {
            favoriteStore.saveFavorite(String.valueOf(reelUser.pk), reelUser.username, reelUser.full_name, reelUser.profile_pic_id, reelUser.profile_pic_url);
            userList.get(position).isFav = 1;

        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUserClicked(int position, ReelUser reelUser) {
        final Intent intent = new Intent(context, PublicStoryFeedDetailActivity.class);
        // String concatenation turns the numeric pk into text and any null field into "null". The
        // keys here must match the ones PublicStoryFeedDetailActivity reads.
        intent.putExtra("UserId", ""+reelUser.pk);
        intent.putExtra("Name", ""+reelUser.full_name);
        intent.putExtra("UserName", ""+reelUser.username);
        intent.putExtra("ProfileImage", ""+reelUser.profile_pic_url);



        startActivity(intent);

    }
}
