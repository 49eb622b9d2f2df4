/*
 * A final LoadStateTask subclass whose only constructor is private, so no other class can create
 * it.
 */
package app.compose.util;

public final class NonInstantiableHolder extends LoadStateTask
{
	private NonInstantiableHolder()
	{
	}
}
