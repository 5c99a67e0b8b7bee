// Local shop server (see ShopServer), part three: the Algolia search API (query, multi-query for disjunctive
// faceting, get object) over the same catalogue, served on the HTTPS port. The client reaches it because the
// Config's algoliaAppId is "localhost:<port>/": its hosts "<appId>-dsn.algolia.net" become that port plus a
// path prefix, which is dropped here (everything before "/1/").
package localserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import localserver.Shop.Cat;
import localserver.Shop.Product;
import localserver.ShopServer.Fail;
import localserver.ShopServer.Req;
import localserver.ShopServer.Res;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static localserver.ShopServer.a;
import static localserver.ShopServer.json;
import static localserver.ShopServer.o;

class Algolia {
    static final String PRODUCTS = "products", CATEGORIES = "categories";
    static final List<String> FACETS = List.of("inStock", "approvalStatus", "allCategories", "concept", "allPromotions", "badge.title", "price", "categoryTree",
            "color", "sizeSystem", "sizeNumeric");
    static final Pattern NUM = Pattern.compile("\\s*([\\w.]+)\\s*(<=|>=|!=|<|>|=)\\s*(-?[\\d.]+)\\s*"),
            RANGE = Pattern.compile("\\s*([\\w.]+)\\s*:\\s*(-?[\\d.]+)\\s+(?i:to)\\s+(-?[\\d.]+)\\s*");
    final Shop s;

    Algolia(Shop s) { this.s = s; }

    Res handle(Req r) throws Exception {
        synchronized (s) {
            try {
                return route(r);
            } catch (Fail f) {
                return json(f.status, o("message", f.getMessage(), "status", f.status));
            }
        }
    }

    private Res route(Req r) throws Exception {
        int i = r.path.indexOf("/1/");
        if (i < 0) throw new Fail(404, "", "Not found");
        String[] x = r.path.substring(i + 1).replaceAll("/$", "").split("/");
        if (x.length < 3 || !x[1].equals("indexes")) throw new Fail(404, "", "Not found");
        String index = ShopServer.dec(x[2]);
        if (r.method.equals("POST") && index.equals("*") && x.length == 4 && x[3].equals("queries")) {
            ArrayNode results = a();
            for (JsonNode q : r.json.path("requests")) {
                Map<String, String> p = new LinkedHashMap<>();
                ShopServer.form(p, q.path("params").asText());
                results.add(search(q.path("indexName").asText(), p, q.path("params").asText()));
            }
            return json(200, o("results", results));
        }
        if (r.method.equals("POST") && x.length == 4 && x[3].equals("query")) {
            Map<String, String> p = new LinkedHashMap<>();
            ShopServer.form(p, r.json.path("params").asText());
            return json(200, search(index, p, r.json.path("params").asText()));
        }
        if (r.method.equals("GET") && x.length == 3) return json(200, search(index, r.p, r.ex.getRequestURI().getRawQuery()));
        if (r.method.equals("GET") && x.length == 4) {
            String id = ShopServer.dec(x[3]);
            for (ObjectNode rec : records(index)) if (rec.path("objectID").asText().equals(id)) return json(200, rec);
            throw new Fail(404, "", "ObjectID does not exist");
        }
        throw new Fail(404, "", "Not found");
    }

    // ---- records, rebuilt from the catalogue on each request so that stock and prices are current
    List<ObjectNode> records(String index) {
        List<ObjectNode> l = new ArrayList<>();
        // Only the prefix of the index name picks the records, so any name starting with products,
        // replicas included, serves the whole catalogue. Real Algolia answers 404 for any index
        // that was never created.
        if (index.startsWith(CATEGORIES)) {
            for (Cat c : s.cats.values()) l.add(category(c));
        } else if (index.startsWith(PRODUCTS)) {
            int n = 0;
            for (Product p : s.products.values()) for (String c : p.colors.keySet()) l.add(product(p, c).put("rank", n++));
        } else throw new Fail(404, "", "Index does not exist");
        return l;
    }

    ObjectNode category(Cat c) {
        ArrayNode facets = a(facet("concept", "Brand", "other", 5), facet("color", "Colour", "color", 10));
        boolean numeric = false, sized = false;
        for (Product p : s.products.values())
            if (s.ancestors(p.cat).contains(c.code))
                for (Map<String, Integer> sizes : p.colors.values())
                    for (String z : sizes.keySet()) { sized |= !z.isEmpty(); numeric |= z.matches("\\d+"); }
        if (sized) facets.add(facet(numeric ? "sizeNumeric" : "sizeSystem", "Size", "size", 20));
        facets.add(facet("badge.title", "Offers", "other", 30));
        List<String> anc = s.ancestors(c.code);
        return o("objectID", c.code, "code", c.code, "name", o("en", c.name), "firstLevelCategoryCode", anc.get(0), "isRectangularImage", c.rect,
                "parent", c.parent, "url", "/c/" + c.code, "facets", facets);
    }

    /** className is one the refine screen draws: "other" (check boxes), "color" (swatches), "size" (size boxes). */
    static ObjectNode facet(String name, String title, String className, int priority) {
        return o("name", name, "title", o("en", title), "className", className, "collapsed", priority > 10, "maxThreshold", 10, "priority", priority);
    }

    /** A product record carries what the app shows: the concept's name (tiles, Refine's Brand, "concept:" links) and the colour as the name of its swatch drawable. */
    ObjectNode product(Product p, String color) {
        String code = s.colorCode(p, color);
        ArrayNode sys = a(), num = a(), tree = a();
        p.colors.get(color).forEach((z, n) -> { if (n > 0 && !z.isEmpty()) (z.matches("\\d+") ? num : sys).add(z); });
        String parent = "ROOT";
        for (String c : s.ancestors(p.cat)) { tree.add(parent + "|" + c + "|" + s.cats.get(c).name); parent = c; }
        JsonNode pr = s.promotion(p);
        List<String> words = new ArrayList<>(List.of(p.name, s.conceptNames.get(p.concept), color, p.badge == null ? "" : p.badge));
        s.ancestors(p.cat).forEach(c -> words.add(s.cats.get(c).name));
        return o("objectID", code, "code", code, "baseProduct", p.code, "name", o("en", p.name), "url", s.url(p, color),
                "price", p.price, "wasPrice", p.was > 0 ? p.was : p.price, "employeePrice", s.employeePrice(p), "currency", s.cur(),
                "concept", s.conceptNames.get(p.concept), "conceptName", o("en", s.conceptNames.get(p.concept)),
                "images", o("square", o("hiRes", s.img(code + "-hi"), "loRes", s.img(code + "-lo")), "rect", o("hiRes", s.img(code + "-rhi"), "loRes", s.img(code + "-rlo"))),
                "badges", s.badges(p), "badge", p.badge == null ? null : o("title", p.badge),
                "inStock", s.stock(p, color) > 0 ? "inStock" : "outOfStock", "approvalStatus", "approved",
                "allCategories", s.ancestors(p.cat), "categoryTree", tree, "allPromotions", pr == null ? a() : a(pr.path("title").asText()),
                "color", color.toLowerCase(Locale.ROOT), "sizeSystem", sys, "sizeNumeric", num, "averageRating", s.rating(p), "text", String.join(" ", words).toLowerCase());
    }

    /** Values of a (dotted) attribute as strings: an array gives each element. */
    static List<String> values(JsonNode rec, String attr) {
        JsonNode n = rec;
        for (String k : attr.split("\\.")) n = n.path(k);
        List<String> l = new ArrayList<>();
        if (n.isArray()) n.forEach(v -> l.add(v.asText()));
        else if (n.isValueNode()) l.add(n.isNumber() && n.asDouble() == Math.rint(n.asDouble()) ? String.valueOf((long) n.asDouble()) : n.asText());
        return l;
    }

    // ---- search
    ObjectNode search(String index, Map<String, String> p, String params) throws Exception {
        List<ObjectNode> hits = new ArrayList<>();
        String query = p.getOrDefault("query", "").trim();
        String[] words = query.equals("*") ? new String[0] : query.toLowerCase().split("[^\\p{L}\\p{N}]+");
        for (ObjectNode rec : records(index)) {
            String text = rec.has("text") ? rec.path("text").asText() : rec.path("name").path("en").asText().toLowerCase();
            boolean ok = true;
            // Each query word must start a word of the record's text and match it exactly apart
            // from case, with none of real Algolia's default typo tolerance. For the text "red
            // canvas shoes", "sho" matches, but "hoes" and "shose" do not.
            for (String w : words) if (!w.isEmpty() && !(" " + text).matches("(?s).*[^\\p{L}\\p{N}]" + Pattern.quote(w) + ".*")) ok = false;
            if (ok && facetFilters(rec, p.getOrDefault("facetFilters", "")) && numericFilters(rec, p.getOrDefault("numericFilters", ""))) hits.add(rec);
        }
        String idx = index.toLowerCase(Locale.ROOT);
        // Real Algolia takes a replica's order from its ranking settings; here it comes from words
        // in the index name. So products_price_asc sorts by rising price and products_discount by
        // price over wasPrice, and ties keep catalogue order by rank.
        Comparator<ObjectNode> order = idx.contains("price_asc") || idx.endsWith("_asc") ? Comparator.comparingDouble(h -> h.path("price").asDouble())
                : idx.contains("desc") ? Comparator.comparingDouble(h -> -h.path("price").asDouble())
                : idx.contains("new") ? Comparator.comparing(h -> h.path("baseProduct").asText(), Comparator.reverseOrder())
                : idx.contains("discount") ? Comparator.comparingDouble(h -> h.path("price").asDouble() / h.path("wasPrice").asDouble(1))
                : Comparator.comparingDouble(h -> -s.products.get(h.path("baseProduct").asText()).rating);
        hits.sort(order.thenComparing(h -> h.path("rank").asInt()));
        List<String> want = new ArrayList<>();
        String f = p.getOrDefault("facets", "").trim();
        if (f.startsWith("[")) ShopServer.M.readTree(f).forEach(n -> want.add(n.asText()));
        else for (String x : f.split(",")) if (!x.trim().isEmpty()) want.add(x.trim());
        if (want.contains("*")) want.addAll(index.startsWith(PRODUCTS) ? FACETS : List.of());
        want.remove("*");
        int max = p.containsKey("maxNumberOfFacets") ? Integer.parseInt(p.get("maxNumberOfFacets")) : 100;
        ObjectNode facets = o(), stats = o();
        for (String attr : new java.util.LinkedHashSet<>(want)) {
            Map<String, Integer> counts = new TreeMap<>();
            for (ObjectNode h : hits) for (String v : values(h, attr)) counts.merge(v, 1, Integer::sum);
            ObjectNode c = o();
            counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(max).forEach(e -> c.put(e.getKey(), e.getValue()));
            facets.set(attr, c);
            // Real Algolia reports facets_stats for every numeric facet asked for; this stub
            // computes them for price only.
            if (attr.equals("price") && !hits.isEmpty()) {
                double mn = hits.stream().mapToDouble(h -> h.path("price").asDouble()).min().getAsDouble();
                double mx = hits.stream().mapToDouble(h -> h.path("price").asDouble()).max().getAsDouble();
                double sum = hits.stream().mapToDouble(h -> h.path("price").asDouble()).sum();
                stats.set("price", o("min", mn, "max", mx, "avg", Math.round(sum / hits.size() * 100) / 100.0, "sum", sum));
            }
        }
        int hpp = p.containsKey("hitsPerPage") ? Integer.parseInt(p.get("hitsPerPage")) : 20, page = p.containsKey("page") ? Integer.parseInt(p.get("page")) : 0;
        ArrayNode out = a();
        for (int k = page * hpp; k < Math.min(hits.size(), (page + 1) * hpp); k++) {
            ObjectNode h = hits.get(k).deepCopy();
            h.remove("text");
            h.remove("rank");
            out.add(h);
        }
        // processingTimeMS is always 1 here rather than a measured time as from real Algolia.
        ObjectNode res = o("hits", out, "nbHits", hits.size(), "page", page, "nbPages", hpp == 0 ? 0 : (hits.size() + hpp - 1) / hpp, "hitsPerPage", hpp,
                "processingTimeMS", 1, "exhaustiveFacetsCount", true, "query", query, "params", params == null ? "" : params, "facets", facets);
        if (stats.size() > 0) res.set("facets_stats", stats);
        return res;
    }

    /** facetFilters as a JSON array (strings AND-ed, nested arrays OR-ed) or as the legacy string "(a:x,a:y),b:z". */
    boolean facetFilters(JsonNode rec, String ff) throws Exception {
        ff = ff.trim();
        if (ff.isEmpty()) return true;
        List<List<String>> groups = new ArrayList<>();
        if (ff.startsWith("[")) {
            for (JsonNode n : ShopServer.M.readTree(ff)) {
                List<String> g = new ArrayList<>();
                if (n.isArray()) n.forEach(v -> g.add(v.asText()));
                else g.add(n.asText());
                groups.add(g);
            }
        } else {
            int depth = 0, start = 0;
            for (int i = 0; i <= ff.length(); i++) {
                char c = i < ff.length() ? ff.charAt(i) : ',';
                if (c == '(') depth++;
                if (c == ')') depth--;
                if (c == ',' && depth == 0) {
                    String item = ff.substring(start, i).trim();
                    if (item.startsWith("(")) item = item.substring(1, item.length() - 1);
                    List<String> g = new ArrayList<>();
                    for (String v : item.split(",")) if (!v.trim().isEmpty()) g.add(v.trim());
                    if (!g.isEmpty()) groups.add(g);
                    start = i + 1;
                }
            }
        }
        for (List<String> g : groups) {
            boolean any = false;
            for (String flt : g) {
                boolean neg = flt.startsWith("-");
                int c = flt.indexOf(':');
                if (c < 0) continue;
                String attr = flt.substring(neg ? 1 : 0, c).trim(), val = flt.substring(c + 1).trim();
                boolean has = values(rec, attr).stream().anyMatch(v -> v.equalsIgnoreCase(val));
                any |= neg != has;
            }
            if (!any) return false;
        }
        return true;
    }

    boolean numericFilters(JsonNode rec, String nf) throws Exception {
        nf = nf.trim();
        if (nf.isEmpty()) return true;
        List<String> items = new ArrayList<>();
        // A nested array, which real Algolia reads as an OR group, becomes an empty string here
        // and matches neither pattern, so that group filters nothing.
        if (nf.startsWith("[")) ShopServer.M.readTree(nf).forEach(n -> items.add(n.asText()));
        else items.addAll(List.of(nf.split(",")));
        // An item matching neither pattern is skipped, where real Algolia rejects it with an
        // error.
        for (String it : items) {
            Matcher m = RANGE.matcher(it), n = NUM.matcher(it);
            if (m.matches()) {
                double v = rec.path(m.group(1)).asDouble();
                if (v < Double.parseDouble(m.group(2)) || v > Double.parseDouble(m.group(3))) return false;
            } else if (n.matches()) {
                double v = rec.path(n.group(1)).asDouble(), w = Double.parseDouble(n.group(3));
                boolean ok;
                switch (n.group(2)) {
                    case "<": ok = v < w; break;
                    case "<=": ok = v <= w; break;
                    case ">": ok = v > w; break;
                    case ">=": ok = v >= w; break;
                    case "!=": ok = v != w; break;
                    default: ok = v == w;
                }
                if (!ok) return false;
            }
        }
        return true;
    }
}
