package app.story.feed;

import f.g.e.d0.a;

import app.model.feed.MediaEdges;

/**
 * Same type argument as StoryEdgesToken; StoryFragment uses StoryEdgesToken.
 */
public class StoryEdgesTokenAlt extends a<MediaEdges> {
}
