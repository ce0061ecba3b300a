// Stand-in for the general query engines of an iRODS server (GenQuery1 with numeric columns and
// GenQuery2 query strings), answering from the stand-in's own catalogue.
package irodsstub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class Query {

    /** GenQuery1 column numbers, named as GenQuery2 names them. */
    static final Map<Integer, String> COLUMNS = new LinkedHashMap<>();

    static {
        Object[] pairs = {102, "ZONE_NAME", 201, "USER_ID", 202, "USER_NAME", 203, "USER_TYPE", 204, "USER_ZONE",
            401, "DATA_ID", 403, "DATA_NAME", 404, "DATA_REPL_NUM", 407, "DATA_SIZE", 409, "DATA_RESC_NAME",
            411, "DATA_OWNER_NAME", 412, "DATA_OWNER_ZONE", 413, "DATA_REPL_STATUS", 415, "DATA_CHECKSUM",
            419, "DATA_CREATE_TIME", 420, "DATA_MODIFY_TIME", 500, "COLL_ID", 501, "COLL_NAME",
            502, "COLL_PARENT_NAME", 503, "COLL_OWNER_NAME", 504, "COLL_OWNER_ZONE", 506, "COLL_INHERITANCE",
            508, "COLL_CREATE_TIME", 509, "COLL_MODIFY_TIME", 600, "META_DATA_ATTR_NAME",
            601, "META_DATA_ATTR_VALUE", 602, "META_DATA_ATTR_UNITS", 610, "META_COLL_ATTR_NAME",
            611, "META_COLL_ATTR_VALUE", 612, "META_COLL_ATTR_UNITS", 701, "DATA_ACCESS_NAME",
            703, "DATA_ACCESS_USER_ID", 900, "USER_GROUP_ID", 901, "USER_GROUP_NAME"};
        for (int i = 0; i < pairs.length; i += 2) {
            COLUMNS.put((Integer) pairs[i], (String) pairs[i + 1]);
        }
    }

    public static class QueryException extends Exception {
        public final int code;

        QueryException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Condition {
        String column;
        String op;
        List<String> values = new ArrayList<>();
    }

    final List<String> columns = new ArrayList<>();
    final List<String> functions = new ArrayList<>(); // "" or min, max, sum, avg, count
    final List<Integer> order = new ArrayList<>();    // 0 none, 1 ascending, -1 descending
    final List<Condition> conditions = new ArrayList<>();
    int limit = Integer.MAX_VALUE;
    int offset = 0;

    /** Builds a query from the GenQuery1 select (column, option) and where (column, condition) lists. */
    public static Query genQuery1(List<Integer> select, List<Integer> options, List<Integer> where, List<String> conditions)
            throws QueryException {
        // No maximum row count or continuation index is taken, so every matching row comes back in
        // one answer, while GenQuery1 on a server returns rows in pages bounded by maxRows and
        // continued through a continuation index.
        Query q = new Query();
        String[] functionNames = {"", "", "min", "max", "sum", "avg", "count"};
        for (int i = 0; i < select.size(); i++) {
            int option = options.get(i);
            q.columns.add(column(select.get(i)));
            q.functions.add(option >= 2 && option <= 6 ? functionNames[option] : "");
            q.order.add((option & 0x400) != 0 ? 1 : (option & 0x800) != 0 ? -1 : 0);
        }
        for (int i = 0; i < where.size(); i++) {
            Tokens t = new Tokens(conditions.get(i));
            q.conditions.add(t.condition(column(where.get(i))));
        }
        return q;
    }

    private static String column(int id) throws QueryException {
        String name = COLUMNS.get(id);
        if (name == null) {
            throw new QueryException(-806000, "Unknown column " + id);
        }
        return name;
    }

    /** Parses a GenQuery2 string: select COLUMNS [where CONDITION and ...] [order by ...] [limit N] [offset N]. */
    public static Query genQuery2(String text) throws QueryException {
        Query q = new Query();
        Tokens t = new Tokens(text);
        t.expect("select");
        do {
            String name = t.next();
            String function = "";
            if (t.accept("(")) {
                function = name.toLowerCase();
                name = t.next();
                t.expect(")");
            }
            q.columns.add(name.toUpperCase());
            q.functions.add(function);
            q.order.add(0);
        } while (t.accept(","));
        if (t.accept("where")) {
            do {
                q.conditions.add(t.condition(t.next().toUpperCase()));
            } while (t.accept("and"));
        }
        if (t.accept("order")) {
            t.expect("by");
            do {
                int index = q.columns.indexOf(t.next().toUpperCase());
                int direction = t.accept("desc") ? -1 : 1;
                t.accept("asc");
                if (index >= 0) {
                    q.order.set(index, direction);
                }
            } while (t.accept(","));
        }
        if (t.accept("limit")) {
            q.limit = Integer.parseInt(t.next());
        }
        if (t.accept("offset")) {
            q.offset = Integer.parseInt(t.next());
        }
        if (t.more()) {
            throw new QueryException(-130000, "Unexpected text in query: " + text);
        }
        return q;
    }

    /** Runs the query for a user over the catalogue: rows of the selected columns. */
    public List<List<String>> run(Catalog catalog, String user) throws QueryException {
        LinkedHashSet<String> used = new LinkedHashSet<>(columns);
        conditions.forEach(c -> used.add(c.column));
        List<Map<String, String>> rows = new ArrayList<>();
        synchronized (catalog) {
            if (used.stream().anyMatch(c -> c.startsWith("USER_"))) {
                userRows(catalog, used, rows);
            } else {
                boolean data = used.stream().anyMatch(c -> c.startsWith("DATA_") || c.startsWith("META_DATA_"));
                for (Catalog.Node node : catalog.nodes.values()) {
                    if (node.collection == data || !catalog.canRead(user, node)) {
                        continue;
                    }
                    Map<String, String> row = new LinkedHashMap<>();
                    collectionColumns(catalog, catalog.nodes.get(data ? node.parent() : node.path), row);
                    if (data) {
                        dataColumns(catalog, node, row);
                    }
                    List<Map<String, String>> joined = join(row, node, data ? "META_DATA_ATTR_" : "META_COLL_ATTR_", used);
                    if (used.stream().anyMatch(c -> c.startsWith("DATA_ACCESS_"))) {
                        joined = access(catalog, node, joined);
                    }
                    rows.addAll(joined);
                }
            }
        }
        for (Map<String, String> row : rows) {
            for (String c : used) {
                if (!row.containsKey(c)) {
                    throw new QueryException(-806000, "Unknown column " + c);
                }
            }
        }
        rows.removeIf(row -> !conditions.stream().allMatch(c -> matches(c, row.get(c.column))));
        List<List<String>> result = functions.stream().allMatch(String::isEmpty) ? project(rows) : aggregate(rows);
        // Explicit sort columns first, then every column in ascending order.
        Comparator<List<String>> comparator = (a, b) -> 0;
        for (int i = 0; i < columns.size(); i++) {
            int index = i;
            int direction = order.get(i);
            if (direction != 0) {
                comparator = comparator.thenComparing((a, b) -> direction * compare(a.get(index), b.get(index)));
            }
        }
        for (int i = 0; i < columns.size(); i++) {
            int index = i;
            comparator = comparator.thenComparing((a, b) -> compare(a.get(index), b.get(index)));
        }
        result.sort(comparator);
        return result.subList(Math.min(offset, result.size()), (int) Math.min((long) offset + limit, result.size()));
    }

    private static void userRows(Catalog catalog, Iterable<String> used, List<Map<String, String>> rows) {
        boolean groups = false;
        for (String c : used) {
            groups |= c.startsWith("USER_GROUP_");
        }
        for (Catalog.User u : catalog.users.values()) {
            List<String> memberOf = groups ? new ArrayList<>(u.groups) : List.of("");
            for (String group : memberOf) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("USER_ID", String.valueOf(u.id));
                row.put("USER_NAME", u.name);
                row.put("USER_TYPE", u.type);
                row.put("USER_ZONE", catalog.zone);
                row.put("ZONE_NAME", catalog.zone);
                if (groups) {
                    row.put("USER_GROUP_ID", String.valueOf(catalog.users.get(group).id));
                    row.put("USER_GROUP_NAME", group);
                }
                rows.add(row);
            }
        }
    }

    private static String time(long seconds) {
        return String.format("%011d", seconds);
    }

    private static void collectionColumns(Catalog catalog, Catalog.Node coll, Map<String, String> row) {
        row.put("ZONE_NAME", catalog.zone);
        row.put("COLL_ID", String.valueOf(coll.id));
        row.put("COLL_NAME", coll.path);
        row.put("COLL_PARENT_NAME", coll.parent());
        row.put("COLL_OWNER_NAME", coll.owner);
        row.put("COLL_OWNER_ZONE", catalog.zone);
        // Inheritance is always reported as off here, while a server reports each collection's own
        // inheritance flag, which can be switched on.
        row.put("COLL_INHERITANCE", "0");
        row.put("COLL_CREATE_TIME", time(coll.createTime));
        row.put("COLL_MODIFY_TIME", time(coll.modifyTime));
    }

    private static void dataColumns(Catalog catalog, Catalog.Node data, Map<String, String> row) {
        row.put("DATA_ID", String.valueOf(data.id));
        row.put("DATA_NAME", data.name());
        // Each data object has exactly one replica here, so the replica number, resource name and
        // replica status are fixed values, while a server reports the actual values for each
        // replica and can return several rows for one object.
        row.put("DATA_REPL_NUM", "0");
        row.put("DATA_SIZE", String.valueOf(data.content.length));
        row.put("DATA_RESC_NAME", "demoResc");
        row.put("DATA_OWNER_NAME", data.owner);
        row.put("DATA_OWNER_ZONE", catalog.zone);
        row.put("DATA_REPL_STATUS", "1");
        row.put("DATA_CHECKSUM", data.checksum);
        row.put("DATA_CREATE_TIME", time(data.createTime));
        row.put("DATA_MODIFY_TIME", time(data.modifyTime));
    }

    // One row per AVU when AVU columns are asked for (objects without AVUs then give none).
    private static List<Map<String, String>> join(Map<String, String> row, Catalog.Node node, String prefix, Iterable<String> used) {
        boolean avus = false;
        for (String c : used) {
            avus |= c.startsWith(prefix);
        }
        if (!avus) {
            return new ArrayList<>(List.of(row));
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (String[] avu : node.avus) {
            Map<String, String> r = new LinkedHashMap<>(row);
            r.put(prefix + "NAME", avu[0]);
            r.put(prefix + "VALUE", avu[1]);
            r.put(prefix + "UNITS", avu[2]);
            rows.add(r);
        }
        return rows;
    }

    private static List<Map<String, String>> access(Catalog catalog, Catalog.Node node, List<Map<String, String>> rows) {
        List<Map<String, String>> result = new ArrayList<>();
        for (Map<String, String> row : rows) {
            node.access.forEach((name, perm) -> {
                Map<String, String> r = new LinkedHashMap<>(row);
                Catalog.User u = catalog.users.get(name);
                r.put("DATA_ACCESS_NAME", perm);
                r.put("DATA_ACCESS_PERM_NAME", perm);
                // Entries for names that are not in users, such as "public", get an empty user id
                // here, while on a server public is a group with its own id.
                r.put("DATA_ACCESS_USER_ID", u == null ? "" : String.valueOf(u.id));
                result.add(r);
            });
        }
        return result;
    }

    private List<List<String>> project(List<Map<String, String>> rows) {
        LinkedHashSet<List<String>> distinct = new LinkedHashSet<>();
        for (Map<String, String> row : rows) {
            List<String> values = new ArrayList<>();
            columns.forEach(c -> values.add(row.get(c)));
            distinct.add(values);
        }
        return new ArrayList<>(distinct);
    }

    private List<List<String>> aggregate(List<Map<String, String>> rows) {
        Map<List<String>, List<Map<String, String>>> groups = new LinkedHashMap<>();
        for (Map<String, String> row : rows) {
            List<String> key = new ArrayList<>();
            for (int i = 0; i < columns.size(); i++) {
                key.add(functions.get(i).isEmpty() ? row.get(columns.get(i)) : null);
            }
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(row);
        }
        if (groups.isEmpty() && functions.stream().noneMatch(String::isEmpty)) {
            groups.put(new ArrayList<>(java.util.Collections.nCopies(columns.size(), null)), new ArrayList<>());
        }
        List<List<String>> result = new ArrayList<>();
        groups.forEach((key, members) -> {
            List<String> values = new ArrayList<>(key);
            for (int i = 0; i < columns.size(); i++) {
                String function = functions.get(i);
                if (!function.isEmpty()) {
                    String column = columns.get(i);
                    List<String> vs = members.stream().map(m -> m.get(column)).toList();
                    values.set(i, apply(function, vs));
                }
            }
            result.add(values);
        });
        return result;
    }

    private static String apply(String function, List<String> values) {
        if (function.equals("count")) {
            return String.valueOf(values.size());
        }
        if (values.isEmpty()) {
            return "";
        }
        switch (function) {
            case "min":
                return values.stream().min(Query::compare).get();
            case "max":
                return values.stream().max(Query::compare).get();
            case "avg":
                return String.valueOf(values.stream().mapToLong(Long::parseLong).average().getAsDouble());
            default:
                return String.valueOf(values.stream().mapToLong(Long::parseLong).sum());
        }
    }

    static int compare(String a, String b) {
        try {
            return Long.compare(Long.parseLong(a), Long.parseLong(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    static boolean matches(Condition c, String value) {
        switch (c.op) {
            case "is null":
                return value == null || value.isEmpty();
            case "is not null":
                return value != null && !value.isEmpty();
            case "in":
                return c.values.contains(value);
            case "not in":
                return !c.values.contains(value);
            case "like":
                return like(c.values.get(0), value);
            case "not like":
                return !like(c.values.get(0), value);
            default:
                int cmp = compare(value, c.values.get(0));
                switch (c.op) {
                    case "=":
                        return cmp == 0;
                    case "!=":
                    case "<>":
                        return cmp != 0;
                    case ">":
                        return cmp > 0;
                    case ">=":
                        return cmp >= 0;
                    case "<":
                        return cmp < 0;
                    default:
                        return cmp <= 0;
                }
        }
    }

    private static boolean like(String pattern, String value) {
        StringBuilder regex = new StringBuilder();
        for (char ch : pattern.toCharArray()) {
            regex.append(ch == '%' ? ".*" : ch == '_' ? "." : Pattern.quote(String.valueOf(ch)));
        }
        return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(value).matches();
    }

    /** Splits query text into words, quoted literals, numbers, operators and punctuation. */
    static class Tokens {
        private final List<String> tokens = new ArrayList<>();
        private final List<Boolean> quoted = new ArrayList<>();
        private int pos;

        Tokens(String text) throws QueryException {
            int i = 0;
            while (i < text.length()) {
                char ch = text.charAt(i);
                if (Character.isWhitespace(ch)) {
                    i++;
                } else if (ch == '\'') {
                    StringBuilder sb = new StringBuilder();
                    i++;
                    while (true) {
                        if (i >= text.length()) {
                            throw new QueryException(-130000, "Unterminated literal in " + text);
                        }
                        char c = text.charAt(i++);
                        if (c == '\\' && i < text.length()) {
                            sb.append(text.charAt(i++));
                        } else if (c == '\'' && i < text.length() && text.charAt(i) == '\'') {
                            sb.append('\'');
                            i++;
                        } else if (c == '\'') {
                            break;
                        } else {
                            sb.append(c);
                        }
                    }
                    add(sb.toString(), true);
                } else if ("(),".indexOf(ch) >= 0) {
                    add(String.valueOf(ch), false);
                    i++;
                } else if ("=<>!".indexOf(ch) >= 0) {
                    int start = i;
                    while (i < text.length() && "=<>!".indexOf(text.charAt(i)) >= 0) {
                        i++;
                    }
                    add(text.substring(start, i), false);
                } else {
                    int start = i;
                    while (i < text.length() && !Character.isWhitespace(text.charAt(i)) && "(),=<>!'".indexOf(text.charAt(i)) < 0) {
                        i++;
                    }
                    add(text.substring(start, i), false);
                }
            }
        }

        private void add(String token, boolean isQuoted) {
            tokens.add(token);
            quoted.add(isQuoted);
        }

        boolean more() {
            return pos < tokens.size();
        }

        String next() throws QueryException {
            if (!more()) {
                throw new QueryException(-130000, "Query ends too early");
            }
            return tokens.get(pos++);
        }

        boolean accept(String word) {
            if (more() && !quoted.get(pos) && tokens.get(pos).equalsIgnoreCase(word)) {
                pos++;
                return true;
            }
            return false;
        }

        void expect(String word) throws QueryException {
            if (!accept(word)) {
                throw new QueryException(-130000, "Expected " + word);
            }
        }

        Condition condition(String column) throws QueryException {
            Condition c = new Condition();
            c.column = column;
            boolean not = accept("not");
            if (accept("is")) {
                c.op = accept("not") ? "is not null" : "is null";
                expect("null");
            } else if (accept("like")) {
                c.op = not ? "not like" : "like";
                c.values.add(next());
            } else if (accept("in")) {
                c.op = not ? "not in" : "in";
                expect("(");
                do {
                    c.values.add(next());
                } while (accept(","));
                expect(")");
            } else {
                c.op = next();
                c.values.add(next());
            }
            return c;
        }
    }
}
