package app.anime.detail

/**
 * Key function for a list index whose result is always null, so items get no distinct content
 * type; variant is stored and not read.
 */
internal class ListIndexChecker(
    private val items: List<Any>,
    private val variant: Int,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Every variant only reads the item at the index and yields no content type
        items[index]
        return null
    }
}
