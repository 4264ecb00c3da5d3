/*
 * Static helpers that write images and copied files into a given folder, and that ask the media
 * scanner to index Downloads. Each write opens its streams in try-with-resources, so the streams
 * close even on failure. An IOException is logged rather than thrown, so callers get no signal
 * that a save failed.
 */
package com.ixbeza.cardgame.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Saving what the chat received where the user can find it. */
public class FileUtilities {
    private static final String TAG = "FileUtilities";

    public static void saveImageFromBitmap(Context context, Bitmap bitmap, String path, String fileName) {
        // FileOutputStream replaces any existing file of the same name in that folder.
        try (OutputStream out = new FileOutputStream(new File(path, fileName))) {
            // The bitmap is re-encoded as JPEG at quality 100, the highest setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "cannot save " + fileName, e);
        }
    }

    public static void copyFile(Context context, String pathSource, String pathDest, String fileName) {
        try (InputStream in = new FileInputStream(pathSource);
             OutputStream out = new FileOutputStream(new File(pathDest, fileName))) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            Log.e(TAG, "cannot copy " + pathSource, e);
        }
    }

    /** Lets the media library see the files saved to Downloads. */
    public static void refreshMediaLibrary(Context context) {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Scans the Downloads folder path itself, with no mime types and no completion callback.
        MediaScannerConnection.scanFile(context, new String[]{downloads.getAbsolutePath()}, null, null);
    }
}
