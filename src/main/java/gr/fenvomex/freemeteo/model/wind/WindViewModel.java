/*
 * Immutable pair of a wind direction icon resource id, of the kind WindDirectionMapper.getIcon
 * returns, and a speed string for display.
 */
package gr.fenvomex.freemeteo.model.wind;

public class WindViewModel {

    private final int directionIconResource;
    private final String speed;

    public WindViewModel(int directionIconResource, String speed) {
        this.directionIconResource = directionIconResource;
        this.speed = speed;
    }

    public int getDirectionIconResource() {
        return directionIconResource;
    }

    public String getSpeed() {
        return speed;
    }

}
