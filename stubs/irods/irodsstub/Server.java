// Stand-in for an iRODS server: answers over TCP on localhost what irods4j sends for the project's
// calls (connection start-up with client-server negotiation, native and PAM password
// authentication, general queries, object status, collections, data objects and AVUs).
// Start: Server -port 1247 -zone tempZone -user NAME:PASSWORD[:GROUP,GROUP] ... [-file FILE]
// (FILE holds the same options, whitespace separated).
package irodsstub;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.irods.irods4j.common.JsonUtil;
import org.irods.irods4j.common.XmlUtil;
import org.irods.irods4j.low_level.network.Network;
import org.irods.irods4j.low_level.protocol.packing_instructions.BinBytesBuf_PI;
import org.irods.irods4j.low_level.protocol.packing_instructions.CS_NEG_PI;
import org.irods.irods4j.low_level.protocol.packing_instructions.CollInpNew_PI;
import org.irods.irods4j.low_level.protocol.packing_instructions.CollOprStat_PI;
import org.irods.irods4j.low_level.protocol.packing_instructions.DataObjInp_PI;
import org.irods.irods4j.low_level.protocol.packing_instructions.FileLseekOut_PI;
import org.irods.irods4j.low_level.protocol.packing_instructions.GenQueryInp_PI;
import org.irods.irods4j.low_level.protocol.packing_instructions.GenQueryOut_PI;
import org.irods.irods4j.low_level.protocol.packing_instructions.Genquery2Input_PI;
import org.irods.irods4j.low_level.protocol.packing_instructions.KeyValPair_PI;
import org.irods.irods4j.low_level.protocol.packing_instructions.ModAVUMetadataInp_PI;
import org.irods.irods4j.low_level.protocol.packing_instructions.MsgHeader_PI;
import org.irods.irods4j.low_level.protocol.packing_instructions.OpenedDataObjInp_PI;
import org.irods.irods4j.low_level.protocol.packing_instructions.RodsObjStat_PI;
import org.irods.irods4j.low_level.protocol.packing_instructions.STR_PI;
import org.irods.irods4j.low_level.protocol.packing_instructions.SpecificQueryInp_PI;
import org.irods.irods4j.low_level.protocol.packing_instructions.SqlResult_PI;
import org.irods.irods4j.low_level.protocol.packing_instructions.StartupPack_PI;
import org.irods.irods4j.low_level.protocol.packing_instructions.Version_PI;

/**
 * Stands in for an iRODS server on loopback TCP, with one daemon thread per accepted socket
 * running a Connection. Each Connection first does the startup and negotiation exchange, then
 * reads API requests and dispatches them by API number until a message arrives that is not an API
 * request. All data lives in the shared Catalog, and reads and changes of node contents, access
 * lists and passwords synchronize on it. Several replies are fixed values, as the comments below
 * note.
 */
public class Server {

    private static final Logger logger = LogManager.getLogger(Server.class);
    private static final XmlMapper READER = XmlUtil.getXmlMapper().copy();
    private static final SecureRandom RANDOM = new SecureRandom();

    static {
        READER.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        READER.enable(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT);
        READER.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
    }

    public final Catalog catalog;
    private ServerSocket serverSocket;
    private final List<Socket> sockets = new ArrayList<>();

    public Server(Catalog catalog) {
        this.catalog = catalog;
    }

    /** Builds a server from the start options: -port, -zone, -user NAME:PASSWORD[:GROUPS], -file. */
    public static Server fromArgs(String[] args, int[] port) throws IOException {
        List<String> options = new ArrayList<>(Arrays.asList(args));
        for (int i = 0; i < options.size() - 1; i++) {
            if (options.get(i).equals("-file")) {
                String text = Files.readString(Path.of(options.get(i + 1)));
                options.addAll(Arrays.asList(text.trim().split("\\s+")));
            }
        }
        String zone = "tempZone";
        List<String> users = new ArrayList<>();
        for (int i = 0; i < options.size() - 1; i++) {
            switch (options.get(i)) {
                case "-port" -> port[0] = Integer.parseInt(options.get(i + 1));
                case "-zone" -> zone = options.get(i + 1);
                case "-user" -> users.add(options.get(i + 1));
                default -> { }
            }
        }
        Catalog catalog = new Catalog(zone);
        for (String user : users) {
            String[] parts = user.split(":", 3);
            catalog.addUser(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2].split(",") : new String[0]);
        }
        return new Server(catalog);
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0 || args[0].equals("-help")) {
            System.out.println("Options: -port 1247 -zone tempZone -user NAME:PASSWORD[:GROUP,GROUP] ... -file FILE");
        }
        int[] port = {1247};
        Server server = fromArgs(args, port);
        server.start(port[0]);
        System.out.println("iRODS stand-in for zone " + server.catalog.zone + " listening on localhost:" + server.getPort()
            + " with users " + server.catalog.users.keySet());
        Thread.currentThread().join();
    }

    /** Starts listening on localhost; port 0 takes a free port. */
    public Server start(int port) throws IOException {
        // Binds to the loopback address only, whereas a real iRODS server listens on all
        // interfaces.
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    synchronized (sockets) {
                        sockets.add(socket);
                    }
                    Thread t = new Thread(() -> new Connection(socket).run(), "irods-stand-in-connection");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    if (!serverSocket.isClosed()) {
                        logger.error("Accept failed: {}", e.getMessage());
                    }
                }
            }
        }, "irods-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
        return this;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        serverSocket.close();
        synchronized (sockets) {
            for (Socket s : sockets) {
                s.close();
            }
            sockets.clear();
        }
    }

    private static String random(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private static boolean hasKeyword(KeyValPair_PI kvp, String keyword) {
        return kvp != null && kvp.keyWord != null && kvp.keyWord.contains(keyword);
    }

    private static <T> List<T> list(List<T> values, int length) {
        return values == null ? new ArrayList<>() : values.subList(0, Math.min(length, values.size()));
    }

    private static String time(long seconds) {
        return String.format("%011d", seconds);
    }

    private static class OpenObject {
        Catalog.Node node;
        long position;
    }

    private class Connection {
        private final Socket socket;
        private DataInputStream in;
        private OutputStream out;
        private String clientUser;
        private String clientZone;
        private String user; // set once authenticated
        private String challenge;
        private final Map<Integer, OpenObject> open = new HashMap<>();
        private int nextFd = 3;

        Connection(Socket socket) {
            this.socket = socket;
        }

        void run() {
            try (socket) {
                in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                out = new BufferedOutputStream(socket.getOutputStream());
                if (startUp()) {
                    while (true) {
                        MsgHeader_PI header = readHeader();
                        if (!MsgHeader_PI.MsgType.RODS_API_REQ.equals(header.type)) {
                            break; // RODS_DISCONNECT
                        }
                        byte[] body = in.readNBytes(header.msgLen);
                        in.readNBytes(header.errorLen);
                        byte[] bytes = in.readNBytes(header.bsLen);
                        try {
                            request(header.intInfo, body, bytes);
                        } catch (IOException e) {
                            throw e;
                        } catch (Exception e) {
                            logger.error("API {} failed: {}", header.intInfo, e.toString());
                            reply(-130000, null); // SYS_INVALID_INPUT_PARAM
                        }
                    }
                }
            } catch (EOFException e) {
                // client went away
            } catch (IOException e) {
                logger.debug("Connection closed: {}", e.getMessage());
            } finally {
                synchronized (sockets) {
                    sockets.remove(socket);
                }
            }
        }

        private MsgHeader_PI readHeader() throws IOException {
            int length = in.readInt();
            return XmlUtil.fromBytes(in.readNBytes(length), MsgHeader_PI.class);
        }

        private <T> T read(byte[] body, Class<T> type) throws IOException {
            return READER.readValue(body, type);
        }

        private void send(String type, int intInfo, Object body, byte[] bytes) throws IOException {
            byte[] msg = body == null ? new byte[0] : XmlUtil.toXmlString(body).getBytes(StandardCharsets.UTF_8);
            MsgHeader_PI header = new MsgHeader_PI();
            header.type = type;
            header.msgLen = msg.length;
            header.bsLen = bytes == null ? 0 : bytes.length;
            header.intInfo = intInfo;
            Network.write(out, header);
            out.write(msg);
            if (bytes != null) {
                out.write(bytes);
            }
            out.flush();
        }

        private void reply(int intInfo, Object body) throws IOException {
            send(MsgHeader_PI.MsgType.RODS_API_REPLY, intInfo, body, null);
        }

        private boolean startUp() throws IOException {
            MsgHeader_PI header = readHeader();
            StartupPack_PI pack = read(in.readNBytes(header.msgLen), StartupPack_PI.class);
            clientUser = pack.proxyUser;
            clientZone = pack.proxyRcatZone;
            if (pack.option != null && pack.option.contains("request_server_negotiation")) {
                CS_NEG_PI neg = new CS_NEG_PI();
                neg.status = 1;
                // Always answers the negotiation with a refusal and continues only if the client
                // answers with plain TCP, so TLS is never used here. A real server answers with
                // its configured policy and can switch the connection to TLS.
                neg.result = CS_NEG_PI.RESULT_CS_NEG_REFUSE;
                send(MsgHeader_PI.MsgType.RODS_CS_NEG_T, 0, neg, null);
                header = readHeader();
                CS_NEG_PI answer = read(in.readNBytes(header.msgLen), CS_NEG_PI.class);
                if (answer.status != 1 || answer.result == null || !answer.result.contains("CS_NEG_USE_TCP")) {
                    send(MsgHeader_PI.MsgType.RODS_VERSION, -1825000, null, null); // SERVER_NEGOTIATION_ERROR
                    return false;
                }
            }
            Version_PI version = new Version_PI();
            // Reports a fixed release and API version, whatever the client sent, where a real
            // server reports its own.
            version.relVersion = "rods4.3.2";
            version.apiVersion = "d";
            send(MsgHeader_PI.MsgType.RODS_VERSION, 0, version, null);
            return true;
        }

        private void request(int api, byte[] body, byte[] bytes) throws Exception {
            if (api == 110000) {
                authenticate(read(body, BinBytesBuf_PI.class).buf);
                return;
            }
            if (user == null) {
                reply(-13000, null); // SYS_NO_API_PRIV
                return;
            }
            switch (api) {
                case 633 -> objStat(read(body, DataObjInp_PI.class));
                case 702 -> genQuery(read(body, GenQueryInp_PI.class));
                case 10221 -> genQuery2(read(body, Genquery2Input_PI.class));
                case 722 -> specificQuery(read(body, SpecificQueryInp_PI.class));
                case 681 -> {
                    CollInpNew_PI input = read(body, CollInpNew_PI.class);
                    reply(catalog.createCollection(user, input.collName, hasKeyword(input.KeyValPair_PI, "recursiveOpr")), null);
                }
                case 679 -> {
                    CollInpNew_PI input = read(body, CollInpNew_PI.class);
                    int ec = catalog.remove(user, input.collName, true, hasKeyword(input.KeyValPair_PI, "recursiveOpr"),
                        hasKeyword(input.KeyValPair_PI, "forceFlag"));
                    CollOprStat_PI stat = new CollOprStat_PI();
                    stat.lastObjPath = input.collName;
                    reply(ec, ec < 0 ? null : stat);
                }
                case 615 -> {
                    DataObjInp_PI input = read(body, DataObjInp_PI.class);
                    reply(catalog.remove(user, input.objPath, false, false, hasKeyword(input.KeyValPair_PI, "forceFlag")), null);
                }
                case 20003 -> openObject(read(body, DataObjInp_PI.class));
                case 675 -> readObject(read(body, OpenedDataObjInp_PI.class));
                case 676 -> writeObject(read(body, OpenedDataObjInp_PI.class), bytes);
                case 674 -> seekObject(read(body, OpenedDataObjInp_PI.class));
                case 20004 -> closeObject(read(body, BinBytesBuf_PI.class).buf);
                // Returns the checksum already stored on the node as it is. A real server computes
                // and records a checksum when asked, rather than only reading a stored one.
                case 629 -> {
                    Catalog.Node node = catalog.get(read(body, DataObjInp_PI.class).objPath);
                    if (node == null || node.collection) {
                        reply(Catalog.UNKNOWN_FILE, null);
                    } else {
                        STR_PI str = new STR_PI();
                        str.myStr = node.checksum;
                        reply(0, str);
                    }
                }
                case 706 -> {
                    ModAVUMetadataInp_PI input = read(body, ModAVUMetadataInp_PI.class);
                    Catalog.Node node = catalog.get(input.arg2);
                    boolean rightKind = node != null && node.collection == "-C".equals(input.arg1);
                    reply(rightKind ? catalog.modifyAvu(user, input.arg0, input.arg2, input.arg3, input.arg4, input.arg5)
                        : ("-C".equals(input.arg1) ? Catalog.UNKNOWN_COLLECTION : Catalog.UNKNOWN_FILE), null);
                }
                default -> reply(-12000, null); // SYS_UNMATCHED_API_NUM
            }
        }

        private void authenticate(String json) throws Exception {
            ObjectNode request = (ObjectNode) JsonUtil.getJsonMapper().readTree(json);
            ObjectNode response = request.deepCopy();
            String name = request.path("user_name").asText();
            String zone = request.path("zone_name").asText();
            Catalog.User account = catalog.users.get(name);
            String operation = request.path("next_operation").asText();
            if (!catalog.zone.equals(zone)) {
                reply(-828000, null); // CAT_INVALID_ZONE
                return;
            }
            if (account == null || !"rodsuser".equals(account.type)) {
                reply(-827000, null); // CAT_INVALID_USER
                return;
            }
            if ("auth_agent_auth_request".equals(operation) && "pam_password".equals(request.path("scheme").asText())) {
                // The PAM scheme here compares the sent password with the catalog's stored
                // password instead of consulting a PAM stack. The temporary password it issues has
                // no lifetime and stays in tempPasswords until a native login using it succeeds,
                // when the removeIf below drops it.
                if (!request.path("a_pw").asText().equals(account.password)) {
                    reply(-993000, null); // PAM_AUTH_PASSWORD_FAILED
                    return;
                }
                String temporary = random(32);
                synchronized (catalog) {
                    account.tempPasswords.add(temporary);
                }
                response.remove("a_pw");
                response.put("request_result", temporary);
            } else if ("auth_agent_auth_request".equals(operation)) {
                challenge = random(64);
                response.put("request_result", challenge);
            } else if ("auth_agent_auth_response".equals(operation) && challenge != null) {
                String digest = request.path("digest").asText();
                List<String> passwords = new ArrayList<>(account.tempPasswords);
                passwords.add(account.password);
                if (passwords.stream().noneMatch(p -> digest(challenge, p).equals(digest))) {
                    reply(-826000, null); // CAT_INVALID_AUTHENTICATION
                    return;
                }
                synchronized (catalog) {
                    account.tempPasswords.removeIf(p -> digest(challenge, p).equals(digest));
                }
                if (!name.equals(clientUser) || !zone.equals(clientZone)) {
                    reply(-826000, null);
                    return;
                }
                user = name;
            } else {
                reply(-130000, null);
                return;
            }
            BinBytesBuf_PI buf = new BinBytesBuf_PI();
            buf.buf = JsonUtil.toJsonString(response);
            buf.buflen = buf.buf.getBytes(StandardCharsets.UTF_8).length;
            reply(0, buf);
        }

        // The native scheme's answer: md5 of the challenge (64) and the password (50), zero padded.
        private String digest(String challenge, String password) {
            try {
                StringBuilder c = new StringBuilder(challenge);
                c.setLength(64);
                StringBuilder p = new StringBuilder(password == null ? "" : password);
                p.setLength(50);
                byte[] digest = MessageDigest.getInstance("md5").digest((c.toString() + p).getBytes(StandardCharsets.UTF_8));
                for (int i = 0; i < 16; i++) {
                    if (digest[i] == 0) {
                        digest[i]++;
                    }
                }
                return Base64.getEncoder().encodeToString(digest);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        private void objStat(DataObjInp_PI input) throws IOException {
            Catalog.Node node = catalog.get(input.objPath);
            if (node == null) {
                reply(-310000, null); // USER_FILE_DOES_NOT_EXIST
                return;
            }
            RodsObjStat_PI stat = new RodsObjStat_PI();
            synchronized (catalog) {
                stat.objSize = node.collection ? 0 : node.content.length;
                stat.objType = node.collection ? 2 : 1;
                stat.dataMode = node.collection ? 0 : 0600;
                stat.dataId = String.valueOf(node.id);
                stat.chksum = node.checksum;
                stat.ownerName = node.owner;
                stat.ownerZone = catalog.zone;
                stat.createTime = time(node.createTime);
                stat.modifyTime = time(node.modifyTime);
            }
            reply(node.collection ? 2 : 1, stat);
        }

        private void genQuery(GenQueryInp_PI input) throws IOException {
            if (input.maxRows <= 0) {
                reply(0, null); // closes a query
                return;
            }
            List<Integer> select = list(input.InxIvalPair_PI == null ? null : input.InxIvalPair_PI.inx, input.InxIvalPair_PI == null ? 0 : input.InxIvalPair_PI.iiLen);
            List<Integer> options = list(input.InxIvalPair_PI == null ? null : input.InxIvalPair_PI.ivalue, select.size());
            List<Integer> where = list(input.InxValPair_PI == null ? null : input.InxValPair_PI.inx, input.InxValPair_PI == null ? 0 : input.InxValPair_PI.isLen);
            List<String> conditions = list(input.InxValPair_PI == null ? null : input.InxValPair_PI.svalue, where.size());
            List<List<String>> rows;
            try {
                rows = Query.genQuery1(select, options, where, conditions).run(catalog, user);
            } catch (Query.QueryException e) {
                logger.error("GenQuery failed: {}", e.getMessage());
                reply(e.code, null);
                return;
            }
            // continueInx is used as a row offset into the full result, and the query is run again
            // for every page. For example, with 250 rows and maxRows 100, a request with
            // continueInx 100 gets rows 100 to 199 and continueInx 200 back, and the last page
            // returns 0. A real server instead treats this value as the handle of an open
            // statement.
            int start = Math.max(input.continueInx, 0);
            int end = Math.min(rows.size(), start + input.maxRows);
            if (start >= end) {
                reply(-808000, null); // CAT_NO_ROWS_FOUND
                return;
            }
            GenQueryOut_PI output = new GenQueryOut_PI();
            output.rowCnt = end - start;
            output.attriCnt = select.size();
            output.continueInx = end < rows.size() ? end : 0;
            output.totalRowCount = rows.size();
            output.SqlResult_PI = new ArrayList<>();
            for (int c = 0; c < select.size(); c++) {
                SqlResult_PI column = new SqlResult_PI();
                column.attriInx = select.get(c);
                column.value = new ArrayList<>();
                for (List<String> row : rows.subList(start, end)) {
                    column.value.add(row.get(c));
                    column.reslen = Math.max(column.reslen, row.get(c).length() + 1);
                }
                output.SqlResult_PI.add(column);
            }
            reply(0, output);
        }

        private void genQuery2(Genquery2Input_PI input) throws IOException {
            STR_PI output = new STR_PI();
            if (input.column_mappings == 1) {
                // Column mappings are answered with an empty JSON object, and an SQL-only request
                // gets its own query string echoed back. A real server returns its actual mappings
                // and the SQL it generated.
                output.myStr = "{}";
            } else if (input.sql_only == 1) {
                output.myStr = input.query_string;
            } else {
                try {
                    output.myStr = JsonUtil.toJsonString(Query.genQuery2(input.query_string).run(catalog, user));
                } catch (Query.QueryException e) {
                    logger.error("GenQuery2 failed for [{}]: {}", input.query_string, e.getMessage());
                    reply(e.code, null);
                    return;
                }
            }
            reply(0, output);
        }

        // Only the query that irods4j's collection status asks for: the access list of a collection.
        private void specificQuery(SpecificQueryInp_PI input) throws IOException {
            if (!"ShowCollAcls".equals(input.sql)) {
                reply(-853000, null); // CAT_UNKNOWN_SPECIFIC_QUERY
                return;
            }
            Catalog.Node node = catalog.get(input.arg1);
            if (node == null || node.access.isEmpty() || input.maxRows <= 0 || input.continueInx > 0) {
                reply(-808000, null);
                return;
            }
            GenQueryOut_PI output = new GenQueryOut_PI();
            output.SqlResult_PI = new ArrayList<>();
            for (int c = 0; c < 4; c++) {
                SqlResult_PI column = new SqlResult_PI();
                column.value = new ArrayList<>();
                output.SqlResult_PI.add(column);
            }
            synchronized (catalog) {
                node.access.forEach((name, perm) -> {
                    Catalog.User u = catalog.users.get(name);
                    String[] row = {name, catalog.zone, perm, u == null ? "rodsadmin" : u.type};
                    for (int c = 0; c < 4; c++) {
                        output.SqlResult_PI.get(c).value.add(row[c]);
                    }
                });
            }
            output.rowCnt = node.access.size();
            output.attriCnt = 4;
            reply(0, output);
        }

        private void openObject(DataObjInp_PI input) throws IOException {
            boolean create = (input.openFlags & DataObjInp_PI.OpenFlags.O_CREAT) != 0;
            Catalog.Node node = catalog.get(input.objPath);
            if (node == null && create) {
                long id = catalog.createDataObject(user, input.objPath);
                if (id < 0) {
                    reply((int) id, null);
                    return;
                }
                node = catalog.get(input.objPath);
            }
            if (node == null || node.collection) {
                reply(node == null ? -358000 : Catalog.EXISTS_AS_COLLECTION, null); // OBJ_PATH_DOES_NOT_EXIST
                return;
            }
            boolean write = (input.openFlags & 3) != 0;
            if (write ? !catalog.canWrite(user, node) : !catalog.canRead(user, node)) {
                reply(Catalog.NO_ACCESS, null);
                return;
            }
            OpenObject object = new OpenObject();
            object.node = node;
            synchronized (catalog) {
                if ((input.openFlags & DataObjInp_PI.OpenFlags.O_TRUNC) != 0) {
                    node.content = new byte[0];
                }
                if ((input.openFlags & DataObjInp_PI.OpenFlags.O_APPEND) != 0) {
                    object.position = node.content.length;
                }
            }
            int fd = nextFd++;
            open.put(fd, object);
            ObjectNode info = JsonUtil.getJsonMapper().createObjectNode();
            info.put("fd", fd);
            // The replica token is random and is not checked by any later call here. The replica
            // number 0 and the resource hierarchy are fixed, whereas a real server reports the
            // replica it actually opened.
            info.put("replica_token", random(16));
            ObjectNode dataObjectInfo = info.putObject("data_object_info");
            dataObjectInfo.put("replica_number", 0);
            dataObjectInfo.put("resource_hierarchy", "demoResc");
            dataObjectInfo.put("data_id", node.id);
            BinBytesBuf_PI buf = new BinBytesBuf_PI();
            buf.buf = JsonUtil.toJsonString(info);
            buf.buflen = buf.buf.getBytes(StandardCharsets.UTF_8).length;
            reply(fd, buf);
        }

        private void readObject(OpenedDataObjInp_PI input) throws IOException {
            OpenObject object = open.get(input.l1descInx);
            if (object == null) {
                reply(-23000, null); // SYS_BAD_FILE_DESCRIPTOR
                return;
            }
            byte[] chunk;
            synchronized (catalog) {
                byte[] content = object.node.content;
                int from = (int) Math.min(object.position, content.length);
                chunk = Arrays.copyOfRange(content, from, (int) Math.min(content.length, from + (long) input.len));
            }
            object.position += chunk.length;
            send(MsgHeader_PI.MsgType.RODS_API_REPLY, chunk.length, null, chunk);
        }

        private void writeObject(OpenedDataObjInp_PI input, byte[] bytes) throws IOException {
            OpenObject object = open.get(input.l1descInx);
            if (object == null) {
                reply(-23000, null);
                return;
            }
            int length = Math.min(input.len, bytes.length);
            synchronized (catalog) {
                byte[] content = object.node.content;
                int end = (int) object.position + length;
                if (end > content.length) {
                    content = Arrays.copyOf(content, end);
                }
                System.arraycopy(bytes, 0, content, (int) object.position, length);
                object.node.content = content;
            }
            object.position += length;
            reply(length, null);
        }

        private void seekObject(OpenedDataObjInp_PI input) throws IOException {
            OpenObject object = open.get(input.l1descInx);
            if (object == null) {
                reply(-23000, null);
                return;
            }
            long base = input.whence == 1 ? object.position : input.whence == 2 ? object.node.content.length : 0;
            object.position = Math.max(0, base + input.offset);
            FileLseekOut_PI output = new FileLseekOut_PI();
            output.offset = object.position;
            reply(0, output);
        }

        private void closeObject(String json) throws IOException {
            JsonNode request = JsonUtil.getJsonMapper().readTree(json);
            OpenObject object = open.remove(request.path("fd").asInt());
            if (object == null) {
                reply(-23000, null);
                return;
            }
            catalog.written(object.node);
            reply(0, null);
        }
    }
}
