/*
 * Two file access modes, READ and WRITE, each carrying the mode string "r" or "rw" that getValue
 * returns.
 */
package zip.config;

public enum FileMode {
    READ("r"),
    WRITE("rw");

    private String value;

    FileMode(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
