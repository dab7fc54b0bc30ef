package com.calvotro.core.internal

object Lists {
    /**
     * Creates an empty `ArrayList` instance.
     *
     * **Note:** if you only need an *immutable* empty List, use
     * [java.util.Collections.emptyList] instead.
     *
     * @return a newly-created, initially-empty `ArrayList`
     */
    @JvmStatic
    fun <E> newArrayList(): ArrayList<E> {
        return ArrayList()
    }

    /**
     * Creates an `ArrayList` instance with the given initial capacity.
     *
     * @param capacity the exact size of the initial backing array for
     * the returned array list
     * @return a newly-created, initially-empty `ArrayList` with the
     * requested capacity
     * @throws IllegalArgumentException if `capacity` is
     * negative
     */
    @JvmStatic
    fun <E> newArrayListWithCapacity(capacity: Int): ArrayList<E> {
        return ArrayList(capacity)
    }

    /**
     * Creates an `ArrayList` instance containing the given elements.
     *
     * @param elements the elements that the list should contain, in order
     * @return a newly-created `ArrayList` containing those elements
     */
    @JvmStatic
    fun <E> newArrayList(vararg elements: E): ArrayList<E> {
        val list = ArrayList<E>(elements.size)
        // The list is presized to the vararg count, so copying the elements in never grows the
        // backing array.
        list.addAll(elements.toList())
        return list
    }

    /**
     * Creates an `ArrayList` instance containing the given elements.
     *
     * @param elements the elements that the list should contain, in order
     * @return a newly-created `ArrayList` containing those elements
     */
    @JvmStatic
    fun <E> newArrayList(elements: Iterable<E>?): ArrayList<E> {
        return if (elements != null) {
            // Only a Collection reports its size up front. Other iterables start at capacity 10
            // and grow as they are consumed.
            var initialSize = 10
            if (elements is Collection<*>) {
                initialSize = elements.size
            }
            val list = ArrayList<E>(initialSize)
            for (e in elements) {
                list.add(e)
            }
            list
        } else {
            // A null source gives an empty mutable list instead of throwing.
            ArrayList<E>()
        }
    }

    /**
     * Returns a view of the specified [Iterable] that
     * returns the elements transformed with the specified [Transformer].
     *
     * @param iterable the iterable to view with a transformer applied
     * @param transformer the transformer to apply
     * @return a view of the specified iterable with the specified transformation applied
     */
    @JvmStatic
    fun <I, O> transform(iterable: Iterable<I>, transformer: Transformer<I, O>): Iterable<O> {
        // This is a lazy view. The transformer runs on every next() call, so it runs again on each
        // pass, and each iterator() opens a fresh source iterator.
        return object : Iterable<O> {
            override fun iterator(): Iterator<O> {
                val i = iterable.iterator()
                return object : MutableIterator<O> {
                    override fun hasNext(): Boolean {
                        return i.hasNext()
                    }

                    override fun next(): O {
                        return transformer.transform(i.next())
                    }

                    override fun remove() {
                        // Removal passes through to the source iterator only when that iterator is
                        // mutable. Otherwise it throws.
                        if (i is MutableIterator<*>) {
                            i.remove()
                        } else {
                            throw UnsupportedOperationException("remove")
                        }
                    }
                }
            }
        }
    }

    /**
     * Function interface to create a behavior for the [transform] method.
     */
    interface Transformer<I, O> {
        /**
         * Transforms a value.
         *
         * @param s the input value to transform
         * @return a transformed value
         */
        fun transform(s: I): O
    }
}
