/*
 * Gson parses server replies into this class, and status_code stays 0 if the reply omits it.
 */
package com.cytelix.rabbitfarmapp.ui.rabbits

class BasicResponse {
    var error: String? = null
    var status_code = 0
    var status_message: String? = null
    var picture: String? = null
}
