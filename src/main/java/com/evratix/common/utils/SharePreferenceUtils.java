/*
 * Every call opens the same private preferences file. Objects go through Java serialization and
 * Base64 so they fit in a string value, and come back the same way.
 */
package com.evratix.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.*;

/**
 * The app's one preferences file: strings, and Serializable objects kept as Base64 text.
 */
public class SharePreferenceUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // read right after sees the new value.
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // Returns null when the key is absent.
        return getSharedPreferences(context).getString(key, null);
    }

    public static void saveObject(Context context, String key, Serializable object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            // An object graph that can't be serialized fails here, before anything is stored.
            throw new IllegalArgumentException("can not store " + key, e);
        }
        // Encoded and decoded with the same DEFAULT flag, so the line breaks this encoding adds
        // are accepted on read.
        saveString(context, key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
    }

    public static Object getObject(Context context, String key) {
        String text = getString(context, key);
        if (text == null) {
            // A missing key gives null.
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public static void remove(Context context, String key) {
        // Removing an absent key leaves the file unchanged.
        getSharedPreferences(context).edit().remove(key).apply();
    }
}
