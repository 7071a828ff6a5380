/*
 * No-argument callback signalling that a favourite location should be refreshed.
 */
package gr.fenvomex.freemeteo.common.utils.location;

public interface RefreshFavoriteLocationListener {
    void refreshFavorite();
}
