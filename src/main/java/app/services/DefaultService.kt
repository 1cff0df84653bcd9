package app.services

/**
 * The plain service that the root component's default bindings hand out.
 */
class DefaultService
