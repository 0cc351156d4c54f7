package upload;

/**
 * Outcome of a lot post, filled in by the response handler while a synchronous client runs.
 */
public final class UploadResult {
    /**
     * False and null until the handler writes them.
     */
    public boolean success;
    public String message;
}
