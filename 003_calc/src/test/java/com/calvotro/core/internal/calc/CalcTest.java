/*
 * Checks Calc's price, discount, tax, service-charge and payment-split arithmetic through small
 * in-memory fakes of its TaxRate, LineItem and Order interfaces. Each test fills a Line or
 * TestOrder by setting its package-visible fields, then wraps the order in a Calc whose warning
 * callback appends to the warnings list, and compares the returned Price and Decimal values.
 * Expected values are written as text through p and d. JUnit 4 makes a new instance for each test,
 * so the warnings list starts empty every time.
 */
package com.calvotro.core.internal.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import org.junit.Test;

public class CalcTest {

    /**
     * Every expected price goes through here with the same second argument, 2, so equals
     * comparisons against Calc results line up; the last test shows p("0.5") printing as "0.50".
     */
    static Price p(String amount) {
        return new Price(new Decimal(amount), 2);
    }

    static Decimal d(String value) {
        return new Decimal(value);
    }

    /**
     * getRateAsLong and getTaxType return null, so these tests drive Calc only through the percent
     * rate, the optional flat amount and the name, which also serves as the id.
     */
    static class Rate implements Calc.TaxRate {
        final Decimal rate;
        final Price flat;
        final String name;

        Rate(String rate, Price flat, String name) {
            this.rate = d(rate);
            this.flat = flat;
            this.name = name;
        }

        public String getId() { return name; }
        public Decimal getRate() { return rate; }
        public Long getRateAsLong() { return null; }
        public Price getFlatTaxAmount() { return flat; }
        public String getName() { return name; }
        public String getTaxType() { return null; }
    }

    /**
     * Every field starts as null or false, so a test sets only what it checks; the nulls test
     * expects a missing quantity, split, modification or discount to change nothing.
     */
    static class Line implements Calc.LineItem {
        Price price;
        boolean allowNegative;
        Decimal unitQuantity;
        boolean refunded;
        boolean exchanged;
        List<Calc.TaxRate> taxRates = new ArrayList<>();
        Price modification;
        Price amountDiscount;
        Collection<Decimal> percentDiscounts;
        Decimal splitPercent;

        Line(String price, Calc.TaxRate... rates) {
            this.price = p(price);
            this.taxRates.addAll(Arrays.asList(rates));
        }

        public Price getPrice() { return price; }
        public boolean allowNegativePrice() { return allowNegative; }
        public Decimal getUnitQuantity() { return unitQuantity; }
        public boolean isRefunded() { return refunded; }
        public boolean isExchanged() { return exchanged; }
        public Collection<Calc.TaxRate> getTaxRates() { return taxRates; }
        public Price getModification() { return modification; }
        public Price getAmountDiscount() { return amountDiscount; }
        public Collection<Decimal> getPercentDiscounts() { return percentDiscounts; }
        public Decimal getSplitPercent() { return splitPercent; }
    }

    /**
     * isTaxRemoved is always false and the tip always null, so no test here covers either; the
     * lines list is fixed-size because it comes from Arrays.asList.
     */
    static class TestOrder implements Calc.Order {
        boolean vat;
        List<Line> lines;
        Price comboDiscount;
        Price amountDiscount;
        Collection<Decimal> percentDiscounts;
        Decimal percentServiceCharge;

        TestOrder(Line... lines) {
            this.lines = Arrays.asList(lines);
        }

        public boolean isVat() { return vat; }
        public boolean isTaxRemoved() { return false; }
        public Collection<? extends Calc.LineItem> getLineItems() { return lines; }
        public Price getComboDiscount() { return comboDiscount; }
        public Price getAmountDiscount() { return amountDiscount; }
        public Collection<Decimal> getPercentDiscounts() { return percentDiscounts; }
        public Price getTip() { return null; }
        public Decimal getPercentServiceCharge() { return percentServiceCharge; }
    }

    /**
     * Collects each message Calc passes to its warning callback, in call order, so tests can check
     * both the count and the order.
     */
    final List<String> warnings = new ArrayList<>();

    Calc calc(TestOrder order) {
        // warnings::add is the callback, so Calc's warnings land in this test's own list.
        return new Calc(order, warnings::add);
    }

    @Test
    public void linePricesApplyQuantitySplitModificationsAndDiscounts() {
        Line split = new Line("10.00");
        split.unitQuantity = d("3");
        split.splitPercent = d("50");
        split.modification = p("1.00");
        Line discounted = new Line("10.00");
        discounted.percentDiscounts = Arrays.asList(d("10"), d("20"));
        Line overDiscounted = new Line("10.00");
        overDiscounted.amountDiscount = p("11.00");
        Calc calc = calc(new TestOrder(split, discounted, overDiscounted));

        // 10.00 times quantity 3 is 30.00, and the 50 split percent halves it to 15.00.
        assertEquals(p("15.00"), calc.getExtendedPrice(split));
        // The modification is paid at the split ratio too.
        assertEquals(p("15.50"), calc.getPriceWithModifications(split));
        // Both percents are taken from $10.00: $3.00 off.
        assertEquals(p("7.00"), calc.getPriceWithModificationsAndDiscounts(discounted));
        // An 11.00 amount discount on a 10.00 price gives zero, not -1.00.
        assertEquals(Price.ZERO, calc.getPriceWithModificationsAndDiscounts(overDiscounted));
    }

    @Test
    public void lineSubtotalsSkipExchangedAndRefundedLinesAndTakeTheComboDiscount() {
        Line refunded = new Line("5.00");
        refunded.refunded = true;
        Line exchanged = new Line("3.00");
        exchanged.exchanged = true;
        TestOrder order = new TestOrder(new Line("10.00"), refunded, exchanged);
        order.comboDiscount = p("1.00");
        Calc calc = calc(order);

        // Only the 10.00 line counts, less the 1.00 combo discount; the refunded 5.00 and
        // exchanged 3.00 lines are left out.
        assertEquals(p("9.00"), calc.getLineSubtotal());
        // Before refunds the refunded 5.00 line is added back, giving 10.00 + 5.00 - 1.00, while
        // the exchanged line stays out.
        assertEquals(p("14.00"), calc.getLineSubtotalBeforeRefunds());
    }

    @Test
    public void orderDiscountsAreProratedByRefundsAndPercentsAreNotCompounded() {
        Line refunded = new Line("5.00");
        refunded.refunded = true;
        TestOrder order = new TestOrder(new Line("15.00"), refunded);
        order.amountDiscount = p("10.00");
        Calc calc = calc(order);
        // $10.00 less the refunded quarter is $7.50 off $15.00.
        assertEquals(d("0.5"), calc.getDiscountMultiplier());
        assertEquals(p("7.50"), calc.getDiscountedSubtotal());
        // Before refunds nothing is prorated: $20.00 - $10.00.
        assertEquals(p("10.00"), calc.getDiscountedSubtotalBeforeRefunds());

        TestOrder percents = new TestOrder(new Line("20.00"));
        percents.percentDiscounts = Arrays.asList(d("10"), d("10"));
        // Each 10 percent is taken from 20.00, so 4.00 comes off; compounding would give 16.20
        // instead.
        assertEquals(p("16.00"), calc(percents).getDiscountedSubtotal());

        TestOrder excessive = new TestOrder(new Line("5.00"));
        excessive.amountDiscount = p("6.00");
        // 6.00 off a 5.00 subtotal pins the multiplier at zero instead of letting it go to -0.2.
        assertEquals(Decimal.ZERO, calc(excessive).getDiscountMultiplier());
    }

    @Test
    public void taxOfAPlainOrder() {
        Rate tenPercent = new Rate("10", null, "TEN");
        Calc calc = calc(new TestOrder(new Line("10.00", tenPercent)));

        Calc.TaxSummary summary = calc.getTaxSummaries().get(0);
        assertEquals(p("10.00"), summary.net);
        assertEquals(p("1.00"), summary.tax);
        assertEquals(p("11.00"), summary.gross);
        assertEquals(p("1.00"), calc.getTax());
        // Without VAT the tax is added on top, so the total equals the summary gross.
        assertEquals(p("11.00"), calc.getTotal());
    }

    @Test
    public void vatIsTakenOutOfThePrice() {
        TestOrder order = new TestOrder(new Line("11.00", new Rate("10", null, "VAT")));
        order.vat = true;
        Calc calc = calc(order);

        Calc.TaxSummary summary = calc.getTaxSummaries().get(0);
        assertEquals(p("10.00"), summary.net);
        assertEquals(p("1.00"), summary.tax);
        assertEquals(p("11.00"), calc.getTotal());
    }

    @Test
    public void vatLineWithTwoRatesIsSummarizedPerRate() {
        TestOrder order = new TestOrder(new Line("12.00", new Rate("10", null, "A"), new Rate("10", null, "B")));
        order.vat = true;
        Calc calc = calc(order);

        List<Calc.TaxSummary> summaries = calc.getTaxSummaries();
        assertEquals(2, summaries.size());
        for (Calc.TaxSummary summary : summaries) {
            assertEquals(p("10.00"), summary.net);
            assertEquals(p("1.00"), summary.tax);
            assertEquals(p("12.00"), summary.gross);
        }
        assertEquals(p("2.00"), calc.getTax());
    }

    @Test
    public void flatTaxIsScaledByThePayingPortion() {
        Rate flat = new Rate("0", p("0.50"), "FLAT");
        Line half = new Line("10.00", flat);
        half.splitPercent = d("50");
        Calc calc = calc(new TestOrder(new Line("10.00", flat), half));

        // The 0.50 flat tax is charged in full on the whole line and at 0.25 on the line split at
        // 50 percent; the total is 10.00 + 5.00 + 0.75.
        assertEquals(p("0.75"), calc.getTax());
        assertEquals(p("15.75"), calc.getTotal());
    }

    @Test
    public void flatAndNoTaxRatesAreRecognized() {
        Rate flat = new Rate("0", p("0.50"), "FLAT");
        Rate percent = new Rate("10", null, "TEN");
        assertTrue(Calc.checkIfTaxRateIsFlatTax(flat));
        assertFalse(Calc.checkIfTaxRateIsFlatTax(percent));
        assertTrue(Calc.checkIfTaxRateIsNoTaxApplied(new Rate("0.00", null, "NO_TAX_APPLIED")));
        assertTrue(Calc.checkIfTaxRateIsNoTaxApplied(new Rate("0", Price.ZERO, "NO_TAX_APPLIED")));
        assertFalse(Calc.checkIfTaxRateIsNoTaxApplied(new Rate("10", null, "NO_TAX_APPLIED")));
        assertFalse(Calc.checkIfTaxRateIsNoTaxApplied(new Rate("0", null, "ZERO")));
    }

    @Test
    public void totalAddsTheServiceCharge() {
        TestOrder order = new TestOrder(new Line("10.00", new Rate("10", null, "TEN")));
        order.percentServiceCharge = d("10");
        Calc calc = calc(order);

        // 10 percent of the 10.00 pre-tax price; the total is 10.00 + 1.00 tax + 1.00 charge.
        assertEquals(p("1.00"), calc.getServiceCharge());
        assertEquals(p("12.00"), calc.getTotal());
    }

    @Test
    public void serviceChargeLeavesOutRefundedLines() {
        Rate tenPercent = new Rate("10", null, "TEN");
        Line refunded = new Line("5.00", tenPercent);
        refunded.refunded = true;
        TestOrder order = new TestOrder(new Line("15.00", tenPercent), refunded);
        order.percentServiceCharge = d("10");
        Calc calc = calc(order);

        // $15.00 + $1.50 tax + $1.50 service charge.
        assertEquals(p("18.00"), calc.getTotal());
        // The charge is 10 percent of the unrefunded 15.00 only, not of 20.00.
        assertEquals(p("1.50"), calc.getServiceCharge());
        Calc.PaymentDetails whole = calc.getPaymentDetails(p("18.00"));
        // Paying the whole total, the summary gross of 16.50 plus the 1.50 charge adds back to
        // exactly 18.00.
        assertEquals(p("18.00"), whole.taxSummaries.get(0).gross.add(whole.serviceCharge));
    }

    @Test
    public void paymentDetailsScaleTheSummariesAndClampTheAmount() {
        Calc calc = calc(new TestOrder(new Line("25.00", new Rate("20", null, "TWENTY"))));

        // $10.00 of $30.00 is 0.3333333 of each summary.
        Calc.TaxSummary third = calc.getPaymentDetails(p("10.00")).taxSummaries.get(0);
        // The gross is the full 10.00 paid, and 1.67 tax + 8.33 net adds up to it; the tax is 5.00
        // times 0.3333333 and the net 25.00 times 0.3333333, each rounded.
        assertEquals(p("10.00"), third.gross);
        assertEquals(p("1.67"), third.tax);
        assertEquals(p("8.33"), third.net);
        // An amount inside the range raises no warning.
        assertTrue(warnings.isEmpty());

        // A negative payment is treated as zero and raises a warning that names -1.00.
        assertEquals(Price.ZERO, calc.getPaymentDetails(p("-1.00")).taxSummaries.get(0).gross);
        Calc.PaymentDetails over = calc.getPaymentDetails(p("40.00"));
        // 40.00 is cut down to the 30.00 total, and a second warning names the 30.00 limit.
        assertEquals(p("30.00"), over.taxSummaries.get(0).gross);
        // This order has no service charge, so its share is zero even when the payment is clamped.
        assertEquals(Price.ZERO, over.serviceCharge);
        assertEquals(2, warnings.size());
        assertTrue(warnings.get(0).contains("-1.00"));
        assertTrue(warnings.get(1).contains("30.00"));
    }

    @Test
    public void pricesWithAndWithoutVat() {
        Rate percent = new Rate("10", null, "TEN");
        Rate flat = new Rate("0", p("0.50"), "FLAT");
        Calc calc = calc(new TestOrder());

        assertEquals(p("11.50"), calc.getPriceWithVat(new Line("10.00", percent, flat)));
        assertEquals(p("10.00"), calc.getPriceWithoutVat(new Line("11.50", percent, flat)));
        assertThrows(IllegalArgumentException.class, () -> calc.getPriceWithVat(new Line("-1.00", percent)));
        assertThrows(IllegalArgumentException.class, () -> calc.getPriceWithoutVat(new Line("-1.00", percent)));
        // The flat tax is larger than the price.
        assertThrows(IllegalArgumentException.class, () -> calc.getPriceWithoutVat(new Line("0.20", flat)));
    }

    @Test
    public void nullValuesAreNeutralAndANegativePriceIsWarnedAbout() {
        Line nulls = new Line("4.00");
        Line negative = new Line("-2.00");
        TestOrder order = new TestOrder(nulls, negative);
        Calc calc = calc(order);

        // The -2.00 line has no negative-price permission, so it adds nothing and a warning names
        // it; the 4.00 line with only null fields counts in full.
        assertEquals(p("4.00"), calc.getTotal());
        assertEquals(Price.ZERO, calc.getServiceCharge());
        assertTrue(warnings.get(0).contains("-2.00"));

        negative.allowNegative = true;
        // The same Calc is queried again after the flag changes, so the expected 4.00 - 2.00
        // depends on Calc reading the line's allowNegativePrice when it is called.
        assertEquals(p("2.00"), calc.getTotal());
    }

    @Test
    public void sumsAndTotalsUnderADecimalCommaLocale() {
        Locale before = Locale.getDefault();
        // Germany's default locale uses a decimal comma, which would show up in any number text
        // built with the default locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("9.98", new Decimal("4.99").multiply(2).toString());
            // 10 percent of 9.98 is 0.998, which rounds to a 1.00 tax, giving 10.98.
            assertEquals(p("10.98"), calc(new TestOrder(new Line("9.98", new Rate("10", null, "TEN")))).getTotal());
        } finally {
            // Restoring the default in finally keeps the changed locale from reaching other tests,
            // even when an assertion fails.
            Locale.setDefault(before);
        }
    }

    @Test
    public void priceRoundsToWholeCents() {
        Price fraction = new Price(new Decimal("0.125"), 3);
        // At two places 0.125 rounds up to 0.13.
        assertEquals(p("0.13"), fraction.round());
        // add rounds its result, so 0.125 + 0.001 = 0.126 becomes 0.13, while the FractionalCents
        // methods keep all three places.
        assertEquals(p("0.13"), fraction.add(p("0.001")));
        assertEquals(d("0.126"), fraction.addFractionalCents(p("0.001")));
        assertEquals(d("0.124"), fraction.subtractFractionalCents(p("0.001")));
        assertEquals(1234L, p("12.34").getCents());
        // -0.125 rounds away from zero to -13 cents, by size as 0.125 did.
        assertEquals(-13L, new Price(new Decimal("-0.125"), 3).getCents());
        assertEquals("0.50", p("0.5").toString());
    }
}
