// Stand-in for com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout
// (MaskableLayout library by Christophe Smet, not served here): a plain FrameLayout that draws
// its children unmasked.
package com.christophesmet.android.views.maskableframelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaskableFrameLayout extends FrameLayout {

    public MaskableFrameLayout(Context context) {
        super(context);
    }

    /**
     * The library's own mask attributes in attrs are ignored here; only FrameLayout's attributes
     * apply.
     */
    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
