/*
 * Lists downloaded .mp4 files in a grid. loadGallery scans AppUtils.downloadDir on the main thread
 * and rebuilds the list and the adapter on every resume and every pull-to-refresh. files is both
 * the adapter's data and the list sent to the full-screen viewer, so a tap's position indexes the
 * list the grid shows. activity is the host GalleryActivity, set in onAttach and again in onResume
 * before the scan.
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

import app.common.AppUtils;
import app.ui.callback.GalleryItemListener;
import app.ui.feed.FileGridAdapter;
import app.databinding2.FragmentHistoryBinding;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the .mp4 files in the download folder and opens the full-screen viewer on tap.
 */
public class  VideoHistoryFragment extends Fragment implements GalleryItemListener {

    public FragmentHistoryBinding binding;
    public FileGridAdapter adapter;
    public ArrayList<File> files;
    public GalleryActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // reads the "m" entry of the fragment's bundle, if one was set
        if (getArguments() != null) {
            getArguments().getString("m");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the refresh listener is set here. The first scan waits for onResume, which runs
        // after the view is created.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history, container, false);

        // reload the gallery on pull to refresh
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // loadGallery runs synchronously, so the spinner can be cleared as soon as it returns.
            loadGallery();
            binding.swipeRefreshLayout.setRefreshing(false);
        });

        return binding.getRoot();
    }


    @Override
    public void onResume() {
        // the base implementation marks the lifecycle callback as handled
        super.onResume();
        activity = (GalleryActivity) getActivity();
        // Scanning on every resume picks up files downloaded while the screen was away.
        loadGallery();
    }

    public final void loadGallery() {
        // A new, empty list and adapter are bound before scanning. If listFiles returns null, the
        // grid stays empty and the empty view is not touched.
        files = new ArrayList<>();
        // The adapter's context is the host activity, which onAttach set before onResume.
        adapter = new FileGridAdapter(activity, files, this);
        binding.recyclerView.setAdapter(adapter);

        // listFiles gives null when the folder is missing or cannot be read. Files come in
        // whatever order the file system returns them.
        File[] fileList = AppUtils.downloadDir.listFiles();
        if (fileList != null) {
            for (File file2 : fileList) {
                // The suffix match is case-sensitive, so "clip.MP4" is left out.
                if (Uri.fromFile(file2).toString().endsWith(".mp4")) {
                    files.add(file2);
                }
            }

            // Example: a folder with a.mp4 and b.jpg keeps one file and hides the empty view.
            if (files.size() > 0) {
                binding.emptyView.setVisibility(View.GONE);
            } else {
                binding.emptyView.setVisibility(View.VISIBLE);
            }
            // The adapter was bound while the list was still empty, so it has to be told that
            // files were added.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a GalleryActivity; any other host throws ClassCastException here.
        activity = (GalleryActivity) context;
    }

    @Override
    public void onItemClicked(int position) {
        Intent intent = new Intent(activity, GalleryFullViewActivity.class);
        // The whole file list goes along with the tapped index, so the viewer gets every file and
        // not just one.
        intent.putExtra("ImageDataFile", files);
        // Position indexes files after the filter, in the same order the grid shows them.
        intent.putExtra("Position", position);
        // Started from the host activity rather than from the fragment.
        activity.startActivity(intent);
    }
}
