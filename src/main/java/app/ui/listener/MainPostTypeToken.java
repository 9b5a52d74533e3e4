package app.ui.listener;

import com.example.instatag.InstaSaver.activity.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.observers.DisposableObserver;

import app.model.media.GraphqlResponse;

/**
 * A [MainPostTypeToken] used as the Gson type token for a GraphqlResponse.
 */
public class MainPostTypeToken extends TypeToken<GraphqlResponse> {
    /**
     * Creates a MainPostTypeToken.
     */
    public MainPostTypeToken(DisposableObserver<JsonObject> handler) {
    }
}
