/*
 * Sends a transport request as a gzip-compressed JSON POST and turns the outcome into a
 * ResponseHolder carrying a status code, an optional redirect URL and a next-request delay. The
 * same class also acts as an RxJava Consumer and Function, a synchronization critical section and
 * an instance provider. Each of these casts target to the type it needs, and accept and apply also
 * branch on kind. send needs a BackendHolder target, which supplies the read timeout and the
 * encoder configuration used to build the JSON writer.
 */
package app.consent

import android.content.Context
import android.util.Log
import com.google.firebase.encoders.EncodingException
import app.callelix.DynamicLinkFunction
import com.google.firebase.encoders.config.EncoderConfig
import encoding.JsonEncoderContext
import factory.Factory
import io.reactivex.functions.Function as SingleMapper
import io.reactivex.functions.Consumer as ValueConsumer
import com.google.android.datatransport.runtime.logging.Logging as LogUtil
import com.google.firebase.inject.Provider as InstanceProvider
import response.JsonParser
import searchads.SearchAdResultModelProvider
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard as Guard
import transport.BackendHolder
import transport.BackendHolder.RequestHolder
import transport.BackendHolder.ResponseHolder
import upload.ServiceHolder
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Adaptateur partagé : envoi HTTP du backend de transport, Consumer / Function
 * délégant à une autre fonction, section critique et fournisseur d'instance,
 * selon `kind` et `target`.
 */
class CctHttpBackend(
    val kind: Int,
    val target: Any,
) : ValueConsumer<Any?>, SingleMapper<Any?, Any?>, Guard.CriticalSection<Any?>, InstanceProvider<Any?> {

    /**
     * Envoie la requête en POST (corps JSON gzippé). Code 200 → délai lu dans la
     * réponse ; redirections 301/302/307 → URL de `Location` ; échec de connexion → 500 ;
     * échec d'encodage ou d'écriture → 400.
     */
    @Throws(IOException::class)
    fun send(request: RequestHolder): ResponseHolder {
        // send throws ClassCastException unless target is a BackendHolder.
        val backend = target as BackendHolder
        val tag = "TRuntime." + "CctTransportBackend"

        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", request.url))
        }

        // The connect timeout is fixed at 30000 ms, while the read timeout comes from the backend.
        val urlConnection: HttpURLConnection = request.url.openConnection() as HttpURLConnection
        urlConnection.connectTimeout = 30000
        urlConnection.readTimeout = backend.readTimeout
        urlConnection.doOutput = true
        // Redirects are not followed here, so a 301, 302 or 307 reaches the caller together with
        // its Location URL.
        urlConnection.instanceFollowRedirects = false
        urlConnection.requestMethod = "POST"
        urlConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.3.0"))
        urlConnection.setRequestProperty("Content-Encoding", "gzip")
        urlConnection.setRequestProperty("Content-Type", "application/json")
        urlConnection.setRequestProperty("Accept-Encoding", "gzip")

        // The API key header is sent only when the request has one.
        val apiKey = request.apiKey
        if (apiKey != null) {
            urlConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }

        try {
            // Closing the use blocks finishes the gzip stream, including its trailer, before the
            // response code is read. The writer is flushed first so that no buffered characters
            // are lost.
            urlConnection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gzipOutput ->
                    val encoder = backend.encoder
                    val body = request.body
                    val writer = BufferedWriter(OutputStreamWriter(gzipOutput))
                    val config = encoder.builder as EncoderConfig
                    val context = JsonEncoderContext(
                        writer,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues
                    )
                    context.add(body)
                    context.close()
                    context.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are subclasses of IOException, so they
            // must be caught before the IOException clause. Otherwise they would be reported as
            // 400.
            LogUtil.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return ResponseHolder(500, null, 0L)
        } catch (e: UnknownHostException) {
            LogUtil.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return ResponseHolder(500, null, 0L)
        } catch (e: EncodingException) {
            LogUtil.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return ResponseHolder(400, null, 0L)
        } catch (e: IOException) {
            LogUtil.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return ResponseHolder(400, null, 0L)
        }

        // Reading the response code sends the request and waits for the status line.
        val responseCode = urlConnection.responseCode
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Status Code: %d", responseCode))
        }
        LogUtil.debug(urlConnection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
        LogUtil.debug(urlConnection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")

        // If the Location header is missing, URL(null) throws MalformedURLException, which leaves
        // send as an IOException.
        return if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val location = urlConnection.getHeaderField("Location")
            ResponseHolder(responseCode, URL(location), 0L)
        } else if (responseCode != 200) {
            ResponseHolder(responseCode, null, 0L)
        } else {
            urlConnection.inputStream.use { baseInput ->
                val input: InputStream = if ("gzip" == urlConnection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(baseInput)
                } else {
                    baseInput
                }
                input.use {
                    // On a 200, the delay returned is nextRequestMillis as parsed from the JSON
                    // body.
                    val nextMs = JsonParser.parse(BufferedReader(InputStreamReader(input))).nextRequestMillis
                    ResponseHolder(responseCode, null, nextMs)
                }
            }
        }
    }

    /**
     * A new Factory is returned on each call. Target must be a Context, or the cast throws.
     */
    override fun get(): Any? {
        HashMap<Any?, Any?>()
        (target as Context).applicationContext
        val factory = Factory()
        HashMap<Any?, Any?>()
        HashSet<Any?>()
        HashMap<Any?, Any?>()
        return factory
    }

    /**
     * Resets the metrics store of the ServiceHolder target and returns null as the critical
     * section's result.
     */
    override fun execute(): Any? {
        (target as ServiceHolder).metricsStore.reset()
        return null
    }

    /**
     * Every kind forwards the value to the ActionDispatcher target and drops the result.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0, 8 -> (target as ActionDispatcher).invoke(value)
            3 -> (target as ActionDispatcher).invoke(value)
            else -> (target as ActionDispatcher).invoke(value)
        }
    }

    /**
     * Kind 4's result is cast to List, so a dispatcher kind that returns Unit throws
     * ClassCastException here.
     */
    override fun apply(value: Any?): Any? {
        return when (kind) {
            1 -> (target as SearchAdResultModelProvider).invoke(value)
            4 -> (target as ActionDispatcher).invoke(value) as List<*>
            else -> (target as DynamicLinkFunction).invoke(value)
        }
    }
}
