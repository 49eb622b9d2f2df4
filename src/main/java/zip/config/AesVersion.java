/*
 * AES versions ONE and TWO, keyed by the numbers 1 and 2. fromVersionNumber scans values() for a
 * match, so 2 gives TWO and any other number throws ZipException.
 */
package zip.config;

import net.lingala.zip4j.exception.ZipException;

public enum AesVersion {
    ONE(1),
    TWO(2);

    private int versionNumber;

    AesVersion(int versionNumber) {
        this.versionNumber = versionNumber;
    }

    public static AesVersion fromVersionNumber(int versionNumber) throws ZipException {
        for (AesVersion aesVersion : values()) {
            if (aesVersion.versionNumber == versionNumber) {
                return aesVersion;
            }
        }
        throw new ZipException("Unsupported Aes version");
    }
}
