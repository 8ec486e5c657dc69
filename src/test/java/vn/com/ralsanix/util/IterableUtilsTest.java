/*
 * Checks that IterableUtils.toList turns a bare Iterable, built here from a list's iterator
 * method, into a list equal to the source in the same order.
 */
package vn.com.ralsanix.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Tests of IterableUtils.
 */
public class IterableUtilsTest {
    @Test
    public void toListKeepsItemsInOrder() {
        List<String> items = Arrays.asList("a", "b", "c");
        Iterable<String> iterable = items::iterator;
        assertEquals(items, IterableUtils.toList(iterable));
    }
}
