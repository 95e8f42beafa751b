/*
 * Holds a polynomial whose coefficients lie in a finite field given by GenericGF, stored highest
 * degree first with leading zeros stripped, so the degree is the array length minus one and only
 * the zero polynomial starts with 0. Coefficient sums and differences both go through the static
 * GenericGF.addOrSubtract, and products go through field.multiply. Every two-operand method first
 * checks that both operands share an equal field. divide does long division by combining
 * getCoefficient, multiplyByMonomial, buildMonomial and addOrSubtract until the remainder's degree
 * drops below the divisor's.
 */
package com.huawei.hms.scankit.decoder.core;

final class GfPoly {

	private final GenericGF field;
	/**
	 * Highest-degree coefficient first; index 0 is the leading term for every nonzero polynomial,
	 * and the zero polynomial is {0}.
	 */
	private final int[] coefficients;

	GfPoly(GenericGF field, int[] coefficients) {
		// An empty array is rejected, so every instance has at least one coefficient.
		if (coefficients.length == 0) {
			throw new IllegalArgumentException();
		}
		this.field = field;

		int coefficientsLength = coefficients.length;
		// Leading zeros are dropped: {0,0,3,1} becomes {3,1} with degree 1, and an all-zero array
		// such as {0,0} becomes {0}.
		if (coefficientsLength > 1 && coefficients[0] == 0) {

			int nonZero = 1;
			while (nonZero < coefficientsLength && coefficients[nonZero] == 0) {
				nonZero++;
			}
			if (nonZero == coefficientsLength) {
				this.coefficients = new int[]{0};
			} else {
				this.coefficients = new int[coefficientsLength - nonZero];
				System.arraycopy(coefficients,
						nonZero,
						this.coefficients,
						0,
						this.coefficients.length);
			}
		} else {
			// The caller's array reference is kept as it is, so later writes to that array change
			// this polynomial.
			this.coefficients = coefficients;
		}
	}

	int[] getCoefficients() {
		// Returns the internal array itself, not a copy.
		return coefficients;
	}

	int getDegree() {
		return coefficients.length - 1;
	}

	boolean isZero() {
		// This is correct only because the constructor stripped leading zeros.
		return coefficients[0] == 0;
	}

	int getCoefficient(int degree) {
		// Indexes from the end of the array, so for {3,1} degree 0 gives 1 and degree 1 gives 3; a
		// degree above getDegree() falls outside the array.
		return coefficients[coefficients.length - 1 - degree];
	}

	int evaluateAt(int a) {
		if (a == 0) {
			// At 0 every term except the constant vanishes.
			return getCoefficient(0);
		}
		if (a == 1) {
			// At 1 every power of x equals 1, so the value is the field sum of all coefficients.
			int result = 0;
			for (int coefficient : coefficients) {
				result = GenericGF.addOrSubtract(result, coefficient);
			}
			return result;
		}
		// Horner's rule runs from the highest degree down, computing result = a*result + c[i] at
		// each step.
		int result = coefficients[0];
		int size = coefficients.length;
		for (int i = 1; i < size; i++) {
			result = GenericGF.addOrSubtract(field.multiply(a, result), coefficients[i]);
		}
		return result;
	}

	GfPoly addOrSubtract(GfPoly other) {
		if (!field.equals(other.field)) {
			throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
		}
		if (isZero()) {
			// Adding zero returns the other operand object itself, with no new polynomial built.
			return other;
		}
		if (other.isZero()) {
			return this;
		}

		int[] smallerCoefficients = this.coefficients;
		int[] largerCoefficients = other.coefficients;
		// After the swap, largerCoefficients is the array with more terms, so the result length is
		// the higher degree plus one.
		if (smallerCoefficients.length > largerCoefficients.length) {
			int[] temp = smallerCoefficients;
			smallerCoefficients = largerCoefficients;
			largerCoefficients = temp;
		}
		int[] sumDiff = new int[largerCoefficients.length];
		int lengthDiff = largerCoefficients.length - smallerCoefficients.length;

		// Terms that only the longer polynomial has are copied unchanged; with lengths 4 and 2,
		// lengthDiff is 2, so entries 0 and 1 are copied and entries 2 and 3 are combined.
		System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

		for (int i = lengthDiff; i < largerCoefficients.length; i++) {
			sumDiff[i] = GenericGF.addOrSubtract(smallerCoefficients[i - lengthDiff], largerCoefficients[i]);
		}

		// The constructor strips any leading terms that cancelled to zero.
		return new GfPoly(field, sumDiff);
	}

	GfPoly multiply(GfPoly other) {
		if (!field.equals(other.field)) {
			throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
		}
		if (isZero() || other.isZero()) {
			return field.getZero();
		}
		int[] thisCoefficients = this.coefficients;
		int thisLength = thisCoefficients.length;
		int[] otherCoefficients = other.coefficients;
		int otherLength = otherCoefficients.length;
		// An m-term polynomial times an n-term polynomial has m+n-1 terms; because both arrays run
		// highest first, the product of entries i and j lands at index i+j.
		int[] product = new int[thisLength + otherLength - 1];
		for (int i = 0; i < thisLength; i++) {
			int thisCoeff = thisCoefficients[i];
			for (int j = 0; j < otherLength; j++) {
				int index = i + j;
				product[index] = GenericGF.addOrSubtract(product[index],
						field.multiply(thisCoeff, otherCoefficients[j]));
			}
		}
		return new GfPoly(field, product);
	}

	GfPoly scale(int scalar) {
		// Scaling by 0 gives the field's zero and scaling by 1 returns this object; other scalars
		// produce a new array.
		if (scalar == 0) {
			return field.getZero();
		}
		if (scalar == 1) {
			return this;
		}
		int size = coefficients.length;
		int result[] = new int[size];
		for (int i = 0; i < size; i++) {
			result[i] = field.multiply(coefficients[i], scalar);
		}
		return new GfPoly(field, result);
	}

	GfPoly multiplyByMonomial(int degree, int coefficient) {
		if (degree < 0) {
			throw new IllegalArgumentException();
		}
		if (coefficient == 0) {
			return field.getZero();
		}
		int size = coefficients.length;
		// The extra degree slots at the end are left at 0 and hold the new low-order terms, so
		// {3,1} times c·x^2 becomes {3c, c, 0, 0}.
		int[] product = new int[size + degree];
		for (int i = 0; i < size; i++) {
			product[i] = field.multiply(coefficients[i], coefficient);
		}
		return new GfPoly(field, product);
	}

	GfPoly[] divide(GfPoly other) {
		if (!this.field.equals(other.field)) {
			throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
		}
		if (other.isZero()) {
			throw new IllegalArgumentException("Divide by 0");
		}

		GfPoly quotient = field.getZero();
		GfPoly remainder = this;

		int denominatorLeadingTerm = other.getCoefficient(other.getDegree());
		// The inverse of the divisor's leading coefficient is computed once and reused in every
		// step.
		int inverseDenominatorLeadingTerm = field.inverse(denominatorLeadingTerm);

		// Each pass cancels the remainder's leading term by subtracting divisor·scale·x^diff and
		// adds scale·x^diff to the quotient; the loop ends when the remainder is zero or its
		// degree is below the divisor's.
		while (remainder.getDegree() >= other.getDegree() && !remainder.isZero()) {
			int degreeDifference = remainder.getDegree() - other.getDegree();
			int scale = field.multiply(remainder.getCoefficient(remainder.getDegree()),
					inverseDenominatorLeadingTerm);
			GfPoly term = other.multiplyByMonomial(degreeDifference, scale);
			GfPoly iterationQuotient = field.buildMonomial(degreeDifference, scale);
			quotient = quotient.addOrSubtract(iterationQuotient);
			remainder = remainder.addOrSubtract(term);
		}

		// Returns a two-element array with the quotient first and the remainder second.
		return new GfPoly[]{quotient, remainder};
	}

	@Override
	public String toString() {
		// Terms are printed from highest degree down, with each coefficient written as a power of
		// a using field.log; a coefficient of 1 is omitted except on the constant term.
		StringBuilder result = new StringBuilder(8 * getDegree());
		for (int degree = getDegree(); degree >= 0; degree--) {
			int coefficient = getCoefficient(degree);
			if (coefficient != 0) {
				if (coefficient < 0) {
					result.append(" - ");
					coefficient = -coefficient;
				} else {
					if (result.length() > 0) {
						result.append(" + ");
					}
				}
				if (degree == 0 || coefficient != 1) {
					int alphaPower = field.log(coefficient);
					if (alphaPower == 0) {
						result.append('1');
					} else if (alphaPower == 1) {
						result.append('a');
					} else {
						result.append("a^");
						result.append(alphaPower);
					}
				}
				if (degree != 0) {
					if (degree == 1) {
						result.append('x');
					} else {
						result.append("x^");
						result.append(degree);
					}
				}
			}
		}
		return result.toString();
	}

}
