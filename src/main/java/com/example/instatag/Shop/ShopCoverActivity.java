/*
 * Lists free ring and cover packs scraped from a web page and lets the user download a pack as a
 * zip and unpack it into app storage. onCreate sets up the promo images and the back button, then
 * loadShopItems either runs PageLoadTask or shows an offline retry dialog. PageLoadTask parses the
 * page with Jsoup on a worker thread, fills the parallel imageUrls, names and descriptions lists,
 * and then attaches ShopAdapter, which binds from those lists, along with a tap listener.
 * ZipDownloadTask takes a row position at construction and the zip URL as its first argument; it
 * saves the zip under the name at that position and extracts it once the download succeeds. The
 * tasks share the loadingDialog field, and zipDir is assigned during the download and read
 * afterwards by isInZipDir and onPostExecute.
 */
package com.example.instatag.Shop;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.common.AppUtils;
import app.recyclertouch.RecyclerTouchListener;
import app.shop.download.CoverItemListener;
import app.util.AdManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import ir.mahdi.mzip.zip.ZipArchive;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ShopCoverActivity extends AppCompatActivity {

    /**
     * Appended in page order by PageLoadTask.doInBackground; entry i of imageUrls and names forms
     * row i of the list and names that row's zip file.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();
    public ArrayList<String> names = new ArrayList<>();
    /**
     * Paragraph texts from the page, gathered with the other lists; rows display only images and
     * names.
     */
    public ArrayList<String> descriptions = new ArrayList<>();
    /**
     * Scratch values holding the last item read by each PageLoadTask loop.
     */
    public String imageUrl, name, description;
    public RecyclerView recyclerView;
    public ShopAdapter adapter;
    public Dialog loadingDialog;
    /**
     * Assigned in ZipDownloadTask.doInBackground and null before any download reaches that point;
     * isInZipDir answers false while it is null.
     */
    public File zipDir;
    public OutputStream zipOutput = null;
    public ZipDownloadTask downloadTask = null;
    public Dialog dialog;
    /**
     * progressText is the percentage label in the download dialog, found in
     * ZipDownloadTask.onPreExecute and updated by onProgressUpdate.
     */
    public TextView progressText, titleView;
    public ImageView backButton;

    /**
     * When the network check passes, the scrape starts; otherwise a dialog with only a Retry
     * button appears and calls this method again, repeating until the check passes.
     */
    @SuppressLint({"NewApi"})
    public void loadShopItems() {
        if (AppUtils.isNetworkAvailable(this)) {
            AdManager.loadBannerByPriority(this, null, false);
            // execute calls onPreExecute synchronously here, so the loading dialog is up before
            // onCreate goes on.
            new PageLoadTask().execute();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please check your internet connection!");
        DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                loadShopItems();
            }
        };
        builder.setPositiveButton("Retry", retryListener);
        builder.setCancelable(false);
        builder.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, as the platform requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_shop);
        ImageView banner = findViewById(R.id.banner);
        Glide.with(this).load(AdManager.configValue39).into(banner);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same fallback as the ivGame handler below: the named browser package first, then
                // any app able to view the link.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.configValue41)).setPackage("com.android.chrome"));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.configValue41)));
                }
            }
        });
        ImageView ivGame = findViewById(R.id.ivGame);
        Glide.with(this).load(AdManager.configValue43).placeholder(R.drawable.qureka).into(ivGame);
        // setPackage restricts the intent to Chrome, so other browsers are not offered.
        // Without Chrome the link opens in another browser.
        ivGame.setOnClickListener(v -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.configValue44)).setPackage("com.android.chrome"));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.configValue44)));
            }
        });
        // Runs before recyclerView is assigned, which works because PageLoadTask.onPostExecute is
        // posted to the main thread and runs only after onCreate has returned.
        loadShopItems();
        // Set the title and back button listener
        titleView = findViewById(R.id.tv_title);
        titleView.setText("Free Rings & Cover");
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.rv_sticker);


    }

    public class PageLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * This task, not the activity, is given to CoverItemListener; this field is the link from
         * the task back to the activity.
         */
        public final ShopCoverActivity activity = ShopCoverActivity.this;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Kept in the shared field so that onPostExecute can dismiss it; a later download task
            // overwrites it with its own dialog.
            loadingDialog = new Dialog(ShopCoverActivity.this);
            loadingDialog.setContentView(R.layout.loading_layout);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: full screen width, height sized to the
            // content.
            loadingDialog.getWindow().setLayout(-1, -2);
            loadingDialog.show();
            AdManager.loadNativeByPriority(ShopCoverActivity.this, loadingDialog);
        }

        @Override
        public Void doInBackground(Void... params) {
            // Executes on a worker thread; connection.get() issues the HTTP GET and parses the
            // HTML.
            Connection connection = Jsoup.connect("https://shop.example/view/cover/home");

            Elements images;
            Elements strongElements;

            try {
                Document head = connection.get();
                // Each list is collected by tag on its own, so a row's image and name match only
                // when the page gives one img and one strong per item in the same order.
                images = head.select("img");
                for (Element imageElement : images) {
                    imageUrl = imageElement.attr("src");
                    imageUrls.add(imageUrl);
                }
                strongElements = head.getElementsByTag("strong");
                for (Element element : strongElements) {
                    name = element.text();
                    names.add(name);
                }
                for (Element element1 : head.getElementsByTag("p")) {
                    description = element1.text();
                    descriptions.add(description);
                }

            } catch (
                    IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            loadingDialog.dismiss();
            // With a span count of 1, the grid is a single vertical column.
            GridLayoutManager layoutManager = new GridLayoutManager(ShopCoverActivity.this, 1, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new ShopAdapter(ShopCoverActivity.this, imageUrls, names);
            recyclerView.setAdapter(adapter);
            // Taps are dispatched by RecyclerTouchListener to CoverItemListener, which is handed
            // this task.
            RecyclerTouchListener touchListener = new RecyclerTouchListener(ShopCoverActivity.this, new CoverItemListener(this));
            RecyclerView recyclerView2 = recyclerView;
            recyclerView2.addOnItemTouchListener(touchListener);
        }
    }


    public class ZipDownloadTask extends AsyncTask<String, String, String> {
        /**
         * Index of the chosen row, used to name the zip; -1 only until the constructor sets it.
         */
        public int position = -1;

        public ZipDownloadTask(int position) {
            this.position = position;
        }

        /**
         * Works on canonical paths so ".." segments and symbolic links resolve first, and appends
         * the separator so a sibling folder sharing the prefix is not accepted. For example, the
         * name "../y" resolves to files/y.zip, outside Cover_Zip_Files, so it returns false; it
         * also returns false when zipDir is null or resolving throws.
         */
        private boolean isInZipDir(File file) {
            if (zipDir == null) {
                return false;
            }
            try {
                String base = zipDir.getCanonicalPath() + File.separator;
                return file.getCanonicalPath().startsWith(base);
            } catch (IOException e) {
                return false;
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // One try covers the whole setup, so a failing step skips the later ones, show
            // included, while the task still proceeds to doInBackground.
            try {
                loadingDialog = new Dialog(ShopCoverActivity.this);
                loadingDialog.setContentView(R.layout.loading_layout);
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                loadingDialog.getWindow().setLayout(-1, -2);
                AdManager.loadNativeByPriority(ShopCoverActivity.this, loadingDialog);
                // Found after setContentView, since the label exists only once the layout is in
                // the dialog.
                progressText = loadingDialog.findViewById(R.id.l);
                progressText.setText("Downloading " + 0 + " %");
                loadingDialog.show();
            } catch (Exception ignored) {
            }
        }

        /**
         * null means success and any failure returns the exception text, which is what
         * onPostExecute tests. The first connection is used only for the content length, -1 if
         * unknown; the data is read from a second request to the same URL.
         */
        @Override
        public String doInBackground(String... urls) {
            try {
                URLConnection connection = new URL(urls[0]).openConnection();
                connection.connect();
                int contentLength = connection.getContentLength();
                InputStream input = new BufferedInputStream(new URL(urls[0]).openStream(), 8192);
                // A fixed folder in the app's private files directory; mkdir makes only this final
                // level.
                zipDir = new File(getFilesDir().getAbsolutePath() + File.separator + "Cover_Zip_Files");
                if (!zipDir.exists()) {
                    zipDir.mkdir();
                }
                File zipFile = new File(zipDir + "/" + names.get(position) + ".zip");
                // Checked before opening the file, so a name resolving outside zipDir throws
                // without writing anything.
                if (!isInZipDir(zipFile)) {
                    input.close();
                    throw new IOException("Invalid file name");
                }
                zipOutput = new FileOutputStream(zipFile);
                // Copies in 1024-byte chunks, writing only the bytes actually read in each pass.
                byte[] buffer = new byte[1024];
                long total = 0;
                while (true) {
                    int read = input.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    total += (long) read;
                    // The arithmetic is in long so that 100 * total stays clear of int overflow.
                    // For example, 1500 of 3000 bytes gives 50.
                    // Without a length (-1) no percentage is shown.
                    if (contentLength > 0) {
                        publishProgress("" + ((int) ((100 * total) / ((long) contentLength))));
                    }
                    zipOutput.write(buffer, 0, read);
                }
                zipOutput.flush();
                zipOutput.close();
                input.close();
            } catch (Exception e) {
                return e.toString();
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Dismissed before branching, so the dialog closes whether the download worked or not.
            loadingDialog.dismiss();
            // A failed download (result holds its error) is reported and its partial zip removed,
            // so nothing is extracted and the pack can be downloaded again.
            if (result != null) {
                // The same position rebuilds the path used during the download; if zipDir was
                // never assigned, the check fails and no delete is attempted.
                File partial = new File(zipDir + "/" + names.get(position) + ".zip");
                if (isInZipDir(partial)) {
                    partial.delete();
                }
                Toast.makeText(ShopCoverActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(ShopCoverActivity.this, "Download Done", Toast.LENGTH_SHORT).show();
            // A successful download is extracted into files/InstaCoverHide/Cover; the zip is left
            // in zipDir.
            File zipFile = new File(zipDir + "/" + names.get(position) + ".zip");
            if (isInZipDir(zipFile)) {
                ZipArchive.unzip(zipFile.getPath(), getFilesDir().getAbsolutePath() + "/InstaCoverHide/Cover", "");
            }
        }

        @Override
        public void onProgressUpdate(String... progress) {
            // The string from publishProgress is shown directly, e.g. "50" becomes "Downloading 50
            // %".
            progressText.setText("Downloading " + progress[0] + " %");
        }
    }


    public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ItemViewHolder> {

        public Context context;

        /**
         * Keeps only the context; binding reads the activity's imageUrls and names fields, the
         * same list objects passed here from onPostExecute.
         */
        public ShopAdapter(Context context, ArrayList<String> imageUrls, ArrayList<String> names) {
            this.context = context;
        }

        @NonNull

        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_shop, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            // Glide fetches the image and fills the thumbnail asynchronously.
            Glide.with(context).load(imageUrls.get(position)).into(holder.thumbnail);
            holder.titleText.setText(names.get(position));
            holder.tryText.setText("Try Free Rings & Cover!");
        }

        @Override
        public int getItemCount() {
            // One row for each img with a strong name at its index; an extra img (a logo) gets none.
            return Math.min(imageUrls.size(), names.size());
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public ImageView thumbnail;
            public TextView titleText;
            public TextView tryText;

            /**
             * Child views are found once here and reused on every rebind.
             */
            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);

                thumbnail = itemView.findViewById(R.id.shopItemImg);
                titleText = itemView.findViewById(R.id.shopItemName);
                tryText = itemView.findViewById(R.id.tryItem);
            }
        }
    }


}
