package nl.pelritro.irods;

import irodsstub.Catalog;
import irodsstub.Server;

import java.nio.charset.StandardCharsets;

import nl.pelritro.backend.credentials.Credentials;

/**
 * Starts the iRODS stand-in (stubs/irods) on a free localhost port for a test, fills its catalogue
 * and gives credentials for its users. Users are given as "name:password[:group,group]".
 */
public class IrodsStandIn implements AutoCloseable {

    public static final String ZONE = "tempZone";
    private final Server server;

    private IrodsStandIn(Server server) {
        this.server = server;
    }

    public static IrodsStandIn start(String... users) throws Exception {
        Server server = new Server(new Catalog(ZONE));
        for (String user : users) {
            String[] parts = user.split(":", 3);
            server.catalog.addUser(parts[0], parts[1], parts.length > 2 ? parts[2].split(",") : new String[0]);
        }
        return new IrodsStandIn(server.start(0));
    }

    public int getPort() {
        return server.getPort();
    }

    public Catalog getCatalog() {
        return server.catalog;
    }

    /** Creates a collection (and missing parents) owned by the user. */
    public void mkdir(String owner, String path) {
        int ec = server.catalog.createCollection(owner, path, true);
        if (ec < 0) {
            throw new IllegalStateException("Cannot create " + path + ": " + ec);
        }
    }

    /** Stores a data object owned by the user, creating its collection when missing. */
    public void put(String owner, String path, String content) {
        mkdir(owner, path.substring(0, path.lastIndexOf('/')));
        long id = server.catalog.createDataObject(owner, path);
        if (id < 0) {
            throw new IllegalStateException("Cannot create " + path + ": " + id);
        }
        Catalog.Node node = server.catalog.get(path);
        node.content = content.getBytes(StandardCharsets.UTF_8);
        server.catalog.written(node);
    }

    public void addAvu(String owner, String path, String attribute, String value, String units) {
        server.catalog.modifyAvu(owner, "add", path, attribute, value, units);
    }

    /** Credentials for this stand-in, filled in but not yet authenticated. */
    public Credentials credentials(String user, String password) {
        Credentials credentials = new Credentials();
        credentials.setHost("localhost");
        credentials.setPort(getPort());
        credentials.setZone(ZONE);
        credentials.setUsername(user);
        credentials.setPassword(password);
        credentials.setSslNegotiationPolicy("CS_NEG_REFUSE");
        credentials.setAuthenticationScheme("STANDARD");
        return credentials;
    }

    /** Authenticated credentials for a user of this stand-in. */
    public Credentials login(String user, String password) throws Exception {
        Credentials credentials = credentials(user, password);
        credentials.authenticate();
        if (!credentials.isSuccess()) {
            throw new IllegalStateException(credentials.getMessage());
        }
        return credentials;
    }

    @Override
    public void close() throws Exception {
        server.stop();
    }
}
