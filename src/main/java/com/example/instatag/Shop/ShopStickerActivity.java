/*
 * Shows a scrollable list of free sticker packs scraped from a web page, below two promotional
 * images that open links in a browser. onCreate checks connectivity through loadStickers, which
 * starts StickerListTask when online. That task fetches the page with Jsoup in the background,
 * fills the shared imageUrls, titles and descriptions lists, and then binds a one-column grid
 * whose StickerAdapter reads those lists by index. ZipDownloadTask downloads one pack, chosen by
 * position, into a Sticker_Zip_Files folder, reports percent progress in the shared loadingDialog
 * and progressText, and unzips the pack into InstaCoverHide/Stickers on success.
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sixsonic.instaplus.tag.bio.caption.R;

import com.bumptech.glide.Glide;

import app.common.AppUtils;
import app.util.AdManager;
import app.recyclertouch.RecyclerTouchListener;
import app.shop.download.StickerItemListener;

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

public class ShopStickerActivity extends AppCompatActivity {

    /**
     * Filled in page order on the background thread and read by index on the UI thread after the
     * task ends, so entry i of each list is taken to belong to the same sticker.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<String> descriptions= new ArrayList<>();

    /**
     * Scratch values that keep only the last scraped src, strong text or p text; each loop
     * iteration overwrites them.
     */
    public String    imageUrl, itemTitle, itemDescription;
    public ImageView  backButton;
    public  StickerAdapter adapter;
    public Dialog loadingDialog,promptDialog;
    public TextView progressText, titleView;

    public RecyclerView recyclerView;
    public ZipDownloadTask zipTask = null;
    /**
     * Set only inside ZipDownloadTask.doInBackground, so it stays null until a download reaches
     * that step; onPostExecute checks for null before building paths from it.
     */
    public File    zipDir;

    public OutputStream out  = null;

    /**
     * Offline, it shows a dialog that cannot be cancelled and whose Retry button calls this method
     * again, so the check repeats until a connection is found. Online, it loads the banner ad and
     * starts the sticker list task.
     */
    @SuppressLint("NewApi")
    public void loadStickers() {
        // stickers are only loaded while online
        boolean connected=AppUtils.isNetworkAvailable(ShopStickerActivity.this);
        if (connected) {
                AdManager.loadBannerByPriority(ShopStickerActivity.this, null, false);
                // AsyncTask.execute must run on the UI thread, which holds here because this is
                // reached from onCreate or a dialog click.
                new ShopStickerActivity.StickerListTask().execute(new Void[0]);
        }
        else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Please check your internet connection!");
                DialogInterface.OnClickListener retryListener=new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadStickers();
                    }
                };
                builder.setPositiveButton("Retry", retryListener);
                builder.setCancelable(false);
                builder.show();

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, or Android throws an
        // AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_shop);
        //================== banner ==================//




        ImageView imageView = findViewById(R.id.banner);


        // The image and its link target both come from static AdManager fields, read when the
        // screen is created or the image is clicked.
        Glide.with(ShopStickerActivity.this).load(AdManager.bannerImageUrl).into(imageView);

        //image click
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.bannerLinkUrl));
                // Bound to Chrome only, so the link opens only when Chrome is installed. Otherwise
                // startActivity throws ActivityNotFoundException.
                // It is caught and the link opens in another browser.
                intent.setPackage("com.android.chrome");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(intent.setPackage(null));
                }
            }
        });



        ImageView ivGame=findViewById(R.id.ivGame);
        Glide.with(ShopStickerActivity.this).load(AdManager.gameImageUrl).placeholder(R.drawable.qureka).into(ivGame);

        //image click
        ivGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.gameLinkUrl));
                // Same Chrome-first approach as the banner: if Chrome is missing, the intent is
                // sent again with no package so any browser can handle it.
                intent.setPackage("com.android.chrome");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(intent.setPackage(null));
                }
            }
        });

        //================== loading ==========//

        loadStickers();

        //================== view ==================//

        titleView = findViewById(R.id.tv_title);
        titleView.setText("Free Stickers");
        backButton = findViewById(R.id.iv_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Stopping this activity
                onBackPressed();
            }
        });



        // Assigned after loadStickers has started the task, which is safe because onPostExecute is
        // posted to the main thread and runs only after onCreate returns.
        recyclerView =  findViewById(R.id.rv_sticker);

    }


    public class StickerListTask extends AsyncTask<Void, Void, Void> {
        public final ShopStickerActivity activity = ShopStickerActivity.this;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Kept in the activity field so onPostExecute, on the UI thread, can dismiss it.
            loadingDialog = new Dialog(ShopStickerActivity.this);
            loadingDialog.setContentView(R.layout.loading_layout);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            loadingDialog.show();
            // The native ad is placed into the loading dialog while the page downloads.
            AdManager.loadNativeByPriority(ShopStickerActivity.this, loadingDialog);


        }

        @Override
        protected Void doInBackground(Void... aVoid) {
            Connection connection = null;

            try {
                connection = Jsoup.connect("https://stickers.example/home");

                // Fetches and parses the page. On an IOException the lists keep whatever was
                // already added (possibly nothing), and onPostExecute still builds the list, which
                // then has zero rows.
                Document page = connection.get();
                // Takes every img tag in document order, not just sticker images, which is why the
                // adapter counts rows from the shorter list.
                for (Element image : page.getElementsByTag("img")) {
                    imageUrl = image.attr("src");
                    imageUrls.add(imageUrl);

                }
                    // Each strong element is one sticker title, and its index matches the image at
                    // the same index.
                    for (Element elt : page.select("strong")) {
                        itemTitle = elt.text();
                        titles.add(itemTitle);
                    }

                for (Element elt : page.select("p")) {
                    itemDescription = elt.text();
                    descriptions.add(itemDescription);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Closed before the list is bound, whether or not the fetch succeeded.
            loadingDialog.dismiss();

            // With a single column the grid lays out as a plain vertical list.
            int GRID_COLUMZ = 1;
            GridLayoutManager gridLayoutManager = new GridLayoutManager(ShopStickerActivity.this, GRID_COLUMZ, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(gridLayoutManager);

            // The adapter reads imageUrls and titles from the enclosing activity, the same lists
            // this task filled.
            adapter = new StickerAdapter(ShopStickerActivity.this, imageUrls, titles);
            recyclerView.setAdapter(adapter);

            // Row taps are detected by RecyclerTouchListener and passed to a StickerItemListener
            // built with this task.
            recyclerView.addOnItemTouchListener(new RecyclerTouchListener(ShopStickerActivity.this, new StickerItemListener(this)));

        }
    }


    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

        public Context context;
        public StickerAdapter(Context context, ArrayList<String>imageUrls,ArrayList<String>titles) {

            this.context = context;

        }


        @Override
        public int getItemCount() {
            // One row for each img with a strong title at its index; an extra img (a logo) gets none.
            return Math.min(imageUrls.size(), titles.size());
        }

        @Override
        public StickerAdapter.StickerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            // attachToRoot is false because RecyclerView attaches row views itself; passing the
            // parent still applies its layout params.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_shop, viewGroup, false);
            StickerAdapter.StickerViewHolder holder = new StickerAdapter.StickerViewHolder(view);

            return holder;

        }

        @Override
        public void onBindViewHolder(StickerViewHolder holder, int position) {
            Glide.with(context).load(imageUrls.get(position)).into(holder.itemImage);
            // getItemCount keeps position within both imageUrls and titles.
            holder.itemName.setText(titles.get(position));
            // Every row shows the same fixed button text.
            holder.tryButton.setText("Try Free Sticker!");
        }


        public class StickerViewHolder extends RecyclerView.ViewHolder {

            public ImageView itemImage;
            public TextView itemName,tryButton;

            public StickerViewHolder(View itemView) {

                super(itemView);
                itemImage = itemView.findViewById(R.id.shopItemImg);
                itemName = itemView.findViewById(R.id.shopItemName);
                tryButton = itemView.findViewById(R.id.tryItem);

            }
        }
    }

    /** Background Async Task to download file */
    public class ZipDownloadTask extends AsyncTask<String, String, String> {

        /**
         * Index into titles that names the zip file. It must be a valid index, because
         * titles.get(position) is called in both doInBackground and onPostExecute.
         */
        public int position = -1;

        public ZipDownloadTask(int position) {
            this.position = position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
        }


        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                // Only the first argument is used as the download URL.
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                // This connection only supplies the content length. The bytes are read through a
                // second stream from url.openStream, and the length is -1 when the server does not
                // send it.
                connection.connect();
                // getting file length
                int lengthOfFile = connection.getContentLength();

                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);


                // Lives in the app's internal files directory. mkdir creates only this last
                // folder, since getFilesDir already exists.
                zipDir = new File(getFilesDir().getAbsolutePath()+File.separator+"Sticker_Zip_Files");

                if (!zipDir.exists()) {
                    zipDir .mkdir();
                }
                // The pack title becomes the file name. A title such as "../x" resolves outside
                // the folder, so isInsideZipDir rejects it and the thrown IOException becomes the
                // error string.
                File zipFile = new File(zipDir, titles.get(position) + ".zip");
                if (!isInsideZipDir(zipFile)) {
                    input.close();
                    throw new IOException("Invalid file name: " + titles.get(position));
                }
                // Any earlier file with the same title is overwritten.
                out = new FileOutputStream(zipFile);
                String zipPath = zipFile.getPath();

                // Reads 1 KB at a time from the 8 KB buffered stream.
                byte[] data = new byte[1024];
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    // Without a length (-1) no percentage is shown.
                    if (lengthOfFile > 0) {
                        // For example, total 512000 of 1024000 bytes gives 51200000 / 1024000 =
                        // 50, so "50" is published. Because total is a long, total * 100 does not
                        // overflow.
                        publishProgress("" + (int) ((total * 100) / lengthOfFile));
                    }
                    // writing data to file


                    out.write(data, 0, count);
                }

                // flushing output
                out.flush();

                // closing streams
                out.close();
                input.close();

            } catch (Exception e) {
                // a failed download is reported in onPostExecute, which also closes the dialog
                return e.toString();
            }

            // A null result means success; any other value is the exception text.
            return null;
        }

        /**
         * Updating progress bar
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            progressText.setText("Downloading " + progress[0] + " %");
        }


        /**
         * After completing background task
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded

            loadingDialog.dismiss();
            // A failed download (file_url holds its error) is reported and its partial zip
            // removed, so nothing is extracted and the pack can be downloaded again.
            if (file_url != null) {
                // The same path is rebuilt and checked again before deleting, so only a file
                // inside zipDir can be removed.
                if (zipDir != null && isInsideZipDir(new File(zipDir, titles.get(position) + ".zip"))) {
                    new File(zipDir, titles.get(position) + ".zip").delete();
                }
                Toast.makeText(ShopStickerActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(ShopStickerActivity.this, "Download Done", Toast.LENGTH_SHORT).show();

            // unzip the downloaded archive into the app's sticker folder
            if (zipDir != null && isInsideZipDir(new File(zipDir, titles.get(position) + ".zip"))) {
                // Reached only when doInBackground got far enough to set zipDir and the title
                // stays inside it.
                ZipArchive.unzip(zipDir+"/"+titles.get(position) + ".zip",
                        getFilesDir().getAbsolutePath()+"/InstaCoverHide/Stickers"
                        ,"");
            }

        }

        /**
         * Canonical paths resolve "." and ".." before the comparison. Adding the separator also
         * stops a sibling such as Sticker_Zip_Files2 from matching. zipDir must already be set,
         * which both callers ensure.
         */
        private boolean isInsideZipDir(File file) {
            try {
                return file.getCanonicalPath().startsWith(zipDir.getCanonicalPath() + File.separator);
            } catch (IOException e) {
                return false;
            }
        }

        /**
         * Exceptions raised while building the dialog are swallowed, so the download still runs
         * even if the dialog is not shown.
         */
        void showLoadingDialog() {

         try {
                loadingDialog = new Dialog(ShopStickerActivity.this);
                loadingDialog.setContentView(R.layout.loading_layout);
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
               loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
              AdManager.loadNativeByPriority(ShopStickerActivity.this, loadingDialog);
              // Looked up after setContentView, so the view comes from loading_layout;
              // onProgressUpdate writes percentages into it.
              ShopStickerActivity.this.progressText = ShopStickerActivity.this.loadingDialog.findViewById(R.id.l);
                ShopStickerActivity.this.progressText.setText("Downloading " + 0 + " %");
                loadingDialog.show();
           } catch (Exception e) {
         }

        }
    }

}
