/*
 * Limits scroll corrections: shouldFixScroll returns true only while calls arrive under 1000 ms
 * apart, counting from construction. The first slower gap switches it off for good.
 */
package gr.fenvomex.freemeteo.fragment.home.weekly;

public class WrongScrollPositionHelper {

    private Long lastFixRequestTimestamp = System.currentTimeMillis();
    private boolean noMoreFixes = false;

    public boolean shouldFixScroll() {
        if (noMoreFixes) {
            return false;
        }

        final long elapsed = System.currentTimeMillis() - this.lastFixRequestTimestamp;
        this.lastFixRequestTimestamp = System.currentTimeMillis();

        if (elapsed < 1000) {
            return true;
        } else {
            // Latches permanently; no later call can return true.
            noMoreFixes = true;
            return false;
        }
    }

}
