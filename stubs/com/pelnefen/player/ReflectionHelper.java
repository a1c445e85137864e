package com.pelnefen.player;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native player's Lua bridge (the engine is not rebuilt here): instead of calling
 * into Lua it keeps and prints each call, so a run or a test can read what Lua would have got.
 */
public class ReflectionHelper {

    /** Each call to Lua: the function id and its argument. */
    public static final List<Object[]> calls = new ArrayList<Object[]>();
    public static final List<Integer> released = new ArrayList<Integer>();

    public static synchronized void nativeCallLuaFunctionWithString(int function, String value) {
        calls.add(new Object[]{function, value});
        System.out.println("[lua " + function + "] " + value);
    }

    public static synchronized void nativeReleaseLuaFunction(int function) {
        released.add(function);
    }

    /** The arguments Lua got so far, in order. */
    public static synchronized List<String> values() {
        List<String> values = new ArrayList<String>();
        for (Object[] call : calls) {
            values.add((String) call[1]);
        }
        return values;
    }
}
