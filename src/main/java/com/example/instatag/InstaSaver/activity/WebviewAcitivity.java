/*
 * Shows a web page given in the URL extra, with a header title from the Title extra, inside a
 * pull-to-refresh layout. onCreate applies the saved language to this screen's resources, turns
 * the refresh spinner on and calls loadUrl, which sets up the WebView and starts loading. The
 * chrome client then switches the spinner off once progress reaches 100, and swiping down calls
 * loadUrl again with the same address.
 */
package com.example.instatag.InstaSaver.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sixsonic.instaplus.tag.bio.caption.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.common.LanguagePrefs;
import app.databinding2.WebviewBinding;

import java.util.Locale;

public class WebviewAcitivity extends AppCompatActivity {

    public WebviewBinding binding;
    public String title = "";
    public String url;
    public LanguagePrefs preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);
        url = getIntent().getStringExtra("URL");
        title = getIntent().getStringExtra("Title");

        // UI Initializations
        binding.header.profileHeadRow.setVisibility(View.GONE);
        binding.header.headerTitleText.setVisibility(View.VISIBLE);
        binding.header.headerTitleText.setText(title);

        binding.header.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        preferences = new LanguagePrefs(WebviewAcitivity.this);

        // A missing saved language falls back to en.
        String languageCode = preferences.getLanguageCode();
        if (languageCode == null) {
            languageCode = "en";
        }
        Locale locale = new Locale(languageCode);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);

        // The spinner is turned on by hand here because the swipe gesture did not start this first
        // load.
        binding.swipeRefresh.setRefreshing(true);
        loadUrl(url);

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUrl(url);
            }
        });
    }

    /**
     * Installs both clients and the settings on every call, including each refresh, then loads the
     * given address; JavaScript is switched on for the page.
     */
    public void loadUrl(String url) {
        binding.webView.setWebViewClient(new UrlWebViewClient());
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Any value below 100 keeps the spinner showing; 100 means the load finished and
                // hides it.
                binding.swipeRefresh.setRefreshing(progress != 100);
            }
        });
        binding.webView.getSettings().setLoadsImagesAutomatically(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        binding.webView.loadUrl(url);
    }

    /**
     * Keeps links the page navigates to inside this WebView: it loads the address itself and
     * returns true so the system does not hand the link to another app.
     */
    public class UrlWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
