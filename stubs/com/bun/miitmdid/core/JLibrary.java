package com.bun.miitmdid.core;

import android.content.Context;

/** Stand-in for the MSA device-id SDK's loader (outside code no registry serves): nothing to load. */
public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
