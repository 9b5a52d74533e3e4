/*
 * Static helpers shared by the app's screens: running a download through the downloader's registry
 * and executors, sharing or reposting a saved media file, loading and logout dialogs, toasts,
 * store links, network checks, and size and time formatting. handleDownload is the entry point for
 * a media link. It records the action, context and target path in the static lastAction,
 * appContext and lastFilePath. It then either acts at once on a file already on disk or calls
 * startDownload. The onComplete receiver reads those same statics to share or repost the file when
 * a completion broadcast arrives, so only the latest handleDownload call is remembered.
 */
package app.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.example.instatag.InstaSaver.activity.LoginActivity;
import com.example.instatag.InstaSaver.activity.SplashScreen;
import com.sixsonic.instaplus.tag.bio.caption.R;

import app.cache.FileCleanupTask;
import app.downloader.CompleteCallback;
import app.downloader.DownloadListener;
import app.downloader.DownloadState;
import app.downloader.ErrorCallback;
import app.downloader.FailCallback;
import app.downloader.ProgressCallback;
import app.downloader.core.DownloadTask;
import app.downloader.core.NetworkConfig;
import app.downloader.core.RequestRegistry;
import app.downloader.executor.ExecutorProvider;
import app.network.DownloadOptions;
import app.network.DownloadRequest;
import app.network.FailCallbackTask;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class AppUtils {
    /**
     * Rebuilt on every startDownload call; the cancel button and the progress listener both act on
     * whichever dialog was built last.
     */
    public static Dialog downloadDialog;
    /**
     * Id of the most recent request, the value the cancel button looks up in the registry; each
     * new download overwrites it.
     */
    public static int downloadId;
    public static String folderPath;
    /**
     * Set by handleDownload and read by onComplete: "Share" or "Repost" make the receiver act on
     * lastFilePath, and any other value leaves it idle.
     */
    public static String lastAction;
    public static String lastFilePath;
    public static ProgressDialog loadingDialog;
    public static Dialog pendingDialog;
    public static String privacyPolicyUrl;
    /**
     * Context that the receiver passes to the share and repost helpers; it is written by the
     * constructor and by handleDownload.
     */
    public static Context appContext = null;
    /**
     * Fixed at class load from the external storage root; createDownloadDir creates it with any
     * missing parents.
     */
    public static File downloadDir = new File(Environment.getExternalStorageDirectory() + "/Download/InstaPlus");

    static {
        folderPath = "/InstaPlus/";
        privacyPolicyUrl = "https://app.example/privacy-policy";
        loadingDialog = null;
        lastAction = "";
        lastFilePath = "";
        pendingDialog = null;
    }

    /**
     * The video branch is chosen only by whether the path contains ".mp4" anywhere: ".../clip.mp4"
     * goes to shareVideo or a video repost, while ".../photo.jpg" goes through the image path.
     */
    public static BroadcastReceiver onComplete = new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent i) {
            if (AppUtils.lastAction.equals("Share")) {
                if (AppUtils.lastFilePath.contains(".mp4")) {
                    AppUtils.shareVideo(AppUtils.appContext, AppUtils.lastFilePath);
                } else {
                    AppUtils.shareImage(AppUtils.appContext, AppUtils.lastFilePath);
                }
            } else if (!AppUtils.lastAction.equals("Repost")) {
            } else {
                if (AppUtils.lastFilePath.contains(".mp4")) {
                    AppUtils.repostToInstagram(AppUtils.appContext, AppUtils.lastFilePath, true);
                } else {
                    AppUtils.repostToInstagram(AppUtils.appContext, AppUtils.lastFilePath, false);
                }
            }
        }
    };


    /**
     * Builds a dialog that can be cancelled, configures the downloader, then creates, registers
     * and submits a request. The first argument is the URL, since handleDownload passes
     * downloadUrl there. subFolder is appended to the public Downloads directory, so the file
     * lands at Downloads plus subFolder plus name. The request is put into the registry before it
     * is submitted, so the cancel button can look it up by id from then on.
     */
    public static void startDownload(String folder, String subFolder, Context context, String name) {
        downloadDialog = new Dialog(context);
        downloadDialog.setContentView(R.layout.progress_dialog);
        downloadDialog.getWindow().getAttributes().windowAnimations = 0;
        downloadDialog.setCancelable(false);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // downloader configuration: timeouts and user agent
        NetworkConfig config = NetworkConfig.instance;
        // Both timeouts are in milliseconds, 20 seconds each, and they are written into the single
        // shared config instance before the request is built.
        config.readTimeout = 20000;
        config.connectTimeout = 20000;
        config.userAgent = "PRDownloader";
        // The returned registry is discarded; the call only makes sure the singleton exists before
        // the cancel listener and the code below use it.
        RequestRegistry.getInstance();


        ((TextView) downloadDialog.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Cancelling acts on downloadId, the latest request, and the dialog closes first.
                // If the registry no longer holds that id, nothing else happens. Otherwise the
                // request is marked cancelled and its future is interrupted. The fail callback is
                // posted to the main thread and the temporary file is deleted in the background.
                // The temp path and id are read before the registry entry is removed.
                downloadDialog.dismiss();
                int id = downloadId;
                RequestRegistry queue = RequestRegistry.getInstance();
                DownloadRequest request = queue.requests.get(id);
                if (request != null) {
                    request.state = DownloadState.CANCELLED;
                    Future future = request.future;
                    if (future != null) {
                        future.cancel(true);
                    }
                    ExecutorProvider.get().supplier.forMainThreadTasks.execute(new FailCallbackTask(request));
                    String tempPath = DownloadTask.tempPath(request.path, request.fileName);
                    int requestId = request.requestId;
                    ExecutorProvider.get().supplier.forBackgroundTasks.execute(new FileCleanupTask(requestId, tempPath));
                    queue.requests.remove(Integer.valueOf(request.requestId));
                }
            }
        });
        // For subFolder "/InstaPlus/" this is the public Download folder followed by
        // "/InstaPlus/"; the same dirPath and name give the path that the media scan uses below.
        String dirPath = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + subFolder));
        DownloadOptions requestBuilder = new DownloadOptions(folder, dirPath, name);
        DownloadRequest request = new DownloadRequest(requestBuilder);
        request.progressCallback = new ProgressCallback() {};
        request.completeCallback = new CompleteCallback() {
            @Override
            public void onDownloadComplete() {
                // The file is written now, under the download folder: the media store indexes it.
                try {
                    // A scan failure is only printed and leaves the downloaded file in place.
                    MediaScannerConnection.scanFile(context, new String[]{new File(dirPath, name).getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String str, Uri uri) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        request.failCallback = new FailCallback() {};
        request.listener = new DownloadListener() {
            @Override
            public void onProgress(long downloadedBytes, long totalBytes) {
                // Progress appears in the dialog title in megabytes: 3145728 of 10485760 bytes
                // reads "3.00Mb / 10.00Mb". An unknown total of 0 or less shows only the
                // downloaded part.
                downloadDialog.setTitle(formatSize(downloadedBytes) + (totalBytes > 0 ? " / " + formatSize(totalBytes) : ""));
            }
        };
        request.errorCallback = new ErrorHandler(context);

        // the request id is the hash of the hex MD5 of url/dir/file
        String url = request.url;
        String dir = request.path;
        String fileName = request.fileName;
        String key = new StringBuilder().append(url).append(File.separator).append(dir)
                .append(File.separator).append(fileName).toString();
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            // Both failures are rethrown unchecked; every Java platform must support MD5 and
            // UTF-8, so these branches are not expected to run.
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        // Each byte is masked to 0..255 and written as two hex digits: -1 becomes "ff", and 10
        // becomes "a" padded to "0a". The 16-byte digest therefore gives 32 characters, and the
        // same url, dir and file always give the same id.
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte value : digest) {
            int unsigned = value & 0xff;
            if (unsigned < 16) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(unsigned));
        }
        // String.hashCode folds the 32-character hex into an int, so different keys can end up
        // with the same id, and a repeated id overwrites the earlier registry entry.
        request.requestId = hex.toString().hashCode();
        RequestRegistry queue = RequestRegistry.getInstance();
        queue.requests.put(request.requestId, request);
        // The state is set and the entry stored before the task is submitted, and downloadId is
        // written last, once the future exists.
        request.state = DownloadState.QUEUED;
        request.future = ExecutorProvider.get().supplier.forDownloadTasks.submit(new DownloadTask(request));
        downloadId = request.requestId;
    }


    /**
     * The difference is measured from the time itself: at 15:00, a time from 09:00 today gives "6"
     * hours.
     */
    public static String getTimeAgo(long timeMillis, Context context) {
        // Each bucket uses TimeUnit truncation. 90 seconds elapsed is not under 60 seconds, so
        // toMinutes gives 1 and the result is "1" plus the minutes string; 25 hours gives "1" plus
        // the day string. A time in the future makes the elapsed value negative, which falls in
        // the seconds bucket. Any exception yields an empty string.
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timeMillis);

            Date date = cal.getTime();
            Date current = new Date();
            long elapsedMillis = current.getTime() - date.getTime();
            long toSeconds = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis);
            long toMinutes = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis);
            long toHours = TimeUnit.MILLISECONDS.toHours(elapsedMillis);
            long toDays = TimeUnit.MILLISECONDS.toDays(elapsedMillis);
            if (toSeconds < 60) {
                return toSeconds + context.getResources().getString(R.string.second_ago);
            } else if (toMinutes < 60) {
                return toMinutes + context.getResources().getString(R.string.minutes_ago);
            } else if (toHours < 24) {
                return toHours + context.getResources().getString(R.string.hours_ago);
            } else {
                return toDays + context.getResources().getString(R.string.day_ago);
            }


        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }


    /**
     * Makes sure the download folder exists before a link is fetched.
     */
    public static void prepareFetch() {
        createDownloadDir();
    }

    /**
     * A download's end handler: on success DownloadRequest dismisses the download dialog, on
     * failure it shows its toast in this context.
     */
    public static class ErrorHandler implements ErrorCallback {
        public final Context context;

        public ErrorHandler(Context context) {
            this.context = context;
        }
    }

    /**
     * Clears every key in the shared downloader preferences, not only the login keys that
     * showLogoutDialog blanks, then opens the splash screen.
     */
    public static void logout(Context context, View view) {
        DownloaderPrefs.getInstance(context).prefs.edit().clear().apply();
        context.startActivity(new Intent(context, SplashScreen.class));
    }

    /**
     * Only stores the context in the static appContext, which the completion receiver uses. The
     * latest instance's context wins.
     */
    public AppUtils(Context context) {
        appContext = context;
    }

    public static void showLogoutDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Yes stores IsInstaLogin as false and empties the Cookies, csrf, session_id and user_id
        // strings, each with its own asynchronous apply. It then closes the dialog and opens the
        // login screen; No only closes the dialog.
        builder.setPositiveButton(activity.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                DownloaderPrefs.getInstance(activity).setBoolean("IsInstaLogin", Boolean.valueOf(false));
                DownloaderPrefs.getInstance(activity).prefs.edit().putString("Cookies", "").apply();
                DownloaderPrefs.getInstance(activity).prefs.edit().putString("csrf", "").apply();
                DownloaderPrefs.getInstance(activity).prefs.edit().putString("session_id", "").apply();
                DownloaderPrefs.getInstance(activity).prefs.edit().putString("user_id", "").apply();
                dialog.cancel();
                Intent i = new Intent(activity, LoginActivity.class);
                activity.startActivity(i);
            }
        });
        builder.setNegativeButton(activity.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.setMessage(activity.getResources().getString(R.string.logout_message));
        alertDialog.show();
    }

    public static void openApp(Context context, String packageName) {
        // getLaunchIntentForPackage returns null when the package is absent or has no launcher
        // entry.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            context.startActivity(launchIntent);//null pointer check in case package name was not found
        } else {
            showToast(context, "App Not Available.");
        }
    }

    /**
     * Tries the market: scheme first; if no app handles it, ActivityNotFoundException switches to
     * the store's web page for the same package name.
     */
    public static void rateApp(Context context) {
        String url = context.getPackageName();
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + url)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + url)));
        }
    }

    public static void shareApp(Context context) {
        // Starts with a newline, so the store link sits on its own line after the share message
        // text.
        String storeLink = "\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName();
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.app_name));
        shareIntent.putExtra("android.intent.extra.TEXT", context.getString(R.string.share_app_message) + storeLink);
        shareIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    /**
     * mkdirs also creates any missing parent folders; its boolean result is not checked.
     */
    public static void createDownloadDir() {
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
    }

    public static String formatSize(long size) {
        // Divides the byte count by 1048576 (2^20) and prints two decimals in an English locale,
        // so the separator is a dot: 1572864 gives "1.50Mb" and 0 gives "0.00Mb".
        return String.format(Locale.ENGLISH, "%.2fMb", new Object[]{Double.valueOf(((double) size) / 1048576.0d)});
    }

    /**
     * Ends a page load still running and closes its dialog, while the dialog's window is still there.
     */
    public static void endLoad(android.os.AsyncTask<?, ?, ?> task, Dialog dialog) {
        if (task != null) {
            task.cancel(true);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Dismisses only when a dialog exists and is showing. The reference stays in loadingDialog,
     * and showLoading builds a new dialog once this one is no longer showing.
     */
    public static void dismissLoading() {
        if (!(loadingDialog == null || !loadingDialog.isShowing() || loadingDialog == null)) {
            loadingDialog.dismiss();
        }
    }

    public static void showToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Centered on screen instead of at the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void shareImage(Context context, String imagePath) {
        try {
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.putExtra("android.intent.extra.TEXT", context.getResources().getString(R.string.share_txt));
            // insertImage copies the file into the media store and returns a content URI string,
            // and that URI, not the file path, is attached as the stream. Any failure along the
            // way is printed and no chooser appears.
            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), imagePath, "", null);
            shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse(path));
            shareIntent.setType("image/*");
            context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_image_via)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void repostToInstagram(Context context, String path, boolean isVideo) {
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction("android.intent.action.SEND");
            // setPackage targets that one app directly, so no chooser appears. If that app cannot
            // be started, the not-installed toast is shown, while the outer catch handles earlier
            // failures such as the media store insert.
            shareIntent.setPackage("com.instagram.android");
            shareIntent.putExtra("android.intent.extra.TEXT", "");
            String type;
            if (isVideo) {
                // Videos are shared by their file: URI (as in shareVideo), while images go through the media
                // store first.
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                shareIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(path)));
                type = "video/*";
            } else {
                shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), path, "", null)));
                type = "image/*";
            }
            shareIntent.setType(type);
            // Lets the receiving app read the attached URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                context.startActivity(shareIntent);
            } catch (Exception e) {
                showToast(context, context.getResources().getString(R.string.instagram_not_installed));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public static void shareVideo(Context context, String videoPath) {
        // File paths are shared as file: URIs, which the default VM policy would refuse.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Uri uri = Uri.fromFile(new File(videoPath));
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("video/mp4");
        shareIntent.putExtra("android.intent.extra.STREAM", uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // If no app can handle the chooser intent, the no-app toast is shown.
            context.startActivity(Intent.createChooser(shareIntent, "Share Video using"));
        } catch (ActivityNotFoundException e) {
            showToast(context, context.getResources().getString(R.string.no_app_found));
        }
    }

    public static void showLoading(Context context) {
        if (context != null) {
            try {
                // A new dialog is made only when none is showing, so repeated calls do not stack
                // dialogs. After show, its content is replaced by progress_loading on a
                // transparent background.
                if (loadingDialog == null || !loadingDialog.isShowing()) {
                    loadingDialog = ProgressDialog.show(context, null, null);
                    loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    loadingDialog.setContentView(R.layout.progress_loading);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the action, context and expected path first, so the receiver can act on the file
     * after a later download. For "Share" and "Repost", an existing file is used at once and the
     * method returns, while a missing file gets a toast and is then downloaded. Any other action
     * downloads only when the file is missing and otherwise reports it as already downloaded.
     */
    public static void handleDownload(String downloadUrl, String downloadFolder, Context context, String mediaFileName, String action) {
        lastAction = action;
        appContext = context;
        // downloadFolder sits directly before the file name, so it must carry its own separators.
        // For example, "/InstaPlus/" gives ".../Download//InstaPlus/name", and java.io.File
        // collapses the doubled slash.
        lastFilePath = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + downloadFolder + mediaFileName).getAbsolutePath();
        StringBuilder stringBuilder;
        if (action.equals("Share")) {
            stringBuilder = new StringBuilder();
            stringBuilder.append(Environment.getExternalStorageDirectory());
            stringBuilder.append("/");
            stringBuilder.append(Environment.DIRECTORY_DOWNLOADS);
            stringBuilder.append("/");
            stringBuilder.append(downloadFolder);
            stringBuilder.append(mediaFileName);
            if (new File(stringBuilder.toString()).exists()) {
                if (mediaFileName.contains(".mp4")) {
                    shareVideo(context, lastFilePath);
                    return;
                } else {
                    shareImage(context, lastFilePath);
                    return;
                }
            }
            showToast(context, "After downloading you can share");
        } else if (action.equals("Repost")) {
            stringBuilder = new StringBuilder();
            stringBuilder.append(Environment.getExternalStorageDirectory());
            stringBuilder.append("/");
            stringBuilder.append(Environment.DIRECTORY_DOWNLOADS);
            stringBuilder.append("/");
            stringBuilder.append(downloadFolder);
            stringBuilder.append(mediaFileName);
            if (new File(stringBuilder.toString()).exists()) {
                if (mediaFileName.contains(".mp4")) {
                    repostToInstagram(context, lastFilePath, true);
                    return;
                } else {
                    repostToInstagram(context, lastFilePath, false);
                    return;
                }
            }
            showToast(context, "After downloading you can repost");
        } else {
            StringBuilder filePathBuilder = new StringBuilder();
            filePathBuilder.append(Environment.getExternalStorageDirectory());
            filePathBuilder.append("/");
            filePathBuilder.append(Environment.DIRECTORY_DOWNLOADS);
            filePathBuilder.append("/");
            filePathBuilder.append(downloadFolder);
            filePathBuilder.append(mediaFileName);
            if (new File(filePathBuilder.toString()).exists()) {
                showToast(context, context.getResources().getString(R.string.already_downloader));
                return;
            }
        }
        // Reached for a missing file with any action; the URL goes in as startDownload's first
        // argument and downloadFolder as its subfolder, so the target matches the path checked
        // above.
        startDownload(downloadUrl, downloadFolder, context, mediaFileName);
    }

    public static boolean isNetworkAvailable(Context context) {
        // Checks only the active network: no active network, or one that is not connected, yields
        // false.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return false;
        }
        return true;
    }
}
