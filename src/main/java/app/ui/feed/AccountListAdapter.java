/*
 * Shows saved login sessions in a RecyclerView, one row per SessionData, inflating a data-bound
 * row for each holder and filling it with the full name, username and a Glide-loaded profile
 * picture. A row's badge is shown only when the session's user_id equals the "user_id" string
 * stored in DownloaderPrefs, so the active account is found by checking shared preferences on
 * every bind. Tapping a row passes this adapter and that session to AccountSwitchClickListener,
 * which uses the adapter's public context field.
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

import app.common.DownloaderPrefs;
import app.databinding2.AccountItemBinding;
import app.model.SessionData;

import java.util.ArrayList;

public class AccountListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<SessionData> accounts;


    public AccountListAdapter(Context context, ArrayList<SessionData> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        AccountItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_multi_account, parent, false);
        return new AccountListHolder(binding);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        if (accounts == null)
            return 0;
        else
            return accounts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder here only returns AccountListHolder.
        AccountListHolder accountListHolder = (AccountListHolder) holder;
        SessionData session = accounts.get(position);
        accountListHolder.binding.fullNameText.setText(session.Fullname);
        accountListHolder.binding.usernameText.setText(session.Username);
        // thumbnail(.2f) shows a copy at 20% of full resolution while the full image loads.
        Glide.with(context).load(session.ProfileImageUrl).thumbnail(.2f).into(accountListHolder.binding.profileImage);
        // Both branches set the visibility because a recycled holder otherwise keeps the badge
        // state of the row it last showed.
        if (session.user_id.equals(DownloaderPrefs.getInstance(context).prefs.getString("user_id","")))
            accountListHolder.binding.activeBadge.setVisibility(View.VISIBLE);
        else
            accountListHolder.binding.activeBadge.setVisibility(View.GONE);

        // A new listener is made on each bind so it always carries the session this row now shows.
        accountListHolder.binding.rootLayout.setOnClickListener(new AccountSwitchClickListener(this,session));
    }

    public class AccountListHolder extends RecyclerView.ViewHolder {
        public AccountItemBinding binding;

        public AccountListHolder(@NonNull AccountItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
