/*
 * Run as a Runnable, this passes taskId to remove on the task collection held by
 * NetworkConfig.instance, then deletes the file at filePath if it exists, ignoring delete's
 * result.
 */
package app.cache;

import app.downloader.core.NetworkConfig;

import java.io.File;

public class FileCleanupTask implements Runnable {
    public final int taskId;
    public final String filePath;

    public FileCleanupTask(int taskId, String filePath) {
        this.taskId = taskId;
        this.filePath = filePath;
    }

    @Override // java.lang.Runnable
    public void run() {
        NetworkConfig.instance.getTasks().remove(this.taskId);
        File file = new File(this.filePath);
        if (file.exists()) {
            file.delete();
        }
    }
}
