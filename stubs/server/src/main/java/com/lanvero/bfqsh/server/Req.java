// Stand-in for the app's server: one request, with its query, form or multipart fields merged into params.
package com.lanvero.bfqsh.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request as the handlers see it: {@link #params} holds the query string, the url-encoded form fields and the text
 * parts of a multipart body; file parts are kept by the server at once and their URLs listed in {@link #files}.
 */
public final class Req {
    public final Server server;
    public final String method;
    /** The path without leading slash and with repeated slashes collapsed. */
    public final String path;
    public final String query;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Multipart file parts by field name: the URLs they are served back from. */
    public final Map<String, List<String>> files = new LinkedHashMap<>();
    public final byte[] body;
    public final String contentType;
    /** True when the request is an OSS object call (the OSS SDK signs every request "OSS keyId:signature"). */
    final boolean isOss;
    private final HttpExchange ex;

    Req(Server server, HttpExchange ex, String path, byte[] body) {
        this.server = server;
        this.ex = ex;
        this.method = ex.getRequestMethod();
        this.body = body;
        this.query = ex.getRequestURI().getRawQuery();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        this.contentType = ct == null ? "" : ct;
        String auth = header("Authorization");
        this.isOss = auth != null && auth.startsWith("OSS ");
        this.path = path;
        parseForm(query);
        if (!isOss) {
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (contentType.startsWith("multipart/")) {
                parseMultipart();
            }
        }
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** The login token from the "token" header, or null. */
    public String token() {
        String t = header("token");
        return t == null || t.isEmpty() ? null : t;
    }

    /** The logged-in user (by the token header), or null. */
    public JsonObject user() {
        String t = token();
        if (t == null) {
            return null;
        }
        JsonObject tok = server.store().find("tokens", "token", t);
        return tok == null ? null : server.store().find("users", "id", tok.get("userId").getAsInt());
    }

    /** The logged-in user; answers 10004 (login expired) when there is none. */
    public JsonObject me() {
        JsonObject u = user();
        if (u == null) {
            throw Server.fail(Server.NOT_LOGGED_IN, "登录失效，请重新登录");
        }
        return u;
    }

    public int myId() {
        return me().get("id").getAsInt();
    }

    public String get(String key) {
        return params.get(key);
    }

    public String get(String key, String def) {
        String v = params.get(key);
        return v == null ? def : v;
    }

    /** The first of these keys that has a non-empty value, or null. */
    public String any(String... keys) {
        for (String k : keys) {
            String v = params.get(k);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    /** A value that must be there; answers an error naming it otherwise. */
    public String need(String key, String msg) {
        String v = params.get(key);
        if (v == null || v.trim().isEmpty()) {
            throw Server.fail(Server.BIZ_ERROR, msg);
        }
        return v.trim();
    }

    public int getInt(String key, int def) {
        try {
            return Integer.parseInt(params.get(key).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    public List<String> fileUrls(String field) {
        return files.getOrDefault(field, new ArrayList<>());
    }

    /** "http://host:port/" as the client addressed this server (for URLs handed back). */
    public String hostUrl() {
        String host = header("Host");
        return "http://" + (host == null ? "127.0.0.1:" + server.port() : host) + "/";
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart() {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) {
                boundary = piece.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the boundary
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = null;
            String filename = null;
            String partType = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (name != null) {
                if (filename != null) {
                    files.computeIfAbsent(name, k -> new ArrayList<>()).add(server.saveFile(this, filename, partType, data));
                } else {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String line, String attr) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(attr + "=")) {
                String v = piece.substring(attr.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
