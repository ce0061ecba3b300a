// Stand-in for the catalogue of an iRODS server (zone, users, groups, collections, data objects
// with their content, AVUs, access and times), kept in memory, as the project's irods4j calls use it.
package irodsstub;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class Catalog {

    public static final int NAME_EXISTS = -809000;        // CATALOG_ALREADY_HAS_ITEM_BY_THAT_NAME
    public static final int UNKNOWN_COLLECTION = -814000;
    public static final int UNKNOWN_FILE = -817000;
    public static final int NO_ACCESS = -818000;
    public static final int NO_INFO = -819000;           // CAT_SUCCESS_BUT_WITH_NO_INFO
    public static final int COLLECTION_NOT_EMPTY = -821000;
    public static final int EXISTS_AS_COLLECTION = -833000;
    public static final int EXISTS_AS_DATAOBJ = -834000;

    public static class User {
        public final long id;
        public final String name;
        public final String type;
        public String password;
        public final Set<String> groups = new LinkedHashSet<>();
        public final Set<String> tempPasswords = new LinkedHashSet<>();

        User(long id, String name, String type, String password) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.password = password;
        }
    }

    public static class Node {
        public final long id;
        public final String path;
        public final boolean collection;
        public byte[] content = new byte[0];
        public String checksum = "";
        public long createTime;
        public long modifyTime;
        public String owner;
        public final Map<String, String> access = new LinkedHashMap<>();
        public final List<String[]> avus = new ArrayList<>();

        Node(long id, String path, boolean collection, String owner) {
            this.id = id;
            this.path = path;
            this.collection = collection;
            this.owner = owner;
            this.createTime = this.modifyTime = System.currentTimeMillis() / 1000;
            access.put(owner, "own");
        }

        public String parent() {
            int i = path.lastIndexOf('/');
            return i <= 0 ? "/" : path.substring(0, i);
        }

        public String name() {
            return path.substring(path.lastIndexOf('/') + 1);
        }
    }

    public final String zone;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final TreeMap<String, Node> nodes = new TreeMap<>();
    private long nextId = 10000;

    public Catalog(String zone) {
        this.zone = zone;
        nodes.put("/", new Node(nextId++, "/", true, "rods"));
        for (String p : new String[] {"/" + zone, "/" + zone + "/home", "/" + zone + "/trash", "/" + zone + "/trash/home"}) {
            nodes.put(p, new Node(nextId++, p, true, "rods"));
        }
        // As on a server, the zone and its home collection are readable by everyone
        nodes.get("/" + zone).access.put("public", "read_object");
        // "public" gets access entries here but is never added to users, so user queries never
        // list it; on an iRODS server, public is a group in the user catalogue.
        nodes.get("/" + zone + "/home").access.put("public", "read_object");
    }

    /** Adds a user with a home collection, and the groups it belongs to. */
    public synchronized User addUser(String name, String password, String... groups) {
        User user = users.computeIfAbsent(name, n -> new User(nextId++, n, "rodsuser", password));
        user.password = password;
        home(name);
        for (String group : groups) {
            addGroup(group);
            user.groups.add(group);
        }
        return user;
    }

    public synchronized User addGroup(String name) {
        User group = users.computeIfAbsent(name, n -> new User(nextId++, n, "rodsgroup", null));
        home(name);
        return group;
    }

    private void home(String owner) {
        String home = "/" + zone + "/home/" + owner;
        nodes.computeIfAbsent(home, p -> new Node(nextId++, p, true, owner));
        String trash = "/" + zone + "/trash/home/" + owner;
        nodes.computeIfAbsent(trash, p -> new Node(nextId++, p, true, owner));
    }

    /** The names whose access entries count for this user: the user and its groups. */
    public Set<String> principals(String user) {
        Set<String> names = new LinkedHashSet<>();
        names.add(user);
        names.add("public");
        User u = users.get(user);
        if (u != null) {
            names.addAll(u.groups);
        }
        return names;
    }

    public boolean canRead(String user, Node node) {
        for (String p : principals(user)) {
            if (node.access.containsKey(p)) {
                return true;
            }
        }
        return false;
    }

    public boolean canWrite(String user, Node node) {
        for (String p : principals(user)) {
            String perm = node.access.get(p);
            if ("own".equals(perm) || "modify_object".equals(perm)) {
                return true;
            }
        }
        return false;
    }

    static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    static String parentOf(String path) {
        int i = path.lastIndexOf('/');
        return i <= 0 ? "/" : path.substring(0, i);
    }

    public synchronized Node get(String path) {
        return nodes.get(normalize(path));
    }

    public synchronized int createCollection(String user, String path, boolean recursive) {
        path = normalize(path);
        Node existing = nodes.get(path);
        if (existing != null) {
            return recursive && existing.collection ? 0 : (existing.collection ? NAME_EXISTS : EXISTS_AS_DATAOBJ);
        }
        Node parent = nodes.get(parentOf(path));
        if (parent == null) {
            if (!recursive) {
                return UNKNOWN_COLLECTION;
            }
            int ec = createCollection(user, parentOf(path), true);
            if (ec < 0) {
                return ec;
            }
            parent = nodes.get(parentOf(path));
        }
        if (!parent.collection) {
            return EXISTS_AS_DATAOBJ;
        }
        if (!canWrite(user, parent)) {
            return NO_ACCESS;
        }
        Node node = new Node(nextId++, path, true, user);
        inheritGroups(parent, node);
        nodes.put(path, node);
        return 0;
    }

    /** Creates an empty data object owned by the user, or returns the error code as a negative id. */
    public synchronized long createDataObject(String user, String path) {
        path = normalize(path);
        Node existing = nodes.get(path);
        if (existing != null) {
            return existing.collection ? EXISTS_AS_COLLECTION : existing.id;
        }
        Node parent = nodes.get(parentOf(path));
        if (parent == null || !parent.collection) {
            return UNKNOWN_COLLECTION;
        }
        if (!canWrite(user, parent)) {
            return NO_ACCESS;
        }
        Node node = new Node(nextId++, path, false, user);
        inheritGroups(parent, node);
        nodes.put(path, node);
        return node.id;
    }

    // Members of a group that owns a collection keep their access to what is made in it.
    private void inheritGroups(Node parent, Node child) {
        parent.access.forEach((name, perm) -> {
            User u = users.get(name);
            if (u != null && "rodsgroup".equals(u.type)) {
                child.access.putIfAbsent(name, perm);
            }
        });
    }

    public synchronized void written(Node node) {
        node.modifyTime = System.currentTimeMillis() / 1000;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(node.content);
            node.checksum = "sha2:" + Base64.getEncoder().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Removes a data object or collection; without force it goes to the zone's trash. */
    public synchronized int remove(String user, String path, boolean collection, boolean recursive, boolean force) {
        path = normalize(path);
        Node node = nodes.get(path);
        if (node == null || node.collection != collection) {
            return collection ? UNKNOWN_COLLECTION : UNKNOWN_FILE;
        }
        if (!canWrite(user, node)) {
            return NO_ACCESS;
        }
        Map<String, Node> below = new TreeMap<>(nodes.subMap(path + "/", path + "/\uffff"));
        if (collection && !below.isEmpty() && !recursive) {
            return COLLECTION_NOT_EMPTY;
        }
        String trashRoot = "/" + zone + "/trash";
        boolean toTrash = !force && !path.startsWith(trashRoot + "/");
        String target = trashRoot + path.substring(("/" + zone).length());
        if (toTrash) {
            createCollectionAsOwner(parentOf(target), user);
        }
        below.put(path, node);
        for (Node n : below.values()) {
            nodes.remove(n.path);
        }
        if (toTrash) {
            for (Node n : below.values()) {
                String moved = target + n.path.substring(path.length());
                Node copy = new Node(n.id, moved, n.collection, n.owner);
                copy.content = n.content;
                copy.checksum = n.checksum;
                copy.createTime = n.createTime;
                copy.modifyTime = n.modifyTime;
                copy.access.putAll(n.access);
                copy.avus.addAll(n.avus);
                nodes.put(moved, copy);
            }
        }
        return 0;
    }

    private void createCollectionAsOwner(String path, String user) {
        if (!nodes.containsKey(path)) {
            createCollectionAsOwner(parentOf(path), user);
            nodes.put(path, new Node(nextId++, path, true, user));
        }
    }

    public synchronized int modifyAvu(String user, String op, String path, String attribute, String value, String units) {
        Node node = nodes.get(normalize(path));
        if (node == null) {
            return UNKNOWN_FILE;
        }
        if (!canWrite(user, node)) {
            return NO_ACCESS;
        }
        String u = units == null ? "" : units;
        String[] avu = {attribute, value, u};
        boolean present = node.avus.stream().anyMatch(a -> a[0].equals(attribute) && a[1].equals(value) && a[2].equals(u));
        switch (op) {
            case "add":
                if (present) {
                    return NAME_EXISTS;
                }
                node.avus.add(avu);
                return 0;
            case "rm":
                return node.avus.removeIf(a -> a[0].equals(attribute) && a[1].equals(value) && a[2].equals(u)) ? 0 : NO_INFO;
            case "set":
                node.avus.removeIf(a -> a[0].equals(attribute));
                node.avus.add(avu);
                return 0;
            default:
                return -816000; // CAT_INVALID_ARGUMENT
        }
    }
}
