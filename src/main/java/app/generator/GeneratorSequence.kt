package app.generator

/**
 * A sequence that starts with the value of [getInitialValue] and derives each next value from the
 * one before with [getNextValue], ending at the first null.
 */
class GeneratorSequence<T : Any>(
    val getInitialValue: () -> T?,
    val getNextValue: (T) -> T?
) : Sequence<T> {
    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<T> = GeneratorIterator(this as GeneratorSequence<Any>) as Iterator<T>
}
