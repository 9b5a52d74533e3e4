package app.model2;

import android.text.TextUtils;

/**
 * Holds an image path, a sort order and an image count, with a toString that prints the path and
 * the count. imageCount starts at 0.
 */
public class ImageData {
    public String imagePath;
    public int sortOrder;
    public int imageCount = 0;

    @Override
    public String toString() {
        // An empty or null path falls back to Object's default toString, which gives class name
        // and hash.
        if (TextUtils.isEmpty(imagePath)) {
            return super.toString();
        } else {
            StringBuilder sbb = new StringBuilder();
            sbb.append("ImageData { ")
                    .append("imagePath=").append(imagePath)
                    .append(",folderName=").append((String) null)
                    .append(",imageCount=").append(imageCount)
                    .append(" }");
            return sbb.toString();
        }
    }
}
