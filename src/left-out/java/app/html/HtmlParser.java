/*
 * Turns an HTML string into a Document by setting every field of a b_2 parser by hand around an
 * F_2 tree builder, then running a token loop until EOF. Each pass pulls one token from the X_2
 * reader state, stores it in parser.g, hands it to parser.g(token) and then calls f() on it. After
 * EOF, parser.f() is called while list e is non-empty; once it is empty, e becomes null and the
 * next pass closes the reader and returns the document.
 */
package app.html;

import java.io.StringReader;
import java.util.ArrayList;

import dom.Document;

import org.jsoup.parser.C_2;
import org.jsoup.parser.F_2;
import org.jsoup.parser.K_2;
import org.jsoup.parser.O_2;
import org.jsoup.parser.P_2;
import org.jsoup.parser.S_2;
import org.jsoup.parser.U_2;
import org.jsoup.parser.X_2;
import org.jsoup.parser.a_2;
import org.jsoup.parser.b_2;
import org.jsoup.parser.p1_2;

public class HtmlParser {
    private HtmlParser() {
    }

    public static Document parse(String html) {
        b_2 parser = new b_2();
        StringReader reader = new StringReader(html);
        F_2 treeBuilder = new F_2(parser);
        p1_2 state = treeBuilder.a;

        parser.d = new Document(state.c());
        parser.d.parser = treeBuilder;
        parser.a = treeBuilder;
        parser.h = treeBuilder.c;
        parser.b = new a_2(reader);
        treeBuilder.b.getClass();
        parser.b.j = null;
        parser.c = new X_2(parser);
        parser.e = new ArrayList(32);
        // treeBuilder.d is filled from state.d() only while still null, so a value already present
        // is reused.
        if (treeBuilder.d == null) {
            treeBuilder.d = state.d();
        }
        parser.i = treeBuilder.d;
        parser.j = new P_2(parser);
        // g starts as a P_2 object so the first EOF check reads a real token rather than null.
        parser.g = parser.j;
        parser.f = "";
        parser.l = C_2.Initial;
        parser.m = null;
        parser.n = false;
        parser.o_3 = null;
        parser.p = null;
        parser.q = new ArrayList();
        parser.r = new ArrayList();
        parser.s = new ArrayList();
        parser.t = new O_2(parser);
        parser.u = true;
        parser.v = false;
        while (true) {
            if (parser.g.a == S_2.EOF) {
                if (parser.e == null) {
                    a_2 input = parser.b;
                    if (input != null) {
                        input.close();
                        parser.b = null;
                        parser.c = null;
                        parser.e = null;
                    }
                    return parser.d;
                }
                if (!parser.e.isEmpty()) {
                    parser.f();
                } else {
                    parser.e = null;
                }
                continue;
            }
            X_2 workingState = parser.c;
            K_2 mutableToken = workingState.k;
            U_2 token = mutableToken;
            // The current state's e step is called repeatedly until workingState.e signals that a
            // token is ready.
            while (!workingState.e) {
                workingState.c.e(workingState, workingState.a);
            }
            // If mutableToken.d.c() is false, the ready flag is reset and workingState.d replaces
            // the shared K_2 token for this pass.
            if (!mutableToken.d.c()) {
                workingState.e = false;
                token = workingState.d;
            }
            parser.g = token;
            parser.g(token);
            token.f();
        }
    }
}
