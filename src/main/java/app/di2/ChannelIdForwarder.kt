/*
 * Adapts one target object to several callback interfaces, casting it to the type each method
 * needs. Most methods relay directly: settings changes go to the notifier's own listener, task
 * failures go to an emitter, and player errors go to playback listeners. parseChannelId handles a
 * channel response. For a 2xx status it reads the "channel_id" field from the JSON body, appends
 * it as a path segment to the URL builder target, and returns the id with the built URL. Any other
 * status returns null without parsing.
 */
package app.di2

import android.util.Log
import channels.ChannelResponse
import com.google.android.exoplayer2.r_2
import com.google.firebase.perf.FirebasePerfRegistrar
import com.urbanairship.json.JsonException
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider as DeferredProvider
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified as QualifiedKey
import io.reactivex.functions.Function as SingleMapper
import io.reactivex.functions.Consumer as ValueConsumer
import http.ResponseParser
import interop.RolloutsInterop
import jsonvalues.JsonList
import jsonvalues.JsonMap
import jsonvalues.JsonValue
import kotlin.reflect.KClass
import com.google.android.exoplayer2.util.ListenerSet as ListenerRegistry
import playback.PlaybackSnapshot
import rollouts.RolloutsSubscriber
import rxcreate.CompletableSource
import settings.SettingsNotifier
import com.google.android.gms.tasks.OnFailureListener as FailureListener
import urls.UrlBuilder

/**
 * Forwards the callbacks of several interfaces to [target]; also parses the channel id of a
 * successful channel response.
 */
class ChannelIdForwarder(val kind: Int, val target: Any) : SingleMapper<Any, Any?>,
    ComponentFactory<Any?>, ValueConsumer<Any?>, SettingsNotifier.Listener, FailureListener,
    Deferred.DeferredHandler<Any?>, ListenerRegistry.Event<r_2.b_2>, ResponseParser<ChannelResponse?> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(it: Any): Any? {
        return (target as (Any) -> Any?).invoke(it)
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(it: Any?) {
        (target as (Any?) -> Any?).invoke(it)
    }

    /**
     * When the notifier has no listener set, the change is silently dropped.
     */
    override fun onSettingChanged(key: Int, value: Boolean) {
        (target as SettingsNotifier).listener?.onSettingChanged(key, value)
    }

    override fun dispatch(listener: r_2.b_2) {
        listener.onPlayerErrorChanged((target as PlaybackSnapshot).playbackError)
    }

    override fun create(container: ComponentContainer): Any? {
        // Component creation is delegated to FirebasePerfRegistrar.b with the target as the
        // qualified key.
        return FirebasePerfRegistrar.b(target as QualifiedKey, container)
    }

    /**
     * Registration waits until the deferred rollouts interop becomes available, then subscribes
     * the target once per call.
     */
    override fun handle(provider: DeferredProvider<Any?>) {
        (provider.get() as RolloutsInterop).register(target as RolloutsSubscriber)
        Log.isLoggable("FirebaseCrashlytics", 3)
    }

    /**
     * A task failure completes the completable emitter with that exception.
     */
    override fun onFailure(p0: Exception) {
        (target as CompletableSource.Emitter).onError(p0)
    }

    @Throws(JsonException::class)
    override fun parseChannelId(p0: Int, map: LinkedHashMap<String, String>, message: String?): ChannelResponse? {
        // Only 2xx responses carry a channel id.
        if (p0 / 100 == 2) {
            return (target as UrlBuilder).run {
                val typeReference = "channel_id"
                val json = JsonValue.parseString(message)
                // A body without "channel_id" throws JsonException naming the field rather than
                // returning null.
                with(json.requireMap().get(typeReference) ?: throw JsonException("Missing required field: '$typeReference'")) {
                    // type is String::class, so the identifier comes from optString().
                    val type: KClass<*> = String::class
                    val identifier: String =
                    when (type) {
                        String::class -> {
                            optString()
                        }
                        CharSequence::class -> {
                            optString()
                        }
                        Boolean::class -> getBoolean(false) as String
                        Long::class -> getLong(0L) as String
                        ULong::class -> getLong(0L).toULong() as String
                        Double::class -> getDouble(0.0) as String
                        Float::class -> getFloat(0.0f) as String
                        Int::class -> getInt(0) as String
                        UInt::class -> getInt(0).toUInt() as String
                        JsonList::class -> optList() as String
                        JsonMap::class -> optMap() as String
                        JsonValue::class -> this as String
                        else ->
                            throw JsonException("Invalid type 'String' for field 'channel_id'")
                    }
                    // The id becomes a path segment only when the builder is non-null; the
                    // response is built either way.
                    builder?.appendPath(identifier)
                    // The response pairs the raw id with the string form of the built URL.
                    ChannelResponse(identifier, build().toString())
                }
            }
        }else{
            return null
        }

    }


}
