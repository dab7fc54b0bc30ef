/*
 * Checks that Decimal arithmetic drops binary noise, that divide rounds to the scale it is given,
 * and that equality ignores scale.
 */
package com.calvotro.core.internal.calc;

import static org.junit.Assert.assertEquals;

import java.math.RoundingMode;
import org.junit.Test;

public class DecimalTest {

    @Test
    public void arithmeticDropsBinaryNoise() {
        // In doubles 0.1 + 0.2 is not exactly 0.3, yet the sum equals and prints as 0.3.
        Decimal sum = new Decimal("0.1").add(new Decimal("0.2"));
        assertEquals(new Decimal("0.3"), sum);
        assertEquals("0.3", sum.toString());
        // The sum keeps scale 2 from its operands.
        assertEquals("3.50", new Decimal("2.50").add(new Decimal("1.00")).toString());
    }

    @Test
    public void divideRoundsToTheGivenScale() {
        // 2/3 = 0.6666666…, and HALF_UP rounds the seventh digit up.
        Decimal third = new Decimal(2L).divide(new Decimal(3L), 7, RoundingMode.HALF_UP);
        assertEquals("0.6666667", third.toString());
    }

    @Test
    public void equalityIgnoresScale() {
        Decimal zero = new Decimal("0.000");
        assertEquals(Decimal.ZERO, zero);
        assertEquals(Decimal.ZERO.hashCode(), zero.hashCode());
        // -0.0 compares equal to zero.
        assertEquals(0, Decimal.ZERO.compareTo(new Decimal(-0.0, 2)));
        assertEquals(-1, Decimal.ONE.compareTo(Decimal.HUNDRED));
    }
}
