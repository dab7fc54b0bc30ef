package com.calvotro.core.internal.calc;

import java.math.RoundingMode;

/**
 * An amount of money in currency units. Whole cents have the scale 2; products and quotients keep
 * their fractional cents until {@link #round()} rounds them to whole cents.
 */
public class Price extends Decimal {

    private static final int CENTS_SCALE = 2;

    public static final Price ZERO = new Price(Decimal.ZERO, CENTS_SCALE);

    public Price(Decimal value, int scale) {
        super(value.getValue(), scale);
    }

    /** Keeps the fractional cents of a result, and at least the whole-cent scale. */
    private static Price fractional(Decimal value) {
        return new Price(value, Math.max(CENTS_SCALE, value.getScale()));
    }

    @Override
    public Price multiply(Decimal other) {
        return fractional(super.multiply(other));
    }

    @Override
    public Price divide(Decimal other) {
        return fractional(super.divide(other));
    }

    /** Rounds to whole cents, half up. */
    public Price round() {
        return new Price(divide(Decimal.ONE, CENTS_SCALE, RoundingMode.HALF_UP), CENTS_SCALE);
    }

    public Price add(Price other) {
        return addFractionalCents(other).round();
    }

    public Price subtract(Price other) {
        return subtractFractionalCents(other).round();
    }

    public Price addFractionalCents(Price other) {
        return fractional(super.add(other));
    }

    public Price subtractFractionalCents(Price other) {
        return fractional(super.subtract(other));
    }

    public boolean isLessThan(Price other) {
        return compareTo(other) < 0;
    }

    public boolean isGreaterThan(Price other) {
        return compareTo(other) > 0;
    }

    /** The amount in whole cents: 12.34 gives 1234. */
    public long getCents() {
        return Math.round(round().getValue() * 100);
    }
}
