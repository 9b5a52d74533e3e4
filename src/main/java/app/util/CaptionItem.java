package app.util;

/**
 * One text row of the hashtag, trending, caption and bio lists; each screen fills only the fields
 * its adapter shows.
 */
public class CaptionItem {
    /** Heading of a tag block (its strong text), shown by TagNativeAdAdapter. */
    public String title;
    /** The tags of a tag block (its paragraph text), shown and shared by TagNativeAdAdapter. */
    public String text;
    /** A caption, shown and shared by CaptionAdapter. */
    public String caption;
    /** A bio, shown and shared by BioAdapter. */
    public String bio;
}
