/*
 * Maps ZIP compression method codes to constants: 0 to STORE, 8 to DEFLATE and 99 to
 * AES_INTERNAL_ONLY. fromCode scans values() in order; an unlisted code such as 12 throws
 * ZipException typed UNKNOWN_COMPRESSION_METHOD.
 */
package zip.config;

import net.lingala.zip4j.exception.ZipException;

public enum CompressionMethod {
    STORE(0),
    DEFLATE(8),
    AES_INTERNAL_ONLY(99);

    private int code;

    CompressionMethod(int code) {
        this.code = code;
    }

    public static CompressionMethod fromCode(int code) throws ZipException {
        for (CompressionMethod compressionMethod : values()) {
            if (compressionMethod.code == code) {
                return compressionMethod;
            }
        }
        throw new ZipException("Unknown compression method", ZipException.Type.UNKNOWN_COMPRESSION_METHOD);
    }
}
