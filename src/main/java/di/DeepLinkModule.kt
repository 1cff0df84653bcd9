package di

/**
 * The module of the deep link screen's bindings; its factories (DeepLinkActivityFactory,
 * DeepLinkDependenciesFactory) take it as the module they belong to.
 */
class DeepLinkModule
