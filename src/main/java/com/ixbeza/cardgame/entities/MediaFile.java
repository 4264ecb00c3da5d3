/*
 * Reads a file at a path, whole, into memory so its bytes can be put into a Message, and reports
 * its name and path.
 */
package com.ixbeza.cardgame.entities;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A recorded, drawn or chosen file that the chat sends as bytes. */
public class MediaFile {
    private static final String TAG = "MediaFile";
    private final String path;

    /** type is the message type the file goes with (audio, video, file or drawing). */
    public MediaFile(Context context, String path, int type) {
        this.path = path;
    }

    public byte[] fileToByteArray() {
        File file = new File(path);
        // The size is read once, before reading; a missing file gives length 0 and so an empty
        // array.
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                // read may return fewer bytes than asked, so this repeats until the array is full
                // or the stream ends, leaving unread bytes zero.
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
        } catch (IOException e) {
            // The array is still returned after a failure, with whatever was read before it.
            Log.e(TAG, "cannot read " + path, e);
        }
        return bytes;
    }

    public String getFileName() {
        return new File(path).getName();
    }

    public String getFilePath() {
        return path;
    }
}
