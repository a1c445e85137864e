/*
 * Turns resource names into numeric ids for layouts, view ids, drawables and animations by passing
 * each lookup to CLResourceUtil with the given Context, so callers can name resources as strings
 * instead of generated constants.
 */
package com.solnevik.core.res;

import android.content.Context;

import com.cl.plugin.CLResourceUtil;

/**
 * 按名称取资源id，名称见 UIName
 */
public class UIManager {

    public static int getLayout(Context context, String name) {
        return CLResourceUtil.getLayoutId(context, name);
    }

    public static int getID(Context context, String name) {
        return CLResourceUtil.getId(context, name);
    }

    public static int getDrawable(Context context, String name) {
        return CLResourceUtil.getDrawableId(context, name);
    }

    public static int getAnimId(Context context, String name) {
        return CLResourceUtil.getAnimId(context, name);
    }
}
