/*
 * Stand-in for the vendor's licence and release server of Home Credit Card Manager Lite.
 * It is not that server: it refuses every activation, reports the newest version it was
 * started with, and answers the help, shop and tutorial links with a plain page.
 * It listens on 127.0.0.1 only, where the program's app properties (ap26.1, ap28.1, ap29.1 ...) point.
 *
 * Start: java stubs/LicenceServer.java [port, default 8642] [newest version, default 1.0.1]
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class LicenceServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
        String newest = args.length > 1 ? args[1] : "1.0.1";
        start(port, newest);
        System.out.println("LicenceServer on 127.0.0.1:" + port + ", newest version " + newest);
    }

    public static HttpServer start(int port, String newest) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // an activation is always refused: the status property (ap27) says FAILED, and no key or code is sent
        server.createContext("/activate", exchange -> answer(exchange, "text/plain", "status=FAILED\r\n"));
        // the release check names the product in p=<product>; the answer is <product>=<newest version>
        server.createContext("/release", exchange -> answer(exchange, "text/plain", field(body(exchange), "p") + "=" + newest + "\r\n"));
        server.createContext("/", exchange -> answer(exchange, "text/html",
                "<html><body><h3>Home Credit Card Manager Lite</h3><p>This page stands in for " + exchange.getRequestURI().getPath()
                + " of the vendor's site.</p></body></html>"));
        server.start();
        return server;
    }

    private static String body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static String field(String body, String name) {
        for (String pair : body.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static void answer(HttpExchange exchange, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
