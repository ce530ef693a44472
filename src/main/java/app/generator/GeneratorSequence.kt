package app.generator

/**
 * A sequence that starts with the value of [b] and derives each next value from the one before
 * with [getNextValue], ending at the first null.
 */
class GeneratorSequence<T : Any>(
    val b: () -> T?,
    private val getNextValue: (T) -> T?
) : Sequence<T> {
    /** The value that follows [value]. */
    @Suppress("UNCHECKED_CAST")
    fun c(value: Any): Any? = getNextValue(value as T)

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<T> = GeneratorIterator(this as GeneratorSequence<Any>) as Iterator<T>
}
