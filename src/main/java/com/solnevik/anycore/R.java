package com.solnevik.anycore;

public final class R {
    public static final class anim {
        public static final int any_loading_anim = 2131034112;
    }

    public static final class color {
        public static final int any_button_blue_default = 2131165184;
        public static final int any_button_blue_press = 2131165185;
    }

    public static final class drawable {
        public static final int any_account_button = 2130837504;
        public static final int any_account_button_top = 2130837505;
        public static final int any_account_button_top_default = 2130837506;
        public static final int any_account_button_top_press = 2130837507;
        public static final int any_anim_background = 2130837508;
        public static final int any_arrow_icon = 2130837509;
        public static final int any_btn_back = 2130837510;
        public static final int any_btn_bind_phone = 2130837511;
        public static final int any_button_blue = 2130837512;
        public static final int any_button_blue_default = 2130837513;
        public static final int any_button_blue_press = 2130837514;
        public static final int any_core_toast = 2130837515;
        public static final int any_float_btn_cs_e_mail = 2130837516;
        public static final int any_float_btn_cs_online = 2130837517;
        public static final int any_float_btn_cs_phone = 2130837518;
        public static final int any_float_btn_cs_qq = 2130837519;
        public static final int any_float_btn_cs_wx = 2130837520;
        public static final int any_float_btn_login_qq = 2130837521;
        public static final int any_float_btn_wx_login = 2130837522;
        public static final int any_icon_close = 2130837523;
        public static final int any_icon_sep = 2130837524;
        public static final int any_icon_toopen = 2130837525;
        public static final int any_image_float_left = 2130837526;
        public static final int any_image_float_logo = 2130837527;
        public static final int any_image_float_menu_bg = 2130837528;
        public static final int any_image_float_right = 2130837529;
        public static final int any_image_float_right_normal = 2130837530;
        public static final int any_kf_back = 2130837531;
        public static final int any_login_type_bg = 2130837532;
        public static final int any_login_type_bg_around = 2130837533;
        public static final int any_menu_bg = 2130837534;
        public static final int any_newui_button_cancel = 2130837535;
        public static final int any_newui_button_green = 2130837536;
        public static final int any_newui_close = 2130837537;
        public static final int any_newui_float_btn_cs_wx = 2130837538;
        public static final int any_newui_shape_strike_gray = 2130837539;
        public static final int any_noti_detail = 2130837540;
        public static final int any_noti_normal = 2130837541;
        public static final int any_noti_vip = 2130837542;
        public static final int any_notifa_logo1 = 2130837543;
        public static final int any_sdk_version_bg = 2130837544;
        public static final int any_shape_bg = 2130837545;
        public static final int any_yybaccount_bylogintype = 2130837546;
        public static final int any_yybaccount_drop_nickname = 2130837547;
        public static final int bg_noti_detail = 2130837548;
        public static final int jpush_ic_richpush_actionbar_back = 2130837596;
        public static final int jpush_ic_richpush_actionbar_divider = 2130837597;
        public static final int jpush_richpush_btn_selector = 2130837598;
        public static final int jpush_richpush_progressbar = 2130837599;
        public static final int newui_shape_edit_text = 2130837629;
        public static final int zk_menu_account = 2130837639;
        public static final int zk_menu_fb = 2130837640;
    }

    public static final class id {
        public static final int actionbarLayoutId = 2131361975;
        public static final int any_customWebview = 2131361809;
        public static final int any_float_btn_account_bind_phone_code = 2131361827;
        public static final int any_float_btn_account_bind_phone_get_code = 2131361829;
        public static final int any_float_btn_account_bind_phone_number = 2131361834;
        public static final int any_float_btn_account_bind_phone_user_name = 2131361830;
        public static final int any_float_btn_account_item_layout = 2131361853;
        public static final int any_float_btn_account_item_sep = 2131361869;
        public static final int any_float_btn_account_real_name_name = 2131361865;
        public static final int any_float_btn_account_real_name_number = 2131361866;
        public static final int any_float_btn_account_reset_psw_send = 2131361867;
        public static final int any_float_btn_account_visitor = 2131361868;
        public static final int any_float_btn_close = 2131361881;
        public static final int any_float_btn_cs_item_btn = 2131361857;
        public static final int any_float_btn_cs_item_icon = 2131361854;
        public static final int any_float_btn_cs_item_name = 2131361855;
        public static final int any_float_btn_cs_item_number = 2131361856;
        public static final int any_float_btn_cs_item_time = 2131361858;
        public static final int any_float_btn_cs_listview = 2131361810;
        public static final int any_float_btn_notifacation_listView = 2131361879;
        public static final int any_float_btn_tv_version = 2131361811;
        public static final int any_flyt_fragment_back = 2131361807;
        public static final int any_flyt_fragment_container = 2131361808;
        public static final int any_iv_toopen = 2131361883;
        public static final int any_notifi_title = 2131361880;
        public static final int any_tv_message = 2131361814;
        public static final int btn_any_per_cancel = 2131361820;
        public static final int btn_any_per_tosetting = 2131361821;
        public static final int by_float_btn_account_item_layout = 2131361873;
        public static final int by_float_btn_account_item_name = 2131361863;
        public static final int by_float_btn_account_item_sep = 2131361864;
        public static final int by_float_btn_cs_item_btn = 2131361877;
        public static final int by_float_btn_cs_item_icon = 2131361874;
        public static final int by_float_btn_cs_item_name = 2131361875;
        public static final int by_float_btn_cs_item_number = 2131361876;
        public static final int by_float_btn_cs_item_time = 2131361878;
        public static final int by_linearLayout1 = 2131361862;
        public static final int fullWebView = 2131361981;
        public static final int imgRichpushBtnBack = 2131361977;
        public static final int imgView = 2131361978;
        public static final int iv_any_pic = 2131361882;
        public static final int iv_any_qq_drop = 2131361893;
        public static final int iv_any_qq_login = 2131361890;
        public static final int iv_any_wx_drop = 2131361897;
        public static final int iv_any_wx_login = 2131361894;
        public static final int izk_linearLayout1 = 2131361836;
        public static final int izk_linearLayout2 = 2131361840;
        public static final int izk_linearLayout3 = 2131361837;
        public static final int izk_linearLayout4 = 2131361838;
        public static final int izk_scrollView1 = 2131361835;
        public static final int izk_textView2 = 2131361842;
        public static final int izk_textView3 = 2131361839;
        public static final int izk_textView4 = 2131361841;
        public static final int ll_login_QQ = 2131361815;
        public static final int ll_login_WX = 2131361816;
        public static final int ll_menu = 2131361886;
        public static final int lv_yyb_newUI_account = 2131361900;
        public static final int pj_float_view = 2131361884;
        public static final int pj_float_view_icon_imageView = 2131361885;
        public static final int pj_float_view_icon_notify = 2131361889;
        public static final int popLayoutId = 2131361973;
        public static final int pushPrograssBar = 2131361980;
        public static final int push_notification_bg = 2131362024;
        public static final int push_notification_big_icon = 2131362030;
        public static final int push_notification_content = 2131362031;
        public static final int push_notification_date = 2131362029;
        public static final int push_notification_dot = 2131362028;
        public static final int push_notification_layout_lefttop = 2131362025;
        public static final int push_notification_small_icon = 2131362026;
        public static final int push_notification_title = 2131362027;
        public static final int push_root_view = 2131362023;
        public static final int rlRichpushTitleBar = 2131361976;
        public static final int tvAnyToBYLogin = 2131361898;
        public static final int tvAnyTokefu = 2131361817;
        public static final int tvRichpushTitle = 2131361979;
        public static final int tv_QQ_accountHint = 2131361891;
        public static final int tv_WX_accountHint = 2131361895;
        public static final int tv_account = 2131361887;
        public static final int tv_any_newui_nickname = 2131361899;
        public static final int tv_any_per_msg = 2131361819;
        public static final int tv_any_per_title = 2131361818;
        public static final int tv_by_noti_content = 2131361813;
        public static final int tv_by_noti_title = 2131361812;
        public static final int tv_cancel = 2131361871;
        public static final int tv_feedback = 2131361888;
        public static final int tv_newui_ex_hint = 2131361870;
        public static final int tv_to_wx = 2131361872;
        public static final int tv_yyb_newui_qqnickname = 2131361892;
        public static final int tv_yyb_newui_wxnickname = 2131361896;
        public static final int webview = 2131361801;
        public static final int wvPopwin = 2131361974;
        public static final int zk_container_layout_main_frame = 2131361806;
        public static final int zk_float_btn_account_back = 2131361804;
        public static final int zk_float_btn_account_bind_phone_send = 2131361805;
        public static final int zk_float_btn_account_bind_phone_user_name = 2131361832;
        public static final int zk_float_btn_account_item_bindPhone = 2131361852;
        public static final int zk_float_btn_account_item_icon = 2131361849;
        public static final int zk_float_btn_account_item_image = 2131361850;
        public static final int zk_float_btn_account_item_layout = 2131361848;
        public static final int zk_float_btn_account_item_name = 2131361851;
        public static final int zk_float_btn_account_listView = 2131361846;
        public static final int zk_float_btn_account_sa = 2131361847;
        public static final int zk_float_btn_account_title = 2131361803;
        public static final int zk_float_btn_account_user_image = 2131361844;
        public static final int zk_float_btn_account_user_name = 2131361845;
        public static final int zk_float_btn_cs_listview = 2131361861;
        public static final int zk_float_btn_not_item_content = 2131361860;
        public static final int zk_float_btn_noti_item_name = 2131361859;
        public static final int zk_linearLayout1 = 2131361823;
        public static final int zk_linearLayout2 = 2131361828;
        public static final int zk_linearLayout3 = 2131361824;
        public static final int zk_linearLayout4 = 2131361825;
        public static final int zk_relativeLayout1 = 2131361802;
        public static final int zk_scrollView1 = 2131361822;
        public static final int zk_textView1 = 2131361843;
        public static final int zk_textView2 = 2131361833;
        public static final int zk_textView3 = 2131361826;
        public static final int zk_textView4 = 2131361831;
    }

    public static final class layout {
        public static final int any_activity_common_fragment_container = 2130968578;
        public static final int any_activity_container_fragment = 2130968579;
        public static final int any_activity_custom_webview = 2130968580;
        public static final int any_activity_customer_service = 2130968581;
        public static final int any_activity_notification = 2130968582;
        public static final int any_core_toast = 2130968583;
        public static final int any_dialog_login_platform = 2130968584;
        public static final int any_dialog_permission = 2130968585;
        public static final int any_fragment_bind_phone = 2130968586;
        public static final int any_fragment_unbind_phone = 2130968587;
        public static final int any_fragment_usercenter = 2130968588;
        public static final int any_lv_account_item = 2130968589;
        public static final int any_lv_customer_service_item = 2130968590;
        public static final int any_lv_notifacation_item = 2130968591;
        public static final int any_newui_activity_customer_service = 2130968592;
        public static final int any_newui_auth_identity_dialog = 2130968593;
        public static final int any_newui_dialog_to_wx_hint = 2130968594;
        public static final int any_newui_lv_customer_service_item = 2130968595;
        public static final int any_notifacation_activity = 2130968596;
        public static final int any_notification_detail = 2130968597;
        public static final int any_webview = 2130968598;
        public static final int any_widget_float_notification_hint = 2130968599;
        public static final int any_widget_float_view = 2130968600;
        public static final int any_yyb_loginaccount_fragment = 2130968601;
        public static final int any_yyb_newui_account_item = 2130968602;
        public static final int any_yyb_newui_pop_view = 2130968603;
        public static final int jpush_popwin_layout = 2130968631;
        public static final int jpush_webview_layout = 2130968632;
        public static final int push_notification = 2130968647;
    }

    public static final class string {
        public static final int any_newui_auth_hint_dialog = 2131230720;
        public static final int any_newui_dialog_to_qq_hint = 2131230721;
        public static final int any_newui_dialog_to_wx_hint = 2131230722;
        public static final int app_name = 2131230723;
    }

    public static final class style {
        public static final int AnyLoginTypeDialog = 2131296256;
        public static final int MyDialogStyle = 2131296257;
        public static final int dalan_framelayout_llyt = 2131296278;
    }
}
