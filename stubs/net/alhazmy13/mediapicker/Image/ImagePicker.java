// Stand-in for net.alhazmy13.mediapicker.Image.ImagePicker (MediaPicker by alhazmy13, not served
// here). build() starts ImageActivity for IMAGE_PICKER_REQUEST_CODE; the picked path comes back in
// the result extra EXTRA_IMAGE_PATH, a list of file paths.
package net.alhazmy13.mediapicker.Image;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

public class ImagePicker {

    public static final int IMAGE_PICKER_REQUEST_CODE = 42141;
    public static final String EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH";

    ImagePicker(Builder builder) {
        Activity activity = builder.context.get();
        Intent callingIntent = ImageActivity.getCallingIntent(activity, builder.imageConfig);
        activity.startActivityForResult(callingIntent, IMAGE_PICKER_REQUEST_CODE);
    }

    public static class Builder {
        private final WeakReference<Activity> context;
        private final ImageConfig imageConfig;

        public Builder(Activity context) {
            this.context = new WeakReference<>(context);
            this.imageConfig = new ImageConfig();
        }

        public Builder mode(Mode mode) {
            imageConfig.mode = mode;
            return this;
        }

        public Builder compressLevel(ComperesLevel compressLevel) {
            imageConfig.compressLevel = compressLevel;
            return this;
        }

        public Builder directory(String directory) {
            imageConfig.directory = directory;
            return this;
        }

        public Builder extension(Extension extension) {
            imageConfig.extension = extension;
            return this;
        }

        public Builder allowMultipleImages(boolean allowMultiple) {
            imageConfig.allowMultiple = allowMultiple;
            return this;
        }

        public Builder enableDebuggingMode(boolean debug) {
            imageConfig.debug = debug;
            return this;
        }

        public ImagePicker build() {
            return new ImagePicker(this);
        }
    }

    public enum Extension {
        PNG, JPG
    }

    public enum ComperesLevel {
        HARD, MEDIUM, SOFT, NONE
    }

    public enum Mode {
        CAMERA, GALLERY, CAMERA_AND_GALLERY
    }
}
