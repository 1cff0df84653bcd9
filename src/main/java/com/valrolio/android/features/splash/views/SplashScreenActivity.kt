/*
 * Shows the splash screen and decides what work must finish before the startup flow begins. After
 * Dagger injection, onCreate gets a SplashViewModel from the injected factory. If the launch came
 * from a push notification, it dismisses that notification and marks the view model. It hands the
 * router to the view model through a weak reference. It then runs every active provider's prefetch
 * before calling observeStartup on the view model.
 */
package com.valrolio.android.features.splash.views

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.valrolio.android.R

import dagger.android.DispatchingAndroidInjector

import di.ViewModelFactory

import io.reactivex.Observable

import java.lang.ref.WeakReference

import javax.inject.Inject

import app.splash.SplashScreenHolder
import app.splash2.SplashViewModel

class SplashScreenActivity : androidx.appcompat.app.AppCompatActivity(), dagger.android.HasAndroidInjector {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    lateinit var viewModel: SplashViewModel

    @Inject
    lateinit var splashScreenRouter: SplashScreenHolder

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private var fromNotification = false

    override fun androidInjector() = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before super.onCreate, because the next lines read viewModelFactory,
        // and that lateinit field would throw if it were still unset.
        dagger.android.AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)
        this.viewModel = ViewModelProvider(this, viewModelFactory).get(SplashViewModel::class.java)
        setContentView(R.layout.activity_splash_screen)
        val fromPushNotification =
            intent.getStringExtra("SEARCH_UUID_FROM_NOTIFICATION")
        if (fromPushNotification != null) {
            // The tag and id passed here must match the pair used by PushMessagingService.notify
            // for this cancel to remove that notification. A missing id extra defaults to 0.
            val notificationId = intent.getIntExtra("NOTIFICATION_ID", 0)
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(fromPushNotification, notificationId)
            fromNotification = true
        }
        // A WeakReference keeps the view model from holding the router alive after the activity is
        // gone.
        viewModel.activityRef = WeakReference(splashScreenRouter)
        viewModel.searchFromNotification = fromNotification
        val activeProviders = viewModel.sessionStore.activeProviders
        // Each active provider's prefetch runs in sequence through concat; startup is observed
        // once all of them complete or one fails, and at once when there are none.
        if (activeProviders.isNotEmpty()) {
            val prefetchCalls = activeProviders.map { singleProvider ->
                singleProvider.prefetch()
            }
            // There is no observeOn, so observeStartup runs on whatever thread finishes the chain,
            // not necessarily the main thread. The error handler also calls observeStartup, so a
            // failing prefetch never blocks startup. The Disposable is added to
            // viewModel.subscriptions, not to this activity's disposables.
            Observable.concat(prefetchCalls).ignoreElements().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(viewModel::observeStartup, { viewModel.observeStartup() })
                .also { viewModel.subscriptions.add(it) }
        } else {
            viewModel.observeStartup()
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
