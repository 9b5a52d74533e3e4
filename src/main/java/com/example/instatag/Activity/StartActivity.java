/*
 * Runs the app's home screen: a fullscreen menu whose cards open feature screens, most of them
 * only after an interstitial ad step, and whose other entries open web links, the store listing or
 * a share chooser. In onCreate it asks for storage access and then checks the network. With a
 * connection, a background task reads the version from the store page and compares it with a fixed
 * current version, and an optional offer dialog appears; without one, a blocking Retry dialog
 * repeats the check. Granting the permission copies the bundled assets into a private folder
 * through copyAssets and copyAssetFile. Static switches and URLs in AdManager decide which
 * optional items and dialogs appear.
 */
package com.example.instatag.Activity;

import android.Manifest;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.example.instatag.CoverPhoto.CoverEditActivity;
import com.example.instatag.InstaSaver.activity.SettingsActivity;
import com.example.instatag.InstaSaver.activity.SplashScreen;
import com.example.instatag.Shop.ShopItemActivity;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.ui.handlers.RateAppClickListener;
import app.ui.handlers.DismissDialogClickListener;
import app.ui.handlers.RequestStoragePermissionClickListener;
import app.ui.handlers.DismissClickListener;
import app.ui.handlers.ExitAppClickListener;
import app.ui.handlers.RateOnPlayStoreClickListener;
import app.ui.handlers.OpenWebsiteClickListener;
import app.util.AdManager;
import app.common.AppUtils;
import shared.view.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Most fields are views bound in onCreate. The rest are filled later: backDialog on each Back
 * press, storeVersion by the version task, updateButton by the update dialog and coverDir by each
 * asset file copy.
 */
public class StartActivity extends AppCompatActivity {
    public ImageView gameIcon, qurekaImage;
    public LottieAnimationView settingAnimation, proAnimation;
    public LinearLayout saverLayout, gameLayout, qurekaLayout, rateLayout, appLayout, shareLayout;
    public CardView profileCard, shopCard, followLikeCard, creationCard, coverCard;
    public File coverDir;
    public Button updateButton;
    public Dialog backDialog;
    /**
     * storeVersion is written on the worker thread in doInBackground and read on the main thread
     * in onPostExecute; currentVersion gets a fixed value just before the comparison.
     */
    public String storeVersion, currentVersion;

    /**
     * super is never called, so Back does not close this screen by itself; it only opens an exit
     * dialog, and leaving goes through that dialog's Exit button. Each press builds a new dialog
     * and replaces the reference held in backDialog.
     */
    @Override
    public void onBackPressed() {
        backDialog = new Dialog(StartActivity.this);
        backDialog.setContentView(R.layout.back_dialog);
        backDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside touches do not close this dialog, so only its three buttons act on it.
        backDialog.setCancelable(false);
        backDialog.setCanceledOnTouchOutside(false);
        backDialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        // The lookups below work because setContentView ran first, and the native ad is loaded
        // into the dialog once it is on screen.
        backDialog.show();
        AdManager.loadNativeByPriority(this, backDialog);
        TextView textTitle = backDialog.findViewById(R.id.textTitle);
        TextView textDesc = backDialog.findViewById(R.id.textDesc);
        TextView cancle = backDialog.findViewById(R.id.cancle);
        TextView exit = backDialog.findViewById(R.id.exit);
        TextView rateUs = backDialog.findViewById(R.id.rateUs);
        textTitle.setText(StartActivity.this.getResources().getString(R.string.exittitle));
        textDesc.setText(StartActivity.this.getResources().getString(R.string.exitDescription));
        cancle.setText("Cancel");
        exit.setText("Exit");
        rateUs.setText("Rate Us");
        cancle.setOnClickListener(new DismissClickListener(this));
        exit.setOnClickListener(new ExitAppClickListener(this));
        rateUs.setOnClickListener(new RateOnPlayStoreClickListener(this));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView or Android throws; together with
        // the fullscreen flags it removes the title bar and status bar from this screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        AdManager.loadBannerByPriority(this, null, false);
        gameIcon = findViewById(R.id.icGame);
        // The URL comes from a static AdManager field, and the game drawable shows until the
        // remote image has loaded.
        Glide.with(this).load(AdManager.gameIconUrl).placeholder(R.drawable.game).into(gameIcon);

        // This runs every time onCreate runs, so the link can open again whenever the activity is
        // created. startLinkStatus must not be null, because equals is called on it.
        if (AdManager.startLinkStatus.equals("Show")) {
            // setPackage limits the intent to Chrome. When Chrome is not installed, startActivity
            // throws ActivityNotFoundException.
            // It is caught and the link opens in another browser.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.startLinkUrl)).setPackage("com.android.chrome"));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.startLinkUrl)));
            }
        }
        saverLayout = findViewById(R.id.linerSaver);
        followLikeCard = findViewById(R.id.cardFollowLike);
        profileCard = findViewById(R.id.cardProfile);
        coverCard = findViewById(R.id.linerCover);
        shopCard = findViewById(R.id.cardShop);
        creationCard = findViewById(R.id.linerCreation);
        gameLayout = findViewById(R.id.linerGame);
        rateLayout = findViewById(R.id.linerRate);
        appLayout = findViewById(R.id.linerApp);
        shareLayout = findViewById(R.id.linerShare);
        qurekaLayout = findViewById(R.id.linQureka);
        qurekaImage = findViewById(R.id.qurekaimg);
        settingAnimation = findViewById(R.id.setting);
        proAnimation = findViewById(R.id.pro);
        // If either permission is missing, one request asks for both, and request code 1 is the
        // code onRequestPermissionsResult checks. When both are already granted no request is
        // sent, so the asset copy in that callback does not start from here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(StartActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    1);
        }

        // Runs in the same onCreate pass as the permission request and does not wait for its
        // answer.
        checkInternetConnection();
        // Like most cards below, the target screen starts inside onAdFinished, so navigation waits
        // until the AdManager interstitial step reports that it is done.
        saverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.showInterstitialByPriority(StartActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        startActivity(new Intent(StartActivity.this, SplashScreen.class));
                    }
                });
            }
        });
        // Settings opens straight away, with no interstitial step.
        settingAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                App.safeClick(v, false, v, 500L);
                startActivity(new Intent(StartActivity.this, SettingsActivity.class));
            }
        });
        // Hidden first, so the pro entry stays invisible unless proStatus is exactly "Show"; its
        // click listener is set only in that case.
        proAnimation.setVisibility(View.GONE);
        if (AdManager.proStatus.equals("Show")) {
            proAnimation.setVisibility(View.VISIBLE);
            proAnimation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.proUrl)));
                }
            });
        }
        followLikeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                App.safeClick(v, false, v, 500L);
                AdManager.showInterstitialByPriority(StartActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        startActivity(new Intent(StartActivity.this, MainActivity.class));
                    }
                });
            }
        });
        profileCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                App.safeClick(v, false, v, 500L);
                AdManager.showInterstitialByPriority(StartActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        Intent i = new Intent(StartActivity.this, SelectEditTypeActivity.class);
                        startActivity(i);
                    }
                });
            }
        });
        coverCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                App.safeClick(v, false, v, 500L);
                AdManager.showInterstitialByPriority(StartActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        startActivity(new Intent(StartActivity.this, CoverEditActivity.class));
                    }
                });
            }
        });
        shopCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                App.safeClick(v, false, v, 500L);
                AdManager.showInterstitialByPriority(StartActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        startActivity(new Intent(StartActivity.this, ShopItemActivity.class));
                    }
                });
            }
        });
        creationCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                App.safeClick(v, false, v, 500L);
                AdManager.showInterstitialByPriority(StartActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        startActivity(new Intent(StartActivity.this, CreationActivity.class));
                    }
                });
            }
        });
        // Opens AdManager.gameUrl with the same browser fallback as the start link, and with no ad
        // step.
        gameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                App.safeClick(v, false, v, 500L);

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.gameUrl)).setPackage("com.android.chrome"));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.gameUrl)));
                }

            }
        });
        // The market scheme combined with this app's package name opens the store listing for this
        // app.
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                App.safeClick(v, false, v, 500L);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            }
        });
        appLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                App.safeClick(v, false, v, 500L);
                AdManager.showInterstitialByPriority(StartActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        startActivity(new Intent(StartActivity.this, MoreAppsActivity.class));
                    }
                });
            }
        });
        // The message is the share_msg string followed by the store URL for this package. Any
        // exception while building or launching the share is dropped, so a failed share shows
        // nothing.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                App.safeClick(v, false, v, 500L);
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String shareBody = StartActivity.this.getResources().getString(R.string.share_msg)
                            + "https://play.google.com/store/apps/details?id=" + StartActivity.this.getPackageName();
                    String shareSub = "My application name";
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // The chooser lists the apps that accept plain text.
                    startActivity(Intent.createChooser(intent, "Choose one"));
                } catch (Exception e) {
                }

            }
        });

        Glide.with(this).load(R.drawable.qureka).into(qurekaImage);
        // Uses the same browser fallback as the game entry, but with AdManager.qurekaUrl.
        qurekaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                App.safeClick(v, false, v, 500L);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.qurekaUrl)).setPackage("com.android.chrome"));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.qurekaUrl)));
                }

            }
        });

    }

    /**
     * Only request code 1 is handled, and only grantResults[0] decides the outcome: that is the
     * write permission, because of the request order. An empty result array counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(StartActivity.this, "Permission GRANTED", Toast.LENGTH_SHORT).show();
                    // Starts the recursive copy at the asset root, where the empty path lists the
                    // top-level asset entries.
                    copyAssets("");
                } else {
                    // Reuses the back dialog layout but hides the exit and rate controls, leaving
                    // one Okay button whose listener receives this dialog.
                    Dialog dialog = new Dialog(this);
                    dialog.setContentView(R.layout.back_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                    AdManager.loadNativeByPriority(this, dialog);
                    TextView textTitle = dialog.findViewById(R.id.textTitle);
                    TextView textDesc = dialog.findViewById(R.id.textDesc);
                    TextView cancle = dialog.findViewById(R.id.cancle);
                    TextView exit = dialog.findViewById(R.id.exit);
                    TextView rateUs = dialog.findViewById(R.id.rateUs);
                    CardView rateCard = dialog.findViewById(R.id.cardRate);
                    CardView exitCard = dialog.findViewById(R.id.cardExit);
                    exit.setVisibility(View.GONE);
                    rateUs.setVisibility(View.GONE);
                    exitCard.setVisibility(View.GONE);
                    rateCard.setVisibility(View.GONE);
                    textTitle.setText("Permission needed?");
                    textDesc.setText("This permission is needed because of images save in your phone storage!");
                    cancle.setText("Okay");
                    cancle.setOnClickListener(new RequestStoragePermissionClickListener(this, dialog));

                }
            }
        }
    }

    // Reads the version shown on the store page and offers an update when it is newer.
    public class VersionCheckTask extends AsyncTask {
        /**
         * Runs on a worker thread, fetching and parsing the store page with Jsoup. The selector
         * picks an element by its position in the page layout; when nothing matches, storeVersion
         * keeps its previous value, which is null at first.
         */
        @Override
        public Object doInBackground(Object[] arrayOfObject) {
            try {
                Connection connection = Jsoup.connect("https://play.google.com/store/apps/details?id=" + getPackageName());
                Elements versionElements = connection.get()
                        .select("div.hAyfc:nth-child(4)>span:nth-child(2) > div:nth-child(1)> span:nth-child(1)");
                Element element = versionElements.isEmpty() ? null : versionElements.get(0);
                if (element != null) {
                    storeVersion = element.text();
                }
            } catch (IOException e) {
                // A network or HTTP failure is only logged, and the method then returns whatever
                // storeVersion already held.
                e.printStackTrace();
            }
            // The returned value goes unused, because onPostExecute reads the storeVersion field
            // instead.
            return storeVersion;

        }

        @Override
        public void onPostExecute(Object response) {
            // Versions are compared number by number, so "4.2", "4.10" and "4.1.1" are all newer
            // than 4.1 and show the dialog. Text that is not numbers joined by dots shows none.
            currentVersion = "4.1";
            // The regex admits only digits separated by dots, so parseLong below never sees
            // letters or empty parts. A part too long for a long would still throw
            // NumberFormatException.
            if (storeVersion != null && storeVersion.matches("\\d+(\\.\\d+)*")) {

                String[] current = currentVersion.split("\\."), store = storeVersion.split("\\.");
                int newer = 0;
                // A missing part counts as 0, and the loop stops at the first pair that differs.
                // For example, store "4.1.0" against "4.1" compares 4 with 4, 1 with 1 and 0 with
                // 0, so newer stays 0 and no dialog appears. Store "3.9" gives -1 at the first
                // part and also shows none.
                for (int i = 0; newer == 0 && i < Math.max(current.length, store.length); i++)
                    newer = Long.compare(i < store.length ? Long.parseLong(store[i]) : 0, i < current.length ? Long.parseLong(current[i]) : 0);
                if (newer > 0) {
                    // Back and outside touches do not close it; the update button's listener
                    // receives the dialog.
                    Dialog dialog = new Dialog(StartActivity.this);
                    dialog.setContentView(R.layout.update);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

                    dialog.show();
                    updateButton = dialog.findViewById(R.id.update);
                    updateButton.setOnClickListener(new RateAppClickListener(StartActivity.this, dialog));

                }
            }
        }
    }

    /**
     * The version check and the offer dialog run only when the network is available. Otherwise a
     * blocking dialog offers Retry.
     */
    public void checkInternetConnection() {
        if (AppUtils.isNetworkAvailable(this)) {
            // execute returns at once and onPostExecute runs later on the main thread, so the
            // update dialog can appear after the offer dialog built below.
            new VersionCheckTask().execute();
            // offerDialogStatus must not be null, and only the exact value "Show" builds the
            // offer.
            if (AdManager.offerDialogStatus.equals("Show")) {
                Dialog offerDialog = new Dialog(this);
                offerDialog.setContentView(R.layout.exit_dialog_layout);
                offerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Unlike the other dialogs here, this one closes on Back or on a touch outside it.
                offerDialog.setCancelable(true);
                offerDialog.setCanceledOnTouchOutside(true);
                offerDialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,
                        ActionBar.LayoutParams.WRAP_CONTENT);
                offerDialog.show();
                // As in the exit dialog, the native ad is loaded after the dialog is shown.
                AdManager.loadNativeByPriority(this, offerDialog);
                ImageView imageView = offerDialog.findViewById(R.id.appBanner);
                TextView exit = offerDialog.findViewById(R.id.Exit);
                TextView tryNow = offerDialog.findViewById(R.id.tryNow);
                TextView msg = offerDialog.findViewById(R.id.title);
                msg.setText("Gain Real Fast Followers!!");
                exit.setText("Cancel");
                // The photoeditor drawable shows until the offer drawable has loaded.
                Glide.with(this).load(R.drawable.offer).placeholder(R.drawable.photoeditor).into(imageView);
                tryNow.setOnClickListener(new OpenWebsiteClickListener(this, offerDialog));
                exit.setOnClickListener(new DismissDialogClickListener(this, offerDialog));
            }
        } else {
            // Not cancelable, so Retry is the only way out. Each Retry calls this method again
            // and, if the device is still offline, builds a fresh dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_MyDialogForInternet);
            builder.setMessage("Please check your internet connection.");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    checkInternetConnection();
                }
            });
            builder.setCancelable(false);
            builder.show();
        }
    }


    // Copies the assets into the app's files folder, skipping the images, sounds and webkit folders.
    public final void copyAssets(String path) {
        AssetManager assetManager = getAssets();
        String[] files = null;
        try {
            // list returns a folder's child names, and an empty result is taken to mean that path
            // is a file.
            files = assetManager.list(path);
        } catch (IOException e) {
            return;
        }
        // For example, at path "" the top-level names are listed, and a name such as "covers"
        // recurses as "covers". A file "covers/a.jpg" lists nothing, so it is copied.
        if (files.length == 0) {
            copyAssetFile(path);
        } else {
            // The folder mirrors the asset path under InstaCoverHide in the private files
            // directory, and it is made only for paths outside the skipped folders.
            File dir = new File(getFilesDir().getAbsolutePath() + File.separator + "InstaCoverHide" + "/" + path);
            if (!dir.exists()
                    && !path.startsWith("images")
                    && !path.startsWith("sounds")
                    && !path.startsWith("webkit")) {
                dir.mkdirs();
            }
            for (int i = 0; i < files.length; i++) {
                String prefix;
                // At the root no slash is added, so children become "x" rather than "/x".
                if (path.equals(""))
                    prefix = "";
                else
                    prefix = path + "/";
                // The test is on the current path, so a skipped folder is still reached once from
                // the root, but its entries are never visited. It is a prefix test, so any path
                // that begins with one of those words is skipped as well.
                if (!path.startsWith("images")
                        && !path.startsWith("sounds")
                        && !path.startsWith("webkit")) {
                    copyAssets(prefix + files[i]);
                }
            }
        }
    }

    // Copies one asset file; a ".jpg" ending is dropped from the target name.
    public final void copyAssetFile(String file) {
        // Reset on every call to the same root folder.
        coverDir = new File(getFilesDir().getAbsolutePath() + File.separator + "InstaCoverHide");
        String mainFile = "---mainFile---" + coverDir;
        AssetManager assetManager = getAssets();

        InputStream srcStream = null;
        try {
            // Opening comes first, so a name that cannot be opened throws here before any target
            // path is built.
            srcStream = assetManager.open(file);
            if (file.endsWith(".jpg")) {
                // For example, "covers/a.jpg" becomes "covers/a" and is written to
                // InstaCoverHide/covers/a. The test is case-sensitive, so a name ending in ".JPG"
                // keeps its ending.
                file = file.substring(0, file.length() - 4);
                file = coverDir + "/" + file;
            } else
                file = coverDir + "/" + file;
            // A listing may name a file below folders not made yet, so its folder is made here.
            new File(file).getParentFile().mkdirs();
            OutputStream outStream = new FileOutputStream(file);
            // Copies in chunks of 1024 bytes until read returns -1 at the end of the stream.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = srcStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, length);
            }
            srcStream.close();
            outStream.flush();
            outStream.close();
        } catch (Exception e) {
            // Any failure is swallowed: that file is simply not copied and the caller is not told.
            String data = e.toString();
        }
    }
}
