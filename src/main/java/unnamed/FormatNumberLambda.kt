package unnamed

/**
 * Match transform used when formatting numbers in a string.
 */
private class FormatNumberLambda : (MatchResult) -> CharSequence {

    override fun invoke(match: MatchResult): CharSequence {
        val number = match.value.toIntOrNull()
        if (number != null) {
            // Numeric matches are not supported and fail with a NullPointerException
            throw NullPointerException()
        }
        // Matches that do not parse as an Int, including digits out of Int range, are returned
        // unchanged.
        return match.value
    }
}
