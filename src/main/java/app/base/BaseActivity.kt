/*
 * Base activity that hands its lifecycle callbacks, activity results and permission results to
 * services looked up in IoC, and can lock the screen orientation by device type. Lifecycle events
 * go to LifecycleNotifier. On create the event is sent after super.onCreate; on start, resume,
 * pause, stop, save and destroy it is sent before the super call. Setting a content view keeps a
 * weak reference to it when it is a BaseViewModelView. Back presses are ignored while that view's
 * view model is a BaseViewModel.
 */
package app.base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import app.core2.PermissionResultHandler
import app.device.DeviceInfoService
import app.device.DeviceType
import app.state.BaseViewModel
import com.jallalor.core.ioc.IoC
import util.ref.WeakHolder

abstract class BaseActivity : androidx.appcompat.app.AppCompatActivity()
{
    /**
     * A subclass sets this to true before onCreate runs to keep the device-based orientation lock
     * from being applied.
     */
    var orientationLocked = false
    /**
     * Filled only by setContentView, so it holds null until a BaseViewModelView is set as content.
     */
    val viewRegistry = WeakHolder<BaseViewModelView<*>>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The dispatcher is looked up on each call rather than cached, so whichever instance IoC
        // holds at that moment gets the result.
        IoC.resolve<ActivityResultDispatcher>().dispatchActivityResult(requestCode, resultCode, data)
    }

    /**
     * If the registered view's view model is a BaseViewModel, the press is consumed and nothing
     * happens. With no view, a collected view, or another view model type, the default back
     * handling runs.
     */
    override fun onBackPressed() = when (viewRegistry.ref?.viewModel) {
        is BaseViewModel -> Unit
        else -> super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablets get sensor landscape and every other device type gets sensor portrait.
        if (!orientationLocked && IoC.resolve<DeviceInfoService>().shouldLockOrientation()) {
            requestedOrientation = if (IoC.resolve<DeviceInfoService>().deviceType() == DeviceType.TABLET) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        // Listeners are told after super.onCreate, so the activity is already created when they
        // run.
        IoC.resolve<LifecycleNotifier>().notifyCreated(this)
    }

    override fun onDestroy() {
        IoC.resolve<LifecycleNotifier>().notifyDestroyed(this)
        super.onDestroy()
    }

    final override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    final override fun onPause() {
        IoC.resolve<LifecycleNotifier>().notifyPaused(this)
        super.onPause()
    }

    /**
     * Permission results go only to the IoC-resolved handler; super is not called here.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        IoC.resolve<PermissionResultHandler>().onPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        IoC.resolve<LifecycleNotifier>().notifyResumed(this)
        super.onResume()
    }

    final override fun onSaveInstanceState(bundle: Bundle) {
        IoC.resolve<LifecycleNotifier>().notifySaved(this)
        super.onSaveInstanceState(bundle)
    }

    override fun onStart() {
        IoC.resolve<LifecycleNotifier>().notifyStarted(this)
        super.onStart()
    }

    override fun onStop() {
        IoC.resolve<LifecycleNotifier>().notifyStopped(this)
        super.onStop()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        // The as? cast stores null for any other view type, which clears an earlier registration
        // and returns back presses to the default path.
        viewRegistry.ref = view as? BaseViewModelView<*>
    }

}
