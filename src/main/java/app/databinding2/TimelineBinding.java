/*
 * Holds the fourteen views of one timeline post, from the ad slot down to the read-more text. The
 * public constructor lets mapBindings find every tagged view. The private one casts slots 1 to 14
 * into fields in slot order, clears their tags and schedules a first pass. A pass changes no view,
 * since the layout binds no data; it only resets dirtyFlags, so all post content is set by the
 * code holding the fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One timeline post: ad slot, author row, picture, actions, likes and caption.
 *
 * Binds layout/item_timeline. Its root carries the tag
 * "layout/item_timeline_0" and each bound view the tag "binding_N" of its slot:
 * - 1: LinearLayout adLayout
 * - 2: LinearLayout bannerAdContainer
 * - 3: LinearLayout userLayout
 * - 4: CircleImageView profileImage
 * - 5: TextView fullNameText
 * - 6: TextView timeText
 * - 7: ImageView mediaTypeIcon
 * - 8: ImageView postImage
 * - 9: ImageView downloadButton
 * - 10: ImageView shareButton
 * - 11: ImageView repostButton
 * - 12: TextView likesText
 * - 13: TextView captionText
 * - 14: TextView readMoreButton
 */
public class TimelineBinding extends ViewDataBinding {

    // non-zero while bindings are pending
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout adLayout;
    public final LinearLayout bannerAdContainer;
    public final LinearLayout userLayout;
    public final CircleImageView profileImage;
    public final TextView fullNameText;
    public final TextView timeText;
    public final ImageView mediaTypeIcon;
    public final ImageView postImage;
    public final ImageView downloadButton;
    public final ImageView shareButton;
    public final ImageView repostButton;
    public final TextView likesText;
    public final TextView captionText;
    public final TextView readMoreButton;

    public TimelineBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots are needed because the highest one read is 14. Slot 0 is allocated but kept in
        // no field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, null));
    }

    private TimelineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Casts follow the slot list above. If the layout put another view type at a slot, the
        // matching cast throws ClassCastException here and no binding is built.
        this.adLayout = (LinearLayout) bindings[1];
        this.bannerAdContainer = (LinearLayout) bindings[2];
        this.userLayout = (LinearLayout) bindings[3];
        this.profileImage = (CircleImageView) bindings[4];
        this.fullNameText = (TextView) bindings[5];
        this.timeText = (TextView) bindings[6];
        this.mediaTypeIcon = (ImageView) bindings[7];
        this.postImage = (ImageView) bindings[8];
        this.downloadButton = (ImageView) bindings[9];
        this.shareButton = (ImageView) bindings[10];
        this.repostButton = (ImageView) bindings[11];
        this.likesText = (TextView) bindings[12];
        this.captionText = (TextView) bindings[13];
        this.readMoreButton = (TextView) bindings[14];
        // Tags are cleared for the same fourteen views just stored, in the same order, so none
        // keeps its binding_N marker.
        this.adLayout.setTag(null);
        this.bannerAdContainer.setTag(null);
        this.userLayout.setTag(null);
        this.profileImage.setTag(null);
        this.fullNameText.setTag(null);
        this.timeText.setTag(null);
        this.mediaTypeIcon.setTag(null);
        this.postImage.setTag(null);
        this.downloadButton.setTag(null);
        this.shareButton.setTag(null);
        this.repostButton.setTag(null);
        this.likesText.setTag(null);
        this.captionText.setTag(null);
        this.readMoreButton.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set: dirtyFlags becomes 1 and a rebind is requested.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There is no included binding, so only this binding's own flag decides.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        // requestRebind asks for the pass that resets dirtyFlags to 0.
        requestRebind();
    }

    // The layout declares no variables.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so changes are never reported.
        return false;
    }
}
