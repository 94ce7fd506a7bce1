/*
 * Reads float attributes of an XML vector resource through a wrapped XmlResourceParser. Each read
 * ORs the TypedArray's changingConfigurations flags into one accumulated mask. Equality and
 * hashing use only the parser and that mask. pathBuffer is a NavArgBox whose buffer starts as a
 * 64-element FloatArray.
 */
package app.vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import res.AttributeUtils
import util.NavArgBox

/**
 * Internal class to hold Vector information.
 */
internal class AndroidVectorParser(val parser: XmlResourceParser) {

    val pathBuffer = NavArgBox().apply {
        buffer = FloatArray(64)
    }

    var changingConfigurations: Int = 0
        private set

    fun readFloat(
        array: TypedArray,
        namespace: String,
        index: Int,
        defaultValue: Float
    ): Float {
        // Returns defaultValue without reading the array when AttributeUtils.hasAttribute reports
        // false for the namespace.
        val result: Float = if (AttributeUtils.hasAttribute(parser, namespace)) {
            array.getFloat(index, defaultValue)
        } else {
            defaultValue
        }

        // Runs even when the default was used, so every array passed in adds its flags.
        addChangingConfigurations(array.changingConfigurations)

        return result
    }

    fun addChangingConfigurations(configs: Int) {
        // OR only adds bits and never clears them; for example, 0x1 followed by 0x4 leaves 0x5.
        changingConfigurations = changingConfigurations or configs
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AndroidVectorParser) {
            return false
        }
        return parser == other.parser && changingConfigurations == other.changingConfigurations
    }

    override fun hashCode(): Int {
        // Follows equals: the parser's hash times 31 plus the mask, so the hash changes as reads
        // add flags.
        return parser.hashCode() * 31 + changingConfigurations.hashCode()
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=$parser, config=$changingConfigurations)"
    }
}
