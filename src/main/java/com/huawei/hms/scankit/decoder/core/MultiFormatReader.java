/*
 * Decodes a BinaryBitmap by trying each format reader in turn: setHints rebuilds the reader list
 * from the hint map, and decodeWithReaders returns the first result that no reader rejects.
 * decodeWithPhotoMode and decodeWithFallback wrap that loop in rounds of scaling and preprocessing
 * through an ImageScaler, call setHints before decoding, and record the scale factor and result in
 * CameraBinaryResCache. Both also write PHOTO_MODE_NUM into the caller's hint map, which only
 * works when that map is a HashMap. The reader list and hints are instance state kept between
 * calls.
 */
package com.huawei.hms.scankit.decoder.core;

import com.huawei.hms.scankit.config.ScanConfig;
import com.huawei.hms.scankit.decoder.cache.CameraBinaryResCache;
import com.huawei.hms.scankit.decoder.core.common.BinaryBitmap;
import com.huawei.hms.scankit.decoder.core.common.Binarizer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class MultiFormatReader implements Reader {

	/**
	 * These are short-side target sizes; a scale factor is the image's short side divided by one
	 * of them, so a 1000-pixel short side against 500 gives 2.
	 */
	private int maxDimension = 1080;
	private int preferredDimension = 500;
	private int fallbackDimension = 250;
	/**
	 * Any factor below minScale is replaced by 1.
	 */
	private float minScale = 1.0f;

	private Map<DecodeHintType, ?> hints;
	private Reader[] readers;

	@Override
	public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws ReaderException {
		setHints(hints);
		return decodeWithReaders(image);
	}

	public void setHints(Map<DecodeHintType, ?> hints) {
		this.hints = hints;

		// Only the presence of the TRY_HARDER key counts, not its value.
		boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);

		@SuppressWarnings("unchecked")
		Collection<BarcodeFormat> formats = hints == null ? null :
				(Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
		Collection<Reader> readers = new ArrayList<>();
		// With null hints or no POSSIBLE_FORMATS the reader array is empty, so decodeWithReaders
		// always throws.
		if (formats != null) {
			boolean addOneDReader =
					formats.contains(BarcodeFormat.UPC_A) ||
							formats.contains(BarcodeFormat.UPC_E) ||
							formats.contains(BarcodeFormat.EAN_13) ||
							formats.contains(BarcodeFormat.EAN_8) ||
							formats.contains(BarcodeFormat.CODABAR) ||
							formats.contains(BarcodeFormat.CODE_39) ||
							formats.contains(BarcodeFormat.CODE_93) ||
							formats.contains(BarcodeFormat.CODE_128) ||
							formats.contains(BarcodeFormat.ITF);


			// Put 1D readers upfront in "normal" mode
			if (addOneDReader && !tryHarder) {
				// Without TRY_HARDER the 1D reader is tried first; with it, the same reader is
				// added last instead.
				readers.add(new com.huawei.hms.scankit.decoder.oned.OneDReader(hints));
			}
			if (formats.contains(BarcodeFormat.QR_CODE)) {
				readers.add(new com.huawei.hms.scankit.decoder.qrcode.QRCodeReader());
			}
			if (formats.contains(BarcodeFormat.DATA_MATRIX)) {
				readers.add(new com.huawei.hms.scankit.decoder.datamatrix.DataMatrixReader());
			}
			if (formats.contains(BarcodeFormat.AZTEC)){
				readers.add(new com.huawei.hms.scankit.decoder.aztec.AztecReader());
			}
			if (formats.contains(BarcodeFormat.PDF_417)) {
				readers.add(new com.huawei.hms.scankit.decoder.pdf417.PDF417Reader());
			}
			if (addOneDReader && tryHarder){
				readers.add(new com.huawei.hms.scankit.decoder.oned.OneDReader(hints));
			}
		}
		this.readers = readers.toArray(new Reader[readers.size()]);
	}

	private Result decodeWithReaders(BinaryBitmap image) throws ReaderException {
		Reader[] readers = this.readers;
		if (readers != null) {
			// A ReaderException from one reader moves on to the next; any other exception type
			// propagates.
			for (Reader reader : readers) {
				try {
					Result res = reader.decode(image, hints);

					if (res != null && res.getResultPoints() != null) {
						int pointCount = 0;
						ResultPoint[] resPoints = res.getResultPoints();
						for (ResultPoint resPoint : resPoints) {
							if (resPoint != null) {
								pointCount++;
							}
						}
						// A PDF_417 result with no non-null points is rejected, so the remaining
						// readers still get a turn.
						if (pointCount == 0 && res.getBarcodeFormat() == BarcodeFormat.PDF_417) {
							throw ReaderException.getInstance();
						}
					}
					return res;

				} catch (ReaderException re) {
					// continue
				}
			}
		}

		throw ReaderException.getInstance();
	}


	/**
	 * This method adds photo mode processing on top of decodeWithReaders.
	 * It scales and preprocesses the image and tries to decode it in several passes.
	 *
	 * @param image        The pixel data to decode
	 * @param defaultImage The origin binary picture of src image
	 * @param rawHints     The hints map to use
	 * @param imageScaler  The scaler and preprocessor for the image
	 * @return result
	 * @throws ReaderException Any errors which occurred
	 */
	public Result decodeWithPhotoMode(BinaryBitmap image, BinaryBitmap defaultImage, Map<DecodeHintType, ?> rawHints, ImageScaler imageScaler) throws ReaderException {
		int originWidth;
		int originHeight;
		float size;
		float factor = 1f;
		Result z_result;
		BinaryBitmap scaledImage = image;
		boolean isDefaultImage =false;
		boolean isPhotoMode = rawHints.containsKey(DecodeHintType.PHOTO_MODE);
		boolean isFlip = false;//Whether the result was decoded from the image rotated by 90 degrees

		if (defaultImage!=null){
			isDefaultImage = true;
		}

		if(isDefaultImage){
			float aspect;
			// The aspect ratio comes from the cached preview size and falls back to 1 when the
			// preview height is not positive.
			if(CameraBinaryResCache.getPreviewHeight()>0){
				aspect = CameraBinaryResCache.getPreviewWidth() / CameraBinaryResCache.getPreviewHeight();
			}else{
				aspect=1;
			}
			size = CameraBinaryResCache.getCodeSize();

			int defaultImageWidth = defaultImage.getWidth();
			int defaultImageHeight = defaultImage.getHeight();
			// Despite its name, originWidth holds the shorter side of defaultImage.
			originWidth = defaultImageHeight >= defaultImageWidth ? defaultImageWidth : defaultImageHeight;

			try{
				// The first try uses the preferred dimension, so a 1080-pixel short side gives a
				// factor of 2.16.
				factor = originWidth * 1.0f / preferredDimension;
				if(factor < minScale){
					factor = 1.0f;
				}
				scaledImage = imageScaler.scaleForPhoto(defaultImage, factor);
				setHints(rawHints);
				z_result = decodeWithReaders(scaledImage);
				// The cached code size is divided by the factor to put it in scaled-image units; a
				// small code only sets a flag, while a tiny code also counts as a failure and
				// triggers the finer retry.
				float codeSize = size / factor;
				if(isSmallCode(z_result, codeSize, aspect)){
					CameraBinaryResCache.setSmallCode(true);
				}
				if(isTinyCode(z_result, codeSize, aspect)){
					CameraBinaryResCache.setSmallCode(true);
					throw ReaderException.getInstance();
				}
			}catch (ReaderException e){
				// The retry uses the fallback dimension, so 1080 gives 4.32, then tries
				// preprocessPhoto with PHOTO_MODE_NUM 2 and preprocessPhotoAlternate with
				// PHOTO_MODE_NUM 1.
				factor = originWidth * 1.0f/ fallbackDimension ;
				factor = factor < minScale ? 1.0f : factor;
				scaledImage = imageScaler.scaleForSmallCode(defaultImage, factor);
				setHints(rawHints);
				try{
					((HashMap) rawHints).put(DecodeHintType.PHOTO_MODE_NUM,2);
					z_result = decodeWithReaders(imageScaler.preprocessPhoto(scaledImage));
					float codeSize = size / factor;
					if(isSmallCode(z_result, codeSize, aspect)){
						CameraBinaryResCache.setSmallCode(true);
					}
					if(isTinyCode(z_result, codeSize, aspect)){
						CameraBinaryResCache.setSmallCode(true);
						throw ReaderException.getInstance();
					}
				}catch (ReaderException e1){
					((HashMap) rawHints).put(DecodeHintType.PHOTO_MODE_NUM,1);
					// This is the last attempt on this path; its ReaderException, including one
					// raised for a tiny code, leaves the method.
					z_result = decodeWithReaders(imageScaler.preprocessPhotoAlternate(scaledImage));
					float codeSize = size / factor;
					if(isSmallCode(z_result, codeSize, aspect)){
						CameraBinaryResCache.setSmallCode(true);
					}
					if(isTinyCode(z_result, codeSize, aspect)){
						CameraBinaryResCache.setSmallCode(true);
						throw ReaderException.getInstance();
					}
				}
			}
		}else{
			// Without defaultImage, enhanced mode requires the PHOTO_MODE hint.
			if(!isPhotoMode && ScanConfig.enhancedMode){   // in enhanced mode this path needs the photo mode hint
				throw ReaderException.getInstance();
			}

			originWidth = image.getWidth();
			originHeight = image.getHeight();

			size = originWidth >= originHeight ? originHeight :originWidth;
			// Outside enhanced mode the image is scaled only when the factor is above 1.5; for
			// example, 1920x1080 gives 1.0 and is used as is, while 3000x2000 gives about 1.85 and
			// is scaled.
			factor = size * 1.0f / maxDimension ;
			if(ScanConfig.enhancedMode){
				scaledImage = imageScaler.scaleForDefault(image, factor);
			}else if(factor > 1.5f){
				scaledImage = imageScaler.scaleForDefault(image, factor);
			}else{
				factor = 1.0f;
			}

			setHints(rawHints);
			// Enhanced mode without preprocessing makes a single attempt whose exception
			// propagates.
			if(!ScanConfig.preprocessEnabled && ScanConfig.enhancedMode){
				((HashMap) rawHints).put(DecodeHintType.PHOTO_MODE_NUM,0);
				z_result = decodeWithReaders(scaledImage);  // 解码
			}else{
				z_result = null;
				// 挨个根据预定好的流程顺序尝试解码
				for(int scan_type = 0;scan_type < 2;scan_type++){
					if(scan_type == 1){
						BinaryBitmap rotatedImage = ImageTransforms.rotate90(scaledImage);
						try {
							z_result = decodeWithReaders(imageScaler.preprocessRotated(rotatedImage));
							isFlip = true;
							break;
						} catch (ReaderException re) {
							//continue
						}
					}else{
						try {
							//先执行 scan_type = 0,失败后将 PHOTO_MODE_NUM  置为 1
							z_result = decodeWithReaders(imageScaler.preprocess(scaledImage));
							break;
						} catch (ReaderException re) {
							try {
								((HashMap) rawHints).put(DecodeHintType.PHOTO_MODE_NUM,1);
								z_result = decodeWithReaders(imageScaler.preprocessAlternate(scaledImage));
								break;
							} catch (ReaderException re1) {
								//continue
							}
						}
					}
				}
			}
		}

		if (z_result == null){
			throw ReaderException.getInstance();
		}

		// The black matrix stored is the scaled, unrotated image, together with the factor used.
		CameraBinaryResCache.recordResult(scaledImage.getBlackMatrix(), z_result, factor);


		if(isFlip){     // 此批代码是为来记录旋转 90度之后的识别点坐标
			ResultPoint[] z1 = z_result.getResultPoints();
			if(z1!= null){
				for(int i = 0; i < z1.length; i++) {
					if(z1[i] != null){
						// This undoes rotate90, which sent (x, y) to (H-1-y, x) with H the
						// unrotated height; with H 100, the rotated point (99, 10) maps back to
						// (10, 0).
						z1[i] = new ResultPoint(z1[i].getY(), scaledImage.getHeight() - 1 -z1[i].getX() );
					}
				}
			}
		}

		return z_result;
	}

	public Result decodeWithFallback(BinaryBitmap defaultMode, BinaryBitmap ultraMode, BinaryBitmap upgradeMode, Map<DecodeHintType, ?> hints, ImageScaler imageScaler) throws ReaderException {
		Result z_result;
		float factor = 1.0f;
		int originWidth;
		int originHeight;
		float size;

		// With upgradeMode the photo-scale and small-code passes run as in decodeWithPhotoMode; if
		// all fail, the unscaled source is decoded once more with a new Binarizer, factor stays 1,
		// and that attempt's exception propagates.
		if(upgradeMode!=null){
			try{
				originWidth = upgradeMode.getWidth();
				originHeight = upgradeMode.getHeight();

				size = (originWidth >= originHeight ? originHeight :originWidth) * 1.0f;

				try{
					float scale = size / preferredDimension ;
					scale = scale < minScale ? 1.0f : scale;

					BinaryBitmap scaledImage = imageScaler.scaleForPhoto(upgradeMode, scale);
					setHints(hints);
					z_result = decodeWithReaders(scaledImage);
					factor = scale;
				}catch (ReaderException e){
					float scale = size / fallbackDimension ;
					scale = scale < minScale ? 1.0f : scale;
					BinaryBitmap scaledImage = imageScaler.scaleForSmallCode(upgradeMode, scale);
					setHints(hints);
					try{
						z_result = decodeWithReaders(imageScaler.preprocessPhoto(scaledImage));
					}catch (ReaderException e1){
						z_result = decodeWithReaders(imageScaler.preprocessPhotoAlternate(scaledImage));
					}
					factor = scale;
				}
			}catch (ReaderException e){
				// decode the unscaled source again with a fresh binarizer
				z_result = decodeWithReaders(new BinaryBitmap(new Binarizer(upgradeMode.getBinarizer().getLuminanceSource())));
			}
		}else{
			originWidth = defaultMode.getWidth();
			originHeight = defaultMode.getHeight();

			size = (originWidth >= originHeight ? originHeight :originWidth) *1.0f;
			// The short side is divided by maxDimension with a floor of 1; the image is scaled
			// always in enhanced mode, otherwise only above 1.5.
			float scale = size / maxDimension ;
			scale = scale < minScale ? 1.0f : scale;

			BinaryBitmap scaledImage;
			if(ScanConfig.enhancedMode){
				scaledImage = imageScaler.scaleForDefault(defaultMode, scale);
			}else  {
				if(scale>1.5f){
					scaledImage = imageScaler.scaleForDefault(defaultMode, scale);
				}else{
					scaledImage = defaultMode;
					scale = 1.0f;
				}
			}
			setHints(hints);
			try{      // 执行原解码流程识别
				if(!ScanConfig.preprocessEnabled && ScanConfig.enhancedMode){
					z_result = decodeWithReaders(scaledImage);
					factor = scale;
				}else{
					try{
						z_result = decodeWithReaders(imageScaler.preprocess(scaledImage));
						factor = scale;
					}catch (ReaderException e){
						// Enhanced mode retries at the photo scale from defaultMode; otherwise
						// z_result becomes null, so the ultraMode fallback below is skipped and
						// the null check throws.
						if(ScanConfig.enhancedMode){     // 执行PHOTO MODE 优化识别流程  preferredDimension
							float photoScale = size / preferredDimension;
							photoScale = photoScale < minScale ? 1.0f : photoScale;
							z_result = decodeWithReaders(imageScaler.preprocessEnhanced(imageScaler.scaleForPhoto(defaultMode, photoScale)));
							factor = photoScale;
						}else{
							z_result = null;
							factor = scale;
						}
					}
				}
			}catch (ReaderException e){
				// factor is still 1 here because every assignment follows a successful decode; it
				// becomes short side / maxDimension unless that is below minScale.
				float fallbackScale = size / maxDimension;
				if(!(fallbackScale < minScale)){
					factor = fallbackScale;
				}
				z_result = decodeWithReaders(imageScaler.scaleForFallback(ultraMode, factor));
			}
		}


		if (z_result == null){
			throw ReaderException.getInstance();
		}

		// Only the result points and factor are recorded on this path, not a black matrix.
		CameraBinaryResCache.recordResultPoints(z_result.getResultPoints(),factor);
		return  z_result;
	}

	public static boolean isTinyCode(Result z_result, float srcCodeSize, float aspectRatio) {
		// Needs both of the first two points; if either is null, the code is never called tiny.
		if (z_result.getResultPoints()[0] == null || z_result.getResultPoints()[1] == null) {
			return false;
		}
		// distance between the first two result points relative to the expected code size
		final double dis = Math.abs(z_result.getResultPoints()[0].getX() - z_result.getResultPoints()[1].getX()) / srcCodeSize;
		// The horizontal gap between the first two points, divided by the expected size, is
		// compared with 0.3, or with 0.55 when the aspect ratio exceeds 1.5; for example, a gap of
		// 90 against a size of 200 gives 0.45, which is tiny only for a wide preview.
		return (dis < 0.55 && aspectRatio > 1.5) || dis < 0.3;
	}

	public static boolean isSmallCode(Result z_result, float srcCodeSize, float aspectRatio) {
		if (z_result.getResultPoints()[0] == null || z_result.getResultPoints()[1] == null) {
			return false;
		}
		// distance between the first two result points relative to the expected code size
		final double dis = Math.abs(z_result.getResultPoints()[0].getX() - z_result.getResultPoints()[1].getX()) / srcCodeSize;
		// The 0.75 limit is above both tiny limits, so any tiny code is also small.
		return (dis < 0.75);
	}
}
