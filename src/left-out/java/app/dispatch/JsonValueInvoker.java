/*
 * Defers parsing or handling of a captured JSONObject: invoke() passes the same reference to one
 * of 22 static targets chosen by kind and returns its result. The targets cover managers, models,
 * storage, support, triggers and communication.
 */
package app.dispatch;

/**
 * Callback that forwards the held JSON object, chosen by kind.
 */
public final class JsonValueInvoker implements ob.a_2 {
    public final org.json.JSONObject json;
    public final int kind;

    public JsonValueInvoker(org.json.JSONObject json, int kind) {
        this.json = json;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kinds 0 to 20 are explicit; 21, every larger value and negatives reach
        // CardKey.Provider.a.
        switch (kind) {
            case 0: return com.braze.managers.n0_2.a(json);
            // Kinds 1 to 5 go to model and response classes.
            case 1: return com.braze.models.a_2.b(json);
            case 2: return com.braze.models.dust.c_2.b(json);
            case 3: return com.braze.models.response.g_2.a(json);
            case 4: return com.braze.models.response.g_2.b(json);
            case 5: return com.braze.models.response.m.k(json);
            // Kinds 6 to 9 call the p_2 storage methods b, c, d and e in order.
            case 6: return com.braze.storage.p_2.b(json);
            case 7: return com.braze.storage.p_2.c(json);
            case 8: return com.braze.storage.p_2.d(json);
            case 9: return com.braze.storage.p_2.e(json);
            // Kinds 10 to 15 use the support classes.
            case 10: return com.braze.support.i_2.b(json);
            case 11: return com.braze.support.j_2.b(json);
            case 12: return com.braze.support.j_2.a(json);
            case 13: return com.braze.support.n_2.a(json);
            case 14: return com.braze.support.n_2.b(json);
            case 15: return com.braze.support.n_2.c(json);
            // Kinds 16 to 19 go to trigger actions and utils.
            case 16: return com.braze.triggers.actions.c_2.a(json);
            case 17: return com.braze.triggers.actions.f_2.a(json);
            case 18: return com.braze.triggers.utils.c_2.a(json);
            case 19: return com.braze.triggers.utils.c_2.b(json);
            case 20: return com.braze.communication.dust.h_2.a(json);
            default: return com.braze.enums.CardKey.Provider.a(json);
        }
    }
}
