/*
 * Holds the three herd counts that Gson reads from the rabbit-count response, as strings.
 */
package com.cytelix.rabbitfarmapp.ui.dashboard

class Dashboard {
    var does: String? = null
    var bucks: String? = null
    var fryers: String? = null
}
