// Stand-in for net.alhazmy13.mediapicker.Image.ImageActivity (MediaPicker by alhazmy13, not
// served here). It shows the pictures on the device (MediaStore) in a grid of thumbnails, built
// in code, and returns the one the user taps: RESULT_OK with ImagePicker.EXTRA_IMAGE_PATH holding
// a one-item ArrayList<String> of its file path. Back returns RESULT_CANCELED. It asks for the
// storage read permission first when that is not yet granted. Must be declared in the manifest.
package net.alhazmy13.mediapicker.Image;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    private static final String TAG = "ImageActivity";
    private static final String EXTRA_IMG_CONFIG = "IMG_CONFIG";
    private static final int REQUEST_CODE_READ_IMAGES = 1001;

    private final List<String> imagePaths = new ArrayList<>();
    private ImageConfig imageConfig;
    private ImageGridAdapter adapter;

    public static Intent getCallingIntent(Context context, ImageConfig imageConfig) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra(EXTRA_IMG_CONFIG, imageConfig);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageConfig = (ImageConfig) getIntent().getSerializableExtra(EXTRA_IMG_CONFIG);
        if (imageConfig != null && imageConfig.debug) {
            Log.d(TAG, imageConfig.toString());
        }
        setTitle("Select Picture");

        float density = getResources().getDisplayMetrics().density;
        int spacing = (int) (2 * density);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setHorizontalSpacing(spacing);
        grid.setVerticalSpacing(spacing);
        adapter = new ImageGridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                returnImage(imagePaths.get(position));
            }
        });

        TextView empty = new TextView(this);
        empty.setText("No pictures on this device");
        empty.setGravity(Gravity.CENTER);
        empty.setTextColor(Color.GRAY);

        FrameLayout root = new FrameLayout(this);
        root.addView(grid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        grid.setEmptyView(empty);
        setContentView(root);

        String permission = readPermission();
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_CODE_READ_IMAGES);
        }
    }

    private static String readPermission() {
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_READ_IMAGES) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    /** Fills the grid with the device's pictures, newest first, that exist as files. */
    private void loadImages() {
        imagePaths.clear();
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(dataColumn);
                    if (path != null && new File(path).isFile()) {
                        imagePaths.add(path);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void returnImage(String path) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        Intent resultIntent = new Intent();
        resultIntent.putStringArrayListExtra(ImagePicker.EXTRA_IMAGE_PATH, paths);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    private class ImageGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public Object getItem(int position) {
            return imagePaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new SquareImageView(ImageActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(ImageActivity.this).load(new File(imagePaths.get(position))).centerCrop().into(imageView);
            return imageView;
        }
    }

    /** A thumbnail as tall as the grid column is wide. */
    private static class SquareImageView extends ImageView {

        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
