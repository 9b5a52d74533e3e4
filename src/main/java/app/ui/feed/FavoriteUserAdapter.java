/*
 * Lists UserInfo entries that are already favorites, reusing the following-user row layout. The
 * heart icon is always shown as ic_favorite_2 and no store is queried. Every action goes to the
 * FavoriteActvity passed in: a row tap opens story detail through FavoriteProfileClickListener,
 * and an icon tap calls toggleFavorite through FavoriteRemoveClickListener. Both listeners read
 * items from this adapter by position. This adapter never edits items itself.
 */
package app.ui.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.instatag.InstaSaver.activity.FavoriteActvity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.databinding2.FollowingUserBinding;
import app.model.UserInfo;

import java.util.ArrayList;

public class FavoriteUserAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<UserInfo> items;
    public FavoriteActvity activity;


    public FavoriteUserAdapter(Context context, ArrayList<UserInfo> items, FavoriteActvity activity) {
        this.context = context;
        this.items = items;
        this.activity=activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        FollowingUserBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_following_user_list, parent, false);
        return new FavoriteUserHolder(binding);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (items == null)
            return 0;
        else
            return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FavoriteUserHolder boundHolder = (FavoriteUserHolder) holder;
        try {
            boundHolder.binding.fullNameText.setText(items.get(position).full_name);
            boundHolder.binding.usernameText.setText(items.get(position).username);
            Glide.with(context).load(items.get(position).profile_pic_url).thumbnail(.2f).into(boundHolder.binding.profileImage);
            // The icon is made visible and filled on each bind; every row here is a favorite, so
            // no lookup is needed.
            boundHolder.binding.favoriteIcon.setVisibility(View.VISIBLE);
            boundHolder.binding.favoriteIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_2));
            // Each listener keeps only the bind-time position and reads items when tapped.
            boundHolder.binding.rootLayout.setOnClickListener(new FavoriteProfileClickListener(this, position));
            boundHolder.binding.favoriteIcon.setOnClickListener(new FavoriteRemoveClickListener(this, position));
        } catch (Exception e) {
            // On failure the error is logged and the rest of the row setup is skipped, leaving the
            // holder's earlier contents in place.
            e.printStackTrace();
        }
    }

    public class FavoriteUserHolder extends RecyclerView.ViewHolder {
        public FollowingUserBinding binding;

        public FavoriteUserHolder(@NonNull FollowingUserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
