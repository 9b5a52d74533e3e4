// Stand-in for com.google.android.ads.nativetemplates.NativeTemplateStyle (Google's native ad
// templates, not served here). The app sets no style options, so the style carries none.
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {
}
