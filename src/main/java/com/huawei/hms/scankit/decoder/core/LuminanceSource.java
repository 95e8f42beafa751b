/*
 * Describes a grayscale image of fixed width and height that subclasses read row by row or as one
 * full matrix. Cropping and rotation are optional: the base class reports no crop support and
 * throws UnsupportedOperationException for both. toString renders the image as text art.
 */
package com.huawei.hms.scankit.decoder.core;

public abstract class LuminanceSource {

	private final int width;
	private final int height;

	protected LuminanceSource(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	/**
	 * Takes a row buffer that may be reused and returns the array that holds the row; toString
	 * reads from the returned array, not from the one it passed in.
	 */
	public abstract byte[] getRow(int y, byte[] row);

	public abstract byte[] getMatrix();

	public boolean isCropSupported() {
		return false;
	}

	public LuminanceSource crop(int left, int top, int width, int height) {
		throw new UnsupportedOperationException("This luminance source does not support cropping.");
	}

	public LuminanceSource rotateCounterClockwise() {
		throw new UnsupportedOperationException(
				"This luminance source does not support rotation by 90 degrees.");
	}


	@Override
	public final String toString() {
		byte[] row = new byte[width];
		StringBuilder result = new StringBuilder(height * (width + 1));
		// Each row becomes one text line; luminance 0-63 prints '#', 64-127 '+', 128-191 '.', and
		// 192-255 a space, so darker pixels print denser characters.
		for (int y = 0; y < height; y++) {
			row = getRow(y, row);
			for (int x = 0; x < width; x++) {
				int luminance = row[x] & 0xFF;
				char c;
				if (luminance < 0x40) {
					c = '#';
				} else if (luminance < 0x80) {
					c = '+';
				} else if (luminance < 0xC0) {
					c = '.';
				} else {
					c = ' ';
				}
				result.append(c);
			}
			result.append('\n');
		}
		return result.toString();
	}

}
