/*
 * Shows a two-column grid of bios scraped from a web page. onCreateView sets up the grid and calls
 * loadBios, which starts a BioLoadTask or, when offline, a retry dialog. The task clears the
 * shared lists and shows a loading dialog, fetches and parses the page with Jsoup on a worker
 * thread, collecting strong text as names and paragraph text as links, then dismisses the dialog
 * and binds an IconNameAdapter. Taps go through RecyclerTouchListener to BioClickListener, which
 * reads the same lists; onDestroyView hands the task and dialog to AppUtils.endLoad.
 */
package app.profile.effects;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.IconNameAdapter;
import app.common.AppUtils;
import app.recyclertouch.RecyclerTouchListener;

import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.sixsonic.instaplus.tag.bio.caption.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.util.ArrayList;

public class BioFragment extends Fragment {

    public GridLayoutManager layoutManager;
    public Dialog loadingDialog;
    /**
     * Latest task started by loadBios, kept so onDestroyView can end it.
     */
    public BioLoadTask loadTask;
    public String strongText, paragraphText;
    /**
     * Filled by the task on its worker thread, then read by the adapter and by BioClickListener
     * for the details screen.
     */
    public ArrayList<String> bioNames = new ArrayList<>();
    public ArrayList<String> bioLinks = new ArrayList<>();
    public IconNameAdapter adapter;
    public AnimatedRecyclerView recyclerView;
    /**
     * Drawable ids handed whole to the adapter with the names and links; how they pair with rows
     * is left to IconNameAdapter.
     */
    public int[] coverImages = {

            R.drawable.cool,
            R.drawable.fun,
            R.drawable.travel,
            R.drawable.girl,
            R.drawable.emoji,
            R.drawable.attitude,
            R.drawable.guys,
            R.drawable.motivation,
            R.drawable.clever,
            R.drawable.business,
            R.drawable.shorttext,
            R.drawable.cute,
            R.drawable.confidence,
            R.drawable.good,
            R.drawable.dope,
            R.drawable.unique,
            R.drawable.popular,
            R.drawable.business,
            R.drawable.clever

    };

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_bios_fragments, viewGroup, false);
        this.recyclerView = inflate.findViewById(R.id.bioRecycleview);
        this.layoutManager = new GridLayoutManager(this.getActivity(), 2, GridLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // Runs on each view creation, so a recreated view loads the page again.
        loadBios();
        return inflate;
    }

    /**
     * When the network is down, a non-cancellable dialog appears. Its only button, Retry, calls
     * this method again, so this repeats until the check passes.
     */
    public void loadBios() {

        if (AppUtils.isNetworkAvailable(getActivity())) {

            // A fresh task each time, since an AsyncTask instance can run only once.
            loadTask = new BioLoadTask();
            loadTask.execute();

        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_MyDialogForInternet);
            builder.setMessage("No Internet!!\nPlease check your internet connection.");
            builder.setCancelable(false);
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    loadBios();
                }
            });
            builder.show();

        }

    }

    /**
     * A load still running ends with the view, while the dialog's window is still there;
     * onCreateView starts a new one when the view is created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppUtils.endLoad(loadTask, loadingDialog);
    }

    public class BioLoadTask extends AsyncTask<Void, String, Void> {

        // the owning fragment, reached by the click listener
        public final BioFragment fragment = BioFragment.this;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each load starts from empty lists, so a view created again shows every bio once.
            bioNames.clear();
            bioLinks.clear();
            // Created here on the UI thread and kept in a field so onPostExecute and onDestroyView
            // can close it.
            loadingDialog = new Dialog(getActivity());
            loadingDialog.setContentView(R.layout.loading_layout);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            // A transparent window background leaves only the layout's content visible, stretched
            // to full width.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            loadingDialog.show();
        }

        /**
         * The page address is built with getString calls on the worker thread.
         */
        @SuppressLint("WrongThread")
        @Override
        protected Void doInBackground(Void... voids) {
            Document doc = null;
            try {
                // The address is joined from string resources and literals; Jsoup's get() fetches
                // it and parses the HTML into a Document, blocking this worker thread.
                doc = Jsoup.connect(getString(R.string.h) + getString(R.string.t) + getString(R.string.t) + getString(R.string.p) + getString(R.string.s) + getString(R.string.coma) + getString(R.string.slash) + getString(R.string.slash)
                        + getString(R.string.sites) + "google." + getString(R.string.com) + getString(R.string.slash) +  getString(R.string.view) + getString(R.string.slash) + "example-site/" + getString(R.string.home)).get();
            } catch (IOException e) {
                // On a failed fetch doc stays null, both loops are skipped, and the grid is bound
                // with empty lists.
                e.printStackTrace();
            }

                Element el = null;
                if (doc != null) {
                    // A Document is an Element, so selection runs over the whole page.
                    el = doc;
                }

                if (el != null) {
                    // select returns every matching element in document order; each strong
                    // element's combined text becomes one name.
                    for (Element li : el.select("strong")) {
                        strongText = li.text();
                        bioNames.add(strongText);
                    }
                }

                if (el != null) {
                    // Paragraphs are collected separately, so the lists line up only by index: a
                    // page with 3 strong and 5 p elements gives 3 names and 5 links.
                    for (Element li : el.select("p")) {
                        paragraphText = li.text();

                        bioLinks.add(paragraphText);
                    }
                }

            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread after the fetch, successful or not, unless the task was
            // cancelled.
            loadingDialog.dismiss();
            adapter = new IconNameAdapter(getActivity(), bioNames, coverImages, bioLinks);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            recyclerView.scheduleLayoutAnimation();
            // The click listener gets this task and reaches the fragment through its fragment
            // field.
            recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), new BioClickListener(this)));
        }
    }

}
