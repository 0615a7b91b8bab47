/*
 * Holds one question record as mutable properties: text, the reward offer, counters, timestamps,
 * author, first answer, the current user's favorited and adoption flags, and the close state.
 * Every property has a default, so the class can also be built with no arguments.
 */
package com.evratix.thinksnsplus.data.beans.qa

import com.evratix.baseproject.base.BaseListBean
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class QABean(
        var id: Int = 0,
        var title: String = "",
        var content: String = "",
        /**
         * 提问人悬赏的金币
         */
        var offer: Int = 0,
        var author_id: Int = 0,
        var views_count: Int = 0,
        var likes_count: Int = 0,
        var favorites_count: Int = 0,
        var comments_count: Int = 0,
        var shares_count: Int = 0,
        var hot_index: Int = 0,
        var category_id: Int = 0,
        var updated_at: String? = "",
        var created_at: String = "",
        var deleted_at: String? = null,
        /**
         * 当前用户是否已收藏此问题
         */
        var favorited: Boolean = false,
        /**
         *当前用户是否已采纳此问题的回答﹙针对提问人﹚
         */
        var adoption: Boolean = false,
        var author: UserInfoBean? = null,
        var first_answer: DynamicDetailBean? = null,
        /**
         * 问题状态。0=可回答，1=已关闭
         */
        var close: Int = 0
) : BaseListBean(), Serializable {
    companion object {
        /**
         * A fixed ID keeps Java deserialization of previously stored instances working; changing
         * it makes those fail with InvalidClassException.
         */
        private const val serialVersionUID = 5368398669127456578L
    }
}
