/*
 * Lists story reels as rows showing their user's name and profile picture. Rows are inflated from
 * the user list layout through data binding and bound to the StoryReel at their index. Each row is
 * then given a UserStoryClickListener holding this adapter and the index, which reads users and
 * host back from here.
 */
package app.ui.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.databinding2.StoryItemBaseBinding;
import app.model.story2.StoryReel;
import app.ui.callback.Refreshable;

import java.util.ArrayList;

public class UserListAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<StoryReel> users;
    /**
     * The click listener casts this to MainActivity, so the Refreshable passed in must be that
     * activity.
     */
    public Refreshable host;

    public UserListAdapter(Context context, ArrayList<StoryReel> users, Refreshable host) {
        this.context = context;
        this.users = users;
        this.host = host;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        StoryItemBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_user_list, parent, false);
        return new UserListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        UserListViewHolder holder = (UserListViewHolder) viewHolder;
        holder.binding.nameText.setText(users.get(i).user.full_name);
        // thumbnail(0.2f) makes Glide show a preview at a fifth of the size while the full picture
        // loads.
        Glide.with(context)
                .load(users.get(i).user.profile_pic_url)
                .thumbnail(0.2f)
                .into(holder.binding.profileImage);

        holder.binding.rootLayout.setOnClickListener(new UserStoryClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        // A null users list shows no rows instead of throwing.
        return users == null ? 0 : users.size();
    }

    public class UserListViewHolder extends RecyclerView.ViewHolder {
        public StoryItemBaseBinding binding;

        public UserListViewHolder(StoryItemBaseBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

}
