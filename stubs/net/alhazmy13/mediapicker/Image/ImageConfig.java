// Stand-in for net.alhazmy13.mediapicker.Image.ImageConfig (MediaPicker by alhazmy13, not served
// here): the options ImagePicker.Builder collects, handed to ImageActivity in its intent. The
// stand-in returns the picked picture itself, so it neither compresses nor copies it into the
// directory; it reads only debug.
package net.alhazmy13.mediapicker.Image;

import java.io.Serializable;

class ImageConfig implements Serializable {

    ImagePicker.Extension extension = ImagePicker.Extension.PNG;
    ImagePicker.ComperesLevel compressLevel = ImagePicker.ComperesLevel.NONE;
    ImagePicker.Mode mode = ImagePicker.Mode.GALLERY;
    String directory;
    boolean allowMultiple;
    boolean debug;

    @Override
    public String toString() {
        return "ImageConfig{extension=" + extension + ", compressLevel=" + compressLevel + ", mode=" + mode
                + ", directory='" + directory + "', allowMultiple=" + allowMultiple + ", debug=" + debug + '}';
    }
}
