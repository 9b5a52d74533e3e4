/*
 * Lists apps, each row showing a logo loaded from imageUrls, a name from names and a button that
 * opens the matching entry of links. The three lists are parallel, so index i of each describes
 * the same app, and the row count comes from imageUrls alone.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sixsonic.instaplus.tag.bio.caption.R;

import java.util.ArrayList;

public class MoreAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * names and links must hold at least as many entries as imageUrls; a shorter list makes get
     * throw IndexOutOfBoundsException when that row binds or its button is tapped.
     */
    public ArrayList<String> imageUrls,names,links;

    public MoreAppAdapter(Context context, ArrayList<String> imageUrls,ArrayList<String> names,ArrayList<String> links){
        this.context=context;
        this.imageUrls=imageUrls;
        this.names=names;
        this.links=links;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.moreapp_layout,parent,false);
        return new MoreAppHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MoreAppHolder boundHolder = (MoreAppHolder) holder;
        Glide.with(context).load(imageUrls.get(position)).into(boundHolder.logo);
        String text = names.get(position);
        boundHolder.nameText.setText(text);
        // Only the button opens the link; taps elsewhere on the row are not handled here.
        boundHolder.linkButton.setOnClickListener(new MoreAppClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    public class MoreAppHolder extends RecyclerView.ViewHolder{

        public ImageView logo;
        public TextView nameText;
        public Button linkButton;

        public MoreAppHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.app_logo);
            nameText = itemView.findViewById(R.id.moreaappname);
            linkButton = itemView.findViewById(R.id.more_app_link);
        }
    }
}
