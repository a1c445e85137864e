/*
 * Maps animation resource names to the integer IDs Android uses to load them; the seven values run
 * consecutively from 2130968576.
 */
package com.solnevik.core;

public final class R$anim {
    public static int by_loading_anim = 2130968576;
    public static int enter = 2130968577;
    public static int newui_ani_in_from_left = 2130968578;
    public static int newui_ani_in_from_right = 2130968579;
    public static int newui_ani_out_from_left = 2130968580;
    public static int newui_ani_out_from_right = 2130968581;
    public static int out = 2130968582;
}
