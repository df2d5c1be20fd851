package backend;

/*
 * Stand-in for Firebase's Installations and Remote Config servers, which cannot be reached from
 * here. The real firebase-installations and firebase-config libraries call it over HTTP (the start
 * command hands their https calls to those two hosts to this server), on the backend stand-in's
 * server and port. It answers the two calls they make:
 *   POST /v1/projects/{project}/installations        (gzip-compressed body): the installation
 *   POST /v1/projects/{number}/namespaces/{ns}:fetch  the template's parameters, for "firebase"
 * The template is stubs/backend/remote-config.json, read when the server starts: parameter name to
 * string value, as the project's Remote Config console would hold them. Parameters it doesn't
 * hold fall back to the app's defaults (res/xml/remote_config_defaults.xml), as with Firebase.
 */

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class RemoteConfigServer {

    static final Pattern INSTALLATIONS = Pattern.compile("/v1/(projects/[^/]+/installations)");
    static final Pattern FETCH = Pattern.compile("/v1/projects/[^/]+/namespaces/([^/:]+):fetch");
    static JsonObject template;

    private RemoteConfigServer() {
    }

    /** Reads the template and serves the two calls on the backend stand-in's server. */
    static void register(HttpServer server) throws IOException {
        Path path = Paths.get("stubs", "backend", "remote-config.json");
        template = Files.exists(path) ? new JsonParser().parse(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject()
                : new JsonObject();
        server.createContext("/v1/projects/", RemoteConfigServer::handle);
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = BackendServer.readAll(exchange.getRequestBody());
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            body = BackendServer.readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
        }
        String text = new String(body, StandardCharsets.UTF_8);
        JsonObject answer = new JsonObject();
        int code = 200;
        Matcher m;
        if ((m = INSTALLATIONS.matcher(path)).matches()) {
            String fid = new JsonParser().parse(text).getAsJsonObject().get("fid").getAsString();
            answer.addProperty("name", m.group(1) + "/" + fid);
            answer.addProperty("fid", fid);
            answer.addProperty("refreshToken", UUID.randomUUID().toString());
            JsonObject authToken = new JsonObject();
            authToken.addProperty("token", UUID.randomUUID().toString());
            authToken.addProperty("expiresIn", "604800s");
            answer.add("authToken", authToken);
        } else if ((m = FETCH.matcher(path)).matches()) {
            JsonObject entries = "firebase".equals(m.group(1)) ? template.deepCopy() : new JsonObject();
            answer.add("entries", entries);
            answer.addProperty("state", "UPDATE");
            answer.addProperty("templateVersion", "1");
            System.out.println("Remote Config fetch: namespace " + m.group(1) + ", " + entries.size() + " parameters");
        } else {
            code = 404;
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
