// Stand-in for the promoted-apps server, which can't be had here: a small static file server that
// serves one folder over HTTP on 127.0.0.1, answering 404 for anything that is not a file in it.
// From the command line: java stubs/server/StaticFileServer.java [folder] [port]
// (defaults: stubs/promote and 8765); from code: StaticFileServer.start(folder, port).
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class StaticFileServer {
    public static final int DEFAULT_PORT = 8765;

    public static HttpServer start(File folder, int port) throws IOException {
        String root = folder.getCanonicalPath() + File.separator;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
            if (file.isFile() && file.getPath().startsWith(root)) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : "stubs/promote");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        start(folder, port);
        System.out.println("Serving " + folder + " on http://127.0.0.1:" + port + "/");
    }
}
