package android.support.v4.util;

import java.util.HashMap;

/**
 * Stand-in for the support library's ArrayMap (not served): a plain map of keys to values.
 */
public class ArrayMap<K, V> extends HashMap<K, V> {
}
