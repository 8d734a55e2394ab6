/*
 * Maps names to fixed int values through public static final fields of one final class, with no
 * methods, no mutable state and no call order to respect. Every field is a constant variable, so
 * the Java compiler copies its value into each class that reads it. Editing a number here
 * therefore changes nothing in already compiled callers until they are rebuilt. No two fields
 * share a value, so any of them can serve as a distinct switch case label. Most fields appear in
 * ascending value order, but the group at the end carries values that fill holes in that sequence.
 */
package app.resources;

/**
 * Being final, the class cannot be extended, and because every member is static, callers read a
 * value as DrawableResources.name without creating an instance. No constructor is written, so the
 * compiler supplies a public no-argument one, and an instance made that way holds no state of its
 * own. Nothing here validates, looks up or converts a value. Every reference by name is resolved
 * to its number when the referencing class is compiled, not when this class is loaded.
 */
public final class DrawableResources {
  /**
   * Smallest value in the class, 2131230745; the largest, 2131231734, is declared near the bottom,
   * so every value lies in a span of 990 integers (2131231734 − 2131230745 + 1). All values are
   * positive and sit more than sixteen million below Integer.MAX_VALUE (2147483647 − 2131231734 =
   * 16251913), so none of them is near int overflow.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230745;

  /**
   * From here on, each constant is normally one greater than the one declared before it:
   * 2131230745 + 1 = 2131230746. Where a step is larger, each skipped number is either assigned to
   * no field at all or belongs to a field in the out-of-order group at the bottom of the class.
   */
  public static final int abc_action_bar_item_background_material = 2131230746;

  public static final int abc_btn_borderless_material = 2131230747;

  public static final int abc_btn_check_material = 2131230748;

  public static final int abc_btn_check_material_anim = 2131230749;

  /**
   * The trailing digits of a name play no part in its value. The _000 constant here is 2131230750
   * and the _015 constant below it is only one higher, 2131230751, not fifteen higher.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230750;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230751;

  public static final int abc_btn_colored_material = 2131230752;

  public static final int abc_btn_default_mtrl_shape = 2131230753;

  public static final int abc_btn_radio_material = 2131230754;

  public static final int abc_btn_radio_material_anim = 2131230755;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230756;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230757;

  /**
   * The same holds for these two: despite suffixes 00001 and 00012, the values are adjacent,
   * 2131230758 and 2131230759. Code must read each constant by name rather than compute one from
   * the other using the digits in the name.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230758;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230759;

  public static final int abc_cab_background_internal_bg = 2131230760;

  public static final int abc_cab_background_top_material = 2131230761;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230762;

  public static final int abc_control_background_material = 2131230763;

  public static final int abc_dialog_material_background = 2131230764;

  public static final int abc_edit_text_material = 2131230765;

  public static final int abc_ic_ab_back_material = 2131230766;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230767;

  public static final int abc_ic_clear_material = 2131230768;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230769;

  public static final int abc_ic_go_search_api_material = 2131230770;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230771;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230772;

  public static final int abc_ic_menu_overflow_material = 2131230773;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230774;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230775;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230776;

  public static final int abc_ic_search_api_material = 2131230777;

  public static final int abc_ic_voice_search_api_material = 2131230778;

  public static final int abc_item_background_holo_dark = 2131230779;

  public static final int abc_item_background_holo_light = 2131230780;

  public static final int abc_list_divider_material = 2131230781;

  public static final int abc_list_divider_mtrl_alpha = 2131230782;

  public static final int abc_list_focused_holo = 2131230783;

  public static final int abc_list_longpressed_holo = 2131230784;

  public static final int abc_list_pressed_holo_dark = 2131230785;

  public static final int abc_list_pressed_holo_light = 2131230786;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230787;

  public static final int abc_list_selector_background_transition_holo_light = 2131230788;

  public static final int abc_list_selector_disabled_holo_dark = 2131230789;

  public static final int abc_list_selector_disabled_holo_light = 2131230790;

  public static final int abc_list_selector_holo_dark = 2131230791;

  public static final int abc_list_selector_holo_light = 2131230792;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230793;

  public static final int abc_popup_background_mtrl_mult = 2131230794;

  public static final int abc_ratingbar_indicator_material = 2131230795;

  public static final int abc_ratingbar_material = 2131230796;

  public static final int abc_ratingbar_small_material = 2131230797;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230798;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230799;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230800;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230801;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230802;

  public static final int abc_seekbar_thumb_material = 2131230803;

  public static final int abc_seekbar_tick_mark_material = 2131230804;

  public static final int abc_seekbar_track_material = 2131230805;

  public static final int abc_spinner_mtrl_am_alpha = 2131230806;

  public static final int abc_spinner_textfield_background_material = 2131230807;

  public static final int abc_star_black_48dp = 2131230808;

  public static final int abc_star_half_black_48dp = 2131230809;

  public static final int abc_switch_thumb_material = 2131230810;

  public static final int abc_switch_track_mtrl_alpha = 2131230811;

  public static final int abc_tab_indicator_material = 2131230812;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230813;

  public static final int abc_text_cursor_material = 2131230814;

  public static final int abc_text_select_handle_left_mtrl = 2131230815;

  public static final int abc_text_select_handle_middle_mtrl = 2131230816;

  public static final int abc_text_select_handle_right_mtrl = 2131230817;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230818;

  public static final int abc_textfield_default_mtrl_alpha = 2131230819;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230820;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230821;

  public static final int abc_textfield_search_material = 2131230822;

  /**
   * Highest value of the leading run of abc_ constants, 2131230823. That run starts at 2131230745,
   * so it covers 79 numbers in a row without a gap.
   */
  public static final int abc_vector_test = 2131230823;

  /**
   * The sequence continues straight across the change of name prefix: ad_close_btn takes
   * 2131230824, directly after abc_vector_test at 2131230823. A prefix therefore does not mark off
   * its own block of numbers, and a range test on values cannot tell one prefix from another.
   */
  public static final int ad_close_btn = 2131230824;

  public static final int avd_hide_password = 2131230825;

  public static final int avd_show_password = 2131230826;

  /**
   * The ten ayp_ constants hold the ten consecutive values 2131230827 through 2131230836,
   * immediately after avd_show_password at 2131230826.
   */
  public static final int ayp_background_item_selected = 2131230827;

  public static final int ayp_drop_shadow_bottom = 2131230828;

  public static final int ayp_drop_shadow_top = 2131230829;

  public static final int ayp_ic_fullscreen_24dp = 2131230830;

  public static final int ayp_ic_fullscreen_exit_24dp = 2131230831;

  public static final int ayp_ic_menu_24dp = 2131230832;

  public static final int ayp_ic_pause_36dp = 2131230833;

  public static final int ayp_ic_play_36dp = 2131230834;

  public static final int ayp_ic_youtube_24dp = 2131230835;

  public static final int ayp_shape_rounded_corners = 2131230836;

  public static final int background_login_btn = 2131230837;

  public static final int basket_bottom_shadow = 2131230838;

  public static final int bg_add_to_car_active = 2131230839;

  public static final int bg_add_to_car_normal = 2131230840;

  public static final int bg_bar_code_dialog = 2131230841;

  public static final int bg_bar_code_dialog_bottom_red = 2131230842;

  public static final int bg_barcode_scanner_close_btn = 2131230843;

  public static final int bg_basket_can_not_buy = 2131230844;

  public static final int bg_bind_member_card_shadow = 2131230845;

  public static final int bg_bottom_sheet = 2131230846;

  public static final int bg_brand_o2o = 2131230847;

  public static final int bg_btn = 2131230848;

  public static final int bg_btn_salepage_zoomin = 2131230849;

  public static final int bg_btn_salepage_zoomout = 2131230850;

  public static final int bg_btn_stoke = 2131230851;

  public static final int bg_bubble_hint = 2131230852;

  public static final int bg_carrier_edit_view = 2131230853;

  public static final int bg_circle_shadow = 2131230854;

  public static final int bg_cms_card = 2131230855;

  public static final int bg_cms_search_module = 2131230856;

  /**
   * The step from bg_cms_search_module (2131230856) to here is three. The skipped numbers
   * 2131230857 and 2131230858 are held by no field anywhere in the class.
   */
  public static final int bg_confirm_edited_photo = 2131230859;

  public static final int bg_corner_white = 2131230860;

  public static final int bg_coupon_controlshadow = 2131230861;

  public static final int bg_coupon_keyin = 2131230862;

  /**
   * The step from bg_coupon_keyin (2131230862) to here is four. None of 2131230863, 2131230864 and
   * 2131230865 is held by any field in the class.
   */
  public static final int bg_coupon_selecotr_item_alarm = 2131230866;

  public static final int bg_coupon_unclaimed = 2131230867;

  public static final int bg_custom_view_pxpay = 2131230868;

  public static final int bg_custom_view_pxpay_select_store_tab = 2131230869;

  /**
   * The step from the previous constant (2131230869) to here is two. The skipped number 2131230870
   * belongs to bg_default, which is declared in the out-of-order group near the bottom rather than
   * here.
   */
  public static final int bg_default_wide = 2131230871;

  public static final int bg_delivery_retail_store_switch_btn = 2131230872;

  public static final int bg_dialog = 2131230873;

  public static final int bg_edittext = 2131230874;

  public static final int bg_einvoice_carrier_negative = 2131230875;

  public static final int bg_einvoice_carrier_positive = 2131230876;

  public static final int bg_employee_referral_code_popup = 2131230877;

  /**
   * 2131230878 and 2131230879 fall between bg_employee_referral_code_popup (2131230877) and this
   * constant, and no field in the class holds either of them.
   */
  public static final int bg_fanpage_relative = 2131230880;

  public static final int bg_floating_toolbox_dialog = 2131230881;

  public static final int bg_forgotten_member_card_bind_item = 2131230882;

  public static final int bg_go_download_pxpay_button = 2131230883;

  public static final int bg_go_download_pxpay_next_time_button = 2131230884;

  /**
   * The ten bg_icon_common_rank constants run without a gap from 2131230885 to 2131230894. For any
   * N from 1 to 10, rankN here equals rank01 plus N − 1: rank07 is 2131230885 + 6 = 2131230891.
   * Renumbering one member would break that relation for the rest.
   */
  public static final int bg_icon_common_rank01 = 2131230885;

  public static final int bg_icon_common_rank02 = 2131230886;

  public static final int bg_icon_common_rank03 = 2131230887;

  public static final int bg_icon_common_rank04 = 2131230888;

  public static final int bg_icon_common_rank05 = 2131230889;

  public static final int bg_icon_common_rank06 = 2131230890;

  public static final int bg_icon_common_rank07 = 2131230891;

  public static final int bg_icon_common_rank08 = 2131230892;

  public static final int bg_icon_common_rank09 = 2131230893;

  public static final int bg_icon_common_rank10 = 2131230894;

  /**
   * 2131230895, between bg_icon_common_rank10 (2131230894) and this constant, is held by no field
   * in the class.
   */
  public static final int bg_invite_code_block = 2131230896;

  public static final int bg_invite_code_block_button = 2131230897;

  public static final int bg_invite_code_confirm_button = 2131230898;

  public static final int bg_item_category = 2131230899;

  public static final int bg_line_bind_article_of_law = 2131230900;

  public static final int bg_line_dash = 2131230901;

  public static final int bg_line_login_btn = 2131230902;

  public static final int bg_location_gomap_single = 2131230903;

  public static final int bg_location_more = 2131230904;

  public static final int bg_login_app_btn = 2131230905;

  /**
   * 2131230906 is skipped between bg_login_app_btn (2131230905) and here, and no field holds it.
   */
  public static final int bg_login_input_phone_error_et = 2131230907;

  public static final int bg_login_input_phone_et = 2131230908;

  public static final int bg_login_login = 2131230909;

  /**
   * Two numbers, 2131230910 and 2131230911, are skipped between bg_login_login (2131230909) and
   * here. Neither is held by any field.
   */
  public static final int bg_loyalty_point_switch_card_bottom_sheet = 2131230912;

  public static final int bg_member_card = 2131230913;

  public static final int bg_member_card_back = 2131230914;

  public static final int bg_member_card_bottom = 2131230915;

  public static final int bg_member_card_code_field = 2131230916;

  public static final int bg_member_card_code_field_warning = 2131230917;

  public static final int bg_member_card_manager_item = 2131230918;

  public static final int bg_member_card_policy = 2131230919;

  public static final int bg_member_card_transfer_point_bottom_sheet = 2131230920;

  public static final int bg_member_cardshadow = 2131230921;

  public static final int bg_member_loyalty_point_card_layout = 2131230922;

  public static final int bg_member_photo_edit_bg = 2131230923;

  public static final int bg_member_progress = 2131230924;

  public static final int bg_member_zone_accumulative_consumption_process_progressbar = 2131230925;

  public static final int bg_member_zone_barcode = 2131230926;

  public static final int bg_member_zone_common_item = 2131230927;

  public static final int bg_member_zone_common_item_bottom = 2131230928;

  public static final int bg_member_zone_common_item_top = 2131230929;

  public static final int bg_member_zone_level_title = 2131230930;

  public static final int bg_member_zone_normal_dialog = 2131230931;

  public static final int bg_navi_number = 2131230932;

  public static final int bg_nearby_retail_store_anchor = 2131230933;

  public static final int bg_nearby_retail_store_busy = 2131230934;

  public static final int bg_nearby_retail_store_stock_disable_status = 2131230935;

  public static final int bg_nearby_retail_store_stock_enable_status = 2131230936;

  public static final int bg_nearby_retail_store_stock_popup_close = 2131230937;

  public static final int bg_nearby_retail_store_stocks_popup_item_disable_btn = 2131230938;

  public static final int bg_nearby_retail_store_stocks_popup_item_enable_btn = 2131230939;

  /**
   * Although this name breaks the alphabetical run of the surrounding names, its value 2131230940
   * still continues the ascending sequence from 2131230939 above. Value order follows the position
   * of a field in the list, not where its name would sort.
   */
  public static final int bg_torlanix_input_line_error = 2131230940;

  public static final int bg_torlanix_input_line_focus = 2131230941;

  public static final int bg_no_retail_store_delivery_search_result = 2131230942;

  public static final int bg_no_retail_store_search_result = 2131230943;

  public static final int bg_option = 2131230944;

  /**
   * Three numbers, 2131230945 through 2131230947, are skipped after bg_option (2131230944), and no
   * field holds any of them.
   */
  public static final int bg_popup_ad_countdown = 2131230948;

  public static final int bg_preview_button = 2131230949;

  public static final int bg_product_card_component_list_cart_px = 2131230950;

  public static final int bg_product_card_component_list_px = 2131230951;

  public static final int bg_product_card_item_list = 2131230952;

  public static final int bg_product_card_soldout_text = 2131230953;

  public static final int bg_product_cart_qty_control_view = 2131230954;

  public static final int bg_product_category = 2131230955;

  public static final int bg_product_filter_price_range_edit_text = 2131230956;

  public static final int bg_product_plus_plus_btn_circle = 2131230957;

  public static final int bg_product_tag_chip = 2131230958;

  /**
   * 2131230959 and 2131230960 are skipped after bg_product_tag_chip (2131230958). No field holds
   * either one.
   */
  public static final int bg_promotion_price_label = 2131230961;

  /**
   * The step of four from 2131230961 skips 2131230962 through 2131230964, none of which is held by
   * any field.
   */
  public static final int bg_px_o2o_brand_button = 2131230965;

  public static final int bg_px_sale_page_list_grid_fav_btn = 2131230966;

  public static final int bg_px_shop_main_custom_tab = 2131230967;

  /**
   * 2131230968, between bg_px_shop_main_custom_tab (2131230967) and this constant, belongs to
   * bg_quick_checkout_order_info_popup, which is declared in the bottom group.
   */
  public static final int bg_quote = 2131230969;

  public static final int bg_red_badge = 2131230970;

  /**
   * 2131230971 is skipped after bg_red_badge (2131230970), and no field holds it.
   */
  public static final int bg_retail_store_alert_blue = 2131230972;

  public static final int bg_retail_store_delivery_bottom_sheet_shadow = 2131230973;

  public static final int bg_retail_store_edit_text = 2131230974;

  public static final int bg_retail_store_map_search = 2131230975;

  public static final int bg_retail_store_pickup_switch_off = 2131230976;

  public static final int bg_retail_store_pickup_switch_on = 2131230977;

  public static final int bg_reward_exchange_item = 2131230978;

  public static final int bg_reward_not_exchange_item = 2131230979;

  public static final int bg_round_corner_category_chip = 2131230980;

  /**
   * Of the two numbers skipped after bg_round_corner_category_chip (2131230980), 2131230981 is
   * held by no field. 2131230982 is bg_round_corner_submit_btn, which is declared near the bottom.
   */
  public static final int bg_round_dialog = 2131230983;

  public static final int bg_sale_page_group_circle_item = 2131230984;

  public static final int bg_sale_page_list_service_drop_down = 2131230985;

  public static final int bg_salepage_gift_item = 2131230986;

  public static final int bg_salepage_shipping = 2131230987;

  public static final int bg_saleproduct_shipping = 2131230988;

  public static final int bg_screenshot_dialog = 2131230989;

  public static final int bg_search_filter_cancel_btn = 2131230990;

  public static final int bg_search_filter_price_bottom_line = 2131230991;

  public static final int bg_search_filter_price_bottom_line_focus = 2131230992;

  public static final int bg_settings_panel = 2131230993;

  public static final int bg_shopmain_title_l = 2131230994;

  public static final int bg_shopmain_title_r = 2131230995;

  public static final int bg_shopping_price_hint = 2131230996;

  public static final int bg_shopping_price_hint_goto_cart_icon = 2131230997;

  public static final int bg_shopping_price_hint_quick_checkout = 2131230998;

  public static final int bg_shoppingcart_add_to_cart_btn = 2131230999;

  public static final int bg_shoppingcart_checkout_tag = 2131231000;

  public static final int bg_shoppingcart_delivery_radio_group = 2131231001;

  /**
   * The four numbers between bg_shoppingcart_delivery_radio_group (2131231001) and this constant,
   * 2131231002 through 2131231005, are the four bg_shoppingcart_designate_ constants declared in
   * the bottom group.
   */
  public static final int bg_shoppingcart_input_loyalty_point = 2131231006;

  public static final int bg_shoppingcart_preview_product_mask = 2131231007;

  public static final int bg_shoppingcart_preview_type_item = 2131231008;

  public static final int bg_shoppingcart_regular_purchase_dropdown = 2131231009;

  public static final int bg_shoppingcart_regular_purchase_dropdown_disable = 2131231010;

  public static final int bg_shoppingcart_regular_purchase_dropdown_enable = 2131231011;

  public static final int bg_side_number = 2131231012;

  public static final int bg_side_number_selector = 2131231013;

  public static final int bg_sidebar_card_gradient = 2131231014;

  public static final int bg_sidebar_category_empty = 2131231015;

  public static final int bg_sidebar_top_area_btn = 2131231016;

  /**
   * 2131231017, 2131231018 and 2131231019 are skipped after bg_sidebar_top_area_btn (2131231016),
   * and no field holds them.
   */
  public static final int bg_sku_regular_order_times_input = 2131231020;

  public static final int bg_sreenshot_alert = 2131231021;

  public static final int bg_stickytab = 2131231022;

  public static final int bg_stickytab_normal = 2131231023;

  public static final int bg_stickytab_pressed = 2131231024;

  public static final int bg_success_dialog = 2131231025;

  public static final int bg_top_bar_search_bar = 2131231026;

  public static final int bg_trades_order_process_progressbar = 2131231027;

  public static final int bg_trades_order_reminder_collapse = 2131231028;

  public static final int bg_trades_order_reminder_confirm = 2131231029;

  public static final int bg_trades_order_reminder_delivery_time = 2131231030;

  public static final int bg_trades_order_reminder_expand = 2131231031;

  public static final int bg_trades_order_reminder_expand_process_default = 2131231032;

  public static final int bg_trades_order_reminder_expand_process_normal = 2131231033;

  public static final int bg_trades_order_reminder_order_list_btn = 2131231034;

  public static final int bg_transparent = 2131231035;

  public static final int bg_unclaim_all_button = 2131231036;

  public static final int bg_up_corner_white = 2131231037;

  public static final int bg_verify_code_field = 2131231038;

  public static final int bg_verify_code_field_warning = 2131231039;

  /**
   * 2131231040 and 2131231041 are skipped after bg_verify_code_field_warning (2131231039). Neither
   * is held by any field.
   */
  public static final int blur = 2131231042;

  public static final int bottom_shadow = 2131231043;

  public static final int brandbanner = 2131231044;

  public static final int btn_addtocart_shape = 2131231045;

  public static final int btn_all_share = 2131231046;

  public static final int btn_cart_cancel = 2131231047;

  public static final int btn_cart_skuincrease = 2131231048;

  public static final int btn_cart_skureduce = 2131231049;

  public static final int btn_checkbox_checked_mtrl = 2131231050;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231051;

  public static final int btn_checkbox_unchecked_mtrl = 2131231052;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231053;

  public static final int btn_city_area = 2131231054;

  public static final int btn_coupon_controller = 2131231055;

  public static final int btn_coupon_delete = 2131231056;

  /**
   * 2131231057 and 2131231058 are skipped after btn_coupon_delete (2131231056), and no field holds
   * either of them.
   */
  public static final int btn_delete_shape = 2131231059;

  /**
   * 2131231060 is skipped between btn_delete_shape (2131231059) and this constant, and no field
   * holds it.
   */
  public static final int btn_disable_line_bind_positive_btn = 2131231061;

  public static final int btn_info_play_2x = 2131231062;

  /**
   * The skipped 2131231063, between btn_info_play_2x (2131231062) and here, is btn_item_add, which
   * is declared near the bottom. So btn_item_add, btn_item_add_disable and btn_item_add_selector
   * hold three consecutive values even though they are not declared together.
   */
  public static final int btn_item_add_disable = 2131231064;

  public static final int btn_item_add_selector = 2131231065;

  public static final int btn_item_addtocart = 2131231066;

  public static final int btn_item_checkout = 2131231067;

  /**
   * In the same way, 2131231068 belongs to btn_item_minus in the bottom group, giving
   * btn_item_minus, btn_item_minus_disable and btn_item_minus_selector the consecutive values
   * 2131231068 to 2131231070.
   */
  public static final int btn_item_minus_disable = 2131231069;

  public static final int btn_item_minus_selector = 2131231070;

  public static final int btn_item_notsale = 2131231071;

  public static final int btn_item_share = 2131231072;

  public static final int btn_item_share_fb_2_buy = 2131231073;

  public static final int btn_item_share_fb_2_buy_disable = 2131231074;

  public static final int btn_item_soldout = 2131231075;

  public static final int btn_item_status = 2131231076;

  public static final int btn_item_youtube = 2131231077;

  public static final int btn_line_bind_agree_checkbox = 2131231078;

  public static final int btn_login_base = 2131231079;

  public static final int btn_login_disable = 2131231080;

  public static final int btn_login_eye = 2131231081;

  public static final int btn_login_eyeclose = 2131231082;

  public static final int btn_login_press = 2131231083;

  public static final int btn_member_barcode = 2131231084;

  public static final int btn_member_cardback = 2131231085;

  public static final int btn_member_setting_save = 2131231086;

  public static final int btn_navi_back = 2131231087;

  public static final int btn_navi_cancel = 2131231088;

  public static final int btn_navi_search = 2131231089;

  /**
   * 2131231090 is skipped after btn_navi_search (2131231089), and no field holds it.
   */
  public static final int btn_product_page_sku = 2131231091;

  public static final int btn_product_page_sku_check = 2131231092;

  public static final int btn_product_page_sku_disabled = 2131231093;

  public static final int btn_product_plus_plus_navi_background = 2131231094;

  public static final int btn_radio_off_mtrl = 2131231095;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131231096;

  public static final int btn_radio_on_mtrl = 2131231097;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131231098;

  public static final int btn_radio_selected = 2131231099;

  public static final int btn_radio_unselect = 2131231100;

  public static final int btn_radio_unselectable = 2131231101;

  public static final int btn_retail_store_pickup_switch_selector = 2131231102;

  public static final int btn_retail_store_pickup_switch_text_color_selector = 2131231103;

  public static final int btn_salepage_zoomin = 2131231104;

  public static final int btn_salepage_zoomout = 2131231105;

  public static final int btn_settings_checkbox = 2131231106;

  public static final int btn_sku = 2131231107;

  public static final int btn_sku_disabled = 2131231108;

  public static final int btn_sku_selector = 2131231109;

  public static final int button_01_disabled = 2131231110;

  public static final int button_01_normal = 2131231111;

  public static final int button_01_pressed = 2131231112;

  /**
   * The six card_type_ constants hold the six consecutive values 2131231113 through 2131231118,
   * declared in the same order as their values.
   */
  public static final int card_type_american_express = 2131231113;

  public static final int card_type_jcb = 2131231114;

  public static final int card_type_mastercard = 2131231115;

  public static final int card_type_union_pay = 2131231116;

  public static final int card_type_unknown = 2131231117;

  public static final int card_type_visa = 2131231118;

  public static final int category_tree_head = 2131231119;

  public static final int category_tree_item_selector = 2131231120;

  public static final int check = 2131231121;

  public static final int checkin = 2131231122;

  /**
   * This constant and the twenty-two declared after it form an unbroken run from 2131231123 to
   * 2131231145, which is 23 values, one per field.
   */
  public static final int com_facebook_auth_dialog_background = 2131231123;

  public static final int com_facebook_auth_dialog_cancel_background = 2131231124;

  public static final int com_facebook_auth_dialog_header_background = 2131231125;

  public static final int com_facebook_button_background = 2131231126;

  public static final int com_facebook_button_icon = 2131231127;

  public static final int com_facebook_button_like_background = 2131231128;

  public static final int com_facebook_button_like_icon_selected = 2131231129;

  public static final int com_facebook_button_send_background = 2131231130;

  public static final int com_facebook_button_send_icon_blue = 2131231131;

  public static final int com_facebook_button_send_icon_white = 2131231132;

  public static final int com_facebook_close = 2131231133;

  public static final int com_facebook_favicon_blue = 2131231134;

  public static final int com_facebook_profile_picture_blank_portrait = 2131231135;

  public static final int com_facebook_profile_picture_blank_square = 2131231136;

  public static final int com_facebook_send_button_icon = 2131231137;

  public static final int com_facebook_tooltip_black_background = 2131231138;

  public static final int com_facebook_tooltip_black_bottomnub = 2131231139;

  public static final int com_facebook_tooltip_black_topnub = 2131231140;

  public static final int com_facebook_tooltip_black_xout = 2131231141;

  public static final int com_facebook_tooltip_blue_background = 2131231142;

  public static final int com_facebook_tooltip_blue_bottomnub = 2131231143;

  public static final int com_facebook_tooltip_blue_topnub = 2131231144;

  public static final int com_facebook_tooltip_blue_xout = 2131231145;

  public static final int common_btn_background = 2131231146;

  public static final int common_full_open_on_phone = 2131231147;

  /**
   * This constant and the seventeen after it hold the eighteen consecutive values 2131231148
   * through 2131231165.
   */
  public static final int common_google_signin_btn_icon_dark = 2131231148;

  public static final int common_google_signin_btn_icon_dark_focused = 2131231149;

  public static final int common_google_signin_btn_icon_dark_normal = 2131231150;

  public static final int common_google_signin_btn_icon_dark_normal_background = 2131231151;

  public static final int common_google_signin_btn_icon_disabled = 2131231152;

  public static final int common_google_signin_btn_icon_light = 2131231153;

  public static final int common_google_signin_btn_icon_light_focused = 2131231154;

  public static final int common_google_signin_btn_icon_light_normal = 2131231155;

  public static final int common_google_signin_btn_icon_light_normal_background = 2131231156;

  public static final int common_google_signin_btn_text_dark = 2131231157;

  public static final int common_google_signin_btn_text_dark_focused = 2131231158;

  public static final int common_google_signin_btn_text_dark_normal = 2131231159;

  public static final int common_google_signin_btn_text_dark_normal_background = 2131231160;

  public static final int common_google_signin_btn_text_disabled = 2131231161;

  public static final int common_google_signin_btn_text_light = 2131231162;

  public static final int common_google_signin_btn_text_light_focused = 2131231163;

  public static final int common_google_signin_btn_text_light_normal = 2131231164;

  public static final int common_google_signin_btn_text_light_normal_background = 2131231165;

  /**
   * The step from the previous constant, 2131231165, is ten. The nine skipped numbers, 2131231166
   * through 2131231174, are held by no field in the class.
   */
  public static final int coupon_use_submit_button = 2131231175;

  public static final int creditcard_input = 2131231176;

  public static final int crown = 2131231177;

  public static final int cursor = 2131231178;

  public static final int dashed_rounded_border = 2131231179;

  public static final int default_member_card = 2131231180;

  public static final int delivery_people_large = 2131231181;

  public static final int delivery_people_small = 2131231182;

  public static final int design_fab_background = 2131231183;

  public static final int design_ic_visibility = 2131231184;

  public static final int design_ic_visibility_off = 2131231185;

  public static final int design_password_eye = 2131231186;

  public static final int design_snackbar_background = 2131231187;

  /**
   * Two numbers are skipped after design_snackbar_background (2131231187). 2131231188 is held by
   * no field, and 2131231189 is divider_shoppingcart_delivery from the bottom group.
   */
  public static final int driver_on_the_way = 2131231190;

  public static final int empty = 2131231191;

  public static final int empty_credit_card = 2131231192;

  public static final int empty_qrcode = 2131231193;

  public static final int error_connection = 2131231194;

  public static final int error_maintain = 2131231195;

  public static final int error_page = 2131231196;

  public static final int error_permission = 2131231197;

  /**
   * The exo_ constants starting here hold the unbroken run 2131231198 to 2131231276. That is 79
   * consecutive values across the controls, ic, icon, notification and styled_controls groups,
   * with no skipped number inside.
   */
  public static final int exo_controls_fastforward = 2131231198;

  public static final int exo_controls_fullscreen_enter = 2131231199;

  public static final int exo_controls_fullscreen_exit = 2131231200;

  public static final int exo_controls_next = 2131231201;

  public static final int exo_controls_pause = 2131231202;

  public static final int exo_controls_play = 2131231203;

  public static final int exo_controls_previous = 2131231204;

  public static final int exo_controls_repeat_all = 2131231205;

  public static final int exo_controls_repeat_off = 2131231206;

  public static final int exo_controls_repeat_one = 2131231207;

  public static final int exo_controls_rewind = 2131231208;

  public static final int exo_controls_shuffle_off = 2131231209;

  public static final int exo_controls_shuffle_on = 2131231210;

  public static final int exo_controls_vr = 2131231211;

  public static final int exo_edit_mode_logo = 2131231212;

  public static final int exo_ic_audiotrack = 2131231213;

  public static final int exo_ic_check = 2131231214;

  public static final int exo_ic_chevron_left = 2131231215;

  public static final int exo_ic_chevron_right = 2131231216;

  public static final int exo_ic_default_album_image = 2131231217;

  public static final int exo_ic_forward = 2131231218;

  public static final int exo_ic_fullscreen_enter = 2131231219;

  public static final int exo_ic_fullscreen_exit = 2131231220;

  public static final int exo_ic_pause_circle_filled = 2131231221;

  public static final int exo_ic_play_circle_filled = 2131231222;

  public static final int exo_ic_rewind = 2131231223;

  public static final int exo_ic_settings = 2131231224;

  public static final int exo_ic_skip_next = 2131231225;

  public static final int exo_ic_skip_previous = 2131231226;

  public static final int exo_ic_speed = 2131231227;

  public static final int exo_ic_subtitle_off = 2131231228;

  public static final int exo_ic_subtitle_on = 2131231229;

  public static final int exo_icon_circular_play = 2131231230;

  public static final int exo_icon_fastforward = 2131231231;

  public static final int exo_icon_fullscreen_enter = 2131231232;

  public static final int exo_icon_fullscreen_exit = 2131231233;

  public static final int exo_icon_next = 2131231234;

  public static final int exo_icon_pause = 2131231235;

  public static final int exo_icon_play = 2131231236;

  public static final int exo_icon_previous = 2131231237;

  public static final int exo_icon_repeat_all = 2131231238;

  public static final int exo_icon_repeat_off = 2131231239;

  public static final int exo_icon_repeat_one = 2131231240;

  public static final int exo_icon_rewind = 2131231241;

  public static final int exo_icon_shuffle_off = 2131231242;

  public static final int exo_icon_shuffle_on = 2131231243;

  public static final int exo_icon_stop = 2131231244;

  public static final int exo_icon_vr = 2131231245;

  public static final int exo_notification_fastforward = 2131231246;

  public static final int exo_notification_next = 2131231247;

  public static final int exo_notification_pause = 2131231248;

  public static final int exo_notification_play = 2131231249;

  public static final int exo_notification_previous = 2131231250;

  public static final int exo_notification_rewind = 2131231251;

  public static final int exo_notification_small_icon = 2131231252;

  public static final int exo_notification_stop = 2131231253;

  public static final int exo_rounded_rectangle = 2131231254;

  public static final int exo_styled_controls_audiotrack = 2131231255;

  public static final int exo_styled_controls_check = 2131231256;

  public static final int exo_styled_controls_fastforward = 2131231257;

  public static final int exo_styled_controls_fullscreen_enter = 2131231258;

  public static final int exo_styled_controls_fullscreen_exit = 2131231259;

  public static final int exo_styled_controls_next = 2131231260;

  public static final int exo_styled_controls_overflow_hide = 2131231261;

  public static final int exo_styled_controls_overflow_show = 2131231262;

  public static final int exo_styled_controls_pause = 2131231263;

  public static final int exo_styled_controls_play = 2131231264;

  public static final int exo_styled_controls_previous = 2131231265;

  public static final int exo_styled_controls_repeat_all = 2131231266;

  public static final int exo_styled_controls_repeat_off = 2131231267;

  public static final int exo_styled_controls_repeat_one = 2131231268;

  public static final int exo_styled_controls_rewind = 2131231269;

  public static final int exo_styled_controls_settings = 2131231270;

  public static final int exo_styled_controls_shuffle_off = 2131231271;

  public static final int exo_styled_controls_shuffle_on = 2131231272;

  public static final int exo_styled_controls_speed = 2131231273;

  public static final int exo_styled_controls_subtitle_off = 2131231274;

  public static final int exo_styled_controls_subtitle_on = 2131231275;

  public static final int exo_styled_controls_vr = 2131231276;

  /**
   * 2131231277 and 2131231278 are skipped after the last exo_ constant (2131231276), and no field
   * holds them.
   */
  public static final int friend_thumbnail = 2131231279;

  public static final int gen_btn_radio_holo_light = 2131231280;

  /**
   * 2131231281 is skipped between gen_btn_radio_holo_light (2131231280) and this constant, and no
   * field holds it.
   */
  public static final int googleg_disabled_color_18 = 2131231282;

  public static final int googleg_standard_color_18 = 2131231283;

  public static final int group_thumbnail = 2131231284;

  public static final int ic_100tb = 2131231285;

  /**
   * 2131231286 is skipped after ic_100tb (2131231285), and no field holds it.
   */
  public static final int ic_bg_sidebar_divider = 2131231287;

  public static final int ic_btn_sidebar_message = 2131231288;

  public static final int ic_check = 2131231289;

  public static final int ic_checkbox = 2131231290;

  public static final int ic_checkbox_checked = 2131231291;

  public static final int ic_checkbox_disable = 2131231292;

  public static final int ic_checkbox_unchecked = 2131231293;

  public static final int ic_chevron_right_white_24dp = 2131231294;

  public static final int ic_clear_edittext = 2131231295;

  public static final int ic_clock_black_24dp = 2131231296;

  public static final int ic_cms_blog_arrow_icon = 2131231297;

  /**
   * The skipped 2131231298, after ic_cms_blog_arrow_icon (2131231297), is ic_cms_nodata, which is
   * declared in the bottom group.
   */
  public static final int ic_custom_offline_payment = 2131231299;

  /**
   * 2131231300 through 2131231302 are skipped after ic_custom_offline_payment (2131231299). None
   * of them is held by any field.
   */
  public static final int ic_icon_common_go = 2131231303;

  public static final int ic_icon_common_heart = 2131231304;

  public static final int ic_icon_coupon_info = 2131231305;

  public static final int ic_icon_coupon_white = 2131231306;

  public static final int ic_icon_cup = 2131231307;

  public static final int ic_icon_delivery_scooter_solid = 2131231308;

  /**
   * 2131231309 is skipped after ic_icon_delivery_scooter_solid (2131231308), and no field holds
   * it.
   */
  public static final int ic_icon_dropdown_oversea = 2131231310;

  public static final int ic_icon_eticket = 2131231311;

  public static final int ic_icon_item_video = 2131231312;

  public static final int ic_icon_live = 2131231313;

  public static final int ic_icon_loyalty_point = 2131231315;

  public static final int ic_icon_o2o_barcode = 2131231316;

  public static final int ic_icon_o2o_qrcode = 2131231317;

  /**
   * The spelling of this name is part of the identifier. Callers must use it exactly as declared,
   * and it holds its own value, 2131231318, distinct from icon_pay_type_payme just below.
   */
  public static final int ic_icon_pay_tpye_fami = 2131231318;

  public static final int ic_icon_pay_type_payme = 2131231319;

  public static final int ic_icon_point = 2131231320;

  public static final int ic_icon_preorder = 2131231321;

  public static final int ic_icon_quiz_shoppingcar_grey = 2131231322;

  public static final int ic_keyboard_black_24dp = 2131231323;

  public static final int ic_line_bind_agree_checked = 2131231324;

  public static final int ic_line_bind_agree_unchecked = 2131231325;

  public static final int ic_m3_chip_check = 2131231326;

  public static final int ic_m3_chip_checked_circle = 2131231327;

  public static final int ic_m3_chip_close = 2131231328;

  public static final int ic_map_pin = 2131231329;

  public static final int ic_mtrl_checked_circle = 2131231330;

  public static final int ic_mtrl_chip_checked_black = 2131231331;

  public static final int ic_mtrl_chip_checked_circle = 2131231332;

  public static final int ic_mtrl_chip_close_circle = 2131231333;

  public static final int ic_mute = 2131231334;

  public static final int ic_notification = 2131231335;

  public static final int ic_now_position = 2131231336;

  public static final int ic_pause = 2131231337;

  public static final int ic_play = 2131231338;

  public static final int ic_pxpay_auth_login = 2131231339;

  public static final int ic_pxpay_logo = 2131231340;

  public static final int ic_reservation_book = 2131231341;

  public static final int ic_reservation_shopping = 2131231342;

  /**
   * 2131231343 is skipped after ic_reservation_shopping (2131231342), and no field holds it.
   */
  public static final int ic_sound = 2131231344;

  public static final int ic_staff_board_video = 2131231345;

  public static final int ic_staff_video = 2131231346;

  public static final int ic_star_shape = 2131231347;

  public static final int ic_star_shape_black = 2131231348;

  public static final int ic_star_shape_red = 2131231349;

  public static final int ic_store = 2131231350;

  public static final int ic_takeout_or_delivery = 2131231351;

  public static final int ic_triangle_down = 2131231352;

  public static final int ic_triangle_up = 2131231353;

  public static final int ic_viewmode_gridview_l = 2131231354;

  public static final int ic_viewmode_gridview_m = 2131231355;

  public static final int ic_viewmode_listview = 2131231356;

  public static final int icon_alert = 2131231357;

  public static final int icon_attention = 2131231358;

  public static final int icon_backspace = 2131231359;

  /**
   * The skipped 2131231360, after icon_backspace (2131231359), belongs to
   * icon_bank_channel_default in the bottom group.
   */
  public static final int icon_barcode = 2131231361;

  public static final int icon_bonus_point = 2131231362;

  public static final int icon_bonus_point_checked = 2131231363;

  public static final int icon_bonus_point_disabled = 2131231364;

  public static final int icon_bonus_point_uncheck = 2131231365;

  public static final int icon_buydetail_online = 2131231366;

  public static final int icon_buydetail_other = 2131231367;

  public static final int icon_buydetail_shop = 2131231368;

  public static final int icon_card_vip = 2131231369;

  public static final int icon_card_vip_state = 2131231370;

  public static final int icon_cart_badge_small = 2131231371;

  public static final int icon_cart_checkbox = 2131231372;

  public static final int icon_cart_checkbox_check = 2131231373;

  public static final int icon_cart_conform = 2131231374;

  public static final int icon_cart_cytero = 2131231375;

  public static final int icon_cart_incompatible = 2131231376;

  public static final int icon_cart_incompatible_state = 2131231377;

  public static final int icon_cart_snowflake = 2131231378;

  public static final int icon_category_promotion = 2131231379;

  public static final int icon_common_album = 2131231380;

  public static final int icon_common_arrow = 2131231381;

  public static final int icon_common_arrowdown = 2131231382;

  public static final int icon_common_arrowdown_state = 2131231383;

  public static final int icon_common_article = 2131231384;

  public static final int icon_common_back = 2131231385;

  public static final int icon_common_clean = 2131231386;

  public static final int icon_common_clear = 2131231387;

  public static final int icon_common_close = 2131231388;

  public static final int icon_common_currentversion = 2131231389;

  public static final int icon_common_down_tiny = 2131231390;

  public static final int icon_common_downarrow = 2131231391;

  public static final int icon_common_edit = 2131231392;

  public static final int icon_common_fill_select = 2131231393;

  public static final int icon_common_opensource = 2131231394;

  public static final int icon_common_pricedrop = 2131231395;

  public static final int icon_common_privacy = 2131231396;

  public static final int icon_common_progress = 2131231397;

  public static final int icon_common_qa = 2131231398;

  /**
   * The ten icon_common_rank constants run without a gap from 2131231399 to 2131231408, in the
   * same order as the digits in their names. For example, rank05 is 2131231399 + 4 = 2131231403.
   * This run is separate from the bg_icon_common_rank run, which starts at 2131230885.
   */
  public static final int icon_common_rank01 = 2131231399;

  public static final int icon_common_rank02 = 2131231400;

  public static final int icon_common_rank03 = 2131231401;

  public static final int icon_common_rank04 = 2131231402;

  public static final int icon_common_rank05 = 2131231403;

  public static final int icon_common_rank06 = 2131231404;

  public static final int icon_common_rank07 = 2131231405;

  public static final int icon_common_rank08 = 2131231406;

  public static final int icon_common_rank09 = 2131231407;

  public static final int icon_common_rank10 = 2131231408;

  public static final int icon_common_rate = 2131231409;

  public static final int icon_common_recommend = 2131231410;

  public static final int icon_common_right_tiny = 2131231411;

  public static final int icon_common_sale = 2131231412;

  public static final int icon_common_select = 2131231413;

  public static final int icon_common_service = 2131231414;

  public static final int icon_common_uparrow = 2131231415;

  public static final int icon_common_video = 2131231416;

  public static final int icon_coupon = 2131231417;

  /**
   * 2131231418 is skipped after icon_coupon (2131231417), and no field holds it.
   */
  public static final int icon_coupon_controlup = 2131231419;

  public static final int icon_coupon_countdown = 2131231420;

  public static final int icon_coupon_tick = 2131231421;

  public static final int icon_coupon_unsuited = 2131231422;

  public static final int icon_credit_card = 2131231423;

  /**
   * The five numbers skipped after icon_credit_card (2131231423), 2131231424 through 2131231428,
   * are the five icon_creditcard_brand_ constants declared near the bottom.
   */
  public static final int icon_custom_ui_error = 2131231429;

  public static final int icon_delivery_711 = 2131231430;

  public static final int icon_delivery_atm = 2131231431;

  public static final int icon_delivery_cashondelivery = 2131231432;

  public static final int icon_delivery_creditcard = 2131231433;

  public static final int icon_delivery_delivery = 2131231434;

  public static final int icon_delivery_ewallet = 2131231435;

  public static final int icon_delivery_fami = 2131231436;

  public static final int icon_delivery_goto = 2131231437;

  public static final int icon_delivery_hilife = 2131231438;

  public static final int icon_delivery_overseas = 2131231439;

  public static final int icon_delivery_partial_pickup = 2131231440;

  /**
   * Both neighbours of this constant's value come from the bottom group. 2131231441 below it is
   * icon_delivery_staging, and 2131231443 above it is icon_delivery_zeropercent.
   */
  public static final int icon_delivery_store = 2131231442;

  public static final int icon_device_mobile = 2131231444;

  public static final int icon_divider_2x = 2131231445;

  /**
   * This name is also out of alphabetical place among its neighbours, yet its value 2131231446
   * follows icon_divider_2x (2131231445) by exactly one, matching its position in the list.
   */
  public static final int icon_cytero_price = 2131231446;

  public static final int icon_empty_sidebar_content = 2131231447;

  public static final int icon_enlarge = 2131231448;

  public static final int icon_fans_fb = 2131231449;

  public static final int icon_filter_check = 2131231450;

  public static final int icon_floatingtoolbox_chat = 2131231451;

  public static final int icon_floatingtoolbox_coupon = 2131231452;

  public static final int icon_floatingtoolbox_default = 2131231453;

  public static final int icon_floatingtoolbox_empty = 2131231454;

  public static final int icon_floatingtoolbox_fb = 2131231455;

  public static final int icon_floatingtoolbox_gototop = 2131231456;

  public static final int icon_floatingtoolbox_instagram = 2131231457;

  public static final int icon_floatingtoolbox_line = 2131231458;

  public static final int icon_floatingtoolbox_loading = 2131231459;

  public static final int icon_floatingtoolbox_messenger = 2131231460;

  public static final int icon_floatingtoolbox_storeinfo = 2131231461;

  /**
   * The skipped 2131231462 is icon_gift from the bottom group.
   */
  public static final int icon_gototop = 2131231463;

  public static final int icon_header_navi_arrow_state = 2131231464;

  /**
   * 2131231465 is skipped after icon_header_navi_arrow_state (2131231464), and no field holds it.
   */
  public static final int icon_item_arrow = 2131231466;

  public static final int icon_item_arrowdown = 2131231467;

  public static final int icon_item_time = 2131231468;

  public static final int icon_jcb = 2131231469;

  public static final int icon_line = 2131231470;

  public static final int icon_line_login = 2131231471;

  public static final int icon_live_chat = 2131231472;

  public static final int icon_live_chat_background = 2131231473;

  /**
   * 2131231474 is skipped after icon_live_chat_background (2131231473), and no field holds it.
   */
  public static final int icon_location_locate = 2131231475;

  public static final int icon_location_map_single = 2131231476;

  public static final int icon_location_map_single_state = 2131231477;

  public static final int icon_location_navigate = 2131231478;

  public static final int icon_location_position = 2131231479;

  public static final int icon_login_call = 2131231480;

  public static final int icon_login_id = 2131231481;

  public static final int icon_login_lock = 2131231482;

  public static final int icon_login_phone = 2131231483;

  /**
   * 2131231484 is skipped after icon_login_phone (2131231483), and no field holds it.
   */
  public static final int icon_login_uncall = 2131231485;

  public static final int icon_master = 2131231486;

  public static final int icon_member_coupon = 2131231487;

  public static final int icon_member_customer = 2131231488;

  public static final int icon_member_news = 2131231489;

  public static final int icon_member_point = 2131231490;

  public static final int icon_member_pricedrop = 2131231491;

  public static final int icon_member_trade = 2131231492;

  public static final int icon_member_winning = 2131231493;

  public static final int icon_message = 2131231494;

  /**
   * 2131231495 is skipped after icon_message (2131231494), and no field holds it.
   */
  public static final int icon_navi_arrowdown = 2131231496;

  public static final int icon_navi_arrowup = 2131231497;

  public static final int icon_navi_menu = 2131231498;

  /**
   * The three numbers skipped after icon_navi_menu (2131231498), 2131231499 through 2131231501,
   * are the three icon_new_checkbox_ constants declared at the bottom.
   */
  public static final int icon_nil = 2131231502;

  public static final int icon_notyet = 2131231503;

  public static final int icon_other_customer_service = 2131231504;

  public static final int icon_pay_aftee = 2131231505;

  public static final int icon_pay_atome = 2131231506;

  public static final int icon_pay_type_2c2p = 2131231507;

  public static final int icon_pay_type_alipayhk = 2131231508;

  public static final int icon_pay_type_boc = 2131231509;

  public static final int icon_pay_type_boost = 2131231510;

  public static final int icon_pay_type_easywallet = 2131231511;

  public static final int icon_pay_type_googlepay = 2131231512;

  public static final int icon_pay_type_grabpay = 2131231513;

  public static final int icon_pay_type_icashpay = 2131231514;

  public static final int icon_pay_type_jkopay = 2131231515;

  public static final int icon_pay_type_line = 2131231516;

  public static final int icon_pay_type_online_bank = 2131231517;

  public static final int icon_pay_type_openpointwallet = 2131231518;

  public static final int icon_pay_type_pluspay = 2131231519;

  public static final int icon_pay_type_poya = 2131231520;

  public static final int icon_pay_type_pxpay = 2131231521;

  public static final int icon_pay_type_pxpayplus = 2131231522;

  public static final int icon_pay_type_tng = 2131231523;

  public static final int icon_pay_type_unionpay = 2131231524;

  public static final int icon_pay_type_wechatpayhk = 2131231525;

  public static final int icon_payment_711 = 2131231526;

  public static final int icon_payment_family = 2131231527;

  public static final int icon_phone = 2131231528;

  public static final int icon_play = 2131231529;

  public static final int icon_plus = 2131231530;

  public static final int icon_product_shipping_alfred_locker = 2131231531;

  public static final int icon_qrcode = 2131231532;

  public static final int icon_record = 2131231533;

  public static final int icon_reload = 2131231534;

  public static final int icon_salepage_rightarrow = 2131231535;

  public static final int icon_search = 2131231536;

  public static final int icon_search_history = 2131231537;

  /**
   * This name and icon_search_history just above are separate fields with adjacent values,
   * 2131231538 and 2131231537. Referring to one never yields the other's value.
   */
  public static final int icon_search_histroy = 2131231538;

  public static final int icon_sellpage_arrowright_grey = 2131231539;

  public static final int icon_setting_checkbox = 2131231540;

  public static final int icon_setting_checkbox_check = 2131231541;

  public static final int icon_setting_checkbox_disable = 2131231542;

  public static final int icon_settings = 2131231543;

  public static final int icon_shipping_alfred_locker = 2131231544;

  public static final int icon_shipping_ok_mart = 2131231545;

  public static final int icon_shophome_arrowleft_grey = 2131231546;

  public static final int icon_sidebar_more = 2131231547;

  public static final int icon_slide_down = 2131231548;

  public static final int icon_slide_up = 2131231549;

  /**
   * 2131231550 through 2131231552 are skipped after icon_slide_up (2131231549). No field holds any
   * of them.
   */
  public static final int icon_stored_value = 2131231553;

  public static final int icon_success_page = 2131231554;

  public static final int icon_unionpay = 2131231555;

  public static final int icon_upgrade = 2131231556;

  public static final int icon_visa = 2131231557;

  public static final int icon_wallet_error = 2131231558;

  public static final int icon_wallet_password = 2131231559;

  /**
   * 2131231560 is skipped after icon_wallet_password (2131231559), and no field holds it.
   */
  public static final int icon_whatsapp = 2131231561;

  public static final int img_empty_booking = 2131231562;

  public static final int img_popup_go_download = 2131231563;

  public static final int img_pxpay_credit_card = 2131231564;

  public static final int img_pxpay_member_card = 2131231565;

  public static final int img_x = 2131231566;

  public static final int info_alert = 2131231567;

  public static final int info_apppush = 2131231568;

  public static final int info_att = 2131231569;

  public static final int info_coupon = 2131231570;

  public static final int info_gift = 2131231571;

  public static final int info_invitation = 2131231572;

  public static final int info_location = 2131231573;

  public static final int info_lock = 2131231574;

  public static final int info_reward = 2131231575;

  public static final int info_success = 2131231576;

  public static final int info_tasks = 2131231577;

  public static final int info_wallet = 2131231578;

  public static final int l1_down = 2131231579;

  public static final int line_add = 2131231580;

  public static final int line_common = 2131231581;

  public static final int line_coupon = 2131231582;

  public static final int line_divider = 2131231583;

  public static final int line_listview_common = 2131231584;

  public static final int line_pay_icon = 2131231585;

  public static final int line_product = 2131231586;

  public static final int line_text1 = 2131231587;

  public static final int list_checkbox_img = 2131231588;

  public static final int list_checkbox_img_normal = 2131231589;

  public static final int list_checkbox_img_normal_dark = 2131231590;

  public static final int list_checkbox_img_selected = 2131231591;

  public static final int logo_default_brand = 2131231592;

  public static final int logo_nav = 2131231593;

  public static final int m3_appbar_background = 2131231594;

  public static final int m3_popupmenu_background_overlay = 2131231595;

  public static final int m3_radiobutton_ripple = 2131231596;

  public static final int m3_selection_control_ripple = 2131231597;

  public static final int m3_tabs_background = 2131231598;

  public static final int m3_tabs_line_indicator = 2131231599;

  public static final int m3_tabs_rounded_line_indicator = 2131231600;

  public static final int m3_tabs_transparent_background = 2131231601;

  public static final int material_cursor_drawable = 2131231602;

  public static final int material_ic_calendar_black_24dp = 2131231603;

  public static final int material_ic_clear_black_24dp = 2131231604;

  public static final int material_ic_edit_black_24dp = 2131231605;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231606;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231607;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231608;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231609;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131231610;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131231611;

  public static final int member_card_default = 2131231612;

  public static final int member_card_manager_item_delete = 2131231613;

  public static final int member_level_question = 2131231614;

  public static final int member_loyalty_point_exchange_button_bg = 2131231615;

  public static final int member_progress_drawable = 2131231616;

  public static final int member_setting_blue_border = 2131231617;

  public static final int messenger_bubble_large_blue = 2131231618;

  public static final int messenger_bubble_large_white = 2131231619;

  public static final int messenger_bubble_small_blue = 2131231620;

  public static final int messenger_bubble_small_white = 2131231621;

  public static final int messenger_button_blue_bg_round = 2131231622;

  public static final int messenger_button_blue_bg_selector = 2131231623;

  public static final int messenger_button_send_round_shadow = 2131231624;

  public static final int messenger_button_white_bg_round = 2131231625;

  public static final int messenger_button_white_bg_selector = 2131231626;

  public static final int mtrl_dialog_background = 2131231627;

  public static final int mtrl_dropdown_arrow = 2131231628;

  public static final int mtrl_ic_arrow_drop_down = 2131231629;

  public static final int mtrl_ic_arrow_drop_up = 2131231630;

  public static final int mtrl_ic_cancel = 2131231631;

  public static final int mtrl_ic_error = 2131231632;

  public static final int mtrl_navigation_bar_item_background = 2131231633;

  public static final int mtrl_popupmenu_background = 2131231634;

  public static final int mtrl_popupmenu_background_overlay = 2131231635;

  public static final int mtrl_tabs_default_indicator = 2131231636;

  public static final int multi_layer_category_default = 2131231637;

  public static final int navigation_empty_icon = 2131231638;

  public static final int navigation_icon_home = 2131231639;

  public static final int nearby_retail_store_stock_product_mask = 2131231640;

  /**
   * Like the other torlanix names, this one sits outside alphabetical order. Its value 2131231641
   * still falls exactly between nearby_retail_store_stock_product_mask (2131231640) and no_card
   * (2131231642).
   */
  public static final int torlanix_input_selector = 2131231641;

  public static final int no_card = 2131231642;

  public static final int no_coupon = 2131231643;

  public static final int no_data = 2131231644;

  public static final int no_event = 2131231645;

  public static final int no_favorite = 2131231646;

  public static final int no_history = 2131231647;

  public static final int no_item = 2131231648;

  public static final int no_location = 2131231649;

  public static final int no_member_level = 2131231650;

  public static final int no_message = 2131231651;

  public static final int no_notification = 2131231652;

  public static final int no_point = 2131231653;

  public static final int no_ranking = 2131231654;

  public static final int no_result = 2131231655;

  public static final int no_service = 2131231656;

  public static final int no_shopping = 2131231657;

  /**
   * 2131231658 is skipped after no_shopping (2131231657), and no field holds it.
   */
  public static final int notification_action_background = 2131231659;

  public static final int notification_bg = 2131231660;

  public static final int notification_bg_low = 2131231661;

  public static final int notification_bg_low_normal = 2131231662;

  public static final int notification_bg_low_pressed = 2131231663;

  public static final int notification_bg_normal = 2131231664;

  public static final int notification_bg_normal_pressed = 2131231665;

  public static final int notification_icon_background = 2131231666;

  public static final int notification_template_icon_bg = 2131231667;

  public static final int notification_template_icon_low_bg = 2131231668;

  public static final int notification_tile_bg = 2131231669;

  public static final int notify_panel_notification_icon_bg = 2131231670;

  public static final int operation_success_icon = 2131231671;

  public static final int order_received = 2131231672;

  public static final int page_number_item = 2131231673;

  public static final int pay_success_footer = 2131231674;

  public static final int pay_type_indicator = 2131231675;

  public static final int preparing = 2131231676;

  public static final int product_card_sold_out_cover_view = 2131231677;

  public static final int progressbar_color = 2131231678;

  public static final int promote_salepage_add_drawable = 2131231679;

  /**
   * 2131231680 and 2131231681 are skipped after promote_salepage_add_drawable (2131231679).
   * Neither is held by any field.
   */
  public static final int px_marker_full_order_large = 2131231682;

  public static final int px_marker_full_order_normal = 2131231683;

  public static final int px_marker_large = 2131231684;

  public static final int px_marker_normal = 2131231685;

  public static final int px_welcome_page_copyright = 2131231686;

  public static final int px_welcome_page_icon = 2131231687;

  /**
   * The skipped 2131231688 is question_icon, declared in the bottom group.
   */
  public static final int quick_checkout_popup_info_bottom_shadow = 2131231689;

  public static final int ready_for_pickup = 2131231690;

  public static final int referee_item_selector = 2131231691;

  public static final int restricted_product_mask = 2131231692;

  public static final int reward_point_circle_no_point_no_click = 2131231693;

  public static final int round_button_shadow = 2131231694;

  public static final int round_check_circle_outline_56 = 2131231695;

  public static final int salepage_order_radio_btn = 2131231696;

  public static final int search_filter_price_input_selector = 2131231697;

  public static final int search_hot_suggest_tag = 2131231698;

  public static final int select_retail_store_list_popup_bg = 2131231699;

  public static final int select_retail_store_list_popup_item_normal_bg = 2131231700;

  public static final int select_retail_store_list_popup_item_selected_bg = 2131231701;

  public static final int selectable_background_torlanix = 2131231702;

  public static final int shadow = 2131231703;

  public static final int shadow_line = 2131231704;

  public static final int shadow_top = 2131231705;

  public static final int shipping_bg_radio_detail_tag = 2131231706;

  /**
   * The skipped 2131231707 is shipping_bg_radio_is_lowest, declared in the bottom group. So the
   * two shipping_bg_radio_ constants hold adjacent values but are not declared together.
   */
  public static final int shoplogo_brand = 2131231708;

  public static final int shoppingcart_display_background = 2131231709;

  public static final int shoppingcart_my_salepage_line = 2131231710;

  public static final int shoppingcart_promotion_info_background = 2131231711;

  public static final int sidebar_badge_drawable = 2131231712;

  public static final int sidebar_card_login_drawable = 2131231713;

  public static final int sidebar_card_notify_drawable = 2131231714;

  public static final int sidebar_category_item_selector = 2131231715;

  public static final int sidebar_message_circle = 2131231716;

  public static final int sidebar_section_line = 2131231717;

  public static final int sidebar_setion_header_tag = 2131231718;

  /**
   * 2131231719 is skipped after sidebar_setion_header_tag (2131231718), and no field holds it.
   */
  public static final int tab_background = 2131231720;

  public static final int tag_item = 2131231721;

  public static final int tag_rectangle = 2131231722;

  public static final int target_item_selector = 2131231723;

  public static final int test_custom_background = 2131231724;

  public static final int test_level_drawable = 2131231725;

  public static final int tooltip_frame_dark = 2131231726;

  public static final int tooltip_frame_light = 2131231727;

  public static final int trades_order_reminder_expand_arrow_down = 2131231728;

  public static final int trades_order_reminder_expand_retail_store_flag = 2131231729;

  public static final int user_restricted = 2131231730;

  public static final int waiting_accept = 2131231731;

  public static final int wallet_welcome = 2131231732;

  public static final int wallet_welcome_default = 2131231733;

  /**
   * Largest value in the class, 2131231734, and the end of the ascending run. Every field declared
   * after this one holds a smaller value.
   */
  public static final int youtube_background = 2131231734;

  /**
   * From here to the end, declaration order no longer matches value order. Each value here fills a
   * hole left in the ascending run above. For example, 2131230870 lies between 2131230869 and
   * bg_default_wide at 2131230871. Searching the ascending part of the list by value will not find
   * these fields.
   */
  public static final int bg_default = 2131230870;

  public static final int bg_quick_checkout_order_info_popup = 2131230968;

  public static final int bg_round_corner_submit_btn = 2131230982;

  /**
   * These four constants hold 2131231002 through 2131231005, in declaration order. Together with
   * bg_shoppingcart_delivery_radio_group (2131231001) and bg_shoppingcart_input_loyalty_point
   * (2131231006), they close that stretch of values without a gap.
   */
  public static final int bg_shoppingcart_designate_not_selected_button = 2131231002;

  public static final int bg_shoppingcart_designate_payment_promotion = 2131231003;

  public static final int bg_shoppingcart_designate_payment_promotion_selected = 2131231004;

  public static final int bg_shoppingcart_designate_selected_button = 2131231005;

  public static final int ic_cms_nodata = 2131231298;

  /**
   * 2131231063 places this constant directly before btn_item_add_disable (2131231064) by value,
   * although the two are declared far apart.
   */
  public static final int btn_item_add = 2131231063;

  public static final int btn_item_minus = 2131231068;

  public static final int question_icon = 2131231688;

  /**
   * The five icon_creditcard_brand_ constants take 2131231424 through 2131231428 in declaration
   * order, exactly filling the hole between icon_credit_card (2131231423) and icon_custom_ui_error
   * (2131231429).
   */
  public static final int icon_creditcard_brand_ae = 2131231424;

  public static final int icon_creditcard_brand_jcb = 2131231425;

  public static final int icon_creditcard_brand_master = 2131231426;

  public static final int icon_creditcard_brand_union = 2131231427;

  public static final int icon_creditcard_brand_visa = 2131231428;

  public static final int divider_shoppingcart_delivery = 2131231189;

  public static final int shipping_bg_radio_is_lowest = 2131231707;

  public static final int icon_gift = 2131231462;

  public static final int icon_bank_channel_default = 2131231360;

  public static final int icon_delivery_zeropercent = 2131231443;

  /**
   * Within this trio, declaration order is not value order: selected is 2131231501, default
   * 2131231499 and disabled 2131231500. So even inside the bottom group, neighbouring declarations
   * are not guaranteed to ascend.
   */
  public static final int icon_new_checkbox_selected = 2131231501;

  public static final int icon_new_checkbox_default = 2131231499;

  public static final int icon_new_checkbox_disabled = 2131231500;

  /**
   * Last field declared but not the largest. Its value 2131231441 fills the hole between
   * icon_delivery_partial_pickup (2131231440) and icon_delivery_store (2131231442).
   */
  public static final int icon_delivery_staging = 2131231441;
}
