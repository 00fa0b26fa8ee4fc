/*
 * Shrinks an image file for display or upload. compress first reads only the source's dimensions,
 * picks a sample size from them, and decodes a downsampled RGB_565 bitmap. It writes that bitmap
 * as JPEG at quality 50 into a timestamp-named file in the app cache. The caller gets the cache
 * path on success, and its own path back when decoding or writing fails.
 */
package com.tortelin.youyou.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理工具类
 * 1.对图片进行压缩
 */
public enum BitmapUtils {
    INSTANCE;

    /**
     * 将图片进行压缩，压缩后的图片保存在缓存目录中
     *
     * @param filePath 要压缩的图片路径
     * @return 压缩成功时返回缓存中新图片的路径，否则返回原路径
     */
    public String compress(String filePath) {
        // The name comes from the current time in milliseconds, so repeated calls normally write
        // new files instead of overwriting earlier ones.
        String cacheFile = MyApplication.getInstance().getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        L.e(cacheFile);
        FileOutputStream fos = null;
        try {

            fos = new FileOutputStream(cacheFile);

            BitmapFactory.Options opts = new BitmapFactory.Options();
            // This first decode fills only outWidth and outHeight, so the sample size can be
            // chosen before any pixel memory is allocated.
            opts.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(filePath, opts);
            opts.inJustDecodeBounds = false;

            opts.inSampleSize = caculateInSampleSize(opts, 800, 800);
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bmp = BitmapFactory.decodeFile(filePath, opts);
            // The short-circuit keeps compress from running on a null bitmap when the file could
            // not be decoded. On any failure, the cache file opened above is deleted and filePath
            // is left unchanged.
            boolean rs = bmp != null && bmp.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            if (rs) {
                bmp.recycle();
                filePath = cacheFile;
            } else {
                if (bmp != null) {
                    bmp.recycle();
                }
                new File(cacheFile).delete();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return filePath;
    }

    /**
     * 得到一个采样标准
     * @return 返回inSampleSize
     */
    private int caculateInSampleSize(BitmapFactory.Options opts, int reqWidth, int reqHeight) {
        int w = opts.outWidth;
        int h = opts.outHeight;
        int inSampleSize = 1;
        if (w > reqWidth ||
                h > reqHeight) {
            int ratioW = Math.round(1.0f * w / reqWidth);
            int ratioH = Math.round(1.0f * h / reqHeight);
            inSampleSize = Math.max(ratioW, ratioH);

        }

        return inSampleSize;

    }
}
