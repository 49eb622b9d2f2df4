/*
 * Four encryption choices with no attached data: NONE, two ZIP standard variants and AES.
 */
package zip.config;

public enum EncryptionMethod {
    NONE,
    ZIP_STANDARD,
    ZIP_STANDARD_VARIANT_STRONG,
    AES
}
