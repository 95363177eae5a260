package app.upload;

import com.iamkdblue.videocompressor.VideoCompress;

import java.io.File;

public class CompressCallback implements VideoCompress.CompressListener {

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
     * that path; if the rename fails, it receives the output's own path.
     */
    @Override
    public void onSuccess(String filePath) {
        sourceFile.delete();
        callback.onResult(targetFile.renameTo(sourceFile) ? sourceFile : targetFile);
    }

    @Override
    public void onProgress(float progress) {

    }

    @Override
    public void onFail() {
        // Here the callback receives the source file unchanged.
        callback.onResult(sourceFile);
    }

    void startCompression() {
        VideoCompress.compressVideoMedium(sourceFile.getPath(), targetFile.getPath(), this);
    }
}
