// Stand-in for AndroidEventBus (org.simple.eventbus, not served): the thread modes.
package org.simple.eventbus;

/** Stand-in for AndroidEventBus' ThreadMode (library not served). */
public enum ThreadMode {
    MAIN, POST, ASYNC
}
