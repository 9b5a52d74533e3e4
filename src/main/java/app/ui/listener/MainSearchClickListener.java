package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.example.instatag.InstaSaver.activity.MainActivity;
import com.example.instatag.InstaSaver.activity.SearchUserActivity;

/**
 * A [MainSearchClickListener] used to Handle click events for the MainSearchClickListener view(s).
 * Opens the user search screen.
 */
public class MainSearchClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public MainSearchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unlike the drawer entries, this starts the search screen directly, with no drawerLayout
        // call and no interstitial first.
        activity.startActivity(new Intent(activity.context, SearchUserActivity.class));

    }

}
