package database

/**
 * Creates a batch handler that passes each batch to [builder] and adds any results to [output].
 *
 * @param builder function accepting a batch of elements and returning the results
 * @param output list receiving the results of every batch
 */
fun <T, R> collectBatched(
    builder: suspend (List<T>) -> List<R>?,
    output: ArrayList<R>,
): suspend (List<T>) -> Unit = { batch ->
    val results = builder(batch)
    if (results != null) {
        // A null result from builder adds nothing; results are appended in call order.
        output.addAll(results)
    }
}
