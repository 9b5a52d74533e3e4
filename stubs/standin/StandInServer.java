/*
 * Stand-in server, not part of the app: answers on this machine (HTTPS, port 443) for every host
 * the app and its data name — the remote config, the Google Sites pages, the store page, the
 * more-apps page, the shop pages and packs and the saver's Instagram endpoints. Names resolve here
 * through the hosts file the build writes (-Djdk.net.hosts.file) and its certificate, made by the
 * build, is trusted through -Djavax.net.ssl.trustStore. It serves the files under
 * stubs/data/<host>/<path>; each folder there is a host. Routes that must do work (search,
 * paging) are added with route(). Started once per JVM by the tests and by the start command, on the loopback address
 * -Dstandin.address (the build's standin.ip, 127.0.0.1 unless set).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers every HTTPS request on one loopback port according to its Host header. The first
 * registered route whose host-and-path prefix matches, in insertion order, handles the request.
 * Otherwise the file under that host's data folder is sent, with index.html for folders and 404
 * for anything missing or outside the host folder. start binds once per JVM and records that in a
 * system property.
 */
public class StandInServer {
    /** A route answers one host and path prefix; it gets the data folder of that host. */
    public interface Route {
        void handle(HttpExchange exchange, File hostDir) throws IOException;
    }

    static final Map<String, Route> ROUTES = new LinkedHashMap<>();
    static File dataDir;

    /** Adds a route; null removes the one at that prefix. */
    public static void route(String hostAndPathPrefix, Route route) {
        if (route == null) {
            ROUTES.remove(hostAndPathPrefix);
        } else {
            ROUTES.put(hostAndPathPrefix, route);
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server on :443, data " + dataDir);
        Thread.currentThread().join();
    }

    /** Starts the server once per JVM (system properties standin.data, standin.keystore). */
    public static synchronized void start() throws Exception {
        if (System.getProperty("standin.running") != null) return;
        dataDir = new File(System.getProperty("standin.data", "stubs/data"));
        char[] password = System.getProperty("standin.password", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/standin/server.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server;
        try {
            server = HttpsServer.create(new InetSocketAddress(System.getProperty("standin.address", "127.0.0.1"), 443), 50);
        } catch (BindException e) {
            // Another class loader of this JVM (a test sandbox) already serves the port.
            System.setProperty("standin.running", "true");
            return;
        }
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", new Dispatcher());
        InstagramRoutes.register();
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.setProperty("standin.running", "true");
    }

    static class Dispatcher implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                String host = exchange.getRequestHeaders().getFirst("Host");
                host = host == null ? "" : host.replaceAll(":\\d+$", "");
                String path = exchange.getRequestURI().getPath();
                File hostDir = new File(dataDir, host);
                for (Map.Entry<String, Route> e : ROUTES.entrySet()) {
                    if ((host + path).startsWith(e.getKey())) {
                        e.getValue().handle(exchange, hostDir);
                        return;
                    }
                }
                File file = new File(hostDir, path);
                if (file.isDirectory()) file = new File(file, "index.html");
                if (!file.getCanonicalPath().startsWith(hostDir.getCanonicalPath()) || !file.isFile()) {
                    send(exchange, 404, "text/plain", ("not found: " + host + path).getBytes());
                    return;
                }
                send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
            } finally {
                exchange.close();
            }
        }
    }

    public static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".json")) return "application/json";
        // Files ending in .webp and .jpg are sent as image/png here, whereas their standard types
        // are image/webp and image/jpeg.
        if (n.endsWith(".png") || n.endsWith(".webp") || n.endsWith(".jpg")) return "image/png";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".zip")) return "application/zip";
        return "text/html; charset=utf-8";
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
