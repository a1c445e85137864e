/*
 * Maps view ID names to the integers Android uses to find views in an inflated layout. Unlike the
 * other resource tables here, the fields are alphabetical by name but their values do not follow
 * that order: the 119 values are all distinct and together cover every integer from 2131296256 to
 * 2131296374 without a gap, so a value's place in the range says nothing about where its name
 * appears in the list.
 */
package com.solnevik.core;

/**
 * Because the fields are assignable statics rather than final constants, writing to one here
 * changes what every later lookup through it resolves to, and none of them can serve as a switch
 * case label.
 */
public final class R$id {
    /**
     * First in name order but 2131296336 in value, 80 above the lowest ID; name order and
     * numbering are independent in this table.
     */
    public static int by_btn_at_once_bind = 2131296336;
    public static int by_btn_continue_game = 2131296277;
    public static int by_btn_exit_game = 2131296276;
    public static int by_btn_pay_cancel = 2131296282;
    public static int by_btn_pay_continue = 2131296283;
    public static int by_chk_agreement = 2131296352;
    public static int by_chk_password = 2131296280;
    public static int by_close = 2131296271;
    public static int by_container_layout_main_frame = 2131296269;
    public static int by_customWebview = 2131296273;
    public static int by_float_btn_account_back = 2131296267;
    public static int by_float_btn_account_bind_phone_code = 2131296262;
    public static int by_float_btn_account_bind_phone_get_code = 2131296263;
    public static int by_float_btn_account_bind_phone_number = 2131296261;
    public static int by_float_btn_account_bind_phone_send = 2131296268;
    public static int by_float_btn_account_bind_phone_user_name = 2131296301;
    public static int by_float_btn_account_change_psw = 2131296306;
    public static int by_float_btn_account_item_bindPhone = 2131296315;
    public static int by_float_btn_account_item_content = 2131296314;
    public static int by_float_btn_account_item_icon = 2131296313;
    public static int by_float_btn_account_item_layout = 2131296312;
    public static int by_float_btn_account_item_name = 2131296260;
    public static int by_float_btn_account_item_name1 = 2131296292;
    public static int by_float_btn_account_item_name2 = 2131296294;
    public static int by_float_btn_account_item_sep = 2131296285;
    public static int by_float_btn_account_listView = 2131296308;
    public static int by_float_btn_account_phone = 2131296373;
    public static int by_float_btn_account_real_name_name = 2131296286;
    public static int by_float_btn_account_real_name_number = 2131296287;
    public static int by_float_btn_account_reset_pass_new_pass = 2131296293;
    public static int by_float_btn_account_reset_pass_new_pass_two = 2131296295;
    public static int by_float_btn_account_reset_psw_send = 2131296264;
    public static int by_float_btn_account_sa = 2131296307;
    public static int by_float_btn_account_title = 2131296266;
    public static int by_float_btn_account_user_name = 2131296305;
    /**
     * The five by_float_btn_cs_item_ IDs are consecutive but ordered differently from the names:
     * icon 2131296355, name 2131296356, number 2131296357, btn 2131296358 and time 2131296359, so
     * btn is listed first although it is fourth by value.
     */
    public static int by_float_btn_cs_item_btn = 2131296358;
    public static int by_float_btn_cs_item_icon = 2131296355;
    public static int by_float_btn_cs_item_name = 2131296356;
    public static int by_float_btn_cs_item_number = 2131296357;
    public static int by_float_btn_cs_item_time = 2131296359;
    public static int by_float_btn_cs_listview = 2131296274;
    public static int by_float_btn_tv_version = 2131296275;
    /**
     * by_float_view and its _icon_imageView and _icon_notify entries take the consecutive values
     * 2131296322 to 2131296324.
     */
    public static int by_float_view = 2131296322;
    public static int by_float_view_icon_imageView = 2131296323;
    public static int by_float_view_icon_notify = 2131296324;
    public static int by_flyt_container = 2131296270;
    public static int by_flyt_fragment_back = 2131296272;
    public static int by_iv_choose_account = 2131296341;
    /**
     * 2131296257, one above webview, the lowest ID in the table.
     */
    public static int by_linearLayout1 = 2131296257;
    public static int by_ll_phone = 2131296372;
    public static int by_lv_account = 2131296311;
    public static int by_relativeLayout1 = 2131296265;
    public static int by_rl_content = 2131296371;
    public static int by_scrollView1 = 2131296284;
    public static int by_textView1 = 2131296304;
    public static int by_tv_item = 2131296316;
    public static int by_tv_message = 2131296281;
    public static int by_tv_protocol = 2131296353;
    public static int by_tv_register_instruction = 2131296354;
    public static int by_user_protocol = 2131296310;
    public static int by_wv_service = 2131296296;
    public static int iby_linearLayout1 = 2131296289;
    public static int iby_linearLayout2 = 2131296300;
    public static int iby_linearLayout3 = 2131296297;
    public static int iby_linearLayout4 = 2131296298;
    public static int iby_scrollView1 = 2131296288;
    public static int iby_textView2 = 2131296303;
    public static int iby_textView3 = 2131296299;
    public static int iby_textView4 = 2131296302;
    public static int jh_scroll_view_protocol = 2131296309;
    public static int ll_menu = 2131296317;
    public static int ll_visitorlogin = 2131296348;
    public static int newui_btn_find_psw = 2131296333;
    public static int newui_btn_phone_enter_game = 2131296343;
    public static int newui_btn_to_bindphone = 2131296360;
    public static int newui_btn_to_cancel = 2131296335;
    /**
     * The highest value in the table, 2131296374, which closes the range at 119 IDs counted from
     * webview's 2131296256.
     */
    public static int newui_btn_to_unbindphone = 2131296374;
    public static int newui_etx_find_psw_verify = 2131296290;
    public static int newui_etx_login_password = 2131296332;
    public static int newui_etx_phone_account = 2131296331;
    public static int newui_etx_phone_verify = 2131296346;
    public static int newui_hint_title = 2131296337;
    public static int newui_imgBtn_account_fresh = 2131296350;
    public static int newui_imgBtn_password_clear = 2131296351;
    public static int newui_iv_close = 2131296258;
    public static int newui_iv_contact = 2131296330;
    public static int newui_iv_hoshline = 2131296367;
    public static int newui_ll_noti = 2131296368;
    /**
     * Starts a run of ten consecutive IDs, 2131296361 through 2131296370, continued by
     * newui_tv_svip_name, _qrcode, _wx, _qq, newui_tv_no_vip, newui_iv_hoshline, newui_ll_noti,
     * newui_tv_svip_noti_content and newui_tv_svip_activity, which are scattered across the
     * alphabetical list.
     */
    public static int newui_ll_vipinfo = 2131296361;
    public static int newui_textview_verify = 2131296291;
    public static int newui_tv_account_login = 2131296347;
    public static int newui_tv_activity_title = 2131296349;
    public static int newui_tv_forget_psw = 2131296342;
    public static int newui_tv_no_vip = 2131296366;
    public static int newui_tv_phone_register = 2131296344;
    public static int newui_tv_svip_activity = 2131296370;
    public static int newui_tv_svip_name = 2131296362;
    public static int newui_tv_svip_noti_content = 2131296369;
    public static int newui_tv_svip_qq = 2131296365;
    public static int newui_tv_svip_qrcode = 2131296363;
    public static int newui_tv_svip_wx = 2131296364;
    public static int newui_tv_visitor_login = 2131296345;
    public static int newui_ui_contact = 2131296329;
    /**
     * newui_ui_first, _second and _third hold 2131296325 to 2131296327, and the next two values go
     * to newui_ui_qq at 2131296328 and newui_ui_contact at 2131296329, although the list shows
     * contact before the others.
     */
    public static int newui_ui_first = 2131296325;
    public static int newui_ui_qq = 2131296328;
    public static int newui_ui_second = 2131296326;
    public static int newui_ui_third = 2131296327;
    /**
     * tv_account, tv_feedback, tv_vip and tv_red_packet take 2131296318 to 2131296321 in that
     * order, which differs from their alphabetical order.
     */
    public static int tv_account = 2131296318;
    public static int tv_by_hint = 2131296334;
    public static int tv_by_noti_content = 2131296279;
    public static int tv_by_noti_title = 2131296278;
    public static int tv_cancel = 2131296339;
    public static int tv_feedback = 2131296319;
    public static int tv_hint = 2131296259;
    public static int tv_newui_ex_hint = 2131296338;
    public static int tv_red_packet = 2131296321;
    public static int tv_to_wx = 2131296340;
    public static int tv_vip = 2131296320;
    /**
     * The lowest ID in the table, 2131296256, even though it is listed last.
     */
    public static int webview = 2131296256;
}
