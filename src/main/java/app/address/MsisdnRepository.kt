/*
 * Looks up phone-number data through LookupApi and keeps the last ten successful answers in
 * memory, so repeated queries skip the network. Both lookup methods first scan the cached entries,
 * then call the API and pass the outcome to recordEntry, which stores only successes.
 */
package app.address

import auth.Outcome
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class MsisdnRepository(private val api: LookupApi) {

    private val entries = MutableStateFlow<List<Entry>>(listOf())

    private fun recordEntry(
        result: Outcome<LookupApi.Response>,
        msisdn: String,
        prefix: String? = null,
        sender: String? = null
    ) {
        // Failed outcomes are never cached, so the next call for the same number tries the API
        // again.
        if (!result.isSuccess) return

        val entry = Entry(msisdn, sender, prefix, result)

        entries.update { previous ->
            previous.toMutableList().apply {
                // replace the entry or add it
                removeAll { it == entry }
                add(entry)
                // limit number of elements to 10
                if (size > 10) {
                    // Index 0 holds the oldest entry, so adding an eleventh drops it and at most
                    // ten remain.
                    removeAt(0)
                }
            }.toList()
        }
    }

    /**
     * A cached entry matches on msisdn and prefix alone, whatever its sender.
     */
    suspend fun lookupResult(
        msisdn: String,
        prefix: String
    ): Outcome<LookupApi.Response> {
        // before making the request, check if we already have the result
        entries.value
            .firstOrNull { entry -> entry.msisdn == msisdn && entry.prefix == prefix }
            ?.result
            ?.let { return it }

        val request = LookupApi.Request(msisdn, prefix, 2)
        return api.lookup(request).also {
            recordEntry(it, msisdn, prefix)
        }
    }

    /**
     * Only entries stored without sender and prefix count here, so a result cached by lookupResult
     * under a prefix is not reused.
     */
    suspend fun lookupByMsisdn(msisdn: String): Outcome<LookupApi.Response> {
        // before making the request, check if we already have the result
        entries.value
            .firstOrNull { entry -> entry.msisdn == msisdn && entry.sender == null && entry.prefix == null }
            ?.result
            ?.let { return it }

        val request = LookupApi.Request(msisdn, null, 4)
        return api.lookup(request).also {
            recordEntry(it, msisdn)
        }
    }

    data class Entry(
        val msisdn: String,
        val sender: String?,
        val prefix: String?,
        val result: Outcome<LookupApi.Response>
    )
}
