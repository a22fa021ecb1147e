/*
 * Part of the stand-in of the app's back ends (stubs/server), for runs and tests here: the training
 * API of app.api.FitApi (every method: HTTP method, path, query, body), answering in the
 * {data, status, message} envelope of DataResponse. Users, tokens, favorites, plans, lesson
 * progress and onboarding answers are kept in memory and changed by the requests.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.server.StandInServer.ApiError;
import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Req;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;

import static standin.server.Catalog.flag;
import static standin.server.Catalog.integer;
import static standin.server.Catalog.norm;
import static standin.server.Catalog.str;

/** The FitApi endpoints. */
final class TrainingApi {

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final List<String> LEVEL_KEYS = List.of("beginner", "intermediate", "advanced");

    private final JsonObject seed;
    private final Catalog catalog;
    private final StoreApi store;
    private final SecureRandom random = new SecureRandom();

    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Integer> resetTokens = new HashMap<>();
    private final Map<Integer, Set<Integer>> favorites = new HashMap<>();
    private final Map<Integer, List<JsonObject>> plans = new HashMap<>();
    /** Lesson watches by their token: lesson, user (null for a guest), started, progress, completed. */
    private final Map<String, JsonObject> watches = new LinkedHashMap<>();
    private final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    private int nextUserId = 1;
    private int nextPlanId = 1;
    private int nextWatchId = 1;
    /** A message a handler sets for its reply instead of the usual one. */
    private String note;

    TrainingApi(JsonObject seed, Catalog catalog, StoreApi store) {
        this.seed = seed;
        this.catalog = catalog;
        this.store = store;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject().deepCopy();
            int id = user.get("customer_id").getAsInt();
            users.put(id, user);
            nextUserId = Math.max(nextUserId, id + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("search_best")) searchCounts.put(e.getAsString(), 0);
    }

    // ---------------------------------------------------------------- routing

    Reply handle(Req req, String path) {
        String[] s = path.split("/");
        String m = req.method;
        JsonElement data;
        String message = "İşlem başarılı.";
        note = null;
        switch (m + " " + path) {
            case "POST auth/login": data = login(req); message = "Giriş başarılı."; break;
            case "POST auth/register": data = register(req); message = "Kayıt başarılı."; break;
            case "POST auth/forgot-password": data = forgotPassword(req); message = "Şifre sıfırlama bağlantısı e-posta adresinize gönderildi."; break;
            case "POST auth/password-reset": data = resetPassword(req); message = "Şifreniz güncellendi."; break;
            case "GET profile": data = profile(req); break;
            case "POST profile": data = updateProfile(req); message = "Profiliniz güncellendi."; break;
            case "GET courses": data = catalog.courseList(req, false, favoritesOf(optionalUser(req))); break;
            case "GET courses-random": data = randomLessons(req); break;
            case "GET courses-categories-list": data = coursesByCategory(req); break;
            case "GET categories": data = categories(req); break;
            case "GET series": data = catalog.courseList(req, true, favoritesOf(optionalUser(req))); break;
            case "GET special-list/most-view": data = mostViewed(req); break;
            case "GET educators": data = educators(req); break;
            case "POST v2/search": data = search(req); break;
            case "POST v2/search/courses": data = searchCourses(norm(searchText(req)), favoritesOf(optionalUser(req))); break;
            case "POST v2/search/educators": data = searchEducators(norm(searchText(req))); break;
            case "GET search/best": data = bestSearches(); break;
            case "POST favorite": data = addFavorite(req); message = "Favorilere eklendi."; break;
            case "GET favorite": data = favoriteList(req); break;
            case "DELETE favorite": data = removeFavorite(req); message = "Favorilerden çıkarıldı."; break;
            case "GET plan": data = planList(requireUser(req)); break;
            case "POST plan": data = createPlan(req); message = "Plan oluşturuldu."; break;
            case "DELETE plan": data = removePlans(req); message = "Plan silindi."; break;
            case "GET tags": data = catalog.tags; break;
            case "GET tags/types": data = tagTypes(); break;
            case "GET mobil-banner": data = mobileBanner(req); break;
            case "GET expert-banner": data = banners("expert"); break;
            case "GET offer-banner": data = banners("offer"); break;
            case "GET week-product-banner": data = banners("week_product"); break;
            case "GET ecommerce/banner-image": data = banners("ecommerce"); break;
            case "GET onboarding": data = seed.getAsJsonArray("onboarding"); break;
            case "POST onboarding": data = postOnboarding(req); message = "Cevaplarınız kaydedildi."; break;
            case "GET check-level": data = checkLevel(req); break;
            case "POST recomm/generate-plan": data = generatePlan(req); break;
            case "POST recomm/save-plan": data = savePlan(req); message = "Plan kaydedildi."; break;
            case "GET live-course-list": data = liveList(req); break;
            case "GET live-course-user": data = liveForUser(requireUser(req)); break;
            case "POST force-update": data = forceUpdate(req); break;
            default: data = null;
        }
        if (data == null) {
            if (s.length == 2 && m.equals("GET") && s[0].equals("courses")) data = courseDetail(req, id(s[1]), false);
            else if (s.length == 2 && m.equals("GET") && s[0].equals("series")) data = courseDetail(req, id(s[1]), true);
            else if (s.length == 2 && m.equals("GET") && s[0].equals("educators")) data = educatorDetail(req, id(s[1]));
            else if (s.length == 2 && m.equals("GET") && s[0].equals("chapter")) {
                data = catalog.chapter(catalog.need(catalog.chapters, id(s[1]), "Bölüm"));
            } else if (s.length == 2 && m.equals("GET") && s[0].equals("lesson")) {
                data = catalog.lesson(catalog.need(catalog.lessons, id(s[1]), "Ders"));
            } else if (s.length == 3 && m.equals("POST") && s[0].equals("lesson") && s[2].equals("start")) {
                data = startLesson(req, id(s[1]));
            } else if (s.length == 3 && m.equals("POST") && s[0].equals("lesson") && s[2].equals("complete")) {
                data = completeLesson(req, id(s[1]));
                message = "Ders tamamlandı.";
            } else if (s.length == 3 && m.equals("POST") && s[0].equals("lesson") && s[2].equals("progress")) {
                data = saveProgress(req, s[1]);
            } else if (s.length == 2 && m.equals("GET") && s[0].equals("plan")) {
                data = planJson(plan(requireUser(req), id(s[1])));
            } else if (s.length == 2 && m.equals("POST") && s[0].equals("plan")) {
                data = addToPlan(req, id(s[1]));
                message = "Plana eklendi.";
            } else if (s.length == 3 && m.equals("DELETE") && s[0].equals("plan") && s[2].equals("lesson")) {
                data = removeFromPlan(req, id(s[1]));
                message = "Dersler plandan çıkarıldı.";
            } else if (s.length == 2 && m.equals("GET") && s[0].equals("page")) {
                data = page(s[1]);
            } else {
                throw new ApiError(404, "Bulunamadı: " + m + " " + path);
            }
        }
        JsonObject envelope = new JsonObject();
        envelope.add("data", data);
        envelope.addProperty("status", 200);
        envelope.addProperty("message", note != null ? note : message);
        return Reply.json(200, envelope, req.base);
    }

    private static int id(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new ApiError(404, "Kayıt bulunamadı: " + s);
        }
    }

    private static JsonArray ack() {
        return new JsonArray();
    }

    private static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    // ---------------------------------------------------------------- users and tokens

    /** The user the request's token names; 401 when the token is missing or unknown. */
    private int requireUser(Req req) {
        Integer user = req.token == null ? null : tokens.get(req.token);
        if (user == null) throw new ApiError(401, "Oturum bulunamadı. Lütfen giriş yapınız.");
        return user;
    }

    /** The signed-in user, or null for a guest (an unknown token counts as a guest on public calls). */
    private Integer optionalUser(Req req) {
        return req.token == null ? null : tokens.get(req.token);
    }

    private Set<Integer> favoritesOf(Integer user) {
        return user == null ? Set.of() : favorites.computeIfAbsent(user, u -> new LinkedHashSet<>());
    }

    private JsonObject userByEmail(String email) {
        for (JsonObject user : users.values()) {
            if (norm(str(user, "email")).equals(norm(email))) return user;
        }
        return null;
    }

    private JsonObject loginResponse(JsonObject user) {
        String token = newToken();
        tokens.put(token, user.get("customer_id").getAsInt());
        JsonObject out = new JsonObject();
        out.addProperty("email", str(user, "email"));
        out.addProperty("token", token);
        out.addProperty("hasOnboarding", flag(user, "hasOnboarding"));
        return out;
    }

    private JsonObject profileJson(JsonObject user) {
        JsonObject p = new JsonObject();
        p.addProperty("customer_id", user.get("customer_id").getAsInt());
        p.addProperty("avatar", str(user, "avatar"));
        p.addProperty("email", str(user, "email"));
        p.addProperty("firstname", str(user, "firstname"));
        p.addProperty("lastname", str(user, "lastname"));
        p.addProperty("telephone", str(user, "telephone"));
        p.addProperty("hasOnboarding", flag(user, "hasOnboarding"));
        return p;
    }

    /** Collects field errors; throws one 422 with all of them. */
    private static final class Errors {
        final JsonObject fields = new JsonObject();

        void add(String field, String message) {
            if (!fields.has(field)) fields.add(field, new JsonArray());
            fields.getAsJsonArray(field).add(message);
        }

        void throwIfAny() {
            if (fields.size() > 0) throw new ApiError(422, "Girilen bilgiler geçersiz.", fields);
        }
    }

    private JsonElement login(Req req) {
        JsonObject body = req.json();
        String email = str(body, "email");
        String password = str(body, "password");
        Errors errors = new Errors();
        if (email == null || email.isBlank()) errors.add("email", "E-posta alanı zorunludur.");
        else if (!EMAIL.matcher(email.trim()).matches()) errors.add("email", "Geçerli bir e-posta adresi giriniz.");
        if (password == null || password.isEmpty()) errors.add("password", "Şifre alanı zorunludur.");
        errors.throwIfAny();
        // An unknown e-mail and a wrong password are field errors (422); 401 is kept for unknown tokens.
        JsonObject user = userByEmail(email);
        if (user == null) throw ApiError.unprocessable("email", "Bu e-posta adresi ile kayıtlı bir üyelik bulunamadı.");
        if (!password.equals(str(user, "password"))) throw ApiError.unprocessable("password", "Şifre hatalı.");
        return loginResponse(user);
    }

    private JsonElement register(Req req) {
        JsonObject body = req.json();
        String email = str(body, "email");
        String firstname = str(body, "firstname");
        String lastname = str(body, "lastname");
        String password = str(body, "password");
        String telephone = str(body, "telephone");
        Errors errors = new Errors();
        if (firstname == null || firstname.isBlank()) errors.add("firstname", "Ad alanı zorunludur.");
        if (lastname == null || lastname.isBlank()) errors.add("lastname", "Soyad alanı zorunludur.");
        if (email == null || email.isBlank()) errors.add("email", "E-posta alanı zorunludur.");
        else if (!EMAIL.matcher(email.trim()).matches()) errors.add("email", "Geçerli bir e-posta adresi giriniz.");
        else if (userByEmail(email) != null) errors.add("email", "Bu e-posta adresi ile kayıtlı bir üyelik var.");
        if (password == null || password.length() < 6) errors.add("password", "Şifre en az 6 karakter olmalıdır.");
        if (telephone != null && !telephone.isBlank() && !telephone.replaceAll("[\\s()+-]", "").matches("\\d{10,12}")) {
            errors.add("telephone", "Geçerli bir telefon numarası giriniz.");
        }
        if (!flag(body, "agreement")) errors.add("agreement", "Üyelik sözleşmesini onaylamanız gerekir.");
        errors.throwIfAny();
        JsonObject user = new JsonObject();
        int id = nextUserId++;
        user.addProperty("customer_id", id);
        user.addProperty("email", email.trim());
        user.addProperty("password", password);
        user.addProperty("firstname", firstname.trim());
        user.addProperty("lastname", lastname.trim());
        user.addProperty("telephone", telephone);
        user.addProperty("newsletter", flag(body, "newsletter"));
        user.addProperty("hasOnboarding", false);
        user.add("avatar", null);
        users.put(id, user);
        return loginResponse(user);
    }

    private JsonElement forgotPassword(Req req) {
        String email = str(req.json(), "email");
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            throw ApiError.unprocessable("email", "Geçerli bir e-posta adresi giriniz.");
        }
        JsonObject user = userByEmail(email);
        // The app shows the message of a 404 (it reads no field errors here).
        if (user == null) throw new ApiError(404, "Bu e-posta adresi ile kayıtlı bir üyelik bulunamadı.");
        String token = newToken();
        resetTokens.put(token, user.get("customer_id").getAsInt());
        // Stands for the mail with the reset link.
        System.out.println("stand-in server: password reset link for " + email + ": examplefit://password-reset?token=" + token);
        return ack();
    }

    private JsonElement resetPassword(Req req) {
        JsonObject body = req.json();
        String token = str(body, "token");
        String password = str(body, "password");
        Errors errors = new Errors();
        if (token == null || !resetTokens.containsKey(token)) errors.add("token", "Şifre sıfırlama bağlantısı geçersiz veya süresi dolmuş.");
        if (password == null || password.length() < 6) errors.add("password", "Şifre en az 6 karakter olmalıdır.");
        else if (!password.equals(str(body, "password_confirmation"))) errors.add("password_confirmation", "Şifreler eşleşmiyor.");
        errors.throwIfAny();
        JsonObject user = users.get(resetTokens.remove(token));
        user.addProperty("password", password);
        return ack();
    }

    private JsonElement profile(Req req) {
        int userId = requireUser(req);
        JsonObject out = new JsonObject();
        out.add("user", profileJson(users.get(userId)));
        JsonArray watched = new JsonArray();
        Set<Integer> seen = new LinkedHashSet<>();
        List<JsonObject> mine = watchesOf(userId);
        Collections.reverse(mine);
        for (JsonObject w : mine) {
            if (seen.add(w.get("lesson").getAsInt())) watched.add(catalog.lesson(catalog.lessons.get(w.get("lesson").getAsInt())));
        }
        out.add("lessons", watched);
        JsonObject live = activeLive();
        out.add("live", live == null ? null : catalog.live(live, userId));
        return out;
    }

    private JsonElement updateProfile(Req req) {
        JsonObject user = users.get(requireUser(req));
        JsonObject body = req.json();
        Errors errors = new Errors();
        String email = str(body, "email");
        if (email != null) {
            JsonObject other = userByEmail(email);
            if (!EMAIL.matcher(email.trim()).matches()) errors.add("email", "Geçerli bir e-posta adresi giriniz.");
            else if (other != null && other != user) errors.add("email", "Bu e-posta adresi ile kayıtlı bir üyelik var.");
        }
        for (String field : new String[] {"firstname", "lastname"}) {
            if (body.has(field) && (str(body, field) == null || str(body, field).isBlank())) {
                errors.add(field, field.equals("firstname") ? "Ad alanı zorunludur." : "Soyad alanı zorunludur.");
            }
        }
        errors.throwIfAny();
        // The onboarding flag is the server's (set by POST onboarding); the id comes from the token.
        for (String field : new String[] {"email", "firstname", "lastname", "telephone", "avatar"}) {
            String value = str(body, field);
            if (value != null) user.addProperty(field, value.trim());
        }
        return profileJson(user);
    }

    // ---------------------------------------------------------------- catalogue reads

    private JsonElement randomLessons(Req req) {
        List<JsonObject> all = new ArrayList<>(catalog.lessons.values());
        Collections.shuffle(all, new Random());
        int limit = req.qInt("limit") != null ? req.qInt("limit") : 20;
        JsonArray out = new JsonArray();
        for (JsonObject l : all.subList(0, Math.min(limit, all.size()))) out.add(catalog.lesson(l));
        return out;
    }

    private JsonElement coursesByCategory(Req req) {
        Set<Integer> favs = favoritesOf(optionalUser(req));
        JsonArray out = new JsonArray();
        for (JsonObject cat : catalog.categories.values()) {
            if (cat.has("parent")) continue;
            JsonArray list = new JsonArray();
            for (JsonObject course : catalog.courses.values()) {
                if (catalog.inCategory(course, cat.get("id").getAsInt())) list.add(catalog.course(course, favs, false));
            }
            if (list.isEmpty()) continue;
            JsonObject entry = new JsonObject();
            entry.addProperty("name", str(cat, "category"));
            entry.add("courses", list);
            out.add(entry);
        }
        return out;
    }

    /**
     * is_parent=1: top categories only; is_home=1: those shown on the home page; category: the
     * sub-categories of that category (id or slug); sub_category: that one category (id or slug);
     * not_in_category[]: left out.
     */
    private JsonElement categories(Req req) {
        Integer isParent = req.qInt("is_parent");
        Integer isHome = req.qInt("is_home");
        String parent = req.q("category");
        String only = req.q("sub_category");
        Set<String> excluded = new LinkedHashSet<>(req.qAll("not_in_category[]"));
        JsonArray out = new JsonArray();
        for (JsonObject cat : catalog.categories.values()) {
            String id = cat.get("id").getAsString();
            if (isParent != null && isParent == 1 && cat.has("parent")) continue;
            if (isHome != null && isHome == 1 && !flag(cat, "home")) continue;
            if (parent != null) {
                JsonObject p = cat.has("parent") ? catalog.categories.get(cat.get("parent").getAsInt()) : null;
                if (p == null || !(parent.equals(p.get("id").getAsString()) || parent.equals(str(p, "slug")))) continue;
            }
            if (only != null && !(only.equals(id) || only.equals(str(cat, "slug")))) continue;
            if (excluded.contains(id)) continue;
            out.add(catalog.category(cat));
        }
        return out;
    }

    private JsonElement mostViewed(Req req) {
        List<JsonObject> all = new ArrayList<>(catalog.courses.values());
        all.sort(Comparator.comparingInt((JsonObject c) -> integer(c, "views", 0)).reversed());
        Set<Integer> favs = favoritesOf(optionalUser(req));
        JsonArray out = new JsonArray();
        for (JsonObject c : all.subList(0, Math.min(10, all.size()))) out.add(catalog.course(c, favs, false));
        return out;
    }

    /** A course or series with its chapters; each read counts as a view. */
    private JsonElement courseDetail(Req req, int id, boolean series) {
        JsonObject course = catalog.courses.get(id);
        if (course == null || catalog.isSeries(course) != series) throw new ApiError(404, series ? "Seri bulunamadı." : "Kurs bulunamadı.");
        course.addProperty("views", integer(course, "views", 0) + 1);
        Integer user = optionalUser(req);
        JsonObject out = new JsonObject();
        out.add("course", catalog.course(course, favoritesOf(user), true));
        out.add("user_course", user == null ? null : userCourse(user, course));
        return out;
    }

    /** The user's record of a course: the logs of the lessons started in it, or null when none. */
    private JsonObject userCourse(int user, JsonObject course) {
        int courseId = course.get("id").getAsInt();
        JsonArray logs = new JsonArray();
        for (JsonObject w : watchesOf(user)) {
            JsonObject lesson = catalog.lessons.get(w.get("lesson").getAsInt());
            if (catalog.courseOfLesson.get(lesson.get("id").getAsInt()) != courseId) continue;
            JsonObject log = new JsonObject();
            log.addProperty("id", w.get("id").getAsInt());
            log.addProperty("started_at", str(w, "started_at"));
            log.addProperty("completed_at", str(w, "completed_at"));
            log.add("course", catalog.course(course, favoritesOf(user), false));
            log.add("lesson", catalog.lesson(lesson));
            logs.add(log);
        }
        if (logs.isEmpty()) return null;
        JsonObject out = new JsonObject();
        out.addProperty("id", user * 1000 + courseId);
        out.add("course", catalog.course(course, favoritesOf(user), false));
        out.add("logs", logs);
        return out;
    }

    /** category: educators with a course in it; sort: a-z, z-a, popular, newest; user_limit: at most that many. */
    private JsonElement educators(Req req) {
        Integer category = req.qInt("category");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject edu : catalog.educators.values()) {
            if (category != null && coursesOf(edu).stream().noneMatch(c -> catalog.inCategory(c, category))) continue;
            found.add(edu);
        }
        String sort = req.q("sort");
        Comparator<JsonObject> byName = Comparator.comparing(e -> norm(catalog.educatorName(e)), java.text.Collator.getInstance(Catalog.TR));
        if ("a-z".equals(sort)) found.sort(byName);
        else if ("z-a".equals(sort)) found.sort(byName.reversed());
        else if ("popular".equals(sort)) found.sort(Comparator.comparingInt((JsonObject e) -> coursesOf(e).stream().mapToInt(c -> integer(c, "views", 0)).sum()).reversed());
        else if ("newest".equals(sort)) found.sort(Comparator.comparingInt((JsonObject e) -> e.get("id").getAsInt()).reversed());
        Integer limit = req.qInt("user_limit");
        JsonArray out = new JsonArray();
        for (JsonObject edu : found.subList(0, limit == null ? found.size() : Math.min(limit, found.size()))) out.add(catalog.educator(edu));
        return out;
    }

    private List<JsonObject> coursesOf(JsonObject edu) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : catalog.courses.values()) {
            if (integer(c, "educator", -1) == edu.get("id").getAsInt()) out.add(c);
        }
        return out;
    }

    private JsonElement educatorDetail(Req req, int id) {
        JsonObject edu = catalog.need(catalog.educators, id, "Eğitmen");
        Integer user = optionalUser(req);
        JsonArray courses = new JsonArray();
        for (JsonObject c : coursesOf(edu)) courses.add(catalog.course(c, favoritesOf(user), false));
        JsonArray lives = new JsonArray();
        for (JsonElement l : catalog.lives) {
            if (integer(l.getAsJsonObject(), "educator", -1) == id) lives.add(catalog.live(l.getAsJsonObject(), user));
        }
        JsonObject out = new JsonObject();
        out.add("courses", courses);
        out.add("educator", catalog.educator(edu));
        out.add("live", lives);
        return out;
    }

    private JsonElement tagTypes() {
        for (JsonElement group : catalog.tags) {
            if ("types".equals(str(group.getAsJsonObject(), "id"))) return group.getAsJsonObject().get("content");
        }
        return new JsonArray();
    }

    private JsonElement banners(String kind) {
        return seed.getAsJsonObject("banners").get(kind);
    }

    private JsonElement mobileBanner(Req req) {
        Integer user = optionalUser(req);
        JsonObject out = new JsonObject();
        out.add("banner", banners("mobil"));
        out.addProperty("user_name", user == null ? null : str(users.get(user), "firstname"));
        return out;
    }

    private JsonElement page(String path) {
        JsonObject page = seed.getAsJsonObject("pages").getAsJsonObject(path);
        if (page == null) throw new ApiError(404, "Sayfa bulunamadı.");
        JsonObject out = new JsonObject();
        out.addProperty("title", str(page, "title"));
        out.addProperty("content_link", "/pages/" + path);
        return out;
    }

    /** The page content that PageDetail.content_link points at. */
    Reply pageHtml(String path) {
        JsonObject page = seed.getAsJsonObject("pages").getAsJsonObject(path);
        if (page == null) throw new ApiError(404, "Sayfa bulunamadı.");
        return Reply.html(200, "<!doctype html><html><head><meta charset=\"utf-8\"><title>" + str(page, "title")
                + "</title></head><body><h1>" + str(page, "title") + "</h1>" + str(page, "html") + "</body></html>");
    }

    private JsonObject activeLive() {
        for (JsonElement l : catalog.lives) {
            if (integer(l.getAsJsonObject(), "is_active", 0) == 1) return l.getAsJsonObject();
        }
        return null;
    }

    private JsonElement liveList(Req req) {
        Integer user = optionalUser(req);
        JsonArray out = new JsonArray();
        for (JsonElement l : catalog.lives) out.add(catalog.live(l.getAsJsonObject(), user));
        return out;
    }

    /** The live course the user hosts (live_host in the seed): the one on air, else 404. */
    private JsonElement liveForUser(int user) {
        JsonObject live = Catalog.flag(users.get(user), "live_host") ? activeLive() : null;
        if (live == null) throw new ApiError(404, "Şu anda canlı ders yok.");
        return catalog.live(live, user);
    }

    // ---------------------------------------------------------------- search

    private static String searchText(Req req) {
        String text = str(req.json(), "search");
        if (text == null) throw ApiError.unprocessable("search", "Arama metni zorunludur.");
        return text;
    }

    private JsonElement search(Req req) {
        String text = norm(searchText(req));
        Integer user = optionalUser(req);
        JsonObject courses = searchCourses(text, favoritesOf(user));
        JsonObject pros = searchEducators(text);
        JsonObject products = store.searchProducts(text);
        int hits = courses.get("count_course").getAsInt() + pros.get("count_user").getAsInt()
                + products.get("count_product").getAsInt();
        if (!text.isEmpty() && hits > 0) searchCounts.merge(text, 1, Integer::sum);
        JsonObject out = new JsonObject();
        out.add("user", pros);
        out.add("course", courses);
        out.add("product", products);
        return out;
    }

    private JsonObject searchCourses(String text, Set<Integer> favs) {
        JsonArray result = new JsonArray();
        if (!text.isEmpty()) {
            for (JsonObject c : catalog.courses.values()) {
                if (!catalog.courseText(c).contains(text)) continue;
                JsonObject course = catalog.course(c, favs, false);
                course.addProperty("position", result.size() + 1);
                result.add(course);
            }
        }
        JsonObject out = new JsonObject();
        out.add("result", result);
        out.addProperty("queryId", newToken().substring(0, 16));
        out.addProperty("page", 0);
        out.addProperty("count_course", result.size());
        return out;
    }

    private JsonObject searchEducators(String text) {
        JsonArray result = new JsonArray();
        if (!text.isEmpty()) {
            for (JsonObject edu : catalog.educators.values()) {
                String hay = norm(catalog.educatorName(edu) + " " + str(edu, "title") + " " + str(edu, "description"));
                if (!hay.contains(text)) continue;
                int id = edu.get("id").getAsInt();
                JsonObject pro = new JsonObject();
                pro.addProperty("email", Catalog.slug(catalog.educatorName(edu)) + "@egitmen.example");
                pro.addProperty("firstname", str(edu, "firstname"));
                pro.addProperty("id", id);
                pro.addProperty("is_list", 1);
                pro.addProperty("lastname", str(edu, "lastname"));
                pro.addProperty("objectID", "educator_" + id);
                pro.addProperty("position", result.size() + 1);
                pro.addProperty("status", 1);
                pro.addProperty("title", str(edu, "title"));
                pro.addProperty("avatar", "/media/educator-" + id + ".png");
                result.add(pro);
            }
        }
        JsonObject out = new JsonObject();
        out.add("result", result);
        out.addProperty("queryId", newToken().substring(0, 16));
        out.addProperty("page", 0);
        out.addProperty("count_user", result.size());
        return out;
    }

    /** The seed's terms and the searches made here that found something, most searched first. */
    private JsonElement bestSearches() {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(searchCounts.entrySet());
        entries.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : entries.subList(0, Math.min(10, entries.size()))) out.add(e.getKey());
        return out;
    }

    // ---------------------------------------------------------------- favorites

    private JsonElement addFavorite(Req req) {
        int user = requireUser(req);
        Integer courseId = req.qInt("course_id");
        if (courseId == null) throw ApiError.unprocessable("course_id", "Kurs seçilmelidir.");
        catalog.need(catalog.courses, courseId, "Kurs");
        favoritesOf(user).add(courseId);
        return ack();
    }

    private JsonElement favoriteList(Req req) {
        Set<Integer> favs = favoritesOf(requireUser(req));
        JsonArray out = new JsonArray();
        for (int id : favs) out.add(catalog.course(catalog.courses.get(id), favs, false));
        return out;
    }

    private JsonElement removeFavorite(Req req) {
        int user = requireUser(req);
        JsonElement id = req.json().get("course_id");
        if (id == null || id.isJsonNull()) throw ApiError.unprocessable("course_id", "Kurs seçilmelidir.");
        catalog.need(catalog.courses, id.getAsInt(), "Kurs");
        if (!favoritesOf(user).remove(id.getAsInt())) throw new ApiError(404, "Kurs favorilerinizde değil.");
        return ack();
    }

    // ---------------------------------------------------------------- plans

    private JsonObject plan(int user, int id) {
        for (JsonObject p : plans.computeIfAbsent(user, u -> new ArrayList<>())) {
            if (p.get("id").getAsInt() == id) return p;
        }
        throw new ApiError(404, "Plan bulunamadı.");
    }

    private JsonObject planJson(JsonObject plan) {
        JsonArray lessons = new JsonArray();
        for (JsonElement id : plan.getAsJsonArray("lessons")) lessons.add(catalog.lesson(catalog.lessons.get(id.getAsInt())));
        JsonObject out = new JsonObject();
        out.addProperty("id", plan.get("id").getAsInt());
        out.addProperty("title", str(plan, "title"));
        out.addProperty("lesson_count", lessons.size());
        out.add("lessons", lessons);
        return out;
    }

    private JsonArray planList(int user) {
        JsonArray out = new JsonArray();
        for (JsonObject p : plans.computeIfAbsent(user, u -> new ArrayList<>())) out.add(planJson(p));
        return out;
    }

    private JsonObject newPlan(int user, String title, String description, List<Integer> lessonIds) {
        JsonArray lessons = new JsonArray();
        for (int id : lessonIds) {
            catalog.need(catalog.lessons, id, "Ders");
            if (!lessons.contains(new com.google.gson.JsonPrimitive(id))) lessons.add(id);
        }
        JsonObject plan = new JsonObject();
        plan.addProperty("id", nextPlanId++);
        plan.addProperty("title", title.trim());
        plan.addProperty("description", description);
        plan.add("lessons", lessons);
        plans.computeIfAbsent(user, u -> new ArrayList<>()).add(plan);
        return plan;
    }

    private static List<Integer> ids(JsonElement e) {
        List<Integer> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) if (!item.isJsonNull()) out.add(item.getAsInt());
        }
        return out;
    }

    private JsonElement createPlan(Req req) {
        int user = requireUser(req);
        String name = str(req.json(), "name");
        if (name == null || name.isBlank()) throw ApiError.unprocessable("name", "Plan adı zorunludur.");
        newPlan(user, name, null, ids(req.json().get("lessons")));
        return planList(user);
    }

    /** course_id names a lesson (what the chapter and course screens send) or a whole course (all its lessons). */
    private JsonElement addToPlan(Req req, int planId) {
        int user = requireUser(req);
        JsonObject plan = plan(user, planId);
        JsonElement id = req.json().get("course_id");
        if (id == null || id.isJsonNull()) throw ApiError.unprocessable("course_id", "Eklenecek ders seçilmelidir.");
        List<Integer> add = new ArrayList<>();
        if (catalog.lessons.containsKey(id.getAsInt())) {
            add.add(id.getAsInt());
        } else {
            for (JsonObject l : catalog.lessonsOf(catalog.need(catalog.courses, id.getAsInt(), "Ders veya kurs"))) add.add(l.get("id").getAsInt());
        }
        JsonArray lessons = plan.getAsJsonArray("lessons");
        for (int lesson : add) {
            if (!lessons.contains(new com.google.gson.JsonPrimitive(lesson))) lessons.add(lesson);
        }
        return planJson(plan);
    }

    private JsonElement removeFromPlan(Req req, int planId) {
        int user = requireUser(req);
        JsonObject plan = plan(user, planId);
        List<Integer> remove = ids(req.json().get("lesson_id"));
        if (remove.isEmpty()) throw ApiError.unprocessable("lesson_id", "Çıkarılacak ders seçilmelidir.");
        JsonArray kept = new JsonArray();
        for (JsonElement l : plan.getAsJsonArray("lessons")) if (!remove.contains(l.getAsInt())) kept.add(l);
        plan.add("lessons", kept);
        return planJson(plan);
    }

    private JsonElement removePlans(Req req) {
        int user = requireUser(req);
        List<Integer> remove = ids(req.json().get("plan_id"));
        if (remove.isEmpty()) throw ApiError.unprocessable("plan_id", "Silinecek plan seçilmelidir.");
        List<JsonObject> mine = plans.computeIfAbsent(user, u -> new ArrayList<>());
        if (!mine.removeIf(p -> remove.contains(p.get("id").getAsInt()))) throw new ApiError(404, "Plan bulunamadı.");
        return planList(user);
    }

    // ---------------------------------------------------------------- lessons watched

    private List<JsonObject> watchesOf(int user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : watches.values()) {
            if (w.has("user") && !w.get("user").isJsonNull() && w.get("user").getAsInt() == user) out.add(w);
        }
        return out;
    }

    /** The watches recorded so far by their tokens (StandInServer.watches). */
    Map<String, JsonObject> watches() {
        return watches;
    }

    private JsonElement startLesson(Req req, int lessonId) {
        catalog.need(catalog.lessons, lessonId, "Ders");
        String token = newToken();
        JsonObject watch = new JsonObject();
        watch.addProperty("id", nextWatchId++);
        watch.addProperty("lesson", lessonId);
        watch.addProperty("user", optionalUser(req));
        watch.addProperty("started_at", now());
        watch.addProperty("progress", 0);
        watch.add("completed_at", null);
        watches.put(token, watch);
        JsonObject out = new JsonObject();
        out.addProperty("token", token);
        return out;
    }

    private JsonElement saveProgress(Req req, String token) {
        JsonObject watch = watches.get(token);
        if (watch == null) throw new ApiError(404, "Ders oturumu bulunamadı.");
        JsonElement progress = req.json().get("progress");
        if (progress == null || progress.isJsonNull()) throw ApiError.unprocessable("progress", "İlerleme değeri zorunludur.");
        watch.addProperty("progress", progress.getAsInt());
        watch.addProperty("updated_at", now());
        return ack();
    }

    /** Completes the latest watch of that lesson by this user (or guest); one is recorded if none was started. */
    private JsonElement completeLesson(Req req, int lessonId) {
        catalog.need(catalog.lessons, lessonId, "Ders");
        Integer user = optionalUser(req);
        JsonObject latest = null;
        for (JsonObject w : watches.values()) {
            boolean sameUser = user == null ? w.get("user").isJsonNull() : !w.get("user").isJsonNull() && w.get("user").getAsInt() == user;
            if (sameUser && w.get("lesson").getAsInt() == lessonId) latest = w;
        }
        if (latest == null) {
            String token = startLesson(req, lessonId).getAsJsonObject().get("token").getAsString();
            latest = watches.get(token);
        }
        latest.addProperty("completed_at", now());
        return ack();
    }

    // ---------------------------------------------------------------- onboarding, levels, plans from the coach

    private JsonElement postOnboarding(Req req) {
        JsonObject user = users.get(requireUser(req));
        JsonElement answers = req.json().get("answers");
        if (answers == null || !answers.isJsonObject() || answers.getAsJsonObject().size() == 0) {
            throw ApiError.unprocessable("answers", "En az bir soruyu cevaplayınız.");
        }
        Errors errors = new Errors();
        for (Map.Entry<String, JsonElement> entry : answers.getAsJsonObject().entrySet()) {
            JsonObject question = null;
            for (JsonElement q : seed.getAsJsonArray("onboarding")) {
                if (q.getAsJsonObject().get("id").getAsString().equals(entry.getKey())) question = q.getAsJsonObject();
            }
            if (question == null) {
                errors.add(entry.getKey(), "Böyle bir soru yok.");
                continue;
            }
            List<String> picked = new ArrayList<>();
            for (JsonElement k : entry.getValue().getAsJsonArray()) picked.add(k.getAsString());
            for (String key : picked) {
                JsonObject choice = null;
                for (JsonElement c : question.getAsJsonArray("choices")) {
                    if (key.equals(str(c.getAsJsonObject(), "key"))) choice = c.getAsJsonObject();
                }
                if (choice == null) errors.add(entry.getKey(), "Geçersiz seçim: " + key);
                else if (flag(choice, "exclusive") && picked.size() > 1) errors.add(entry.getKey(), "Bu seçenek diğerleriyle birlikte seçilemez: " + key);
            }
        }
        errors.throwIfAny();
        user.add("onboarding", answers);
        user.addProperty("hasOnboarding", true);
        JsonObject out = new JsonObject();
        out.add("answers", answers);
        return out;
    }

    /** For a goal (a tag), whether courses and series exist at each level. */
    private JsonElement checkLevel(Req req) {
        Integer goal = req.qInt("goal_id");
        if (goal == null) throw ApiError.unprocessable("goal_id", "Hedef seçilmelidir.");
        catalog.need(catalog.tagContents, goal, "Hedef");
        JsonArray out = new JsonArray();
        for (String level : LEVEL_KEYS) {
            boolean courses = false;
            boolean series = false;
            for (JsonObject c : catalog.courses.values()) {
                if (!level.equals(str(c, "level")) || !catalog.tagIds(c).contains(goal)) continue;
                if (catalog.isSeries(c)) series = true;
                else courses = true;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("id", level);
            entry.addProperty("courses", courses);
            entry.addProperty("series", series);
            out.add(entry);
        }
        return out;
    }

    /**
     * Picks up to five lessons whose course, category, tags, level or name share words with what the
     * user wrote (words matched by their stems, so Turkish endings don't matter).
     */
    private JsonElement generatePlan(Req req) {
        requireUser(req);
        long started = System.currentTimeMillis();
        JsonObject body = req.json();
        String input = str(body, "user_input");
        if (input == null || input.isBlank()) throw ApiError.unprocessable("user_input", "Ne istediğinizi yazınız.");
        List<Set<String>> words = new ArrayList<>();
        for (String w : norm(input).split("[^\\p{L}\\p{N}]+")) if (w.length() >= 3) words.add(stems(w));
        Map<JsonObject, Integer> scores = new LinkedHashMap<>();
        for (JsonObject lesson : catalog.lessons.values()) {
            JsonObject course = catalog.courseOf(lesson);
            Set<String> stems = new LinkedHashSet<>();
            for (String w : (catalog.courseText(course) + " " + norm(str(lesson, "name"))).split("[^\\p{L}\\p{N}]+")) {
                if (w.length() >= 3) stems.addAll(stems(w));
            }
            int score = 0;
            for (Set<String> w : words) if (!Collections.disjoint(w, stems)) score++;
            if (score > 0) scores.put(lesson, score);
        }
        List<JsonObject> picked = new ArrayList<>(scores.keySet());
        picked.sort(Comparator.comparingInt((JsonObject l) -> scores.get(l)).reversed()
                .thenComparing(Comparator.comparingInt((JsonObject l) -> integer(catalog.courseOf(l), "views", 0)).reversed()));
        picked = picked.subList(0, Math.min(5, picked.size()));
        JsonObject out = new JsonObject();
        out.addProperty("error", false);
        out.addProperty("user_input", input);
        out.addProperty("invalid_user_input", picked.isEmpty());
        JsonArray lessons = new JsonArray();
        StringBuilder names = new StringBuilder();
        for (JsonObject l : picked) {
            JsonObject course = catalog.courseOf(l);
            JsonObject edu = catalog.educators.get(integer(course, "educator", -1));
            JsonObject category = catalog.categories.get(integer(course, "category", -1));
            int id = l.get("id").getAsInt();
            JsonObject item = new JsonObject();
            item.addProperty("lesson_id", id);
            item.addProperty("title", str(l, "name"));
            item.addProperty("description", str(course, "description"));
            item.addProperty("player_id", "/media/hls/lesson-" + id + ".m3u8");
            item.addProperty("cover", "/media/lesson-" + id + "-cover.png");
            item.addProperty("thumbnail", "/media/lesson-" + id + ".png");
            item.addProperty("length", Catalog.clock(catalog.minutes(l)));
            item.addProperty("level", catalog.levelLabel(str(course, "level")));
            item.addProperty("author_firstname", str(edu, "firstname"));
            item.addProperty("author_lastname", str(edu, "lastname"));
            item.addProperty("category_name", str(category, "category"));
            item.addProperty("similarity_score", Math.round(100.0 * scores.get(l) / words.size()) / 100.0);
            lessons.add(item);
            if (names.length() > 0) names.append(", ");
            names.append(str(l, "name"));
        }
        JsonObject recommended = new JsonObject();
        recommended.addProperty("count", lessons.size());
        recommended.add("lessons", lessons);
        out.addProperty("chatgpt_response", picked.isEmpty() ? null
                : "İsteğine uygun " + picked.size() + " ders buldum: " + names + ". Bunları bir plan olarak kaydedebilirsin.");
        out.add("recommended_lessons", recommended);
        out.addProperty("algorithm_version", "keyword-1");
        out.addProperty("execution_time", (int) (System.currentTimeMillis() - started));
        if (picked.isEmpty()) {
            note = "Yazdıklarından bir plan çıkaramadım. Hedefini, seviyeni veya sevdiğin egzersizleri yazar mısın?";
        }
        return out;
    }

    /**
     * The forms a word is matched by: its first four letters, and its first three consonants (Turkish
     * drops a vowel before some endings: "karın", "karnım").
     */
    private static Set<String> stems(String word) {
        Set<String> out = new LinkedHashSet<>();
        out.add("p:" + (word.length() > 4 ? word.substring(0, 4) : word));
        String consonants = word.replaceAll("[aeıioöuüâîû]", "");
        if (consonants.length() >= 3) out.add("c:" + consonants.substring(0, 3));
        return out;
    }

    private JsonElement savePlan(Req req) {
        int user = requireUser(req);
        JsonObject body = req.json();
        List<Integer> lessonIds = ids(body.get("lesson_ids"));
        String title = str(body, "plan_title");
        Errors errors = new Errors();
        if (lessonIds.isEmpty()) errors.add("lesson_ids", "Plana en az bir ders eklenmelidir.");
        if (title == null || title.isBlank()) errors.add("plan_title", "Plan adı zorunludur.");
        errors.throwIfAny();
        JsonObject plan = newPlan(user, title, str(body, "description"), lessonIds);
        JsonObject out = new JsonObject();
        out.addProperty("plan_id", plan.get("id").getAsInt());
        out.addProperty("title", str(plan, "title"));
        out.addProperty("lesson_count", plan.getAsJsonArray("lessons").size());
        return out;
    }

    /** True when the version sent is older than the oldest one still supported for that platform. */
    private JsonElement forceUpdate(Req req) {
        JsonObject body = req.json();
        String key = str(body, "key");
        String version = str(body, "version");
        JsonObject versions = seed.getAsJsonObject("app_versions");
        if (key == null || !versions.has(key)) throw ApiError.unprocessable("key", "Bilinmeyen platform.");
        if (version == null || !version.matches("\\d+(\\.\\d+)*")) throw ApiError.unprocessable("version", "Geçerli bir sürüm giriniz.");
        return new com.google.gson.JsonPrimitive(compareVersions(version, versions.get(key).getAsString()) < 0);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
