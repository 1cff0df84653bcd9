package app.text

/**
 * A result provided through results.ResultProvider.
 */
class ResultHolder(val value: Any?)
