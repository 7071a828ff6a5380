package android.core.common.utils.url.validator;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Checks of URL strings for the helper library.
 */
public class URLValidator {

    /**
     * @return true when the text parses as an absolute URI with a scheme and a host.
     */
    public static boolean isURI(String url) {
        if (url == null) {
            return false;
        }
        try {
            URI uri = new URI(url);
            return uri.getScheme() != null && uri.getHost() != null;
        } catch (URISyntaxException e) {
            return false;
        }
    }
}
