package com.kwai.monitor.log;

/** Stand-in for the Kuaishou attribution SDK's OAID source (outside code no registry serves). */
public interface OAIDProxy {

    String getOAID();
}
