package app.ui.listener;

import com.example.instatag.InstaSaver.activity.FullViewActivity;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.observers.DisposableObserver;

import app.model.media.GraphqlResponse;

/**
 * A [FullViewPostTypeToken] used as the Gson type token for a GraphqlResponse.
 */
public class FullViewPostTypeToken extends TypeToken<GraphqlResponse> {
    /**
     * Creates an FullViewPostTypeToken.
     */
    public FullViewPostTypeToken(DisposableObserver<JsonObject> handler) {
    }
}
