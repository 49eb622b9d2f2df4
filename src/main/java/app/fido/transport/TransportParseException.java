/*
 * Checked exception, caught when reading a Transport from a parcel, that carries only a message.
 */
package app.fido.transport;

public final class TransportParseException extends Exception {
    public TransportParseException(String string) {
        super(string);
    }
}
