/*
 * Answers the Open edX platform's REST calls from one HTTP server on 127.0.0.1. Every user, token,
 * enrolment, course and post is kept in memory, and nothing is stored on disk. start() builds one
 * instance and hands it back on later calls, and the enrolments map is static, so data made
 * earlier stays for later callers in the same process. Access tokens are random UUIDs looked up in
 * a map rather than signed JWTs, and none of them expires.
 */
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
import java.util.Set;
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
        // No executor is set, so this server handles one request at a time on its own thread,
        // where the platform's servers handle many at once.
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
                respond(exchange, 200, courseList(query(exchange), signedIn(exchange)));
            } else if ("GET".equals(method) && path.equals("/api/courses/search")) {
                respond(exchange, 200, courseSearch(query(exchange)));
            } else if ("GET".equals(method) && path.startsWith("/api/user/v1/accounts/")) {
                account(exchange, path.substring("/api/user/v1/accounts/".length()));
            } else if ("GET".equals(method) && path.matches("/api/mobile/v4/users/[^/]+/course_enrollments/?")) {
                String username = path.split("/")[5];
                if (!username.equals(signedIn(exchange))) {
                    respond(exchange, 401, Map.of("error", "not_authenticated"));
                } else {
                    respond(exchange, 200, enrollmentList(username, query(exchange)));
                }
            } else if ("GET".equals(method) && path.startsWith("/api/courses/")) {
                Map<String, Object> course = course(path.substring("/api/courses/".length()), signedIn(exchange));
                respond(exchange, course == null ? 404 : 200, course == null ? Map.of("error", "not_found") : course);
            } else if ("POST".equals(method) && path.equals("/api/enrollment")) {
                enrollment(exchange, signedIn(exchange), form.getOrDefault("course_id", ""));
            } else if ("GET".equals(method) && path.startsWith("/info/")) {
                info(exchange, path.substring("/info/".length()));
            } else if ("GET".equals(method) && path.startsWith("/asset/courses/")) {
                courseImage(exchange);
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
            } else if (path.equals("/api/programs") || path.startsWith("/api/programs/")) {
                programs(exchange, method, path);
            } else if ("GET".equals(method) && path.matches("/api/mobile/v1/users/[^/]+/enrollments_status/?")) {
                String username = path.split("/")[5];
                if (!username.equals(signedIn(exchange))) {
                    respond(exchange, 401, Map.of("error", "not_authenticated"));
                } else {
                    respond(exchange, 200, enrollmentsStatus(username));
                }
            } else if ("GET".equals(method) && path.matches("/api/mobile/v1/course_dates/[^/]+/?")) {
                String username = path.split("/")[5];
                if (!username.equals(signedIn(exchange))) {
                    respond(exchange, 401, Map.of("error", "not_authenticated"));
                } else {
                    respond(exchange, 200, courseDates(username, query(exchange)));
                }
            } else if ("POST".equals(method) && path.equals("/api/course_experience/v1/reset_all_relative_course_deadlines/")) {
                String username = signedIn(exchange);
                if (username == null) {
                    respond(exchange, 401, Map.of("error", "not_authenticated"));
                } else {
                    respond(exchange, 200, Map.of("shifted", resetDeadlines(username)));
                }
            } else if ("GET".equals(method) && path.startsWith("/api/course_home/v1/dates/")) {
                courseHomeDates(exchange, signedIn(exchange), path.substring("/api/course_home/v1/dates/".length()));
            } else if ("POST".equals(method) && path.equals("/api/course_experience/v1/reset_course_deadlines")) {
                // The JSON body came through the form parser as one key, with its '+' decoded to spaces.
                String courseId = JsonParser.parseString(String.join("", form.keySet()).replace(' ', '+')).getAsJsonObject().get("course_key").getAsString();
                courseHomeDates(exchange, signedIn(exchange), courseId, true);
            } else if ("POST".equals(method) && path.equals("/api/mobile/v4/notifications/create-token/")) {
                pushToken(exchange, signedIn(exchange), form);
            } else if ("POST".equals(method) && path.equals("/api/completion/v1/completion-batch")) {
                completionBatch(exchange, signedIn(exchange), form);
            } else if ("GET".equals(method) && path.startsWith("/xblock/")) {
                page(exchange, 200, "<h2>" + path.substring("/xblock/".length()) + "</h2><p>Conteúdo da unidade.</p>");
            } else if ("GET".equals(method) && path.matches("/api/mobile/v1/download_courses/[^/]+/?")) {
                String username = path.split("/")[5];
                respond(exchange, username.equals(signedIn(exchange)) ? 200 : 401,
                        username.equals(signedIn(exchange)) ? downloadCourses(username) : Map.of("error", "not_authenticated"));
            } else if ("GET".equals(method) && path.matches("/video/[^/]+/[^/]+")) {
                videoFile(exchange, signedIn(exchange), path.split("/")[2], path.split("/")[3]);
            } else if ("GET".equals(method) && path.startsWith("/download/")) {
                downloadFile(exchange, signedIn(exchange), path.substring("/download/".length()));
            } else if (path.startsWith("/api/discussion/v1/")) {
                discussion(exchange, method, path.substring("/api/discussion/v1/".length()), form);
            } else if (offline) {
                respond(exchange, 503, Map.of("error", "offline"));
            } else if ("GET".equals(method) && path.matches("/api/mobile/v\\d+/course_info/blocks/")) {
                courseBlocks(exchange, query(exchange));
            } else if ("GET".equals(method) && path.matches("/api/mobile/v1/course_info/[^/]+/enrollment_details")) {
                enrollmentDetails(exchange, path.split("/")[5]);
            } else if ("GET".equals(method) && path.equals("/static/images/course.png")) {
                courseImage(exchange);
            } else if ("GET".equals(method) && path.matches("/api/mobile/v1/course_info/[^/]+/(handouts|updates)")) {
                courseInfoPage(exchange, path.split("/")[5], path.endsWith("/handouts"));
            } else if ("POST".equals(method) && path.equals("/api/user/v1/accounts/deactivate/")) {
                deactivate(exchange, form);
            } else if ("GET".equals(method) && path.startsWith("/api/course_home/progress/")) {
                courseProgress(exchange, signedIn(exchange), path.substring("/api/course_home/progress/".length()));
            } else {
                respond(exchange, 404, Map.of("error", "not_found"));
            }
        } catch (RuntimeException e) {
            respond(exchange, 500, Map.of("error", String.valueOf(e.getMessage())));
        }
    }

    /**
     * Deletes the caller's account once the form's password is the one that registration stored (403 otherwise, 401
     * without a session): the user and its tokens go.
     */
    private void deactivate(HttpExchange exchange, Map<String, String> form) throws IOException {
        String username = signedIn(exchange);
        if (username == null) {
            respond(exchange, 401, Map.of("error", "not_authenticated"));
        } else if (!users.get(username).get("password").equals(form.get("password"))) {
            respond(exchange, 403, Map.of("error", "wrong_password"));
        } else {
            users.remove(username);
            accessTokens.values().removeIf(username::equals);
            refreshTokens.values().removeIf(username::equals);
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        }
    }

    /** The password grant checks the password that registration stored; the refresh grant a refresh token. */
    private void token(HttpExchange exchange, Map<String, String> form) throws IOException {
        String username;
        // client_id is never checked here, so any client gets tokens; the platform refuses a
        // client it does not know.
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
        // These are random UUIDs, unlike the signed JWTs that the platform issues when a JWT is
        // asked for, so no claims can be read from them.
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, username);
        refreshTokens.put(refresh, username);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("access_token", access);
        body.put("refresh_token", refresh);
        // expires_in is fixed at 3600, but nothing here expires a token. An access token works
        // until deactivate drops it, whereas the platform refuses it once that time has passed.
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
            // Only the full-size image URL is given; the platform's account answer also names
            // large, medium and small ones.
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
            // Only blank required fields, the honor code and duplicates are checked. The
            // platform's registration also checks the e-mail's format and the password's strength,
            // and the messages here are fixed Portuguese texts.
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
        course.put("media", Map.of("courseImage", Map.of("uri", "/asset/courses/" + (courses.size() + 1) + ".png")));
        courses.add(course);
        return course;
    }

    /** The catalog's courses, live: a test may change a course's fields. */
    public List<Map<String, Object>> courses() {
        return courses;
    }

    /** The id of the catalog's course at [index], in the order the courses were added. */
    public String courseId(int index) {
        return (String) courses.get(index).get("id");
    }

    /** How many courses the catalog holds. */
    public int courseCount() {
        return courses.size();
    }

    /** A page of the catalog: page counts from 1; next is the next page's address, or null on the last page. */
    private Map<String, Object> courseList(Map<String, String> query, String username) {
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(query.getOrDefault("page_size", "10")));
        int count = courses.size();
        int pages = Math.max(1, (count + size - 1) / size);
        List<Map<String, Object>> results = new java.util.ArrayList<>();
        for (Map<String, Object> course : courses.subList(Math.min(count, (page - 1) * size), Math.min(count, page * size))) {
            results.add(course((String) course.get("id"), username));
        }
        Map<String, Object> pagination = new HashMap<>();
        // next is a path on this server, while the platform's paged answers give a full URL.
        pagination.put("next", page < pages ? "/api/courses?page=" + (page + 1) + "&page_size=" + size : null);
        pagination.put("num_pages", pages);
        pagination.put("count", count);
        return Map.of("pagination", pagination, "results", results);
    }

    /** The course [id] as [username] (null: a guest) sees it: enrolled or not, and whether it may open it. */
    private Map<String, Object> course(String id, String username) {
        for (Map<String, Object> course : courses) {
            if (course.get("id").equals(id)) {
                Map<String, Object> detail = new LinkedHashMap<>(course);
                boolean enrolled = username != null && enrollments.getOrDefault(username, Set.of()).contains(id);
                detail.put("isEnrolled", enrolled);
                detail.put("hasAccess", enrolled || !Boolean.TRUE.equals(course.get("invitationOnly")));
                return detail;
            }
        }
        return null;
    }

    /**
     * Enrols the signed-in user: 401 for a guest, 404 for an unknown course, 403 for an invitation-only one, 400 once
     * the course's enrollmentEnd (an ISO date) has passed.
     */
    private void enrollment(HttpExchange exchange, String username, String courseId) throws IOException {
        Map<String, Object> course = course(courseId, username);
        String end = course == null ? "" : String.valueOf(course.get("enrollmentEnd"));
        if (username == null) {
            respond(exchange, 401, Map.of("error", "not_authenticated"));
        } else if (course == null) {
            respond(exchange, 404, Map.of("error", "not_found"));
        } else if (!Boolean.TRUE.equals(course.get("hasAccess"))) {
            respond(exchange, 403, Map.of("error", "invitation_only"));
        } else if (!end.isEmpty() && java.time.LocalDate.parse(end).isBefore(java.time.LocalDate.now())) {
            respond(exchange, 400, Map.of("error", "enrollment_closed"));
        } else {
            enroll(username, courseId);
            respond(exchange, 200, Map.of("success", true));
        }
    }

    /** Program id -> its name and the ids of its courses. */
    private final Map<String, List<String>> programs = new ConcurrentHashMap<>();

    {
        addProgram("Programa de agroecologia", (String) courses.get(0).get("id"), (String) courses.get(1).get("id"));
    }

    /** Adds a program of the catalog's courses [courseIds]; answers its id. */
    public String addProgram(String name, String... courseIds) {
        String id = "program-" + (programs.size() + 1);
        List<String> entries = new java.util.ArrayList<>(List.of(name));
        entries.addAll(List.of(courseIds));
        programs.put(id, entries);
        return id;
    }

    /**
     * The info pages that the app's web view shows: /info/course/{id} (the course, a link to enrol and one to the
     * organisation's site) and /info/program/{id} (the program and a link to each of its courses' info pages). The
     * app's own links use its URI scheme: org.openedx.app://enroll, course_info or program_info, with path_id.
     */
    private void info(HttpExchange exchange, String rest) throws IOException {
        String[] parts = rest.split("/", 2);
        String id = parts.length < 2 ? "" : parts[1];
        Map<String, Object> course = "course".equals(parts[0]) ? course(id, null) : null;
        List<String> program = "program".equals(parts[0]) ? programs.get(id) : null;
        if (course != null) {
            page(exchange, 200, "<h1>" + html(course.get("name")) + "</h1><p>" + html(course.get("shortDescription")) + "</p>"
                    + "<a href=\"org.openedx.app://enroll?path_id=" + query(id) + "\">Inscrever-se</a> "
                    + "<a href=\"https://localhost/" + html(course.get("org")) + "\">Site da organização</a>");
        } else if (program != null) {
            StringBuilder body = new StringBuilder("<h1>" + html(program.get(0)) + "</h1><ul>");
            for (String courseId : program.subList(1, program.size())) {
                Map<String, Object> entry = course(courseId, null);
                body.append("<li><a href=\"org.openedx.app://course_info?path_id=").append(query(courseId)).append("\">")
                        .append(html(entry == null ? courseId : entry.get("name"))).append("</a></li>");
            }
            page(exchange, 200, body + "</ul>");
        } else {
            page(exchange, 404, "<p>Página não encontrada.</p>");
        }
    }

    private static String query(String value) {
        return java.net.URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    private static String html(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A course's image: a plain solid square. */
    private static void courseImage(HttpExchange exchange) throws IOException {
        // Every course gets the same generated square, where the platform serves each course's own
        // uploaded image.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(new java.awt.Color(0x2E7D32));
        graphics.fillRect(0, 0, 64, 64);
        graphics.dispose();
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", bytes);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = exchange.getResponseBody()) {
            bytes.writeTo(out);
        }
    }

    /** A page of the catalog's courses whose name holds search_term (ignoring case), paged as the list call is. */
    private Map<String, Object> courseSearch(Map<String, String> query) {
        String term = query.getOrDefault("search_term", "").toLowerCase(java.util.Locale.ROOT);
        List<Map<String, Object>> found = new java.util.ArrayList<>();
        for (Map<String, Object> course : courses) {
            // Only course names are searched here; the platform's course search also matches other
            // course text.
            if (((String) course.get("name")).toLowerCase(java.util.Locale.ROOT).contains(term)) found.add(course);
        }
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(query.getOrDefault("page_size", "10")));
        int count = found.size();
        int pages = Math.max(1, (count + size - 1) / size);
        Map<String, Object> pagination = new HashMap<>();
        pagination.put("next", page < pages ? "/api/courses/search?page=" + (page + 1) : null);
        pagination.put("num_pages", pages);
        pagination.put("count", count);
        return Map.of("pagination", pagination, "results", found.subList(Math.min(count, (page - 1) * size), Math.min(count, page * size)));
    }

    /** The learners' enrolments: username -> ids of catalog courses, in the order they were enrolled in. */
    public static final Map<String, java.util.Set<String>> enrollments = new ConcurrentHashMap<>();

    /** Enrols [username] in the catalog course [courseId]; the enrolments call serves it. */
    public static void enroll(String username, String courseId) {
        enrollments.computeIfAbsent(username, k -> java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<>())).add(courseId);
    }

    /**
     * A page of the user's enrolments as the app's CourseEnrollment reads them; status "completed" keeps the courses
     * whose end has passed, "in_progress" the others. next is null on the last page.
     */
    /** The user's enrolments: course_id, course_name, recently_active (false once the course has ended). */
    private List<Map<String, Object>> enrollmentsStatus(String username) {
        String now = java.time.Instant.now().toString();
        List<Map<String, Object>> all = new java.util.ArrayList<>();
        for (String id : new java.util.ArrayList<>(enrollments.getOrDefault(username, java.util.Set.of()))) {
            for (Map<String, Object> course : courses) {
                if (id.equals(course.get("id"))) {
                    String end = (String) course.get("end");
                    all.add(Map.of("course_id", id, "course_name", course.get("name"),
                            "recently_active", end.isEmpty() || end.compareTo(now) >= 0));
                }
            }
        }
        return all;
    }

    private Map<String, Object> enrollmentList(String username, Map<String, String> query) {
        String status = query.getOrDefault("status", "");
        String now = java.time.Instant.now().toString();
        List<Map<String, Object>> all = new java.util.ArrayList<>();
        for (String id : new java.util.ArrayList<>(enrollments.getOrDefault(username, java.util.Set.of()))) {
            for (Map<String, Object> course : courses) {
                if (!id.equals(course.get("id"))) {
                    continue;
                }
                String end = (String) course.get("end");
                boolean ended = !end.isEmpty() && end.compareTo(now) < 0;
                if (status.isEmpty() || ended == "completed".equals(status)) {
                    all.add(enrollment(course));
                }
            }
        }
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(query.getOrDefault("page_size", "20")));
        int count = all.size();
        int pages = Math.max(1, (count + size - 1) / size);
        Map<String, Object> pagination = new HashMap<>();
        pagination.put("next", page < pages ? "/api/mobile/v4/users/" + username + "/course_enrollments/?page=" + (page + 1) : null);
        pagination.put("num_pages", pages);
        pagination.put("count", count);
        return Map.of("pagination", pagination, "results", new java.util.ArrayList<>(all.subList(Math.min(count, (page - 1) * size), Math.min(count, page * size))));
    }

    private static Map<String, Object> enrollment(Map<String, Object> catalogCourse) {
        Map<String, Object> course = new LinkedHashMap<>();
        for (String key : List.of("id", "name", "number", "org", "start", "startDisplay", "startType", "end")) {
            course.put(key, catalogCourse.get(key));
        }
        for (String key : List.of("dynamicUpgradeDeadline", "subscriptionId", "courseImage", "courseAbout", "courseUpdates", "courseHandouts", "discussionUrl", "videoOutline")) {
            course.put(key, "");
        }
        course.put("courseSharingUtmParameters", Map.of("facebook", "", "twitter", ""));
        // Self-paced, audit mode and active are fixed for every enrolment, and progress is always
        // zero of zero, where the platform reports each enrolment's own values.
        course.put("isSelfPaced", true);
        Map<String, Object> enrollment = new LinkedHashMap<>();
        enrollment.put("courseId", catalogCourse.get("id"));
        enrollment.put("auditAccessExpires", "");
        enrollment.put("created", "");
        enrollment.put("mode", "audit");
        enrollment.put("isActive", true);
        enrollment.put("course", course);
        enrollment.put("progress", Map.of("assignmentsCompleted", 0, "totalAssignmentsCount", 0));
        return enrollment;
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

    /**
     * GET /api/programs: the signed-in user's programs (those with a course the user is enrolled in);
     * GET /api/programs/{id}: one program.
     */
    private void programs(HttpExchange exchange, String method, String path) throws IOException {
        String username = signedIn(exchange);
        if (username == null) {
            respond(exchange, 401, Map.of("error", "not_authenticated"));
            return;
        }
        java.util.Set<String> enrolled = enrollments.getOrDefault(username, java.util.Set.of());
        if ("GET".equals(method) && path.equals("/api/programs")) {
            List<Map<String, Object>> mine = new java.util.ArrayList<>();
            for (Map.Entry<String, List<String>> program : programs.entrySet()) {
                if (program.getValue().subList(1, program.getValue().size()).stream().anyMatch(enrolled::contains)) {
                    mine.add(programView(program.getKey(), program.getValue(), enrolled));
                }
            }
            respond(exchange, 200, mine);
        } else if ("GET".equals(method)) {
            String id = path.substring("/api/programs/".length());
            List<String> program = programs.get(id);
            if (program == null) {
                respond(exchange, 404, Map.of("error", "not_found"));
            } else {
                respond(exchange, 200, programView(id, program, enrolled));
            }
        } else {
            respond(exchange, 405, Map.of("error", "method_not_allowed"));
        }
    }

    /** A program as the programs calls answer it: [entries] is its name, then its courses' ids. */
    private Map<String, Object> programView(String id, List<String> entries, java.util.Set<String> enrolled) {
        List<Map<String, Object>> list = new java.util.ArrayList<>();
        for (String courseId : entries.subList(1, entries.size())) {
            for (Map<String, Object> course : courses) {
                if (courseId.equals(course.get("id"))) {
                    list.add(Map.of("id", courseId, "name", course.get("name"), "isEnrolled", enrolled.contains(courseId)));
                }
            }
        }
        return Map.of("id", id, "title", entries.get(0), "courses", list);
    }

    /** Course id -> its start and the end of its audit access (ISO instants; a missing start is a past one). */
    private final Map<String, String[]> courseDates = new ConcurrentHashMap<>();
    /** Course id -> its sections in order, each a name and its subsections' names. */
    private final Map<String, List<Map.Entry<String, List<String>>>> sections = new ConcurrentHashMap<>();
    private volatile boolean offline;

    /** While offline, every call but sign-in answers 503, as when the network is down. */
    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    /** Sets a course's start and the end of its audit access; null for none. */
    public void setCourseDates(String courseId, String start, String auditAccessExpires) {
        courseDates.put(courseId, new String[] {start, auditAccessExpires});
    }

    /** Adds a section with its subsections to a course; a course without sections added has one to start with. */
    public void addSection(String courseId, String name, String... subsections) {
        sections.computeIfAbsent(courseId, key -> new java.util.concurrent.CopyOnWriteArrayList<>())
                .add(Map.entry(name, List.of(subsections)));
    }

    private Map<String, Object> catalogCourse(String courseId) {
        return courses.stream().filter(course -> course.get("id").equals(courseId)).findFirst().orElse(null);
    }

    /** The course's blocks, for a user enrolled in it: the course, its sections (chapters), their subsections (sequentials) and their units (verticals). */
    private void courseBlocks(HttpExchange exchange, Map<String, String> query) throws IOException {
        String courseId = query.getOrDefault("course_id", "");
        Map<String, Object> course = catalogCourse(courseId);
        String username = signedIn(exchange);
        if (username == null) {
            respond(exchange, 401, Map.of("error", "not_authenticated"));
            return;
        } else if (course == null) {
            respond(exchange, 404, Map.of("error", "course_not_found"));
            return;
        } else if (!enrollments.getOrDefault(username, java.util.Set.of()).contains(courseId)) {
            respond(exchange, 403, Map.of("error", "not_enrolled"));
            return;
        }
        List<Map.Entry<String, List<String>>> chapters = sections.getOrDefault(courseId,
                List.of(Map.entry("Introdução", List.of("Boas-vindas", "Como estudar"))));
        Map<String, Object> blocks = new LinkedHashMap<>();
        List<String> chapterIds = new java.util.ArrayList<>();
        for (int c = 0; c < chapters.size(); c++) {
            List<String> sequentialIds = new java.util.ArrayList<>();
            for (int q = 0; q < chapters.get(c).getValue().size(); q++) {
                String sequential = "seq-" + c + "-" + q;
                // Every subsection gets exactly two units, each holding an html block, whatever
                // the course; the platform builds this tree from the course's content.
                List<String> units = List.of(sequential + "-unit-1", sequential + "-unit-2");
                for (int u = 0; u < units.size(); u++) {
                    blocks.put(units.get(u), block(units.get(u), "vertical", "Unidade " + (u + 1), List.of(units.get(u) + "-html")));
                    blocks.put(units.get(u) + "-html", block(units.get(u) + "-html", "html", "Unidade " + (u + 1), List.of()));
                }
                // The first unit also holds a video, with the size and path of its download.
                String video = units.get(0) + "-video";
                blocks.put(units.get(0), block(units.get(0), "vertical", "Unidade 1", List.of(units.get(0) + "-html", video)));
                Map<String, Object> videoBlock = new LinkedHashMap<>(block(video, "video", "Vídeo " + (q + 1), List.of()));
                videoBlock.put("student_view_data", Map.of("encoded_videos", Map.of("mobile_low",
                        Map.of("url", "/video/" + courseId + "/" + video, "file_size", videoSize(video)))));
                blocks.put(video, videoBlock);
                blocks.put(sequential, block(sequential, "sequential", chapters.get(c).getValue().get(q), units));
                sequentialIds.add(sequential);
            }
            blocks.put("chapter-" + c, block("chapter-" + c, "chapter", chapters.get(c).getKey(), sequentialIds));
            chapterIds.add("chapter-" + c);
        }
        blocks.put("course", block("course", "course", (String) course.get("name"), chapterIds));
        // Each block's completion for this user (POST /api/completion/v1/completion-batch) and its page (GET /xblock/).
        Map<String, Double> done = completions.getOrDefault(username + "|" + courseId, Map.of());
        for (String id : new java.util.ArrayList<>(blocks.keySet())) {
            @SuppressWarnings("unchecked")
            Map<String, Object> withState = new LinkedHashMap<>((Map<String, Object>) blocks.get(id));
            withState.put("completion", done.getOrDefault(id, 0.0));
            if ("sequential".equals(withState.get("type"))) {
                // A subsection is as complete as its units are on average.
                @SuppressWarnings("unchecked")
                List<String> units = (List<String>) withState.get("descendants");
                withState.put("completion", units.stream().mapToDouble(unit -> done.getOrDefault(unit, 0.0)).average().orElse(0.0));
            }
            withState.put("student_view_url", "/xblock/" + id);
            // A subsection given an assignment type (setAssignmentType) is graded, in that format.
            String format = assignmentTypes.getOrDefault(courseId, Map.of()).get(withState.get("display_name"));
            if ("sequential".equals(withState.get("type")) && format != null) {
                withState.put("format", format);
                withState.put("graded", true);
            }
            blocks.put(id, withState);
        }
        respond(exchange, 200, Map.of("root", "course", "blocks", blocks, "id", courseId, "name", course.get("name")));
    }

    private static Map<String, Object> block(String id, String type, String name, List<String> descendants) {
        return Map.of("id", id, "block_id", id, "type", type, "display_name", name, "descendants", descendants);
    }

    /** The signed-in user's access: enrolled, started and audit access not ended. */
    private void enrollmentDetails(HttpExchange exchange, String courseId) throws IOException {
        String username = signedIn(exchange);
        Map<String, Object> course = catalogCourse(courseId);
        if (username == null) {
            respond(exchange, 401, Map.of("error", "not_authenticated"));
            return;
        } else if (course == null) {
            respond(exchange, 404, Map.of("error", "course_not_found"));
            return;
        }
        String[] dates = courseDates.getOrDefault(courseId, new String[2]);
        java.time.Instant now = java.time.Instant.now();
        boolean access = enrollments.getOrDefault(username, java.util.Set.of()).contains(courseId)
                && (dates[0] == null || !java.time.Instant.parse(dates[0]).isAfter(now))
                && (dates[1] == null || java.time.Instant.parse(dates[1]).isAfter(now));
        Map<String, Object> details = new HashMap<>();
        details.put("id", courseId);
        details.put("name", course.get("name"));
        details.put("course_image", "/static/images/course.png");
        details.put("start", dates[0] == null ? "2020-01-01T00:00:00Z" : dates[0]);
        details.put("has_access", access);
        details.put("audit_access_expires", dates[1]);
        details.put("course_header", Map.of("subtitle", course.get("org") + " " + course.get("number")));
        String certificate = certificates.get(username + "|" + courseId);
        if (certificate != null) details.put("certificate", Map.of("url", certificate));
        respond(exchange, 200, details);
    }

    /** The active push tokens of each user, in the order they were registered; a token registers once. */
    private final Map<String, java.util.Set<String>> pushTokens = new ConcurrentHashMap<>();

    /** Registers (active=true) or drops (false) the signed-in user's push token registration_id; 401 for a guest. */
    private void pushToken(HttpExchange exchange, String username, Map<String, String> form) throws IOException {
        String token = form.getOrDefault("registration_id", "");
        if (username == null) {
            respond(exchange, 401, Map.of("error", "not_authenticated"));
        } else if (token.isEmpty()) {
            respond(exchange, 400, Map.of("error", "registration_id"));
        } else {
            java.util.Set<String> tokens = pushTokens.computeIfAbsent(username, k -> java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<>()));
            if ("true".equals(form.get("active"))) tokens.add(token); else tokens.remove(token);
            respond(exchange, 200, Map.of("success", true));
        }
    }

    /** The active push tokens registered for [username]. */
    public List<String> pushTokens(String username) {
        return new java.util.ArrayList<>(pushTokens.getOrDefault(username, java.util.Set.of()));
    }

    /** The dated items of each user's courses (username -> course id -> items), made when first served. */
    private final Map<String, Map<String, List<Map<String, Object>>>> userCourseDates = new ConcurrentHashMap<>();

    /** Days from the first serving at which each course's items fall: one past due, the others ahead. */
    private static final int[] DATE_OFFSETS = {-2, 2, 10, 40};

    private List<Map<String, Object>> userDates(String username) {
        Map<String, List<Map<String, Object>>> byCourse = userCourseDates.computeIfAbsent(username, k -> new ConcurrentHashMap<>());
        List<Map<String, Object>> all = new java.util.ArrayList<>();
        for (String id : new java.util.ArrayList<>(enrollments.getOrDefault(username, java.util.Set.of()))) {
            for (Map<String, Object> course : courses) {
                if (id.equals(course.get("id"))) {
                    all.addAll(byCourse.computeIfAbsent(id, k -> datesOf(course)));
                }
            }
        }
        all.sort(java.util.Comparator.comparing(item -> (String) item.get("due_date")));
        return all;
    }

    private static List<Map<String, Object>> datesOf(Map<String, Object> course) {
        List<Map<String, Object>> items = new java.util.concurrent.CopyOnWriteArrayList<>();
        java.time.Instant now = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS);
        for (int i = 0; i < DATE_OFFSETS.length; i++) {
            Map<String, Object> item = new ConcurrentHashMap<>();
            item.put("course_id", course.get("id"));
            item.put("course_name", course.get("name"));
            item.put("first_component_block_id", "block-v1:" + course.get("number") + "+type@sequential+block@" + (i + 1));
            item.put("assignment_title", course.get("number") + " · Atividade " + (i + 1));
            item.put("due_date", now.plus(java.time.Duration.ofDays(DATE_OFFSETS[i])).toString());
            item.put("learner_has_access", true);
            item.put("relative", true);
            items.add(item);
        }
        return items;
    }

    /** A page (ten items) of the user's course dates, by due date; next is null on the last page. */
    private Map<String, Object> courseDates(String username, Map<String, String> query) {
        List<Map<String, Object>> all = userDates(username);
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        int count = all.size();
        Map<String, Object> body = new HashMap<>();
        body.put("next", page * 10 < count ? "/api/mobile/v1/course_dates/" + username + "/?page=" + (page + 1) : null);
        body.put("count", count);
        body.put("results", new java.util.ArrayList<>(all.subList(Math.min(count, (page - 1) * 10), Math.min(count, page * 10))));
        return body;
    }

    /** Moves the user's past-due relative dates to a week from now; answers how many moved. */
    private int resetDeadlines(String username) {
        String now = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
        int shifted = 0;
        for (Map<String, Object> item : userDates(username)) {
            if (Boolean.TRUE.equals(item.get("relative")) && ((String) item.get("due_date")).compareTo(now) < 0) {
                item.put("due_date", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).plus(java.time.Duration.ofDays(7)).toString());
                shifted++;
            }
        }
        return shifted;
    }

    private void courseHomeDates(HttpExchange exchange, String username, String courseId) throws IOException {
        courseHomeDates(exchange, username, courseId, false);
    }

    /**
     * The course home's dates of one of the user's courses (the same items as the user's course dates); with reset,
     * its past-due relative dates first move to a week from now and the answer says how many moved.
     */
    private void courseHomeDates(HttpExchange exchange, String username, String courseId, boolean reset) throws IOException {
        if (username == null) {
            respond(exchange, 401, Map.of("error", "not_authenticated"));
            return;
        }
        if (!enrollments.getOrDefault(username, Set.of()).contains(courseId)) {
            respond(exchange, 403, Map.of("error", "forbidden"));
            return;
        }
        String now = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
        int shifted = 0;
        List<Map<String, Object>> blocks = new java.util.ArrayList<>();
        for (Map<String, Object> item : userDates(username)) {
            if (!courseId.equals(item.get("course_id"))) {
                continue;
            }
            if (reset && Boolean.TRUE.equals(item.get("relative")) && ((String) item.get("due_date")).compareTo(now) < 0) {
                item.put("due_date", java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).plus(java.time.Duration.ofDays(7)).toString());
                shifted++;
            }
            blocks.add(Map.of("date", item.get("due_date"), "title", item.get("assignment_title"),
                    "first_component_block_id", item.get("first_component_block_id"), "learner_has_access", item.get("learner_has_access")));
        }
        if (reset) {
            respond(exchange, 200, Map.of("shifted", shifted));
            return;
        }
        blocks.sort(java.util.Comparator.comparing(block -> (String) block.get("date")));
        // has_ended is always false here, whatever the course's end.
        respond(exchange, 200, Map.of("course_date_blocks", blocks, "has_ended", false));
    }

    /** Course id -> its handouts (HTML); a course without its own has a page that names it. */
    private final Map<String, String> handouts = new ConcurrentHashMap<>();
    /** Course id -> its announcements in the order they were added, each {id, date, content}. */
    private final Map<String, List<Map<String, Object>>> updates = new ConcurrentHashMap<>();
    /** "username|courseId" -> the URL of the certificate awarded to the user for the course. */
    private final Map<String, String> certificates = new ConcurrentHashMap<>();

    public void setHandouts(String courseId, String html) {
        handouts.put(courseId, html);
    }

    /** Adds an announcement of [date] (ISO day) to a course; the call answers the newest first. */
    public void addUpdate(String courseId, String date, String html) {
        List<Map<String, Object>> list = updates.computeIfAbsent(courseId, key -> new java.util.concurrent.CopyOnWriteArrayList<>());
        list.add(Map.of("id", list.size() + 1, "date", date, "content", html));
    }

    /** Awards the user a certificate of the course: its enrolment details name the URL. */
    public void awardCertificate(String username, String courseId, String url) {
        certificates.put(username + "|" + courseId, url);
    }

    /** A course's handouts ({handouts_html}) or announcements (newest first), for a user enrolled in it. */
    private void courseInfoPage(HttpExchange exchange, String courseId, boolean isHandouts) throws IOException {
        String username = signedIn(exchange);
        Map<String, Object> course = catalogCourse(courseId);
        if (username == null) {
            respond(exchange, 401, Map.of("error", "not_authenticated"));
        } else if (course == null) {
            respond(exchange, 404, Map.of("error", "course_not_found"));
        } else if (!enrollments.getOrDefault(username, java.util.Set.of()).contains(courseId)) {
            respond(exchange, 403, Map.of("error", "not_enrolled"));
        } else if (isHandouts) {
            respond(exchange, 200, Map.of("handouts_html", handouts.getOrDefault(courseId, "<p>Guia do curso " + course.get("name") + "</p>")));
        } else {
            List<Map<String, Object>> list = new java.util.ArrayList<>(updates.getOrDefault(courseId, List.of()));
            list.sort((a, b) -> ((String) b.get("date")).compareTo((String) a.get("date")));
            respond(exchange, 200, list);
        }
    }

    /** Completion per user and course ("username|courseId" -> block id -> completion), set by the completion batch. */
    private final Map<String, Map<String, Double>> completions = new ConcurrentHashMap<>();

    /**
     * POST /api/completion/v1/completion-batch: {username, course_key, blocks: {id: completion}} for the signed-in
     * user's own enrolled course; 401 without a session, 403 for another user or a course not enrolled in.
     */
    private void completionBatch(HttpExchange exchange, String username, Map<String, String> form) throws IOException {
        if (username == null) {
            respond(exchange, 401, Map.of("error", "not_authenticated"));
            return;
        }
        // The JSON body came through the form parser as one key, with its '+' decoded to spaces (course ids hold '+').
        JsonObject body = JsonParser.parseString(String.join("", form.keySet()).replace(' ', '+')).getAsJsonObject();
        String courseId = body.get("course_key").getAsString();
        if (!username.equals(body.get("username").getAsString())
                || !enrollments.getOrDefault(username, Set.of()).contains(courseId)) {
            respond(exchange, 403, Map.of("error", "forbidden"));
            return;
        }
        Map<String, Double> done = completions.computeIfAbsent(username + "|" + courseId, key -> new ConcurrentHashMap<>());
        body.getAsJsonObject("blocks").entrySet().forEach(entry -> done.put(entry.getKey(), entry.getValue().getAsDouble()));
        respond(exchange, 200, Map.of());
    }

    /** The completion of a block of a course that the user's completion batches recorded (0 when none). */
    public double completion(String username, String courseId, String blockId) {
        return completions.getOrDefault(username + "|" + courseId, Map.of()).getOrDefault(blockId, 0.0);
    }

    /** The bytes of a course's download: its stated size. */
    public static long downloadSize(String courseId) {
        return 1024L * (2 + Math.floorMod(courseId.hashCode(), 7));
    }

    /** The user's enrolled courses with the size and the path of their download. */
    private List<Map<String, Object>> downloadCourses(String username) {
        List<Map<String, Object>> list = new java.util.ArrayList<>();
        for (String id : new java.util.ArrayList<>(enrollments.getOrDefault(username, java.util.Set.of()))) {
            for (Map<String, Object> course : courses) {
                if (id.equals(course.get("id"))) {
                    list.add(Map.of("course_id", id, "course_name", course.get("name"), "total_size", downloadSize(id),
                            "download_url", "/download/" + id));
                }
            }
        }
        return list;
    }

    /** GET /download/{courseId}: the course's bytes to a user enrolled in it. */
    private void downloadFile(HttpExchange exchange, String username, String courseId) throws IOException {
        if (username == null || !enrollments.getOrDefault(username, java.util.Set.of()).contains(courseId)) {
            respond(exchange, username == null ? 401 : 403, Map.of("error", "forbidden"));
            return;
        }
        byte[] bytes = new byte[(int) downloadSize(courseId)];
        // The download is that many copies of one filler byte, not course content.
        java.util.Arrays.fill(bytes, (byte) 'x');
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The bytes of a video block's download: its stated size. */
    public static long videoSize(String blockId) {
        return 1024L * (1 + Math.floorMod(blockId.hashCode(), 5));
    }

    /** GET /video/{courseId}/{blockId}: a video's bytes to a user enrolled in the course. */
    private void videoFile(HttpExchange exchange, String username, String courseId, String blockId) throws IOException {
        if (username == null || !enrollments.getOrDefault(username, java.util.Set.of()).contains(courseId)) {
            respond(exchange, username == null ? 401 : 403, Map.of("error", "forbidden"));
            return;
        }
        // The body is that many zero bytes sent as video/mp4, not a playable video.
        byte[] bytes = new byte[(int) videoSize(blockId)];
        exchange.getResponseHeaders().set("Content-Type", "video/mp4");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // The discussions: threads and their comments in posting order, with the users' votes, follows and reads.
    private final List<Map<String, Object>> threads = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> comments = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Map<String, java.util.Set<String>> votes = new ConcurrentHashMap<>();
    private final Map<String, java.util.Set<String>> follows = new ConcurrentHashMap<>();
    private final java.util.Set<String> reads = ConcurrentHashMap.newKeySet();
    private final Map<String, java.util.Set<String>> reports = new ConcurrentHashMap<>();
    private final AtomicLong activity = new AtomicLong();

    /** A new discussion thread of [author] in the course's topic; answers its id. */
    public String addThread(String courseId, String topicId, String author, String title, String body) {
        Map<String, Object> thread = new ConcurrentHashMap<>();
        thread.put("id", "t" + ids.incrementAndGet());
        thread.put("course_id", courseId);
        thread.put("topic_id", topicId);
        thread.put("type", "discussion");
        thread.put("title", title);
        thread.put("raw_body", body);
        thread.put("author", author);
        thread.put("closed", false);
        thread.put("activity", activity.incrementAndGet());
        threads.add(thread);
        return (String) thread.get("id");
    }

    /** A response of [author] to the thread; answers its id. */
    public String addComment(String threadId, String author, String body) {
        Map<String, Object> comment = new ConcurrentHashMap<>();
        comment.put("id", "c" + ids.incrementAndGet());
        comment.put("thread_id", threadId);
        comment.put("raw_body", body);
        comment.put("author", author);
        comments.add(comment);
        thread(threadId).put("activity", activity.incrementAndGet());
        return (String) comment.get("id");
    }

    /** A reply of [author] to the response [parentId] of the thread; answers its id. */
    public String addReply(String threadId, String parentId, String author, String body) {
        String id = addComment(threadId, author, body);
        comments.stream().filter(c -> c.get("id").equals(id)).findFirst().orElseThrow().put("parent_id", parentId);
        return id;
    }

    /** The user [username] votes for the thread or comment [id]. */
    public void vote(String id, String username) {
        votes.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet()).add(username);
    }

    /** Whether [username] reported the thread or comment [id]. */
    public boolean reported(String id, String username) {
        return reports.getOrDefault(id, java.util.Set.of()).contains(username);
    }

    /** Adds or removes [username] in the set of [id] under [sets] as the form's [field] says, if it is sent. */
    private static void toggle(Map<String, java.util.Set<String>> sets, String id, String username, Map<String, String> form, String field) {
        if (!form.containsKey(field)) return;
        java.util.Set<String> users = sets.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet());
        if (Boolean.parseBoolean(form.get(field))) users.add(username); else users.remove(username);
    }

    public boolean follows(String threadId, String username) {
        return follows.getOrDefault(threadId, java.util.Set.of()).contains(username);
    }

    private Map<String, Object> thread(String id) {
        return threads.stream().filter(t -> t.get("id").equals(id)).findFirst().orElseThrow();
    }

    private Map<String, Object> threadJson(Map<String, Object> thread, String username) {
        String id = (String) thread.get("id");
        Map<String, Object> json = new HashMap<>(thread);
        json.put("comment_count", comments.stream().filter(c -> c.get("thread_id").equals(id)).count());
        json.put("vote_count", votes.getOrDefault(id, java.util.Set.of()).size());
        json.put("voted", votes.getOrDefault(id, java.util.Set.of()).contains(username));
        json.put("following", follows(id, username));
        json.put("unread", !reads.contains(username + "/" + id));
        json.put("abuse_flagged", reported(id, username));
        return json;
    }

    private Map<String, Object> commentJson(Map<String, Object> comment, String username) {
        Map<String, Object> json = new HashMap<>(comment);
        json.put("vote_count", votes.getOrDefault((String) comment.get("id"), java.util.Set.of()).size());
        json.put("voted", votes.getOrDefault((String) comment.get("id"), java.util.Set.of()).contains(username));
        json.put("abuse_flagged", reported((String) comment.get("id"), username));
        json.put("child_count", comments.stream().filter(c -> comment.get("id").equals(c.get("parent_id"))).count());
        return json;
    }

    /** Ten items of [all] from [page] on, with the pagination of the discussion calls (next is empty on the last). */
    private static Map<String, Object> discussionPage(List<Map<String, Object>> all, int page) {
        int count = all.size();
        int pages = Math.max(1, (count + 9) / 10);
        return Map.of(
            "results", new java.util.ArrayList<>(all.subList(Math.min(count, (page - 1) * 10), Math.min(count, page * 10))),
            "pagination", Map.of("next", page < pages ? "page=" + (page + 1) : "", "num_pages", pages, "count", count));
    }

    /** threads/ (a course's, followed or of a topic, sorted), threads/{id}/ (read; follow, vote, report), threads/read/, comments/ (list, post), comments/{id}/ (its replies; vote, report). */
    private void discussion(HttpExchange exchange, String method, String path, Map<String, String> form) throws IOException {
        String username = signedIn(exchange);
        if (username == null) {
            respond(exchange, 401, Map.of("error", "not_authenticated"));
            return;
        }
        Map<String, String> query = query(exchange);
        String[] parts = path.split("/");
        if ("GET".equals(method) && path.equals("threads/")) {
            String order = query.getOrDefault("order_by", "last_activity_at");
            List<Map<String, Object>> list = new java.util.ArrayList<>();
            for (Map<String, Object> thread : threads) {
                Map<String, Object> json = threadJson(thread, username);
                if (json.get("course_id").equals(query.get("course_id"))
                    && (!"true".equals(query.get("following")) || Boolean.TRUE.equals(json.get("following")))
                    && (query.get("topic_id") == null || json.get("topic_id").equals(query.get("topic_id")))
                    && matches(json, query.get("text_search"))) {
                    list.add(json);
                }
            }
            String key = order.equals("comment_count") ? "comment_count" : order.equals("vote_count") ? "vote_count" : "activity";
            list.sort((a, b) -> Long.compare(((Number) b.get(key)).longValue(), ((Number) a.get(key)).longValue()));
            respond(exchange, 200, discussionPage(list, Integer.parseInt(query.getOrDefault("page", "1"))));
        } else if ("POST".equals(method) && path.equals("threads/")) {
            String title = form.getOrDefault("title", "").trim(), body = form.getOrDefault("raw_body", "");
            if (title.isEmpty()) {
                respond(exchange, 400, Map.of("field_errors", Map.of("title", Map.of("developer_message", "This field is required."))));
                return;
            }
            String id = addThread(form.getOrDefault("course_id", ""), form.getOrDefault("topic_id", ""), username, title, body);
            thread(id).put("type", "question".equals(form.get("type")) ? "question" : "discussion");
            toggle(follows, id, username, form, "following");
            respond(exchange, 200, threadJson(thread(id), username));
        } else if ("POST".equals(method) && path.equals("threads/read/")) {
            reads.add(username + "/" + form.getOrDefault("thread_id", ""));
            respond(exchange, 200, Map.of("success", true));
        } else if (parts.length == 2 && parts[0].equals("threads")) {
            Map<String, Object> thread = thread(parts[1]);
            toggle(follows, parts[1], username, form, "following");
            toggle(votes, parts[1], username, form, "voted");
            toggle(reports, parts[1], username, form, "abuse_flagged");
            respond(exchange, 200, threadJson(thread, username));
        } else if ("GET".equals(method) && path.equals("comments/")) {
            boolean endorsed = "true".equals(query.get("endorsed"));
            List<Map<String, Object>> list = new java.util.ArrayList<>();
            for (Map<String, Object> comment : comments) {
                // With endorsed=true no response is listed here, while the platform lists a
                // question thread's endorsed responses.
                if (comment.get("thread_id").equals(query.get("thread_id")) && !comment.containsKey("parent_id") && !endorsed) {
                    list.add(commentJson(comment, username));
                }
            }
            respond(exchange, 200, discussionPage(list, Integer.parseInt(query.getOrDefault("page", "1"))));
        } else if ("POST".equals(method) && path.equals("comments/")) {
            String threadId = form.getOrDefault("thread_id", ""), body = form.getOrDefault("raw_body", "");
            String id = form.get("parent_id") != null ? addReply(threadId, form.get("parent_id"), username, body) : addComment(threadId, username, body);
            Map<String, Object> comment = comments.stream().filter(c -> c.get("id").equals(id)).findFirst().orElseThrow();
            respond(exchange, 200, commentJson(comment, username));
        } else if ("GET".equals(method) && parts.length == 2 && parts[0].equals("comments")) {
            List<Map<String, Object>> list = new java.util.ArrayList<>();
            for (Map<String, Object> comment : comments) {
                if (parts[1].equals(comment.get("parent_id"))) list.add(commentJson(comment, username));
            }
            respond(exchange, 200, discussionPage(list, Integer.parseInt(query.getOrDefault("page", "1"))));
        } else if ("POST".equals(method) && parts.length == 2 && parts[0].equals("comments")) {
            Map<String, Object> comment = comments.stream().filter(c -> c.get("id").equals(parts[1])).findFirst().orElseThrow();
            toggle(votes, parts[1], username, form, "voted");
            toggle(reports, parts[1], username, form, "abuse_flagged");
            respond(exchange, 200, commentJson(comment, username));
        } else if ("GET".equals(method) && parts.length == 2 && parts[0].equals("course_topics")) {
            // The topics are answered as a bare list, where the platform's course topics call
            // gives an object holding courseware and non-courseware topic lists.
            respond(exchange, 200, topics.getOrDefault(parts[1], List.of()));
        } else {
            respond(exchange, 404, Map.of("error", "not_found"));
        }
    }

    // The discussion topics of each course, in the order they were added.
    private final Map<String, List<Map<String, Object>>> topics = new ConcurrentHashMap<>();

    /** A new discussion topic [name] of the course; answers its id, for the threads' `topic_id`. */
    public String addTopic(String courseId, String name) {
        String id = "topic" + ids.incrementAndGet();
        topics.computeIfAbsent(courseId, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(Map.of("id", id, "name", name));
        return id;
    }

    /** Whether the thread's title or body holds [text] (ignoring case); no text matches all. */
    private static boolean matches(Map<String, Object> thread, String text) {
        if (text == null) return true;
        String needle = text.toLowerCase(java.util.Locale.ROOT);
        return ((String) thread.get("title")).toLowerCase(java.util.Locale.ROOT).contains(needle)
            || ((String) thread.get("raw_body")).toLowerCase(java.util.Locale.ROOT).contains(needle);
    }

    /** Course id -> subsection name -> its assignment type (setAssignmentType): such a subsection is graded. */
    private final Map<String, Map<String, String>> assignmentTypes = new ConcurrentHashMap<>();

    /** Makes a course's subsection (by name) a graded assignment of a type, such as "Tarefa" or "Prova". */
    public void setAssignmentType(String courseId, String subsection, String type) {
        assignmentTypes.computeIfAbsent(courseId, key -> new ConcurrentHashMap<>()).put(subsection, type);
    }

    /**
     * GET /api/course_home/progress/{course_id}: the user's progress in a course enrolled in (401 signed out, 403
     * otherwise): {completion: {complete, total}}, the units (verticals) that the user's completion batches marked
     * complete, of all the course's units, and {assignment_types: [{type, weight}]}, the types of the course's graded
     * subsections in course order, weighing the same.
     */
    private void courseProgress(HttpExchange exchange, String username, String courseId) throws IOException {
        if (username == null) {
            respond(exchange, 401, Map.of("error", "not_authenticated"));
            return;
        } else if (!enrollments.getOrDefault(username, Set.of()).contains(courseId)) {
            respond(exchange, 403, Map.of("error", "forbidden"));
            return;
        }
        List<Map.Entry<String, List<String>>> chapters = sections.getOrDefault(courseId,
                List.of(Map.entry("Introdução", List.of("Boas-vindas", "Como estudar"))));
        Map<String, Double> done = completions.getOrDefault(username + "|" + courseId, Map.of());
        Map<String, String> graded = assignmentTypes.getOrDefault(courseId, Map.of());
        java.util.LinkedHashSet<String> types = new java.util.LinkedHashSet<>();
        int total = 0;
        int complete = 0;
        for (int c = 0; c < chapters.size(); c++) {
            for (int q = 0; q < chapters.get(c).getValue().size(); q++) {
                if (graded.containsKey(chapters.get(c).getValue().get(q))) {
                    types.add(graded.get(chapters.get(c).getValue().get(q)));
                }
                for (int u = 1; u <= 2; u++) {
                    total++;
                    complete += done.getOrDefault("seq-" + c + "-" + q + "-unit-" + u, 0.0) >= 1.0 ? 1 : 0;
                }
            }
        }
        List<Map<String, Object>> policies = new ArrayList<>();
        for (String type : types) {
            policies.add(Map.of("type", type, "weight", 1.0 / types.size()));
        }
        respond(exchange, 200, Map.of("completion", Map.of("complete", complete, "total", total), "assignment_types", policies));
    }
}
