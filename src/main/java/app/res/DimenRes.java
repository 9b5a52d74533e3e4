/*
 * Holds a flat table of named public static final int values, each of the form 0x7f07xxxx, which
 * other code reads by field name; there are no methods and no state beyond these constants. Most
 * fields get their value where they are declared, which makes them compile-time constants that the
 * Java compiler copies into any class that refers to them. Twelve fields are declared blank and
 * assigned in the static block at the end. Reads of those twelve go through this class at run time
 * and first trigger its initialization.
 */
package app.res;

/**
 * Final, so it cannot be subclassed. Fields are listed in no numeric order, so nothing depends on
 * where a field sits in the listing.
 */
public final class DimenRes {

	/**
	 * An instance can be created, but it carries no state of its own because every other member is
	 * static.
	 */
	public DimenRes() {
	}

	/**
	 * The initializer is a constant expression, so a reference such as
	 * DimenRes.notification_large_icon_width in another class is replaced by 0x7f070420 when that
	 * class is compiled. Changing this value therefore takes effect only in classes that are
	 * recompiled afterwards.
	 */
	public static final int notification_large_icon_width = 0x7f070420;
	public static final int notification_subtext_size = 0x7f070427;
	public static final int notification_top_pad = 0x7f070428;
	public static final int notification_top_pad_large_text = 0x7f070429;
	public static final int compat_control_corner_material = 0x7f0702f0;
	public static final int tooltip_horizontal_padding = 0x7f070430;
	public static final int tooltip_margin = 0x7f070431;
	public static final int tooltip_vertical_padding = 0x7f070434;
	public static final int abc_text_size_headline_material = 0x7f0702d8;
	public static final int notification_small_icon_background_padding = 0x7f070425;
	public static final int abc_dropdownitem_text_padding_right = 0x7f0702bf;
	public static final int abc_text_size_small_material = 0x7f0702dd;
	public static final int compat_button_inset_horizontal_material = 0x7f0702ec;
	public static final int notification_media_narrow_margin = 0x7f070422;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07029f;
	public static final int abc_control_padding_material = 0x7f0702ae;
	/**
	 * Blank final: Java requires it to be definitely assigned exactly once by the end of class
	 * initialization, which the static block does with 0x7f0702bd. It is not a constant variable,
	 * so it cannot be used as a switch case label, and callers read whatever value it holds when
	 * they run.
	 */
	public static final int abc_dropdownitem_icon_width;
	public static final int abc_search_view_preferred_height;
	public static final int hint_pressed_alpha_material_light = 0x7f070343;
	public static final int abc_action_button_min_height_material = 0x7f0702a1;
	public static final int abc_action_button_min_width_material = 0x7f0702a2;
	public static final int compat_button_padding_vertical_material = 0x7f0702ef;
	public static final int abc_text_size_large_material = 0x7f0702d9;
	public static final int abc_panel_menu_list_width = 0x7f0702c8;
	public static final int abc_action_bar_overflow_padding_start_material = 0x7f07029c;
	public static final int disabled_alpha_material_dark = 0x7f070326;
	public static final int notification_big_circle_margin = 0x7f07041d;
	public static final int abc_list_item_padding_horizontal_material = 0x7f0702c7;
	public static final int abc_button_inset_horizontal_material = 0x7f0702a6;
	/**
	 * Deferred like abc_search_view_preferred_height, which gets 0x7f0702ca in the static block
	 * while this field gets 0x7f0702cb. Dropping either assignment there stops the class from
	 * compiling.
	 */
	public static final int abc_search_view_preferred_width;
	public static final int abc_select_dialog_padding_start_material = 0x7f0702ce;
	public static final int notification_right_side_padding_top = 0x7f070424;
	public static final int compat_button_inset_vertical_material = 0x7f0702ed;
	public static final int abc_action_bar_content_inset_material = 0x7f070294;
	/**
	 * Assigned 0x7f0702aa later, sitting just below abc_config_prefDialogWidth (0x7f0702ab, also
	 * deferred) and just above abc_control_corner_material (0x7f0702ac, inline). Inline and
	 * deferred values therefore interleave in a single numbering.
	 */
	public static final int abc_cascading_menus_min_smallest_width;
	public static final int abc_edit_text_inset_horizontal_material = 0x7f0702c1;
	public static final int abc_action_bar_content_inset_with_nav = 0x7f070295;
	public static final int abc_list_item_height_large_material = 0x7f0702c4;
	public static final int abc_dialog_fixed_height_minor = 0x7f0702b1;
	public static final int abc_alert_dialog_button_bar_height = 0x7f0702a4;
	public static final int abc_dialog_fixed_height_major = 0x7f0702b0;
	public static final int abc_list_item_height_material = 0x7f0702c5;
	public static final int abc_dialog_min_width_major = 0x7f0702b6;
	public static final int abc_action_bar_default_padding_end_material = 0x7f070297;
	public static final int abc_config_prefDialogWidth;
	public static final int hint_alpha_material_dark = 0x7f070340;
	public static final int notification_large_icon_height = 0x7f07041f;
	public static final int abc_seekbar_track_background_height_material = 0x7f0702cc;
	public static final int abc_control_corner_material = 0x7f0702ac;
	public static final int abc_switch_padding = 0x7f0702cf;
	/**
	 * Gets 0x7f07029d in the static block, and abc_action_bar_stacked_tab_max_width gets
	 * 0x7f07029e. Together they fill the gap between the inline values 0x7f07029c (overflow
	 * padding start) and 0x7f07029f (subtitle bottom margin).
	 */
	public static final int abc_action_bar_stacked_max_height;
	public static final int disabled_alpha_material_light = 0x7f070327;
	public static final int abc_list_item_height_small_material = 0x7f0702c6;
	public static final int abc_alert_dialog_button_dimen = 0x7f0702a5;
	/**
	 * Deferred to 0x7f0702be, one above abc_dropdownitem_icon_width (0x7f0702bd) and one below the
	 * inline abc_dropdownitem_text_padding_right (0x7f0702bf).
	 */
	public static final int abc_dropdownitem_text_padding_left;
	public static final int abc_action_bar_elevation_material = 0x7f070299;
	public static final int notification_main_column_padding_top = 0x7f070421;
	public static final int highlight_alpha_material_colored = 0x7f07033d;
	public static final int abc_action_bar_stacked_tab_max_width;
	public static final int abc_dialog_fixed_width_major = 0x7f0702b2;
	public static final int notification_small_icon_size_as_large = 0x7f070426;
	public static final int abc_button_inset_vertical_material = 0x7f0702a7;
	public static final int abc_button_padding_horizontal_material = 0x7f0702a8;
	public static final int abc_text_size_caption_material = 0x7f0702d3;
	public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07029a;
	public static final int notification_right_icon_size = 0x7f070423;
	public static final int compat_button_padding_horizontal_material = 0x7f0702ee;
	public static final int abc_dialog_list_padding_top_no_title = 0x7f0702b5;
	public static final int abc_dialog_corner_radius_material = 0x7f0702af;
	public static final int compat_notification_large_icon_max_height = 0x7f0702f1;
	public static final int tooltip_corner_radius = 0x7f07042f;
	public static final int abc_seekbar_track_progress_height_material = 0x7f0702cd;
	public static final int abc_text_size_title_material = 0x7f0702e0;
	public static final int abc_control_inset_material = 0x7f0702ad;
	public static final int abc_action_bar_default_height_material = 0x7f070296;
	public static final int notification_action_text_size = 0x7f07041c;
	public static final int hint_pressed_alpha_material_dark = 0x7f070342;
	public static final int compat_notification_large_icon_max_width = 0x7f0702f2;
	/**
	 * This field, tooltip_y_offset_touch and tooltip_precise_anchor_threshold are deferred to
	 * 0x7f070435, 0x7f070436 and 0x7f070433. The inline tooltip fields take 0x7f07042f,
	 * 0x7f070430, 0x7f070431 and 0x7f070434, so the two groups alternate within one run.
	 */
	public static final int tooltip_y_offset_non_touch;
	public static final int tooltip_y_offset_touch;
	public static final int abc_text_size_display_1_material = 0x7f0702d4;
	public static final int tooltip_precise_anchor_threshold;
	public static final int hint_alpha_material_light = 0x7f070341;
	public static final int abc_edit_text_inset_top_material = 0x7f0702c2;
	public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0702a0;
	public static final int highlight_alpha_material_light = 0x7f07033f;
	public static final int abc_action_bar_default_padding_start_material = 0x7f070298;
	public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f0702b4;
	public static final int abc_action_button_min_width_overflow_material = 0x7f0702a3;
	public static final int abc_floating_window_z = 0x7f0702c3;
	public static final int highlight_alpha_material_dark = 0x7f07033e;
	/**
	 * Assigned 0x7f070432, sitting between tooltip_margin (0x7f070431) and
	 * tooltip_precise_anchor_threshold (0x7f070433).
	 */
	public static final int tooltip_precise_anchor_extra_offset;
	public static final int notification_content_margin_start = 0x7f07041e;
	public static final int abc_text_size_title_material_toolbar = 0x7f0702e1;
	public static final int abc_text_size_subtitle_material_toolbar = 0x7f0702df;
	public static final int abc_disabled_alpha_material_light = 0x7f0702bc;
	public static final int abc_dialog_min_width_minor = 0x7f0702b7;
	public static final int abc_disabled_alpha_material_dark = 0x7f0702bb;
	public static final int abc_action_bar_overflow_padding_end_material = 0x7f07029b;
	public static final int abc_button_padding_vertical_material = 0x7f0702a9;
	public static final int abc_dialog_fixed_width_minor = 0x7f0702b3;
	public static final int abc_dialog_padding_material = 0x7f0702b8;
	public static final int abc_dialog_padding_top_material = 0x7f0702b9;
	public static final int abc_dialog_title_divider_material = 0x7f0702ba;
	public static final int abc_edit_text_inset_bottom_material = 0x7f0702c0;
	public static final int abc_progress_bar_height_material = 0x7f0702c9;
	public static final int abc_text_size_body_1_material = 0x7f0702d0;
	public static final int abc_text_size_body_2_material = 0x7f0702d1;
	public static final int abc_text_size_button_material = 0x7f0702d2;
	public static final int abc_text_size_display_2_material = 0x7f0702d5;
	public static final int abc_text_size_display_3_material = 0x7f0702d6;
	public static final int abc_text_size_display_4_material = 0x7f0702d7;
	public static final int abc_text_size_medium_material = 0x7f0702da;
	public static final int abc_text_size_menu_header_material = 0x7f0702db;
	public static final int abc_text_size_menu_material = 0x7f0702dc;
	public static final int abc_text_size_subhead_material = 0x7f0702de;
	/**
	 * Of the fields whose names begin with notification_, this one has the lowest value. That run
	 * climbs in steps of one up to notification_top_pad_large_text at 0x7f070429.
	 */
	public static final int notification_action_icon_size = 0x7f07041b;

	static {
		// The JVM runs this block once, when it initializes DimenRes, for example on the first
		// read of a deferred field. The block assigns each of the twelve blank finals exactly
		// once. Order within the block does not matter because no assignment reads another field.
		abc_action_bar_stacked_max_height = 0x7f07029d;
		abc_action_bar_stacked_tab_max_width = 0x7f07029e;
		abc_cascading_menus_min_smallest_width = 0x7f0702aa;
		abc_config_prefDialogWidth = 0x7f0702ab;
		abc_dropdownitem_icon_width = 0x7f0702bd;
		abc_dropdownitem_text_padding_left = 0x7f0702be;
		abc_search_view_preferred_height = 0x7f0702ca;
		abc_search_view_preferred_width = 0x7f0702cb;
		// The last four assignments complete the tooltip values left blank above. Any new deferred
		// field needs a matching line in this block or the class will not compile.
		tooltip_precise_anchor_extra_offset = 0x7f070432;
		tooltip_precise_anchor_threshold = 0x7f070433;
		tooltip_y_offset_non_touch = 0x7f070435;
		tooltip_y_offset_touch = 0x7f070436;
	}

}
