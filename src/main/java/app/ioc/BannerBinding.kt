package app.ioc

/**
 * The binding that ServiceResolver.onMeasured receives; nothing reads its members.
 */
class BannerBinding
