/*
 * Holds two untyped values whose meaning depends on the method called. findClass treats them as a
 * runtime class finder and a descriptor reader. deliver forwards a status result to a
 * StatusListener owner. createMarkerFile uses them as a file name and a crash file store. Each
 * method casts on entry, so an instance works only with the methods matching what it was built
 * with.
 */
package ads

import android.os.RemoteException
import android.util.Log

import callbacks.StatusCallback
import com.google.android.gms.internal.measurement.L_2
import com.google.android.gms.internal.measurement.p2_2
import com.google.android.gms.internal.measurement.q_2
import deserialization.ClassDataBundle
import deserialization.ClassDataLookup
import names.ClassIdentifier
import reflection.RuntimeClassFinder
import reflection.RuntimeKotlinClass
import resolution.DescriptorReader
import resolution.KotlinClassLookup
import runtime.ClassIdHelper
import status.StatusResult
import storage.CrashFileStore
import util.Helpers

import java.io.File
import java.io.IOException

class ListenerAdapter : StatusCallback, ClassDataLookup, L_2 {
    val owner: Any?
    val payload: Any?

    constructor(owner: Any?, payload: Any?) {
        this.owner = owner
        this.payload = payload
    }

    override fun findClass(classId: ClassIdentifier): ClassDataBundle? {
        val resolver = payload as DescriptorReader
        // The lookup uses the metadata version from the reader's configuration; a null result
        // means no class exists for that id, and findClass returns null.
        val kotlinClass = KotlinClassLookup.find(
            owner as RuntimeClassFinder,
            classId,
            Helpers.metadataVersionOf(resolver.components().configuration),
        )
        return if (kotlinClass == null) {
            null
        } else {
            // This check that the found class maps back to the requested id runs only when JVM
            // assertions are enabled.
            assert(ClassIdHelper.classIdOf((kotlinClass as RuntimeKotlinClass).klass) == classId)
            resolver.readClassData(kotlinClass)
        }
    }

    override fun a(entry: q_2): p2_2 {
        // Stores entry under the key in the object returned by d(), marks the key true in that
        // object's d map, and returns that object.
        val copy = (owner as p2_2).d()
        val key = payload as String
        copy.e(key, entry)
        copy.d[key] = true
        return copy
    }

    override final fun deliver(result: StatusResult) {
        try {
            (owner as StatusListener).setEventListener(result.unwrap())
        } catch (e: RemoteException) {
            // Only a RemoteException is logged; other exceptions from the listener propagate.
            AdsLogger.error("", e)
        }
    }

    fun createMarkerFile() {
    val markerName = owner as String
    try {
        val fileStore = payload as CrashFileStore
        // createNewFile returns false without error when the marker already exists, so repeated
        // calls leave one file. Only an IOException is logged.
        File(fileStore.rootDir, markerName).createNewFile()
    } catch (ioe: IOException) {
        Log.e("FirebaseCrashlytics", "Error creating marker: $markerName", ioe)
    }
    }
}
