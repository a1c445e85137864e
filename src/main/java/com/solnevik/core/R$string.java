/*
 * Maps string resource names to the integer IDs that Android text lookups take, so UI code can
 * fetch text by field rather than by number. The 72 fields are in alphabetical order and each
 * value is one above the previous, from by_account at 2131165184 to red_packet at 2131165255.
 */
package com.solnevik.core;

/**
 * The fields are public static and assignable, so writing to one redirects every later lookup that
 * reads it; they are not constant expressions, so they cannot be switch case labels.
 */
public final class R$string {
    /**
     * The 48 by_ names occupy 2131165184 to 2131165231, one value per name in list order.
     */
    public static int by_account = 2131165184;
    public static int by_account_login = 2131165185;
    public static int by_account_register = 2131165186;
    public static int by_btn_at_once_bind = 2131165187;
    public static int by_btn_bind = 2131165188;
    public static int by_btn_cancel = 2131165189;
    public static int by_btn_enter_game = 2131165190;
    public static int by_btn_exit_game = 2131165191;
    public static int by_btn_fastenter_game = 2131165192;
    public static int by_btn_get_verification_code = 2131165193;
    public static int by_btn_ok = 2131165194;
    public static int by_btn_register = 2131165195;
    public static int by_confirm_exit = 2131165196;
    public static int by_customer_service = 2131165197;
    /**
     * The by_dialog_pay_quit_ and by_dialog_pay_realname_ entries form seven adjacent IDs,
     * 2131165198 to 2131165204, because their common prefix keeps them together in name order.
     */
    public static int by_dialog_pay_quit_btn_close = 2131165198;
    public static int by_dialog_pay_quit_btn_continue = 2131165199;
    public static int by_dialog_pay_quit_text_detail = 2131165200;
    public static int by_dialog_pay_quit_text_title = 2131165201;
    public static int by_dialog_pay_realname_btn_close = 2131165202;
    public static int by_dialog_pay_realname_btn_continue = 2131165203;
    public static int by_dialog_pay_realname_text_detail = 2131165204;
    public static int by_forget_account = 2131165205;
    public static int by_forget_password = 2131165206;
    public static int by_input_account = 2131165207;
    public static int by_input_bind_tel = 2131165208;
    public static int by_input_new_password = 2131165209;
    public static int by_input_new_password_instruction = 2131165210;
    public static int by_input_old_password = 2131165211;
    public static int by_input_password = 2131165212;
    public static int by_input_tel = 2131165213;
    public static int by_input_verification_code = 2131165214;
    public static int by_login_success = 2131165215;
    public static int by_not_bind_tel = 2131165216;
    public static int by_number_filter = 2131165217;
    public static int by_one_key_login = 2131165218;
    public static int by_one_key_register = 2131165219;
    public static int by_password = 2131165220;
    public static int by_password_instruction = 2131165221;
    public static int by_please_bind_tel = 2131165222;
    public static int by_privilege_instruction = 2131165223;
    public static int by_register_instruction = 2131165224;
    public static int by_register_success = 2131165225;
    public static int by_reset_password = 2131165226;
    public static int by_reset_password_success = 2131165227;
    public static int by_string_filter = 2131165228;
    public static int by_support_bind_tel = 2131165229;
    public static int by_user_agreement = 2131165230;
    public static int by_verification_code_login = 2131165231;
    /**
     * The 23 newui_ names continue straight on from 2131165232, one past
     * by_verification_code_login, up to newui_visitor_login_psw at 2131165254.
     */
    public static int newui_btn_find_psw = 2131165232;
    public static int newui_contact_hint = 2131165233;
    public static int newui_dialog_to_wx_hint = 2131165234;
    public static int newui_find_password = 2131165235;
    public static int newui_forget_psw = 2131165236;
    public static int newui_input_account = 2131165237;
    public static int newui_input_account_login = 2131165238;
    public static int newui_input_new_psw = 2131165239;
    public static int newui_input_psw = 2131165240;
    public static int newui_input_register_account = 2131165241;
    public static int newui_input_verify = 2131165242;
    public static int newui_phone_login = 2131165243;
    public static int newui_phone_register = 2131165244;
    public static int newui_phone_register_hint = 2131165245;
    public static int newui_phone_register_to_account = 2131165246;
    public static int newui_realname_hint = 2131165247;
    public static int newui_svip_novipinfo_hint = 2131165248;
    public static int newui_svip_qq_hint = 2131165249;
    public static int newui_svip_wx_hint = 2131165250;
    public static int newui_verify_bt = 2131165251;
    public static int newui_visitor_login = 2131165252;
    public static int newui_visitor_login_account = 2131165253;
    public static int newui_visitor_login_psw = 2131165254;
    /**
     * Sorts after every newui_ name because r follows n, so it takes the last value, 2131165255.
     */
    public static int red_packet = 2131165255;
}
