/*
 * Holds integer IDs for layout resources, using the same scheme as the drawable IDs: some values
 * are written inline as compile-time constants, and the rest are blank finals set once in a static
 * block. Values rise with declaration order, from 2131492864 through 2131492891 without gaps, then
 * from 2131492896 to 2131492973 with gaps. No two fields share a value.
 */
package app.resources;

/**
 * Layout resource IDs.
 */
public final class LayoutIds {
    /**
     * Blank final, set to 2131492864 in the static block. It is read at run time, and reading it
     * triggers class initialisation.
     */
    public static final int abc_action_bar_title_item;

    /**
     * Inline literal, so javac copies 2131492865 into every class that reads this field.
     */
    public static final int abc_action_bar_up_container=2131492865;

    public static final int abc_action_menu_item_layout;

    public static final int abc_action_menu_layout;

    public static final int abc_action_mode_bar=2131492868;

    public static final int abc_action_mode_close_item_material;

    public static final int abc_activity_chooser_view=2131492870;

    public static final int abc_activity_chooser_view_list_item=2131492871;

    public static final int abc_alert_dialog_button_bar_material=2131492872;

    public static final int abc_alert_dialog_material=2131492873;

    public static final int abc_alert_dialog_title_material=2131492874;

    public static final int abc_cascading_menu_item_layout;

    public static final int abc_dialog_title_material;

    public static final int abc_expanded_menu_layout;

    public static final int abc_list_menu_item_checkbox;

    public static final int abc_list_menu_item_icon;

    public static final int abc_list_menu_item_layout;

    public static final int abc_list_menu_item_radio;

    public static final int abc_popup_menu_header_item_layout;

    public static final int abc_popup_menu_item_layout;

    /**
     * Inline 2131492884 sits between the blank abc_popup_menu_item_layout at 2131492883 and
     * abc_screen_simple at 2131492885.
     */
    public static final int abc_screen_content_include=2131492884;

    public static final int abc_screen_simple;

    public static final int abc_screen_simple_overlay_action_mode;

    public static final int abc_screen_toolbar;

    public static final int abc_search_dropdown_item_icons_2line;

    public static final int abc_search_view;

    public static final int abc_select_dialog_material=2131492890;

    public static final int abc_tooltip;

    /**
     * Jumps to 2131492896, and later fields leave further gaps, such as 2131492956 to 2131492961.
     */
    public static final int custom_dialog=2131492896;

    public static final int notification_action=2131492954;

    public static final int notification_action_tombstone=2131492955;

    public static final int notification_template_custom_big=2131492962;

    public static final int notification_template_icon_group=2131492963;

    public static final int notification_template_part_chronometer=2131492967;

    public static final int notification_template_part_time=2131492968;

    public static final int select_dialog_item_material=2131492969;

    public static final int select_dialog_multichoice_material=2131492970;

    public static final int select_dialog_singlechoice_material=2131492971;

    /**
     * Highest value in this class, 2131492973, assigned in the static block. 2131492972 is unused
     * here.
     */
    public static final int support_simple_spinner_dropdown_item;

    static {
        // Each blank final above must be assigned exactly once in this block, or the class fails
        // to compile.
        abc_action_bar_title_item=2131492864;
        abc_action_menu_item_layout=2131492866;
        abc_action_menu_layout=2131492867;
        abc_action_mode_close_item_material=2131492869;
        abc_cascading_menu_item_layout=2131492875;
        abc_dialog_title_material=2131492876;
        abc_expanded_menu_layout=2131492877;
        abc_list_menu_item_checkbox=2131492878;
        abc_list_menu_item_icon=2131492879;
        abc_list_menu_item_layout=2131492880;
        abc_list_menu_item_radio=2131492881;
        abc_popup_menu_header_item_layout=2131492882;
        abc_popup_menu_item_layout=2131492883;
        abc_screen_simple=2131492885;
        abc_screen_simple_overlay_action_mode=2131492886;
        abc_screen_toolbar=2131492887;
        abc_search_dropdown_item_icons_2line=2131492888;
        abc_search_view=2131492889;
        abc_tooltip=2131492891;
        // Last assignment. Until this block runs, code cannot observe any of these fields.
        support_simple_spinner_dropdown_item=2131492973;
    }
}
