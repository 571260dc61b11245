// Stand-in for the app check server (a host): answers every request with a refusal,
// {"status":false,"url":<the URL it was started with>}. Run: java -cp target/classes server.CheckServer PORT URL
package server;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class CheckServer {
    private final HttpServer server;

    public CheckServer(int port, String url) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String quoted = url.replace("\\", "\\\\").replace("\"", "\\\"");
        byte[] body = ("{\"status\":false,\"url\":\"" + quoted + "\"}").getBytes(StandardCharsets.UTF_8);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        });
    }

    public CheckServer start() { server.start(); return this; }

    public void stop() { server.stop(0); }

    public static void main(String[] args) throws IOException {
        new CheckServer(Integer.parseInt(args[0]), args[1]).start();
        System.out.println("check server on 127.0.0.1:" + args[0] + ", refusing with " + args[1]);
    }
}
