/*
 * Declares an empty final class with no fields or methods.
 */
package account.viewmodel;

public final class ComposeUtils {
}
