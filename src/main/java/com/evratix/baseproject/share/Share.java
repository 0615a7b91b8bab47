/*
 * Share targets handed to every OnShareCallbackListener call.
 */
package com.evratix.baseproject.share;

/**
 * Where a share goes.
 */
public enum Share {
    WEIXIN, WEIXIN_CIRCLE
}
