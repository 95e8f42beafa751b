package com.huawei.hms.scankit.decoder.core;

/**
 * The Galois field GF(size) made from a primitive polynomial (given as its bit pattern, with the
 * bit for x^m set, size = 2^m), with GfPoly polynomials over it. Multiplication goes through tables
 * of the powers of x (exp) and their exponents (log).
 */
public final class GenericGF {

    private final int size;
    private final int[] expTable;
    private final int[] logTable;
    private final GfPoly zero;

    public GenericGF(int primitive, int size) {
        this.size = size;
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x ^= primitive;
            }
        }
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new GfPoly(this, new int[]{0});
    }

    /**
     * In a field of characteristic 2 both are the bitwise exclusive or.
     */
    static int addOrSubtract(int a, int b) {
        return a ^ b;
    }

    int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException("0 has no inverse");
        }
        return expTable[size - 1 - logTable[a]];
    }

    int log(int a) {
        if (a == 0) {
            throw new IllegalArgumentException("log of 0");
        }
        return logTable[a];
    }

    /**
     * coefficient * x^degree.
     */
    GfPoly buildMonomial(int degree, int coefficient) {
        if (coefficient == 0) {
            return zero;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GfPoly(this, coefficients);
    }

    GfPoly getZero() {
        return zero;
    }
}
