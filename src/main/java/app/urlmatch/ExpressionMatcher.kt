package app.urlmatch

import io.ktor.http.parsing.ParseResult
import io.ktor.http.parsing.Parser

class ExpressionMatcher(
    private val expression: Regex,
    private val indexes: Map<String, List<Int>>
) : Parser {
    /**
     * The whole input must match. A match on only part of it returns false.
     */
    override fun match(input: String): Boolean {
        return expression.matches(input)
    }

    /**
     * The whole input must match, else null. Each name maps to the values of its matched groups.
     */
    override fun parse(input: String): ParseResult? {
        val match = expression.matchEntire(input) ?: return null
        val mapping = indexes.mapValues { (_, locations) ->
            locations.mapNotNull { match.groups[it]?.value }
        }.filterValues { it.isNotEmpty() }
        return ParseResult(mapping)
    }
}
