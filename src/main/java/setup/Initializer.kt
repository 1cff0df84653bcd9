package setup

/**
 * Set up before the resolver module's service is built; it keeps no state.
 */
class Initializer
