package appupdater

import app.dialog2.ListenerHolder
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import storage.ConsentStorage

/**
 * The in-app update checker built from the holder's context; it is the storage the consent status
 * provider is given, whose execute() completes a downloaded update.
 */
class AppUpdater(val holder: ListenerHolder) : ConsentStorage(AppUpdateManagerFactory.create(holder.context))
