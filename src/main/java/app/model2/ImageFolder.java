package app.model2;

import java.util.ArrayList;

/**
 * Pairs a folder name with a list of ImageData entries; both start null.
 */
public class ImageFolder {
    public String folderName;
    public ArrayList<ImageData> images;
}
