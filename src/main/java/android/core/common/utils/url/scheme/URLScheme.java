package android.core.common.utils.url.scheme;

import android.core.common.utils.url.validator.URLValidator;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * For dismantling a URL into its parts and adding some extra functionality.
 *
 */
public class URLScheme {
    private URL mURLDataset;
    private String mUrl;

    /**
     * new URL throws MalformedURLException on a missing or unknown protocol, so every constructed
     * instance holds a parsed URL.
     */
    public URLScheme(String url) throws MalformedURLException 
    {
        this.mUrl = url;
        this.mURLDataset = new URL(url);
    }
    
    /**
     * Check if is valid URL or not.
     * @return true if is valid URL otherwise return false.
     */
    public boolean isValid(){
        // Checks the raw string with URLValidator, separately from the java.net.URL parse done in
        // the constructor.
        return URLValidator.isURI(this.mUrl);
    }

    /**
     * Get the protocol.
     * @return a {@link String} indicating the protocol.
     */
    public String getProtocol() {
        return this.mURLDataset.getProtocol();
    }

    /**
     * Get the host (domain or ip).
     * @return a {@link String} indicating Host.
     */
    public String getHost() {
        return this.mURLDataset.getHost();
    }

    /**
     * Get the port.
     * @return an int indicating the port number.
     */
    public int getPort() {
        // Returns -1 when the URL names no port, not the protocol's default port.
        return this.mURLDataset.getPort();
    }

    /**
     * Get path.
     * @return a {@link String} indicating the path.
     */
    public String getPath() {
        return this.mURLDataset.getPath();
    }

    /**
     * Get the file.
     * @return a {@link String} indicating the file.
     */
    public String getFile() {
        // Path plus query. For "/a/b?x=1" this returns "/a/b?x=1" while getPath gives "/a/b".
        return this.mURLDataset.getFile();
    }

    /**
     * Get query after '?' (if exist).
     * @return a {@link String} indicating the query after '?'.
     */
    public String getQuery() {
        // null when the URL has no '?'.
        return this.mURLDataset.getQuery();
    }

    /**
     * Get content entity of document specified by this URL.
     * @return a {@link Object} of content entity.
     * @throws IOException information about {@link IOException}.
     */
    public Object getContent() throws IOException {
        // Opens a network connection. On Android, calling this on the main thread throws
        // NetworkOnMainThreadException.
        return this.mURLDataset.getContent();
    }
}
