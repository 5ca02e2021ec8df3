/*
 * Static helpers for small text files in the app's private internal storage, plus clearing a
 * directory. writeFile and readFile use the platform's default charset and the same files
 * directory, so readFile(name) returns what writeFile(name, ...) stored. Failures are printed and
 * turned into a silent return or a null result instead of being thrown.
 */
package com.evrovex.util;

import android.content.Context;
import android.support.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    public static void writeFile(Context context, String fileName, String content) {
        byte[] bytes = content.getBytes();
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE replaces any existing file of this name and makes it readable only by
            // this app.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        try {
            fos.write(bytes);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            try {
                fos.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static String readFile(Context context, String fileName) {
        File file = context.getFilesDir();
        return readFileFromDirectory(file, fileName);
    }

    private static String readFileFromDirectory(File internalDirectory, String fileName) {
        String content = null;
        File targetFile = new File(internalDirectory, fileName);
        // The whole file goes into one buffer sized from its length; a missing file has length 0,
        // and the stream constructor below then fails, so null is returned.
        int fileSize = (int) targetFile.length();
        byte[] data = new byte[fileSize];
        FileInputStream fileInputStream;
        try {
            fileInputStream = new FileInputStream(targetFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return content;
        }
        BufferedInputStream bufInputStream = new BufferedInputStream(fileInputStream);
        try {
            bufInputStream.read(data, 0, data.length);
            bufInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            try {
                bufInputStream.close();
            } catch (IOException ignored) {
            }
            return content;
        }
        content = new String(data);
        return content;
    }

    public static boolean fileExists(Context context, String fileName) {
        // getFileStreamPath resolves the name inside the same files directory that readFile reads
        // from.
        File file = context.getFileStreamPath(fileName);
        return file.exists();
    }

    public static void deleteDirectoryContents(@Nullable File directory) {
        // Null or non-directory arguments are ignored; only direct children are deleted and
        // results are not checked, so a non-empty subdirectory stays in place.
        if (directory != null && directory.isDirectory()) {
            String[] children = directory.list();
            for (int i = 0; i < children.length; i++) {
                new File(directory, children[i]).delete();
            }
        }
    }

}
