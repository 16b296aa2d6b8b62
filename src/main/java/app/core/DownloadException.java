package app.core;

/**
 * Why a download failed. Code 1 (the server refused the file) drops the task; codes 1 and 2 (the
 * local file could not be written) discard the partial file; DEFAULT_CODE (a network failure)
 * keeps it for a later resume.
 */
public final class DownloadException extends Exception {
    public static final int DEFAULT_CODE = 0;
    public static final int CODE_HTTP = 1;
    public static final int CODE_FILE = 2;

    /**
     * Any value other than 0, 1 or 2 matches none of the constants.
     */
    public final int code;

    public DownloadException(int code, String message) {
        super(message);
        this.code = code;
    }
}
