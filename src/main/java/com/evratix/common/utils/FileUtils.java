/*
 * Writes bitmaps as JPEG into the app's picture directory, copies a file into the system image
 * collection, and asks the media scanner to index the file.
 */
package com.evratix.common.utils;

import android.content.*;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.*;
import java.nio.file.Files;

/**
 * Files on the device: saving a picture, handing it to the album.
 */
public class FileUtils {

    public static String saveBitmapToFile(Context context, Bitmap bitmap, String name) {
        // getExternalFilesDir returns null when external storage is unavailable, so internal
        // storage is used instead.
        File dir = context.getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // An existing file with the same name is overwritten.
        File file = new File(dir, name);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            // A failure to open or write the file yields null instead of an exception.
            return null;
        }
    }

    public static void insertPhotoToAlbumAndRefresh(Context context, File file) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The new entry is named after the file and typed as JPEG, whatever the file holds.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            Files.copy(file.toPath(), out);
        }
        // The scan broadcast names the source file, not the inserted entry.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    public static boolean isFileExists(String path) {
        // A null path counts as missing.
        return path != null && new File(path).exists();
    }
}
