/*
 * Static helpers for null-tolerant equality and ordering, for turning any object into a string,
 * and for boxing or unboxing long and int arrays element by element; they keep no state and do not
 * call one another.
 */
package android.core.common.utils.common.object;

public class ObjectUtils {
    private ObjectUtils() {
        throw new AssertionError();
    }

    public static boolean isEquals(final Object actual, final Object expected) {
        // Identity is checked first, so the same reference, including two nulls, is equal without
        // calling equals; otherwise a null actual matches only a null expected.
        return actual == expected || (actual == null ? expected == null : actual.equals(expected));
    }

    public static String nullStrToEmpty(final Object str) {
        return str == null ? "" : (str instanceof String ? (String) str : str.toString());
    }

    public static Long[] transformLongArray(long[] longs) {
        Long[] longsObj = new Long[longs.length];
        for (int i = 0; i < longs.length; i++) {
            longsObj[i] = longs[i];
        }
        return longsObj;
    }

    public static long[] transformLongArray(Long[] longObjs) {
        long[] longs = new long[longObjs.length];
        for (int i = 0; i < longObjs.length; i++) {
            // Unboxing throws NullPointerException on any null element, as does the int version
            // below.
            longs[i] = longObjs[i];
        }
        return longs;
    }

    public static Integer[] transformIntArray(int[] ints) {
        Integer[] intObjs = new Integer[ints.length];
        for (int i = 0; i < ints.length; i++) {
            intObjs[i] = ints[i];
        }
        return intObjs;
    }

    public static int[] transformIntArray(Integer[] intObjs) {
        int[] ints = new int[intObjs.length];
        for (int i = 0; i < intObjs.length; i++) {
            ints[i] = intObjs[i];
        }
        return ints;
    }

    public static <V> int compare(V v1, V v2) {
        // Nulls sort first: (null, x) gives -1, (x, null) gives 1, two nulls give 0; otherwise v1
        // must implement Comparable or the cast throws ClassCastException.
        if (v1 == null) {
            return v2 != null ? -1 : 0;
        } else {
            if (v2 == null) {
                return 1;
            }

            @SuppressWarnings("unchecked")
            Comparable<V> comparable = (Comparable<V>) v1;
            return comparable.compareTo(v2);
        }
    }
}
