/*
 * Native entry points that load a library by path or unload it.
 */
package com.pelnefen.player;

public class NativeLoader {

    static final native boolean load(String path);

    static final native boolean unload();

}
