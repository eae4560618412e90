/*
 * Tests key presence through indexOfKey, so a key mapped to null still counts; a null array gives
 * false.
 */
package com.zenretec.lib.nads.util;

import android.util.SparseArray;

public class SparseArrayUtils {
    public static boolean containsKey(SparseArray<?> array, int key) {
        return array != null && array.indexOfKey(key) >= 0;
    }
}
