/*
 * Reads an image from a URI, shrinks it to fit the requested or default bounds, applies the EXIF
 * rotation, saves it as a JPEG in a dot-prefixed folder named after the app on external storage,
 * and passes the new file to the listener. Decoding happens twice: first bounds-only to learn the
 * size, then with a sample size from calculateSampleSize. After that, a Matrix finishes the
 * scaling or centre crop and the rotation. The requested size passes through static fields shared
 * by all calls. An I/O exception, a null stream or a failed decode returns without notifying the
 * listener.
 */
package com.evrovex.util.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.evrovex.R;
import com.evrovex.ui.createad.CompressionListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageCompressionUtil {

    private static final String TAG = ImageCompressionUtil.class.getName();

    /**
     * Default bounds of 2560 by 1380, used when the caller does not pass both a width and a
     * height.
     */
    private static int maxWidth = 2560;
    private static int maxHeight = 1380;

    private static Integer requestedWidth;
    private static Integer requestedHeight;

    public static void compressImage(final CompressionListener compressionListener, final Context context, Uri imageUri, Integer requiredWidth, Integer requiredHeight) {

        // A null or empty URI ends the call with no listener callback.
        if (imageUri == null || TextUtils.isEmpty(imageUri.toString()))
            return;

        // Starting up the calculation
        requestedWidth = requiredWidth;
        requestedHeight = requiredHeight;


        // Getting initial files
        InputStream stream = null;
        try {
            stream = context.getContentResolver().openInputStream(imageUri);
            if (stream == null)
                return;

            // Read the EXIF orientation to know how much to rotate
            String realPath = imageUri.getPath();

            int orientation = ExifInterface.ORIENTATION_NORMAL;
            try {
                // If this path cannot be opened as a file, the IOException is printed and the
                // orientation stays normal, so no rotation is applied.
                ExifInterface exif = new ExifInterface(realPath);
                orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            int rotation = 0;
            // Mirrored orientations get the same rotation as their unmirrored counterpart, so the
            // mirroring itself is never undone. Any other value, such as ORIENTATION_UNDEFINED,
            // keeps rotation at 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL: rotation = 0; break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: rotation = 0; break;
                case ExifInterface.ORIENTATION_ROTATE_180: rotation = 180; break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL: rotation = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_90: rotation = 90; break;
                case ExifInterface.ORIENTATION_TRANSPOSE: rotation = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_270: rotation = 270; break;
                case ExifInterface.ORIENTATION_TRANSVERSE: rotation = 270; break;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Decode to retrieve the outWidth & outHeight
            BitmapFactory.decodeStream(stream, null, options);
            // The bounds pass consumes the stream, so it is closed here and reopened before the
            // real decode.
            stream.close();
            // --------------------------------------------------------------------------------------------------
            // Check if there is a specified maxWidth and maxHeight
            Integer maxWidth = null;
            Integer maxHeight = null;
            Integer minWidth = 80;
            Integer minHeight = 80;

            // The requested size only counts when both values are non-null; if either is null,
            // both defaults apply.
            if (requestedWidth != null && requestedHeight != null) {
                maxWidth = requestedWidth;
                maxHeight = requestedHeight;
            }
            // If there is no restriction, we apply the default one
            if(maxWidth == null) maxWidth = ImageCompressionUtil.maxWidth;
            if(maxHeight == null) maxHeight = ImageCompressionUtil.maxHeight;
            // --------------------------------------------------------------------------------------------------
            float ratioX = maxWidth.floatValue() / options.outWidth;
            float ratioY = maxHeight.floatValue() / options.outHeight;
            float resultRatio = Math.min(ratioX, ratioY);

            int targetWidth = (int) (options.outWidth * resultRatio),
                    targetHeight = (int) (options.outHeight * resultRatio);
            boolean crop = false;
            // Check if there is a mininumRequirement; if not met, crop to the maximum size instead
            if(minWidth != null && minHeight != null && (targetWidth < minWidth || targetHeight < minHeight)) {
                crop = true;
            } else {
                maxWidth = targetWidth;
                maxHeight = targetHeight;
            }

            // The Triplet only packs and unpacks the values, so the targets become the chosen
            // bounds unchanged.
            Triplet<Integer, Integer, Boolean> dimensions = new Triplet<>(maxWidth, maxHeight, crop);
            targetWidth = dimensions.first;
            targetHeight = dimensions.second;
            crop = dimensions.third;

            // Get the image's width and height
            int originalWidth = options.outWidth;
            int originalHeight = options.outHeight;

            // Only compute a sample size if the source dimensions are known
            if (originalWidth > 0 && originalHeight > 0) {

                // Calculate the correct inSampleSize/scale value. This helps reduce memory use.
                options.inSampleSize = calculateSampleSize(originalWidth, options.outHeight, targetWidth, targetHeight, crop);
            }
            // Decode the bitmap with the calculated inSampleSize
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            // This time the decode is full, with the sample size set above and a 64 KB scratch
            // buffer for the decoder.
            options.inTempStorage = new byte[64 * 1024];

            stream = context.getContentResolver().openInputStream(imageUri);
            Bitmap scaledBitmap = BitmapFactory.decodeStream(stream, null, options);
            stream.close();
            if (scaledBitmap == null)
                return;

            // Get the bitmap's width and height
            Bitmap croppedBitmap = null;

            int leftDiff = 0, topDiff = 0;
            Matrix scaleMatrix = null;
            int bitmapHeight, bitmapWidth;
            bitmapWidth = scaledBitmap.getWidth();
            bitmapHeight = scaledBitmap.getHeight();
            // A matrix is only made when the sampled bitmap still exceeds a target side, so a
            // bitmap already within bounds is never scaled up.
            if (bitmapWidth > targetWidth || bitmapHeight > targetHeight) {
                scaleMatrix = new Matrix();
                if(crop) {
                    // In crop mode the excess on each axis is cut half from each side, through the
                    // diff/2 offsets below. For example, a 3000x1500 bitmap with a 2560x1380
                    // target gives diffs of 440 and 120, so a 2560x1380 region starting at 220,60
                    // is kept.
                    topDiff = Math.max(0, bitmapHeight - targetHeight);
                    leftDiff = Math.max(0, bitmapWidth - targetWidth);
                } else {
                    // Scale the bitmap down to the target size
                    float scaleX = (float)targetWidth / (float)scaledBitmap.getWidth();
                    float scaleY = (float)targetHeight / (float)scaledBitmap.getHeight();
                    scaleMatrix.setScale(scaleX, scaleY);
                }
            }

            if(rotation != 0) {
                // Rotation needs a matrix even when no scaling is required, and postRotate applies
                // it after any scale already set.
                if(scaleMatrix == null) {
                    scaleMatrix = new Matrix();
                }
                scaleMatrix.postRotate(rotation);
            }

            // Perform the scale and crop operation if needed
            if(scaleMatrix != null) {
                // Only the transformed copy is written, so the sampled bitmap is recycled here.
                // Filtering smooths the scaled result.
                croppedBitmap = Bitmap.createBitmap(scaledBitmap, leftDiff / 2, topDiff / 2, bitmapWidth - leftDiff, bitmapHeight - topDiff, scaleMatrix, true);
                scaledBitmap.recycle();
            }
            // Save the file to the image directory
            File file = new File(getImageDirectory(context), System.currentTimeMillis()+".jpg");
            OutputStream outStream = new FileOutputStream(file);
            if(croppedBitmap != null) {
                croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 95, outStream);
                croppedBitmap.recycle();
            } else {
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 95, outStream);
                scaledBitmap.recycle();
            }
            outStream.flush();
            outStream.close();
            // Return the file
            Uri resultUri = Uri.fromFile(file);
            // imageUri is replaced by the saved file's URI so that the callback below receives the
            // new file.
            if (resultUri != null)
                imageUri = resultUri;

            // A null listener returns only after the file is written, and the finally block still
            // runs.
            if (compressionListener == null)
                return;
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            return;
        } catch (IOException ex) {
            ex.printStackTrace();
            return;
        } finally {
            // Closes the stream if an exception came before one of the explicit closes; closing an
            // already closed stream has no effect.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
        
        // Reached only when every step succeeded and a listener is present.
        compressionListener.onCompressed(new File(imageUri.getPath()));
    }

    /**
     * Works in two passes. The first doubles the factor while both halved sides stay above the
     * target. The second adds one until the sampled pixel count is at most the target area, or
     * twice that area in crop mode. For example, 5120x5520 to 1280x1380 gives 2 after the first
     * pass. Then 28262400/4 and 28262400/9 still exceed 1766400, while /16 equals it, so the
     * result is 4 and the decode yields exactly 1280x1380.
     */
    private static int calculateSampleSize(
            int srcWidth,
            int srcHeight,
            int dstWidth,
            int dstHeight,
            boolean crop) {
        int inSampleSize = 1;
        if (srcHeight > dstHeight || srcWidth > dstWidth) {
            final int halfWidth = srcWidth / 2;
            final int halfHeight = srcHeight / 2;
            while ((halfHeight / inSampleSize) > dstHeight
                    && (halfWidth / inSampleSize) > dstWidth) {
                inSampleSize *= 2;
            }

            float maxReferenceWidth = crop ? (float) (dstWidth * dstHeight * 2) : (dstWidth * dstHeight);
            float totalReferencePixels = maxReferenceWidth;
            float totalPixels = srcWidth * srcHeight;
            while (totalPixels * (1.0 / Math.pow(inSampleSize, 2.0)) > totalReferencePixels) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * Builds a dot-prefixed folder named from the app_name string at the root of external storage,
     * creating any missing parents. If mkdirs fails, the later FileOutputStream throws
     * FileNotFoundException, which compressImage catches and returns.
     */
    public static File getImageDirectory(Context context)
    {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + File.separator + "." + context.getString(R.string.app_name) + File.separator);
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        return mediaStorageDir;
    }
}
