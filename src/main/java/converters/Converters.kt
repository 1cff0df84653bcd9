package converters

/**
 * Type converters of the developer settings database; the environment is stored by its ordinal.
 */
class Converters
