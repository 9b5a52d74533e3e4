package app.feed.ui;

import f.g.e.d0.a;

import app.model.feed.MediaEdges;

/**
 * Typed to MediaEdges; has no fields of its own.
 */
public class ItemTypeAdapter extends a<MediaEdges> {
    public ItemTypeAdapter(MediaFeedFragment.FeedResponseHandler serializer) {

    }
}
