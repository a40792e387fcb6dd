/*
 * Checked exception for a lock ID that is already taken. The message quotes the ID, and lockId
 * keeps it.
 */
package unnamed;

public class LockTakenException extends Exception {

    private static final long serialVersionUID = 1L;

    private String lockId;

    LockTakenException(String id) {
        super("Lock for ID \"" + id + "\" has already been taken");
        lockId = id;
    }
}
