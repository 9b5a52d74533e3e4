/*
 * Holds a settings screen's views (seven option rows, a mode switch, a theme icon, a location
 * text, a divider and a container) along with an included header binding. SettingsBinding maps
 * them from the inflated tree and passes them in, and the constructor stores each one and links
 * the header to this binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsBaseBinding extends ViewDataBinding {

    public final HeaderBaseBinding header;
    public final LinearLayout contentLayout;
    public final LinearLayout downloadRow;
    public final LinearLayout languageRow;
    public final LinearLayout logoutRow;
    public final LinearLayout moreAppsRow;
    public final LinearLayout privacyRow;
    public final LinearLayout rateAppRow;
    public final LinearLayout shareRow;
    public final TextView downloadLocationText;
    public final View divider;
    public final Switch modeSwitch;
    public final ImageView themeIcon;

    /**
     * Thirteen views follow the local field count, all positional. Many are LinearLayouts, so a
     * swapped pair still compiles but binds the wrong rows. SettingsBinding passes slots 5, 9, 11,
     * 13, 10, 12 and 14 for the seven rows, in that order.
     */
    public SettingsBaseBinding(Object bindingComponent, View root,
                                  int localFieldCount, LinearLayout downloadRow,
                                  LinearLayout languageRow, LinearLayout logoutRow,
                                  LinearLayout moreAppsRow, LinearLayout privacyRow,
                                  LinearLayout rateAppRow, LinearLayout shareRow,
                                  Switch modeSwitch, HeaderBaseBinding header,
                                  ImageView themeIcon, LinearLayout container,
                                  TextView downloadLocationText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.downloadRow = downloadRow;
        this.languageRow = languageRow;
        this.logoutRow = logoutRow;
        this.moreAppsRow = moreAppsRow;
        this.privacyRow = privacyRow;
        this.rateAppRow = rateAppRow;
        this.shareRow = shareRow;
        this.modeSwitch = modeSwitch;
        this.header = header;
        // A null header is accepted and left unlinked.
        if (this.header != null) {
            // the included binding keeps a reference to the binding that contains it
            setContainedBinding(this.header);
        }
        this.themeIcon = themeIcon;
        this.contentLayout = container;
        this.downloadLocationText = downloadLocationText;
        this.divider = divider;
    }

}
