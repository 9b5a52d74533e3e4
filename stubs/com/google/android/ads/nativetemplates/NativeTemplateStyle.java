// Stand-in for com.google.android.ads.nativetemplates.NativeTemplateStyle and its Builder
// (Google's native ad templates, not served here). The app sets no style options, so the style
// carries none.
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {

    NativeTemplateStyle() {
    }

    public static class Builder {

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
