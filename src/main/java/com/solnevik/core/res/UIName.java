/*
 * Holds name strings as constants, sorted into nested classes called string, anim, drawable,
 * layout and id, so code can refer to a name through a field instead of a literal. Nothing here
 * has state or behaviour: each field is a public static final String, and the nested classes only
 * group them. Most values equal their field name, but several do not, and two values appear in
 * more than one group; a caller always gets the value, never the field's spelling. Each field is a
 * constant set from a string literal, so the compiler copies its value into the classes that read
 * it, and a changed value takes effect there only after they are recompiled.
 */
package com.solnevik.core.res;

/**
 * Every member is a static nested class of static final fields, so no instance is ever needed; a
 * name is read as UIName.group.field, for example UIName.layout.by_core_toast yields
 * "by_core_toast".
 */
public class UIName {
    /**
     * Seven text names, each value equal to its field name. newui_dialog_to_wx_hint also appears
     * in layout with the same value, so the two groups return an identical string and only the
     * group the caller writes tells them apart.
     */
    public static final class string {
        public static final String by_one_key_login = "by_one_key_login";
        public static final String by_one_key_register = "by_one_key_register";
        public static final String by_password_instruction = "by_password_instruction";
        public static final String by_reset_password_success = "by_reset_password_success";
        public static final String newui_dialog_to_wx_hint = "newui_dialog_to_wx_hint";
        public static final String newui_svip_qq_hint = "newui_svip_qq_hint";
        public static final String newui_svip_wx_hint = "newui_svip_wx_hint";
    }

    /**
     * A single animation name whose value equals its field name, so UIName.anim.by_loading_anim
     * yields "by_loading_anim".
     */
    public static final class anim {
        public static final String by_loading_anim = "by_loading_anim";
    }

    /**
     * Twenty-three drawable names. All but one value repeat the field name exactly; the exception
     * is by_image_float_logo_normal.
     */
    public static final class drawable {
        public static final String by_account_button_bottm = "by_account_button_bottm";
        public static final String by_account_button_top = "by_account_button_top";
        public static final String by_arrow_icon = "by_arrow_icon";
        public static final String by_btn_bind_phone = "by_btn_bind_phone";
        public static final String by_btn_real_name = "by_btn_real_name";
        public static final String by_btn_reset_pass = "by_btn_reset_pass";
        public static final String by_float_btn_cs_e_mail = "by_float_btn_cs_e_mail";
        public static final String by_float_btn_cs_online = "by_float_btn_cs_online";
        public static final String by_float_btn_cs_phone = "by_float_btn_cs_phone";
        public static final String by_float_btn_cs_qq = "by_float_btn_cs_qq";
        public static final String by_image_float_left = "by_image_float_left";
        public static final String by_image_float_logo = "by_image_float_logo";
        /**
         * The value is "by_image_float_right_normal", which shares its stem with
         * by_image_float_right and not with by_image_float_logo above it. A caller that builds the
         * string from this field's name would ask for "by_image_float_logo_normal", a value that
         * no field here holds.
         */
        public static final String by_image_float_logo_normal = "by_image_float_right_normal";
        public static final String by_image_float_right = "by_image_float_right";
        public static final String by_list_item_click = "by_list_item_click";
        public static final String by_selector_lv_item_account = "by_selector_lv_item_account";
        public static final String newui_float_btn_cs_wx = "newui_float_btn_cs_wx";
        public static final String newui_float_logo = "newui_float_logo";
        public static final String newui_float_logo_vip = "newui_float_logo_vip";
        public static final String newui_floatview_normal_bg = "newui_floatview_normal_bg";
        public static final String newui_floatview_vip_bg = "newui_floatview_vip_bg";
        public static final String newui_shape_btn_strike_gray = "newui_shape_btn_strike_gray";
        public static final String newui_shape_btn_strike_red = "newui_shape_btn_strike_red";
    }

    /**
     * Layout names, arranged in blocks under short headings. Five values differ from their field
     * names: newui_svip_content, newui_by_activity_phone_register,
     * by_ACTIVITY_COMMON_FRAGMENT_CONTAINER, by_activity_web and by_activity_h5. Each of these is
     * noted at its field, and in each case the value is what callers receive.
     */
    public static final class layout {
        public static final String newui_bind_phone_instruction = "newui_bind_phone_instruction";
        public static final String newui_activity_forget_password = "newui_activity_forget_password";
        public static final String newui_activity_contact = "newui_activity_contact";
        public static final String newui_activity_customer_service = "newui_activity_customer_service";
        public static final String newui_unbindphone_hint = "newui_unbindphone_hint";
        public static final String newui_resetpsw_bindphone_hint = "newui_resetpsw_bindphone_hint";
        /**
         * Shares its value with string.newui_dialog_to_wx_hint, so a text search for this string
         * finds both fields, and editing one of them leaves the other unchanged.
         */
        public static final String newui_dialog_to_wx_hint = "newui_dialog_to_wx_hint";
        /**
         * Yields "newui_svip_contact", the same value as the next field, so both fields name one
         * layout; editing only one of them would make them point at different names.
         */
        public static final String newui_svip_content = "newui_svip_contact";
        public static final String newui_svip_contact = "newui_svip_contact";
        /**
         * The value is "newui_fragment_phoneregister", which follows the fragment naming of its
         * neighbours rather than the activity wording in the field name.
         */
        public static final String newui_by_activity_phone_register = "newui_fragment_phoneregister";
        public static final String newui_fragment_accountlogin = "newui_fragment_accountlogin";
        public static final String newui_fragment_verify_phone = "newui_fragment_verify_phone";
        /**
         * Has a by_-prefixed counterpart, by_lv_customer_service_item, further down; the two are
         * distinct strings, so moving a caller from one field to the other changes which layout it
         * names.
         */
        public static final String newui_lv_customer_service_item = "newui_lv_customer_service_item";
        public static final String newui_fragment_visitorlogin = "newui_fragment_visitorlogin";
        public static final String by_widget_float_view = "by_widget_float_view";
        /**
         * by_lv_account_item_new and by_fragment_usercenter_new sit beside by_lv_account_item and
         * by_fragment_usercenter in the fragment block; each pair holds two different strings that
         * differ only by the _new suffix.
         */
        public static final String by_lv_account_item_new = "by_lv_account_item_new";
        public static final String by_fragment_usercenter_new = "by_fragment_usercenter_new";
        /**
         * 目录***/
        public static final String by_ACTIVITY_COMMON_FRAGMENT_CONTAINER = "by_activity_common_fragment_container";

        /**
         * 多fragment容器****
         */
        public static final String by_activity_container_fragment = "by_activity_container_fragment";

        /**
         * 入口*****
         */
        public static final String by_activity_notification = "by_activity_notification";
        public static final String by_tv_lv_account = "by_tv_lv_account";
        public static final String by_core_toast = "by_core_toast";
        public static final String by_activity_container_flyt = "by_activity_container_flyt";

        /**
         * fragment*****
         */
        public static final String by_fragment_unbind_phone = "by_fragment_unbind_phone";
        public static final String by_fragment_bind_phone = "by_fragment_bind_phone";
        public static final String by_fragment_one_key_register = "by_fragment_one_key_register";
        public static final String by_fragment_one_key_login = "by_fragment_one_key_login";
        public static final String by_fragment_register = "by_fragment_register";
        public static final String by_fragment_service = "by_fragment_service";
        public static final String by_fragment_real_name = "by_fragment_real_name";
        public static final String by_fragment_reset_pass = "by_fragment_reset_pass";
        public static final String by_fragment_usercenter = "by_fragment_usercenter";
        public static final String by_fragment_login = "by_fragment_login";
        public static final String by_lv_account_item = "by_lv_account_item";
        /**
         * Same value as id.by_lv_account; the two fields differ only by group, so a caller chooses
         * between them by writing layout or id.
         */
        public static final String by_lv_account = "by_lv_account";

        /**
         * 登录登录*
         */
        public static final String by_activity_reset_password = "by_activity_reset_password";
        public static final String by_activity_sms_login = "by_activity_sms_login";
        public static final String by_activity_forget_password = "by_activity_forget_password";
        public static final String by_activity_bind_tel = "by_activity_bind_tel";
        public static final String by_activity_bind_tel_instruction = "by_activity_bind_tel_instruction";
        /*
         * web view
         * */
        public static final String by_activity_web = "by_activity_custom_webview";
        /**
         * The value "activity_webview" has no by_ prefix, unlike the names around it, so a search
         * for by_-prefixed names misses it.
         */
        public static final String by_activity_h5 = "activity_webview";
        public static final String by_activity_customer_service = "by_activity_customer_service";
        public static final String by_lv_customer_service_item = "by_lv_customer_service_item";
        public static final String by_llyt_protocol = "by_llyt_protocol";

        /**
         * The last three layout names; each value equals its field name.
         */
        public static final String by_activity_exit = "by_activity_exit";
        public static final String by_dialog_pay_quit = "by_dialog_pay_quit";
        public static final String by_dialog_pay_realname = "by_dialog_pay_realname";
    }

    /**
     * Identifier names, the largest group. The first entries carry a newui_ prefix and most of the
     * rest by_. Fourteen values differ from their field names, mainly by dropping or moving that
     * prefix; each is noted at its field.
     */
    public static final class id {
        public static final String newui_textview_verify = "newui_textview_verify";
        public static final String newui_tv_svip_qq = "newui_tv_svip_qq";
        public static final String newui_tv_svip_wx = "newui_tv_svip_wx";
        public static final String newui_iv_contact = "newui_iv_contact";
        public static final String newui_hint_title = "newui_hint_title";
        public static final String newui_btn_to_unbindphone = "newui_btn_to_unbindphone";
        public static final String newui_btn_to_bindphone = "newui_btn_to_bindphone";
        public static final String newui_btn_to_cancel = "newui_btn_to_cancel";
        public static final String newui_tv_svip_activity = "newui_tv_svip_activity";
        public static final String newui_tv_svip_noti_content = "newui_tv_svip_noti_content";
        public static final String newui_tv_no_vip = "newui_tv_no_vip";
        public static final String newui_tv_svip_qrcode = "newui_tv_svip_qrcode";
        public static final String newui_iv_close = "newui_iv_close";
        public static final String newui_ll_noti = "newui_ll_noti";
        public static final String newui_tv_svip_name = "newui_tv_svip_name";
        /**
         * The value is "tv_vip", with neither the newui_ prefix nor the svip wording of the field
         * name.
         */
        public static final String newui_tv_svip = "tv_vip";
        public static final String newui_ui_qq = "newui_ui_qq";
        public static final String newui_ui_contact = "newui_ui_contact";
        public static final String newui_ui_first = "newui_ui_first";
        public static final String newui_ui_second = "newui_ui_second";
        public static final String newui_ui_third = "newui_ui_third";
        public static final String newui_iv_hoshline = "newui_iv_hoshline";
        public static final String newui_ll_vipinfo = "newui_ll_vipinfo";
        public static final String newui_tv_forget_psw = "newui_tv_forget_psw";
        public static final String newui_tv_account_login = "newui_tv_account_login";
        public static final String newui_tv_visitor_login = "newui_tv_visitor_login";
        public static final String newui_tv_phone_register = "newui_tv_phone_register";
        public static final String newui_etx_login_password = "newui_etx_login_password";
        public static final String newui_imgBtn_password_clear = "newui_imgBtn_password_clear";
        public static final String newui_imgBtn_account_fresh = "newui_imgBtn_account_fresh";
        public static final String newui_etx_phone_account = "newui_etx_phone_account";
        public static final String newui_etx_phone_verify = "newui_etx_phone_verify";
        public static final String newui_btn_phone_enter_game = "newui_btn_phone_enter_game";
        public static final String newui_tv_activity_title = "newui_tv_activity_title";
        public static final String newui_etx_find_psw_verify = "newui_etx_find_psw_verify";
        public static final String newui_btn_find_psw = "newui_btn_find_psw";
        /**
         * id***
         */
        public static final String by_flyt_fragment_container = "by_flyt_fragment_container";
        public static final String by_flyt_fragment_back = "by_flyt_fragment_back";
        public static final String by_float_view = "by_float_view";
        public static final String by_float_view_icon_imageView = "by_float_view_icon_imageView";
        public static final String by_float_view_icon_notify = "by_float_view_icon_notify";
        public static final String by_flyt_container = "by_flyt_container";
        public static final String by_llyt_one_key_login_account = "by_llyt_one_key_login_account";
        public static final String by_tx_one_key_register_account = "by_tx_one_key_register_account";
        public static final String by_tx_one_key_login_account = "by_tx_one_key_login_account";
        public static final String by_user_protocol = "by_user_protocol";
        public static final String by_float_btn_account_real_name_name = "by_float_btn_account_real_name_name";
        public static final String by_real_name_id_card = "by_real_name_id_card";
        public static final String by_real_name_number = "by_real_name_number";
        public static final String by_float_btn_account_real_name_number = "by_float_btn_account_real_name_number";

        /**
         * The value is "tv_red_packet", without the by_ prefix; the by_tv_ fields that follow keep
         * theirs.
         */
        public static final String by_tv_red_packet = "tv_red_packet";
        public static final String by_tv_item = "by_tv_item";
        public static final String by_chk_agreement = "by_chk_agreement";
        public static final String by_rbtn_tab_login = "by_rbtn_tab_login";
        public static final String by_rbtn_tab_one_key_login = "by_rbtn_tab_one_key_login";
        public static final String by_rbtn_tab_register = "by_rbtn_tab_register";
        public static final String by_rbtn_tab_service = "by_rbtn_tab_service";

        public static final String by_tv_not_bind_tel = "by_tv_not_bind_tel";
        public static final String by_etx_login_account = "by_etx_login_account";
        public static final String by_etx_login_password = "by_etx_login_password";
        public static final String by_tv_forget_password = "by_tv_forget_password";
        public static final String by_btn_enter_game = "by_btn_enter_game";
        public static final String by_btn_reset_password_ok = "by_btn_reset_password_ok";
        public static final String by_btn_fastenter_game = "by_btn_fastenter_game";
        public static final String by_tv_reset_password = "by_tv_reset_password";
        public static final String by_etx_one_key_register_password = "by_etx_one_key_register_password";
        public static final String by_btn_at_once_register = "by_btn_at_once_register";
        public static final String by_etx_register_account = "by_etx_register_account";
        public static final String by_etx_register_password = "by_etx_register_password";
        public static final String by_btn_at_once_bind = "by_btn_at_once_bind";
        public static final String by_btn_register = "by_btn_register";
        public static final String by_tv_message = "by_tv_message";
        public static final String by_btn_continue_game = "by_btn_continue_game";
        public static final String by_btn_exit_game = "by_btn_exit_game";
        /**
         * The sms_login, forget_password, reset_password and bind_tel entries here carry the same
         * screen words as the layout block's activity names, such as layout.by_activity_sms_login,
         * and each value equals its field name.
         */
        public static final String by_etx_sms_login_tel = "by_etx_sms_login_tel";
        public static final String by_etx_sms_login_verification_code = "by_etx_sms_login_verification_code";
        public static final String by_etx_forget_password_tel = "by_etx_forget_password_tel";
        public static final String by_etx_forget_password_verification_code = "by_etx_forget_password_verification_code";
        public static final String by_etx_forget_password_password = "by_etx_forget_password_password";

        public static final String by_close = "by_close";
        /**
         * by_h5_webview yields "webview" and the next field yields "tv_feedback"; both values drop
         * the field's prefix. by_h5_webview also shares only the word webview with
         * layout.by_activity_h5's "activity_webview".
         */
        public static final String by_h5_webview = "webview";
        public static final String by_tv_feedback = "tv_feedback";
        public static final String by_tv_sms_login = "by_tv_sms_login";
        public static final String by_tv_forget_account = "by_tv_forget_account";
        public static final String by_tv_protocol = "by_tv_protocol";
        public static final String by_tv_register_instruction = "by_tv_register_instruction";
        public static final String by_btn_sms_login_ok = "by_btn_sms_login_ok";
        public static final String by_btn_sms_login_get_verification_code = "by_btn_sms_login_get_verification_code";
        public static final String by_btn_forget_password_ok = "by_btn_forget_password_ok";
        public static final String by_btn_forget_password_get_verification_code = "by_btn_forget_password_get_verification_code";
        public static final String by_tv_reset_password_forget_password = "by_tv_reset_password_forget_password";
        public static final String by_etx_reset_password_account = "by_etx_reset_password_account";
        public static final String by_etx_reset_password_old_password = "by_etx_reset_password_old_password";
        public static final String by_etx_reset_password_new_password = "by_etx_reset_password_new_password";

        public static final String by_etx_bind_tel_tel = "by_etx_bind_tel_tel";
        public static final String by_etx_bind_tel_verification_code = "by_etx_bind_tel_verification_code";
        public static final String by_btn_bind_tel_get_verification_code = "by_btn_bind_tel_get_verification_code";
        public static final String by_btn_bind_tel_ok = "by_btn_bind_tel_ok";


        /**
         * 游戏悬浮窗者控件
         ****/
        public static final String by_float_btn_account_item_icon = "by_float_btn_account_item_icon";
        /**
         * Up to by_float_btn_account_reset_psw_send, the names under the floating-control heading
         * share the by_float_btn_ prefix and split into account_ and cs_ sets; each value equals
         * its field name.
         */
        public static final String by_float_btn_account_item_content = "by_float_btn_account_item_content";
        public static final String by_float_btn_account_item_name = "by_float_btn_account_item_name";
        public static final String by_float_btn_account_item_image = "by_float_btn_account_item_image";
        public static final String by_float_btn_account_item_layout = "by_float_btn_account_item_layout";
        public static final String by_float_btn_account_item_bindPhone = "by_float_btn_account_item_bindPhone";
        public static final String by_float_btn_account_listView = "by_float_btn_account_listView";
        public static final String by_float_btn_account_change_psw = "by_float_btn_account_change_psw";
        public static final String by_float_btn_account_user_image = "by_float_btn_account_user_image";
        public static final String by_float_btn_account_user_name = "by_float_btn_account_user_name";
        public static final String by_float_btn_account_title = "by_float_btn_account_title";
        public static final String by_float_btn_account_back = "by_float_btn_account_back";
        public static final String by_float_btn_cs_item_btn = "by_float_btn_cs_item_btn";
        public static final String by_float_btn_cs_item_number = "by_float_btn_cs_item_number";
        public static final String by_float_btn_cs_item_icon = "by_float_btn_cs_item_icon";
        public static final String by_float_btn_cs_item_name = "by_float_btn_cs_item_name";
        public static final String by_float_btn_cs_item_time = "by_float_btn_cs_item_time";
        public static final String by_float_btn_cs_listview = "by_float_btn_cs_listview";
        public static final String by_float_btn_tv_version = "by_float_btn_tv_version";
        public static final String by_float_btn_account_sa = "by_float_btn_account_sa";
        public static final String by_float_btn_account_phone = "by_float_btn_account_phone";
        public static final String by_float_btn_account_bind_phone_number = "by_float_btn_account_bind_phone_number";
        public static final String by_float_btn_account_bind_phone_code = "by_float_btn_account_bind_phone_code";
        public static final String by_float_btn_account_bind_phone_user_name = "by_float_btn_account_bind_phone_user_name";
        public static final String by_float_btn_account_bind_phone_get_code = "by_float_btn_account_bind_phone_get_code";
        public static final String by_float_btn_account_bind_phone_send = "by_float_btn_account_bind_phone_send";
        /**
         * The reset fields spell the word pass, but the send field further on spells it psw. Both
         * spellings are part of the values, so they must be written exactly as they stand.
         */
        public static final String by_float_btn_account_reset_pass_old_pass = "by_float_btn_account_reset_pass_old_pass";
        public static final String by_float_btn_account_reset_pass_new_pass = "by_float_btn_account_reset_pass_new_pass";
        public static final String by_float_btn_account_reset_pass_new_pass_two = "by_float_btn_account_reset_pass_new_pass_two";
        public static final String by_float_btn_account_reset_pass_user_name = "by_float_btn_account_reset_pass_user_name";
        public static final String by_float_btn_account_reset_psw_send = "by_float_btn_account_reset_psw_send";
        public static final String by_container_layout_main_frame = "by_container_layout_main_frame";

        public static final String by_imgBtn_password_clear = "by_imgBtn_password_clear";
        public static final String by_imgBtn_account_fresh = "by_imgBtn_account_fresh";
        public static final String by_iv_choose_account = "by_iv_choose_account";
        /**
         * Same value as layout.by_lv_account; see that field.
         */
        public static final String by_lv_account = "by_lv_account";

        public static final String by_group_tab = "by_group_tab";
        /**
         * The value "tv_account" drops the by_ prefix.
         */
        public static final String by_tv_account = "tv_account";
        public static final String by_scrollView1 = "by_scrollView1";
        public static final String by_chk_old_password = "by_chk_old_password";
        public static final String by_chk_password = "by_chk_password";
        public static final String by_btn_pay_continue = "by_btn_pay_continue";
        public static final String by_btn_pay_cancel = "by_btn_pay_cancel";

        /**
         * From here on most values drop the by_ prefix: ll_menu, ll_visitorlogin, tv_cancel,
         * tv_to_wx and iv_logo keep only the part after it.
         */
        public static final String by_ll_menu = "ll_menu";
        public static final String by_ll_visitorlogin = "ll_visitorlogin";
        public static final String by_wv_service = "by_wv_service";
        /**
         * The value "by_customWebview" contains an upper-case letter and differs from the
         * custom_webview spelling in layout.by_activity_web. by_wv_service just above matches its
         * field name.
         */
        public static final String by_webview = "by_customWebview";
        public static final String by_tv_cancel = "tv_cancel";
        /**
         * The values for the two noti fields put by_ after tv_, giving tv_by_noti_title and
         * tv_by_noti_content, the same order used by the tv_by_hint field below.
         */
        public static final String by_tv_noti_title = "tv_by_noti_title";
        public static final String by_tv_noti_content = "tv_by_noti_content";
        public static final String tv_by_hint = "tv_by_hint";
        /**
         * The value "tv_newui_ex_hint" keeps newui but drops by_.
         */
        public static final String by_tv_newui_ex_hint = "tv_newui_ex_hint";
        public static final String by_tv_to_wx = "tv_to_wx";

        /**
         * The value is "iv_logo". Field order has no effect on the constants, so new id names can
         * be added to any block.
         */
        public static final String by_iv_logo = "iv_logo";

    }

}
