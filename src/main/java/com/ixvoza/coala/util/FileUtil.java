package com.ixvoza.coala.util;

import android.os.Environment;

import java.io.File;

/**
 * The app's photo folder on external storage.
 */
public class FileUtil {
    private static final String UPLOAD_DIR = "coala/photo";

    /**
     * Creates the photo folder; without external storage nothing is created (mkdirs just fails).
     */
    public static void createUploadDir() {
        File dir = getUploadDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * The absolute path of fileName inside the photo folder.
     */
    public static String createPhotoPath(String fileName) {
        return new File(getUploadDir(), fileName).getAbsolutePath();
    }

    private static File getUploadDir() {
        return new File(Environment.getExternalStorageDirectory(), UPLOAD_DIR);
    }
}
