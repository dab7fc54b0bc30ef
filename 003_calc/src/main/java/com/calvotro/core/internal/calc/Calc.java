package com.calvotro.core.internal.calc;

import com.calvotro.core.internal.Lists;
import com.calvotro.core.internal.Maps;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 *
 *  Basic rules for perserving accuracy:
 *  
 *      - Peeling: Any time ratios are used, peeling and rounding errors need to be eliminated, so the output always reflects exactly the pre-ratio quantity.
 *      - In intermediate steps, fractional cents are used (in @see Price.)  This doesn't make sense on a receipt, but is used so accuracy can be maintained.
 *      
 *      
 * Rules for each method:
 * 
 *  	- Should be an accurate tax calculation:
 * 			- getLineSubtotal()
 *  		- getLineSubtotalBeforeRefunds()
 *  	
 *  	- Should take peeling into account
 *  		- getLineSubtotal()
 *  		- getLineSubtotalBeforeRefunds()
 *  
 *  	- Should represent the exact customer paid amount, no fractional cents
 * 			- getDiscountedSubtotal()
 * 			- getDiscountedSubtotalBeforeRefunds()
 *  		- getTax()
 *  		- getTaxSummaries()
 *  		- getTaxBeforeRefunds()
 *  	
 */
public final class Calc {

    public static final Decimal HUNDRED = new Decimal(100L);

    private final Order order;

    /**
     * Order validator/processor that gathers and manages state used in the calculations
     */
    private final Validator validator;

    /**
     * Optional logger for non-critical warnings
     */
    private final Logger log;

    /**
     * Divides with a fixed scale of 7 decimal places, rounding half up.
     */
    public static Decimal divideFixedScale(Decimal dividend, Decimal divisor) {
        // A fixed scale of 7 with HALF_UP rounding: 2/3 gives 0.6666667. Every ratio in this class
        // passes through here, so changing the scale changes the amounts.
        return dividend.divide(divisor, 7, RoundingMode.HALF_UP);
    }

    /**
     * Logs non-critical warning statements for informational purposes.
     */
    public interface Logger {
        void warn(String msg);
    }

    public interface Order {
        boolean isVat();

        boolean isTaxRemoved();

        Collection<? extends LineItem> getLineItems();

        Price getComboDiscount();

        Price getAmountDiscount();

        Collection<Decimal> getPercentDiscounts();

        Price getTip();

        Decimal getPercentServiceCharge();
    }

    public interface LineItem {
        Price getPrice();

        boolean allowNegativePrice();

        Decimal getUnitQuantity();

        boolean isRefunded();

        boolean isExchanged();

        Collection<TaxRate> getTaxRates();

        Price getModification();

        Price getAmountDiscount();

        Collection<Decimal> getPercentDiscounts();

        /**
         * Used in calculating split payments
         *
         * @return portion of item to pay for, as a percent
         */
        Decimal getSplitPercent();

    }

    public interface TaxRate {
        String getId();

        Decimal getRate();

        Long getRateAsLong();

        Price getFlatTaxAmount();

        String getName();

        String getTaxType();
    }

    public Calc(Order order) {
        this(order, null);
    }

    public Calc(Order order, Logger log) {
        // Fails fast, because every calculation reads from the order.
        if (order == null) {
            throw new NullPointerException("order cannot be null");
        }
        if (log == null) {
            // A no-op logger lets the code call warn without null checks.
            log = new NoLog();
        }

        this.order = order;
        this.log = log;
        this.validator = new Validator(order, log);
    }

    private class NoLog implements Logger {
        @Override
        public void warn(String msg) {
        }
    }

    /**
     * Used for returning the tax+subtotal summary for a payment
     */
    public static class TaxSummary {
        public final Price gross;

        public final Price net;

        public final Price tax;

        public final TaxRate taxRate;

        public TaxSummary(Price gross, Price net, Price tax, TaxRate taxRate) {
            this.gross = gross;
            this.net = net;
            this.tax = tax;
            this.taxRate = taxRate;
        }
    }

    /**
     * Used for returning the corrected values a split payment
     */
    public static class PaymentDetails {
        public final List<TaxSummary> taxSummaries;

        public final Price serviceCharge;

        private PaymentDetails(List<TaxSummary> taxSummaries, Price serviceCharge) {
            // Callers get a read-only view of the summaries.
            this.taxSummaries = Collections.unmodifiableList(taxSummaries);
            this.serviceCharge = serviceCharge;
        }
    }

    /**
     * price * unitQuantity * split ratio, rounded
     */
    public Price getExtendedPrice(LineItem line) {
        Price price = validator.getPrice(line);

        Decimal unitQty = validator.getUnitQuantity(line);

        final Decimal splitRatio = divideFixedScale(validator.getSplitPercent(line), HUNDRED);

        // Rounds once, after all three factors are applied. A split percent of 50 gives a ratio of
        // 0.5000000.
        return price.multiply(unitQty).multiply(splitRatio).round();
    }

    /**
     * getExtendedPrice() + line item modifications * split ratio
     */
    public Price getPriceWithModifications(final LineItem line) {
        return getPrice(line, true, false);
    }

    /**
     * getExtendedPrice() + line item modifications - line item discounts, each scaled by the split ratio
     */
    public Price getPriceWithModificationsAndDiscounts(final LineItem line) {
        return getPrice(line,true,true);
    }

    private Price getPrice(LineItem line, boolean withModifications, boolean withDiscounts) {
        // start with unmodified, non-discounted price
        Price originalPrice = getExtendedPrice(line);

        // if the subtotal is less than 0, then no modifications can be done
        if (originalPrice.isLessThan(Price.ZERO)) return originalPrice;

        // split/peeling: modifications and amount discounts are scaled by the split ratio
        final Decimal splitRatio = divideFixedScale(validator.getSplitPercent(line), HUNDRED);

        if (withModifications) {
            // The modification is scaled by the same split ratio and rounded before it is added,
            // so a split line pays only its share.
            Price modification = validator.getModification(line).multiply(splitRatio).round();
            originalPrice = originalPrice.add(modification);
        }

        Price totalDiscount = Price.ZERO;
        if (withDiscounts) {
            // apply line item discounts
            totalDiscount = validator.getLineAmountDiscount(line).multiply(splitRatio).round();

            // For each percentDiscount, calculate the discount based on the price so far, and sum together
            for (Decimal percent : validator.getLinePercentDiscounts(line)) {
                // Every line percent discount is based on the price after modifications, not on
                // the price left after earlier discounts. $10.00 with 10% and 20% discounts gives
                // $3.00 off, not $2.80.
                Price percentDiscount = originalPrice.multiply(divideFixedScale(percent, HUNDRED)).round();
                totalDiscount = totalDiscount.add(percentDiscount);
            }

            // if the discounts exceed the sale price, the discounts for the selected line item are excessive
            if (totalDiscount.isGreaterThan(originalPrice)) {
                // Discounts larger than the price clamp the line to zero instead of going
                // negative. Discounts equal to the price also give zero, through the subtraction
                // below.
                return Price.ZERO;
            }
        }

        // Apply the total discount to the subtotal
        return originalPrice.subtract(totalDiscount);
    }

    /**
     * Sums getPriceWithModificationsAndDiscounts() of all order line items, including refunded ones, minus the combo discount
     */
    public Price getLineSubtotalBeforeRefunds() {
        return getLineSubtotal(true);
    }

    /**
     * Sums getPriceWithModificationsAndDiscounts() of all order line items, excluding refunded ones, minus the combo discount
     */
    public Price getLineSubtotal() {
        return getLineSubtotal(false);
    }

    private Price getLineSubtotal(boolean includeRefunds) {
        // order amount and percent discountss are no included in this calculation but the combo discount is included
        Price lineSubtotal = getLineSubtotal(order.getLineItems(),includeRefunds);

        // The combo discount is subtracted only at the order level. The collection overloads leave
        // it out.
        return lineSubtotal.subtract(validator.getComboDiscount());
    }

    /**
     * Sums getPriceWithModificationsAndDiscounts() of the given line items, including refunded ones
     */
    public Price getLineSubtotalBeforeRefunds(Collection<? extends LineItem> lineItems) {
        return getLineSubtotal(lineItems,true);
    }

    /**
     * Sums getPriceWithModificationsAndDiscounts() of the given line items, excluding refunded ones
     */
    public Price getLineSubtotal(Collection<? extends LineItem> lineItems) {
        return getLineSubtotal(lineItems,false);
    }

    /**
     * Sums the discounted, modified prices of the given items
     *
     * @param lineItems   The list of line items to be summed
     * @param includeRefunds Whether to include refunded items in the sum
     * @return The sum of the line item prices
     */
    private Price getLineSubtotal(Collection<? extends LineItem> lineItems, boolean includeRefunds) {
        // Null input sums to zero.
        if (lineItems == null) return Price.ZERO;

        Price subtotal = Price.ZERO;
        for (LineItem line : lineItems) {
            // Exchanged items are always skipped. Refunded items are skipped unless includeRefunds
            // is true.
            if (isNotRefundedOrExchanged(line, includeRefunds)) {
                Price itemPrice = getPriceWithModificationsAndDiscounts(line);
                subtotal = subtotal.add(itemPrice);
            }
        }

        return subtotal;
    }

    /**
     * Sums getPriceWithModifications() of the given line items, excluding refunded ones
     */
    public Price getLineSubtotalWithoutDiscounts(Collection<? extends LineItem> lineItems) {
        return getLineSubtotalWithoutDiscounts(lineItems,false);
    }

    /**
     * Sums the modified prices of the given items, without discounts
     *
     * @param lineItems   The list of line items to be summed
     * @param includeRefunds Whether to include refunded items in the sum
     * @return The sum of the line item prices
     */
    private Price getLineSubtotalWithoutDiscounts(Collection<? extends LineItem> lineItems, boolean includeRefunds) {
        if (lineItems == null) return Price.ZERO;

        Price subtotal = Price.ZERO;
        for (LineItem line : lineItems) {
            if (isNotRefundedOrExchanged(line, includeRefunds)) {
                Price itemPrice = getPriceWithModifications(line);
                subtotal = subtotal.add(itemPrice);
            }
        }

        return subtotal;
    }

    private Decimal getDiscountMultiplier(boolean beforeRefunds) {
        // The discount % is calculated based on the total refunded order, not the assumed order without refunds
        Price subtotal = getLineSubtotal(order.getLineItems(), beforeRefunds);

        // If the order has no subtotal, then it doesn't matter what the discount percentage is.  We return 100% so we don't divide by zero.
        if (subtotal.compareTo(Decimal.ZERO) <= 0) {
            // A zero or negative subtotal returns 1, so the division below never sees a zero
            // divisor.
            return Decimal.ONE;
        }

        // to help with lookback functions, the discount is interpreted here post refund
        // e.g. if a $10 discount is applied, then a $5 line item is refunded, then the discount should be recalculated as $5
        Price discount = validator.getOrderAmountDiscount().add(validator.getComboDiscount());

        Price undiscountedSubtotal = getLineSubtotalBeforeRefunds(order.getLineItems());
        Price totalRefunds = undiscountedSubtotal.subtract(subtotal);
        if (totalRefunds.isGreaterThan(Price.ZERO)) {
            // Prorates the order discount by the share of the undiscounted subtotal that was
            // refunded. For example, with $20.00 of items, $5.00 of them refunded and a $10.00
            // discount, the discount becomes 10 - 5/20 * 10 = $7.50. When beforeRefunds is true,
            // both subtotals include refunded items, the difference is zero and no proration
            // happens.
            discount = discount.subtract(totalRefunds.divide(undiscountedSubtotal).multiply(discount));
        }

        // Always base order discounts on the order subtotal so percent discounts are the same no matter where they fall in the chain
        // This is very similar to the line item percent discount behavior, which always is just the lineSubtotal that it's based on
        for (Decimal percent : validator.getOrderPercentDiscounts()) {
            // Each order percent discount is taken from the same post-refund subtotal and added,
            // not compounded. Two 10% discounts on $20.00 give $4.00, not $3.80.
            Price percentDiscount = subtotal.multiply(divideFixedScale(percent, HUNDRED)).round();
            discount = discount.add(percentDiscount);
        }

        // If the discount exceeds the value of the order, then the discounts are excessive and ALL line items subtotal get set to 0
        if (discount.isGreaterThan(subtotal)) return Decimal.ZERO;

        Price discountedSubtotal = subtotal.subtract(discount);

        // Ratio of discounted to undiscounted subtotal, at 7 places. For example, $20.00 with
        // $5.00 of discounts gives 0.7500000. This multiplier is computed from all order line
        // items, so applying it to a subset spreads order and combo discounts in proportion to
        // that subset's subtotal.
        return divideFixedScale(discountedSubtotal, subtotal);
    }

    /**
     * Returns the combined order and line item discounts, divided by the lineSubtotal
     *
     * @return Returns a discount multiplier that can be used on line items subtotals to get a discounted subtotal.  If the order has items, then the result will be between 0 and 1.  If no order
     * items or no lineSubtotal, then just returns 1.
     */
    public Decimal getDiscountMultiplier() {
        return getDiscountMultiplier(false);
    }

    /**
     * Returns the line subtotal of the order with order discounts applied
     */
    public Price getDiscountedSubtotal() {
        return getDiscountedSubtotal(order.getLineItems());
    }

    /**
     * Returns the line subtotal of the given line items with order discounts applied
     *
     * @param lineItems The list of line item who's subtotal the discounts should apply to
     */
    public Price getDiscountedSubtotal(Collection<? extends LineItem> lineItems) {
        return getDiscountedSubtotal(lineItems,false, false);
    }

    public Price getDiscountedSubtotalBeforeRefunds() {
        return getDiscountedSubtotal(order.getLineItems(),true, false);
    }

    /**
     * Calculates the lineSubtotal before refunds, discounts applied, and without rounding intermediate steps.  This result should only to be used for logic purposes, since while extending precision,
     * can result in errors being propated into undiscounted values.
     */
    public Price getDiscountedSubtotalBeforeRefundsFractionalCents(Collection<? extends LineItem> lineItems) {
        return getDiscountedSubtotal(lineItems,true, true);
    }

    private Price getDiscountedSubtotal(Collection<? extends LineItem> lineItems, boolean beforeRefunds, boolean fractionalCents) {
        Price subtotal = getLineSubtotal(lineItems,beforeRefunds);

        // The combo discount reaches this result only through the multiplier. The collection form
        // of getLineSubtotal does not subtract it, so it is not counted twice.
        subtotal = subtotal.multiply(getDiscountMultiplier(beforeRefunds));

        // Returns the unrounded product so callers can keep fractional cents.
        if (fractionalCents) return subtotal;

        return subtotal.round();
    }

    /**
     * Calculates line item subtotals and trickles down all order discounts to calculate the taxable subtotal per TaxRate.
     *
     * @return The list of summarized TaxRates, one per taxRate.
     */
    public List<TaxSummary> getTaxSummaries() {
        return getTaxSummaries(order.getLineItems());
    }

    /**
     * Calculates line item subtotals, including refunded ones, and trickles down all order discounts to calculate the taxable subtotal per TaxRate.
     *
     * @return The list of summarized TaxRates, one per taxRate.
     */
    public List<TaxSummary> getTaxSummariesBeforeRefunds(Collection<? extends LineItem> lineItems) {
        return getTaxSummaries(lineItems,true,false);
    }

    /**
     * Calculates line item subtotals and trickles down all order discounts to calculate the taxable subtotal per TaxRate.
     *
     * @return The list of summarized TaxRates, one per taxRate.
     */
    public List<TaxSummary> getTaxSummaries(Collection<? extends LineItem> lineItems) {
        return getTaxSummaries(lineItems,false,false);
    }

    private List<TaxSummary> getTaxSummaries(Collection<? extends LineItem> lineItems, boolean beforeRefunds, boolean fractionalCents) {
        List<TaxSummary> summaries = Lists.newArrayList();
        // Null or empty input, or an order with tax removed, yields an empty list and therefore
        // zero tax.
        if (lineItems == null || lineItems.isEmpty() || order.isTaxRemoved()) return summaries;
        Map<TaxRate, List<LineItem>> lineItemsByTaxRate = groupByTaxRate(lineItems);

        // Any active line with more than one rate in a VAT order sends every line through the
        // per-item path. The grouping above is then unused.
        if (isVatWithMultipleRatesPerItem(lineItems,beforeRefunds)) {
            return getTaxSummariesMultipleVatRatesPerItem(lineItems,beforeRefunds, fractionalCents);
        }


        for (Map.Entry<TaxRate, List<LineItem>> entry : lineItemsByTaxRate.entrySet()) {
            TaxRate taxRate = entry.getKey();
            List<LineItem> linesForThisRate = entry.getValue();

            Decimal numberOfLineItems = Decimal.ZERO;
            for (LineItem lineItem : linesForThisRate) {
                if (isNotRefundedOrExchanged(lineItem, beforeRefunds)) {
                    // Sums the split ratios of active lines, not a plain count, because this value
                    // scales the flat tax. Two lines, one paid at 50%, give 1.5 times the flat
                    // amount.
                    numberOfLineItems = numberOfLineItems.add(getSplitRatio(lineItem));
                }
            }

            // A line carrying several rates appears in each of their groups, so its subtotal is
            // counted once per rate.
            Price discountedSubtotal = getDiscountedSubtotal(linesForThisRate,beforeRefunds, fractionalCents);


            summaries.add(getTaxSummaryInternal(taxRate, discountedSubtotal, order.isVat(), numberOfLineItems, fractionalCents));
        }
        return summaries;
    }

    private static Price getPriceWithoutVat(LineItem lineItem, Price priceWithVat) {
        Price net = priceWithVat;
        Decimal combinedRate = Decimal.ZERO;
        for (TaxRate taxRate : lineItem.getTaxRates()) {
            if (isPercent(taxRate)) {
                combinedRate = combinedRate.add(taxRate.getRate());
            } else {
                net = net.subtract(calcFlatTax(priceWithVat, taxRate, lineItem));
            }
        }

        if (!combinedRate.equals(Decimal.ZERO)) {
            // Flat taxes are subtracted from the gross first, then the summed percent rates are
            // backed out. For example, $12.00 with two 10% rates gives 12.00 / 1.2 = $10.00.
            net = net.divide(HUNDRED.add(combinedRate).divide(HUNDRED)).round();
        }

        return net;
    }

    private static Price getPriceWithVat(LineItem lineItem, Price priceWithoutVat) {
        Price net = priceWithoutVat;
        Decimal combinedRate = Decimal.ZERO;
        for (TaxRate taxRate : lineItem.getTaxRates()) {
            if (isPercent(taxRate)) {
                combinedRate = combinedRate.add(taxRate.getRate());
            }
        }

        if (!combinedRate.equals(Decimal.ZERO)) {
            // Percent rates are applied to the net first. Flat taxes are then added, with their
            // sign taken from the price before tax.
            net = net.multiply(HUNDRED.add(combinedRate).divide(HUNDRED)).round();
        }

        for (TaxRate taxRate : lineItem.getTaxRates()) {
            if (!isPercent(taxRate)) {
                net = net.add(calcFlatTax(priceWithoutVat, taxRate, lineItem));
            }
        }
        return net;
    }


    private boolean isVatWithMultipleRatesPerItem(Iterable<? extends LineItem> lineItems, boolean beforeRefunds) {
        if (order.isVat()) {
            for (LineItem lineItem : lineItems) {
                if (isNotRefundedOrExchanged(lineItem, beforeRefunds) && lineItem.getTaxRates().size() > 1) {
                    return true;
                }
            }
        }
        return false;
    }

    private List<TaxSummary> getTaxSummariesMultipleVatRatesPerItem(
            Iterable<? extends LineItem> lineItems, boolean beforeRefunds, boolean fractionalCents) {

        // Summaries are keyed by TaxRate, so merging relies on its equals and hashCode. The result
        // order follows the HashMap, not the order of the items.
        Map<TaxRate, TaxSummary> summaryMap = new HashMap<TaxRate, TaxSummary>(2);
        for (LineItem lineItem : lineItems) {
            if (isNotRefundedOrExchanged(lineItem, beforeRefunds)) {

                // Each item's gross is its own discounted subtotal. The multiplier still comes
                // from the whole order's subtotal.
                Price priceWithVat = getDiscountedSubtotal(Collections.singleton(lineItem), beforeRefunds, fractionalCents);

                Price priceWithoutVat = getPriceWithoutVat(lineItem, priceWithVat);

                for (TaxRate taxRate : lineItem.getTaxRates()) {
                    TaxSummary taxSummary = summaryMap.get(taxRate);
                    if (taxSummary == null) {
                        taxSummary = new TaxSummary(Price.ZERO, Price.ZERO, Price.ZERO, taxRate);
                    }

                    Price net = taxSummary.net.add(priceWithoutVat);
                    Price tax;
                    if (isPercent(taxRate)) {
                        // Percent tax is recomputed from the running net for this rate, so
                        // rounding happens on the total rather than once per item. Flat tax
                        // instead accumulates per item.
                        tax = calcPercentTax(net, taxRate, fractionalCents);
                    } else {
                        tax = taxSummary.tax.add(calcFlatTax(priceWithVat, taxRate, lineItem));
                    }
                    Price gross = taxSummary.gross.add(priceWithVat);


                    summaryMap.put(taxRate, new TaxSummary(gross, net, tax, taxRate));
                }
            }
        }

        return new ArrayList<TaxSummary>(summaryMap.values());

    }

    private static boolean isNotRefundedOrExchanged(LineItem lineItem, boolean beforeRefunds) {
        // Exchanged lines are always excluded. Refunded lines are included only when beforeRefunds
        // is true.
        return !lineItem.isExchanged() && (beforeRefunds || !lineItem.isRefunded());
    }

    private static boolean isPercent(TaxRate taxRate) {
        // A rate counts as percent when its rate is non-zero, or when it has no flat amount or a
        // zero flat amount. Only a zero rate with a non-zero flat amount is flat.
        return !Decimal.ZERO.equals(taxRate.getRate()) || taxRate.getFlatTaxAmount() == null || Price.ZERO.equals(taxRate.getFlatTaxAmount());
    }


    private static Price calcPercentTax(Price priceWithoutTax, TaxRate taxRate, boolean fractionalCents) {
        Price precise = priceWithoutTax.multiply(taxRate.getRate()).divide(HUNDRED);

        if (fractionalCents) return precise;

        return precise.round();
    }


    private static Price calcFlatTax(Price price, TaxRate taxRate, LineItem lineItem) {
        Decimal payingPortion = getSplitRatio(lineItem);

        return calcFlatTax(price, taxRate, payingPortion);
    }

    private static Decimal getSplitRatio(LineItem lineItem) {
        return lineItem.getSplitPercent() == null ? Decimal.ONE : divideFixedScale(lineItem.getSplitPercent(), Decimal.HUNDRED);
    }

    private static Price calcFlatTax(Price price, TaxRate taxRate, Decimal payingPortion) {
        // The flat tax takes the price's sign, so a negative price yields a negative flat tax and
        // a zero price yields a positive one. It is scaled by the paying portion: $0.50 with a
        // portion of 1.5 gives $0.75.
        Decimal flatTax = taxRate.getFlatTaxAmount().multiply(payingPortion).multiply((price.getCents() < 0) ? -1 : 1);
        return new Price(flatTax, 2).round();
    }

    private static TaxSummary getTaxSummaryInternal(TaxRate taxRate, Price subtotal, boolean isVat, Decimal numOfLineItems, boolean fractionalCents) {
        boolean useRate = isPercent(taxRate);

        Price net = subtotal;
        Price gross = subtotal;
        Price tax;

        if (isVat && useRate) {
            // TODO don't apply flat taxes... somehow (in vat situation)
            tax = subtotal.multiply(taxRate.getRate()).divide(HUNDRED.add(taxRate.getRate())).round();
        } else if (useRate) {
            tax = calcPercentTax(net, taxRate,fractionalCents);
        } else {
             tax = calcFlatTax(subtotal, taxRate, numOfLineItems);
        }

        if (!fractionalCents) {
            // Leaves the tax unrounded in fractional-cents mode so chained refund calculations can
            // keep the fractional cents.
            tax = tax.round();
        }

        // For VAT the subtotal is the gross and net is derived from it. Otherwise the subtotal is
        // the net and gross is derived. Either way gross = net + tax.
        if (isVat) {
            net = subtotal.subtractFractionalCents(tax);
        } else {
            gross = net.addFractionalCents(tax);
        }

        return new TaxSummary(gross, net, tax, taxRate);
    }

    /**
     * Deprecated: flat taxes are always calculated for a single line item.
     */
    @Deprecated
    public static TaxSummary getTaxSummary(TaxRate taxRate, Price subtotal, boolean isVat) {
        // Passes one item, so a flat tax is applied exactly once.
        return getTaxSummaryInternal(taxRate, subtotal, isVat, Decimal.ONE,false);
    }

    static Map<TaxRate, List<LineItem>> groupByTaxRate(Collection<? extends LineItem> lineItems) {
        Map<TaxRate, List<LineItem>> map = Maps.newHashMap();

        if (lineItems == null) return map; // TODO: figure out the return value for null

        // TODO: this could be handled better with diffs too
        for (LineItem line : lineItems) {
            // A line that lists the same rate twice is added to that rate's list twice.
            List<TaxRate> taxRates = new ArrayList<TaxRate>(line.getTaxRates());
            for (TaxRate taxRate : taxRates) {
                List<LineItem> linesForTaxRate = map.get(taxRate);
                if (linesForTaxRate == null) {
                    linesForTaxRate = Lists.newArrayList();
                    map.put(taxRate, linesForTaxRate);
                }
                linesForTaxRate.add(line);
            }
        }
        return map;
    }

    // TODO: add support for tax tables

    /**
     * Gets the service charge.  This is only calculated against the discounted subtotal.
     */
    public Price getServiceCharge() {
        return getServiceCharge(order.getLineItems());
    }

    /**
     * Gets the service charge.  This is only calculated against the discounted subtotal.
     */
    public Price getServiceCharge(Collection<? extends LineItem> lineItems) {
        Decimal percentServiceCharge = validator.getPercentServiceCharge();

        Price subtotal = getDiscountedSubtotal(lineItems,false, false);
        return subtotal.multiply(percentServiceCharge).divide(Calc.HUNDRED).round();
    }

    /**
     * Returns what was the tax before refunds were applied.
     */
    public Price getTaxBeforeRefunds(Collection<? extends LineItem> lineItems) {
        return getTax(lineItems, true,false);
    }

    /**
     * Returns what was the tax before refunds were applied in a refund chain mode, where the fractional cents are maintianed so that a refund chain can arrive at the correct values.
     */
    public Price getTaxBeforeRefundsFractionalCents(Collection<? extends LineItem> lineItems) {
        return getTax(lineItems, true,true);
    }

    /**
     * Sums the tax of all tax summaries.
     */
    public Price getTax() {
        return getTax(order.getLineItems());
    }

    /**
     * Sums the tax of all tax summaries.
     *
     * @param lineItems The list of line items to be summed
     * @return The sum of the related taxes
     */
    public Price getTax(Collection<? extends LineItem> lineItems) {
        return getTax(lineItems,false,false);
    }

    /**
     * Sums the tax of all tax summaries.
     *
     * @param lineItems The list of line items to be summed
     * @return The sum of the related taxes
     */
    private Price getTax(Collection<? extends LineItem> lineItems, boolean beforeRefunds, boolean fractionalCents) {
        Price tax = Price.ZERO;
        for (TaxSummary ts : getTaxSummaries(lineItems, beforeRefunds,fractionalCents)) {
            if (fractionalCents) {
                // Fractional-cents mode sums with fractional cents kept, matching the unrounded
                // summaries.
                tax = tax.addFractionalCents(ts.tax);
            } else {
                tax = tax.add(ts.tax);
            }
        }
        return tax;
    }

    /**
     * Calculates the order total including refunded line items.
     */
    public Price getTotalBeforeRefunds() {
        return getTotal(order.getLineItems(), true);
    }

    public Price getTotalBeforeRefunds(Collection<? extends LineItem> lineItems) {
        return getTotal(lineItems, true);
    }

    /**
     * Sums line item prices and taxes (unless the order is vat) to calculate what a customer owes.
     *
     * @return The total price for the order
     */
    public Price getTotal() {
        return getTotal(order.getLineItems());
    }

    /**
     * Sums line item prices and taxes (unless the order is vat) to calculate what a customer owes.
     *
     * @param lineItems The list of line items to be calculated
     * @return The total price for the list of line items
     */
    public Price getTotal(Collection<? extends LineItem> lineItems) {
        return getTotal(lineItems, false);
    }

    private Price getTotal(Collection<? extends LineItem> lineItems, boolean beforeRefunds) {
        // get the discounted line items
        Price subtotal = getDiscountedSubtotal(lineItems, beforeRefunds,false);

        // No tax for VAT items, it's already included
        Price tax = Price.ZERO;
        // VAT prices already contain the tax, so adding it would count it twice.
        if (!order.isVat()) {
            tax = getTax(lineItems, beforeRefunds, false);
        }

        // Add the service charge
        Decimal percentServiceCharge = validator.getPercentServiceCharge();
        Price serviceCharge = subtotal.multiply(percentServiceCharge).divide(Calc.HUNDRED);

        // Total: subtotal+taxes+service charge
        return subtotal.add(tax).add(serviceCharge);
    }

    /**
     * This can be used for split payments (e.g. $10 of a $20 payment), in which case the discount information returned is
     * what is actually being paid for (e.g. half of account).
     * <p/>
     * Returns the payment details for a particular payment amount. Theoretically, if an order has a discount the discount could be
     * applied to the payment rather than to each individual item. In that case the payer should owe a corresponding portion of the
     * total discount. Since we are applying discounts to each individual item, the payer should owe all discounts that occur.
     * <p/>
     * For example, if the bill has $15 worth of items:
     **        A - $5 item
     **        B - $5 item
     **        C - $5 item
     * And $5 discounts are applied on both A & B, the only item left would be C. In a single payment scenario the payer would make
     * one payment of $5 for C, and that payment would pay off the bill. However, if we only applied discounts on the total, the payer
     * would only have to make a payment of $10 to pay off the bill and would leave a $5 item unpaid.
     * <p/>
     * If discounts should be applied to the payment rather than specific line items, then the corresponding portion of the total
     * discount should be applied.  This is when total is defined as the order's total the determine the payment proportion, and the actual amount paid is not applied.
     *
     * @param payment The amount to calculate the payment details for.
     * @return The details for the payment
     */
    public PaymentDetails getPaymentDetails(Price payment) {
        return getPaymentDetails(payment, order.getLineItems());
    }

    /**
     * Returns the payment details for a particular payment amount for the given line items.
     *
     * Returns the payment details for a particular payment amount. Theoretically, if an order has a discount the discount could be
     * applied to the payment rather than to each individual item. In that case the payer should owe a corresponding portion of the
     * total discount. Since we are applying discounts to each individual item, the payer should owe all discounts that occur.
     * <p/>
     * For example, if the bill has $15 worth of items:
     **        A - $5 item
     **        B - $5 item
     **        C - $5 item
     * And $5 discounts are applied on both A & B, the only item left would be C. In a single payment scenario the payer would make
     * one payment of $5 for C, and that payment would pay off the bill. However, if we only applied discounts on the total, the payer
     * would only have to make a payment of $10 to pay off the bill and would leave a $5 item unpaid.
     * <p/>
     * If discounts should be applied to the payment rather than specific line items, then the corresponding portion of the total
     * discount should be applied.  This is when total is defined as the order's total the determine the payment proportion, and the actual amount paid is not applied.
     *
     * @param payment The amount to calculate the payment details for.
     *
     * @return The details for the payment.
     */
    public PaymentDetails getPaymentDetails(Price payment, Collection<? extends LineItem> lineItems) {
        // log a descriptive warning and set the payment to zero if a negative amount is given.
        if (payment.isLessThan(Price.ZERO)) {
            log.warn("Attempted to get payment details for negative amount: " + payment + ".  Using 0 instead.");
            payment = Price.ZERO;
        }

        List<TaxSummary> taxSummaries = getTaxSummaries(lineItems);
        Price serviceCharge = getServiceCharge(lineItems);
        Price total = getTotal(lineItems);

        // if we are overpaying, log a descriptive warning and set the payment to the remaining balance.
        if (payment.isGreaterThan(total)) {
            log.warn("Attempted to overpay.  Calculating payment details based on a payment of " + total + " instead of " + payment);
            payment = total;
        }

        Decimal paymentPercent;
        // A zero total uses 100%, which avoids dividing by zero.
        if (total.equals(Price.ZERO)) {
            /** if the total is zero then payment should be zero, and using a 100% payment percent means
             *  that this should yield a zero amount payment, but more importantly, it avoids a divide by zero scenario
             */
            paymentPercent = Decimal.ONE;
        } else {
            // Payment share at 7 places. For example, $10.00 of a $30.00 total gives 0.3333333.
            paymentPercent = divideFixedScale(payment, total);
        }

        List<TaxSummary> partialTaxSummaries = new ArrayList<TaxSummary>();
        for (TaxSummary ts : taxSummaries) {
            // Gross and tax are scaled and rounded separately, and net is derived as their
            // difference, so gross = net + tax still holds. For example, gross $11.00 and tax
            // $1.00 at 0.3333333 give 3.67, 0.33 and 3.34.
            Price gross = ts.gross.multiply(paymentPercent).round();
            Price tax = ts.tax.multiply(paymentPercent).round();
            Price net = gross.subtract(tax);

            TaxSummary partialTaxSummary = new TaxSummary(gross, net, tax, ts.taxRate);
            partialTaxSummaries.add(partialTaxSummary);
        }
        return new PaymentDetails(partialTaxSummaries, serviceCharge.multiply(paymentPercent).round());
    }

    /**
     * A helper function to calculate the price of a line item with its VAT removed.
     *
     * @return The line item price without percent and flat taxes
     */
    public Price getPriceWithoutVat(LineItem lineItem) {
        // Negative prices are rejected before any VAT arithmetic.
        if (lineItem.getPrice().isLessThan(Price.ZERO)) {
            throw new IllegalArgumentException("Line Item price should not be negative");
        }
        Price exclusiveVatPrice = getPriceWithoutVat(lineItem, lineItem.getPrice());

        // A negative result means the flat taxes exceed the price.
        if (exclusiveVatPrice.isLessThan(Price.ZERO)) {
            throw new IllegalArgumentException("Flat tax on Line Item shouldn't be greater than Line Item price itself");
        }
        return exclusiveVatPrice;
    }

    /**
     * A helper function to calculate the price of a line item with its VAT added.
     *
     * @return The line item price with percent and flat taxes
     */
    public Price getPriceWithVat(LineItem lineItem) {
        if (lineItem.getPrice().isLessThan(Price.ZERO)) {
            throw new IllegalArgumentException("Line Item price should not be negative");
        }
        return getPriceWithVat(lineItem, lineItem.getPrice());
    }

    /**
     * A helper function to check if a given tax rate is only a flat tax
     */
    public static boolean checkIfTaxRateIsFlatTax(TaxRate taxRate){
        // Requires a positive flat amount and a zero rate. isPercent treats any non-zero flat
        // amount with a zero rate as flat.
        return taxRate.getFlatTaxAmount()!=null && taxRate.getFlatTaxAmount().getCents()>0 && Decimal.ZERO.equals(taxRate.getRate());
    }


    /**
     * Special check for the discreet tax rate 'no tax applied'
     */
    public static boolean checkIfTaxRateIsNoTaxApplied(TaxRate taxRate){
        // Matches the name exactly. A rate with that name but a non-zero rate or flat amount does
        // not qualify.
        return "NO_TAX_APPLIED".equals(taxRate.getName())
                && Decimal.ZERO.equals(taxRate.getRate())
                && ( taxRate.getFlatTaxAmount()==null || Price.ZERO.equals(taxRate.getFlatTaxAmount()) );
    }

}
