/*
 * Converts Stat to and from a ten-element structure whose wire keys are the strings "1" to "10",
 * mapped by position to the properties one to ten. Element index i holds key i+1 and the (i+1)-th
 * property. deserialize, serialize and childSerializers all rely on that order. Decoding marks
 * each element it reads in a ten-bit mask and rejects the structure unless every bit is set.
 */
package anime.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object StatSerializer : GeneratedSerializer<Stat> {

    /**
     * The keys are digit strings, so the structure looks like an object such as {"1": 3, "2": 0,
     * ...}. Index 0 holds key "1", and index 9 holds key "10".
     */
    override val descriptor = buildClassSerialDescriptor("ru.brilador.ruanitype.api.Models.AnimeService.Stat") {
        element("1", Int.serializer().descriptor, isOptional = false)
        element("2", Int.serializer().descriptor, isOptional = false)
        element("3", Int.serializer().descriptor, isOptional = false)
        element("4", Int.serializer().descriptor, isOptional = false)
        element("5", Int.serializer().descriptor, isOptional = false)
        element("6", Int.serializer().descriptor, isOptional = false)
        element("7", Int.serializer().descriptor, isOptional = false)
        element("8", Int.serializer().descriptor, isOptional = false)
        element("9", Int.serializer().descriptor, isOptional = false)
        element("10", Int.serializer().descriptor, isOptional = false)
    }

    /**
     * Ten Int serializers, one for each element in index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer(),
        Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer(),
    )

    override fun deserialize(decoder: Decoder): Stat {
        val dec = decoder.beginStructure(descriptor)
        var seen = 0
        var one = 0; var two = 0; var three = 0; var four = 0; var five = 0
        var six = 0; var seven = 0; var eight = 0; var nine = 0; var ten = 0
        // Reading index i sets bit 1 shl i, so index 9 (key "10") sets 0x200 and all ten together
        // give 0x3ff. Any index outside 0..9 throws UnknownFieldException, and a repeated key
        // overwrites the earlier value and sets its bit again.
        loop@ while (true) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> { one = dec.decodeIntElement(descriptor, 0); seen = seen or 0x1 }
                1 -> { two = dec.decodeIntElement(descriptor, 1); seen = seen or 0x2 }
                2 -> { three = dec.decodeIntElement(descriptor, 2); seen = seen or 0x4 }
                3 -> { four = dec.decodeIntElement(descriptor, 3); seen = seen or 0x8 }
                4 -> { five = dec.decodeIntElement(descriptor, 4); seen = seen or 0x10 }
                5 -> { six = dec.decodeIntElement(descriptor, 5); seen = seen or 0x20 }
                6 -> { seven = dec.decodeIntElement(descriptor, 6); seen = seen or 0x40 }
                7 -> { eight = dec.decodeIntElement(descriptor, 7); seen = seen or 0x80 }
                8 -> { nine = dec.decodeIntElement(descriptor, 8); seen = seen or 0x100 }
                9 -> { ten = dec.decodeIntElement(descriptor, 9); seen = seen or 0x200 }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // All ten fields are required.
        if ((seen and 0x3ff) != 0x3ff) throwMissingFieldException(seen, 0x3ff, descriptor)
        // Example: input missing key "7" (index 6) leaves seen at 0x3bf, because bit 0x40 is
        // clear. 0x3bf differs from 0x3ff, so the check throws before this line.
        return Stat(one = one, two = two, three = three, four = four, five = five,
                    six = six, seven = seven, eight = eight, nine = nine, ten = ten)
    }

    /**
     * Writes the values back under keys "1" to "10" in order, so a decoded Stat re-encodes to the
     * same key set.
     */
    override fun serialize(encoder: Encoder, value: Stat) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, value.one)
        composite.encodeIntElement(descriptor, 1, value.two)
        composite.encodeIntElement(descriptor, 2, value.three)
        composite.encodeIntElement(descriptor, 3, value.four)
        composite.encodeIntElement(descriptor, 4, value.five)
        composite.encodeIntElement(descriptor, 5, value.six)
        composite.encodeIntElement(descriptor, 6, value.seven)
        composite.encodeIntElement(descriptor, 7, value.eight)
        composite.encodeIntElement(descriptor, 8, value.nine)
        composite.encodeIntElement(descriptor, 9, value.ten)
        composite.endStructure(descriptor)
    }
}
