/*
 * Abstract base holding every view of the side drawer, passed in by a concrete subclass. The
 * constructor does no lookup: it stores its 34 view arguments in fields whose names differ from
 * the parameter names. This assignment list is the one place that says which view ends up in which
 * field.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Shared fields for the drawer content. The constructor takes the views in DrawerBinding's order;
 * each parameter is named after the view id it receives.
 */
public abstract class DrawerContentBinding extends ViewDataBinding {

    public final LinearLayout btnOpenInstagram;
    public final LinearLayout btnLaunchInstagram;
    public final LinearLayout btnFavorite;
    public final LinearLayout btnFollowing;
    public final LinearLayout btnGallery;
    public final LinearLayout btnOpenBrowser;
    public final LinearLayout btnHelp;
    public final LinearLayout btnCloseDrawer;
    public final LinearLayout btnLogout;
    public final LinearLayout btnOpenChrome;
    public final LinearLayout btnSettings;
    public final LinearLayout versionRow;
    public final RelativeLayout btnMultiAccount;
    public final Switch switchNightMode;
    public final View topView;
    public final CircleImageView ivProfile;
    public final ImageView ivNightMode;
    public final ImageView ivMenuIcon;
    public final ImageView ivMenuImage;
    public final RelativeLayout profileInfoLayout;
    public final TextView tvDownloadFromLink;
    public final TextView tvFullName;
    public final TextView tvUsername;
    public final TextView tvFavorite;
    public final TextView tvFollowing;
    public final TextView tvHelp;
    public final TextView tvHome;
    public final TextView tvLogout;
    public final TextView tvNightMode;
    public final TextView tvOtherOptions;
    public final TextView tvSettings;
    public final TextView tvSwitchAccount;
    public final TextView tvVersion;
    public final TextView tvGallery;

    /**
     * Arguments are matched only by position. Twelve LinearLayouts and fourteen TextViews come in
     * runs, so a shifted argument still compiles and lands in the wrong field.
     */
    public DrawerContentBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout LLDownloadFrom,
            LinearLayout LLDownloadFromReel,
            LinearLayout LLFavorite,
            LinearLayout LLFollowing,
            LinearLayout LLGallery,
            LinearLayout LLGames,
            LinearLayout LLHelp,
            LinearLayout LLHome,
            LinearLayout LLLogoutDrawer,
            LinearLayout LLQuiz,
            LinearLayout LLSettings,
            LinearLayout LLVersionInfo,
            RelativeLayout RL_TopHeader,
            Switch SWmodeDrawer,
            View drawerTopView,
            CircleImageView imDrawerProfile,
            ImageView imLightDarkMode,
            ImageView ivGameZop,
            ImageView ivQuiz,
            RelativeLayout linearLayout,
            TextView tvDownloadFrom,
            TextView tvDrawerFullName,
            TextView tvDrawerUserName,
            TextView tvFavorite,
            TextView tvFollowing,
            TextView tvHelp,
            TextView tvHome,
            TextView tvLogout,
            TextView tvNightMode,
            TextView tvOtherOption,
            TextView tvSetting,
            TextView tvSwitchAccount,
            TextView tvVersionInfo,
            TextView tvYourGallery) {
        // localFieldCount is handed to ViewDataBinding unchanged.
        super(bindingComponent, root, localFieldCount);
        this.btnOpenInstagram = LLDownloadFrom;
        this.btnLaunchInstagram = LLDownloadFromReel;
        this.btnFavorite = LLFavorite;
        this.btnFollowing = LLFollowing;
        this.btnGallery = LLGallery;
        // LLGames is stored as btnOpenBrowser; below, LLQuiz becomes btnOpenChrome and LLHome
        // becomes btnCloseDrawer. Callers reach these views only by the field names.
        this.btnOpenBrowser = LLGames;
        this.btnHelp = LLHelp;
        this.btnCloseDrawer = LLHome;
        this.btnLogout = LLLogoutDrawer;
        this.btnOpenChrome = LLQuiz;
        this.btnSettings = LLSettings;
        this.versionRow = LLVersionInfo;
        // RL_TopHeader, a RelativeLayout, becomes btnMultiAccount. The parameter named
        // linearLayout is also a RelativeLayout and becomes profileInfoLayout.
        this.btnMultiAccount = RL_TopHeader;
        this.switchNightMode = SWmodeDrawer;
        this.topView = drawerTopView;
        this.ivProfile = imDrawerProfile;
        this.ivNightMode = imLightDarkMode;
        // ivGameZop and ivQuiz are kept as ivMenuIcon and ivMenuImage.
        this.ivMenuIcon = ivGameZop;
        this.ivMenuImage = ivQuiz;
        this.profileInfoLayout = linearLayout;
        // The first three TextViews are renamed: tvDownloadFrom becomes tvDownloadFromLink, and
        // the drawer name views become tvFullName and tvUsername.
        this.tvDownloadFromLink = tvDownloadFrom;
        this.tvFullName = tvDrawerFullName;
        this.tvUsername = tvDrawerUserName;
        // From here on most TextView fields keep their parameter's name. The exceptions are
        // tvOtherOption, tvSetting, tvVersionInfo and tvYourGallery, stored as tvOtherOptions,
        // tvSettings, tvVersion and tvGallery.
        this.tvFavorite = tvFavorite;
        this.tvFollowing = tvFollowing;
        this.tvHelp = tvHelp;
        this.tvHome = tvHome;
        this.tvLogout = tvLogout;
        this.tvNightMode = tvNightMode;
        this.tvOtherOptions = tvOtherOption;
        this.tvSettings = tvSetting;
        this.tvSwitchAccount = tvSwitchAccount;
        this.tvVersion = tvVersionInfo;
        this.tvGallery = tvYourGallery;
    }
}
