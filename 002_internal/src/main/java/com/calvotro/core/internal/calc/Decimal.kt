package com.calvotro.core.internal.calc

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Turns the double result of an operation into a Decimal, dropping binary noise past the ninth
 * fraction digit: 0.1 + 0.2 gives 0.3.
 */
internal expect fun valueOf(dval: Double): Decimal

/**
 * A decimal number held as a double [value] and a [scale], the number of digits after the point.
 * Numbers are equal by value, whatever their scale: 0 equals 0.000.
 */
open class Decimal(val value: Double, val scale: Int) : Comparable<Decimal> {

    /** "2.50" has the value 2.5 and the scale 2. */
    constructor(s: String) : this(s.toDouble(), s.substringAfter('.', "").length)

    constructor(value: Double, scale: Byte) : this(value, scale.toInt())

    constructor(value: Long) : this(value.toDouble(), 0)

    open fun add(other: Decimal): Decimal = atLeastScale(valueOf(value + other.value), other)

    open fun subtract(other: Decimal): Decimal = atLeastScale(valueOf(value - other.value), other)

    open fun multiply(other: Decimal): Decimal = valueOf(value * other.value)

    fun multiply(other: Int): Decimal = valueOf(value * other)

    open fun divide(other: Decimal): Decimal = valueOf(value / other.value)

    /** Divides to exactly [scale] fraction digits, rounded with [mode]. */
    fun divide(other: Decimal, scale: Int, mode: RoundingMode): Decimal {
        val quotient = BigDecimal.valueOf(value).divide(BigDecimal.valueOf(other.value), scale, mode)
        return Decimal(quotient.toDouble(), scale)
    }

    /** A sum or difference keeps the larger scale of its operands: 2.50 + 1.00 is 3.50. */
    private fun atLeastScale(result: Decimal, other: Decimal): Decimal {
        val minScale = maxOf(scale, other.scale)
        return if (result.scale >= minScale) result else Decimal(result.value, minScale)
    }

    // 0.0 and -0.0 compare as equal, as they do in equals.
    override fun compareTo(other: Decimal): Int = if (value == other.value) 0 else value.compareTo(other.value)

    override fun equals(other: Any?): Boolean = other is Decimal && value == other.value

    // Adding 0.0 turns -0.0 into 0.0, so that the two equal numbers hash alike.
    override fun hashCode(): Int = (value + 0.0).hashCode()

    override fun toString(): String =
        BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString()

    companion object {
        @JvmField
        val ZERO = Decimal(0L)

        @JvmField
        val ONE = Decimal(1L)

        @JvmField
        val HUNDRED = Decimal(100L)
    }
}
