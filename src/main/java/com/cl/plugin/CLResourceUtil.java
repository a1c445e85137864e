/*
 * Resolves resource ids by name at run time in the context's own package, with one method per
 * resource type, so code can reach layouts, strings, styles, anims and other resources without the
 * generated R class. Every method returns 0 for a null context. getIdentifier also returns 0 when
 * no resource of that name and type exists, so callers must treat 0 as not found.
 */
package com.cl.plugin;

import android.content.Context;

public class CLResourceUtil {
    /**
     * Example: getLayoutId(ctx, "loading_dialog") returns the id of the layout named
     * loading_dialog in ctx.getPackageName(), or 0 if there is none.
     */
    public static int getLayoutId(Context context,String layout) {
        if (context == null) {
            return 0;
        }
        // The package comes from the context passed in, so the name is looked up in that context's
        // package.
        return context.getResources().getIdentifier(layout, "layout", context.getPackageName());
    }

    public static int getStringId(Context context,String string) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(string, "string", context.getPackageName());
    }

    public static int getDrawableId(Context context,String drawable) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(drawable, "drawable", context.getPackageName());
    }

    public static int getStyleId(Context context,String style) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(style, "style", context.getPackageName());
    }

    public static int getId(Context context,String id) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(id, "id", context.getPackageName());
    }

    public static int getColorId(Context context,String color) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(color, "color", context.getPackageName());
    }

    public static int getDimenId(Context context,String dimen) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(dimen, "dimen", context.getPackageName());
    }

    public static int getAnimId(Context context,String anim) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(anim, "anim", context.getPackageName());
    }

    public static int getMipmapId(Context context,String mipmap) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(mipmap, "mipmap", context.getPackageName());
    }
}
