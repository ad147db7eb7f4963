/*
 * Maps a URL to a file in the image cache directory, downloading it through HttpUtil when absent,
 * and decodes cached files or network streams into bitmaps. loadBitmap reads the local file and
 * falls back to downloadBitmap when the file is missing. Both paths use computeSampleSize to turn
 * the bounds from a first decode pass into options for the real decode. getInstance lazily creates
 * one shared instance under a ReentrantLock.
 */
package trousers.zhangzhuan.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.locks.ReentrantLock;

public final class FileCache
{
    public final String getCachedPath(Context context, String url)
    {
        String path = null;
        if (url != null)
        {
            // The file name is the text after the last '/', so "img/a/b.png" is cached as "b.png"
            // in the cache directory.
            String imageName = url.substring(url.lastIndexOf("/") + 1);
            path = ImageUtils.getImageCachePath(context) + imageName;
        }
        File cache = new File(path);
        // downloadFile catches its own errors, so whether the download worked is decided by
        // checking the file again on the return line.
        if (!cache.exists())
        {
            HttpUtil.downloadFile(url, path, new CacheDownloadListener(this));
        }
        // Returns null when the file still does not exist after a download attempt.
        return (cache.exists()) ? path : null;
    }

    private static FileCache instance;
    private static ReentrantLock lock = new ReentrantLock();

    public static Bitmap loadBitmap(String url, String path, int width, int height, boolean sampled)
    {
        Bitmap bitmap = null;
        // Null paths and non-positive sizes are rejected before any IO, because the sizes become
        // divisors in computeSampleSize.
        if (path == null || width <= 0 || height <= 0)
            return null;
        InputStream is = null;
        try
        {
            File file = new File(path);
            // A missing file is decoded straight from the network without being written to disk.
            if (!file.exists())
                return downloadBitmap(url, width, height);
            is = new FileInputStream(file);
            if (!sampled)
                bitmap = BitmapFactory.decodeStream(is);
            else
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // The bounds are read from the path with a separate decodeFile, so stream `is` is
                // still at its start for the real decode.
                BitmapFactory.decodeFile(path, options);
                bitmap = BitmapFactory.decodeStream(is, null, computeSampleSize(options, width, height));
            }
            return bitmap;
        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
        } catch (OutOfMemoryError e)
        {
            // Running out of memory while decoding is caught here, and the method ends up
            // returning null.
            System.out.println(path + "加载内存溢出");
        } finally
        {
            // Closes the stream on every exit, including the successful return.
            if (is != null)
                try
                {
                    is.close();
                } catch (IOException e1)
                {
                }
        }
        return null;
    }

    private static Bitmap downloadBitmap(String url, int width, int height)
    {
        Bitmap bitmap = null;
        try
        {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.connect();
            // Marked so that the bounds pass can be read again by the real decode
            InputStream is = new BufferedInputStream(conn.getInputStream());
            is.mark(Integer.MAX_VALUE);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, options);
            // Rewinds to the mark so the second decode reads the whole image from the start.
            is.reset();
            bitmap = BitmapFactory.decodeStream(is, null, computeSampleSize(options, width, height));
            is.close();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Switches the options from bounds-only to a real RGB_565 decode, at 2 bytes per pixel. It
     * samples by the larger truncated ratio, and only when the image is bigger than requested. For
     * example, 1600x1200 against 400x800 gives ratios 4 and 1, so inSampleSize is 4. For 500x900
     * both ratios truncate to 1, so inSampleSize is left unchanged.
     */
    private static BitmapFactory.Options computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        if (options.outWidth > reqWidth || options.outHeight > reqHeight)
        {
            int widthSample = (int) ((float) options.outWidth / (float) reqWidth);
            int heightSample = (int) ((float) options.outHeight / (float) reqHeight);
            if (widthSample > 1 || heightSample > 1)
            {
                if (widthSample > heightSample)
                    options.inSampleSize = widthSample;
                else
                    options.inSampleSize = heightSample;
            }
        }
        return options;
    }

    public static FileCache getInstance()
    {
        // The check and the creation happen under the lock, so concurrent first callers share one
        // instance.
        lock.lock();
        try
        {
            if (instance == null)
                instance = new FileCache();
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            lock.unlock();
        }
        return instance;
    }
}
