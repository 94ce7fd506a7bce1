/*
 * Wraps a reference string, passing the constant 3 and the cacheable flag to ReferenceBase.
 */
package app.link

class UrlReference(
    cacheable: Boolean,
    /**
     * 参考元の情報
     */
    val reference: String,
) : ReferenceBase(3, cacheable)
