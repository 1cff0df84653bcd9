/*
 * Stores one value whose kind depends on the constructor. Transcoding reads it as Resources and
 * locking reads it as a ReentrantLock, so each holder serves only the role its constructor set up.
 */
package app.resources

import android.content.res.Resources
import callbacks.Callback
import drawable.LazyDrawableResource
import locking.Lockable
import com.bumptech.glide.load.Options
import resource.Resource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import java.util.concurrent.locks.ReentrantLock

/**
 * Holds a data producer, [Resources] used for transcoding, or a [ReentrantLock], depending on the constructor used.
 */
open class ResourceHolder : ResourceTranscoder, Lockable {
    val value: Any?

    constructor(produceNewData: Callback) {
        value = produceNewData
    }

    constructor(resources: Resources?) {
        value = resources
    }

    constructor(marker: Int) {
        // The marker is ignored; any Int gives a new lock.
        value = ReentrantLock()
    }

    override fun transcode(
        contents: Resource?,
        config: Options?
    ): Resource? = when (contents) {
        // Null contents yield null without touching value.
        null -> null
        else -> LazyDrawableResource(value as Resources?, contents)
    }

    override fun lock() {
        (value as ReentrantLock).lock()
    }

    override fun unlock() {
        (value as ReentrantLock).unlock()
    }
}
