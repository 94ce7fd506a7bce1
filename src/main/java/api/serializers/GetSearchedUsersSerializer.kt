/*
 * Serializes and deserializes GetSearchedUsers, a user list plus ten nullable paging fields, with
 * kotlinx.serialization. The init block builds the descriptor once, with eleven elements whose
 * order, from content at 0 to empty at 10, is the index contract. childSerializers, serialize and
 * deserialize all address elements by those same numbers, so any reordering must be made in all
 * four places. serialize writes every element in index order. deserialize accepts elements in any
 * order, records each one it sees in a bit mask, and hands the mask and the values to the
 * GetSearchedUsers constructor.
 */
package api.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * A single shared instance, so the descriptor below is built only once, when the object is first
 * initialised.
 */
object GetSearchedUsersSerializer : GeneratedSerializer<GetSearchedUsers> {
    /**
     * Assigned exactly once in init and never replaced afterwards.
     */
    override val descriptor: SerialDescriptor

    init {
        // The string is the serial name a format may write or match. The count 11 matches the
        // eleven addElement calls below.
        val pluginClassSerialKtGeneratorPluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor(
                "ru.brilador.ruanitype.api.Models.UsersService.get.GetSearchedUsers",
            this,
            11
        )
        // The optional flag is false for every element. The decoder still accepts any subset of
        // them, and the presence mask is handed to the GetSearchedUsers constructor to settle
        // what is missing.
        pluginClassSerialKtGeneratorPluginGeneratedSerialDescriptor.addElement("content", false)
        // Each element's index is its position in this sequence of calls: content is 0, pageable
        // is 1, and so on up to empty at 10.
        pluginClassSerialKtGeneratorPluginGeneratedSerialDescriptor.addElement("pageable", false)
        pluginClassSerialKtGeneratorPluginGeneratedSerialDescriptor.addElement("totalPages", false)
        pluginClassSerialKtGeneratorPluginGeneratedSerialDescriptor.addElement("totalElements", false)
        pluginClassSerialKtGeneratorPluginGeneratedSerialDescriptor.addElement("last", false)
        pluginClassSerialKtGeneratorPluginGeneratedSerialDescriptor.addElement("size", false)
        pluginClassSerialKtGeneratorPluginGeneratedSerialDescriptor.addElement("number", false)
        pluginClassSerialKtGeneratorPluginGeneratedSerialDescriptor.addElement("sort", false)
        pluginClassSerialKtGeneratorPluginGeneratedSerialDescriptor.addElement("numberOfElements", false)
        pluginClassSerialKtGeneratorPluginGeneratedSerialDescriptor.addElement("first", false)
        pluginClassSerialKtGeneratorPluginGeneratedSerialDescriptor.addElement("empty", false)
        descriptor = pluginClassSerialKtGeneratorPluginGeneratedSerialDescriptor
    }

    /**
     * Entry i gives the serializer for element i. Only "content" is non-nullable. It takes the
     * list serializer from GetSearchedUsers.childSerializers[0], so its item type lives in one place.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Entry 0 must be non-null, or the !! throws a NullPointerException before any serializer
        // is returned.
        val serializers = GetSearchedUsers.childSerializers
        // One instance each, reused for the five Int positions (2, 3, 5, 6, 8) and the three
        // Boolean positions (4, 9, 10) below.
        val intSerializer = Int.serializer()
        val booleanSerializer = Boolean.serializer()
        // The position in this array is the element index, so the order must follow the addElement
        // calls exactly.
        return arrayOf<KSerializer<*>>(
            serializers[0]!!.value,
            PageableSerializer.nullable,
            intSerializer.nullable,
            intSerializer.nullable,
            booleanSerializer.nullable,
            intSerializer.nullable,
            intSerializer.nullable,
            SortSerializer.nullable,
            intSerializer.nullable,
            booleanSerializer.nullable,
            booleanSerializer.nullable
        )
    }

    /**
     * Writes all eleven elements in index order. Each nullable field goes through
     * encodeNullableSerializableElement, so a null value is handed to the format rather than
     * skipped here.
     */
    override fun serialize(encoder: Encoder, value: GetSearchedUsers) {
        val descriptor = this.descriptor
        // Every element write must sit between this beginStructure and the endStructure at the
        // end.
        val compositeEncoder = encoder.beginStructure(descriptor)

        // This is the same list serializer that childSerializers reports for element 0. The
        // unchecked cast is needed because the shared array is typed KSerializer<*>.
        val listSerializer = GetSearchedUsers.childSerializers[0]!!.value
        val list = value.content
        // content is the only non-nullable element, so it uses the plain encodeSerializableElement
        // call.
        compositeEncoder.encodeSerializableElement(
            descriptor,
            0,
            listSerializer as KSerializer<List<GetAuthUserInfo>>,
            list
        )

        val pageable = value.pageable
        compositeEncoder.encodeNullableSerializableElement(descriptor, 1, PageableSerializer, pageable)

        val totalPages = value.totalPages
        compositeEncoder.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), totalPages)

        val totalElements = value.totalElements
        compositeEncoder.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), totalElements)

        val last = value.last
        compositeEncoder.encodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), last)

        val size = value.size
        compositeEncoder.encodeNullableSerializableElement(descriptor, 5, Int.serializer(), size)

        val number = value.number
        compositeEncoder.encodeNullableSerializableElement(descriptor, 6, Int.serializer(), number)

        val sortSerializer = SortSerializer
        val sort = value.sort
        compositeEncoder.encodeNullableSerializableElement(descriptor, 7, sortSerializer, sort)

        val numberOfElements = value.numberOfElements
        compositeEncoder.encodeNullableSerializableElement(descriptor, 8, Int.serializer(), numberOfElements)

        val first = value.first
        compositeEncoder.encodeNullableSerializableElement(descriptor, 9, Boolean.serializer(), first)

        val empty = value.empty
        compositeEncoder.encodeNullableSerializableElement(descriptor, 10, Boolean.serializer(), empty)
        // Closes the structure begun above; the two calls must pair.
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * Reads elements in whatever order the decoder yields them until it signals the end. Each
     * element sets its own bit in the mask, and the constructor receives the mask followed by all
     * eleven values.
     */
    override fun deserialize(decoder: Decoder): GetSearchedUsers {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        val serializers = GetSearchedUsers.childSerializers
        // Cleared only by index -1, so the loop runs until the decoder reports no more elements.
        var decoding = true
        // Bit i is set when element i appears. For example, an input with only content and
        // totalPages gives 1 or 4 = 5.
        var bitMask = 0

        // All start as null. An element missing from the input stays null, and its bit stays
        // clear.
        var list: List<GetAuthUserInfo>? = null
        var pageable: Pageable? = null
        var totalPages: Int? = null
        var totalElements: Int? = null
        var last: Boolean? = null
        var size: Int? = null
        var number: Int? = null
        var sort: SortState? = null
        var numberOfElements: Int? = null
        var first: Boolean? = null
        var empty: Boolean? = null

        while (decoding) {
            // Indices may arrive in any order. -1 ends the loop, and any value outside 0..10, such
            // as the library's unknown-name code, reaches the else branch and throws
            // UnknownFieldException.
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> decoding = false
                0 -> {
                    // The current value is passed in as the previous value. If the key repeats,
                    // the element is decoded again and the new result replaces the old one.
                    val decoded = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        0,
                        serializers[0]!!.value as KSerializer<List<GetAuthUserInfo>>,
                        list
                    )
                    list = decoded
                    // Setting the bit again on a repeated key leaves the mask unchanged.
                    bitMask = bitMask or 1
                }
                1 -> {
                    val decoded = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, PageableSerializer, pageable)
                    pageable = decoded
                    bitMask = bitMask or 2
                }
                2 -> {
                    val decoded = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), totalPages)
                    totalPages = decoded
                    bitMask = bitMask or 4
                }
                3 -> {
                    val decoded = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), totalElements)
                    totalElements = decoded
                    bitMask = bitMask or 8
                }
                4 -> {
                    val decoded = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), last)
                    last = decoded
                    bitMask = bitMask or 16
                }
                5 -> {
                    val decoded = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), size)
                    size = decoded
                    bitMask = bitMask or 32
                }
                6 -> {
                    val decoded = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), number)
                    number = decoded
                    bitMask = bitMask or 64
                }
                7 -> {
                    val decoded = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        7,
                        SortSerializer,
                        sort
                    )
                    sort = decoded
                    // Each bit is 1 shl index, so 128 is 1 shl 7.
                    bitMask = bitMask or 128
                }
                8 -> {
                    val decoded = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, Int.serializer(), numberOfElements)
                    numberOfElements = decoded
                    bitMask = bitMask or 256
                }
                9 -> {
                    val decoded = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, Boolean.serializer(), first)
                    first = decoded
                    bitMask = bitMask or 512
                }
                10 -> {
                    val decoded = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, Boolean.serializer(), empty)
                    empty = decoded
                    // 1024 is 1 shl 10, the highest bit. An input with all eleven elements gives
                    // the mask 2047.
                    bitMask = bitMask or 1024
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Called only after the loop has consumed the -1 end signal.
        compositeDecoder.endStructure(descriptor)
        // The values follow the mask in descriptor order. A list that is still null here arrives
        // with bit 0 of the mask clear.
        return GetSearchedUsers(bitMask, list, pageable, totalPages, totalElements, last, size, number, sort, numberOfElements, first, empty)
    }
}
