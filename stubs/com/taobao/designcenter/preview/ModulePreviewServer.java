/*
 * Stand-in for the shop platform's module preview (preview.htm), which cannot be had here: answers
 * {"<modules>":"<html>"} with html made from the shopId, siteId and modules query parameters.
 * Start: ModulePreviewServer <port> (loopback only).
 */
package com.taobao.designcenter.preview;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class ModulePreviewServer implements HttpHandler {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/preview.htm", new ModulePreviewServer());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Module preview at http://127.0.0.1:" + start(Integer.parseInt(args[0])).getAddress().getPort()
                           + "/preview.htm");
    }

    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], "UTF-8"));
        }
        String modules = query.get("modules");
        String html = "<div class='module-" + modules + "'>shop " + query.get("shopId") + ", site " + query.get("siteId")
                      + "</div>";
        byte[] body = ("{\"" + modules + "\":\"" + html + "\"}").getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
