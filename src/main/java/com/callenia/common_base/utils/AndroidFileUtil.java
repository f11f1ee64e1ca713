/*
 * Saves and loads one Serializable object per file under the app's private files directory using
 * Java serialization. Errors are printed and swallowed, so a failed write is not reported and a
 * failed read shows up only as null.
 */
package com.callenia.common_base.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 内部存储里的对象文件
 */
public class AndroidFileUtil {

    public static File getInternalStorageFile(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }

    /**
     * null is written too, so reading back gives null.
     */
    public static void writeObject(File file, Serializable object) {
        // FileOutputStream truncates an existing file, so each write replaces the previous object.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有文件或读不出时返回null
     */
    public static Object readObject(File file) {
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
