/*
 * resId holds an Android resource id, and the default 0 is not a valid one.
 */
package com.evratix.thinksnsplus.data.beans.vip

/**
 * A VIP privilege tile: its title and icon.
 */
class VipPrivilegeBean {
    var title: String = ""
    var resId: Int = 0
}
