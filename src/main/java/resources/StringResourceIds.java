/*
 * Holds int ids for string resources by field name. By prefix, the fields form groups:
 * common_google_play_services_ and common_ ids for Play services prompts, abc_ ids used by
 * AppCompat widgets such as search views, menus and action bars, and a few others such as
 * app_name. Only gateway_processor_name is assigned in the static block; every other field is a
 * compile-time constant that javac inlines into callers.
 */
package resources;

/**
 * Holds ids for string resources of the library.
 */
public final class StringResourceIds {
    /**
     * The enable, install and update prompts each come as a button, text and title triple keyed by
     * the same action word.
     */
    public static final int common_google_play_services_enable_button = 2131886349;
    public static final int common_google_play_services_enable_text = 2131886350;
    public static final int common_google_play_services_enable_title = 2131886351;
    public static final int common_google_play_services_install_button = 2131886352;
    public static final int common_google_play_services_install_text = 2131886353;
    public static final int common_google_play_services_install_title = 2131886354;
    public static final int common_google_play_services_notification_ticker = 2131886356;
    public static final int common_google_play_services_unknown_issue = 2131886357;
    public static final int common_google_play_services_unsupported_text = 2131886358;
    public static final int common_google_play_services_update_button = 2131886359;
    public static final int common_google_play_services_update_text = 2131886360;
    public static final int common_google_play_services_update_title = 2131886361;
    public static final int common_google_play_services_updating_text = 2131886362;
    public static final int common_google_play_services_wear_update_text = 2131886363;
    public static final int common_open_on_phone = 2131886365;
    public static final int common_signin_button_text = 2131886367;
    public static final int common_signin_button_text_long = 2131886368;
    public static final int wallet_buy_button_place_holder = 2131889847;
    /**
     * Field order does not follow value order, so lookups rely only on the field names.
     */
    public static final int abc_activity_chooser_view_see_all = 2131886087;
    public static final int abc_activitychooserview_choose_application = 2131886088;
    public static final int abc_shareactionprovider_share_with_application = 2131886108;
    public static final int abc_searchview_description_search = 2131886104;
    public static final int abc_searchview_description_query = 2131886103;
    public static final int abc_searchview_description_clear = 2131886102;
    public static final int abc_searchview_description_submit = 2131886105;
    public static final int abc_searchview_description_voice = 2131886106;
    public static final int abc_shareactionprovider_share_with = 2131886107;
    public static final int abc_toolbar_collapse_description = 2131886109;
    /**
     * Labels shown beside menu shortcuts, one per modifier or special key: function, meta, ctrl,
     * shift, sym, enter, delete and space, with alt further down.
     */
    public static final int abc_menu_function_shortcut_label = 2131886095;
    public static final int abc_menu_meta_shortcut_label = 2131886096;
    public static final int abc_menu_ctrl_shortcut_label = 2131886092;
    public static final int abc_menu_shift_shortcut_label = 2131886097;
    public static final int abc_menu_sym_shortcut_label = 2131886099;
    public static final int abc_menu_enter_shortcut_label = 2131886094;
    public static final int abc_menu_delete_shortcut_label = 2131886093;
    public static final int abc_prepend_shortcut_label = 2131886100;
    public static final int abc_menu_space_shortcut_label = 2131886098;
    /**
     * Despite its name, this field sits apart from the common_google_play_services_ group.
     */
    public static final int google_service_error = 2131887662;
    /**
     * Declared without a value and assigned in the static block, so javac cannot inline it and
     * callers read the field at run time.
     */
    public static final int gateway_processor_name;
    public static final int app_name = 2131886189;
    public static final int status_bar_notification_info_overflow = 2131889720;
    public static final int want_to_use_android_pay = 2131889853;
    public static final int search_menu_title = 2131889060;
    public static final int common_google_play_services_notification_channel_name = 2131886355;
    public static final int abc_capital_on = 2131886090;
    public static final int abc_capital_off = 2131886089;
    public static final int abc_action_bar_up_description = 2131886084;
    public static final int abc_action_menu_overflow_description = 2131886085;
    public static final int abc_action_mode_done = 2131886086;
    public static final int abc_action_bar_home_description = 2131886083;
    public static final int abc_search_hint = 2131886101;
    public static final int abc_menu_alt_shortcut_label = 2131886091;

    static {
        // This is the only deferred assignment; the JVM runs it when the class first initializes,
        // before any read of the field.
        gateway_processor_name = 2131887633;
    }
}
