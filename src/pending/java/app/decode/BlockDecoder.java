/*
 * Decodes a MaxiCode symbol from a BitMatrix with ZXing's Reed-Solomon decoder over
 * GenericGF.MAXICODE_FIELD_64. decode first corrects the leading 20 codewords as one block of 10
 * data and 10 error-correction codewords. It then reads the mode and corrects the rest as two
 * interleaved blocks sized by that mode. The corrected data codewords go to
 * DecodedBitStreamParser, and the correction counts from every block are summed.
 */
package app.decode;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

public final class BlockDecoder {

  private final ReedSolomonDecoder corrector = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);

    
  // codeOffset 0 corrects every codeword, 1 only the even ones and 2 only the odd ones
  private int correctInterleaved(byte[] rawData, int dataOffset, int dataCount, int eccCount, int codeOffset) throws ChecksumException {
    int total = dataCount + eccCount;
    // Interleaved blocks hold every second codeword, so the buffer and ECC count are halved; 84
    // data plus 40 ECC gives 62 codes with 20 ECC each.
    int[] codes = new int[total / (codeOffset == 0 ? 1 : 2)];

    for(int i = 0; i < total;++i)
      if(codeOffset == 0 || i % 2 == codeOffset - 1)
        codes[i / (codeOffset == 0 ? 1 : 2)] = rawData[i + dataOffset] & 255;

    int errorsCorrected = 0;
    try {
      errorsCorrected = this.corrector.decodeWithECCount(codes, eccCount / (codeOffset == 0 ? 1 : 2));
    } catch (ReedSolomonException e) {
      // Converted so that callers see ZXing's checksum failure instead of the Reed-Solomon error.
      throw ChecksumException.getChecksumInstance();
    }

    // Only data positions are written back; decode does not read the ECC codewords afterwards.
    for(int i = 0; i < dataCount; ++i)
      if(codeOffset == 0 || i % 2 == codeOffset - 1)
        rawData[i + dataOffset] = (byte)codes[i / (codeOffset == 0 ? 1 : 2)];

    return errorsCorrected;
  }

    
  public DecoderResult decode(BitMatrix bits, Map hints) throws ChecksumException, FormatException {
    byte[] rawData = (new BitMatrixParser(bits)).readCodewords();
    int errorsCorrected = this.correctInterleaved(rawData, 0, 10, 10, 0);
    // the low four bits of the first codeword hold the mode
    int mode = rawData[0] & 15;
    byte[] rawCodeWords;
    switch(mode) {
    case 2:
    case 3:
    case 4:
      // Modes 2 to 4 carry 84 data codewords, so 10 + 84 = 94 are kept; mode 5 carries 68, giving
      // 78.
      errorsCorrected += this.correctInterleaved(rawData, 20, 84, 40, 1);
      errorsCorrected += this.correctInterleaved(rawData, 20, 84, 40, 2);
      rawCodeWords = new byte[94];
      break;
    case 5:
      errorsCorrected += this.correctInterleaved(rawData, 20, 68, 56, 1);
      errorsCorrected += this.correctInterleaved(rawData, 20, 68, 56, 2);
      rawCodeWords = new byte[78];
      break;
    default:
      throw FormatException.getFormatInstance();
    }

    System.arraycopy(rawData, 0, rawCodeWords, 0, 10);
    // Skips positions 10 to 19, the first block's ECC codewords, and appends the data that starts
    // at position 20.
    System.arraycopy(rawData, 20, rawCodeWords, 10, rawCodeWords.length - 10);
    DecoderResult res = DecodedBitStreamParser.decode(rawCodeWords, mode);
    res.setErrorsCorrected(errorsCorrected);
    return res;
  }
}
