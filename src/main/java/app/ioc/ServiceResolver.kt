/*
 * Gathers app-wide helpers in one class. An instance reads a measurement flag chosen by its type
 * code. The companion hands out the shared message bus and A/B switch, resolves services from the
 * IoC container, wires text watchers onto inputs and attaches diagnostic lists to throwables. Each
 * service lookup repeats one pattern: find the registration by key, reuse a singleton's cached
 * instance, otherwise create one and cache it for singletons, and throw IoC.ResolveException when
 * nothing usable comes back. The helpers share no state besides the container and the single
 * AbTest.
 */
package app.ioc

import android.widget.EditText
import androidx.compose.runtime.tooling.DiagnosticComposeException
import callbacks.Callback
import callbacks.Provider
import callbacks.TextChangeCallback
import com.google.android.gms.internal.measurement.G5_2
import com.google.android.gms.internal.measurement.H4_2
import com.google.android.gms.internal.measurement.I4_2
import com.google.android.gms.internal.measurement.J5_2
import com.google.android.gms.internal.measurement.l2_2
import com.google.android.gms.internal.measurement.l5_2
import com.google.android.gms.internal.measurement.m5_2
import com.valrolio.android.views.miscellaneous.CustomTextInputEditText
import app.base.BaseApplication
import app.services.AppContextProvider
import com.jallalor.core.ioc.IoC
import app.text.MessageBuilder
import events.MessageBus
import errors.ThrowableCauses
import flags.FlagSupplier
import app.mappers.SearchService
import services.SessionService
import app.services.SettingsService
import services.StorageService
import services.TrackingService
import com.valrolio.android.services.UserService
import app.search.listings.TextInputWatcher
import watchers.TextChangeWatcher

/**
 * Supplies the measurement flag value selected by [type] and bundles static helpers
 * for text inputs, error diagnostics and service lookup in the IoC container.
 */
open class ServiceResolver(val type: Int) : FlagSupplier {

    /**
     * Any type other than 3 or 4, including 0 and negative codes, falls through to the last
     * branch, so an unexpected code yields that flag instead of failing.
     */
    override fun get(): Any? = when (type) {
        3 -> (m5_2.b.get() as l5_2).n()
        4 -> (I4_2.b.get() as H4_2).P()
        else -> (G5_2.b.get() as J5_2).a()
    }

    /**
     * Throws NullPointerException for any arguments unless a subclass overrides it.
     */
    open fun onMeasured(binding: BannerBinding?, x: Float, y: Float) {
        throw NullPointerException()
    }

    companion object {
        /** The app's one message bus, the same for every caller. */
        fun messageBus(): MessageBus = MessageBus.getDefault()

        /** The bus that actions (state.Action) are posted on: the same message bus. */
        fun resolveActionDispatcher(): MessageBus = MessageBus.getDefault()

        /** The same message bus, under the name the refine screen asks for. */
        fun resolveEventBus(): MessageBus = MessageBus.getDefault()

        /**
         * Created once when the companion object is initialized, so every resolveAbTest call
         * returns this same instance.
         */
        private val abTest = AbTest()

        /** The app's one A/B test switch. */
        fun resolveAbTest(): AbTest = abTest

        /** The application, which knows the current activity and gives the application context. */
        @JvmStatic
        fun getInstance(): BaseApplication = IoC.resolve<AppContextProvider>() as BaseApplication

        /**
         * Returns true at the first character that is non-ASCII (code at or above U+0080) or a
         * letter. So "12-34" gives false, "12a" gives true, and "é" gives true through the range
         * check alone. An empty string gives false.
         */
        @JvmStatic
        fun containsLetterOrNonAscii(text: String): Boolean {
            for (i in 0 until text.length) {
                val c = text[i]
                if (c >= '\u0080' || Character.isLetter(c)) {
                    return true
                }
            }
            return false
        }

        /** Appends [count] comma-separated "?" placeholders. */
        @JvmStatic
        fun appendPlaceholders(count: Int, builder: StringBuilder) {
            // A count of 0 or below appends nothing, and the comma is skipped after the last
            // placeholder, so 3 yields ?,?,?.
            for (i in 0 until count) {
                builder.append("?")
                if (i < count - 1) {
                    builder.append(",")
                }
            }
        }

        /**
         * Resolves SessionService from its container registration. A singleton registration that
         * already holds an instance returns it. Otherwise create() builds a new one, which a
         * singleton registration then caches, so only the first singleton call creates. A
         * non-singleton registration gives a fresh instance on each call.
         */
        @JvmStatic
        fun getSessionService(): SessionService {
            val container = IoC.container
            val reflection = SessionService::class
            val key = IoC.key(SessionService::class)
            val registration = container.registrations[key]
            val service: SessionService? = if (registration != null) {
                if (registration.isSingleton() && registration.getInstance() != null) {
                    registration.getInstance() as? SessionService
                } else {
                    // The safe cast turns an instance of another type into null, which ends in the
                    // same ResolveException as a missing registration.
                    val created = registration.create() as? SessionService
                    if (registration.isSingleton()) {
                        registration.setInstance(created)
                    }
                    created
                }
            } else {
                // No registration exists for the key: the description is written into a fresh
                // builder, and the null result leads to the exception below.
                MessageBuilder.describe(reflection, SessionService::class.java, StringBuilder(), " is not register in the IoC container")
                null
            }
            // Reached in three cases: no registration, create() returned null, or the instance is
            // not a SessionService. The message carries the Java class name.
            return service ?: throw IoC.ResolveException("Cannot resolve " + SessionService::class.java.name)
        }

        /**
         * Same lookup and caching rules as getSessionService, keyed on SettingsService.
         */
        @JvmStatic
        fun getSettingsService(): SettingsService {
            val container = IoC.container
            val reflection = SettingsService::class
            val key = IoC.key(SettingsService::class)
            val registration = container.registrations[key]
            val service: SettingsService? = if (registration != null) {
                if (registration.isSingleton() && registration.getInstance() != null) {
                    registration.getInstance() as? SettingsService
                } else {
                    val created = registration.create() as? SettingsService
                    if (registration.isSingleton()) {
                        registration.setInstance(created)
                    }
                    created
                }
            } else {
                MessageBuilder.describe(reflection, SettingsService::class.java, StringBuilder(), " is not register in the IoC container")
                null
            }
            return service ?: throw IoC.ResolveException("Cannot resolve " + SettingsService::class.java.name)
        }

        /**
         * Same lookup and caching rules as getSessionService, keyed on StorageService.
         */
        @JvmStatic
        fun getStorageService(): StorageService {
            val container = IoC.container
            val reflection = StorageService::class
            val key = IoC.key(StorageService::class)
            val registration = container.registrations[key]
            val service: StorageService? = if (registration != null) {
                if (registration.isSingleton() && registration.getInstance() != null) {
                    registration.getInstance() as? StorageService
                } else {
                    val created = registration.create() as? StorageService
                    if (registration.isSingleton()) {
                        registration.setInstance(created)
                    }
                    created
                }
            } else {
                MessageBuilder.describe(reflection, StorageService::class.java, StringBuilder(), " is not register in the IoC container")
                null
            }
            return service ?: throw IoC.ResolveException("Cannot resolve " + StorageService::class.java.name)
        }

        /**
         * Same lookup and caching rules as getSessionService, keyed on TrackingService.
         */
        @JvmStatic
        fun getTrackingService(): TrackingService {
            val container = IoC.container
            val reflection = TrackingService::class
            val key = IoC.key(TrackingService::class)
            val registration = container.registrations[key]
            val service: TrackingService? = if (registration != null) {
                if (registration.isSingleton() && registration.getInstance() != null) {
                    registration.getInstance() as? TrackingService
                } else {
                    val created = registration.create() as? TrackingService
                    if (registration.isSingleton()) {
                        registration.setInstance(created)
                    }
                    created
                }
            } else {
                MessageBuilder.describe(reflection, TrackingService::class.java, StringBuilder(), " is not register in the IoC container")
                null
            }
            return service ?: throw IoC.ResolveException("Cannot resolve " + TrackingService::class.java.name)
        }

        /**
         * Same lookup and caching rules as getSessionService, keyed on UserService.
         */
        @JvmStatic
        fun getUserService(): UserService {
            val container = IoC.container
            val reflection = UserService::class
            val key = IoC.key(UserService::class)
            val registration = container.registrations[key]
            val service: UserService? = if (registration != null) {
                if (registration.isSingleton() && registration.getInstance() != null) {
                    registration.getInstance() as? UserService
                } else {
                    val created = registration.create() as? UserService
                    if (registration.isSingleton()) {
                        registration.setInstance(created)
                    }
                    created
                }
            } else {
                MessageBuilder.describe(reflection, UserService::class.java, StringBuilder(), " is not register in the IoC container")
                null
            }
            return service ?: throw IoC.ResolveException("Cannot resolve " + UserService::class.java.name)
        }

        @JvmStatic
        @Throws(IoC.ResolveException::class)
        fun getSearchService(): SearchService {
            val container = IoC.container
            val reflection = SearchService::class
            val key = IoC.key(SearchService::class)
            val registration = container.registrations[key]
            val service: SearchService? = if (registration != null) {
                if (registration.isSingleton() && registration.getInstance() != null) {
                    registration.getInstance() as? SearchService
                } else {
                    val created = registration.create() as? SearchService
                    if (registration.isSingleton()) {
                        registration.setInstance(created)
                    }
                    created
                }
            } else {
                MessageBuilder.describe(reflection, SearchService::class.java, StringBuilder(), " is not register in the IoC container")
                null
            }
            return service ?: throw IoC.ResolveException("Cannot resolve " + SearchService::class.java.name)
        }

        @JvmStatic
        fun isEditable(text: EditText): Boolean {
            // An inputType of 0 is InputType.TYPE_NULL, meaning no keyboard input class; every
            // other value counts as editable.
            return text.inputType != 0
        }

        @JvmStatic
        fun addTextWatcher(text: CustomTextInputEditText, callback: Callback) {
            // The watcher receives the field itself plus a function reference to the callback's
            // invoke rather than the Callback object.
            text.addTextChangedListener(TextInputWatcher(text, callback::invoke))
        }

        @JvmStatic
        fun addTextChangeWatcher(text: CustomTextInputEditText, callback: TextChangeCallback) {
            text.addTextChangedListener(TextChangeWatcher(callback))
        }

        /**
         * Attaches the provided diagnostics to this throwable as a suppressed exception,
         * unless a [DiagnosticComposeException] is already among its causes.
         */
        @JvmStatic
        fun Throwable.attachDiagnostics(provider: Provider?): Boolean {
            // A DiagnosticComposeException anywhere among the causes stops the method before the
            // provider is called, and the result is false.
            val causes = ThrowableCauses.instance.causesOf(this) as Iterable<Throwable>
            for (cause in causes) {
                if (cause is DiagnosticComposeException) {
                    return false
                }
            }
            var hasDiagnostics = false
            // Everything that can fail runs inside the try. A null provider throws at the non-null
            // assertion, and that NullPointerException, like any exception from the provider, is
            // what gets attached as suppressed while the result stays false.
            val diagnostic: Throwable? = try {
                @Suppress("UNCHECKED_CAST")
                val list = provider!!.invoke() as List<Nothing>
                // An empty list attaches nothing and leaves the result false.
                hasDiagnostics = list.isNotEmpty()
                if (hasDiagnostics) {
                    DiagnosticComposeException(list)
                } else {
                    null
                }
            } catch (t: Throwable) {
                t
            }
            if (diagnostic != null) {
                this.addSuppressed(diagnostic)
            }
            // True only when a non-empty diagnostic list was wrapped and attached.
            return hasDiagnostics
        }
    }
}
