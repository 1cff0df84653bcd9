package service

/**
 * The service that the resolver module's binding builds.
 */
class ServiceImpl
