package app.upload;

/**
 * Receives a file picked for a web page's file chooser.
 */
public interface FileAddCallback {
    void addFile(String type, String filename, String data);
}
