/*
 * Stand-in for AndroidEventBus (not served by any registry): where a subscriber runs.
 */
package org.simple.eventbus;

public enum ThreadMode {
    MAIN, POST, ASYNC
}
