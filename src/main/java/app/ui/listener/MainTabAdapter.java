package app.ui.listener;

import com.example.instatag.InstaSaver.activity.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.observers.DisposableObserver;

import app.model.media.GraphqlResponse;

/**
 * A [MainTabAdapter] used as the Gson type token for a GraphqlResponse.
 */
public class MainTabAdapter extends TypeToken<GraphqlResponse> {
    /**
     * Creates a MainTabAdapter.
     */
    public MainTabAdapter(DisposableObserver<JsonObject> handler) {
    }
}
