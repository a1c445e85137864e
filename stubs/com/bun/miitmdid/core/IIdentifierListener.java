package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

/** Stand-in for the MSA device-id SDK's listener (outside code no registry serves). */
public interface IIdentifierListener {

    void OnSupport(boolean isSupported, IdSupplier supplier);
}
