/*
 * A serialization exception that carries the names of fields missing from input.
 */
package app.codec

import kotlinx.serialization.SerializationException

class MissingFieldsException(val missingFields: ArrayList<String>, message: String?, cause: MissingFieldsException?) : SerializationException(message, cause)
