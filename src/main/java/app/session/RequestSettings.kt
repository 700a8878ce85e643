/*
 * Mutable per-request options; every field starts null except enabled, which starts false.
 */
package app.session

class RequestSettings {
    var endpoint : String? = null
    var token: String? = null
    var locale : String? = null
    var region: String? = null
    var tags: List<String>? = null
    var enabled = false
}
