package qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.qrcode.decoder.Decoder;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;
import com.google.zxing.qrcode.detector.Detector;

import java.util.List;
import java.util.Map;

/**
 * This implementation can process QR codes under some constraints
 */
public class QrCodeReader implements Reader {
 /**
  * Shared zero-length result for pure-barcode decodes, which locate no finder points.
  */
 private static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

 private final Decoder decoder = new Decoder();

 @Override
 public final Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
         throws NotFoundException, ChecksumException, FormatException {
     DecoderResult decoderResult;
     ResultPoint[] points;
     // PURE_BARCODE counts when the key is present, whatever its value. The image must then hold
     // only the code, axis-aligned, and the detector is skipped.
     if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
         BitMatrix bits = sampleGrid(image.getBlackMatrix());
         decoderResult = decoder.decode(bits, hints);
         // No points are located in this mode, so the result carries none.
         points = EMPTY_POINTS;
     } else {
         DetectorResult detectorResult = new Detector(image.getBlackMatrix()).detect(hints);
         decoderResult = decoder.decode(detectorResult.getBits(), hints);
         points = detectorResult.getPoints();
     }
     if (decoderResult.getOther() instanceof QRCodeDecoderMetaData) {
         ((QRCodeDecoderMetaData) decoderResult.getOther()).applyMirroredCorrection(points);
     }

     Result result = new Result(decoderResult.getText(),
             decoderResult.getRawBytes(), points, BarcodeFormat.QR_CODE);
     List<byte[]> byteSegments = decoderResult.getByteSegments();
     if (byteSegments != null) {
         result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
     }
     String ecLevel = decoderResult.getECLevel();
     if (ecLevel != null) {
         result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
     }
     if (decoderResult.hasStructuredAppend()) {
         result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE, decoderResult.getStructuredAppendSequenceNumber());
         result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY, decoderResult.getStructuredAppendParity());
     }

     return result;
 }

 @Override
 public Result decode(BinaryBitmap image)
         throws NotFoundException, ChecksumException, FormatException {
     // Null hints always take the detector path.
     return decode(image, null);
 }

 @Override
 public void reset() {
     // do nothing
 }

 /**
  * @return {@link BitMatrix} representing a binarized square-pixel form of the same region.
  * @throws NotFoundException if image can't be mapped to a square-pixels in the 1:1 aspect ratio
  */
 private static BitMatrix sampleGrid(BitMatrix image)
         throws NotFoundException {

     // The outermost set pixels bound the code. An image with no black pixel yields null and ends
     // here.
     int[] topLeft  = image.getTopLeftOnBit();
     int[] bottomRight  = image.getBottomRightOnBit();

     if (topLeft == null || bottomRight  == null) {
         throw NotFoundException.getNotFoundInstance();
     }

     // The module size comes from the top-left finder pattern alone, so it must start exactly at
     // topLeft.
     float moduleSize = calculateModuleSize(topLeft, image);

     int top = topLeft[1];
     int bottom = bottomRight[1];
     int left = topLeft[0];
     int right = bottomRight[0];

     if (left >= right || top >= bottom) {
         throw NotFoundException.getNotFoundInstance();
     }
     // If the box is wider than tall, the extra width is dropped. If it is narrower, right grows
     // and is only checked against the image width.
     if (bottom - top != right - left) {
         // Assume it's a square, so use height as the width
         right = left + (bottom - top);
         if (right >= image.getWidth()) {
             // Abort if that would not make sense -- off image
             throw NotFoundException.getNotFoundInstance();
         }
     }

     // Bounds are inclusive, hence +1. For example, left 10 and right 125 span 116 px, and at a
     // module size of 4.0 that rounds to 29 modules.
     int matrixWidth = Math.round((right - left + 1) / moduleSize);
     int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
     if (matrixWidth <= 0 || matrixHeight <= 0) {
         throw NotFoundException.getNotFoundInstance();
     }
     if (matrixHeight != matrixWidth) {
         // Only possibly decode square regions
         throw NotFoundException.getNotFoundInstance();
     }

     // Push in the "border" by half the module width so that we start
     // sampling in the middle of the module.
     int nudge = (int) (moduleSize / 2.0f);
     top += nudge;
     left += nudge;

     // But careful that this does not sample off the edge
     // "right" is the farthest-right valid pixel location -- right+1 is not necessarily
     // This is positive by how much the inner x loop below would be too large
     int nudgedTooFarRight = left + (int) ((matrixWidth - 1) * moduleSize) - right;
     if (nudgedTooFarRight > 0) {
         if (nudgedTooFarRight > nudge) {
             // Neither way fits; abort
             throw NotFoundException.getNotFoundInstance();
         }
         // Shifting back by at most the nudge still samples inside the last module.
         left -= nudgedTooFarRight;
     }
     // See logic above
     int nudgedTooFarDown = top + (int) ((matrixHeight - 1) * moduleSize) - bottom;
     if (nudgedTooFarDown > 0) {
         if (nudgedTooFarDown > nudge) {
             // Neither way fits; abort
             throw NotFoundException.getNotFoundInstance();
         }
         top -= nudgedTooFarDown;
     }

     // Now just read off the bits
     BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
     for (int y = 0; y < matrixHeight; y++) {
         // Sample positions are truncated, not rounded, so each lands in the module's first half
         // plus the nudge.
         int iOffset = top + (int) (y * moduleSize);
         for (int x = 0; x < matrixWidth; x++) {
             if (image.get(left + (int) (x * moduleSize), iOffset)) {
                 bits.set(x, y);
             }
         }
     }
     return bits;
 }

 /**
  * On the diagonal, the finder pattern crosses black 1, white 1, black 3, white 1 and black 1
  * modules, 7 in all. The fifth colour change is the first pixel past it.
  */
 private static float calculateModuleSize(int[] topLeft, BitMatrix image) throws NotFoundException {
     // Walk the diagonal from the top-left corner until the fifth color change
     int height = image.getHeight();
     int width = image.getWidth();
     int x = topLeft[0];
     int y = topLeft[1];
     // topLeft is a set pixel, so the walk starts in black and the first pixel is never counted as
     // a change.
     boolean inBlack = true;
     int transitions = 0;
     while (x < width && y < height) {
         if (inBlack != image.get(x, y)) {
             if (++transitions == 5) {
                 break;
             }
             inBlack = !inBlack;
         }
         x++;
         y++;
     }
     // Break leaves x and y inside the image, so reaching an edge means fewer than five changes
     // were found.
     if (x == width || y == height) {
         throw NotFoundException.getNotFoundInstance();
     }
     // For example, a fifth change 28 px along the diagonal gives 28 / 7 = 4.0 px per module.
     return (x - topLeft[0]) / 7.0f;
 }

}
