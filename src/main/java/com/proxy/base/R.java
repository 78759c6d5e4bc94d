package com.proxy.base;

/**
 * Top level class for resources.
 */
@SuppressWarnings("all")
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int base_bg = 2131034145;

    public static int black = 2131034146;

    public static int main_bg = 2131034658;

    public static int tab_bg_color = 2131034901;

    public static int tab_home_gold_color = 2131034902;

    public static int tab_selected_color = 2131034903;

    public static int tab_unselected_color = 2131034904;

    public static int text_click_color = 2131034905;

    public static int text_second_color = 2131034906;

    public static int text_selected_color = 2131034907;

    public static int text_unselected_color = 2131034908;

    public static int theme_color = 2131034909;

    public static int transparent = 2131034912;

    public static int white = 2131034913;
  }

  public static final class drawable {
    private drawable() {}

    public static int avatar = 2131165304;

    public static int avatar_placeholder = 2131165305;

    public static int bg_no_data = 2131165308;

    public static int bg_rebate = 2131165309;

    public static int bg_wallet_type_tag = 2131165310;

    public static int btn_order_cancel = 2131165315;

    public static int btn_order_pay = 2131165316;

    public static int btn_receive_vip_bg = 2131165321;

    public static int btn_vip_gradient = 2131165322;

    public static int code_button_shape = 2131165323;

    public static int coupon_border = 2131165343;

    public static int dialog_cancel_shape = 2131165349;

    public static int dialog_close = 2131165350;

    public static int dialog_done_shape = 2131165351;

    public static int dialog_pay_shape = 2131165352;

    public static int dialog_receive_vip_bg = 2131165353;

    public static int dialog_shape = 2131165354;

    public static int ic_about = 2131165358;

    public static int ic_close_btn = 2131165362;

    public static int ic_copy = 2131165363;

    public static int ic_invite_copy = 2131165364;

    public static int ic_launcher_background = 2131165366;

    public static int ic_launcher_foreground = 2131165367;

    public static int ic_limited_time_offer = 2131165368;

    public static int ic_mode_drop_down_ = 2131165372;

    public static int ic_notify = 2131165377;

    public static int ic_open_btn = 2131165378;

    public static int ic_receive_close = 2131165379;

    public static int ic_receive_dialog_bg = 2131165380;

    public static int ic_receive_vip = 2131165381;

    public static int ic_selected_radio_button = 2131165383;

    public static int ic_un_radio_button = 2131165384;

    public static int ic_w_copy = 2131165385;

    public static int ic_wallect_drop_down = 2131165386;

    public static int ic_wallet_record = 2131165387;

    public static int icon_back = 2131165388;

    public static int icon_close = 2131165389;

    public static int icon_home_search = 2131165390;

    public static int icon_ql_selected = 2131165391;

    public static int icon_ql_selected_purple = 2131165392;

    public static int invite_bg = 2131165393;

    public static int invite_top = 2131165394;

    public static int login_bg = 2131165396;

    public static int login_button_shape = 2131165397;

    public static int menu_about = 2131165419;

    public static int menu_account = 2131165420;

    public static int menu_balance = 2131165421;

    public static int menu_invite = 2131165422;

    public static int menu_ke_fu = 2131165423;

    public static int menu_order = 2131165424;

    public static int menu_updata = 2131165425;

    public static int notice_bg = 2131165464;

    public static int online_dot = 2131165477;

    public static int right_row = 2131165478;

    public static int search_bg = 2131165479;

    public static int selector_node_checkbox = 2131165480;

    public static int shape_avatar_circle = 2131165481;

    public static int shape_menu_shadow = 2131165482;

    public static int shape_mode_method_bg = 2131165483;

    public static int shape_popup_border = 2131165484;

    public static int shape_red_dot = 2131165485;

    public static int shape_rounded_8dp = 2131165486;

    public static int shape_tab_indicator = 2131165487;

    public static int shape_wallet_type_label = 2131165488;

    public static int shape_white_rounded_bg = 2131165489;

    public static int split_bg = 2131165490;

    public static int tab_icon_home_gold = 2131165491;

    public static int tab_icon_home_grey = 2131165492;

    public static int tab_icon_home_purple = 2131165493;

    public static int tab_icon_user_grey = 2131165494;

    public static int tab_icon_user_purple = 2131165495;

    public static int tab_icon_vip_grey = 2131165496;

    public static int tab_icon_vip_purple = 2131165497;

    public static int tab_icon_vpn_grey = 2131165498;

    public static int tab_icon_vpn_purple = 2131165499;

    public static int unread_badge_bg = 2131165503;

    public static int vip_package_border = 2131165504;
  }

  public static final class id {
    private id() {}

    public static int btn_add_address = 2131230823;

    public static int btn_cancel = 2131230824;

    public static int btn_confirm = 2131230825;

    public static int btn_get_code = 2131230826;

    public static int btn_login = 2131230827;

    public static int btn_pay = 2131230828;

    public static int btn_receive = 2131230829;

    public static int btn_receive_vip = 2131230830;

    public static int btn_register = 2131230831;

    public static int btn_vip_upgrade = 2131230832;

    public static int btn_withdraw = 2131230833;

    public static int card_address = 2131230838;

    public static int card_app_url = 2131230839;

    public static int card_balance = 2131230840;

    public static int card_change_password = 2131230841;

    public static int card_code = 2131230842;

    public static int card_confirm_password = 2131230843;

    public static int card_coupon = 2131230844;

    public static int card_email = 2131230845;

    public static int card_invite = 2131230846;

    public static int card_link = 2131230847;

    public static int card_logout = 2131230848;

    public static int card_new_password = 2131230849;

    public static int card_node_info = 2131230850;

    public static int card_old_password = 2131230851;

    public static int card_package = 2131230852;

    public static int card_password = 2131230853;

    public static int card_privacy_policy = 2131230854;

    public static int card_pwd = 2131230855;

    public static int card_user_agreement = 2131230856;

    public static int card_user_name = 2131230857;

    public static int card_v_code = 2131230858;

    public static int card_wallet_name = 2131230859;

    public static int card_wallet_type = 2131230860;

    public static int divider = 2131230925;

    public static int et_address = 2131230947;

    public static int et_code = 2131230948;

    public static int et_confirm_password = 2131230949;

    public static int et_coupon = 2131230950;

    public static int et_email = 2131230951;

    public static int et_input_invite = 2131230952;

    public static int et_input_pwd = 2131230953;

    public static int et_input_user_name = 2131230954;

    public static int et_input_v_code = 2131230955;

    public static int et_new_password = 2131230956;

    public static int et_old_password = 2131230957;

    public static int et_password = 2131230958;

    public static int et_wallet_name = 2131230959;

    public static int fast_btn = 2131230964;

    public static int fen_ge = 2131230965;

    public static int frame_connect_switch = 2131230980;

    public static int frame_content = 2131230981;

    public static int frame_layout = 2131230982;

    public static int global_btn = 2131230988;

    public static int home_notice = 2131230999;

    public static int ic_about = 2131231003;

    public static int imm_status_bar = 2131231012;

    public static int include_title_bar = 2131231014;

    public static int indicator_cancelled = 2131231017;

    public static int indicator_completed = 2131231018;

    public static int indicator_pending = 2131231019;

    public static int indicator_rejected = 2131231020;

    public static int indicator_reviewing = 2131231021;

    public static int ivClose = 2131231028;

    public static int ivSelected = 2131231029;

    public static int iv_ad_image = 2131231030;

    public static int iv_agreement_checkbox = 2131231031;

    public static int iv_arrow = 2131231032;

    public static int iv_avatar = 2131231033;

    public static int iv_banner = 2131231034;

    public static int iv_close = 2131231035;

    public static int iv_code_copy = 2131231036;

    public static int iv_connect = 2131231037;

    public static int iv_connect_switch = 2131231038;

    public static int iv_copy = 2131231039;

    public static int iv_copy_id = 2131231040;

    public static int iv_copy_name = 2131231041;

    public static int iv_dropdown = 2131231042;

    public static int iv_home = 2131231043;

    public static int iv_invite_top = 2131231045;

    public static int iv_invite_top_img = 2131231046;

    public static int iv_link_copy = 2131231047;

    public static int iv_market = 2131231049;

    public static int iv_node_checkbox = 2131231050;

    public static int iv_pay = 2131231051;

    public static int iv_user = 2131231052;

    public static int layout_amount = 2131231057;

    public static int layout_content_wrapper = 2131231058;

    public static int layout_empty = 2131231059;

    public static int layout_info = 2131231060;

    public static int layout_invite_stats = 2131231061;

    public static int layout_node_detail = 2131231062;

    public static int layout_tabs = 2131231063;

    public static int layout_type_selector = 2131231064;

    public static int lin_home = 2131231069;

    public static int lin_market = 2131231070;

    public static int lin_pay = 2131231071;

    public static int lin_user = 2131231072;

    public static int ll_about_us = 2131231078;

    public static int ll_balance = 2131231079;

    public static int ll_check_update = 2131231080;

    public static int ll_invite_friends = 2131231081;

    public static int ll_my_order = 2131231082;

    public static int ll_online_service = 2131231083;

    public static int ll_security_center = 2131231084;

    public static int ll_tags_container = 2131231085;

    public static int ll_user_info = 2131231086;

    public static int mode_layout = 2131231120;

    public static int nav_bar = 2131231152;

    public static int pb = 2131231200;

    public static int rv_ad_list = 2131231222;

    public static int rv_addresses = 2131231223;

    public static int rv_list = 2131231224;

    public static int rv_node_list = 2131231225;

    public static int rv_notice_list = 2131231226;

    public static int rv_orders = 2131231227;

    public static int rv_packages = 2131231228;

    public static int rv_records = 2131231229;

    public static int rv_wallet_types = 2131231230;

    public static int scrollView = 2131231239;

    public static int switchCoupon = 2131231292;

    public static int tab_cancelled = 2131231294;

    public static int tab_completed = 2131231295;

    public static int tab_pending = 2131231296;

    public static int tab_rejected = 2131231297;

    public static int tab_reviewing = 2131231298;

    public static int tvCouponLabel = 2131231346;

    public static int tvCurrentPrice = 2131231347;

    public static int tvDiscountDays = 2131231348;

    public static int tvFeatures = 2131231349;

    public static int tvName = 2131231350;

    public static int tvOriginalPrice = 2131231351;

    public static int tvTitle = 2131231352;

    public static int tv_about_info = 2131231353;

    public static int tv_account_id = 2131231354;

    public static int tv_actual_amount = 2131231355;

    public static int tv_actual_amount_label = 2131231356;

    public static int tv_ad_title = 2131231357;

    public static int tv_address = 2131231358;

    public static int tv_address_label = 2131231359;

    public static int tv_agreement = 2131231360;

    public static int tv_amount = 2131231361;

    public static int tv_amount_label = 2131231362;

    public static int tv_app_name = 2131231363;

    public static int tv_back = 2131231364;

    public static int tv_balance = 2131231365;

    public static int tv_cancel = 2131231366;

    public static int tv_change_address = 2131231367;

    public static int tv_code = 2131231368;

    public static int tv_code_title = 2131231369;

    public static int tv_connect_status = 2131231370;

    public static int tv_connect_time = 2131231371;

    public static int tv_content = 2131231372;

    public static int tv_coupon = 2131231373;

    public static int tv_current_node = 2131231374;

    public static int tv_delay = 2131231375;

    public static int tv_done = 2131231376;

    public static int tv_duration = 2131231377;

    public static int tv_duration_label = 2131231378;

    public static int tv_email_account = 2131231379;

    public static int tv_expire_time = 2131231380;

    public static int tv_forgot = 2131231381;

    public static int tv_get_code = 2131231382;

    public static int tv_hint = 2131231383;

    public static int tv_home = 2131231384;

    public static int tv_invite_amount = 2131231385;

    public static int tv_invite_name = 2131231386;

    public static int tv_invite_name_label = 2131231387;

    public static int tv_invite_number = 2131231388;

    public static int tv_link = 2131231389;

    public static int tv_link_title = 2131231390;

    public static int tv_login_desc = 2131231391;

    public static int tv_login_title = 2131231392;

    public static int tv_market = 2131231393;

    public static int tv_membership_time = 2131231394;

    public static int tv_menu = 2131231395;

    public static int tv_name = 2131231396;

    public static int tv_network_mode = 2131231397;

    public static int tv_node_name = 2131231398;

    public static int tv_notice_content = 2131231399;

    public static int tv_notice_time = 2131231400;

    public static int tv_notice_title = 2131231401;

    public static int tv_order_number = 2131231402;

    public static int tv_order_number_label = 2131231403;

    public static int tv_package_name = 2131231404;

    public static int tv_pay = 2131231405;

    public static int tv_rebate_rate = 2131231406;

    public static int tv_register = 2131231407;

    public static int tv_rule = 2131231408;

    public static int tv_rule_title = 2131231409;

    public static int tv_selected_type = 2131231410;

    public static int tv_status = 2131231411;

    public static int tv_tab_cancelled = 2131231412;

    public static int tv_tab_completed = 2131231413;

    public static int tv_tab_pending = 2131231414;

    public static int tv_tab_rejected = 2131231415;

    public static int tv_tab_reviewing = 2131231416;

    public static int tv_tag_text = 2131231417;

    public static int tv_time = 2131231418;

    public static int tv_time_label = 2131231419;

    public static int tv_title = 2131231420;

    public static int tv_total_duration = 2131231421;

    public static int tv_total_usdt = 2131231422;

    public static int tv_total_usdt_label = 2131231423;

    public static int tv_type_name = 2131231424;

    public static int tv_usdt = 2131231425;

    public static int tv_user = 2131231426;

    public static int tv_user_id = 2131231427;

    public static int tv_user_name = 2131231428;

    public static int tv_wallet_address = 2131231429;

    public static int tv_wallet_address_label = 2131231430;

    public static int tv_wallet_manage = 2131231431;

    public static int tv_wallet_name = 2131231432;

    public static int tv_wallet_type = 2131231433;

    public static int tv_withdraw_amount = 2131231434;

    public static int tv_withdraw_fee = 2131231435;

    public static int tv_withdraw_fee_label = 2131231436;

    public static int tv_withdraw_label = 2131231437;

    public static int tv_withdraw_rule = 2131231438;

    public static int view_menu_line = 2131231446;

    public static int view_online = 2131231448;

    public static int vp_banner_1 = 2131231456;

    public static int vp_banner_2 = 2131231457;

    public static int vp_main = 2131231458;

    public static int vp_orders = 2131231459;

    public static int vp_records = 2131231460;
  }

  public static final class layout {
    private layout() {}

    public static int activity_about = 2131427356;

    public static int activity_account = 2131427357;

    public static int activity_add_wallet_address = 2131427358;

    public static int activity_change_password = 2131427359;

    public static int activity_forgot_password = 2131427360;

    public static int activity_friend_quest = 2131427361;

    public static int activity_invite = 2131427362;

    public static int activity_invite_record = 2131427363;

    public static int activity_login = 2131427364;

    public static int activity_main = 2131427365;

    public static int activity_node_list = 2131427366;

    public static int activity_notice = 2131427367;

    public static int activity_order_list = 2131427368;

    public static int activity_register = 2131427369;

    public static int activity_splash = 2131427370;

    public static int activity_wallet = 2131427371;

    public static int activity_wallet_address = 2131427372;

    public static int activity_wallet_record = 2131427373;

    public static int activity_web = 2131427374;

    public static int dialog_app = 2131427392;

    public static int dialog_loading = 2131427393;

    public static int dialog_mode_method = 2131427394;

    public static int dialog_pay = 2131427395;

    public static int dialog_receive_vip = 2131427396;

    public static int dialog_withdraw_confirm = 2131427397;

    public static int fragment_ad = 2131427398;

    public static int fragment_connect = 2131427399;

    public static int fragment_home = 2131427400;

    public static int fragment_order_list = 2131427401;

    public static int fragment_record_list = 2131427402;

    public static int fragment_user = 2131427403;

    public static int fragment_vip = 2131427404;

    public static int include_title_bar = 2131427405;

    public static int item_ad_card = 2131427406;

    public static int item_banner = 2131427407;

    public static int item_friend = 2131427410;

    public static int item_invite = 2131427411;

    public static int item_node = 2131427412;

    public static int item_notice = 2131427413;

    public static int item_order = 2131427414;

    public static int item_tag = 2131427416;

    public static int item_vip = 2131427417;

    public static int item_wallet_address = 2131427418;

    public static int item_wallet_type = 2131427419;

    public static int item_withdraw_record = 2131427420;

    public static int popup_wallet_type = 2131427478;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int app_logo = 2131558400;

    public static int ic_launcher = 2131558401;

    public static int ic_launcher_round = 2131558402;
  }

  public static final class string {
    private string() {}

    public static int about_us = 2131689499;

    public static int agreement_text = 2131689527;

    public static int already_latest_version = 2131689528;

    public static int app_name = 2131689530;

    public static int balance_format = 2131689532;

    public static int balance_insufficient = 2131689533;

    public static int check_update = 2131689545;

    public static int checking_update = 2131689546;

    public static int code_hint = 2131689548;

    public static int code_pwd_hint = 2131689549;

    public static int confirm_pay = 2131689568;

    public static int copy_success = 2131689569;

    public static int coupon_deduct_format = 2131689570;

    public static int coupon_hint = 2131689571;

    public static int expire_format = 2131689583;

    public static int expire_time_format = 2131689584;

    public static int get_vpn_permission_failed = 2131689589;

    public static int id_format = 2131689592;

    public static int invalid_email = 2131689594;

    public static int invite_amount_label = 2131689595;

    public static int invite_code_title = 2131689596;

    public static int invite_duration_label = 2131689597;

    public static int invite_friends = 2131689598;

    public static int invite_link_title = 2131689599;

    public static int invite_number_amount = 2131689600;

    public static int invite_number_format = 2131689601;

    public static int invite_person = 2131689602;

    public static int invite_record = 2131689603;

    public static int invite_rule_title = 2131689604;

    public static int invite_status_completed = 2131689605;

    public static int invite_status_reviewing = 2131689606;

    public static int invite_time_label = 2131689607;

    public static int loading = 2131689610;

    public static int login = 2131689611;

    public static int login_desc = 2131689612;

    public static int login_failed = 2131689613;

    public static int login_pwd_hint = 2131689614;

    public static int login_title = 2131689615;

    public static int login_user_name_hint = 2131689616;

    public static int lost_your_password = 2131689617;

    public static int menu_account = 2131689656;

    public static int menu_security = 2131689657;

    public static int menu_settings = 2131689658;

    public static int menu_wallet = 2131689659;

    public static int my_balance = 2131689722;

    public static int my_order = 2131689723;

    public static int new_version_cancel = 2131689724;

    public static int new_version_done = 2131689725;

    public static int new_version_title = 2131689726;

    public static int no_coupon_available = 2131689727;

    public static int no_node = 2131689728;

    public static int notification_running_title = 2131689729;

    public static int notification_running_warn = 2131689730;

    public static int online_service = 2131689731;

    public static int password_too_short = 2131689733;

    public static int pay_dialog_title = 2131689738;

    public static int pay_now = 2131689739;

    public static int please_agree_agreement = 2131689740;

    public static int please_select_package = 2131689741;

    public static int register = 2131689742;

    public static int register_desc = 2131689743;

    public static int register_failed = 2131689744;

    public static int register_invite_hint = 2131689745;

    public static int register_new_user = 2131689746;

    public static int register_success = 2131689747;

    public static int register_title = 2131689748;

    public static int security_center = 2131689754;

    public static int select_package_hint = 2131689755;

    public static int tab_friend = 2131689759;

    public static int tab_groupchat = 2131689760;

    public static int tab_home = 2131689761;

    public static int tab_me = 2131689762;

    public static int tv_about = 2131689763;

    public static int tv_rule = 2131689764;

    public static int unknown_host = 2131689765;

    public static int user_info_is_null = 2131689766;

    public static int vip_member = 2131689767;

    public static int wallet_address_manage = 2131689768;

    public static int wallet_balance_title = 2131689769;

    public static int wallet_record = 2131689770;

    public static int wallet_title = 2131689771;

    public static int wallet_withdraw = 2131689772;

    public static int withdraw_rule_1 = 2131689773;

    public static int withdraw_rule_2 = 2131689774;

    public static int withdraw_rule_title = 2131689775;
  }

  public static final class style {
    private style() {}

    public static int Base_Theme_YanShu = 2131755128;

    public static int Theme_Main = 2131755561;

    public static int tab_text_style = 2131756128;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 2131886080;

    public static int data_extraction_rules = 2131886081;

    public static int network_security_config = 2131886083;
  }
}
