package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Replaces the app's REST backend, which cannot be had here: an HTTP server on 127.0.0.1 that serves
 * the calls that the app's ApiService makes, with the state that those calls change kept in memory.
 * It listens on the port of API_HOST_URL in the app's config (src/main/assets/config.json).
 */
public final class StubBackend {
    private static StubBackend running;

    private final Gson gson = new Gson();
    private final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();
    private final Map<String, Integer> signInLinks = new ConcurrentHashMap<>();
    private final HttpServer server;

    private StubBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once per process, on the port that the app's config names. */
    public static synchronized StubBackend start() throws IOException {
        if (running == null) {
            String config = Files.readString(Path.of("src/main/assets/config.json"));
            JsonObject json = JsonParser.parseString(config).getAsJsonObject();
            running = new StubBackend(URI.create(json.get("API_HOST_URL").getAsString()).getPort());
        }
        return running;
    }

    /** How many sign-in links were sent to [email]. */
    public int signInLinksSent(String email) {
        return signInLinks.getOrDefault(email, 0);
    }

    /** The user that a registration created, or null. */
    public Map<String, String> user(String username) {
        return users.get(username);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        Map<String, String> form = "POST".equals(method) && !path.endsWith("/image") ? parseForm(exchange.getRequestBody()) : Map.of();
        try {
            if ("POST".equals(method) && path.equals("/oauth2/token")) {
                token(exchange, form);
            } else if ("POST".equals(method) && path.startsWith("/oauth2/exchange/")) {
                exchangeToken(exchange, path.substring("/oauth2/exchange/".length()), form);
            } else if ("POST".equals(method) && path.equals("/oauth2/validate")) {
                respond(exchange, 200, Map.of("success", accessTokens.containsKey(form.getOrDefault("token", ""))));
            } else if ("GET".equals(method) && path.equals("/api/user/me")) {
                String username = signedIn(exchange);
                if (username == null) {
                    respond(exchange, 401, Map.of("error", "not_authenticated"));
                } else {
                    respond(exchange, 200, profile(users.get(username)));
                }
            } else if ("POST".equals(method) && path.equals("/api/email_link")) {
                String username = findUser(form.getOrDefault("email", ""));
                if (username == null) {
                    respond(exchange, 400, Map.of("error", "unknown_email"));
                } else {
                    signInLinks.merge(users.get(username).get("email"), 1, Integer::sum);
                    respond(exchange, 200, Map.of("success", true));
                }
            } else if ("GET".equals(method) && path.equals("/api/registration/form")) {
                respond(exchange, 200, Map.of("fields", REGISTRATION_FIELDS));
            } else if ("POST".equals(method) && path.equals("/api/registration")) {
                register(exchange, form);
            } else if ("POST".equals(method) && path.equals("/api/password_reset")) {
                respond(exchange, 200, passwordReset(form.getOrDefault("email", "")));
            } else if ("GET".equals(method) && path.equals("/api/courses")) {
                respond(exchange, 200, courseList(query(exchange)));
            } else if ("GET".equals(method) && path.startsWith("/api/user/v1/accounts/")) {
                account(exchange, path.substring("/api/user/v1/accounts/".length()));
            } else if (path.startsWith("/sso/")) {
                sso(exchange, method, path, form);
            } else if ("PATCH".equals(method) && path.startsWith("/api/user/v1/accounts/")) {
                updateAccount(exchange, path.substring("/api/user/v1/accounts/".length()));
            } else if ("POST".equals(method) && path.startsWith("/api/user/v1/accounts/") && path.endsWith("/image")) {
                uploadImage(exchange, path.substring("/api/user/v1/accounts/".length(), path.length() - "/image".length()));
            } else if ("GET".equals(method) && path.startsWith("/media/profile/")) {
                byte[] image = images.get(path.substring("/media/profile/".length()));
                exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
                exchange.sendResponseHeaders(image == null ? 404 : 200, image == null ? -1 : image.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    if (image != null) {
                        out.write(image);
                    }
                }
            } else {
                respond(exchange, 404, Map.of("error", "not_found"));
            }
        } catch (RuntimeException e) {
            respond(exchange, 500, Map.of("error", String.valueOf(e.getMessage())));
        }
    }

    /** The password grant checks the password that registration stored; the refresh grant a refresh token. */
    private void token(HttpExchange exchange, Map<String, String> form) throws IOException {
        String username;
        if ("password".equals(form.get("grant_type"))) {
            username = findUser(form.getOrDefault("username", ""));
            Map<String, String> user = username == null ? null : users.get(username);
            if (user == null || !user.get("password").equals(form.get("password"))) {
                respond(exchange, 400, Map.of("error", "invalid_grant"));
                return;
            }
        } else if ("refresh_token".equals(form.get("grant_type"))) {
            username = refreshTokens.remove(form.getOrDefault("refresh_token", ""));
            if (username == null) {
                respond(exchange, 400, Map.of("error", "invalid_grant"));
                return;
            }
        } else {
            respond(exchange, 400, Map.of("error", "unsupported_grant_type"));
            return;
        }
        respond(exchange, 200, issue(username));
    }

    private void exchangeToken(HttpExchange exchange, String provider, Map<String, String> form) throws IOException {
        exchangedTokens.add(form.getOrDefault("access_token", ""));
        String username = null;
        for (Map<String, String> user : users.values()) {
            if (form.getOrDefault("access_token", "").equals(user.get("provider_token_" + provider))) {
                username = user.get("username");
            }
        }
        if (username == null) {
            respond(exchange, 400, Map.of("error", "invalid_token"));
        } else {
            respond(exchange, 200, issue(username));
        }
    }

    private Map<String, Object> issue(String username) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, username);
        refreshTokens.put(refresh, username);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("access_token", access);
        body.put("refresh_token", refresh);
        body.put("expires_in", 3600);
        body.put("token_type", "JWT");
        return body;
    }

    /** The user that the Authorization header's token was issued to, or null. */
    private String signedIn(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.contains(" ")) {
            return null;
        }
        return accessTokens.get(header.substring(header.indexOf(' ') + 1));
    }

    private String findUser(String login) {
        if (users.containsKey(login)) {
            return login;
        }
        for (Map<String, String> user : users.values()) {
            if (login.equalsIgnoreCase(user.get("email"))) {
                return user.get("username");
            }
        }
        return null;
    }

    private Map<String, Object> profile(Map<String, String> user) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("id", Long.parseLong(user.get("id")));
        body.put("username", user.get("username"));
        body.put("email", user.get("email"));
        body.put("name", user.get("name"));
        return body;
    }

    /** A user's account (name, bio, profile image) for a signed-in caller; 401 without a session, 404 for no such user. */
    private void account(HttpExchange exchange, String username) throws IOException {
        Map<String, String> user = users.get(username);
        if (signedIn(exchange) == null) {
            respond(exchange, 401, Map.of("error", "not_authenticated"));
        } else if (user == null) {
            respond(exchange, 404, Map.of("error", "not_found"));
        } else {
            Map<String, Object> body = profile(user);
            body.put("bio", user.get("bio"));
            body.put("year_of_birth", user.get("year_of_birth") == null ? null : Integer.valueOf(user.get("year_of_birth")));
            body.put("country", user.get("country"));
            body.put("account_privacy", user.getOrDefault("account_privacy", "all_users"));
            List<Map<String, String>> languages = new ArrayList<>();
            if (user.get("language") != null) {
                languages.add(Map.of("code", user.get("language")));
            }
            body.put("language_proficiencies", languages);
            String image = user.get("profile_image");
            body.put("profile_image", Map.of("has_image", image != null, "image_url_full", image == null ? "" : image));
            respond(exchange, 200, body);
        }
    }

    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    /** The caller's own account only: a JSON object of the fields to change (year_of_birth, country, bio, account_privacy, language_proficiencies). */
    private void updateAccount(HttpExchange exchange, String username) throws IOException {
        Map<String, String> user = users.get(username);
        if (user == null || !username.equals(signedIn(exchange))) {
            respond(exchange, 401, Map.of("error", "not_authenticated"));
            return;
        }
        JsonObject fields = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String key : fields.keySet()) {
            JsonElement value = fields.get(key);
            if (key.equals("language_proficiencies")) {
                JsonArray list = value.getAsJsonArray();
                user.remove("language");
                if (!list.isEmpty()) {
                    user.put("language", list.get(0).getAsJsonObject().get("code").getAsString());
                }
            } else if (value.isJsonNull() || value.getAsString().isEmpty()) {
                user.remove(key);
            } else {
                user.put(key, value.getAsString());
            }
        }
        account(exchange, username);
    }

    /** The caller's own profile image: the request body is the image; the account then names it. */
    private void uploadImage(HttpExchange exchange, String username) throws IOException {
        if (!username.equals(signedIn(exchange))) {
            respond(exchange, 401, Map.of("error", "not_authenticated"));
            return;
        }
        byte[] image = exchange.getRequestBody().readAllBytes();
        images.put(username + ".jpg", image);
        String host = exchange.getLocalAddress().getHostString() + ":" + exchange.getLocalAddress().getPort();
        users.get(username).put("profile_image", "http://" + host + "/media/profile/" + username + ".jpg?v=" + image.length);
        exchange.sendResponseHeaders(204, -1);
        exchange.close();
    }

    /** The profile image that [username] uploaded last, or null. */
    public byte[] image(String username) {
        return images.get(username + ".jpg");
    }

    /** Creates a user as registration does; used by the calls that register. */
    public Map<String, String> createUser(Map<String, String> fields) {
        Map<String, String> user = new HashMap<>(fields);
        user.put("id", String.valueOf(ids.incrementAndGet()));
        users.put(user.get("username"), user);
        return user;
    }

    /** The registration form: name, type, label and whether the register call requires it. */
    private static final List<Map<String, Object>> REGISTRATION_FIELDS = List.of(
            Map.of("name", "name", "type", "text", "label", "Nome completo", "required", true),
            Map.of("name", "username", "type", "text", "label", "Nome de usuário", "required", true),
            Map.of("name", "email", "type", "email", "label", "E-mail", "required", true),
            Map.of("name", "password", "type", "password", "label", "Senha", "required", true),
            Map.of("name", "city", "type", "text", "label", "Cidade", "required", false));

    /** Creates the user with its password, or answers 400 with an error for each field that is missing or taken. */
    private void register(HttpExchange exchange, Map<String, String> form) throws IOException {
        Map<String, String> errors = new LinkedHashMap<>();
        for (Map<String, Object> field : REGISTRATION_FIELDS) {
            String name = (String) field.get("name");
            if (Boolean.TRUE.equals(field.get("required")) && form.getOrDefault(name, "").isBlank()) {
                errors.put(name, "Este campo é obrigatório.");
            }
        }
        if (!"true".equals(form.get("honor_code"))) {
            errors.put("honor_code", "Aceite os termos para criar a conta.");
        }
        if (users.containsKey(form.getOrDefault("username", ""))) {
            errors.put("username", "Este nome de usuário já está em uso.");
        }
        if (findUser(form.getOrDefault("email", "")) != null) {
            errors.put("email", "Este e-mail já está cadastrado.");
        }
        if (!errors.isEmpty()) {
            respond(exchange, 400, Map.of("field_errors", errors));
            return;
        }
        Map<String, String> fields = new HashMap<>(form);
        fields.remove("honor_code");
        createUser(fields);
        respond(exchange, 200, Map.of("success", true));
    }

    private final Map<String, Integer> passwordResets = new ConcurrentHashMap<>();

    /** Records a reset request for the address; answers whether the address is a registered user's. */
    private boolean passwordReset(String email) {
        passwordResets.merge(email.toLowerCase(), 1, Integer::sum);
        return findUser(email) != null;
    }

    /** How many password resets were asked for the address. */
    public int passwordResets(String email) {
        return passwordResets.getOrDefault(email.toLowerCase(), 0);
    }

    private final java.util.Set<String> exchangedTokens = ConcurrentHashMap.newKeySet();

    /** Whether a provider token was presented to /oauth2/exchange, known or not. */
    public boolean exchanged(String token) {
        return exchangedTokens.contains(token);
    }

    /**
     * The SSO pages: /sso/login shows a sign-in form; posting it with a user's password issues an access token, sets
     * it as the cookie jwt_token and goes on to /sso/finished, the page at which the app's web view stops.
     */
    private void sso(HttpExchange exchange, String method, String path, Map<String, String> form) throws IOException {
        if ("GET".equals(method) && path.equals("/sso/finished")) {
            page(exchange, 200, "<p>Pronto.</p>");
        } else if (path.equals("/sso/login")) {
            String username = "POST".equals(method) ? findUser(form.getOrDefault("username", "")) : null;
            if (username != null && users.get(username).get("password").equals(form.get("password"))) {
                exchange.getResponseHeaders().add("Set-Cookie", "jwt_token=" + issue(username).get("access_token") + "; Path=/");
                exchange.getResponseHeaders().set("Location", "/sso/finished");
                exchange.sendResponseHeaders(302, -1);
                exchange.close();
                return;
            }
            page(exchange, 200, ("POST".equals(method) ? "<p>Usuário ou senha incorretos.</p>" : "")
                    + "<form method=\"post\" action=\"/sso/login\"><input name=\"username\"><input name=\"password\" type=\"password\">"
                    + "<button>Entrar</button></form>");
        } else {
            respond(exchange, 404, Map.of("error", "not_found"));
        }
    }

    /** The course catalog, in the order the courses were added; it starts with a few courses. */
    private final List<Map<String, Object>> courses = new java.util.concurrent.CopyOnWriteArrayList<>();

    {
        addCourse("Agroecologia na prática", "MST", "AGR101", "Plantar sem veneno, da semente à colheita.");
        addCourse("Cooperativismo", "MST", "COOP201", "Como organizar a produção em cooperativas.");
        addCourse("Soberania alimentar", "MST", "SOB110", "O direito à comida e quem o garante.");
    }

    /** Adds a course to the catalog; the list call serves it after the ones already there. */
    public Map<String, Object> addCourse(String name, String org, String number, String shortDescription) {
        Map<String, Object> course = new LinkedHashMap<>();
        String id = "course-v1:" + org + "+" + number + "+" + (courses.size() + 1);
        course.put("id", id);
        course.put("courseId", id);
        course.put("blocksUrl", "/api/courses/" + id + "/blocks");
        course.put("name", name);
        course.put("org", org);
        course.put("number", number);
        course.put("shortDescription", shortDescription);
        for (String key : List.of("effort", "enrollmentStart", "enrollmentEnd", "pacing", "start", "end", "startDisplay", "startType", "overview")) {
            course.put(key, "");
        }
        course.put("hidden", false);
        course.put("invitationOnly", false);
        course.put("mobileAvailable", true);
        course.put("isEnrolled", false);
        course.put("media", Map.of());
        courses.add(course);
        return course;
    }

    /** How many courses the catalog holds. */
    public int courseCount() {
        return courses.size();
    }

    /** A page of the catalog: page counts from 1; next is the next page's address, or null on the last page. */
    private Map<String, Object> courseList(Map<String, String> query) {
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(query.getOrDefault("page_size", "10")));
        int count = courses.size();
        int pages = Math.max(1, (count + size - 1) / size);
        List<Map<String, Object>> results = courses.subList(Math.min(count, (page - 1) * size), Math.min(count, page * size));
        Map<String, Object> pagination = new HashMap<>();
        pagination.put("next", page < pages ? "/api/courses?page=" + (page + 1) + "&page_size=" + size : null);
        pagination.put("num_pages", pages);
        pagination.put("count", count);
        return Map.of("pagination", pagination, "results", new java.util.ArrayList<>(results));
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                query.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void page(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = ("<!DOCTYPE html><html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(InputStream body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String text = new String(body.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int at = pair.indexOf('=');
            String key = at < 0 ? pair : pair.substring(0, at);
            String value = at < 0 ? "" : pair.substring(at + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private void respond(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
