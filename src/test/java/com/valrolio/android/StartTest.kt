package com.valrolio.android

import com.valrolio.android.features.splash.views.SplashScreenActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun start() {
        val controller = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        for (i in 0 until 50) { ShadowLooper.idleMainLooper(); Thread.sleep(100) }
        val next = shadowOf(controller.get()).nextStartedActivity
        println("NEXT: " + next)
    }
}
