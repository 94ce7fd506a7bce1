/*
 * Models a DataStore read as one of four results: data, error, empty or loading.
 */
package app.storage

/**
 * The states a DataStore read passes through, as PreferenceFlowMapper kind 0 unwraps them.
 */
sealed class StoreResult
class StoreData(val value: Any?) : StoreResult()
class StoreError(val error: Throwable) : StoreResult()
object StoreEmpty : StoreResult()
object StoreLoading : StoreResult()
class StoreException : IllegalStateException()
