/*
 * Sent as the JSON body of both publishQuestion and updateQuestion; offer stays 0 when no coins
 * are set.
 */
package com.evratix.thinksnsplus.data.beans.qa

/**
 * What a new or edited question sends: its title, its content (HTML) and the coins offered.
 */
class QACreatReqeustBean {
    var title: String? = null
    var content: String? = null
    var offer: Int = 0
}
