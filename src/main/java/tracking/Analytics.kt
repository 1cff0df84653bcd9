package tracking

/**
 * The analytics a screen tracker reports through; the IoC container holds the one in use.
 */
interface Analytics
