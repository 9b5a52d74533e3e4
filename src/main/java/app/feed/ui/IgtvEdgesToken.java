/*
 * Hands Gson the MediaEdges type through getType, as IgtvFragment's callback does when it parses
 * each page.
 */
package app.feed.ui;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.observers.DisposableObserver;

import app.model.feed.MediaEdges;

/**
 * Typed to MediaEdges; has no fields of its own.
 */
public class IgtvEdgesToken extends TypeToken<MediaEdges> {
    public IgtvEdgesToken(DisposableObserver<JsonObject> pageCallback) {

    }
}
