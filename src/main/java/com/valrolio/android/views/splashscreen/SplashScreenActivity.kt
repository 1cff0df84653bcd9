/*
 * Shows the splash layout, then opens either the home screen or onboarding once the view model
 * reports a navigation property change. onCreate checks whether the launch came from a
 * notification; if so it tracks the origin and dismisses that notification. That flag then
 * decides, in onPropertyChanged, whether to wait for the startup signal or a fixed 750 ms delay,
 * and navigate forwards the notification's search UUID to the home screen.
 */
package com.valrolio.android.views.splashscreen

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.mvvm.view.BaseActivity
import app.shared.common.tracking.events.TrackingEvent
import app.shared.common.viewmodel.splash.SplashScreenViewModel
import app.startup.signal.StartupSignal

import com.batch.android.Batch
import com.valrolio.android.features.main.view.MainActivity
import com.valrolio.android.views.onboarding.OnBoardingActivity
import com.jallalor.core.ioc.IoC
import com.smartnsoft.valrolio.R

import io.didomi.sdk.Didomi
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class SplashScreenActivity: BaseActivity<SplashScreenViewModel>() {

    /**
     * Set only in onCreate, when the search UUID extra is present.
     */
    private var fromNotification = false
    /**
     * Disposed in onDestroy, so a pending timer or signal cannot start navigation after the
     * activity is gone.
     */
    private var disposables = CompositeDisposable()
    private val startupSignal: StartupSignal = IoC.resolve()
    override val vmClass = SplashScreenViewModel::class

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Batch.Messaging.setDoNotDisturbEnabled(true)
        setContentView(R.layout.activity_splash_screen)
        if(intent.getStringExtra("SEARCH_UUID_FROM_NOTIFICATION") != null) {
            // The UUID extra is the notification tag and this is its id, so cancel removes that
            // exact notification; the id falls back to 0 when the extra is missing.
            val notificationId = intent.getIntExtra("NOTIFICATION_ID", 0)
            val origin = intent.getStringExtra("TRACKING_ORIGIN") ?: ""
            vm.tracker().track(TrackingEvent.ORIGIN.name, mapOf("KEY_ORIGIN" to origin))
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(intent.getStringExtra(
                "SEARCH_UUID_FROM_NOTIFICATION"), notificationId)
            fromNotification = true
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onPropertyChanged(propertyName: String) {
        // Waits up to 10 seconds for the startup signal, otherwise navigates after a short delay
        if(!fromNotification && !Didomi.getInstance().y_2) {
            // If no item arrives within 10 s, timeout errors and onErrorReturnItem turns that into
            // false, so navigate still runs; the emitted value is ignored.
            disposables.add(startupSignal.ready.timeout(10, TimeUnit.SECONDS).onErrorReturnItem(false).observeOn(AndroidSchedulers.mainThread()).subscribe {
                navigate(propertyName)
            })
        } else {
            disposables.add(Completable.timer(750, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { navigate(propertyName) })
        }
    }

    private fun navigate(propertyName: String) {
        when(propertyName) {
            // Only the two navigation property names act; any other name falls through to else and
            // does nothing.
            vm::shouldNavigateToHome.name -> {
                val intent = Intent(this@SplashScreenActivity, MainActivity::class.java)
                if (fromNotification) {
                    intent.putExtra("SEARCH_UUID_FROM_NOTIFICATION",
                            this@SplashScreenActivity.intent.getStringExtra("SEARCH_UUID_FROM_NOTIFICATION"))
                }
                startActivity(intent)
                overridePendingTransition(R.anim.fade_in_decelerate, R.anim.fade_out)
                // Finishing removes the splash from the back stack, so Back does not return here.
                finish()
            }
            vm::shouldNavigateToOnBoarding.name -> {
                startActivity(Intent(this@SplashScreenActivity, OnBoardingActivity::class.java))
                overridePendingTransition(R.anim.fade_in_decelerate, R.anim.fade_out)
                finish()
            }
            else -> Unit
        }
    }

}
