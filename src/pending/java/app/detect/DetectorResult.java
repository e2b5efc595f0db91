/*
 * Holds what CodeDetector.detect returns: the image as scanned, the list of eight-point pattern
 * arrays found, and the rotation in degrees; an empty list comes with rotation 0.
 */
package app.detect;

import java.util.List;

public final class DetectorResult {
    private final bitmap.BinaryInput matrix;
    private final List points;
    private final int rotation;

    public DetectorResult(bitmap.BinaryInput matrix, List points, int rotation) {
        this.matrix = matrix;
        this.points = points;
        this.rotation = rotation;
    }

    public bitmap.BinaryInput getMatrix() {
        return matrix;
    }

    public List getPoints() {
        return points;
    }

    public int getRotation() {
        return rotation;
    }
}
