/*
 * Holds only an empty Presenter marker interface, with nothing for implementers to provide.
 */
package com.evratix.thinksnsplus.modules.follow_fans;

/**
 * Following and fans lists; My Q&A names its presenter as its page's presenter type.
 */
public interface FollowFansListContract {
    interface Presenter {
    }
}
