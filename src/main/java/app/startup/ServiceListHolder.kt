package app.startup

// Sequence the list of services to start in the App
internal class ServiceListHolder {
    val services: List<StartupTask>

    /**
     * Services start in list order; only the analytics initializer is listed.
     */
    init {
        val analyticsInitializer = Inject<AnalyticsInitializer>()
        services = listOf(analyticsInitializer)
    }
}
