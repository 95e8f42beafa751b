// Stand-in for the app's server: the JSON store that holds what the app posts.
package com.lanvero.bfqsh.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Named collections of JSON objects (field names = the app's model field names), plus byte blobs for uploads.
 * It starts from data.json on the class path (only the fixed circle) or, when a data dir is set and holds a
 * store.json, from that; with a data dir every change is written back there.
 * <p>
 * Conventions shared by all endpoint groups:
 * <ul>
 * <li>{@link #insert} gives an object a numeric "id" (per collection) unless it has one.</li>
 * <li>Fields starting with "_" are the server's own (password hash, owner, read mark) and are never sent.</li>
 * <li>Users live in "users" ({@code id}, {@code uniqueId}, {@code account}, ...; the hash in {@code _pwd}), login
 * tokens in "tokens" ({@code token}, {@code userId}), follows in "follows" ({@code _from}, {@code _to}).</li>
 * <li>Inbox collections (read by MessageApi): an item carries {@code _toUserId} (who gets it), optionally
 * {@code _fromUserId} (sent back as "user", seen by the reader) and {@code _read}. They are "comments" (comments on
 * my content, CommentList items), "replies" (replies to my comments), "zans" (likes), "rewards" (tips received),
 * "userLikeLogs" (new followers), "leaveMessages" (private messages), "noticeHelpers" (notices), "orderLogs" (order
 * messages; {@code type} 0 = my purchase, 1 = my store's order), "applyMsgs" (friend / association applications,
 * {@code type} as in msg/friendship/all).</li>
 * </ul>
 * All methods are synchronized; the server also runs each handler holding this store's lock.
 */
public final class Store {
    private final Path dataDir;
    private final Map<String, List<JsonObject>> collections = new HashMap<>();
    private final Map<String, Integer> seq = new HashMap<>();
    private final Map<String, byte[]> blobs = new HashMap<>();

    Store(Path dataDir) {
        this.dataDir = dataDir;
        try {
            JsonObject root;
            if (dataDir != null && Files.exists(dataDir.resolve("store.json"))) {
                try (Reader in = Files.newBufferedReader(dataDir.resolve("store.json"), StandardCharsets.UTF_8)) {
                    root = JsonParser.parseReader(in).getAsJsonObject();
                }
            } else {
                try (InputStream in = Store.class.getResourceAsStream("/data.json")) {
                    root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                }
            }
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                for (JsonElement x : e.getValue().getAsJsonArray()) {
                    insert(e.getKey(), x.getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The live list of a collection (created empty on first use); change it only while holding this store. */
    public synchronized List<JsonObject> list(String name) {
        return collections.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds an object, giving it the next numeric "id" of the collection unless it has an "id"; returns it. */
    public synchronized JsonObject insert(String name, JsonObject o) {
        int next = seq.getOrDefault(name, 0) + 1;
        if (!o.has("id")) {
            o.addProperty("id", next);
            seq.put(name, next);
        } else if (o.get("id").isJsonPrimitive() && o.get("id").getAsJsonPrimitive().isNumber()) {
            seq.put(name, Math.max(seq.getOrDefault(name, 0), o.get("id").getAsInt()));
        }
        list(name).add(o);
        return o;
    }

    /** The next number of a collection's sequence (for other numeric keys than "id"). */
    public synchronized int nextId(String name) {
        int next = seq.getOrDefault(name, 0) + 1;
        seq.put(name, next);
        return next;
    }

    /** The first object whose field equals value (compared as text), or null. */
    public synchronized JsonObject find(String name, String field, Object value) {
        if (value == null) {
            return null;
        }
        String v = String.valueOf(value);
        for (JsonObject o : list(name)) {
            JsonElement f = o.get(field);
            if (f != null && f.isJsonPrimitive() && f.getAsString().equals(v)) {
                return o;
            }
        }
        return null;
    }

    /** The objects matching a test, in insertion order (a new list of the live objects). */
    public synchronized List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(name)) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    public synchronized int removeWhere(String name, Predicate<JsonObject> test) {
        List<JsonObject> l = list(name);
        int before = l.size();
        l.removeIf(test);
        return before - l.size();
    }

    public synchronized void putBlob(String key, byte[] bytes) {
        blobs.put(key, bytes);
        if (dataDir != null) {
            try {
                Files.createDirectories(dataDir.resolve("blobs"));
                Files.write(blobFile(key), bytes);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public synchronized byte[] getBlob(String key) {
        byte[] b = blobs.get(key);
        if (b == null && dataDir != null && Files.exists(blobFile(key))) {
            try {
                b = Files.readAllBytes(blobFile(key));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            blobs.put(key, b);
        }
        return b;
    }

    public synchronized void removeBlob(String key) {
        blobs.remove(key);
    }

    private Path blobFile(String key) {
        return dataDir.resolve("blobs").resolve(URLEncoder.encode(key, StandardCharsets.UTF_8));
    }

    /** Writes the collections to the data dir's store.json (nothing without a data dir). */
    synchronized void save() {
        if (dataDir == null) {
            return;
        }
        JsonObject root = new JsonObject();
        collections.forEach((k, v) -> {
            JsonArray a = new JsonArray();
            v.forEach(a::add);
            root.add(k, a);
        });
        try {
            Files.createDirectories(dataDir);
            Files.writeString(dataDir.resolve("store.json"), Server.GSON.toJson(root));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
