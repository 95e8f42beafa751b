/*
 * Builds new BinaryBitmap objects from another bitmap's luminance matrix, either rotated by 90
 * degrees, resized by bilinear interpolation in Java, or resized by a native routine. Each result
 * is wrapped the same way: a ByteLuminanceSource, then a Binarizer, then a BinaryBitmap.
 */
package com.huawei.hms.scankit.decoder.core;

import com.huawei.hms.scankit.decoder.core.common.BinaryBitmap;
import com.huawei.hms.scankit.decoder.core.common.Binarizer;
import com.huawei.hms.scankit.util.LoadOpencvJNIUtil;

/**
 * 此类主要是针对解码图像的一些操作:包括缩放、旋转等
 * This class primarily performs some operations on decoding images: including zooming, rotation, etc
 */
public class ImageTransforms {
    /**
     * Pixel (row i, column j) moves to row j, column height-1-i, which is a clockwise turn; with
     * width 3 and height 2, pixel (0,2) goes to index 2*2+2-0-1 = 5, which is row 2, column 1.
     */
    public static BinaryBitmap rotate90(BinaryBitmap origin_binaryBitmap){
        int width = origin_binaryBitmap.getWidth();
        int height = origin_binaryBitmap.getHeight();

        byte[] origin_matrix = origin_binaryBitmap.getLuminanceMatrix();
        byte[] rotated_matrix = new byte[width * height];
        int i = 0;
        int j = 0;
        for(i =0; i < height;++i){
            for(j=0; j< width; ++j){
                rotated_matrix[j * height + height - i - 1] = origin_matrix[i * width + j];
            }
        }

        // Width and height are swapped because the rotated image is height pixels wide and width
        // pixels tall.
        ByteLuminanceSource source = new ByteLuminanceSource(rotated_matrix, height, width, 0, 0, height, width, false);
        Binarizer binarizer = new Binarizer(source);
        return new BinaryBitmap(binarizer);
    }
    /**
     * scaleX divides both sides and the result is truncated, so 1000x600 with scaleX 2 becomes
     * 500x300; a factor of exactly 1 returns the input object unchanged.
     */
    public static BinaryBitmap bilinearResize(BinaryBitmap origin_binaryBitmap, float scaleX){
        if(scaleX==1){
            return origin_binaryBitmap;
        }
        int origin_height = origin_binaryBitmap.getHeight();     // height
        int origin_width = origin_binaryBitmap.getWidth();      // width

        int target_width = (int)(origin_width / scaleX);
        int target_height = (int)(origin_height / scaleX);
        byte[] origin_matrix = origin_binaryBitmap.getLuminanceMatrix();
        byte[] target_matrix = new byte[target_width * target_height];
        int grayColor = 0;      //目标像素值
        // Walks the target pixels in row-major order, recovering x and y from the flat index.
        for (int target_i = 0; target_i < target_height * target_width; ++target_i) {
            int target_x = target_i % target_width;
            int target_y = target_i / target_width;
            target_x = clamp(target_x, target_width - 1, 0);
            target_y = clamp(target_y, target_height - 1, 0);
            // Each target pixel maps back to target*scaleX; the fractional parts u and v weight
            // the four neighbours. With scaleX 1.5 and target_x 3, origin_x is 4.5, so j is 4 and
            // columns 4 and 5 get weight 0.5 each.
            double origin_x = target_x * scaleX;
            double origin_y = target_y * scaleX;

            double u = origin_x - Math.floor(origin_x);
            double v = origin_y - Math.floor(origin_y);
            int j = clamp((int)Math.floor(origin_x), origin_width -1,0);
            int i = clamp((int)Math.floor(origin_y), origin_height - 1,0);
            double temp1, temp2, temp3, temp4;
            // The neighbours at j+1 and i+1 are clamped, so on the right and bottom edges the edge
            // pixel is reused; the & 0xff reads each byte as an unsigned 0..255 value.
            temp1 = (origin_matrix[clamp(i,origin_height - 1,0) * origin_width +clamp(j, origin_width -1,0)] & 0xff)* (1 - u) * (1 - v);
            temp2 = (origin_matrix[clamp(i,origin_height - 1,0) * origin_width +clamp(j+1, origin_width -1,0)] & 0xff)* u * (1 - v);
            temp3 = (origin_matrix[clamp(i+1, origin_height - 1,0) * origin_width +clamp(j, origin_width -1,0)] & 0xff )* (1 - u) * v;
            temp4 = (origin_matrix[clamp(i+1, origin_height - 1,0) * origin_width +clamp(j+1, origin_width -1,0)] & 0xff)* u * v;
            // The four weights add up to 1, so the truncated sum stays within 0..255.
            grayColor =  (int)(temp1 + temp2 + temp3 + temp4);
            grayColor &= 0xFF;      //去掉符号位
            target_matrix[target_i] = (byte)grayColor;
        }
        ByteLuminanceSource source = new ByteLuminanceSource(target_matrix, target_width, target_height, 0, 0, target_width, target_height, false);
        Binarizer binarizer = new Binarizer(source);
        return new BinaryBitmap(binarizer);
    }

    /**
     * Computes the target size the same way as bilinearResize; isYuv picks which native resize is
     * called, and both take sizes in the order height, width, target height, target width.
     */
    public static BinaryBitmap jniResize(boolean isYuv, BinaryBitmap origin_binaryBitmap, float scaleX){
        if(scaleX==1){
            return origin_binaryBitmap;
        }

        int origin_height = origin_binaryBitmap.getHeight();     // height
        int origin_width = origin_binaryBitmap.getWidth();      // width

        int target_width = (int)(origin_width / scaleX);
        int target_height = (int)(origin_height / scaleX);

        byte[] target_matrix ;
        if(isYuv){
            target_matrix = LoadOpencvJNIUtil.imageResizeLiteSo(origin_binaryBitmap.getLuminanceMatrix(),origin_height, origin_width,target_height ,target_width);
        }else{
            target_matrix = LoadOpencvJNIUtil.opencvImageResize(origin_binaryBitmap.getLuminanceMatrix(),origin_height, origin_width,target_height ,target_width);
        }

        ByteLuminanceSource source = new ByteLuminanceSource(target_matrix, target_width, target_height, 0, 0, target_width, target_height, false);
        Binarizer binarizer = new Binarizer(source);
        return new BinaryBitmap(binarizer);
    }

    /**
     * The argument order is value, MAX, MIN, so clamp(-1, 9, 0) gives 0 and clamp(12, 9, 0) gives
     * 9; MAX is checked first.
     */
    public static int clamp(int a, int MAX, int MIN){
        return a >= MAX ? MAX : (a <= MIN ? MIN : a);
    }
}
