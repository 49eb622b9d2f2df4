/*
 * Builds the arithmetic of a binary Galois field GF(size) from a primitive polynomial. The
 * exponent table lists successive powers of the generator, the log table inverts it, and multiply
 * adds logs modulo size-1. Constants cover the Aztec, QR and Data Matrix fields. generatorBase is
 * stored for callers, and zero is the shared zero polynomial.
 */
package app.reedsolomon;

public final class GaloisField {
    public static final GaloisField AZTEC_DATA_12 = new GaloisField(4201, 4096, 1);
    public static final GaloisField AZTEC_DATA_10 = new GaloisField(1033, 1024, 1);
    public static final GaloisField AZTEC_DATA_6 = new GaloisField(67, 64, 1);
    public static final GaloisField AZTEC_PARAM = new GaloisField(19, 16, 1);
    public static final GaloisField QR_CODE_FIELD_256 = new GaloisField(285, 256, 0);
    public static final GaloisField DATA_MATRIX_FIELD_256 = new GaloisField(301, 256, 1);
    public final int primitive;
    public final int size;
    public final int generatorBase;
    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPoly zero;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;
        // Example for AZTEC_PARAM (19, 16): x runs 1, 2, 4, 8, then 16 reaches size, so (16^19)&15
        // gives 3, making expTable[4] equal to 3.
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        // Stops before size-1, where the powers return to 1, so logTable[1] keeps 0; logTable[0]
        // stays 0 with no meaning, which is why multiply tests for zero first.
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zero = new GaloisPoly(this, new int[]{0});
    }

    public final int multiply(int left, int right) {
        if (left != 0 && right != 0) {
            int[] logs = this.logTable;
            // Nonzero elements form a cycle of length size-1: in GF(16), logs 10 and 9 give 19 %
            // 15 = 4, and expTable[4] is 3.
            return this.expTable[(logs[left] + logs[right]) % (this.size - 1)];
        }
        return 0;
    }

    @Override
    public final String toString() {
        // AZTEC_PARAM prints as GF(0x13,16).
        StringBuilder builder = new StringBuilder("GF(0x");
        builder.append(Integer.toHexString(this.primitive));
        builder.append(',');
        return builder.append(this.size).append(')').toString();
    }
}
