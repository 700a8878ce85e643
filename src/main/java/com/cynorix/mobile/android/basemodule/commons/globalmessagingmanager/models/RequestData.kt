/*
 * Gson model for a request's method, headers and body. Gson fills the fields by reflection; only
 * body can be read from outside, and no field can be set from outside.
 */
package com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RequestData {

    @SerializedName("method")
    @Expose
    private var method: String? = null
    @SerializedName("headers")
    @Expose
    private var headers: HashMap<String, String>? = null
    @SerializedName("body")
    @Expose
    var body: String? = null
        private set
}
