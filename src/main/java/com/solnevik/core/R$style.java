/*
 * Maps style and theme resource names to integer IDs for Android style and theme lookups. The 36
 * values rise by one per field from 2131230720 to 2131230755, following the character-code order
 * of the names, in which uppercase letters come before lowercase ones.
 */
package com.solnevik.core;

/**
 * Non-final statics: assignable at run time and unusable as switch case labels.
 */
public final class R$style {
    /**
     * Listed first, ahead of every by_ name, because uppercase T sorts before lowercase b;
     * by_TranslucentTypeFace precedes by_account_edittext for the same reason.
     */
    public static int Theme_FloatActivity = 2131230720;
    public static int by_TranslucentTypeFace = 2131230721;
    public static int by_account_edittext = 2131230722;
    public static int by_base_edittext = 2131230723;
    public static int by_btn_verification_code = 2131230724;
    public static int by_cyan_button = 2131230725;
    public static int by_cyan_button_low = 2131230726;
    public static int by_dialog_pay_quit_btn = 2131230727;
    public static int by_frame_edittext = 2131230728;
    public static int by_frame_edittext_low = 2131230729;
    public static int by_frame_llyt = 2131230730;
    public static int by_frame_llyt_low = 2131230731;
    public static int by_framelayout_llyt = 2131230732;
    public static int by_left_tab_llyt = 2131230733;
    public static int by_left_tab_text_view = 2131230734;
    public static int by_password_edittext = 2131230735;
    public static int by_right_tab_llyt = 2131230736;
    public static int by_text_view_black = 2131230737;
    public static int by_text_view_black_left_padding = 2131230738;
    public static int by_textview = 2131230739;
    public static int by_tv_split_line = 2131230740;
    public static int dialogWindowAnim = 2131230741;
    public static int newFeelyouWindowAnimTheme = 2131230742;
    /**
     * Comes before newui_cyan_button for the same reason, taking 2131230743 ahead of its
     * 2131230744.
     */
    public static int newui_TranslucentTypeFace = 2131230743;
    public static int newui_cyan_button = 2131230744;
    public static int newui_cyan_button_low = 2131230745;
    public static int newui_frame_llyt = 2131230746;
    public static int newui_frame_llyt_low = 2131230747;
    public static int newui_main_llyt = 2131230748;
    public static int newui_main_llyt_gray = 2131230749;
    public static int newui_text_view_black = 2131230750;
    public static int newui_text_view_grey = 2131230751;
    public static int newui_textview_contact_hint = 2131230752;
    public static int newui_textview_parent = 2131230753;
    public static int newui_textview_phonelogin = 2131230754;
    public static int newui_textview_verify = 2131230755;
}
