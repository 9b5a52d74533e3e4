package app.story.feed;

import f.g.e.d0.a;

import app.model.feed.MediaEdges;

/**
 * A named subclass fixes MediaEdges as the type argument, which stays readable through
 * getGenericSuperclass.
 */
public class StoryEdgesToken extends a<MediaEdges> {
}
