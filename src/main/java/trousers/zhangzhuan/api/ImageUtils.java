/*
 * Image helpers: they find an image cache folder, encode a bitmap as PNG, crop a bitmap to a
 * circle, and build an ID from the time, a random number and the device ID. The cache path is
 * stored in a static field after its first computation. The folder is created again on any call
 * that finds it missing.
 */
package trousers.zhangzhuan.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public final class ImageUtils {
    private static String cachePath = null;

    public static String getImageCachePath(Context context) {
        if (cachePath == null) {
            String cPath = null;
            // External storage is used when it is mounted, or on API 9 and up when it is not
            // removable. API 8 and up then asks the context for its external cache folder, and
            // older versions build /Android/data/<package>/cache/ under the storage root. In every
            // other case the internal cache dir is used.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ? Environment.isExternalStorageRemovable() : true))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
                    cPath = context.getExternalCacheDir().getPath();
                else {
                    StringBuilder cachePath = new StringBuilder();
                    cachePath.append("/Android/data/");
                    cachePath.append(context.getPackageName());
                    cachePath.append("/cache/");
                    cPath = new File(Environment.getExternalStorageDirectory().getPath() + cachePath).getPath();
                }
            else
                cPath = context.getCacheDir().getPath();
            // The local builder named cachePath shadows the static field, hence the
            // class-qualified name. The result ends in middleimages/.
            ImageUtils.cachePath = new File(cPath + File.separator + "middleimages").getAbsolutePath() + "/";
        }

        File folder = new File(ImageUtils.cachePath);
        if (!folder.exists())
            folder.mkdirs();

        return ImageUtils.cachePath;
    }

    /**
     * The bitmap is recycled before the bytes are returned, so callers must not use it afterward.
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] pngBytes = byteArrayOutputStream.toByteArray();
        try {
            byteArrayOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        bitmap.recycle();
        return pngBytes;
    }

    public static Bitmap cropToCircle(Bitmap source) {
        if (source == null )
            return null;
           try{
            float height, width, radius, left, right, bottom;
            int sourceWidth = source.getWidth();
            int sourceHeight = source.getHeight();
            // Keeps the largest square: the top part of a tall or square image, or the
            // horizontally centred part of a wide one. For 300x200 this gives side 200, radius
            // 100, left 50 and right 250.
            if (sourceWidth <= sourceHeight) {
                width = sourceWidth;
                height = sourceWidth;
                radius = (sourceWidth / 2);
                left = 0;
                right = width;
                bottom = height;
            } else {
                width = sourceHeight;
                height = sourceHeight;
                radius = (sourceHeight / 2);
                left = (sourceWidth - sourceHeight) / 2;
                right = sourceWidth - left;
                bottom = height;
            }

            Bitmap output = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            Rect src = new Rect((int) left, 0, (int) right, (int) bottom);
            Rect dst = new Rect(0, 0, (int) width, (int) height);
            RectF rect = new RectF(dst);

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xff424242);
            // Corner radius equal to half the side makes a full circle. SRC_IN then keeps source
            // pixels only inside it, and the rest stays transparent.
            canvas.drawRoundRect(rect, radius, radius, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, src, dst, paint);

            return output;
       }catch (Exception e){e.printStackTrace();}
      return null;
    }

    public static String generateUniqueId(Context context) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMddHHmmss");
        String date = sdf.format(new Date());
        Random random = new Random();
        date = date + random.nextInt();
        // Keeps the 10 date digits plus the first 5 characters of the random int's text, a minus
        // sign included, then appends ANDROID and the telephony device ID.
        String id = date.substring(0, 15);
        id = id + "ANDROID";
        id = id + ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        return id;
    }
}
