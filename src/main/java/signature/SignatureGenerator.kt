package signature

import android.app.Application
import preferences.AirshipPreferenceStore

/**
 * Signature module of the push client; it shares the client's preference store.
 */
class SignatureGenerator(val application: Application, val preferenceStore: AirshipPreferenceStore)
