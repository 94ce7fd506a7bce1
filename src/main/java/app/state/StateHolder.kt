/*
 * Looks keys up in a volatile map snapshot that starts empty. The companion builds an atomic field
 * updater for that field when the class loads.
 */
package app.state

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class StateHolder {

    @Volatile
    private var current: Any = emptyMap<Any, Any>()

    fun lookup(key: StateKey): Any? = (this.current as Map<*, *>)[key]

    companion object {
        init {
            AtomicReferenceFieldUpdater.newUpdater(
                StateHolder::class.java,
                Any::class.java,
                "current"
            )
        }
    }
}
