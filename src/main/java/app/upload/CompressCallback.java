package app.upload;

import java.io.File;

public class CompressCallback implements com.iamkdblue.videocompressor.a.a_2 {

    private final File targetFile, sourceFile;
    private final FileCallback callback;

    CompressCallback(File file, File output, FileCallback callback) {
        this.sourceFile = file;
        this.targetFile = output;
        this.callback = callback;
    }

    public interface FileCallback {
        void onResult(File file);
    }

    @Override
    public void onStart() {

    }

    /**
     * The compressed output replaces the source under the source's path, and the callback receives
     * that path.
     */
    @Override
    public void onSuccess(String filePath) {
        sourceFile.delete();
        targetFile.renameTo(sourceFile);
        callback.onResult(sourceFile);
    }

    @Override
    public void a(float progress) {

    }

    @Override
    public void b() {
        // Here the callback receives the source file unchanged.
        callback.onResult(sourceFile);
    }

    void startCompression() {
        com.iamkdblue.videocompressor.a.a(sourceFile.getPath(), targetFile.getPath(), this);
    }
}
