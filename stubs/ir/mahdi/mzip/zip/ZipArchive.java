// Stand-in for ir.mahdi.mzip.zip.ZipArchive (Mzip-Android, not served here): unzip hands the work
// on to zip4j (net.lingala.zip4j, served). As in Mzip, a failure is printed, not thrown.
package ir.mahdi.mzip.zip;

import net.lingala.zip4j.ZipFile;

public class ZipArchive {

    public static void unzip(String targetZipFilePath, String destinationFolderPath, String password) {
        try (ZipFile zipFile = new ZipFile(targetZipFilePath)) {
            if (zipFile.isEncrypted()) {
                zipFile.setPassword(password.toCharArray());
            }
            zipFile.extractAll(destinationFolderPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
