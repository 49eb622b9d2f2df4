/*
 * Represents a polynomial over a GaloisField, with coefficients stored highest degree first. The
 * constructor trims leading zeros, so degree is length minus 1 and the zero polynomial is exactly
 * {0}. addOrSubtract aligns the two arrays at their low ends and XORs them, which in
 * characteristic 2 is both sum and difference. toString renders each nonzero term as a power of
 * the generator a times a power of x.
 */
package app.reedsolomon;

public final class GaloisPoly {
    public final GaloisField field;
    public final int[] coefficients;

    public GaloisPoly(GaloisField galoisField, int[] values) {
        if (values.length == 0) {
            // An empty array is rejected.
            throw new IllegalArgumentException();
        }
        this.field = galoisField;
        int length = values.length;
        if (length <= 1 || values[0] != 0) {
            // The caller's array is kept without copying, so later changes to it alter this
            // polynomial.
            this.coefficients = values;
            return;
        }
        // Strip leading zero coefficients
        int first = 1;
        // Example: {0,0,5,1} stops at first = 2 and becomes {5,1}.
        while (first < length && values[first] == 0) {
            first++;
        }
        if (first == length) {
            // All zeros collapse to the canonical zero {0}.
            this.coefficients = new int[]{0};
            return;
        }
        int[] trimmed = new int[length - first];
        this.coefficients = trimmed;
        System.arraycopy(values, first, trimmed, 0, trimmed.length);
    }

    public final GaloisPoly addOrSubtract(GaloisPoly galoisPoly) {
        GaloisField otherField = galoisPoly.field;
        GaloisField galoisField = this.field;
        // GaloisField defines no equals, so this compares field instances by identity.
        if (!galoisField.equals(otherField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        int[] larger = this.coefficients;
        // Because of trimming, a leading 0 occurs only in the zero polynomial, which is the
        // identity for addition.
        if (larger[0] == 0) {
            return galoisPoly;
        }
        int[] smaller = galoisPoly.coefficients;
        if (smaller[0] == 0) {
            return this;
        }
        // Swaps so that larger holds the longer array; equal lengths also swap, which gives the
        // same result.
        if (larger.length <= smaller.length) {
            int[] temp = larger;
            larger = smaller;
            smaller = temp;
        }
        int[] sum = new int[larger.length];
        int lengthDiff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        // Example: {1,2,3} plus {4,5} has lengthDiff 1 and gives {1, 2^4=6, 3^5=6}.
        for (int i = lengthDiff; i < larger.length; i++) {
            sum[i] = smaller[i - lengthDiff] ^ larger[i];
        }
        // The constructor re-trims when high terms cancel: {3,1} plus {3,2} gives {0,3}, which
        // becomes {3}.
        return new GaloisPoly(galoisField, sum);
    }

    public final int degree() {
        return this.coefficients.length - 1;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(degree() * 8);
        for (int degree = degree(); degree >= 0; degree--) {
            int[] values = this.coefficients;
            // Converts a degree into an array index, because index 0 holds the highest degree.
            int coefficient = values[(values.length - 1) - degree];
            if (coefficient != 0) {
                // Coefficients built from field tables are never negative, so this applies only to
                // arrays supplied with negative values.
                if (coefficient < 0) {
                    builder.append(" - ");
                    coefficient = -coefficient;
                } else if (builder.length() > 0) {
                    builder.append(" + ");
                }
                // A coefficient of 1 is printed only on the constant term, so 1·x^2 appears as
                // x^2.
                if (degree == 0 || coefficient != 1) {
                    GaloisField galoisField = this.field;
                    if (coefficient == 0) {
                        galoisField.getClass();
                        throw new IllegalArgumentException();
                    }
                    // Example in GF(16): coefficient 3 has log 4, so degree 2 prints a^4x^2.
                    int alphaPower = galoisField.logTable[coefficient];
                    if (alphaPower == 0) {
                        builder.append('1');
                    } else if (alphaPower == 1) {
                        builder.append('a');
                    } else {
                        builder.append("a^");
                        builder.append(alphaPower);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        builder.append('x');
                    } else {
                        builder.append("x^");
                        builder.append(degree);
                    }
                }
            }
        }
        return builder.toString();
    }
}
