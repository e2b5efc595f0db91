/*
 * Finds a module grid in a binary image and samples it. detect takes four corners from
 * CornerFinder, orders and rotates them, and replaces the fourth with the point from
 * findAlignment. It then moves the corners with expandCorners, sizes the grid from transition
 * counts and warps the image onto it with GridWarper. Almost every step measures with
 * countTransitions, the number of colour changes along a line in matrix, so all steps read the
 * image held since construction.
 */
package app.scan.locate;

import barcode.DetectException;
import barcode.FloatPoint;

import imaging.BinaryInput;
import imaging.DetectionResult;
import imaging.GridWarper;

import corners.CornerFinder;

public final class GridDetector {
  private final BinaryInput matrix;
  private final CornerFinder finder;

  public GridDetector(BinaryInput matrix) throws DetectException {
    this.matrix = matrix;
    this.finder = new CornerFinder(matrix);
  }

  /**
   * Estimates a fourth corner by stepping from corners[3] along C−B and along A−B. Each step is
   * divided by one plus the transitions counted from a point just off A or C toward B, e.g. 9
   * transitions gives D + (C−B)/10. If one candidate is in bounds, it is returned. If both are,
   * the one crossing more transitions from those points wins, the A−B one on a tie. Neither gives
   * null, and detect then throws.
   */
  private FloatPoint findAlignment(FloatPoint[] corners) {
    FloatPoint pointlA = corners[0];
    FloatPoint pointlB = corners[1];
    FloatPoint pointlC = corners[2];
    FloatPoint pointlD = corners[3];
    int countl1 = countTransitions(pointlA, pointlD);
    int countl2 = countTransitions(pointlB, pointlD);
    // With n = (count+1)*4 the point moves a 1/(n+1) share of the way, e.g. count 4 gives n 20 and
    // a step of 1/21 from A toward B.
    FloatPoint l3 = interpolatePoint(pointlA, pointlB, (countl2 + 1) * 4);
    FloatPoint l4 = interpolatePoint(pointlC, pointlB, (countl1 + 1) * 4);
    int countl5 = countTransitions(l3, pointlD);
    int countl6 = countTransitions(l4, pointlD);
    FloatPoint point1 = new FloatPoint(pointlD.getX() + (pointlC.getX() - pointlB.getX()) / (float)(countl5 + 1), pointlD.getY() + (pointlC.getY() - pointlB.getY()) / (float)(countl5 + 1));
    FloatPoint point2 = new FloatPoint(pointlD.getX() + (pointlA.getX() - pointlB.getX()) / (float)(countl6 + 1), pointlD.getY() + (pointlA.getY() - pointlB.getY()) / (float)(countl6 + 1));
    if (!isInBounds(point1)) {
      if (isInBounds(point2)) {
        return point2;
      } else {
        return null;
      }
    } else {
      if (!isInBounds(point2)) {
        return point1;
      }
      return (countTransitions(l3, point1) + countTransitions(l4, point1)) > (countTransitions(l3, point2) + countTransitions(l4, point2)) ? point1 : point2;
    }
  }

  /**
   * Reads corners[0], [1], [3], [2] as a walk round the quadrilateral and counts transitions on
   * each side. Returns the rotation whose result[1] and result[2] span the side with the fewest;
   * on a tie the earlier side wins.
   */
  private FloatPoint[] orderCorners(FloatPoint[] corners) {
    FloatPoint pointl1 = corners[0];
    FloatPoint pointl2 = corners[1];
    FloatPoint pointl3 = corners[3];
    FloatPoint pointl4 = corners[2];
    int countA = countTransitions(pointl1, pointl2);
    int countB = countTransitions(pointl2, pointl3);
    int countC = countTransitions(pointl3, pointl4);
    int countD = countTransitions(pointl4, pointl1);
    FloatPoint[] result = new FloatPoint[]{pointl4, pointl1, pointl2, pointl3};
    if (countA > countB) {
      countA = countB;
      result[0] = pointl1;
      result[1] = pointl2;
      result[2] = pointl3;
      result[3] = pointl4;
    }
    if (countA > countC) {
      countA = countC;
      result[0] = pointl2;
      result[1] = pointl3;
      result[2] = pointl4;
      result[3] = pointl1;
    }
    if (countA > countD) {
      result[0] = pointl3;
      result[1] = pointl4;
      result[2] = pointl1;
      result[3] = pointl2;
    }
    return result;
  }

  /**
   * Probes a point stepped from pointl2 toward pointl3 and one from pointl3 toward pointl2, with n
   * = (transitions pointl1→pointl4 + 1)*4. The order is kept if the first probe crosses fewer
   * transitions to pointl1 than the second does to pointl4; otherwise it rotates by one so pointl2
   * leads. The passed array is changed in place and returned.
   */
  private FloatPoint[] rotateCorners(FloatPoint[] corners) {
    FloatPoint pointl1 = corners[0];
    FloatPoint pointl2 = corners[1];
    FloatPoint pointl3 = corners[2];
    FloatPoint pointl4 = corners[3];
    int count = (countTransitions(pointl1, pointl4) + 1) * 4;
    FloatPoint point1 = interpolatePoint(pointl2, pointl3, count);
    FloatPoint point2 = interpolatePoint(pointl3, pointl2, count);
    int cornersValue1 = countTransitions(point1, pointl1);
    int cornersValue2 = countTransitions(point2, pointl4);
    if (cornersValue1 < cornersValue2) {
      corners[0] = pointl1;
      corners[1] = pointl2;
      corners[2] = pointl3;
      corners[3] = pointl4;
    } else {
      corners[0] = pointl2;
      corners[1] = pointl3;
      corners[2] = pointl4;
      corners[3] = pointl1;
    }
    return corners;
  }

  private boolean isInBounds(FloatPoint point) {
    // Accepts x from 0 to width−1 and y above 0 up to height−1.
    return point.getX() >= 0.0F && point.getX() <= (float) (this.matrix.getWidth() - 1) && point.getY() > 0.0F && point.getY() <= (float) (this.matrix.getHeight() - 1);
  }

  /**
   * Moves a point one pixel away from (a, b) on each axis, an equal coordinate counting as +1;
   * e.g. centre (50,50) and point (10,90) give (9,91).
   */
  private static FloatPoint offsetPoint(FloatPoint point, float a, float b) {
    float x = point.getX();
    float y = point.getY();
    int x1 = x < a ? -1 : 1;
    int y1 = y < b ? -1 : 1;
    return new FloatPoint(x + (float) x1, y + (float) y1);
  }

  private static BinaryInput sampleGrid(BinaryInput image, FloatPoint pointl1, FloatPoint pointl2, FloatPoint pointl3, FloatPoint pointl4, int dimensionX, int dimensionY) {
    GridWarper warper = GridWarper.create();
    float maxY = ((float) dimensionY - 0.5F);
    float maxX = (float) dimensionX - 0.5F;
    // The pixel-centre grid corners (0.5,0.5), (maxX,0.5), (maxX,maxY), (0.5,maxY) are listed
    // alongside pointl1, pointl4, pointl3, pointl2 in that order.
    BinaryInput grid = warper.transformGrid(image, dimensionX, dimensionY, 0.5F, 0.5F, maxX, 0.5F, maxX, maxY, 0.5F, maxY, pointl1.getX(), pointl1.getY(), pointl4.getX(), pointl4.getY(), pointl3.getX(), pointl3.getY(), pointl2.getX(), pointl2.getY());
    return grid;
  }

  /**
   * Returns point1 + (point2 − point1)/(int1+1); e.g. (0,0), (10,20) and 4 give (2,4).
   */
  private static FloatPoint interpolatePoint(FloatPoint point1, FloatPoint point2, int int1) {
    float v1 = point2.getX() - point1.getX();
    float v2 = (point2.getY() - point1.getY()) / (float) (int1 + 1);
    float v3 = point1.getX() + v1 / (float) (int1 + 1);
    float v4 = point1.getY() + v2;
    return new FloatPoint(v3, v4);
  }

  /**
   * Recounts both dimensions from points stepped from pointl1 and pointl3 toward pointl2, then
   * rounds them up to even. Each corner is shifted one pixel away from the centroid, then nudged
   * toward its two neighbours by 1/(4·dimB+1) and 1/(4·dimA+1).
   */
  private FloatPoint[] expandCorners(FloatPoint[] corners) {
    FloatPoint pointl1 = corners[0];
    FloatPoint pointl2 = corners[1];
    FloatPoint pointl3 = corners[2];
    FloatPoint pointl4 = corners[3];
    int dimensionA = countTransitions(pointl1, pointl4) + 1;
    int dimensionB = countTransitions(pointl3, pointl4) + 1;
    FloatPoint point2 = interpolatePoint(pointl1, pointl2, dimensionB * 4);
    FloatPoint point3 = interpolatePoint(pointl3, pointl2, dimensionA * 4);
    dimensionA = countTransitions(point2, pointl4) + 1;
    dimensionB = countTransitions(point3, pointl4) + 1;
    // Odd counts become even, e.g. 9 turns into 10.
    if ((dimensionA & 1) == 1) dimensionA++;
    if ((dimensionB & 1) == 1) dimensionB++;

    float centerX = (pointl1.getX() + pointl2.getX() + pointl3.getX() + pointl4.getX()) / 4.0f;
    float centerY = (pointl1.getY() + pointl2.getY() + pointl3.getY() + pointl4.getY()) / 4.0f;
    FloatPoint p1 = offsetPoint(pointl1, centerX, centerY);
    FloatPoint p2 = offsetPoint(pointl2, centerX, centerY);
    FloatPoint p3 = offsetPoint(pointl3, centerX, centerY);
    FloatPoint p4 = offsetPoint(pointl4, centerX, centerY);

    FloatPoint v1 = interpolatePoint(p1, p2, dimensionB * 4);
    FloatPoint s1 = interpolatePoint(v1, p4, dimensionA * 4);
    FloatPoint v2 = interpolatePoint(p2, p1, dimensionB * 4);
    FloatPoint s2 = interpolatePoint(v2, p3, dimensionA * 4);
    FloatPoint v3 = interpolatePoint(p3, p4, dimensionB * 4);
    FloatPoint s3 = interpolatePoint(v3, p2, dimensionA * 4);
    FloatPoint v4 = interpolatePoint(p4, p3, dimensionB * 4);
    FloatPoint s4 = interpolatePoint(v4, p1, dimensionA * 4);
    return new FloatPoint[] {s1, s2, s3, s4};
  }

  // Walks the line between both points (Bresenham) and counts colour changes.
  private int countTransitions(FloatPoint point1, FloatPoint point2) {
    // Casts truncate coordinates, and only the end point's y is clamped to height−1. The start
    // pixel sets the starting colour and the walk stops before the end pixel, so visited pixels
    // white, black, black, white count 2.
    int firstx = (int) point1.getX();
    int firsty = (int) point1.getY();
    int secondx = (int) point2.getX();
    int secondy = (int) point2.getY() < this.matrix.getHeight() ? (int) point2.getY() : this.matrix.getHeight() - 1;
    int dy = Math.abs(secondy - firsty);
    int dx = Math.abs(secondx - firstx);
    // Swapping axes for steep lines makes the loop step along the longer axis, one pixel per step.
    boolean steep = dy > dx;
    if (steep) {
      int temp = firsty;
      firsty = firstx;
      firstx = temp;
      temp = secondy;
      secondy = secondx;
      secondx = temp;
    }
    dx = Math.abs(secondx - firstx);
    dy = Math.abs(secondy - firsty);
    int e = -dx / 2;
    int yStep = firsty < secondy ? 1 : -1;
    int xStep = firstx < secondx ? 1 : -1;
    int transitionsCount = 0;
    boolean inBlack = this.matrix.get(steep ? firsty : firstx, steep ? firstx : firsty);
    for (int i = firstx; i != secondx; i += xStep) {
      boolean inBlackAtPos = this.matrix.get(steep ? firsty : i, steep ? i : firsty);
      if (inBlackAtPos != inBlack) {
        ++transitionsCount;
        inBlack = inBlackAtPos;
      }

      e += dy;
      if (e > 0) {
        // Once the minor axis reaches its end, the walk stops early.
        if (firsty == secondy) break;
        firsty += yStep;
        e -= dx;
      }
    }

    return transitionsCount;
  }

  /**
   * Throws DetectException from CornerFinder, or when findAlignment finds no in-bounds point.
   */
  public DetectionResult detect() throws DetectException {
    FloatPoint[] pointlA = this.finder.findCorners();
    pointlA = this.orderCorners(pointlA);
    pointlA = this.rotateCorners(pointlA);
    FloatPoint alignment = this.findAlignment(pointlA);
    if (alignment == null) throw DetectException.create();
    pointlA[3] = alignment;
    FloatPoint[] expanded = this.expandCorners(pointlA);
    FloatPoint pointlj = expanded[0];
    FloatPoint pointlk = expanded[1];
    FloatPoint pointll = expanded[2];
    FloatPoint pointlm = expanded[3];
    int dimension;
    int cgetGridHorizontalDimension = this.countTransitions(pointlj, pointlm)+1;
    int cgetGridVerticalDimension = this.countTransitions(pointll, pointlm)+1;
    if( (cgetGridHorizontalDimension & 1) == 1 ) cgetGridHorizontalDimension ++;
    if( (cgetGridVerticalDimension & 1) == 1 ) cgetGridVerticalDimension ++;
    // Near-square counts (each times 4 below the other times 6, so a ratio under 1.5) are replaced
    // by the larger one on both axes: 10 and 12 become 12×12, while 10 and 16 stay 10 by 16.
    if( (cgetGridHorizontalDimension << 2) < (cgetGridVerticalDimension * 6) && (cgetGridVerticalDimension << 2) < (cgetGridHorizontalDimension * 6) ) {
      dimension = cgetGridHorizontalDimension > cgetGridVerticalDimension ? cgetGridHorizontalDimension : cgetGridVerticalDimension;
      cgetGridVerticalDimension = dimension;
    } else {
      dimension = cgetGridHorizontalDimension;
    }
    BinaryInput grid = sampleGrid(this.matrix, pointlj, pointlk, pointll, pointlm, dimension, cgetGridVerticalDimension);
    // The result carries the corners moved by expandCorners, not those from CornerFinder.
    return new DetectionResult(grid, new FloatPoint[] {pointlj, pointlk, pointll, pointlm});
  }
}
