/*
 * A named TypeToken subclass whose generic superclass records GraphqlResponse, so Gson can read
 * the target type at runtime.
 */
package app.ui.listener;

import com.example.instatag.InstaSaver.activity.InstagramActivity;
import com.google.gson.reflect.TypeToken;

import app.model.media.GraphqlResponse;

/**
 * Gives Gson the GraphqlResponse type; the handler argument is ignored.
 */
public class InstagramPostTypeToken extends TypeToken<GraphqlResponse> {
    public InstagramPostTypeToken(InstagramActivity.MediaResponseHandler handler) {
    }
}
