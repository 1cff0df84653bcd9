package services

/**
 * The TrackingService registered in the IoC container; app.ioc.ServiceResolver resolves it by this type and
 * reads none of its members.
 */
interface TrackingService
