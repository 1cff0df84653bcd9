package app.database

/**
 * The module of the hidden listings screen's bindings.
 */
class LorvaLinModule
