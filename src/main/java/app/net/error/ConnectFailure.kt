/*
 * A ConnectException that carries a message and overrides cause to return an optional IOException.
 */
package app.net.error

import java.io.IOException
import java.net.ConnectException

class ConnectFailure(
    message: String,
    override val cause: IOException?
) : ConnectException(message)
