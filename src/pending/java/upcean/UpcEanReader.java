/*
 * Holds the decoding steps shared by UPC and EAN row readers, while subclasses supply the digit
 * section and the format. decodeRow finds a start guard with a blank margin before it.
 * decodeRowResult then lets decodeMiddle append digits to a buffer reused across calls, finds the
 * end guard and the blank margin after it, checks length and check digit, and builds a Result. It
 * then tries an optional extension after the end guard, checks it against any allowed-lengths
 * hint, and adds country and symbology metadata.
 */
package upcean;

import barcode.BarcodeFormat;
import barcode.DecodeException;
import barcode.DecodeHint;
import barcode.DetectException;
import barcode.FloatPoint;
import barcode.FormatException;
import barcode.ReadException;
import barcode.Result;
import barcode.ResultMetadataKey;
import barcode.ResultPointCallback;
import common.BitRow;

import java.util.Arrays;
import java.util.Map;

/**
 * Encapsulates functionality and implementation that is common to UPC and EAN families
 * of one-dimensional barcodes.
 */
public abstract class UpcEanReader extends OneDReader {

  /**
   * Run widths, in modules, of alternating bars and spaces.
   */
  static final int[] START_END_PATTERN = {1, 1, 1};
  static final int[] MIDDLE_PATTERN = {1, 1, 1, 1, 1};
  static final int[] EXTENSION_START_PATTERN = {1, 1, 2};
  static final int[][] L_PATTERNS = {
          {3, 2, 1, 1}, // 0
          {2, 2, 2, 1}, // 1
          {2, 1, 2, 2}, // 2
          {1, 4, 1, 1}, // 3
          {1, 1, 3, 2}, // 4
          {1, 2, 3, 1}, // 5
          {1, 1, 1, 4}, // 6
          {1, 3, 1, 2}, // 7
          {1, 2, 1, 3}, // 8
          {3, 1, 1, 2}  // 9
  };

  static final int[][] L_AND_G_PATTERNS;

  static {
    // first ten entries are the L patterns, the next ten are the same patterns reversed
    L_AND_G_PATTERNS = new int[20][];
    // Copies references to the ten L arrays, not their contents. Entries 10 to 19 get new reversed
    // arrays, e.g. digit 0's {3, 2, 1, 1} becomes {1, 1, 2, 3} at index 10.
    System.arraycopy(L_PATTERNS, 0, L_AND_G_PATTERNS, 0, 10);
    for (int i = 10; i < 20; i++) {
      int[] widths = L_PATTERNS[i - 10];
      int[] reversedWidths = new int[widths.length];
      for (int j = 0; j < widths.length; j++) {
        reversedWidths[j] = widths[widths.length - j - 1];
      }
      L_AND_G_PATTERNS[i] = reversedWidths;
    }
  }

  /**
   * Reused by every decodeRowResult call on this instance and cleared at the start of each one.
   */
  private final StringBuilder decodeRowStringBuffer;
  private final UpcEanExtensionReader extensionReader;
  private final ManufacturerCountrySupport countrySupport;

  protected UpcEanReader() {
    this.decodeRowStringBuffer = new StringBuilder(20);
    this.extensionReader = new UpcEanExtensionReader();
    this.countrySupport = new ManufacturerCountrySupport();
  }

  static boolean isChecksumValid(CharSequence s) throws FormatException {
    int length = s.length();
    if (length == 0) {
      return false;
    }

    // Character.digit gives -1 for a non-digit, which never equals a computed check of 0 to 9, so
    // such input yields false.
    int check = Character.digit(s.charAt(length - 1), 10);
    return computeUpcEanChecksum(s.subSequence(0, length - 1)) == check;
  }

  static int decodeDigit(BitRow row,
                           int[] counters,
                           int rowOffset,
                           int[][] patterns) throws DetectException {
    OneDReader.recordPattern(row, rowOffset, counters);

    // Keeps the pattern with the lowest variance under 0.48. The strict comparison keeps the
    // earlier index on ties, and if no pattern falls under the limit the method throws.
    int bestMatch = -1;
    int max = patterns.length;
    // maximum average variance a match may have
    float bestScore = 0.48F;

    for (int i = 0; i < max; i++) {
      float score = OneDReader.patternMatchVariance(
              counters, patterns[i],
              0.7F);
      if (score < bestScore) {
        bestScore = score;
        bestMatch = i;
      }
    }
    if (bestMatch >= 0) {
      return bestMatch;
    } else {
      throw DetectException.getInstance();
    }
  }

  static int[] findGuardPattern(BitRow row,
                                      int rowOffset,
                                      boolean v,
                                      int[] pattern) throws DetectException {
    return findGuardPatternWithCounters(row, rowOffset, v, pattern, new int[pattern.length]);
  }

  private static int[] findGuardPatternWithCounters(BitRow row,
                                               int rowOffset,
                                               boolean v,
                                               int[] pattern,
                                               int[] counters) throws DetectException {
    int max = row.getSize();
    int rowOffset2;
    // With v false the scan starts at the next set (bar) pixel, and with v true at the next unset
    // one.
    if (v) {
      rowOffset2 = row.getNextUnset(rowOffset);
    } else {
      rowOffset2 = row.getNextSet(rowOffset);
    }
    int counterPosition = 0;
    int patternStart = rowOffset2;
    int patternLength = pattern.length;
    boolean vprime = v;
    for (int x = rowOffset2; x < max; x++) {
      // A pixel of the current colour extends the current run. A colour change either starts the
      // next run or, once all runs are filled, tests the window against the pattern.
      if (row.get(x) ^ vprime) {
        counters[counterPosition]++;
      } else {
        if (counterPosition == patternLength - 1) {
          if (OneDReader.patternMatchVariance(
                  counters, pattern, 0.7F) < 0.48F) {
            // x is the first pixel past the pattern, so the range is start inclusive and end
            // exclusive.
            return new int[]{patternStart, x};
          }
          // On a miss the window slides by one bar-space pair so it still begins on the same
          // colour. For example, counters {2, 3, 2} move patternStart forward by 5 and become {2,
          // 1, 0} once the new run is started below.
          patternStart += counters[0] + counters[1];
          System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
          counters[counterPosition - 1] = 0;
          counters[counterPosition] = 0;
          counterPosition--;
        } else {
          counterPosition++;
        }
        counters[counterPosition] = 1;
        vprime = !vprime;
      }
    }
    // Reaching the row's end without a match means no guard exists from this offset.
    throw DetectException.getInstance();
  }

  /**
   * Attempts to decode a single UPC/EAN-encoded row of an image. It
   * will only find one UPC/EAN code in a row.
   *
   * @param rowNumber row number from top of the row
   * @param row       the row of the barcode image
   * @param hints     any hint of decoding process of barcode image
   * @return {@link Result} containing encoded string and start/end of barcode
   */
  @Override
  public Result decodeRow(int rowNumber,
                                 BitRow row,
                                 Map hints)
          throws DecodeException, FormatException, DetectException {
    int[] startGuardRange = findStartGuardPattern(row);
    return decodeRowResult(rowNumber, row, startGuardRange, hints);
  }

  static int[] findStartGuardPattern(BitRow row) throws DetectException {
    int[] counters = new int[START_END_PATTERN.length];
    int[] r = null;
    boolean more = true;
    int rowOffset = 0;
    while (more) {
      Arrays.fill(counters, 0, START_END_PATTERN.length, 0);
      r = findGuardPatternWithCounters(row, rowOffset, false, START_END_PATTERN, counters);
      int start = r[0];
      rowOffset = r[1];
      int end = rowOffset;

      // the start guard must be preceded by a quiet zone as wide as itself
      int white = start - (end - start);
      // A guard closer to the left edge than its own width has no room for the margin and is
      // skipped. For example, a guard from 10 to 16 needs the range from 4 up to 10 blank. Each
      // retry resumes from the rejected guard's end with cleared counters.
      if (white >= 0) {
        more = !row.isRange(white, start, false);
      }
    }
    return r;
  }

  /**
   * Like {@link #decodeRow(int, BitRow, Map)} except startGuardRange is given.
   *
   * @param rowNumber row position of this row in the image
   * @param row row to analyze
   * @param startGuardRange start guard to begin UPC/EAN code
   * @return {@link Result} holding the decoded text, its end points and metadata
   * @throws DecodeException if the checksum is invalid
   * @throws FormatException if invalid UPC/EAN code is scanned
   * @throws DetectException if barcode can't be detected
   */
  public Result decodeRowResult(int rowNumber,
                                         BitRow row,
                                         int[] startGuardRange,
                                         Map hints)
          throws DecodeException, FormatException, DetectException {

    // The callback, if hinted, receives three points in order: the start guard centre, the end of
    // the digit section and the end guard centre.
    ResultPointCallback resultPointCallback =
            hints == null ? null : (ResultPointCallback) hints.get(DecodeHint.NEED_RESULT_POINT_CALLBACK);

    if (resultPointCallback != null) {
      resultPointCallback.onResultPoint(
              new FloatPoint((startGuardRange[0] + startGuardRange[1]) / 2.0F,
                                                       rowNumber));
    }

    StringBuilder stringBuffer = decodeRowStringBuffer;
    stringBuffer.setLength(0);
    int nextStart = decodeMiddle(row, startGuardRange, stringBuffer);

    if (resultPointCallback != null) {
      resultPointCallback.onResultPoint(
              new FloatPoint((float) nextStart, (float) rowNumber));
    }

    int[] endRange = decodeEnd(row, nextStart);

    if (resultPointCallback != null) {
      resultPointCallback.onResultPoint(
              new FloatPoint((endRange[0] + endRange[1]) / 2.0F, (float) rowNumber));
    }

    // Make sure there is a quiet zone at least as big as the end pattern after the barcode.
    nextStart = endRange[1];
    // For example, an end guard at 90 to 96 requires the range from 96 to 102 to be blank and 102
    // to lie inside the row.
    int end = nextStart + (nextStart - endRange[0]);
    if (end >= row.getSize() || !row.isRange(nextStart, end, false)) {
      throw DetectException.getInstance();
    }

    String resultString = stringBuffer.toString();

    // Results under eight characters are rejected as a format error before the check digit is
    // tested.
    if (resultString.length() < 8) {
      throw FormatException.getInstance();
    }

    if (!checkChecksum(resultString)) {
      throw DecodeException.getInstance();
    }

    float left = (startGuardRange[1] + startGuardRange[0]) / 2.0F;
    float right = (endRange[1] + endRange[0]) / 2.0F;
    BarcodeFormat format = getBarcodeFormat();
    Result decodeResult = new Result(
            resultString,
            null, // no raw bytes
            new FloatPoint[]{
                    new FloatPoint(left, (float) rowNumber),
                    new FloatPoint(right, (float) rowNumber)},
            format);

    int extensionLength = 0;

    try {
      // The extension search starts right after the end guard. Any ReadException just means no
      // extension, leaving extensionLength at 0.
      Result extensionResult = extensionReader.decodeRow(rowNumber, row, endRange[1]);
      decodeResult.putMetadata(ResultMetadataKey.UPC_EAN_EXTENSION, extensionResult.getText());
      decodeResult.putAllMetadata(extensionResult.getResultMetadata());
      decodeResult.addResultPoints(extensionResult.getResultPoints());
      extensionLength = extensionResult.getText().length();
    } catch (ReadException ignored) {
    }

    int[] allowedExtensions = hints == null ? null : (int[]) hints.get(
            DecodeHint.ALLOWED_EAN_EXTENSIONS);
    // The hint lists the permitted extension lengths, and 0 passes only if listed, so e.g. allowed
    // {2, 5} rejects a code with no extension.
    if (allowedExtensions != null) {
      boolean valid = false;
      for (int length : allowedExtensions) {
        if (extensionLength == length) {
          valid = true;
          break;
        }
      }
      if (!valid) {
        throw DetectException.getInstance();
      }
    }
    if (format == BarcodeFormat.EAN_13 || format == BarcodeFormat.UPC_A) {
      String countryID = countrySupport.lookupCountryIdentifier(resultString);
      if (countryID != null) {
        decodeResult.putMetadata(ResultMetadataKey.POSSIBLE_COUNTRY, countryID);
      }
    }
    // The identifier is "]E0", or "]E4" for EAN-8.
    int symbologyModifier = 0;
    if (format == BarcodeFormat.EAN_8) {
      symbologyModifier = 4;
    }
    decodeResult.putMetadata(ResultMetadataKey.SYMBOLOGY_IDENTIFIER, "]E" + symbologyModifier);

    return decodeResult;
  }

  /**
   * Instance hook around the static check, which a subclass can override to apply a different
   * rule.
   */
  boolean checkChecksum(String s) throws FormatException {
    return isChecksumValid(s);
  }

  /**
   * Weights digits 3 and 1 alternately from the right, starting with 3 on the last digit. For
   * example, "03600029145" gives 3×(5+1+2+0+6+0)=42 plus 4+9+0+0+3=16, for a sum of 58, and
   * (1000-58)%10 = 2. Any non-digit throws FormatException.
   */
  static int computeUpcEanChecksum(CharSequence s) throws FormatException {
    int sum = 0;
    for (int i = s.length() - 1; i >= 0; i -= 2) {
      int digit = s.charAt(i) - '0';
      if (digit < 0 || digit > 9) {
        throw FormatException.getInstance();
      }
      sum += digit;
    }
    sum *= 3;
    for (int i = s.length() - 2; i >= 0; i -= 2) {
      int digit = s.charAt(i) - '0';
      if (digit < 0 || digit > 9) {
        throw FormatException.getInstance();
      }
      sum += digit;
    }
    return (1000 - sum) % 10;
  }

  /**
   * The default end guard is the same 1-1-1 pattern as the start, searched from the end of the
   * digit section, and subclasses may override it.
   */
  int[] decodeEnd(BitRow row, int endStart) throws DetectException {
    return findGuardPattern(row, endStart, false, START_END_PATTERN);
  }

  /**
   * Must append the decoded digits to resultString and return the offset where the end guard
   * search begins.
   */
  protected abstract int decodeMiddle(BitRow row,
                                                   int[] startRange,
                                                   StringBuilder resultString) throws DetectException;

  abstract BarcodeFormat getBarcodeFormat();

}
