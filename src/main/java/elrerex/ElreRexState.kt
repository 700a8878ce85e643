/*
 * Process-wide mutable holder for the current ElreRexConfig, starting from all defaults.
 */
package elrerex

object ElreRexState {
    var config: ElreRexConfig = ElreRexConfig()
}
