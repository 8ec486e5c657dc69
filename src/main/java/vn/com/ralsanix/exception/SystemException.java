package vn.com.ralsanix.exception;

/**
 * Unchecked exception for system errors.
 */
public class SystemException extends RuntimeException {
    /**
     * Keep fixed unless the serialized form changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Create exception with message.
     * 
     * @param message
     */
    public SystemException(String message) {
        // Unchecked, so callers need not declare it.
        super(message);
    }
}
