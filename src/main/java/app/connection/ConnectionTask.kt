/*
 * Runs one of two jobs, chosen by kind, with target and argument cast to the types that job
 * expects. A wrong pairing throws ClassCastException.
 */
package app.connection

import util.toSerializable

import work.ConnectionDefaults

import app.work.constraints.computeResult

import app.analytics4.AnalyticsConnection
import app.analytics4.AnalyticsPayload

class ConnectionTask(
    val kind: Int,
    val target: Any,
    val argument: Any
) : Runnable {
    override fun run() {
        when(kind) {
            // Looks up the record's work spec under the runtime lock. If the spec exists and its
            // defaults are not NONE, it stores the spec and its computed result under the
            // connection lock, both keyed by the spec's serialized form.
            0 -> {
                val connection = target as ConnectionTarget
                val record = argument as String
                val spec = connection.owner.runtime.run {
                    synchronized(lock) {
                        findRecord(record)?.workSpec
                    }
                }
                if(spec != null && ConnectionDefaults.NONE != spec.defaults) {
                    synchronized(connection.lock) {
                        connection.cache[spec.toSerializable()] = spec
                        val result = computeResult(connection.handler, spec,
                            connection.factory.create(), connection)
                        connection.results[spec.toSerializable()] = result
                    }
                }
            }
            else -> {
                // Marks the analytics connection as connected. If the service is not running, it
                // calls prepare, sets the payload, then calls onConnected and notifyReady in that
                // order.
                val connection = target as AnalyticsConnection
                val payload = argument as AnalyticsPayload
                synchronized(connection) {
                    connection.connected = true
                    if(connection.service.isRunning == false) {
                        connection.service.logger.log.info("Connected to remote service")
                        connection.service.apply {
                            prepare()
                            this.payload = payload
                            onConnected()
                            notifyReady()
                        }
                    }
                }
            }
        }
    }
}
