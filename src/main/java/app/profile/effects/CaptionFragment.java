/*
 * Fetches a web page of caption categories and shows it as a two-column grid of icons.
 * onCreateView sets up the grid and calls loadItems, which starts LoadCaptionsTask when the
 * network is up and shows a Retry dialog when it is not. The task empties the shared names and
 * links lists and shows a blocking dialog first. It then fills the lists from the page's bold and
 * paragraph texts off the main thread, and afterwards builds the adapter and attaches a
 * CaptionClickListener. That listener reads the same fragment fields.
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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.IconListAdapter;
import app.common.AppUtils;
import app.recyclertouch.RecyclerTouchListener;

import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.sixsonic.instaplus.tag.bio.caption.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.util.ArrayList;

public class CaptionFragment extends Fragment {
    public AnimatedRecyclerView recyclerView;
    public IconListAdapter adapter;
    public GridLayoutManager layoutManager;
    /**
     * Created by each task's onPreExecute, so it is null until a task first starts; onDestroyView
     * passes it to AppUtils.endLoad together with loadTask.
     */
    public Dialog loadingDialog;
    /**
     * Replaced each time the network check passes, so only the most recent task is reachable from
     * here.
     */
    public LoadCaptionsTask loadTask;
    /**
     * Scratch fields overwritten by the parsing loops; after a load they hold the last bold text
     * and the last paragraph text.
     */
    public String currentName, currentLink;
    /**
     * Filled in page order by the background task and read by IconListAdapter and the click
     * listener; onPreExecute empties both lists before each load.
     */
    public ArrayList<String> names = new ArrayList<>();
    public ArrayList<String> links = new ArrayList<>();
    /**
     * Twenty-four icons handed to IconListAdapter next to the names and links.
     */
    public int[] icons = {R.drawable.friend,R.drawable.fun,R.drawable.wedding,R.drawable.question,R.drawable.summer,
            R.drawable.winter,R.drawable.spring,R.drawable.autumn,R.drawable.food,R.drawable.song,
            R.drawable.girl,R.drawable.guys,R.drawable.shot,R.drawable.attitude,R.drawable.sassy,
            R.drawable.good,R.drawable.clever,R.drawable.cool,R.drawable.cute,R.drawable.nature,
            R.drawable.birthday,R.drawable.chritmas,R.drawable.selfie,R.drawable.travel};


    /**
     * Android re-creates fragments through a public no-argument constructor, so this one must
     * remain.
     */
    public CaptionFragment() {

    }
    /**
     * The task starts only when the network is up. Otherwise a dialog appears whose Retry button
     * calls this method again, so the check repeats on every tap.
     */
    public void loadItems() {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            loadTask = new LoadCaptionsTask();
            loadTask.execute();
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_MyDialogForInternet);
            builder.setMessage("No Internet!!\nPlease check your internet connection.");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            loadItems();
                        }
                    });
            // With back disabled, the dialog closes only through Retry, which also runs the
            // network check again.
            builder.setCancelable(false);
            builder.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootview =inflater.inflate(R.layout.fragment_captions, container, false);
        recyclerView =rootview.findViewById(R.id.captionRecycleview);
        layoutManager = new GridLayoutManager(getActivity(), 2,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);

        // Runs on every view creation, so coming back to this fragment fetches the page anew.
        loadItems();

        return rootview;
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

    /**
     * Takes no input and returns nothing; its output is the fragment's names and links lists,
     * filled in the background and shown on the main thread.
     */
    public class LoadCaptionsTask extends AsyncTask<Void, Void, Void> {
        // Outer fragment, read by the click listener this task creates
        public final CaptionFragment fragment = CaptionFragment.this;

        @SuppressLint("WrongThread")
        @Override
        public Void doInBackground(Void... voids) {
            Document document = null;
            try {
                // Fetches and parses the page in one blocking call; the address is concatenated
                // from string resources and literal path pieces.
                document = Jsoup.connect(getResources().getString(R.string.h)
                        + getResources().getString(R.string.t)
                        + getResources().getString(R.string.t)
                        + getResources().getString(R.string.p)
                        + getResources().getString(R.string.s)
                        + getResources().getString(R.string.coma)
                        + getResources().getString(R.string.slash)
                        + getResources().getString(R.string.slash)
                        + getResources().getString(R.string.sites) + "google." + getResources().getString(R.string.com) + getResources().getString(R.string.slash)
                        + getResources().getString(R.string.view)
                        + getResources().getString(R.string.slash) + "main-page-example/"
                        + getResources().getString(R.string.home)).get();
            } catch (IOException e2) {
                 // On a fetch error the trace is printed and the lists stay empty; onPostExecute
                 // still runs and builds a grid from those empty lists.
                 e2.printStackTrace();
                 return null;
            }
                Element divElement;
                divElement = document;
                Element e = divElement;
                // Each strong element, in document order, adds one name; for example, three bold
                // headings give a names list of size 3.
                for (Element element : e.select("strong")) {
                    currentName = element.text();
                    names.add(currentName);
                }
                Element f = divElement;
                // Each paragraph's text, children included and whitespace normalized, adds one
                // link entry; this count is taken separately from the names count.
                for (Element element : f.select("p")) {
                    currentLink = element.text();
                    links.add(currentLink);
                }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Here and in onDestroyView alone the non-cancelable loading dialog is dismissed.
            loadingDialog.dismiss();

            // A new adapter is built on every load from the current lists, while icons stays the
            // same array.
            adapter = new IconListAdapter(getActivity(), icons, names, links);
            recyclerView.setAdapter(adapter);

            adapter.notifyDataSetChanged();
            recyclerView.scheduleLayoutAnimation();
            // This task is handed to the listener so that a tap can reach the fragment's lists
            // through its fragment field.
            recyclerView.addOnItemTouchListener(
                    new RecyclerTouchListener(getActivity(), new CaptionClickListener(LoadCaptionsTask.this)));
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Each load starts from empty lists, so a view created again shows every entry once.
            names.clear();
            links.clear();
            loadingDialog = new Dialog(getActivity());
            loadingDialog.setContentView(R.layout.loading_layout);
            // Back presses and outside touches are both blocked, so the dialog stays until
            // onPostExecute or onDestroyView.
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            // The window background is transparent, so only the loading layout's own content
            // shows, stretched to full width.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            loadingDialog.show();
        }
    }

}
