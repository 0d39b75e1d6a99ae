/*
 * Compresses the bitmap with the given format and quality into memory, then returns the bytes as a
 * Base64 string; the DEFAULT flag inserts line breaks.
 */
package com.privavel.mytv;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Image helpers of the preview screen.
 */
public class PreviewDetail_Activity {

    public static String encodeToBase64(Bitmap image, Bitmap.CompressFormat compressFormat, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compress(compressFormat, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
