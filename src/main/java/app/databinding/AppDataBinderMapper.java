/*
 * Gives the Android data binding runtime a binding object for the root view of each of this app's
 * 27 layouts. getDataBinder turns the global R.layout id into a local index through LAYOUT_IDS,
 * checks the root view's tag and then builds the binding class for that index. LAYOUT_TAGS handles
 * the reverse lookup, from a tag string back to an R.layout id. Both tables are filled once in the
 * static initializer before any method can run, and nothing in this class changes them afterward.
 * For layouts missing from the tables, the methods return null or 0, and the runtime can then ask
 * other mappers such as the one from collectDependencies.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sixsonic.instaplus.tag.bio.caption.R;

import app.databinding2.AccountListBinding;
import app.client.main.databinding.FavoriteActvityBinding;
import app.client.main.databinding.FollowingActivityBinding;
import app.client.main.databinding.FullViewActivityBinding;
import app.client.main.databinding.GalleryActivityBinding;
import app.client.main.databinding.GalleryFullViewActivityBinding;
import app.client.main.databinding.HelpActivityBinding;
import app.client.main.databinding.InstagramActivityBinding;
import app.databinding2.LoginBinding;
import app.databinding2.UserListDrawerBinding;
import app.databinding2.SearchBinding;
import app.databinding2.SettingsBinding;
import app.client.main.databinding.StoryFeedDetailActivityBinding;
import app.databinding2.WebviewBinding;
import app.databinding2.WebviewLoginBinding;
import app.databinding2.FragmentFollowingBinding;
import app.databinding2.FragmentHistoryBinding;
import app.databinding2.FragmentStoryBinding;
import app.databinding2.FollowingUserBinding;
import app.databinding2.AccountItemBinding;
import app.databinding2.TimelineBinding;
import app.databinding2.StoryItemBinding;
import app.databinding2.ImageItemBinding;
import app.databinding2.DrawerBinding;
import app.databinding2.HeaderBinding;
import app.client.main.databinding.HowToBinding;
import app.client.main.databinding.ProgressLoadingBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Maps layout resource ids to binding classes. Each layout is given a local index from 1 to 27,
 * which the switch in getDataBinder uses to choose the binding.
 */
public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Keys are generated R.layout ids, which can change from one build to the next. Values are the
     * fixed local indices used by the switch. For example, R.layout.activity_help maps to 6, and
     * case 6 builds HelpActivityBinding.
     */
    public static final SparseIntArray LAYOUT_IDS;
    // Root tag of each layout above, for getLayoutId
    public static final Map<String, Integer> LAYOUT_TAGS;

    static {
        // The capacity of 27 matches the number of entries added below. Adding a layout needs a
        // new entry here and a matching case in getDataBinder.
        SparseIntArray sparseIntArray = new SparseIntArray(27);
        // The local variable and the field refer to one array. The first put goes through the
        // local and the later puts go through the field, and all of them fill the same table.
        LAYOUT_IDS = sparseIntArray;
        // Numbering starts at 1 because SparseIntArray.get returns 0 for a missing key. The
        // getDataBinder methods treat 0 as a layout this mapper does not handle.
        sparseIntArray.put(R.layout.activity_favorite_actvity, 1);
        // The indices follow the alphabetical order of the layout names. Inserting a layout in the
        // middle of that order would renumber every later entry and its case. A new layout
        // appended with index 28 leaves the existing pairs as they are.
        LAYOUT_IDS.put(R.layout.activity_following, 2);
        LAYOUT_IDS.put(R.layout.activity_full_view, 3);
        LAYOUT_IDS.put(R.layout.activity_gallery, 4);
        LAYOUT_IDS.put(R.layout.activity_gallery_full_view, 5);
        LAYOUT_IDS.put(R.layout.activity_help, 6);
        LAYOUT_IDS.put(R.layout.activity_instagram, 7);
        LAYOUT_IDS.put(R.layout.activity_login, 8);
        LAYOUT_IDS.put(R.layout.activity_main, 9);
        LAYOUT_IDS.put(R.layout.activity_multi_account, 10);
        LAYOUT_IDS.put(R.layout.activity_search_user, 11);
        LAYOUT_IDS.put(R.layout.activity_settings, 12);
        LAYOUT_IDS.put(R.layout.activity_story_feed_detail, 13);
        LAYOUT_IDS.put(R.layout.activity_webview, 14);
        LAYOUT_IDS.put(R.layout.activity_webview_login, 15);
        LAYOUT_IDS.put(R.layout.fragment_following, 16);
        LAYOUT_IDS.put(R.layout.fragment_history, 17);
        LAYOUT_IDS.put(R.layout.fragment_story, 18);
        LAYOUT_IDS.put(R.layout.item_following_user_list, 19);
        LAYOUT_IDS.put(R.layout.item_multi_account, 20);
        LAYOUT_IDS.put(R.layout.item_timeline, 21);
        LAYOUT_IDS.put(R.layout.item_user_list, 22);
        LAYOUT_IDS.put(R.layout.items_file_view, 23);
        LAYOUT_IDS.put(R.layout.layout_drawer, 24);
        LAYOUT_IDS.put(R.layout.layout_header, 25);
        LAYOUT_IDS.put(R.layout.layout_how_to, 26);
        LAYOUT_IDS.put(R.layout.progress_loading, 27);
        // new HashMap<>(27) rounds the table up to 32 buckets, which gives a resize threshold of
        // 24 at the default load factor 0.75. The 27 puts below therefore cause one resize, to 64
        // buckets. The capacity is only a sizing hint and not a limit.
        LAYOUT_TAGS = new java.util.HashMap<>(27);
        // Each key must be the exact string that the matching case in getDataBinder compares
        // against. If the two differ, getLayoutId would find a layout whose root view
        // getDataBinder then rejects with IllegalArgumentException.
        LAYOUT_TAGS.put("layout/activity_favorite_actvity_0", R.layout.activity_favorite_actvity);
        LAYOUT_TAGS.put("layout/activity_following_0", R.layout.activity_following);
        LAYOUT_TAGS.put("layout/activity_full_view_0", R.layout.activity_full_view);
        LAYOUT_TAGS.put("layout/activity_gallery_0", R.layout.activity_gallery);
        LAYOUT_TAGS.put("layout/activity_gallery_full_view_0", R.layout.activity_gallery_full_view);
        LAYOUT_TAGS.put("layout/activity_help_0", R.layout.activity_help);
        LAYOUT_TAGS.put("layout/activity_instagram_0", R.layout.activity_instagram);
        LAYOUT_TAGS.put("layout/activity_login_0", R.layout.activity_login);
        LAYOUT_TAGS.put("layout/activity_main_0", R.layout.activity_main);
        LAYOUT_TAGS.put("layout/activity_multi_account_0", R.layout.activity_multi_account);
        LAYOUT_TAGS.put("layout/activity_search_user_0", R.layout.activity_search_user);
        LAYOUT_TAGS.put("layout/activity_settings_0", R.layout.activity_settings);
        LAYOUT_TAGS.put("layout/activity_story_feed_detail_0", R.layout.activity_story_feed_detail);
        LAYOUT_TAGS.put("layout/activity_webview_0", R.layout.activity_webview);
        LAYOUT_TAGS.put("layout/activity_webview_login_0", R.layout.activity_webview_login);
        LAYOUT_TAGS.put("layout/fragment_following_0", R.layout.fragment_following);
        LAYOUT_TAGS.put("layout/fragment_history_0", R.layout.fragment_history);
        LAYOUT_TAGS.put("layout/fragment_story_0", R.layout.fragment_story);
        LAYOUT_TAGS.put("layout/item_following_user_list_0", R.layout.item_following_user_list);
        LAYOUT_TAGS.put("layout/item_multi_account_0", R.layout.item_multi_account);
        LAYOUT_TAGS.put("layout/item_timeline_0", R.layout.item_timeline);
        LAYOUT_TAGS.put("layout/item_user_list_0", R.layout.item_user_list);
        LAYOUT_TAGS.put("layout/items_file_view_0", R.layout.items_file_view);
        LAYOUT_TAGS.put("layout/layout_drawer_0", R.layout.layout_drawer);
        LAYOUT_TAGS.put("layout/layout_header_0", R.layout.layout_header);
        LAYOUT_TAGS.put("layout/layout_how_to_0", R.layout.layout_how_to);
        LAYOUT_TAGS.put("layout/progress_loading_0", R.layout.progress_loading);
    }

    /**
     * Returns a single dependency, the mapper for the base adapters library.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each call creates a new list and a new mapper instance, so callers share neither. The
        // list is raw-typed but holds only that one mapper.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Control takes one of four paths. An unknown layout id returns null. A known id on a view
     * with no tag throws RuntimeException. A tag that does not match throws
     * IllegalArgumentException. A match returns a new binding. For example,
     * R.layout.fragment_story gives index 18, the tag "layout/fragment_story_0" matches, and
     * FragmentStoryBinding is built.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so a layout from another module or
        // library comes back as 0 instead of throwing.
        int localLayoutId = LAYOUT_IDS.get(layoutId);
        // Requiring an index above 0 filters out those unknown layouts, and they go straight to
        // the final return null.
        if (localLayoutId > 0) {
            // The tag must be on the root view passed in. A child view's tag plays no part here.
            Object tag = view.getTag();
            if (tag != null) {
                // There is no default branch. Each index from 1 to 27 in LAYOUT_IDS has a case,
                // and each case either returns or throws, so no known index can fall through to
                // the final return.
                switch (localLayoutId) {
                    case 1:
                        // Calling equals on the literal, and not on the tag, lets a tag of any
                        // type be compared without a cast. A tag that is not a String never
                        // matches and goes on to the throw.
                        if ("layout/activity_favorite_actvity_0".equals(tag)) {
                            return new FavoriteActvityBinding(component, view);
                        }
                        // The message contains the received tag, which shows which layout the view
                        // was actually inflated from.
                        throw new IllegalArgumentException("The tag for activity_favorite_actvity is invalid. Received: " + tag);
                    case 2:
                        if ("layout/activity_following_0".equals(tag)) {
                            return new FollowingActivityBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_following is invalid. Received: " + tag);
                    case 3:
                        if ("layout/activity_full_view_0".equals(tag)) {
                            return new FullViewActivityBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_full_view is invalid. Received: " + tag);
                    case 4:
                        if ("layout/activity_gallery_0".equals(tag)) {
                            return new GalleryActivityBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
                    case 5:
                        if ("layout/activity_gallery_full_view_0".equals(tag)) {
                            return new GalleryFullViewActivityBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_gallery_full_view is invalid. Received: " + tag);
                    case 6:
                        if ("layout/activity_help_0".equals(tag)) {
                            return new HelpActivityBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
                    case 7:
                        if ("layout/activity_instagram_0".equals(tag)) {
                            return new InstagramActivityBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_instagram is invalid. Received: " + tag);
                    case 8:
                        if ("layout/activity_login_0".equals(tag)) {
                            return new LoginBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                    case 9:
                        if ("layout/activity_main_0".equals(tag)) {
                            // From here on, several binding classes are not named after their
                            // layouts (cases 9, 10, 11, 12, 20, 22, 23, 24 and 25). Keep each class
                            // paired with its index when the list is edited.
                            return new UserListDrawerBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                    case 10:
                        if ("layout/activity_multi_account_0".equals(tag)) {
                            return new AccountListBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_multi_account is invalid. Received: " + tag);
                    case 11:
                        if ("layout/activity_search_user_0".equals(tag)) {
                            return new SearchBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_search_user is invalid. Received: " + tag);
                    case 12:
                        if ("layout/activity_settings_0".equals(tag)) {
                            return new SettingsBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                    case 13:
                        if ("layout/activity_story_feed_detail_0".equals(tag)) {
                            return new StoryFeedDetailActivityBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_story_feed_detail is invalid. Received: " + tag);
                    case 14:
                        if ("layout/activity_webview_0".equals(tag)) {
                            return new WebviewBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
                    case 15:
                        if ("layout/activity_webview_login_0".equals(tag)) {
                            return new WebviewLoginBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_webview_login is invalid. Received: " + tag);
                    case 16:
                        if ("layout/fragment_following_0".equals(tag)) {
                            return new FragmentFollowingBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_following is invalid. Received: " + tag);
                    case 17:
                        if ("layout/fragment_history_0".equals(tag)) {
                            return new FragmentHistoryBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
                    case 18:
                        if ("layout/fragment_story_0".equals(tag)) {
                            return new FragmentStoryBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_story is invalid. Received: " + tag);
                    case 19:
                        if ("layout/item_following_user_list_0".equals(tag)) {
                            return new FollowingUserBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_following_user_list is invalid. Received: " + tag);
                    case 20:
                        if ("layout/item_multi_account_0".equals(tag)) {
                            return new AccountItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_multi_account is invalid. Received: " + tag);
                    case 21:
                        if ("layout/item_timeline_0".equals(tag)) {
                            return new TimelineBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_timeline is invalid. Received: " + tag);
                    case 22:
                        if ("layout/item_user_list_0".equals(tag)) {
                            return new StoryItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_user_list is invalid. Received: " + tag);
                    case 23:
                        if ("layout/items_file_view_0".equals(tag)) {
                            return new ImageItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for items_file_view is invalid. Received: " + tag);
                    case 24:
                        if ("layout/layout_drawer_0".equals(tag)) {
                            return new DrawerBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_drawer is invalid. Received: " + tag);
                    case 25:
                        if ("layout/layout_header_0".equals(tag)) {
                            return new HeaderBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_header is invalid. Received: " + tag);
                    case 26:
                        if ("layout/layout_how_to_0".equals(tag)) {
                            return new HowToBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_how_to is invalid. Received: " + tag);
                    case 27:
                        if ("layout/progress_loading_0".equals(tag)) {
                            return new ProgressLoadingBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for progress_loading is invalid. Received: " + tag);
                }
            } else {
                // A known layout reaching this point without a root tag cannot be matched to any
                // binding, so this throws instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Only reached for layout ids that LAYOUT_IDS does not contain.
        return null;
    }

    /**
     * For the form that takes several root views, no layout gets a binding: every path either
     * returns null or throws. It throws only when the layout is known and the first view has no
     * tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The null and length tests come before views[0] so that a null or empty array returns
        // null without an exception. The LAYOUT_IDS test comes before getTag so that unknown
        // layouts never look at the views.
        if (views != null && views.length != 0 && LAYOUT_IDS.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * The layout id for a root tag "layout/<name>_0" of a layout in LAYOUT_IDS, 0 for any other
     * tag.
     */
    @Override
    public int getLayoutId(String tag) {
        // Example: "layout/fragment_story_0" gives R.layout.fragment_story, and
        // "layout/fragment_story_1" gives null from the map.
        Integer layoutId = LAYOUT_TAGS.get(tag);
        // Returning layoutId directly would unbox null and throw NullPointerException. The ternary
        // turns that case into 0.
        return layoutId == null ? 0 : layoutId;
    }

    // The only BR id is 0, "_all": these layouts declare no variables.
    @Override
    public String convertBrIdToString(int localId) {
        // Any nonzero id returns null.
        return localId == 0 ? "_all" : null;
    }
}
