/*
 * Holds a flat table of named public static final int values, each of the form 0x7f08xxxx, read by
 * field name from elsewhere; there are no methods and no per-instance state. Fields with an inline
 * value are compile-time constants that the compiler copies into every class using them. The
 * remaining forty-five are blank finals assigned in the static block at the end, so uses of those
 * read this class at run time and cause it to be initialized first. Blank source lines group some
 * declarations, but those groups follow no value order.
 */
package app.res;

/**
 * Final, so it cannot be subclassed. Every field is static, so callers never need an instance.
 */
public final class DrawableRes {

    /**
     * An instance can be created, but it has no fields of its own.
     */
    public DrawableRes() {
    }

    /**
     * Blank final, set to 0x7f08005a in the static block. Because it is not a constant variable,
     * it cannot serve as a switch case label, and a class that reads it picks up whatever this
     * class holds when the read runs.
     */
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_edit_text_material;
    /**
     * Inline constant: a class referring to it receives the literal 0x7f080021 when that class is
     * compiled. Such a class keeps the old number after a change here until it is rebuilt.
     */
    public static final int abc_ic_clear_material = 0x7f080021;
    public static final int abc_seekbar_thumb_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_textfield_search_material;
    public static final int abc_ratingbar_material;
    public static final int abc_tab_indicator_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_text_select_handle_left_mtrl_dark;
    /**
     * The scrubber frames _000 and _005 take consecutive values, 0x7f080046 and 0x7f080047,
     * directly after abc_scrubber_control_off_mtrl_alpha at 0x7f080045.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080046;
    public static final int abc_ic_search_api_material = 0x7f08002a;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08007a;
    public static final int abc_item_background_holo_light = 0x7f080033;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f08003b;
    public static final int abc_list_pressed_holo_dark = 0x7f080038;
    public static final int notification_action_background = 0x7f080130;
    public static final int notification_icon_background = 0x7f080137;
    public static final int tooltip_frame_dark = 0x7f080166;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080074;
    public static final int btn_radio_off_mtrl = 0x7f080077;

    /**
     * Here values rise with the names' alphabetical order: abc_ic_clear_material is 0x7f080021,
     * the deferred abc_ic_commit_search_api_mtrl_alpha gets 0x7f080022, and this field is
     * 0x7f080023. This shows how inline and deferred fields share one sequence.
     */
    public static final int abc_ic_go_search_api_material = 0x7f080023;
    public static final int abc_text_select_handle_middle_mtrl_light;
    public static final int abc_dialog_material_background;
    public static final int abc_list_focused_holo = 0x7f080036;
    public static final int abc_list_pressed_holo_light = 0x7f080039;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int tooltip_frame_light = 0x7f080167;
    /**
     * Deferred to 0x7f08000e. It lies between abc_btn_check_material (0x7f08000d, deferred) and
     * the inline abc_btn_check_to_on_mtrl_000 (0x7f08000f).
     */
    public static final int abc_btn_check_material_anim;
    public static final int abc_vector_test = 0x7f08005f;
    public static final int abc_ic_ab_back_material = 0x7f08001f;
    public static final int abc_btn_colored_material;
    public static final int abc_list_divider_material = 0x7f080034;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_popup_background_mtrl_mult;
    public static final int notification_tile_bg = 0x7f08013a;
    public static final int notify_panel_notification_icon_bg = 0x7f08013b;
    public static final int abc_item_background_holo_dark = 0x7f080032;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080048;
    public static final int abc_action_bar_item_background_material = 0x7f08000b;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080073;
    public static final int notification_bg_normal = 0x7f080135;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080078;
    public static final int abc_btn_check_material;
    /**
     * With abc_btn_check_to_on_mtrl_015 at 0x7f080010, this frame pair sits between the deferred
     * 0x7f08000e and abc_btn_colored_material at 0x7f080011.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000f;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_switch_thumb_material;
    public static final int abc_text_select_handle_middle_mtrl_dark;
    public static final int abc_ic_menu_cut_mtrl_alpha;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080049;
    public static final int notification_template_icon_low_bg = 0x7f080139;
    public static final int btn_checkbox_checked_mtrl = 0x7f080072;
    public static final int abc_text_select_handle_right_mtrl_light;
    public static final int abc_ic_star_black_36dp = 0x7f08002c;
    public static final int abc_text_select_handle_right_mtrl_dark;
    /**
     * Deferred to 0x7f080040, just after abc_list_selector_holo_light (0x7f08003f, inline).
     * abc_popup_background_mtrl_mult follows at 0x7f080041.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ab_share_pack_mtrl_alpha;

    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int notification_bg_low_normal = 0x7f080133;
    /**
     * The second scrubber frame; the suffix _005 comes after _000 and its value is one higher.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080047;
    public static final int abc_ic_star_half_black_16dp = 0x7f08002e;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_ic_star_black_48dp = 0x7f08002d;
    public static final int abc_ic_menu_overflow_material = 0x7f080026;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_control_background_material = 0x7f08001c;
    public static final int notification_bg_low_pressed = 0x7f080134;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_ic_star_half_black_48dp = 0x7f080030;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080075;
    public static final int abc_ic_star_black_16dp = 0x7f08002b;
    public static final int abc_text_cursor_material;
    public static final int abc_ic_star_half_black_36dp = 0x7f08002f;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080045;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_cab_background_internal_bg;
    public static final int notification_bg_normal_pressed = 0x7f080136;
    public static final int abc_btn_radio_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_list_longpressed_holo = 0x7f080037;
    /**
     * The switch frames _00001 and _00012 take 0x7f080017 and 0x7f080018, following
     * abc_btn_radio_to_on_mtrl_015 at 0x7f080016. The deferred abc_cab_background_internal_bg
     * starts at 0x7f080019.
     */
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080018;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080015;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f08003a;
    public static final int abc_text_select_handle_left_mtrl_light;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080017;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_cab_background_top_material;
    public static final int abc_btn_borderless_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_list_selector_holo_light = 0x7f08003f;
    public static final int abc_ic_voice_search_api_material = 0x7f080031;
    public static final int abc_list_selector_holo_dark = 0x7f08003e;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080010;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080020;

    /**
     * Inline at 0x7f080052, placed between the deferred abc_tab_indicator_material (0x7f080051)
     * and abc_text_cursor_material (0x7f080053).
     */
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080052;

    /**
     * Deferred to 0x7f08005d. Together with abc_textfield_search_material at 0x7f08005e, it
     * precedes the inline abc_vector_test at 0x7f08005f.
     */
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080016;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f08003c;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08003d;
    public static final int btn_radio_on_mtrl = 0x7f080079;
    /**
     * The notification_ values run from 0x7f080130 (notification_action_background) to 0x7f08013a
     * (notification_tile_bg), with notify_panel_notification_icon_bg next at 0x7f08013b.
     */
    public static final int notification_bg = 0x7f080131;
    public static final int notification_bg_low = 0x7f080132;
    public static final int notification_template_icon_bg = 0x7f080138;

    static {
        // The JVM runs this block once, during initialization of DrawableRes, and it assigns all
        // forty-five blank finals exactly once. The assignments are listed in ascending value,
        // from 0x7f08000a up, but no line depends on another, so their order has no effect.
        abc_ab_share_pack_mtrl_alpha = 0x7f08000a;
        abc_btn_borderless_material = 0x7f08000c;
        abc_btn_check_material = 0x7f08000d;
        abc_btn_check_material_anim = 0x7f08000e;
        abc_btn_colored_material = 0x7f080011;
        abc_btn_default_mtrl_shape = 0x7f080012;
        abc_btn_radio_material = 0x7f080013;
        abc_btn_radio_material_anim = 0x7f080014;
        abc_cab_background_internal_bg = 0x7f080019;
        abc_cab_background_top_material = 0x7f08001a;
        abc_cab_background_top_mtrl_alpha = 0x7f08001b;
        abc_dialog_material_background = 0x7f08001d;
        abc_edit_text_material = 0x7f08001e;
        abc_ic_commit_search_api_mtrl_alpha = 0x7f080022;
        abc_ic_menu_copy_mtrl_am_alpha = 0x7f080024;
        abc_ic_menu_cut_mtrl_alpha = 0x7f080025;
        abc_ic_menu_paste_mtrl_am_alpha = 0x7f080027;
        abc_ic_menu_selectall_mtrl_alpha = 0x7f080028;
        abc_ic_menu_share_mtrl_alpha = 0x7f080029;
        abc_list_divider_mtrl_alpha = 0x7f080035;
        abc_menu_hardkey_panel_mtrl_mult = 0x7f080040;
        abc_popup_background_mtrl_mult = 0x7f080041;
        // The three ratingbar values are consecutive, 0x7f080042 to 0x7f080044. They follow
        // abc_popup_background_mtrl_mult and precede the inline scrubber values starting at
        // 0x7f080045.
        abc_ratingbar_indicator_material = 0x7f080042;
        abc_ratingbar_material = 0x7f080043;
        abc_ratingbar_small_material = 0x7f080044;
        abc_seekbar_thumb_material = 0x7f08004a;
        abc_seekbar_tick_mark_material = 0x7f08004b;
        abc_seekbar_track_material = 0x7f08004c;
        abc_spinner_mtrl_am_alpha = 0x7f08004d;
        abc_spinner_textfield_background_material = 0x7f08004e;
        abc_switch_thumb_material = 0x7f08004f;
        abc_switch_track_mtrl_alpha = 0x7f080050;
        abc_tab_indicator_material = 0x7f080051;
        abc_text_cursor_material = 0x7f080053;
        // The six text-select-handle fields take 0x7f080054 through 0x7f080059, in dark/light
        // pairs for left, middle and right.
        abc_text_select_handle_left_mtrl_dark = 0x7f080054;
        abc_text_select_handle_left_mtrl_light = 0x7f080055;
        abc_text_select_handle_middle_mtrl_dark = 0x7f080056;
        abc_text_select_handle_middle_mtrl_light = 0x7f080057;
        abc_text_select_handle_right_mtrl_dark = 0x7f080058;
        abc_text_select_handle_right_mtrl_light = 0x7f080059;
        abc_textfield_activated_mtrl_alpha = 0x7f08005a;
        abc_textfield_default_mtrl_alpha = 0x7f08005b;
        abc_textfield_search_activated_mtrl_alpha = 0x7f08005c;
        abc_textfield_search_default_mtrl_alpha = 0x7f08005d;
        // The final assignment. A newly declared blank field needs a line in this block, or
        // compilation fails because the field would be unassigned.
        abc_textfield_search_material = 0x7f08005e;
    }

}
