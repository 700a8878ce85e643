package app.urlmatch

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
}
