package app.ui

/**
 * Matches the combining marks that a canonical decomposition splits off accented letters.
 */
val diacriticsRegex = Regex("\\p{InCombiningDiacriticalMarks}+")
