/*
 * Part of the stand-in of the app's back ends (stubs/server), for runs and tests here: the training
 * catalogue read from seed.json (categories, educators, tags, courses and series with their chapters
 * and lessons, live courses), its lookups and filters, and the JSON shapes the app's data classes read
 * (Course, Lesson, Chapter, Author, SubCategory, Category, Educator, Live ...).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.server.StandInServer.ApiError;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** The training catalogue and its JSON shapes. */
final class Catalog {

    static final Locale TR = Locale.forLanguageTag("tr");

    final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    final Map<Integer, JsonObject> educators = new LinkedHashMap<>();
    final Map<Integer, JsonObject> courses = new LinkedHashMap<>();
    final Map<Integer, JsonObject> chapters = new LinkedHashMap<>();
    final Map<Integer, JsonObject> lessons = new LinkedHashMap<>();
    final Map<Integer, Integer> courseOfChapter = new LinkedHashMap<>();
    final Map<Integer, Integer> courseOfLesson = new LinkedHashMap<>();
    final Map<Integer, JsonObject> tagContents = new LinkedHashMap<>();
    final JsonArray tags;
    final JsonArray lives;
    final JsonObject levels;
    final int pageSize;

    Catalog(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("categories")) put(categories, e.getAsJsonObject(), "id");
        for (JsonElement e : seed.getAsJsonArray("educators")) put(educators, e.getAsJsonObject(), "id");
        for (JsonElement e : seed.getAsJsonArray("courses")) {
            JsonObject course = e.getAsJsonObject();
            put(courses, course, "id");
            for (JsonElement c : course.getAsJsonArray("chapters")) {
                JsonObject chapter = c.getAsJsonObject();
                put(chapters, chapter, "id");
                courseOfChapter.put(chapter.get("id").getAsInt(), course.get("id").getAsInt());
                for (JsonElement l : chapter.getAsJsonArray("lessons")) {
                    put(lessons, l.getAsJsonObject(), "id");
                    courseOfLesson.put(l.getAsJsonObject().get("id").getAsInt(), course.get("id").getAsInt());
                }
            }
        }
        tags = seed.getAsJsonArray("tags");
        for (JsonElement group : tags) {
            for (JsonElement c : group.getAsJsonObject().getAsJsonArray("content")) {
                JsonObject content = c.getAsJsonObject().deepCopy();
                content.addProperty("group", group.getAsJsonObject().get("id").getAsString());
                put(tagContents, content, "id");
            }
        }
        lives = seed.getAsJsonArray("live");
        levels = seed.getAsJsonObject("levels");
        pageSize = seed.has("page_size") ? seed.get("page_size").getAsInt() : 10;
    }

    private static void put(Map<Integer, JsonObject> map, JsonObject o, String key) {
        map.put(o.get(key).getAsInt(), o);
    }

    // ---------------------------------------------------------------- small helpers

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int integer(JsonObject o, String key, int fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    static boolean flag(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** Lower case by Turkish rules, for matching what a user types. */
    static String norm(String s) {
        return s == null ? "" : s.toLowerCase(TR).trim();
    }

    static String slug(String s) {
        String folded = norm(s).replace('ı', 'i').replace('ğ', 'g').replace('ü', 'u').replace('ş', 's')
                .replace('ö', 'o').replace('ç', 'c');
        return folded.replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }

    /** "HH:MM:SS", the form the app reads a length in. */
    static String clock(int minutes) {
        return String.format(Locale.ROOT, "%02d:%02d:00", minutes / 60, minutes % 60);
    }

    <T> T need(Map<Integer, T> map, Integer id, String what) {
        T found = id == null ? null : map.get(id);
        if (found == null) throw new ApiError(404, what + " bulunamadı.");
        return found;
    }

    boolean isSeries(JsonObject course) {
        return flag(course, "series");
    }

    int minutes(JsonObject lesson) {
        return integer(lesson, "minutes", 0);
    }

    int courseMinutes(JsonObject course) {
        int sum = 0;
        for (JsonObject lesson : lessonsOf(course)) sum += minutes(lesson);
        return sum;
    }

    List<JsonObject> lessonsOf(JsonObject course) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement c : course.getAsJsonArray("chapters")) {
            for (JsonElement l : c.getAsJsonObject().getAsJsonArray("lessons")) out.add(l.getAsJsonObject());
        }
        return out;
    }

    JsonObject courseOf(JsonObject lesson) {
        return courses.get(courseOfLesson.get(lesson.get("id").getAsInt()));
    }

    List<Integer> tagIds(JsonObject course) {
        List<Integer> out = new ArrayList<>();
        if (course.has("tags")) for (JsonElement t : course.getAsJsonArray("tags")) out.add(t.getAsInt());
        return out;
    }

    /** True when the course's category is the given one or one of its sub-categories. */
    boolean inCategory(JsonObject course, int categoryId) {
        Integer id = integer(course, "category", -1);
        while (id != null && id != -1) {
            if (id == categoryId) return true;
            JsonObject category = categories.get(id);
            id = category != null && category.has("parent") ? category.get("parent").getAsInt() : null;
        }
        return false;
    }

    String levelLabel(String key) {
        return levels.has(key) ? levels.get(key).getAsString() : key;
    }

    String educatorName(JsonObject edu) {
        return str(edu, "firstname") + " " + str(edu, "lastname");
    }

    /** All the words a course is found by: its title, description, category, educator, tags and level. */
    String courseText(JsonObject course) {
        StringBuilder sb = new StringBuilder();
        sb.append(str(course, "title")).append(' ').append(str(course, "description")).append(' ');
        JsonObject category = categories.get(integer(course, "category", -1));
        if (category != null) {
            sb.append(str(category, "category")).append(' ');
            if (category.has("parent")) sb.append(str(categories.get(category.get("parent").getAsInt()), "category")).append(' ');
        }
        JsonObject edu = educators.get(integer(course, "educator", -1));
        if (edu != null) sb.append(educatorName(edu)).append(' ').append(str(edu, "title")).append(' ');
        for (int tag : tagIds(course)) sb.append(str(tagContents.get(tag), "name")).append(' ');
        sb.append(levelLabel(str(course, "level")));
        return norm(sb.toString());
    }

    // ---------------------------------------------------------------- course and series lists

    /** The course (or series) list filtered, sorted and paged by the query of GET courses / series. */
    JsonObject courseList(StandInServer.Req req, boolean series, Set<Integer> favorites) {
        List<JsonObject> found = new ArrayList<>();
        String title = norm(req.q("title"));
        String teacher = norm(req.q("teacher"));
        Integer category = req.qInt("category");
        List<Integer> wantedTags = new ArrayList<>();
        if (req.q("tags") != null) {
            for (String t : req.q("tags").split(",")) {
                if (!t.isBlank()) {
                    try {
                        wantedTags.add(Integer.parseInt(t.trim()));
                    } catch (NumberFormatException e) {
                        throw ApiError.unprocessable("tags", "Etiketler sayı olmalıdır.");
                    }
                }
            }
        }
        Integer equipment = req.qInt("has_equipment");
        String duration = req.q("duration");
        List<String> wantedLevels = req.q("level") == null ? List.of() : List.of(req.q("level").split(","));
        for (JsonObject course : courses.values()) {
            if (isSeries(course) != series) continue;
            if (!title.isEmpty() && !norm(str(course, "title")).contains(title)) continue;
            if (!teacher.isEmpty()) {
                JsonObject edu = educators.get(integer(course, "educator", -1));
                boolean byId = teacher.equals(String.valueOf(integer(course, "educator", -1)));
                if (!byId && (edu == null || !norm(educatorName(edu)).contains(teacher))) continue;
            }
            if (category != null && !inCategory(course, category)) continue;
            if (!tagIds(course).containsAll(wantedTags)) continue;
            if (equipment != null && integer(course, "equipment", 0) != equipment) continue;
            if (duration != null && !durationClass(courseMinutes(course)).equals(duration)) continue;
            if (!wantedLevels.isEmpty() && !wantedLevels.contains(str(course, "level"))) continue;
            found.add(course);
        }
        sortCourses(found, req.q("sort"));
        int limit = req.qInt("limit") != null ? Math.max(1, req.qInt("limit")) : pageSize;
        int page = req.qInt("page") != null ? Math.max(1, req.qInt("page")) : 1;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
            items.add(course(found.get(i), favorites, false));
        }
        JsonObject paginate = new JsonObject();
        paginate.addProperty("current", page);
        paginate.addProperty("data_count", found.size());
        paginate.addProperty("total", (found.size() + limit - 1) / limit);
        JsonObject list = new JsonObject();
        list.add("courses", items);
        list.add("paginate", paginate);
        return list;
    }

    /** short: under 20 minutes, middle: 20 to 40, long: over 40. */
    static String durationClass(int minutes) {
        return minutes < 20 ? "short" : minutes <= 40 ? "middle" : "long";
    }

    /**
     * Sort keys: newest, oldest, popular (or most_viewed), a-z (or title), z-a, shortest, longest;
     * none or another key keeps the catalogue order.
     */
    void sortCourses(List<JsonObject> list, String sort) {
        Comparator<JsonObject> byDate = Comparator.comparing(c -> str(c, "created_at"));
        Comparator<JsonObject> byTitle = Comparator.comparing(c -> norm(str(c, "title")), java.text.Collator.getInstance(TR));
        Comparator<JsonObject> order;
        switch (sort == null ? "" : sort) {
            case "newest": order = byDate.reversed(); break;
            case "oldest": order = byDate; break;
            case "popular": case "most_viewed": order = Comparator.comparingInt((JsonObject c) -> integer(c, "views", 0)).reversed(); break;
            case "a-z": case "title": order = byTitle; break;
            case "z-a": order = byTitle.reversed(); break;
            case "shortest": order = Comparator.comparingInt(this::courseMinutes); break;
            case "longest": order = Comparator.comparingInt(this::courseMinutes).reversed(); break;
            default: order = Comparator.comparingInt(c -> integer(c, "sort", 0));
        }
        list.sort(order);
    }

    // ---------------------------------------------------------------- shapes

    JsonObject author(int educatorId) {
        JsonObject edu = educators.get(educatorId);
        if (edu == null) return null;
        JsonObject a = new JsonObject();
        a.addProperty("avatar", "/media/educator-" + educatorId + ".png");
        a.addProperty("id", educatorId);
        a.addProperty("name", educatorName(edu));
        a.addProperty("firstname", str(edu, "firstname"));
        a.addProperty("lastname", str(edu, "lastname"));
        a.addProperty("slug", slug(educatorName(edu)));
        a.addProperty("title", str(edu, "title"));
        return a;
    }

    JsonObject educator(JsonObject edu) {
        int id = edu.get("id").getAsInt();
        JsonObject e = new JsonObject();
        e.addProperty("avatar", "/media/educator-" + id + ".png");
        e.addProperty("firstname", str(edu, "firstname"));
        e.addProperty("id", id);
        e.addProperty("lastname", str(edu, "lastname"));
        e.addProperty("slug", slug(educatorName(edu)));
        e.addProperty("title", str(edu, "title"));
        e.add("social", edu.get("social"));
        e.addProperty("description", str(edu, "description"));
        e.add("coupons", edu.has("coupons") ? edu.get("coupons") : new JsonArray());
        return e;
    }

    /** A course's category as Course.category / Lesson.category read it (SubCategory). */
    JsonObject subCategory(int categoryId) {
        JsonObject cat = categories.get(categoryId);
        if (cat == null) return null;
        JsonObject parent = cat.has("parent") ? categories.get(cat.get("parent").getAsInt()) : null;
        JsonObject s = new JsonObject();
        s.addProperty("id", categoryId);
        s.addProperty("name", str(cat, "category"));
        s.addProperty("category_name", str(parent != null ? parent : cat, "category"));
        s.addProperty("parent_category", parent != null ? parent.get("id").getAsInt() : null);
        s.addProperty("slug", str(cat, "slug"));
        return s;
    }

    /** A category as the categories list reads it (Category with its parent). */
    JsonObject category(JsonObject cat) {
        int id = cat.get("id").getAsInt();
        JsonObject c = new JsonObject();
        c.addProperty("category", str(cat, "category"));
        c.addProperty("cover", "/media/category-" + id + ".png");
        c.addProperty("id", id);
        c.addProperty("slug", str(cat, "slug"));
        JsonObject parent = cat.has("parent") ? categories.get(cat.get("parent").getAsInt()) : null;
        if (parent != null) {
            JsonObject p = new JsonObject();
            p.addProperty("category", str(parent, "category"));
            p.addProperty("id", parent.get("id").getAsInt());
            p.addProperty("slug", str(parent, "slug"));
            c.add("parent", p);
        } else {
            c.add("parent", null);
        }
        return c;
    }

    JsonObject lesson(JsonObject l) {
        int id = l.get("id").getAsInt();
        JsonObject course = courseOf(l);
        JsonObject out = new JsonObject();
        out.addProperty("created_at", str(course, "created_at"));
        out.addProperty("hls", flag(l, "no_video") ? null : "/media/hls/lesson-" + id + ".m3u8");
        out.addProperty("id", id);
        out.addProperty("is_active", 1);
        out.addProperty("is_test_active", 0);
        out.addProperty("is_promo", flag(l, "promo") ? 1 : 0);
        out.addProperty("length", clock(minutes(l)));
        out.addProperty("duration", minutes(l));
        out.addProperty("lesson_name", str(l, "name"));
        out.addProperty("path", "/media/hls/lesson-" + id + ".m3u8");
        out.addProperty("slug", slug(str(l, "name")));
        out.addProperty("sort", lessonsOf(course).indexOf(l) + 1);
        out.addProperty("type", "video");
        out.addProperty("thumbnail", "/media/lesson-" + id + ".png");
        out.addProperty("level", levelLabel(str(course, "level")));
        out.add("category", subCategory(integer(course, "category", -1)));
        out.add("author", author(integer(course, "educator", -1)));
        out.addProperty("cover", "/media/lesson-" + id + "-cover.png");
        out.addProperty("description", l.has("description") ? str(l, "description") : str(course, "description"));
        return out;
    }

    JsonObject chapter(JsonObject ch) {
        int id = ch.get("id").getAsInt();
        JsonObject course = courses.get(courseOfChapter.get(id));
        JsonObject out = new JsonObject();
        out.addProperty("chapter_name", str(ch, "name"));
        out.addProperty("created_at", str(course, "created_at"));
        out.addProperty("id", id);
        out.addProperty("is_active", 1);
        JsonArray items = new JsonArray();
        for (JsonElement l : ch.getAsJsonArray("lessons")) items.add(lesson(l.getAsJsonObject()));
        out.add("lessons", items);
        out.addProperty("slug", slug(str(ch, "name")));
        int sort = 0;
        for (JsonElement c : course.getAsJsonArray("chapters")) {
            sort++;
            if (c.getAsJsonObject() == ch) break;
        }
        out.addProperty("sort", sort);
        return out;
    }

    /** A course (or series) as Course reads it; chapters with their lessons only for a detail. */
    JsonObject course(JsonObject c, Set<Integer> favorites, boolean withChapters) {
        int id = c.get("id").getAsInt();
        int minutes = courseMinutes(c);
        JsonObject out = new JsonObject();
        out.add("author", author(integer(c, "educator", -1)));
        out.add("category", subCategory(integer(c, "category", -1)));
        out.addProperty("cover", "/media/course-" + id + ".png");
        out.addProperty("created_at", str(c, "created_at"));
        out.addProperty("currency", "TRY");
        out.addProperty("description", str(c, "description"));
        out.addProperty("id", id);
        out.addProperty("length", clock(minutes));
        out.addProperty("duration", minutes);
        out.addProperty("level", levelLabel(str(c, "level")));
        out.add("old_price", null);
        out.addProperty("price", 0);
        out.addProperty("slug", slug(str(c, "title")));
        out.addProperty("sort", integer(c, "sort", 0));
        out.addProperty("title", str(c, "title"));
        out.addProperty("user_purchase", true);
        if (withChapters) {
            JsonArray chs = new JsonArray();
            for (JsonElement ch : c.getAsJsonArray("chapters")) chs.add(chapter(ch.getAsJsonObject()));
            out.add("chapters", chs);
        } else {
            out.add("chapters", null);
        }
        out.addProperty("total_lesson", lessonsOf(c).size());
        out.addProperty("objectID", (isSeries(c) ? "series_" : "course_") + id);
        out.add("position", null);
        out.addProperty("isFavorite", favorites != null && favorites.contains(id));
        out.addProperty("cover_steep_image", "/media/course-" + id + "-steep.png");
        return out;
    }

    /** A live course; the user's room code only for a signed-in user. */
    JsonObject live(JsonObject l, Integer userId) {
        JsonObject out = new JsonObject();
        out.addProperty("room_code", str(l, "room_code"));
        out.addProperty("title", str(l, "title"));
        out.addProperty("description", str(l, "description"));
        out.addProperty("is_active", integer(l, "is_active", 0));
        out.addProperty("is_test_active", 0);
        out.addProperty("is_test_in", 0);
        out.addProperty("is_paid", integer(l, "is_paid", 0));
        out.addProperty("is_paid_in", userId != null ? 1 : 0);
        out.add("author", author(integer(l, "educator", -1)));
        out.addProperty("cover", "/media/live-" + slug(str(l, "room_code")) + ".png");
        out.addProperty("user_room_code", userId != null ? str(l, "room_code") + "-u" + userId : null);
        out.addProperty("coupon_code", str(l, "coupon_code"));
        return out;
    }
}
