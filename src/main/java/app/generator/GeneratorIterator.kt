package app.generator

import java.util.NoSuchElementException

import app.generator.GeneratorSequence

/**
 * The [Iterator] of a [GeneratorSequence].
 *
 * Values are computed lazily: [hasNext] returns true while the computed value is not null and false once it is null.
 *
 * @property generator The [GeneratorSequence] that created this [GeneratorIterator].
 * */
class GeneratorIterator(
    val generator: GeneratorSequence<Any>
) : Iterator<Any?> {
    /**
     * Kept after next() so the following value can be derived from it.
     */
    var nextValue: Any? = null
    var state = -2 //-2 for initial unknown, -1 for next unknown, 0 for done, 1 for continue

    /**
     * Computes the next value from the initial value or the previous one and updates [state].
     * */
    fun computeNext() {
        nextValue = when (state) {
            -2 -> {
                generator.getInitialValue()
            }

            else -> {
                // Never null here: a null value sets state 0, which never calls computeNext again.
                generator.getNextValue(nextValue!!)
            }
        }

        // Once state is 0 it stays 0, so the generator is not called again.
        state = when (nextValue) {
            null -> 0

            else -> 1
        }
    }

    /**
     * [Iterator.hasNext] implementation that is used to determine whether there is a next value that can be emitted.
     * **Specified by:** [Iterator.hasNext]
     * **Returns:** True if the next state is 1 which means continue, false if it is 0 which means done. An unknown state (-2 or -1) is computed first.
     * */
    override fun hasNext(): Boolean {
        // Repeated calls do not advance; only an unknown state computes a value.
        if (state < 0) computeNext()

        return state == 1
    }

    /**
     * [Iterator.next] implementation that is used to retrieve the next value that can be emitted.
     * **Return:** The next value, or throws a [NoSuchElementException] when the state is 0 which means done.
     * */
    override fun next(): Any? {
        if (state < 0) computeNext()
        if (state == 0) throw NoSuchElementException()

        // Marks the next value unknown so it is derived from this one on the next call.
        return nextValue.also { state = -1 }
    }
}
