/*
 * Maps each drawable resource name to the integer ID that Android resource lookups expect, so code
 * can refer to a drawable by field instead of by number. The 87 fields are listed in alphabetical
 * order and their values climb by exactly one per line, so any_kf_back is 2130837504 and
 * newui_svip_title, 86 places later, is 2130837590.
 */
package com.solnevik.core;

/**
 * The fields are public static but not final, so any class can overwrite one and every later
 * reader sees the new value; for the same reason they are not compile-time constants and cannot
 * appear as case labels in a switch statement, so comparisons against them need if statements.
 */
public final class R$drawable {
    /**
     * The only field without the by_ or newui_ prefix; it sorts first because a precedes b.
     */
    public static int any_kf_back = 2130837504;
    /**
     * The 47 by_ fields run from 2130837505 to 2130837551; inserting a new name inside this block
     * keeps the one-per-line pattern only if every later value is shifted too.
     */
    public static int by_account_button = 2130837505;
    public static int by_account_button_bottm = 2130837506;
    /**
     * The _default and _press names sit right after their base name because the shared prefix
     * sorts them together, giving three adjacent IDs, 2130837506 to 2130837508; the _top group
     * likewise holds 2130837509 to 2130837511.
     */
    public static int by_account_button_bottm_default = 2130837507;
    public static int by_account_button_bottm_press = 2130837508;
    public static int by_account_button_top = 2130837509;
    public static int by_account_button_top_default = 2130837510;
    public static int by_account_button_top_press = 2130837511;
    public static int by_account_gray = 2130837512;
    public static int by_anim_background = 2130837513;
    public static int by_arrow_icon = 2130837514;
    public static int by_bind_tel_privilege = 2130837515;
    public static int by_btn_back = 2130837516;
    public static int by_btn_bind_phone = 2130837517;
    public static int by_btn_real_name = 2130837518;
    public static int by_btn_reset_pass = 2130837519;
    public static int by_close = 2130837520;
    public static int by_core_toast = 2130837521;
    public static int by_float = 2130837522;
    public static int by_float_btn_cs_e_mail = 2130837523;
    public static int by_float_btn_wx_qq = 2130837524;
    public static int by_image_float_left = 2130837525;
    public static int by_image_float_logo = 2130837526;
    public static int by_image_float_right = 2130837527;
    public static int by_image_float_right_normal = 2130837528;
    public static int by_list_item_click = 2130837529;
    public static int by_logo = 2130837530;
    public static int by_menu_account = 2130837531;
    public static int by_menu_bg = 2130837532;
    public static int by_menu_fb = 2130837533;
    public static int by_password_hide = 2130837534;
    public static int by_password_show = 2130837535;
    public static int by_realname_hint = 2130837536;
    public static int by_sdk_version_bg = 2130837537;
    public static int by_selector_checkbox_password = 2130837538;
    public static int by_selector_color_btn_exit_game = 2130837539;
    public static int by_selector_color_btn_exit_hot = 2130837540;
    public static int by_selector_color_btn_exit_welfare = 2130837541;
    public static int by_selector_color_tv = 2130837542;
    public static int by_selector_lv_item_account = 2130837543;
    public static int by_selector_rbtn_text_color = 2130837544;
    public static int by_service_bg = 2130837545;
    public static int by_shape_bg = 2130837546;
    public static int by_shape_btn_cyan_default = 2130837547;
    public static int by_shape_edit_text = 2130837548;
    public static int by_shape_verification_code = 2130837549;
    public static int by_unbind_hint = 2130837550;
    public static int by_white = 2130837551;
    /**
     * The 39 newui_ fields continue the sequence from 2130837552, one past by_white, so the two
     * prefix blocks form a single unbroken range.
     */
    public static int newui_account_fresh = 2130837552;
    public static int newui_agreement_check = 2130837553;
    public static int newui_agreement_not_check = 2130837554;
    public static int newui_arrow_down = 2130837555;
    public static int newui_bg_default_wxqrcode = 2130837556;
    public static int newui_bg_svip_sub = 2130837557;
    public static int newui_bg_svip_title = 2130837558;
    public static int newui_bg_svip_wealfare = 2130837559;
    public static int newui_button_cancel = 2130837560;
    public static int newui_button_gray = 2130837561;
    public static int newui_button_green = 2130837562;
    public static int newui_close = 2130837563;
    public static int newui_contact = 2130837564;
    public static int newui_dash_line = 2130837565;
    public static int newui_float_btn_cs_wx = 2130837566;
    public static int newui_float_logo = 2130837567;
    public static int newui_float_logo_vip = 2130837568;
    public static int newui_floatview_bg = 2130837569;
    public static int newui_floatview_normal_bg = 2130837570;
    public static int newui_floatview_vip_bg = 2130837571;
    public static int newui_password_clear = 2130837572;
    public static int newui_password_show = 2130837573;
    public static int newui_selector_checkbox_agreement = 2130837574;
    public static int newui_selector_checkbox_password = 2130837575;
    public static int newui_shape_bg = 2130837576;
    public static int newui_shape_btn_cyan = 2130837577;
    public static int newui_shape_btn_no_strike = 2130837578;
    public static int newui_shape_btn_strike_gray = 2130837579;
    public static int newui_shape_btn_strike_red = 2130837580;
    public static int newui_shape_edit_text = 2130837581;
    public static int newui_shape_strike_gray = 2130837582;
    public static int newui_svip_bg = 2130837583;
    public static int newui_svip_bg_title = 2130837584;
    public static int newui_svip_close = 2130837585;
    public static int newui_svip_hoshline = 2130837586;
    public static int newui_svip_hoshline_vertical = 2130837587;
    public static int newui_svip_qq_bg = 2130837588;
    public static int newui_svip_strike_yellow = 2130837589;
    public static int newui_svip_title = 2130837590;
}
