/*
 * Lists StoryReel entries by their user, showing full name, username and a Glide-loaded profile
 * picture in the shared following-user row layout. Each bind attaches a
 * FollowingSelectClickListener, which forwards the position and the reel's user to the
 * UserClickListener given to the constructor. Unlike the two favorites adapters, this one leaves
 * the heart icon untouched.
 */
package app.ui.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.databinding2.FollowingUserBinding;
import app.model.story2.StoryReel;
import app.ui.callback.UserClickListener;

import java.util.ArrayList;

public class FollowingUserAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<StoryReel> items;
    public UserClickListener listener;

    public FollowingUserAdapter(Context context, ArrayList<StoryReel> items, UserClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener=listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        FollowingUserBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_following_user_list, parent, false);
        return new FollowingUserHolder(binding);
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
        FollowingUserHolder boundHolder = (FollowingUserHolder) holder;
        try {
            // Every field is read through the reel's user. A reel with no user throws here, and
            // the catch leaves the row unfilled.
            boundHolder.binding.fullNameText.setText(items.get(position).user.full_name);
            boundHolder.binding.usernameText.setText(items.get(position).user.username);
            // thumbnail(.2f) shows a copy at 20% resolution first.
            Glide.with(context).load(items.get(position).user.profile_pic_url).thumbnail(.2f).into(boundHolder.binding.profileImage);
            // The listener is set inside the try, so a row that failed above gets no new listener
            // and keeps any listener from its previous binding.
            boundHolder.binding.rootLayout.setOnClickListener(new FollowingSelectClickListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class FollowingUserHolder extends RecyclerView.ViewHolder {
        public FollowingUserBinding binding;

        public FollowingUserHolder(@NonNull FollowingUserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
