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

import app.adapter.TagNativeAdAdapter;
import app.common.AppUtils;
import app.util.AdManager;
import app.util.CaptionItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.sixsonic.instaplus.tag.bio.caption.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a single-column list of trending captions, with an ad entry inserted after every three
 * captions.
 */
public class TrendingFragment extends Fragment {
    public List<Object> items = new ArrayList<>();
    public TagNativeAdAdapter adapter;
    public Dialog loadingDialog;
    public String currentName, currentLink;
    public GridLayoutManager layoutManager ;
    public AnimatedRecyclerView recyclerView;
    public ArrayList<String> names = new ArrayList<>();
    public ArrayList<String> links = new ArrayList<>();
    public LoadTrendingTask loadTask;

    /**
     * The framework re-creates fragments through this public no-argument constructor, so it has to
     * stay.
     */
    public TrendingFragment() {

    }
    /**
     * A position past the end of items is ignored. An in-range item that is not an ad view raises
     * ClassCastException.
     */
    public static void loadAdAt(TrendingFragment trendingFragment, int position) {
        if (position < trendingFragment.items.size()) {
            Object item = trendingFragment.items.get(position);
            if (!(item instanceof NativeExpressAdView)) {
                throw new ClassCastException(
                        "Expected item at index " + position + " to be a Native Express ad.");
            }
            final NativeExpressAdView nativeAdView = (NativeExpressAdView) item;
            nativeAdView.setAdListener(new TrendingAdListener(trendingFragment,position));
             AdRequest.Builder adRequest = new AdRequest.Builder();
            nativeAdView.loadAd(adRequest.build());
        }
    }
    /**
     * The task starts only when the network is up. Otherwise a dialog appears whose Retry button
     * calls this method again.
     */
    public void loadItems() {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            loadTask = new LoadTrendingTask();
            loadTask.execute();
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_MyDialogForInternet);
            builder.setMessage("No Internet!!\nPlease check your internet connection.");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            loadItems();
                        }
                    });
            builder.setCancelable(false);
            builder.show();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootview = inflater.inflate(R.layout.fragment_tranding, container, false);
        recyclerView = rootview.findViewById(R.id.trendingRecycleview);
        // With one column, each row is as wide as the list, which is the width AdSizeRunnable
        // sizes the ad slots to.
        layoutManager = new GridLayoutManager(getActivity(), 1,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);

        loadItems();

        return rootview;
    }

    /**
     * A load still running ends with the view, before its result needs the host; onCreateView
     * starts a new one when the view is created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppUtils.endLoad(loadTask, loadingDialog);
    }

    public class LoadTrendingTask extends AsyncTask<Void, Void, Void> {
        @SuppressLint("WrongThread")
        @Override
        public Void doInBackground(Void... voids) {
            // An IOException here ends the task with no entries. onPostExecute still runs and
            // dismisses the dialog.
            Document document = null;
            try {
                document = Jsoup.connect("https://sites.google.com/view/example-trending/t").get();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
                Element divElement;
                divElement = document;
                Element e = divElement;
                // Names and links are gathered in separate passes and pair up by index only.
                for (Element element : e.select("strong")) {
                    currentName = element.text();
                    names.add(currentName);
                }
                Element f = divElement;
                for (Element element : f.select("p")) {
                    currentLink = element.text();
                    links.add(currentLink);

                }

            return null;        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Here and in onDestroyView alone the non-cancelable loading dialog is dismissed.
            loadingDialog.dismiss();
            // One CaptionItem is built per name and link pair; a text without its pair (a footer
            // paragraph) is dropped.
            for (int i=0;i<links.size() && i<names.size();i++)
            {
                CaptionItem captionItem = new CaptionItem();
                captionItem.title=names.get(i);
                captionItem.text=links.get(i);
                items.add(captionItem);
            }
            int min;
            // Each insert grows the list, and the <= bound lets a slot land at the very end. With
            // 6 captions, ads go to 3 and 7 for 8 items; with 3 captions, one ad is appended at 3;
            // with fewer than 3, no ads are added.
            for (min=3;min<=items.size();min+=4) {
                // Insert a native express ad at every fourth position, starting at index 3
                    NativeExpressAdView adView =new NativeExpressAdView(getActivity());
                    adView.setAdUnitId(AdManager.admobNativeUnitId);
                    items.add(min, adView);
            }
           // This is posted so the sizing reads the list's width on a later pass of the main
           // thread rather than inside this callback.
           recyclerView.post(new AdSizeRunnable(TrendingFragment.this));

            adapter = new TagNativeAdAdapter(getActivity(), items, 3);
            recyclerView.setAdapter(adapter);
            
            adapter.notifyDataSetChanged();
            recyclerView.scheduleLayoutAnimation();
            MobileAds.initialize(getActivity(), AdManager.adMobAppId);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Each load starts from empty lists, so a view created again shows every entry once.
            names.clear();
            links.clear();
            items.clear();
            loadingDialog = new Dialog(getActivity());
            // Back presses and outside touches are both blocked, so the dialog stays until
            // onPostExecute or onDestroyView.
            loadingDialog.setContentView(R.layout.loading_layout);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            loadingDialog.show();

        }
    }


}
