/*
 * Runs one of four no-argument callbacks on a source fixed at construction, chosen by kind. Kind 0
 * returns the widest metrics width in a Bucket, and kinds 1 and 2 build error message texts. Any
 * other kind builds a DatabaseHelper from a DatabaseConfig with write-ahead logging set from that
 * config.
 */
package app.mappers

import app.database.DatabaseConfig
import com.google.firebase.events.Event
import app.reporting.ExperimentBucket
import java.io.File

/**
 * Several no-argument callbacks sharing one class; [kind] selects which one runs on [source].
 */
internal class ProviderFactory(private val kind: Int, private val source: Any) :
    Function0<Any?> {
    override fun invoke(): Any? =
        when(kind){
            // Gives 0f when the bucket has no entries.
            0 -> (source as Bucket).entries.maxByOrNull { it.metrics.maxWidth }?.metrics?.maxWidth?:0f
            1 ->  "Failed to record event ${source as Event}"
            2 -> "failed to parse ExperimentBucket from json ${source as ExperimentBucket}"
            else ->{
                with(source as DatabaseConfig){
                    var (name,context) = name to context
                    // With useNoBackupDir set, a non-null name is replaced by its absolute path
                    // under the context's no-backup directory. A null name is passed on unchanged.
                    if(name!= null && useNoBackupDir){
                        val noBackupDir = File(context.noBackupFilesDir,name)
                        name = noBackupDir.absolutePath
                    }
                    DatabaseConfig.DatabaseHelper(context,name, DatabaseConfig.DatabaseCallback(),
                        openParams,readOnly).apply {
                        setWriteAheadLoggingEnabled(writeAheadLogging)
                    }
                }
            }
        }
}
