/*
 * Treats only an unresolved host or a socket timeout as a network error. Any other throwable, and
 * null, gives false.
 */
package gr.fenvomex.freemeteo.common.error;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Common error utility methods
 */
public final class Errors {

    public static boolean isNetworkError(final Throwable pThrowable) {

        return pThrowable instanceof UnknownHostException
                || pThrowable instanceof SocketTimeoutException;
    }
}
