package app.security2;

import java.util.List;

/**
 * Abstract step mapping a named list to a list; EMPTY_TOKEN is built through the int constructor,
 * which ignores its argument.
 */
public abstract class ListTransformer {
    public static final Token EMPTY_TOKEN = new Token(0);

    public abstract List transform(String name, List list);

    public static final class Token {
        public Token(int ignored) {
            this();
        }

        private Token() {
        }
    }
}
