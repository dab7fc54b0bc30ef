/*
 * Offers null-tolerant equality, hashing over the contents of a varargs array, and a builder that
 * prints an object as ClassName{field=value, ...}. The builder keeps fields in insertion order,
 * and maxLength only truncates values added after it is set, so call it before add.
 */
package com.calvotro.core.internal

object Objects {
    @JvmStatic
    fun equal(o1: Any?, o2: Any?): Boolean {
        return o1 == o2
    }

    @JvmStatic
    fun hashCode(vararg objects: Any?): Int {
        return objects.contentHashCode()
    }

    @JvmStatic
    fun toStringHelper(o: Any): ToStringHelper {
        return ToStringHelper(o::class.simpleName ?: "")
    }

    class ToStringHelper constructor(private val className: String) {
        private val map: MutableMap<String, String> = LinkedHashMap()
        private var maxLength = Int.MAX_VALUE

        fun add(field: String, value: Any?): ToStringHelper {
            // A null value becomes the text null; with maxLength 3, abcdef is stored as abc... and
            // adding the same field again replaces its value but keeps its first position.
            var fieldValue = value.toString()
            if (fieldValue.length > maxLength) {
                fieldValue = fieldValue.substring(0, maxLength) + "..."
            }
            map[field] = fieldValue
            return this
        }

        fun maxLength(n: Int): ToStringHelper {
            maxLength = n
            return this
        }

        override fun toString(): String {
            val sb = StringBuilder(className).append("{")
            var first = true
            for (key in map.keys) {
                if (first) {
                    first = false
                } else {
                    sb.append(", ")
                }
                sb.append(key).append("=").append(map[key])
            }
            sb.append("}")
            return sb.toString()
        }
    }
}
