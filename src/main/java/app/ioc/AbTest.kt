/*
 * Holds one flag, false until setTestMode changes it; it is volatile, so a write on one thread is
 * seen by the others.
 */
package app.ioc

/**
 * The app's A/B test switch, handed out by ServiceResolver.resolveAbTest(); the slideshow turns
 * its test mode off as it is built. Nothing reads it yet.
 */
class AbTest {

    @Volatile
    private var testMode = false

    fun setTestMode(enabled: Boolean) {
        testMode = enabled
    }
}
