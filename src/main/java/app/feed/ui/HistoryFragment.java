/*
 * Shows the .png and .jpg files found in AppUtils.downloadDir as a grid and opens a full-screen
 * viewer on tap. loadImages rebuilds the list and the adapter from the directory on every onResume
 * and every pull-to-refresh, so files added or removed elsewhere show up on return. The list
 * passed to the viewer is the one the adapter shows, so a click position indexes straight into it.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.instatag.InstaSaver.activity.GalleryActivity;
import com.example.instatag.InstaSaver.activity.GalleryFullViewActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import androidx.databinding.DataBindingUtil;

import app.ui.feed.FileGridAdapter;
import app.databinding2.FragmentHistoryBinding;
import app.common.AppUtils;
import app.ui.callback.GalleryItemListener;

import java.io.File;
import java.util.ArrayList;

public class HistoryFragment extends Fragment implements GalleryItemListener {

    public FragmentHistoryBinding binding;
    public FileGridAdapter adapter;
    public ArrayList<File> imageFiles;
    public GalleryActivity activity;

    public HistoryFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("m");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history, container, false);

        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // Loading reads the directory synchronously, so the spinner can be stopped right
            // afterwards.
            loadImages();
            binding.swipeRefreshLayout.setRefreshing(false);
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = (GalleryActivity) getActivity();
        loadImages();
    }

    public final void loadImages() {
        // A fresh list and adapter on each call mean repeated calls never duplicate entries.
        imageFiles = new ArrayList<>();
        adapter = new FileGridAdapter(activity, imageFiles, HistoryFragment.this);
        binding.recyclerView.setAdapter(adapter);

        File[] files = AppUtils.downloadDir.listFiles();
        // listFiles returns null when the path does not denote a directory or an I/O error occurs;
        // the list then stays empty and the empty view keeps its previous visibility.
        if (files != null) {
            for (File file : files) {
                // The suffix test is case-sensitive, so a name ending in .JPG is not listed.
                if (Uri.fromFile(file).toString().endsWith(".png") ||
                        Uri.fromFile(file).toString().endsWith(".jpg")) {
                    imageFiles.add(file);
                }
            }

            if (imageFiles.size() > 0)
                binding.emptyView.setVisibility(View.GONE);
            else
                binding.emptyView.setVisibility(View.VISIBLE);

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (GalleryActivity) context;
    }

    @Override
    public void onItemClicked(int position) {
        Intent intent = new Intent(activity, GalleryFullViewActivity.class);
        // The ArrayList of File goes as a Serializable extra together with the clicked index.
        intent.putExtra("ImageDataFile", imageFiles);
        intent.putExtra("Position", position);
        activity.startActivity(intent);
    }
}
