/*
 * Converts Decimal values on the JVM: from a double through locale-independent text, multiplied by
 * a BigDecimal, and serialized as a double followed by a single scale byte.
 */
package com.calvotro.core.internal.calc

import java.io.IOException
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.io.ObjectInput
import java.io.ObjectOutput

@JvmName("valueOfForDecimal")
internal actual fun valueOf(dval: Double): Decimal {
    // Locale.ROOT fixes the separator; with at most 9 fraction digits, 0.1234567891 formats as
    // 0.123456789.
    val df = DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.ROOT))
    df.maximumFractionDigits = 9
    val doubleString = df.format(dval)
    return Decimal(doubleString)
}

internal infix fun Decimal.multiply(bdval: BigDecimal): Decimal? {
    return Decimal(this.value * bdval.toDouble(), this.scale.coerceAtLeast(bdval.scale()))
}

internal fun readExternal(`in`: ObjectInput): Decimal {
    val value = `in`.readDouble()
    val scale = `in`.readByte()
    return Decimal(value, scale)
}

@Throws(IOException::class)
internal fun Decimal.writeExternal(out: ObjectOutput) {
    out.writeDouble(value)
    out.writeByte(scale.toInt())
}
