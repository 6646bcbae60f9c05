package com.telrenix.upnp;

/**
 * A listener of the events one UDIEventProcessor decodes; each processor names its own kind.
 */
public interface UDIEventListener {
}
