/*
 * Runtime exception that carries the Fragment it concerns, plus its message.
 */
package fragment

import host.Fragment

class FragmentException(
    val fragment: Fragment,
    message: String?
) : RuntimeException(message)
