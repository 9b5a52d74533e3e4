/*
 * Lists free background packs scraped from a web page and lets the user download a pack as a zip
 * and unpack it into app storage. onCreate sets up the promo images and the back button, then
 * loadShopItems either starts PageLoadTask or, when offline, shows a retry dialog. PageLoadTask
 * fetches the page with Jsoup off the main thread and fills the parallel imageUrls, names and
 * descriptions lists. It then installs ShopAdapter, which reads those same lists, along with a
 * touch listener on the RecyclerView. ZipDownloadTask is built with a row position and takes the
 * zip URL as its first argument; it streams the zip into a file named after names.get(position)
 * and unzips it on success. Both tasks reuse the shared loadingDialog field, and the download sets
 * zipDir before onPostExecute and isInZipDir read it.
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
import app.shop.download.BackgroundItemListener;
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

public class ShopBackgroundActivity extends AppCompatActivity {

    /**
     * Filled in document order by PageLoadTask.doInBackground; position i of imageUrls and names
     * together make row i of the list and give the zip file name for that row.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();
    public ArrayList<String> names = new ArrayList<>();
    /**
     * Text of every p element on the page, collected alongside the other lists; the adapter shows
     * only images and names.
     */
    public ArrayList<String> descriptions = new ArrayList<>();
    /**
     * Hold the last src, name and text written by the PageLoadTask loops.
     */
    public String imageUrl, name, description;
    public RecyclerView recyclerView;
    public ShopAdapter adapter;
    public Dialog loadingDialog;
    /**
     * Set by ZipDownloadTask.doInBackground and null until a download reaches that step;
     * isInZipDir treats null as not inside.
     */
    public File zipDir;
    public OutputStream zipOutput = null;
    public ZipDownloadTask downloadTask = null;
    public Dialog dialog;
    /**
     * progressText is the percentage label inside the download dialog, looked up in
     * ZipDownloadTask.onPreExecute and rewritten by onProgressUpdate.
     */
    public TextView progressText, titleView;
    public ImageView backButton;

    /**
     * Starts the scrape when the network is up; otherwise it shows a non-cancelable dialog whose
     * Retry button calls this method again, so the user stays in this loop until a check succeeds.
     */
    @SuppressLint({"NewApi"})
    public void loadShopItems() {
        if (AppUtils.isNetworkAvailable(this)) {
            AdManager.loadBannerByPriority(this, null, false);
            // execute runs onPreExecute at once on this thread, so the loading dialog appears
            // before onCreate continues; the remaining steps finish later.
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
        // The platform requires requestWindowFeature to be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_shop);
        ImageView banner = findViewById(R.id.banner);
        Glide.with(this).load(AdManager.configValue42).into(banner);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same fallback as the ivGame handler below: try the named browser package first,
                // then any app that can view the link.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.configValue44)).setPackage("com.android.chrome"));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.configValue44)));
                }
            }
        });
        ImageView ivGame = findViewById(R.id.ivGame);
        Glide.with(this).load(AdManager.configValue40).placeholder(R.drawable.qureka).into(ivGame);
        // setPackage limits the intent to Chrome, so no other browser can handle it.
        // Without Chrome the link opens in another browser.
        ivGame.setOnClickListener(v -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.configValue41)).setPackage("com.android.chrome"));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.configValue41)));
            }
        });
        // Called before recyclerView is looked up. This works because PageLoadTask.onPostExecute,
        // which uses recyclerView, is posted to the main thread and cannot run until onCreate
        // returns.
        loadShopItems();
        // Set the title and back button listener
        titleView = findViewById(R.id.tv_title);
        titleView.setText("Free Background");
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
         * The task itself is passed to BackgroundItemListener in onPostExecute; this field links
         * the task back to the enclosing activity.
         */
        public final ShopBackgroundActivity activity = ShopBackgroundActivity.this;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Stored in the shared field so that onPostExecute can dismiss it; a later
            // ZipDownloadTask replaces it with its own dialog.
            loadingDialog = new Dialog(ShopBackgroundActivity.this);
            loadingDialog.setContentView(R.layout.loading_layout);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT, so the dialog spans the
            // screen width and fits its content in height.
            loadingDialog.getWindow().setLayout(-1, -2);
            loadingDialog.show();
            AdManager.loadNativeByPriority(ShopBackgroundActivity.this, loadingDialog);
        }

        @Override
        public Void doInBackground(Void... params) {
            // Runs on a worker thread; connection.get() performs the HTTP GET and parses the HTML.
            Connection connection = Jsoup.connect("https://shop.example/view/background/home");

            Elements images;
            Elements strongElements;

            try {
                Document head = connection.get();
                // The three lists are built independently by tag, so they line up only if the page
                // has one img, one strong and one p per item, in the same order.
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
            // A span count of 1 makes the grid a single vertical column.
            GridLayoutManager layoutManager = new GridLayoutManager(ShopBackgroundActivity.this, 1, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new ShopAdapter(ShopBackgroundActivity.this, imageUrls, names);
            recyclerView.setAdapter(adapter);
            // Item taps go through RecyclerTouchListener to BackgroundItemListener, which receives
            // this task rather than the activity.
            RecyclerTouchListener touchListener = new RecyclerTouchListener(ShopBackgroundActivity.this, new BackgroundItemListener(this));
            RecyclerView recyclerView2 = recyclerView;
            recyclerView2.addOnItemTouchListener(touchListener);
        }
    }


    public class ZipDownloadTask extends AsyncTask<String, String, String> {
        /**
         * Row index whose name becomes the zip file name; it is -1 only until the constructor
         * assigns it.
         */
        public int position = -1;

        public ZipDownloadTask(int position) {
            this.position = position;
        }

        /**
         * Compares canonical paths, so ".." segments and symbolic links are resolved before the
         * check, and adds the separator so that a sibling folder whose name merely begins with the
         * same text does not match. For example, a name of "../x" resolves to files/x.zip, which
         * lies outside Background_Zip_Files, so the check returns false; an IOException also
         * returns false.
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
            // All setup is in one try, so an exception in any step skips the steps after it,
            // including show, and the task still goes on to doInBackground.
            try {
                loadingDialog = new Dialog(ShopBackgroundActivity.this);
                loadingDialog.setContentView(R.layout.loading_layout);
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                loadingDialog.getWindow().setLayout(-1, -2);
                AdManager.loadNativeByPriority(ShopBackgroundActivity.this, loadingDialog);
                // Looked up after setContentView, because the label exists only once the layout is
                // inflated into the dialog.
                progressText = loadingDialog.findViewById(R.id.l);
                progressText.setText("Downloading " + 0 + " %");
                loadingDialog.show();
            } catch (Exception ignored) {
            }
        }

        /**
         * Returns null on success and the exception text on any failure, and onPostExecute uses
         * that as its success flag. The URL is requested twice: the first connection only supplies
         * the content length, which is -1 when the server sends none, and the bytes come from a
         * second stream.
         */
        @Override
        public String doInBackground(String... urls) {
            try {
                URLConnection connection = new URL(urls[0]).openConnection();
                connection.connect();
                int contentLength = connection.getContentLength();
                InputStream input = new BufferedInputStream(new URL(urls[0]).openStream(), 8192);
                // A fixed folder under the app's private files directory; mkdir creates only this
                // last level, because the files directory already exists.
                zipDir = new File(getFilesDir().getAbsolutePath() + File.separator + "Background_Zip_Files");
                if (!zipDir.exists()) {
                    zipDir.mkdir();
                }
                File zipFile = new File(zipDir + "/" + names.get(position) + ".zip");
                // The path check runs before any file is opened, so a name that resolves outside
                // zipDir throws and nothing is written.
                if (!isInZipDir(zipFile)) {
                    input.close();
                    throw new IOException("Invalid file name");
                }
                zipOutput = new FileOutputStream(zipFile);
                // Copies in 1024-byte chunks from the 8192-byte buffered stream, writing exactly
                // the bytes read so the last short chunk is not padded.
                byte[] buffer = new byte[1024];
                long total = 0;
                while (true) {
                    int read = input.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    total += (long) read;
                    // The division is done in long so that 100 * total cannot overflow int on
                    // large files. For example, 512 of 2048 bytes gives 25.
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
            // The dialog is dismissed first so it closes on both outcomes.
            loadingDialog.dismiss();
            // A failed download (result holds its error) is reported and its partial zip removed,
            // so nothing is extracted and the pack can be downloaded again.
            if (result != null) {
                // The path is rebuilt from the same position as in doInBackground. If the failure
                // happened before zipDir was first assigned, isInZipDir returns false and nothing
                // is deleted.
                File partial = new File(zipDir + "/" + names.get(position) + ".zip");
                if (isInZipDir(partial)) {
                    partial.delete();
                }
                Toast.makeText(ShopBackgroundActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(ShopBackgroundActivity.this, "Download Done", Toast.LENGTH_SHORT).show();
            // On success the pack is unpacked into files/InstaCoverHide/Background, and the zip
            // itself remains in zipDir.
            File zipFile = new File(zipDir + "/" + names.get(position) + ".zip");
            if (isInZipDir(zipFile)) {
                ZipArchive.unzip(zipFile.getPath(), getFilesDir().getAbsolutePath()+"/InstaCoverHide/Background", "");
            }
        }

        @Override
        public void onProgressUpdate(String... progress) {
            // Values arrive as decimal strings from publishProgress, from 0 up to 100 when the
            // server's length matches the bytes read.
            progressText.setText("Downloading " + Integer.parseInt(progress[0]) + " %");
        }
    }


    public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ItemViewHolder> {

        public Context context;

        /**
         * Only the context is kept. Rows are bound from the activity's own imageUrls and names
         * fields, which are the same list objects onPostExecute passes in here.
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
            // Glide loads the scraped src into the thumbnail asynchronously, off the binding call.
            Glide.with(context).load(imageUrls.get(position)).into(holder.thumbnail);
            holder.titleText.setText(names.get(position));
            holder.tryText.setText("Try Free Background!");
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
             * Views are looked up once per holder and reused each time the row is rebound.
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
