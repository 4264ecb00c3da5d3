/*
 * Turns a content Uri into what a message needs. The bitmap and its JPEG bytes come from the
 * content resolver's stream, and the name and size come from a query on the same Uri. Each method
 * opens and closes its own stream or cursor, and nothing is kept between calls.
 */
package com.ixbeza.cardgame.entities;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** A picture at a content Uri, as the chat sends it: its bitmap, bytes, name and size. */
public class Image {
    private static final String TAG = "Image";
    private final Context context;
    private final Uri uri;

    public Image(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public Bitmap getBitmapFromUri() {
        // A missing or unreadable Uri is logged and gives null, and decodeStream gives null for
        // data that is not an image.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + uri, e);
            return null;
        }
    }

    public byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Re-encoding at quality 90 means the bytes sent are not the file itself: their length
        // usually differs from getFileSize, and any transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public String getFileName() {
        try (Cursor cursor = query()) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider has no
                // such column.
                return cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
            }
        }
        // Used when the provider returns no cursor or no row.
        return uri.getLastPathSegment();
    }

    public long getFileSize() {
        try (Cursor cursor = query()) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE));
            }
        }
        return 0;
    }

    private Cursor query() {
        return context.getContentResolver().query(uri, null, null, null, null);
    }
}
