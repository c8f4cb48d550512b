/*
 * Streams each existing file into a single zip through an 8 KB buffer. Entries are named by parent
 * folder and file name, and names already used are skipped, so the archive holds no duplicate
 * entries.
 */
package cn.priridex.bvnext.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs log files into one zip archive for upload.
 */
public class FileZipper {

    /**
     * Writes the files that exist into a new zip at outputZipPath (replacing an old one), each
     * under its parent folder and name ("prologs/20240512"), so that files of one name from two
     * folders are both kept. Files that do not exist are left out.
     */
    public static void zipFiles(List<File> files, String outputZipPath) throws IOException {
        File output = new File(outputZipPath);
        File parent = output.getParentFile();
        // The zip's own folder is created first; a failure throws before any output is opened.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        Set<String> names = new HashSet<>();
        byte[] buffer = new byte[8192];
        // FileOutputStream truncates an existing file, and try-with-resources closes the zip and
        // writes its directory even when a file fails midway.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(output))) {
            for (File file : files) {
                if (file == null || !file.isFile()) {
                    continue;
                }
                String folder = file.getParentFile() == null ? "" : file.getParentFile().getName() + "/";
                String name = folder + file.getName();
                // A second file with the same folder and name, such as one log listed twice, is
                // skipped instead of making putNextEntry throw a duplicate-entry ZipException.
                if (!names.add(name)) {
                    continue;
                }
                zip.putNextEntry(new ZipEntry(name));
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        zip.write(buffer, 0, n);
                    }
                }
                zip.closeEntry();
            }
        }
    }
}
