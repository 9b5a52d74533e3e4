package app.util;

/**
 * One row of text scraped from a category page: a caption, a bio, a hashtag block (title and
 * tags text) or a trending tag (name and link). Each screen fills only the fields it shows.
 */
public class CaptionItem {
    public String caption;
    public String bio;
    public String title;
    public String text;
    public String name;
    public String link;
}
