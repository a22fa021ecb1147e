/*
 * Part of the stand-in of the app's back ends (stubs/server), for runs and tests here: the store API
 * that ShoppingRepository calls with plain OkHttp (index.php?route=api/categories, api/products with
 * path, filter, sortby and page or with product_id, api/products/updateFilters), answering in the
 * store's own shapes (ShoppingMenu, ProductListResponse, ProductDetail, FilterResponse), and the
 * store's front page that ShoppingFragment opens in its WebView.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.server.StandInServer.ApiError;
import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Req;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.server.Catalog.flag;
import static standin.server.Catalog.integer;
import static standin.server.Catalog.norm;
import static standin.server.Catalog.str;

/** The store's products, categories and filters, and the four routes the app calls. */
final class StoreApi {

    private final JsonObject store;
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    /** Every category by id, with the id of its parent (null for a top one). */
    private final Map<String, JsonObject> categories = new LinkedHashMap<>();
    private final Map<String, String> parents = new LinkedHashMap<>();
    /** The filter group of each filter id. */
    private final Map<String, JsonObject> groupOf = new LinkedHashMap<>();
    private final int pageSize;

    StoreApi(JsonObject store) {
        this.store = store;
        for (JsonElement p : store.getAsJsonArray("products")) products.put(str(p.getAsJsonObject(), "product_id"), p.getAsJsonObject());
        indexCategories(store.getAsJsonArray("categories"), null);
        for (JsonElement g : store.getAsJsonArray("filter_groups")) {
            for (JsonElement f : g.getAsJsonObject().getAsJsonArray("filters")) groupOf.put(str(f.getAsJsonObject(), "filter_id"), g.getAsJsonObject());
        }
        pageSize = integer(store, "page_size", 20);
    }

    private void indexCategories(JsonArray list, String parent) {
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            categories.put(str(c, "id"), c);
            parents.put(str(c, "id"), parent);
            indexCategories(c.getAsJsonArray("children"), str(c, "id"));
        }
    }

    Reply handle(Req req) {
        String route = req.q("route");
        JsonElement body;
        if (route.equals("api/categories") && req.method.equals("GET")) {
            body = store.getAsJsonArray("categories");
        } else if (route.equals("api/products") && req.method.equals("GET")) {
            body = req.q("product_id") != null ? detail(req.q("product_id")) : list(req);
        } else if (route.equals("api/products/updateFilters") && req.method.equals("POST")) {
            body = updateFilters(req.json());
        } else {
            throw new ApiError(404, "Bilinmeyen istek: " + req.method + " " + route);
        }
        return Reply.json(200, body, req.base);
    }

    // ---------------------------------------------------------------- helpers

    static String money(double amount) {
        DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Catalog.TR));
        return format.format(amount) + " ₺";
    }

    private static boolean hasSpecial(JsonObject p) {
        return p.has("special") && !p.get("special").isJsonNull();
    }

    /** What the buyer pays: the special price when there is one. */
    private static double paid(JsonObject p) {
        return hasSpecial(p) ? p.get("special").getAsDouble() : p.get("price").getAsDouble();
    }

    private static List<String> filtersOf(JsonObject p) {
        List<String> out = new ArrayList<>();
        for (JsonElement f : p.getAsJsonArray("filters")) out.add(f.getAsString());
        return out;
    }

    /** A product's sizes; one without sizes has a single one, "Standart", that holds its whole stock. */
    private JsonObject sizes(JsonObject p) {
        if (p.has("sizes")) return p.getAsJsonObject("sizes");
        JsonObject one = new JsonObject();
        one.addProperty("Standart", integer(p, "quantity", 0));
        return one;
    }

    private int quantity(JsonObject p) {
        int sum = 0;
        for (Map.Entry<String, JsonElement> e : sizes(p).entrySet()) sum += e.getValue().getAsInt();
        return sum;
    }

    /** The category a path names: OpenCart paths such as "20_26" name their last part; none = the whole store. */
    private String categoryOf(String path) {
        if (path == null) return null;
        String id = path.contains("_") ? path.substring(path.lastIndexOf('_') + 1) : path;
        if (!categories.containsKey(id)) throw new ApiError(404, "Kategori bulunamadı.");
        return id;
    }

    private boolean inCategory(JsonObject p, String category) {
        for (String id = str(p, "category"); id != null; id = parents.get(id)) {
            if (id.equals(category)) return true;
        }
        return category == null;
    }

    private List<JsonObject> productsIn(String category) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products.values()) if (inCategory(p, category)) out.add(p);
        return out;
    }

    /** Within a group a product needs one of the chosen filters; across groups it needs them all. */
    private boolean matches(JsonObject p, Set<String> chosen, String skipGroup) {
        Map<String, Boolean> groups = new LinkedHashMap<>();
        for (String f : chosen) {
            String group = str(groupOf.get(f), "filter_group_id");
            if (group.equals(skipGroup)) continue;
            groups.merge(group, filtersOf(p).contains(f), Boolean::logicalOr);
        }
        return !groups.containsValue(false);
    }

    private Set<String> chosenFilters(Iterable<String> ids) {
        Set<String> out = new LinkedHashSet<>();
        for (String id : ids) {
            String f = id.trim();
            if (groupOf.containsKey(f)) out.add(f);
        }
        return out;
    }

    /**
     * The filter groups of a category's products. Narrowed: an option that no product would match
     * together with the choices made in the other groups is sent without "checked" (the app drops
     * such options).
     */
    private JsonArray filterOptions(List<JsonObject> inCategory, Set<String> chosen, boolean narrow) {
        Set<String> present = new LinkedHashSet<>();
        for (JsonObject p : inCategory) present.addAll(filtersOf(p));
        JsonArray out = new JsonArray();
        for (JsonElement g : store.getAsJsonArray("filter_groups")) {
            JsonObject group = g.getAsJsonObject();
            String groupId = str(group, "filter_group_id");
            JsonArray options = new JsonArray();
            int selected = 0;
            for (JsonElement f : group.getAsJsonArray("filters")) {
                String id = str(f.getAsJsonObject(), "filter_id");
                if (!present.contains(id)) continue;
                JsonObject option = new JsonObject();
                option.addProperty("name", str(f.getAsJsonObject(), "name"));
                option.addProperty("filter_id", id);
                boolean checked = chosen.contains(id);
                boolean available = !narrow || checked || inCategory.stream()
                        .anyMatch(p -> filtersOf(p).contains(id) && matches(p, chosen, groupId));
                if (available) option.addProperty("checked", checked);
                if (checked) selected++;
                options.add(option);
            }
            if (options.isEmpty()) continue;
            JsonObject entry = new JsonObject();
            entry.addProperty("filter_group_id", groupId);
            entry.addProperty("filter_group_name", str(group, "filter_group_name"));
            entry.add("options", options);
            entry.addProperty("selected_option_count", selected);
            out.add(entry);
        }
        return out;
    }

    // ---------------------------------------------------------------- routes

    private JsonObject list(Req req) {
        String category = categoryOf(req.q("path"));
        List<JsonObject> inCategory = productsIn(category);
        Set<String> chosen = chosenFilters(req.q("filter") == null ? List.of() : List.of(req.q("filter").split(",")));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : inCategory) if (matches(p, chosen, null)) found.add(p);

        String sortby = req.q("sortby");
        String sort = "p.sort_order";
        String order = "ASC";
        if (sortby != null && sortby.contains("-")) {
            sort = sortby.substring(0, sortby.lastIndexOf('-'));
            order = sortby.substring(sortby.lastIndexOf('-') + 1).toUpperCase();
        }
        Comparator<JsonObject> by;
        switch (sort) {
            case "p.price": by = Comparator.comparingDouble(StoreApi::paid); break;
            case "pd.name": by = Comparator.comparing(p -> norm(str(p, "name")), java.text.Collator.getInstance(Catalog.TR)); break;
            case "p.date_added": by = Comparator.comparing(p -> str(p, "date_added")); break;
            case "rating": by = Comparator.comparingInt(p -> integer(p, "rating", 0)); break;
            default: sort = "p.sort_order"; by = Comparator.comparingInt(p -> integer(p, "sort_order", 0));
        }
        found.sort(order.equals("DESC") ? by.reversed() : by);

        int page = req.q("page") != null && req.q("page").matches("\\d+") ? Math.max(1, Integer.parseInt(req.q("page"))) : 1;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) items.add(listItem(found.get(i)));

        JsonObject cat = new JsonObject();
        JsonObject source = category == null ? null : categories.get(category);
        cat.addProperty("id", category == null ? "0" : category);
        cat.addProperty("name", category == null ? "Tüm Ürünler" : str(source, "name"));
        cat.add("subcategories", category == null ? store.getAsJsonArray("categories") : source.getAsJsonArray("children"));

        JsonObject pagination = new JsonObject();
        pagination.addProperty("total", found.size());
        pagination.addProperty("page", page);
        pagination.addProperty("limit", pageSize);
        pagination.addProperty("pages", (found.size() + pageSize - 1) / pageSize);

        JsonObject out = new JsonObject();
        out.add("products", items);
        out.add("category", cat);
        out.add("filter_options", filterOptions(inCategory, chosen, false));
        out.add("sort_options", store.getAsJsonArray("sort_options"));
        out.add("pagination", pagination);
        out.addProperty("filter", String.join(",", chosen));
        out.addProperty("sort", sort);
        out.addProperty("order", order);
        return out;
    }

    /** A product as a list row reads it: "special" is the literal "false" when there is no special price. */
    private JsonObject listItem(JsonObject p) {
        String id = str(p, "product_id");
        JsonObject out = new JsonObject();
        out.addProperty("product_id", id);
        out.addProperty("image", "/media/p-" + id + ".png");
        out.addProperty("name", str(p, "name"));
        out.addProperty("price", money(p.get("price").getAsDouble()));
        out.addProperty("special", hasSpecial(p) ? money(p.get("special").getAsDouble()) : "false");
        out.addProperty("is_shipping_free", flag(p, "free_shipping"));
        out.addProperty("fast_shipping", str(p, "fast_shipping"));
        out.addProperty("tax", money(paid(p)));
        out.addProperty("minimum", "1");
        out.addProperty("rating", integer(p, "rating", 0));
        out.addProperty("categoryName", str(categories.get(str(p, "category")), "name"));
        out.addProperty("url", "/?product_id=" + id);
        return out;
    }

    private JsonObject detail(String productId) {
        JsonObject p = products.get(productId);
        if (p == null) throw new ApiError(404, "Ürün bulunamadı.");
        JsonObject info = store.getAsJsonObject("info");
        boolean sized = p.has("sizes");
        JsonObject out = new JsonObject();
        out.addProperty("product_id", productId);
        out.addProperty("name", str(p, "name"));
        out.addProperty("description", str(p, "description"));
        out.addProperty("model", str(p, "manufacturer").substring(0, 2).toUpperCase() + "-" + productId);
        out.add("return_policy", info.get("return_policy"));
        out.add("payment_methods", info.get("payment_methods"));
        out.addProperty("has_size_chart", sized);
        out.add("size_chart", sized ? info.get("size_chart") : null);
        out.addProperty("manufacturer", str(p, "manufacturer"));
        out.addProperty("price", money(p.get("price").getAsDouble()));
        out.addProperty("special", hasSpecial(p) ? money(p.get("special").getAsDouble()) : null);
        out.addProperty("tax", money(paid(p)));
        out.addProperty("stock_status", quantity(p) > 0 ? "Stokta" : "Tükendi");
        out.addProperty("quantity", String.valueOf(quantity(p)));
        out.addProperty("minimum", "1");
        out.addProperty("is_shipping_free", flag(p, "free_shipping"));
        out.addProperty("fast_shipping", str(p, "fast_shipping"));
        JsonArray images = new JsonArray();
        images.add("/media/p-" + productId + ".png");
        images.add("/media/p-" + productId + "-2.png");
        out.add("images", images);
        JsonArray cats = new JsonArray();
        for (String id = str(p, "category"); id != null; id = parents.get(id)) {
            JsonObject c = new JsonObject();
            c.addProperty("category_id", id);
            c.addProperty("name", str(categories.get(id), "name"));
            c.addProperty("href", "/?path=" + id);
            cats.add(c);
        }
        out.add("categories", cats);
        out.add("attributes", p.has("attributes") ? p.get("attributes") : new JsonArray());
        JsonArray options = new JsonArray();
        JsonArray values = new JsonArray();
        int i = 0;
        for (Map.Entry<String, JsonElement> size : sizes(p).entrySet()) {
            i++;
            JsonObject v = new JsonObject();
            v.addProperty("product_option_value_id", productId + "0" + i);
            v.addProperty("option_value_id", String.valueOf(40 + i));
            v.addProperty("name", size.getKey());
            v.add("image", null);
            v.addProperty("price", false);
            v.addProperty("price_prefix", "+");
            v.addProperty("quantity", size.getValue().getAsString());
            values.add(v);
        }
        JsonObject option = new JsonObject();
        option.addProperty("product_option_id", productId + "1");
        option.add("product_option_value", values);
        option.addProperty("option_id", "11");
        option.addProperty("name", "Beden");
        option.addProperty("type", "radio");
        option.addProperty("value", "");
        option.addProperty("required", "1");
        options.add(option);
        out.add("options", options);
        JsonArray related = new JsonArray();
        for (JsonObject other : productsIn(parents.get(str(p, "category")))) {
            if (other == p || related.size() == 4) continue;
            JsonObject r = new JsonObject();
            r.addProperty("product_id", str(other, "product_id"));
            r.addProperty("name", str(other, "name"));
            r.addProperty("image", "/media/p-" + str(other, "product_id") + ".png");
            r.addProperty("price", money(other.get("price").getAsDouble()));
            r.addProperty("special", hasSpecial(other) ? money(other.get("special").getAsDouble()) : null);
            related.add(r);
        }
        out.add("related", related);
        JsonArray variants = new JsonArray();
        for (JsonObject other : products.values()) {
            if (other != p && p.has("variant_group") && str(p, "variant_group").equals(str(other, "variant_group"))) {
                JsonObject v = new JsonObject();
                v.addProperty("product_id", str(other, "product_id"));
                v.addProperty("image", "/media/p-" + str(other, "product_id") + ".png");
                variants.add(v);
            }
        }
        out.add("variants", variants);
        JsonObject reply = new JsonObject();
        reply.add("product", out);
        return reply;
    }

    private JsonObject updateFilters(JsonObject body) {
        String category = categoryOf(str(body, "path"));
        List<String> ids = new ArrayList<>();
        JsonElement given = body.get("filter_ids");
        if (given != null && given.isJsonArray()) for (JsonElement e : given.getAsJsonArray()) ids.add(e.getAsString());
        JsonObject out = new JsonObject();
        out.add("filter_options", filterOptions(productsIn(category), chosenFilters(ids), true));
        return out;
    }

    /** The product part of the app's search (FitApi v2/search): the store's products that match the text. */
    JsonObject searchProducts(String text) {
        JsonArray result = new JsonArray();
        if (!text.isEmpty()) {
            for (JsonObject p : products.values()) {
                String category = str(categories.get(str(p, "category")), "name");
                String hay = norm(str(p, "name") + " " + str(p, "description") + " " + str(p, "manufacturer") + " " + category);
                if (!hay.contains(text)) continue;
                String id = str(p, "product_id");
                JsonObject r = new JsonObject();
                r.addProperty("name", str(p, "name"));
                r.addProperty("description", str(p, "description").replaceAll("<[^>]+>", ""));
                r.addProperty("brand", str(p, "manufacturer"));
                r.addProperty("gtin", "869000000" + id);
                r.addProperty("model", str(p, "manufacturer").substring(0, 2).toUpperCase() + "-" + id);
                r.addProperty("categories", category);
                r.addProperty("link", "/?product_id=" + id);
                r.addProperty("imageURL", "/media/p-" + id + ".png");
                r.addProperty("seo_keyword", Catalog.slug(str(p, "name")));
                r.addProperty("objectID", "product_" + id);
                r.addProperty("position", result.size() + 1);
                r.addProperty("price", money(paid(p)));
                r.addProperty("regularPrice", money(p.get("price").getAsDouble()));
                result.add(r);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("count_product", result.size());
        out.addProperty("queryId", Integer.toHexString(text.hashCode()));
        out.add("result", result);
        return out;
    }

    // ---------------------------------------------------------------- front page

    /** The store's web page: the categories, and the products of one (?path=) or one product (?product_id=). */
    Reply frontPage(Req req) {
        StringBuilder html = new StringBuilder("<!doctype html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>Mağaza</title></head><body>"
                + "<h1><a href=\"/\">Mağaza</a></h1><ul>");
        for (JsonObject c : categories.values()) {
            if (parents.get(str(c, "id")) == null) {
                html.append("<li><a href=\"/?path=").append(str(c, "id")).append("\">").append(str(c, "name")).append("</a></li>");
            }
        }
        html.append("</ul>");
        String productId = req.q("product_id");
        if (productId != null) {
            JsonObject p = products.get(productId);
            if (p == null) throw new ApiError(404, "Ürün bulunamadı.");
            html.append("<h2>").append(str(p, "name")).append("</h2><img src=\"/media/p-").append(productId)
                    .append(".png\" alt=\"\"><p>").append(money(paid(p))).append("</p>").append(str(p, "description"));
        } else {
            String category = categoryOf(req.q("path"));
            html.append("<h2>").append(category == null ? "Tüm Ürünler" : str(categories.get(category), "name")).append("</h2><ul>");
            for (JsonObject p : productsIn(category)) {
                html.append("<li><a href=\"/?product_id=").append(str(p, "product_id")).append("\">").append(str(p, "name"))
                        .append("</a> ").append(money(paid(p))).append("</li>");
            }
            html.append("</ul>");
        }
        return Reply.html(200, html.append("</body></html>").toString());
    }
}
