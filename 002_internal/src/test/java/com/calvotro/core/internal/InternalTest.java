/*
 * Checks three helpers from this package: MoneyUtils.getBillAmounts, Lists.transform and
 * Objects.toStringHelper. The bill cases show how the rounded max sets the number of steps and
 * their size. The transform cases show that the view maps lazily and passes remove through to its
 * source.
 */
package com.calvotro.core.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import org.junit.Test;

public class InternalTest {

    @Test
    public void billAmountsFollowTheRoundedMaxAndTheDenomination() {
        // 1249 rounds down to 1000: room for two 5s only.
        assertArrayEquals(new Long[] {500L, 1000L}, MoneyUtils.getBillAmounts(1249, 4));
        // 1250 rounds up to 1500: three 5s.
        assertArrayEquals(new Long[] {500L, 1000L, 1500L}, MoneyUtils.getBillAmounts(1250, 4));
        // A max that is already 1500 gives the same three steps as 1250, which rounds up to it.
        assertArrayEquals(new Long[] {500L, 1000L, 1500L}, MoneyUtils.getBillAmounts(1500, 4));
        // Enough for four 10s, not four 20s; the last step is the rounded max.
        assertArrayEquals(new Long[] {1000L, 2000L, 3000L, 5000L}, MoneyUtils.getBillAmounts(5000, 4));
        // 9000 leaves room for four 20s, so the steps are 2000 apart and the last one is 9000
        // itself.
        assertArrayEquals(new Long[] {2000L, 4000L, 6000L, 9000L}, MoneyUtils.getBillAmounts(9000, 4));
        // A max that rounds to 0 gives no options.
        assertEquals(0, MoneyUtils.getBillAmounts(200, 4).length);
    }

    @Test
    public void transformIsALazyViewWhoseRemovePassesThrough() {
        List<String> source = new ArrayList<>(Arrays.asList("a", "bb", "ccc"));
        int[] calls = {0};
        // The function counts its calls, so the test can see when mapping happens.
        Iterable<Integer> lengths = Lists.transform(source, s -> {
            calls[0]++;
            return s.length();
        });
        // Making the view maps nothing.
        assertEquals(0, calls[0]);

        Iterator<Integer> it = lengths.iterator();
        assertEquals(Integer.valueOf(1), it.next());
        // Elements are mapped one at a time, as next reaches them.
        assertEquals(1, calls[0]);
        // Removing through the view removes "a" from the backing list.
        it.remove();
        assertEquals(Arrays.asList("bb", "ccc"), source);
        // The view follows the changed source and gives the lengths of "bb" and "ccc".
        assertEquals(Arrays.asList(2, 3), Lists.newArrayList(lengths));

        // A read-only source iterator can't remove.
        Iterator<Object> readOnly = Lists.transform(CollectionsKt.emptyList(), s -> s).iterator();
        // The exception carries the message "remove".
        UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class, readOnly::remove);
        assertEquals("remove", e.getMessage());
    }

    @Test
    public void toStringHelperCutsValuesAddedAfterMaxLength() {
        // "first" is added again with "xy", which replaces its value in its original place;
        // "second", added after maxLength(3), is cut to three characters plus "...".
        String s = Objects.toStringHelper(this)
                .add("first", "abcdef")
                .maxLength(3)
                .add("second", "abcdef")
                .add("first", "xy")
                .toString();
        // The output starts with the simple class name of the object passed in.
        assertEquals("InternalTest{first=xy, second=abc...}", s);
    }
}
