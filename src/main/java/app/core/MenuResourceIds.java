/*
 * Holds int ids for menu resources by field name. Fields given values inline are compile-time
 * constants copied into calling code. The six assigned in the static block are set at class
 * initialization and read from this class at run time.
 */
package app.core;

/**
 * Menu resource ids of the application.
 */
public final class MenuResourceIds {
    public static final int basic_menu = 2131623936;
    public static final int product_share_menu = 2131623947;
    public static final int member_card_manager_menu;
    public static final int member_level_menu;
    public static final int menu_openchat_info = 2131623943;
    public static final int menu_profile_info = 2131623944;
    public static final int new_o2o_map_menu;
    public static final int notify_menu = 2131623946;
    public static final int px_sale_page_list_menu;
    public static final int referee_menu;
    public static final int reload_menu = 2131623950;
    public static final int setting_menu;
    public static final int share_menu = 2131623952;
    public static final int webview_menu = 2131623953;
    public static final int close_menu = 2131623937;

    static {
        // These deferred fields can change here without recompiling their callers; the inline ones
        // cannot.
        member_card_manager_menu = 2131623941;
        member_level_menu = 2131623942;
        new_o2o_map_menu = 2131623945;
        px_sale_page_list_menu = 2131623948;
        referee_menu = 2131623949;
        setting_menu = 2131623951;
    }
}
