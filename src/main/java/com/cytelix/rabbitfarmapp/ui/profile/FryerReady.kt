/*
 * Gson target for one expected-fryers group: maturity, expected date and fryers.
 */
package com.cytelix.rabbitfarmapp.ui.profile

import com.cytelix.rabbitfarmapp.models.Fryer

class FryerReady {
    var maturity: String? = null
    var expected: String? = null

    var fryers: List<Fryer> = ArrayList()


}
