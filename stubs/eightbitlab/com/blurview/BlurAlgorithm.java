/*
 * Stands in for the blur library's algorithm type (eightbitlab.com.blurview): what a BlurView
 * blurs with. The stand-in blurs nothing; it only keeps the radius it is given.
 */
package eightbitlab.com.blurview;

public interface BlurAlgorithm {

    /** Releases what the algorithm holds. */
    void destroy();
}
