/*
 * Sends characters to an Appendable through the CharOutput interface, with mode choosing between
 * the general Appendable path and a direct StringBuilder path. Every append method returns this,
 * so calls can be chained, and toString exposes the text only in mode 1.
 */
package text.util;

import java.io.IOException;

import app.html.HtmlParseException;

/**
 * Mode 0 writes to any Appendable and rethrows IOException wrapped in HtmlParseException. Any other mode casts
 * target to StringBuilder, so target must be one.
 */
public final class AppendingOutput extends CharOutput {

    /**
     * Owned by the caller; this class only appends to it and never clears or replaces it.
     */
    public final Appendable target;
    public final int mode;

    public AppendingOutput(Appendable target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final CharOutput appendChar(char c) {
        switch (mode) {
            case 0 -> {
                try {
                    target.append(c);
                } catch (IOException e) {
                    throw new HtmlParseException(e);
                }
            }
            default -> ((StringBuilder) target).append(c);
        }
        return this;
    }

    @Override
    public final CharOutput appendString(String s) {
        switch (mode) {
            case 0 -> {
                try {
                    target.append(s);
                } catch (IOException e) {
                    throw new HtmlParseException(e);
                }
            }
            default -> ((StringBuilder) target).append((CharSequence) s);
        }
        return this;
    }

    @Override
    public final CharOutput appendChars(char[] buffer, int length) {
        switch (mode) {
            case 0 -> {
                try {
                    // The first length chars are copied into a new String because Appendable has
                    // no char-array overload; length must lie between 0 and buffer.length, or the
                    // String constructor throws before anything is written.
                    target.append(new String(buffer, 0, length));
                } catch (IOException e) {
                    throw new HtmlParseException(e);
                }
            }
            // StringBuilder appends straight from the array with no intermediate String; the same
            // length bounds apply, otherwise IndexOutOfBoundsException.
            default -> ((StringBuilder) target).append(buffer, 0, length);
        }
        return this;
    }

    @Override
    public String toString() {
        // Mode 1 returns the accumulated text: after appendChar('a') and appendString("bc") it is
        // "abc". Other modes fall back to Object's class-and-hash text, since CharOutput does not
        // override toString.
        return switch (mode) {
            case 1 -> ((StringBuilder) target).toString();
            default -> super.toString();
        };
    }
}
