/*
 * Joins iterator elements or map entries into delimited strings, and turns a UTF-8 string into a
 * hex digest with MD4, MD5, SHA-256 or SHA-512. The join methods are static, while the hash
 * methods are instance methods reached through the single eagerly created instance from
 * getInstance. The object has no mutable state, so sharing it is harmless. Each hash method
 * catches any exception and returns EMPTY.
 */
package android.core.common.utils.hash;

import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Map;

public class HashUtils {
    public static final String EMPTY = "";
    private static String TAG = HashUtils.class.getSimpleName();
    /**
     * Created once during class initialisation; getInstance always returns this same object.
     */
    private static HashUtils hashUtils = new HashUtils();

    private HashUtils() {
    }

    public static HashUtils getInstance() {
        return hashUtils;
    }

    public static String join(final Iterator<?> iterator, final char separator) {
        // A null iterator gives null, an empty one gives EMPTY, and a single element gives its
        // toString, or "" when it is null.
        if (iterator == null) {
            return null;
        }
        if (!iterator.hasNext()) {
            return EMPTY;
        }

        final Object first = iterator.next();
        if (!iterator.hasNext()) {
            final String result = first == null ? "" : first.toString();
            return result;
        }

        final StringBuilder buf = new StringBuilder(256); // Java default is 16, probably too small
        if (first != null) {
            buf.append(first);
        }

        // The separator goes before every later element, and nulls add nothing, so ["a", null,
        // "b"] with ',' gives "a,,b".
        while (iterator.hasNext()) {
            buf.append(separator);
            final Object obj = iterator.next();
            if (obj != null) {
                buf.append(obj);
            }
        }

        return buf.toString();
    }

    public static String join(Map<?, ?> map, char propSeparator, char keysforseparator, char separator) {
        if (map == null) {
            return null;
        } else if (map.size() == 0) {
            return EMPTY;
        }

        final StringBuilder buf = new StringBuilder(256); // Java default is 16, probably too small
        boolean isFirst = true;
        // Each entry becomes key, keysforseparator, value, then separator, and entries after the
        // first are prefixed with propSeparator. So {a=1, b=2} with '&', '=', ';' gives
        // "a=1;&b=2;", with a trailing separator. Null keys or values are appended as "null".
        for (Map.Entry<?, ?> tmp : map.entrySet()) {
            if (isFirst) {
                isFirst = false;
                buf.append(tmp.getKey());
                buf.append(keysforseparator);
                buf.append(tmp.getValue());
                buf.append(separator);
            } else {
                buf.append(propSeparator);
                buf.append(tmp.getKey());
                buf.append(keysforseparator);
                buf.append(tmp.getValue());
                buf.append(separator);
            }
        }
        return buf.toString();
    }

    public String hashDependsOnMD4Algorithm(String input) {
        try {
            // MD4 is not a required JCA algorithm; when no provider offers it, getInstance throws
            // and the catch returns EMPTY.
            MessageDigest digester = MessageDigest.getInstance("MD4");
            String inputString = input;
            digester.reset();
            digester.update(inputString.getBytes("UTF-8"));
            byte[] hash = digester.digest();

            StringBuilder retVal = new StringBuilder();
            for (int i = 0; i < hash.length; i++) {
                // Masking with 0xFF turns the signed byte into 0–255; without it -1 would print as
                // "ffffffff". A single digit is padded, so 0x0A becomes "0a".
                String b = Integer.toHexString(0xFF & hash[i]);

                if (b.length() == 1) {
                    retVal.append('0');
                }
                retVal.append(b);
            }

            // MD4 and MD5 results are upper-case, 32 hex characters each, while the SHA methods
            // return lower-case text.
            return retVal.toString().toUpperCase();
        } catch (Exception e) {
            return EMPTY;
        }
    }

    public String hashDependsOnMD5Algorithm(String input) {
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            String inputString = input;
            digester.reset();
            digester.update(inputString.getBytes("UTF-8"));
            byte[] hash = digester.digest();

            StringBuilder retVal = new StringBuilder();
            for (int i = 0; i < hash.length; i++) {
                String b = Integer.toHexString(0xFF & hash[i]);

                if (b.length() == 1) {
                    retVal.append('0');
                }
                retVal.append(b);
            }

            return retVal.toString().toUpperCase();
        } catch (Exception e) {
            return EMPTY;
        }
    }

    public String hashDependsOnSHA256Algorithm(String input) {
        try {
            MessageDigest digester = MessageDigest.getInstance("SHA-256");
            String inputString = input;
            digester.reset();
            digester.update(inputString.getBytes("UTF-8"));
            byte[] hash = digester.digest();
            StringBuilder retVal = new StringBuilder();
            for (int i = 0; i < hash.length; i++) {
                String b = Integer.toHexString(0xFF & hash[i]);
                if (b.length() == 1) {
                    retVal.append('0');
                }
                retVal.append(b);
            }

            // Lower-case, 64 hex characters for the 32-byte digest.
            return retVal.toString();
        } catch (Exception e) {
            return EMPTY;
        }
    }

    public String hashDependsOnSHA512Algorithm(String input) {
        try {
            MessageDigest digester = MessageDigest.getInstance("SHA-512");
            String inputString = input;
            digester.reset();
            digester.update(inputString.getBytes("UTF-8"));
            byte[] hash = digester.digest();
            StringBuilder retVal = new StringBuilder();
            for (int i = 0; i < hash.length; i++) {
                String b = Integer.toHexString(0xFF & hash[i]);
                if (b.length() == 1) {
                    retVal.append('0');
                }
                retVal.append(b);
            }

            // Lower-case, 128 hex characters for the 64-byte digest; a null input throws inside
            // the try and also yields EMPTY.
            return retVal.toString();
        } catch (Exception e) {
            return EMPTY;
        }
    }

}
