package app.detect;

import scanning.BitMatrixSource;
import scanning.FloatPoint;

import bitmap.BinaryInput;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Finds the guard patterns of barcodes in a binary image, trying several rotations.
 */
abstract public class CodeDetector {
  /**
   * Where findPatternSet stores the first pattern's corners. Its top-left, top-right, bottom-left
   * and bottom-right go to slots 0, 4, 1 and 5 of the eight-point array.
   */
  private static final int[] ORDER_TOP = {0, 4, 1, 5};
  /**
   * The same for the second pattern, into slots 6, 2, 7 and 3.
   */
  private static final int[] ORDER_BOTTOM = {6, 2, 7, 3};
  /**
   * Module widths of the alternating runs, starting with a set run. They sum to 17, so a match
   * needs at least 17 pixels.
   */
  private static final int[] PATTERN_SIZES = {8, 1, 1, 1, 1, 1, 1, 3 };
  /**
   * Module widths of the second pattern. They sum to 18.
   */
  private static final int[] PATTERN_SIZES_WIDE = {7, 1, 1, 3, 1, 1, 1, 2, 1 };
  /**
   * Tried in this order. The first rotation that yields any points wins.
   */
  private static final int[] ROTATIONS = { 0, 180, 270, 90 } ;

  /**
   * Multiples of 360 return the same instance. Any other angle rotates a clone rather than the
   * input.
   */
  private static BinaryInput rotate(BinaryInput image, int rotate) {
    if (rotate % 360 == 0) {
      return image;
    }

    BinaryInput rotated = image.clone();
    rotated.rotate(rotate);

    return rotated;
  }

  private static void copyPoints(FloatPoint[] fp, FloatPoint[] source, int[] mappings) {
    for (int i = 0; i < mappings.length; i++) {
      fp[mappings[i]] = source[i];
    }
  }

    /**
     * The points are in the coordinates of the rotated image kept in the result, together with
     * that rotation in degrees.
     */
    public static DetectorResult detect(final BitMatrixSource image, final Map hints, final boolean multi) {
      final BinaryInput binaryInput = image.getMatrix();

      // Try all those rotations
      for (int rotate : ROTATIONS) {

      BinaryInput orientedInput = rotate(binaryInput, rotate);
      List points = findPoints(multi, orientedInput);

      if (!points.isEmpty()) {
        DetectorResult result = new DetectorResult(orientedInput, points, rotate);
        return result;
      }
    }

    // If everything fails ...
    return new DetectorResult(binaryInput, new ArrayList(), 0);
  }

  /**
   * Without multi, the search stops at the first set. With multi, it continues to the right, then
   * below everything found so far. It ends when a search made right after moving down finds
   * nothing.
   */
  private static List findPoints(boolean multi, BinaryInput binaryInput) {
    final List points = new ArrayList();

    final int height = binaryInput.getHeight();

    boolean prevMatchesPrevPrev = false;
    int x = 0;
    int y = 0;

    while (y < height) {
      FloatPoint[] fp = findPatternSet(binaryInput, y, x);

      // A set counts when the first pattern's top-left or the second pattern's bottom-right was
      // found.
      if (fp[0] != null || fp[3] != null) {
        points.add(fp);

        if (multi) {
          // Continue to the right of the last match
          if (fp[2] != null) {
            x = (int) fp[2].getX();
            y = (int) fp[2].getY();
          } else {
            x = (int) fp[4].getX();
            y = (int) fp[4].getY();
          }

          prevMatchesPrevPrev = true;

          continue;
        } else {
          break;
        }
      }

      // A miss on the first try, or right after moving down, ends the search.
      if (!prevMatchesPrevPrev) {
        break;
      }

      // Nothing more in this row: continue below everything found so far
      for (FloatPoint[] item : (List<FloatPoint[]>) points) {
        if (item[1] != null) {
          y = (int) Math.max(y, item[1].getY());
        }

        if (item[3] != null) {
          y = Math.max(y, (int) item[3].getY());
        }
      }

      // Start 5 rows below the lowest bottom corner found, so the same patterns are not matched
      // again.
      y = y + 5;
      x = 0;
      prevMatchesPrevPrev = false;
    }

    return points;
  }

  /**
   * Looks for the pattern in the given row, starting at most three set pixels
   * to the left of the start column.
   *
   * @return start/end horizontal offset of the pattern, as an array of two
   *         ints, or null if it was not found.
   */
  private static int[] checkPattern(BinaryInput binaryInput, int start, int row, int maxX, int[] patternSizes,
      int[] counters) {
    // The caller reuses counters across rows, so it is cleared first.
    Arrays.fill(counters, 0, counters.length, 0);

    // The start moves left over up to three set pixels. A start slightly inside a bar then still
    // begins at its edge.
    int x = start;

    // Move left over at most three set pixels
    for (int skip = 0; binaryInput.get(x, row) && x > 0 && skip++ < 3; x--) {
    }

    int patternStart = x;
    int patternCounterIndex = 0;

    // Runs alternate, beginning with set pixels; counters[i] holds the length of run i.
    boolean isWhite = false;
    int patternLength = patternSizes.length;

    for (x = patternStart; x < maxX; x++) {
      if (binaryInput.get(x, row) != isWhite) {
        counters[patternCounterIndex]++;
      } else {
        if (patternCounterIndex == patternLength - 1) {
          if (patternScore(counters, patternSizes) < 0.42f) {
            return new int[] { patternStart, x };
          }

          // Slide the window by one set and one unset run, so it still begins on a set run.
          patternStart += counters[0] + counters[1];

          System.arraycopy(counters, 2, counters, 0, patternLength - 2);

          counters[patternLength - 2] = 0;
          counters[patternLength - 1] = 0;

          patternCounterIndex--;
        } else {
          patternCounterIndex++;
        }

        // The current pixel starts the next run.
        counters[patternCounterIndex] = 1;
        isWhite = !isWhite;
      }
    }

    // Scores a final run that reaches maxX.
    if (patternCounterIndex == patternLength - 1
        && patternScore(counters, patternSizes) < 0.42f) {
      // Here x equals maxX, so the last column inside the window is x - 1.
      return new int[] { patternStart, x - 1 };
    }

    return null;
  }

  /**
   * Finds the first and the last row of the pattern below the start row.
   *
   * @return the left and right end of the pattern on its first and on its last row,
   *         or only nulls if it spans fewer than minHeight rows
   */
  private static FloatPoint[] findCorners(BinaryInput binaryInput, int height, int width, int startRow, int startColumn,
      int minHeight, int[] patternSizes) {
    FloatPoint[] fp = new FloatPoint[4];
    int[] counters = new int[patternSizes.length];

    boolean foundTop = false;

    // Only search every 5 lines until the pattern is found
    while (startRow < height) {
      // While looking for the top, only every fifth row is checked.
      int[] match = checkPattern(binaryInput, startColumn, startRow, width, patternSizes, counters);

      if (match != null) {
        // Step back up while the pattern still matches
        while (startRow > 0) {
          int[] previous = checkPattern(binaryInput, startColumn, startRow - 1, width, patternSizes, counters);

          if (previous == null) {
            break;
          }

          match = previous;
          startRow--;
        }

        fp[0] = new FloatPoint(match[0], startRow);
        fp[1] = new FloatPoint(match[1], startRow);

        foundTop = true;
        break;
      }

      startRow += 5;
    }

    // Without a match, startRow is at least height, so the height check below clears fp.
    int stopRow = startRow + 1;

    if (foundTop) {
      // Follow the pattern downwards, allowing a few rows without a match
      int[] previousMatch = new int[] { (int) fp[0].getX(), (int) fp[1].getX() };
      int missCount = 0;

      for (; stopRow < height; stopRow++) {
        // Each row is searched from the previous left end, which checkPattern may step left from.
        int[] newPoint = checkPattern(binaryInput, previousMatch[0], stopRow, width, patternSizes, counters);

        // Both ends must stay within 4 pixels of the last matching row.
        if (newPoint != null && Math.abs(previousMatch[0] - newPoint[0]) < 5 && Math.abs(previousMatch[1] - newPoint[1]) < 5) {
          previousMatch = newPoint;
          missCount = 0;
        } else {
          // Up to 26 consecutive misses are tolerated, and the 27th ends the loop.
          if (missCount > 25) {
            break;
          }

          missCount++;
        }
      }

      // Back to the last matching row. After a break, stopRow is 27 rows past it. At the image
      // bottom, it is the trailing misses plus one past it.
      stopRow -= missCount + 1;

      fp[2] = new FloatPoint(previousMatch[0], stopRow);
      fp[3] = new FloatPoint(previousMatch[1], stopRow);
    }

    // The pattern must span at least minHeight rows from its top to its last matching row.
    if (stopRow - startRow < minHeight) {
      Arrays.fill(fp, null);
    }

    return fp;
  }

/**
   * Searches for both patterns, beginning at the given row and column.
   *
   * @return eight points, placed as given by ORDER_TOP and ORDER_BOTTOM
   */

    private static FloatPoint[] findPatternSet(BinaryInput binaryInput, int startRow, int startColumn) {
    final int height = binaryInput.getHeight();
    final int width = binaryInput.getWidth();
    final FloatPoint[] fp = new FloatPoint[8] ;

    // First scan for the first pattern
    copyPoints(fp, findCorners(binaryInput, height, width, startRow, startColumn, 10, PATTERN_SIZES), ORDER_TOP);

    int offsetX = startColumn;
    int offsetY = startRow;
    int offsetMinHeight = 10;

    // If it was found, look for the second pattern from where the first one ends

    if (fp[4] != null) {
      offsetX = (int) fp[4].getX();
      offsetY = (int) fp[4].getY();

      if (fp[5] != null) {
        // The second pattern must span half the first one's height, and at least 10 rows. A first
        // pattern on rows 40 to 100 gives 30.
        offsetMinHeight = (int) Math.max(((int) fp[5].getY() - offsetY) * 0.5f, offsetMinHeight);
      }
    }

    copyPoints(fp, findCorners(binaryInput, height, width, offsetY, offsetX, offsetMinHeight, PATTERN_SIZES_WIDE), ORDER_BOTTOM);

    return fp;
  }

  /**
   * A score of how well the counted runs fit the pattern.
   *
   * @return the closer a streak of pixels fits a pattern, the closer to zero
   *         the result.
   */
  private static float patternScore(int[] counters, int[] patternSizes) {
    int numCounters = counters.length;
    int unitBarWidth = 0;
    int totalPatternSize = 0;

    for (int i = 0; i < numCounters; i++) {
      unitBarWidth += counters[i];
      totalPatternSize += patternSizes[i];
    }

    // Every module needs at least one pixel.
    if (unitBarWidth < totalPatternSize) {
      return Float.POSITIVE_INFINITY;
    }

    float unitBarWidthF = unitBarWidth;
    // Pixels per module: 34 pixels over the 17-module first pattern gives 2.
    float scaledBarWidth = unitBarWidthF / totalPatternSize;
    // A single run off by more than 0.8 of a module rejects the window.
    float maxIndividualVariance = 0.8f * scaledBarWidth;

    float totalVariance = 0.0f;

    for (int i = 0; i < numCounters; i++) {
      int counter = counters[i];
      float scaledPattern = patternSizes[i] * scaledBarWidth;
      float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;

      if (variance > maxIndividualVariance) {
        return Float.POSITIVE_INFINITY;
      }

      totalVariance += variance;
    }

    // Runs 9,1,1,1,1,1,1,3 against the first pattern give 18/17 ≈ 1.06 pixels per module. The
    // deviations total about 1.06, for a score near 0.06, below the 0.42 cut.
    return totalVariance / unitBarWidthF;
  }
}
