/*
 * Listener with one method that receives a single ResultPoint.
 */
package barcode;

public interface ResultPointCallback {
    void foundPossibleResultPoint(ResultPoint resultPoint);
}
