package com.calvotro.core.internal

object Maps {
    /**
     * Creates an empty, mutable `HashMap` instance.
     *
     * @return a newly-created, initially-empty `HashMap`
     */
    @JvmStatic
    fun <K, V> newHashMap(): HashMap<K, V> {
        return HashMap()
    }
}
