package service

/**
 * A service that the networking component creates (see networking2.NetworkingFactory.createService).
 */
interface ConnectionHolder
