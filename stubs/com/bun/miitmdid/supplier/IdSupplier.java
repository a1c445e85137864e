package com.bun.miitmdid.supplier;

/** Stand-in for the MSA device-id SDK's id supplier (outside code no registry serves). */
public interface IdSupplier {

    String getOAID();

    String getAAID();

    String getVAID();

    void shutDown();
}
