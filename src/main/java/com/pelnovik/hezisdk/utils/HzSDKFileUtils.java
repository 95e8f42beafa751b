/*
 * Manages on-device storage for cached images and text logs. It picks the external cache or files
 * directory when storage looks available and falls back to internal storage, then builds image and
 * log subdirectory paths that are memoized in static fields shared by every instance. Images are
 * saved as PNG, or streamed from a download under the last segment of a URL. They are read back as
 * Bitmaps after a bounds-only validity check, with sample-size retries on OutOfMemoryError, or as
 * raw bytes. Text helpers write timestamped log files or named files and read files as UTF-8. Only
 * saveBitmap lets IOException reach the caller; the other writers and readers print it and return.
 */
package com.pelnovik.hezisdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.pelnovik.hezisdk.control.FloatIconConfig;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 描述:文件缓存管理类
 *
 */
public class HzSDKFileUtils {
    private Context context;

    public HzSDKFileUtils(Context context) {
        // Keeps the application context rather than the passed one, so a passed Activity is not
        // retained by this helper.
        this.context = context.getApplicationContext();

    }

    /**
     * 图片缓存目录的文件名称
     */
    private final String imageDirName = "hdhzimg";

    /**
     * log目录的名称
     */
    private final String logDirName = "hdhz_log";

    /**
     * 图片缓存目录
     */
    private static String cachePath;

    /**
     * 日志目录
     */
    private static String logPath;

    /**
     * 获取缓存的目录
     *
     * @return 缓存目录（有可能为null）
     */
    public File getCacheDirectory() {
        if (context == null) {
            return null;
        }

        File appCacheDir = null;
        // The external directory is only tried in these storage states, and it can still come back
        // null, which the next check handles by falling back to internal storage.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                Environment.isExternalStorageRemovable()) {
            appCacheDir = context.getExternalCacheDir();
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        return appCacheDir;
    }

    /**
     * 获取文件目录的存储位置（有可能为null）
     */
    public File getFilesDirectory() {
        if (context == null) {
            return null;
        }

        File appDir = null;

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                Environment.isExternalStorageRemovable()) {
            appDir = context.getExternalFilesDir(null);
        }
        if (appDir == null) {
            appDir = context.getFilesDir();
        }
        return appDir;
    }

    /**
     * 获取图片缓存存放的路径
     *
     * @return 有可能为null
     */
    public String getImgCachePath() {
        // The path is memoized in a static field, so once set it is reused by every instance.
        // While the cache directory is missing, the field stays null and the lookup repeats on the
        // next call. A cache dir "<cache>" yields "<cache>/hdhzimg", which may not exist yet.
        if (TextUtils.isEmpty(cachePath)) {
            File appCacheDir = getCacheDirectory();

            if (appCacheDir != null && appCacheDir.exists()) {
                cachePath = appCacheDir.getAbsolutePath();
                cachePath = cachePath + File.separator + imageDirName;
            }
        }
        return cachePath;
    }

    /**
     * 获取日志文件存放的路径
     *
     * @return 有可能为null
     */
    public String getLogPath() {
        // This follows the same memoization as getImgCachePath, giving "<cache>/hdhz_log" inside
        // the cache directory, not the files directory.
        if (TextUtils.isEmpty(logPath)) {
            File appCacheDir = getCacheDirectory();

            if (appCacheDir != null && appCacheDir.exists()) {
                logPath = appCacheDir.getAbsolutePath() + File.separator + logDirName;
            }
        }

        return logPath;
    }

    /**
     * This only checks that a file of that name exists; whether it decodes is checked later by
     * isValidImage.
     */
    public boolean isImageCached(String name) {
        if (!TextUtils.isEmpty(getImgCachePath())) {
            File file = new File(getImgCachePath() + File.separator + name);
            return file.exists();
        }
        return false;
    }

    /**
     * 判断下载下来的图片文件是否有问题
     *
     * @param filePath
     * @return true表示图片正常
     */
    private boolean isValidImage(String filePath) {
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        // A bounds-only decode reads just the header and allocates no pixels. When the file cannot
        // be decoded, outWidth and outHeight stay -1, which the return treats as invalid.
        bmpFactoryOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, bmpFactoryOptions);

        return !(bmpFactoryOptions.mCancel || bmpFactoryOptions.outWidth == -1 || bmpFactoryOptions
                .outHeight == -1);
    }


    /**
     * 获取保存在图片缓存
     */
    public Bitmap getCachedBitmap(String name) {
        Bitmap bitmap = null;
        if (isImageCached(name)) {
            try {
                String path=getImgCachePath();
                if (TextUtils.isEmpty(path)) {
                    Logger.log("getImgCache", "无法获取文件存储目录");
                    return null;
                }

                // A corrupt or partial file returns null here, so the caller sees the same result
                // as a cache miss.
                if (!isValidImage(path + File.separator + name)) {
                    Logger.log("getImgCache", "缓存图片已损坏");
                    return null;
                }
                bitmap = BitmapFactory.decodeFile(path + File.separator + name);
            }catch (OutOfMemoryError e) {
                // 解码内存溢出时，进行小分辨率的再次读取
                BitmapFactory.Options options = new BitmapFactory.Options();
                // After a full-size decode runs out of memory, this retry decodes at inSampleSize
                // 2, which halves each dimension and so holds about a quarter of the pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(getImgCachePath() + File.separator + name, options);
                // inJustDecodeBounds must be reset to false before the real decode, or decodeFile
                // would return no Bitmap.
                options.inSampleSize = 2;
                options.inJustDecodeBounds = false;
                bitmap = decodeBitmapSafely(getImgCachePath() + File.separator + name, options);
            }

        }
        return bitmap;
    }


    // 解码内存溢出时，采样率加倍后递归重试
    private Bitmap decodeBitmapSafely(String path, BitmapFactory.Options options) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // The same options object carries the growing sample size into each recursive call, so
            // the retries go 2, 4, 8 and so on until a decode fits in memory.
            options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            bitmap = decodeBitmapSafely(path, options);
        }
        return bitmap;
    }


    /**
     * 保存Bitmap到本地
     *
     * @param bitmap
     * @param name   要保存的文件的名称
     * @throws IOException
     */
    public void saveBitmap(Bitmap bitmap, String name) throws IOException {
        if (bitmap == null) {
            return;
        }

        // Without a resolvable image directory the bitmap is silently not saved; only a log line
        // records it.
        if (TextUtils.isEmpty(getImgCachePath())) {
            Logger.log("saveImg warn", "无法获取文件存储目录");
            return;
        }

        // The hdhzimg subdirectory is created on first save, since getImgCachePath only builds the
        // path string.
        File imgCacheDir = new File(getImgCachePath());
        if (!imgCacheDir.exists()) {
            imgCacheDir.mkdirs();
        }

        File file = new File(getImgCachePath() + File.separator + name);
        // An existing file with this name is kept and then truncated by the output stream, so a
        // save replaces any earlier image of that name.
        file.createNewFile();

        FileOutputStream os = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value 90 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, os);
            os.flush();
        } finally {
            os.close();
        }

    }

    /**
     * 将字符串写入记事本,最好是在非UI线程中执行此方法
     *
     * @param detailString
     */
    public void writeLog(String detailString) {
        if (TextUtils.isEmpty(detailString)) {
            return;
        }

        String logPath = getLogPath();
        if (TextUtils.isEmpty(logPath)) {
            return;
        }
        // Each call gets its own file named by the current millisecond time. Two calls within the
        // same millisecond land on one file, and the append mode below keeps both texts.
        logPath = logPath + File.separator + System.currentTimeMillis() + ".txt";
        FileOutputStream os = null;
        try {
            File logFile = new File(logPath);
            File dir = logFile.getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            // Bytes are written in the platform default charset, unlike writeText, which uses
            // UTF-8.
            os = new FileOutputStream(logFile, true);
            os.write(detailString.getBytes());
            os.flush();
            // The stream is closed here on success; the closeQuietly call in finally then covers
            // the paths where the write throws.
            os.close();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(os);
        }
    }

    /**
     * 将字符串写入文件,最好是在非UI线程中执行此方法
     *
     * @param dirPath  写入文件的父目录的路径
     * @param fileName 写入文件的名称
     * @param text     写入的实体
     * @param append   如果是true则进行追加,否则全部重新写入文件
     */
    public void writeText(String dirPath, String fileName, String text, boolean append) {

        if (TextUtils.isEmpty(text)) {
            return;
        }

        File dir = new File(dirPath);
        if (!dir.exists()) {
            try {
                dir.mkdirs();
            } catch (Exception e) {
            }
        }
        // When the directory still cannot be created, the method returns without writing anything.
        if (!dir.exists()) {
            return;
        }

        File file = new File(dir, fileName);

        FileOutputStream os = null;
        try {
            if (file.exists()) {
                file.createNewFile();
            }
            // append chooses between adding to the end of the file and truncating it before
            // writing.
            os = new FileOutputStream(file, append);
            os.write(text.getBytes("UTF-8"));
            os.flush();
            os.close();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(os);
        }
    }

    /**
     * 将下载的文件保存到本地
     */
    public void saveDownloadedFile(InputStream is, FloatIconConfig config) {
        String path = getImgCachePath();
        if (TextUtils.isEmpty(path)) {
            return;
        }

        File dir = new File(path);
        if (!dir.exists()) {
            try {
                dir.mkdirs();
            } catch (Exception e) {
            }
        }

        if (!dir.exists()) {
            return;
        }

        // The file name is the part after the last slash, so "a/b/icon.png" gives "icon.png". With
        // no slash, lastIndexOf returns -1 and the whole string is used. readCachedBytes derives
        // names the same way, so both methods look at the same file.
        String fileName = config.icon.substring(config.icon.lastIndexOf("/") + 1,
                config.icon.length());

        File file = new File(getImgCachePath() + File.separator + fileName);

        FileOutputStream os = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }

            // The copy runs in 1 KB chunks until read returns -1. The input stream is not closed
            // here, so closing it stays with the caller.
            byte[] buffer = new byte[1024];
            os = new FileOutputStream(file);
            int read;
            while ((read = is.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            os.flush();
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
            closeQuietly(os);
            // A partly written file is deleted, so isImageCached and readCachedBytes will not find
            // a truncated image later.
            file.delete();
        }
    }

    /**
     * 获取文件转化为 byte[]
     */
    public byte[] readCachedBytes(String url) {
        String imgPath = getImgCachePath();
        if (TextUtils.isEmpty(imgPath)) {
            // 无法读取
            return null;
        }
        if (!new File(imgPath).exists()) {
            // 路径不存在
            return null;
        }
        // This uses the same last-segment naming rule as saveDownloadedFile, so a URL maps to the
        // file that method stored.
        String fileNmane = url.substring(url.lastIndexOf("/") + 1, url.length());
        File file = new File(getImgCachePath() + File.separator + fileNmane);
        if (file.exists()) {
            FileInputStream fs = null;
            try {
                fs = new FileInputStream(file);
                // The buffer is sized from available(), which for a local file is the bytes
                // remaining, and is filled with a single read call.
                int length = fs.available();
                byte[] data = new byte[length];
                fs.read(data);
                return data;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 读取指定的文件
     */
    public String readFileAsString(File file) {
        // A directory or a missing file returns null without opening anything.
        if (file.isFile() && file.exists()) {
            FileInputStream fs = null;
            try {
                fs = new FileInputStream(file);
                int length = fs.available();
                byte[] data = new byte[length];
                fs.read(data);
                String resultStr = new String(data, "UTF-8");
                fs.close();
                return resultStr;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(fs);
            }
        }
        return null;
    }

    /**
     * A null stream is ignored, and a failure on close is only printed, so callers can run this
     * from finally blocks whether or not the stream was opened.
     */
    private void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
