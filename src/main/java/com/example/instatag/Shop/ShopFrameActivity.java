/*
 * Shows a list of downloadable frame packs scraped from a catalog web page and lets the user fetch
 * one as a zip. onCreate wires the promo banners and calls loadFrames. When online, loadFrames
 * runs FrameListTask, which fills the shared imageUrls, titles and descriptions lists off the main
 * thread and then attaches a FrameAdapter over them. Tapping a row opens showPromoDialog for that
 * position, and DownloadTask writes a pack to the zip named by frameZipFile for the same position,
 * then unzips it into the app's frames folder. The row position is the only key linking the lists,
 * the dialog and the download.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recyclertouch.RecyclerTouchListener;

import com.sixsonic.instaplus.tag.bio.caption.R;

import com.bumptech.glide.Glide;

import app.common.AppUtils;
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
import java.util.Iterator;

import ir.mahdi.mzip.zip.ZipArchive;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class ShopFrameActivity extends AppCompatActivity {
    public ImageView backButton;
    /**
     * Parallel lists filled by FrameListTask in page order; a row's index picks its preview, title
     * and description, so entries are read by position rather than matched to each other.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<String> descriptions = new ArrayList<>();
    public RecyclerView frameList;
    public FrameAdapter adapter;
    /**
     * Scratch holders for the last scraped value; each loop overwrites them, so after a load they
     * hold only the final element of each kind.
     */
    public String imageUrl, titleText, descText;
    /**
     * loadingDialog is shared: FrameListTask and DownloadTask each build a new one into it, and
     * each onPostExecute dismisses whichever dialog the field holds at that moment.
     */
    public Dialog loadingDialog,promoDialog;
    /**
     * progressText is only assigned in DownloadTask.onPreExecute and is written by
     * onProgressUpdate while a download runs.
     */
    public TextView progressText,titleView;
    public DownloadTask downloadTask = null;
    /**
     * Assigned on the worker thread by DownloadTask.doInBackground and points at the zip currently
     * being written.
     */
    public OutputStream outputStream = null;
    /**
     * Set on every download to the Frame_Zip_Files folder under the app's files directory, the
     * same folder frameZipFile checks paths against.
     */
    public File zipDir;

    @SuppressLint("NewApi")
    public void loadFrames() {
        if (AppUtils.isNetworkAvailable(this)) {
            AdManager.loadBannerByPriority(this, null, false);
            new FrameListTask().execute(new Void[0]);
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Please check your internet connection!");
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    loadFrames();
                }
            };
            builder.setPositiveButton("Retry", listener);
            builder.setCancelable(false);
            builder.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView((int) R.layout.activity_shop);
        ImageView ivCtech = (ImageView) findViewById(R.id.banner);
        Glide.with(this).load(AdManager.bannerImageUrl).into(ivCtech);
        ivCtech.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The link is first opened with the intent limited to one browser package; if that
                // package is missing, startActivity throws ActivityNotFoundException and the plain
                // VIEW intent lets any app that handles the link open it.
                try {
                    ShopFrameActivity.this.startActivity(new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(AdManager.bannerLinkUrl)).setPackage("com.android.chrome"));
                } catch (ActivityNotFoundException e) {
                    ShopFrameActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdManager.bannerLinkUrl)));
                }
            }
        });
        ImageView ivGame = (ImageView) findViewById(R.id.ivGame);
        // The placeholder drawable is shown until gameImageUrl has loaded.
        Glide.with(this).load(AdManager.gameImageUrl)
                .placeholder(R.drawable.qureka).into(ivGame);
        ivGame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    ShopFrameActivity.this.startActivity(new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(AdManager.gameLinkUrl)).setPackage("com.android.chrome"));
                } catch (ActivityNotFoundException e) {
                    ShopFrameActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdManager.gameLinkUrl)));
                }
            }
        });
        // loadFrames runs before frameList is looked up below; this works because
        // FrameListTask.onPostExecute, the only code here that reads frameList, runs on the main
        // thread after onCreate has returned.
        loadFrames();
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("Free Frames");
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        frameList = (RecyclerView) findViewById(R.id.rv_sticker);
    }

    /**
     * Maps a row position to its zip, Frame_Zip_Files/<title>.zip under the app's files directory.
     * The canonical-path check throws IOException for any title that resolves outside that folder,
     * for example one containing ../ segments, so no read, write or delete goes outside it.
     * DownloadTask uses this method both to write and to delete or unzip, so for a given position
     * it always works on the same file.
     */
    private File frameZipFile(int position) throws IOException {
        File base = new File(getFilesDir().getAbsolutePath() + File.separator + "Frame_Zip_Files");
        File file = new File(base, titles.get(position) + ".zip");
        if (!file.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator)) {
            throw new IOException("Invalid frame name: " + titles.get(position));
        }
        return file;
    }

    /**
     * Builds the pre-download prompt from the back_dialog layout: the rate-us views are hidden,
     * the texts replaced, and the exit button turned into Watch. Back presses and outside taps
     * cannot close it, so Cancel and Watch are the only ways out.
     */
    public void showPromoDialog(int position){
        promoDialog = new Dialog(ShopFrameActivity.this);
        promoDialog.setContentView(R.layout.back_dialog);
        promoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        promoDialog.setCancelable(false);
        promoDialog.setCanceledOnTouchOutside(false);
        promoDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        promoDialog.show();
        // The native ad is loaded after show(), into the dialog that is already on screen.
        AdManager.loadNativeByPriority(this, promoDialog);
        TextView textTitle = promoDialog.findViewById(R.id.textTitle);
        TextView textDesc = promoDialog.findViewById(R.id.textDesc);
        TextView textCancle = promoDialog.findViewById(R.id.cancle);
        TextView textExit = promoDialog.findViewById(R.id.exit);
        TextView textRateUs = promoDialog.findViewById(R.id.rateUs);
        CardView cardRate = promoDialog.findViewById(R.id.cardRate);
        textRateUs.setVisibility(View.GONE);
        cardRate.setVisibility(View.GONE);
        textTitle.setText("Free Frames!");
        textDesc.setText("Please watch full video ad to download & use this frames.");
        textExit.setText("Watch");

        textCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                promoDialog.dismiss();
            }
        });

        // The position passed here is the adapter position from the row touch listener, which is
        // how the chosen frame's index reaches the download.
        textExit.setOnClickListener(new FrameDownloadListener(ShopFrameActivity.this,position));
    }

    /**
     * Binds rows from the activity's own lists; the constructor's list arguments are not stored,
     * so the adapter always reads the current contents of imageUrls and titles.
     */
    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
        public Context context;

        public FrameAdapter(Context context, ArrayList<String> imageUrls, ArrayList<String> names) {
            this.context = context;
        }

        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_shop, parent, false);
            return new FrameViewHolder(view);
        }

        public void onBindViewHolder(FrameViewHolder holder, int position) {
            // Thumbnail and name come from the same index, so row N shows the N-th img src and the
            // N-th strong text on the page.
            Glide.with(context).load(imageUrls.get(position)).into(holder.thumbnail);
            holder.nameText.setText(titles.get(position));
            holder.tryText.setText("Try Free Frame!");
        }

        public int getItemCount() {
            // One row for each img with a strong title at its index; an extra img (a logo) gets none.
            return Math.min(imageUrls.size(), titles.size());
        }

        public class FrameViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public TextView nameText,tryText;

            public FrameViewHolder(View itemView) {
                super(itemView);
                thumbnail = (ImageView) itemView.findViewById(R.id.shopItemImg);
                nameText = (TextView) itemView.findViewById(R.id.shopItemName);
                tryText = (TextView) itemView.findViewById(R.id.tryItem);
            }
        }
    }

    /**
     * Fetches the catalog page in doInBackground and touches views only in onPreExecute and
     * onPostExecute, which run on the main thread.
     */
    public class FrameListTask extends AsyncTask<Void, Void, Void> {

        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new Dialog(ShopFrameActivity.this);
            loadingDialog.setContentView(R.layout.loading_layout);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            loadingDialog.show();
            AdManager.loadNativeByPriority(ShopFrameActivity.this,loadingDialog);
        }

        /**
         * On IOException the stack trace is printed and the lists keep whatever was added before
         * the failure, possibly nothing; getItemCount then yields zero rows if either list is
         * empty.
         */
        public Void doInBackground(Void... params) {
            try {
                // Page images are the previews, <strong> texts the names, <p> texts the download links
                Document page = Jsoup.connect("https://catalog.example/home").get();
                Iterator<Element> it = page.getElementsByTag("img").iterator();
                while (it.hasNext()) {
                    // src is taken exactly as written in the page, not resolved against the page
                    // address.
                    imageUrl = it.next().attr("src");
                    imageUrls.add(imageUrl);
                }
                Iterator<Element> it2 = page.select("strong").iterator();
                while (it2.hasNext()) {
                    titleText = it2.next().text();
                    titles.add(titleText);
                }
                Iterator<Element> it3 = page.select("p").iterator();
                while (it3.hasNext()) {
                    descText = it3.next().text();
                    descriptions.add(descText);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            return null;
        }

        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            loadingDialog.dismiss();
            // A span count of one makes the grid a single-column list.
            GridLayoutManager manager = new GridLayoutManager(ShopFrameActivity.this, 1, 1, false);
            frameList.setLayoutManager(manager);
            adapter = new FrameAdapter(ShopFrameActivity.this, imageUrls, titles);
            frameList.setAdapter(adapter);
            // The position RecyclerTouchListener reports is used directly as the index into the
            // shared lists.
            frameList.addOnItemTouchListener(new RecyclerTouchListener(ShopFrameActivity.this, (view, position) -> showPromoDialog(position)));
        }
    }

    /**
     * Downloads the URL given as the first execute argument into frameZipFile(position) while
     * updating the loading dialog, then unzips it on success. doInBackground returns null on
     * success and the exception text on failure, and onPostExecute branches on that value.
     */
    public class DownloadTask extends AsyncTask<String, String, String> {
        /**
         * Stays -1 until the constructor sets it; it must be a valid index into titles, because
         * frameZipFile reads titles.get(position).
         */
        public int position = -1;

        public DownloadTask(int position)
        {
            this.position = position;

        }

        public void onPreExecute() {
            super.onPreExecute();
            ShopFrameActivity shopFrameActivity = ShopFrameActivity.this;
            // Any exception while building the dialog is caught and dropped, so the task still
            // goes on to doInBackground.
            try {
                shopFrameActivity.loadingDialog = new Dialog(shopFrameActivity);
                shopFrameActivity.loadingDialog.setContentView(R.layout.loading_layout);
                shopFrameActivity.loadingDialog
                        .getWindow()
                        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                shopFrameActivity.loadingDialog.setCancelable(false);
                shopFrameActivity.loadingDialog.setCanceledOnTouchOutside(false);
                shopFrameActivity.loadingDialog
                        .getWindow()
                        .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                AdManager.loadNativeByPriority(shopFrameActivity, shopFrameActivity.loadingDialog);
                shopFrameActivity.progressText = (TextView) shopFrameActivity.loadingDialog.findViewById(R.id.l);
                shopFrameActivity.progressText.setText("Downloading 0 %");
                shopFrameActivity.loadingDialog.show();
            } catch (Exception e) {
            }
        }

        public String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(f_url[0]);
                // This first connection is used only to read the Content-Length; the bytes
                // themselves come through a second stream from url.openStream().
                URLConnection conexion = url.openConnection();
                conexion.connect();
                // getContentLength returns -1 when the server sends no length, which turns off the
                // progress updates below.
                int lenghtOfFile = conexion.getContentLength();
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                zipDir = new File(getFilesDir()
                        .getAbsolutePath() + File.separator + "Frame_Zip_Files");

                // getFilesDir() returns an existing directory, so creating only this last level is
                // enough.
                if (!zipDir.exists()) {
                    zipDir.mkdir();
                }

                // A title that resolves outside the folder makes frameZipFile throw here, which
                // lands in the catch and returns the error text before any output file is opened.
                File zipFile = frameZipFile(position);
                outputStream = new FileOutputStream(zipFile);
                byte[] data = new byte[1024];
                long total = 0;
                while (true) {
                    int read = input.read(data);
                    count = read;
                    if (read == -1) {
                        break;
                    }
                    total += (long) count;
                    // Without a length (-1) no percentage is shown.
                    if (lenghtOfFile > 0) {
                        // The product is computed as a long, so a large total cannot overflow int
                        // before the division; for a 2048-byte file after 1024 bytes,
                        // 100*1024/2048 gives 50.
                        publishProgress(new String[]{"" + ((int) ((100 * total) / ((long) lenghtOfFile)))});
                    }
                    outputStream.write(data, 0, count);
                }
                outputStream.flush();
                outputStream.close();
                input.close();
            } catch (Exception e2) {
                // A non-null return marks failure for onPostExecute; the success path always
                // returns null.
                return e2.toString();
            }
            return null;
        }

        /**
         * Runs on the main thread with the percentage string passed to publishProgress.
         */
        public void onProgressUpdate(String... progress) {
            progressText.setText("Downloading " + progress[0] + " %");
        }

        public void onPostExecute(String fileUrl) {
            loadingDialog.dismiss();
            // A failed download (fileUrl holds its error) is reported and its partial zip removed,
            // so nothing is extracted and the pack can be downloaded again.
            if (fileUrl != null) {
                try {
                    frameZipFile(position).delete();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                Toast.makeText(ShopFrameActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(ShopFrameActivity.this, "Download Done", Toast.LENGTH_SHORT).show();
            try {
                // Extracts the downloaded zip into InstaCoverHide/Frames under the app's files
                // directory; an IOException from frameZipFile or the unzip is only printed.
                ZipArchive.unzip(frameZipFile(position).getPath(), getFilesDir().getAbsolutePath() + "/InstaCoverHide/Frames", "");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
}
