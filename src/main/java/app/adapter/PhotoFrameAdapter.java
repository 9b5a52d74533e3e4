/*
 * Lists saved photos, each row with a thumbnail, a name and a delete button. paths and files are
 * parallel by index: the thumbnail comes from paths.get(position), while the name and the file
 * that gets deleted come from files[position]. Each bind builds a confirmation dialog for its row
 * and wires it to three helper listeners, which all reach it through the shared dialog field.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AdManager;

import com.bumptech.glide.Glide;
import com.sixsonic.instaplus.tag.bio.caption.R;

import java.io.File;
import java.util.ArrayList;

public class PhotoFrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public File[] files;
    public ArrayList<String> paths;
    /**
     * Holds the delete dialog of the row bound or shown last. DismissDialogClickListener and
     * DeletePhotoClickListener read it at click time, and ShowDialogClickListener resets it to its
     * own row's dialog before showing it.
     */
    public Dialog dialog;

    public PhotoFrameAdapter(Activity activity,ArrayList<String> paths, File[] files){
        this.activity = activity;
        this.paths = paths;
        this.files = files;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.layout_photo_frame,parent,false);
        return new PhotoFrameHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PhotoFrameHolder photoFrameHolder = (PhotoFrameHolder)holder;
        // The row count comes from paths, so files needs at least paths.size() entries, or
        // files[position] throws ArrayIndexOutOfBoundsException.
        Glide.with(activity).load(paths.get(position)).into(photoFrameHolder.photo);
        String name = files[position].getName();
        photoFrameHolder.nameText.setText(name);
        String path = files[position].getAbsolutePath();
        Uri uriPath = Uri.fromFile(new File(path));

        photoFrameHolder.photo.setOnClickListener(new OpenFullViewClickListener(this, position));

        // A fresh dialog is built on every bind and overwrites the field. The
        // ShowDialogClickListener created at the end of this method captures it, so order matters:
        // creating that listener before this assignment would tie the button to another row's
        // dialog.
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.back_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        AdManager.loadNativeByPriority(activity, dialog);

        TextView textTitle = dialog.findViewById(R.id.textTitle);
        TextView textDesc = dialog.findViewById(R.id.textDesc);
        TextView cancle = dialog.findViewById(R.id.cancle);
        TextView exit = dialog.findViewById(R.id.exit);
        TextView rateUs = dialog.findViewById(R.id.rateUs);
        CardView cardRate = dialog.findViewById(R.id.cardRate);

        // The rating views of the back_dialog layout are hidden, and its title, text and exit
        // button are reused for the delete question; for a file named a.jpg the text reads "Are
        // you sure to delete a.jpg ?".
        cardRate.setVisibility(View.GONE);
        rateUs.setVisibility(View.GONE);

        textTitle.setText("Alert?");
        textDesc.setText("Are you sure to delete "+files[position].getName()+" ?");
        exit.setText("Yes");

        cancle.setOnClickListener(new DismissDialogClickListener(this));
        // The URI is built from files[position], so that file is the one deleted, while paths
        // loses its entry at the same position.
        exit.setOnClickListener(new DeletePhotoClickListener(this, uriPath, position));
        photoFrameHolder.deleteButton.setOnClickListener(new ShowDialogClickListener(this));
    }


    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class PhotoFrameHolder extends RecyclerView.ViewHolder {

        public ImageView photo,deleteButton;
        public TextView nameText;

        public PhotoFrameHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.PuzzlePhoto);
            deleteButton = itemView.findViewById(R.id.PuzzlePhotoDelete);
            nameText = itemView.findViewById(R.id.PuzzlePhotoName);
        }
    }
}
