package app.story.feed;

import com.google.gson.reflect.TypeToken;

import app.model.feed.MediaEdges;

/**
 * Same type argument as PostEdgesToken; PostsFragment uses PostEdgesToken.
 */
public class PostEdgesTokenAlt extends TypeToken<MediaEdges> {
}
