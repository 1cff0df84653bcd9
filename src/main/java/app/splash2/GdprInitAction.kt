/*
 * Callback that takes a launch type and a consent-initialization flag. It records ignored launches
 * on the owner's launch tracker, logs whether Gdpr initialized, and returns true on every path.
 */
package app.splash2

import app.consent2.LaunchType
import kotlin.jvm.functions.Function2
import logging.LogLevel
import logging.Logger

class GdprInitAction(val owner: SplashViewModel) : Function2<LaunchType, Boolean, Boolean> {
	override fun invoke(launchType: LaunchType, userConsentInitialized: Boolean): Boolean {
		if (launchType == LaunchType.IGNORED) {
			owner.consentProvider.launchTracker.onIgnoredLaunch()
		}
		val str = if (userConsentInitialized) "Gdpr initialized" else "Gdpr didn't initialize"
		Logger.log(LogLevel.DEBUG, "SplashScreenViewModel", str, null)
		return true
	}
}
