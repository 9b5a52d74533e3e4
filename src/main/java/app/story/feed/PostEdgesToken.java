/*
 * Subclassing TypeToken captures MediaEdges as a type Gson can deserialize into.
 */
package app.story.feed;

import com.google.gson.reflect.TypeToken;

import app.model.feed.MediaEdges;

public class PostEdgesToken extends TypeToken<MediaEdges> {
}
