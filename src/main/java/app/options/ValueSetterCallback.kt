/*
 * Writes a new value into shared state, cast to Boolean for kind 0 and to String otherwise.
 */
package app.options

import androidx.compose.runtime.MutableState

class ValueSetterCallback(private val state: MutableState<Any?>, private val kind: Int) :
    (Any?) -> Unit {
    override operator fun invoke(p0: Any?) {
       when(kind){
           0->state.value = p0 as Boolean
           else->state.value= p0 as String
       }
    }

}
