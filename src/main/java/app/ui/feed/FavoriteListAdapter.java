/*
 * Lists ReelUser entries with name, username, profile picture and a heart icon. The icon's
 * drawable depends on whether FavoritesDbHelper reports the user's pk as a favorite. Row taps go
 * through SelectItemClickListener to the UserClickListener, and icon taps go through
 * FavoriteToggleClickListener to the UserSelectListener; both listeners read items and the
 * listener fields from this adapter by position. The favorite state is looked up on each bind, so
 * the icon changes only when the row is bound again.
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
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.databinding2.FollowingUserBinding;
import app.db.favorites.FavoritesDbHelper;
import app.model.story2.ReelUser;
import app.ui.callback.UserClickListener;
import app.ui.callback.UserSelectListener;

import java.util.ArrayList;

public class FavoriteListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<ReelUser> items;
    /**
     * This field is not set in the constructor; onBindViewHolder replaces it with a new helper on
     * every bind.
     */
    public FavoritesDbHelper favoritesStore;
    public UserClickListener listener;
    public UserSelectListener favoriteListener;


    public FavoriteListAdapter(Context context, ArrayList<ReelUser> items, UserClickListener listener, UserSelectListener favoriteListener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.favoriteListener = favoriteListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        FollowingUserBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_following_user_list, parent, false);
        return new FavoriteListHolder(binding);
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
        FavoriteListHolder boundHolder = (FavoriteListHolder) holder;
        try {

            // A fresh helper is made for each bind, so the icon reflects the store as it is at
            // bind time.
            favoritesStore = new FavoritesDbHelper(context);
            boundHolder.binding.fullNameText.setText(items.get(position).full_name);
            boundHolder.binding.usernameText.setText(items.get(position).username);
            Glide.with(context).load(items.get(position).profile_pic_url).thumbnail(.2f).into(boundHolder.binding.profileImage);
            // FollowingUserAdapter also uses this item_following_user_list layout and never
            // touches the icon, so this adapter makes it visible explicitly.
            boundHolder.binding.favoriteIcon.setVisibility(View.VISIBLE);
            // The pk is passed as a String key. A favorite gets ic_favorite_2 and any other user
            // gets ic_favorite_1.
            if (favoritesStore.isFavorite(String.valueOf(items.get(position).pk)))
                boundHolder.binding.favoriteIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_2));
            else
                boundHolder.binding.favoriteIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite_1));

            // Both listeners keep the bind-time position and call items.get(position) when tapped,
            // so the list and this position must stay in step until the row is bound again.
            boundHolder.binding.rootLayout.setOnClickListener(new SelectItemClickListener(this, position));
            boundHolder.binding.favoriteIcon.setOnClickListener(new FavoriteToggleClickListener(this, position));

        } catch (Exception e) {
            // On failure the error is only logged and the remaining steps are skipped, so the row
            // may keep values from its previous use.
            e.printStackTrace();
        }
    }

    public class FavoriteListHolder extends RecyclerView.ViewHolder {
        public FollowingUserBinding binding;

        public FavoriteListHolder(@NonNull FollowingUserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
