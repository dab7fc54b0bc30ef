package com.calvotro.core.internal.calc;

import java.util.Collection;
import java.util.Collections;

/**
 * Hands Calc the values of an order and its line items, with nulls replaced by neutral values, and
 * warns through the logger about a value that can't be used.
 */
class Validator {

    private final Calc.Order order;

    private final Calc.Logger log;

    Validator(Calc.Order order, Calc.Logger log) {
        this.order = order;
        this.log = log;
    }

    /**
     * The line's price; zero for a null price, and for a negative one on a line that doesn't allow it.
     */
    Price getPrice(Calc.LineItem line) {
        Price price = line.getPrice();
        if (price == null) {
            return Price.ZERO;
        }
        if (price.isLessThan(Price.ZERO) && !line.allowNegativePrice()) {
            log.warn("Line item has a negative price: " + price + ".  Using 0 instead.");
            return Price.ZERO;
        }
        return price;
    }

    Decimal getUnitQuantity(Calc.LineItem line) {
        return line.getUnitQuantity() == null ? Decimal.ONE : line.getUnitQuantity();
    }

    Decimal getSplitPercent(Calc.LineItem line) {
        return line.getSplitPercent() == null ? Decimal.HUNDRED : line.getSplitPercent();
    }

    Price getModification(Calc.LineItem line) {
        return orZero(line.getModification());
    }

    Price getLineAmountDiscount(Calc.LineItem line) {
        return orZero(line.getAmountDiscount());
    }

    Collection<Decimal> getLinePercentDiscounts(Calc.LineItem line) {
        return orEmpty(line.getPercentDiscounts());
    }

    Price getComboDiscount() {
        return orZero(order.getComboDiscount());
    }

    Price getOrderAmountDiscount() {
        return orZero(order.getAmountDiscount());
    }

    Collection<Decimal> getOrderPercentDiscounts() {
        return orEmpty(order.getPercentDiscounts());
    }

    Decimal getPercentServiceCharge() {
        return order.getPercentServiceCharge() == null ? Decimal.ZERO : order.getPercentServiceCharge();
    }

    private static Price orZero(Price price) {
        return price == null ? Price.ZERO : price;
    }

    private static Collection<Decimal> orEmpty(Collection<Decimal> percents) {
        return percents == null ? Collections.<Decimal>emptyList() : percents;
    }
}
