/*
 * A Parcelize data class whose Parcelable code is generated from the constructor properties.
 * getMaxId widens the Int id to a Long, so id 0 gives 0L.
 */
package com.evratix.thinksnsplus.data.beans.shop

import com.evratix.baseproject.base.Avatar
import com.evratix.baseproject.base.BaseListBean
import kotlinx.android.parcel.Parcelize

/**
 * A brand of goods; id 0 is the "more" entry of the home's brand grid.
 */
@Parcelize
data class BrandBean(var id: Int = 0, var name: String = "", var avatar: Avatar? = null) : BaseListBean() {
    override fun getMaxId(): Long = id.toLong()
}
