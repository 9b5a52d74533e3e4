package app.story.feed;

import com.google.gson.reflect.TypeToken;

import app.model.feed.MediaEdges;

/**
 * Same type argument as StoryEdgesToken; StoryFragment uses StoryEdgesToken.
 */
public class StoryEdgesTokenAlt extends TypeToken<MediaEdges> {
}
