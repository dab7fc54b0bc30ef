package com.calvotro.core.internal

import kotlin.math.roundToInt

object MoneyUtils {
    private enum class Denomination(val currencyAmount: Long) {
        FIVE(500),
        TEN(1000),
        TWENTY(2000);
    }

    /**
     * Returns up to numberOfOptionsInput bill amounts (long) using the max amount that a customer can need for a
     * purchase. The distance between the amounts depends on whether the max amount covers that many 20s, 10s
     * or 5s. The max amount is rounded to the closest 500, and the last option is always the rounded max amount.
     * @param maxAmountInput the max amount to base the options on
     * @param numberOfOptionsInput the wanted number of options
     */
    @JvmStatic
    fun getBillAmounts(maxAmountInput: Long, numberOfOptionsInput: Int): Array<Long?> {
        // Rounds half up to the nearest 500: 1249 gives 1000 and 1250 gives 1500.
        val maxAmount = Denomination.FIVE.currencyAmount * (maxAmountInput / Denomination.FIVE.currencyAmount.toDouble()).roundToInt()
        var numberOfOptions = numberOfOptionsInput
        val maxAmountTwenties = Denomination.TWENTY.currencyAmount * numberOfOptions
        val maxAmountTens = Denomination.TEN.currencyAmount * numberOfOptions
        val maxAmountFives = Denomination.FIVE.currencyAmount * numberOfOptions
        // Example: a max of 1500 with 4 wanted options falls below 2000, so only 3 options are
        // offered: 500, 1000 and 1500.
        if (maxAmount < maxAmountFives) {
            // not enough room for the wanted number of 5s, so offer one option per 500
            numberOfOptions = (maxAmount / Denomination.FIVE.currencyAmount).toInt()
        }
        var denomination = Denomination.FIVE
        if (maxAmount >= maxAmountTwenties) {
            denomination = Denomination.TWENTY
        } else if (maxAmount >= maxAmountTens) {
            denomination = Denomination.TEN
        }
        val billAmounts = arrayOfNulls<Long>(numberOfOptions)
        var i = 0
        while (i < numberOfOptions) {
            billAmounts[i] = (i + 1) * denomination.currencyAmount
            i++
        }
        // A max that rounds to 0 leaves zero options. This guard stops a write to index -1 on the
        // empty array.
        if (numberOfOptions > 0) {
            // The last step is replaced by the rounded max. For 9000 with 4 options the result is
            // 2000, 4000, 6000, 9000.
            billAmounts[numberOfOptions - 1] = maxAmount
        }
        return billAmounts
    }
}
