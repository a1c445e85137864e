/*
 * Writes and reads whole text files as UTF-8, logging IO errors instead of throwing them.
 */
package com.solnevik.anycore.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * 覆盖写入文本，目录不存在时创建
     */
    public static void writeTxtToFile(String content, String dirPath, String fileName) {
        File dir = new File(dirPath);
        // The mkdirs result is ignored; if the directory is still missing, opening the stream
        // throws an IOException, which is logged.
        dir.mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(new File(dir, fileName));
            out.write(content.getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            LogUtil.e("writeTxtToFile " + e.getMessage());
        }
    }

    /**
     * 读取文本，失败时返回空串
     */
    public static String getFileContent(File file) {
        try {
            FileInputStream in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int read = in.read(data);
            in.close();
            // Math.max turns a read result of -1 into an empty string.
            return new String(data, 0, Math.max(read, 0), "UTF-8");
        } catch (IOException e) {
            LogUtil.e("getFileContent " + e.getMessage());
            return "";
        }
    }
}
