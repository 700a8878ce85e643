package actions

/** What the complimentary upgrade view model asks of its screen. */
interface ComplimentaryUpgradeActions {
    /** Closes the screen with [resultCode] as its result. */
    fun setResultAndFinish(resultCode: Int)
}
