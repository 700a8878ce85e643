/*
 * Optionally wraps a regex fragment in one capturing group and counts the groups it holds.
 */
package app.urlmatch

internal class RegexGroup(
    regexRaw: String,
    groupsCountRaw: Int = 0,
    group: Boolean = false
) {
    val pattern: String = if (group) "($regexRaw)" else regexRaw
    val groupCount: Int = if (group) groupsCountRaw + 1 else groupsCountRaw
}
