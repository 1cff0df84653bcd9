/*
 * Waits on a status stream and configures the deep link handler on the main thread each time the
 * stream emits. The subscription lives in disposables and is cleared in onDestroy.
 */
package com.valrolio.android.features.deeplink.view

import android.os.Bundle
import app.base.BaseActivity
import app.consent2.ConsentStatusProvider
import io.reactivex.disposables.CompositeDisposable
import dagger.android.AndroidInjection
import javax.inject.Inject
import matching.RouteMatcher
import deeplinkhandler.DeepLinkHandler
import io.reactivex.android.schedulers.AndroidSchedulers

class DeepLinkActivity : BaseActivity() {
    private val disposables = CompositeDisposable()

    @Inject lateinit var navigator: RouteMatcher

    @Inject lateinit var appUpdateLauncher: ConsentStatusProvider

    @Inject lateinit var deepLinkHandler: DeepLinkHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        // Every emission calls configure again, not only the first one. observeOn makes sure the
        // handler runs on the main thread whatever thread emits.
        disposables.add(
            appUpdateLauncher.observeStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    deepLinkHandler.configure()
                }
        )
    }

    override fun onDestroy() {
        // Clearing disposes the subscription, so no configure call can reach a destroyed activity.
        disposables.clear()
        super.onDestroy()
    }
}
