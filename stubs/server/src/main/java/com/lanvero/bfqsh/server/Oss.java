// Stand-in for the app's server: the Aliyun OSS object calls that the OSS Android SDK makes for the app's uploads
// (put object, multipart upload: initiate, upload part, complete, list parts, abort) and the STS token path.
package com.lanvero.bfqsh.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * OSS calls are told apart by their "Authorization: OSS ..." header (the SDK signs each call with the STS keys handed
 * out here; the signature is not checked). An object is kept under the path it was sent to (bucket first when the
 * SDK puts the bucket in the path), and a plain GET of that path serves it back, so the Location of a completed
 * upload is a URL of this server.
 */
final class Oss implements Server.Endpoints {
    private final Server server;

    Oss(Server server) {
        this.server = server;
    }

    @Override
    public void register(Server s) {
        // AppUrl.STS_SERVER; the SDK's STS JSON
        s.on("aliyunTokenServer/getInfo", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("StatusCode", 200);
            o.addProperty("AccessKeyId", "STS." + Server.randomId(16));
            o.addProperty("AccessKeySecret", Server.randomId(30));
            o.addProperty("SecurityToken", Server.randomId(40));
            o.addProperty("Expiration", iso(new Date(System.currentTimeMillis() + 3600_000L), "yyyy-MM-dd'T'HH:mm:ss'Z'"));
            return new Server.Raw(200, "application/json; charset=utf-8",
                    Server.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        });
        s.on("#oss", this::object);
    }

    private Object object(Req r) throws Exception {
        Store st = server.store();
        String uploadId = r.get("uploadId");
        String key = "oss/" + r.path;
        if ("POST".equals(r.method) && r.params.containsKey("uploads")) {
            JsonObject up = new JsonObject();
            up.addProperty("uploadId", Server.randomId(32).toUpperCase());
            up.addProperty("path", r.path);
            st.insert("ossUploads", up);
            return xml(r, "<InitiateMultipartUploadResult>" + bucketKey(r.path)
                    + "<UploadId>" + up.get("uploadId").getAsString() + "</UploadId></InitiateMultipartUploadResult>");
        }
        if (uploadId != null) {
            JsonObject up = st.find("ossUploads", "uploadId", uploadId);
            if (up == null) {
                return error(r, 404, "NoSuchUpload", "The specified upload does not exist.");
            }
            if ("PUT".equals(r.method)) {
                // A missing or unreadable partNumber is stored as part 0 here, whereas OSS accepts
                // only part numbers from 1 to 10000 and rejects others.
                int n = r.getInt("partNumber", 0);
                st.putBlob("ossPart/" + uploadId + "/" + n, r.body);
                st.removeWhere("ossParts", p -> p.get("uploadId").getAsString().equals(uploadId) && p.get("partNumber").getAsInt() == n);
                JsonObject part = new JsonObject();
                part.addProperty("uploadId", uploadId);
                part.addProperty("partNumber", n);
                part.addProperty("etag", etag(r.body));
                part.addProperty("size", r.body.length);
                part.addProperty("lastModified", System.currentTimeMillis());
                st.insert("ossParts", part);
                return raw(r, 200, null, new byte[0]).header("ETag", part.get("etag").getAsString());
            }
            List<JsonObject> parts = st.where("ossParts", p -> p.get("uploadId").getAsString().equals(uploadId));
            parts.sort((a, b) -> a.get("partNumber").getAsInt() - b.get("partNumber").getAsInt());
            if ("POST".equals(r.method)) {
                // the body lists the parts to join; without a list, all parts in order
                String body = new String(r.body, StandardCharsets.UTF_8);
                Matcher m = Pattern.compile("<PartNumber>\\s*(\\d+)\\s*</PartNumber>").matcher(body);
                ByteArrayOutputStream joined = new ByteArrayOutputStream();
                boolean listed = false;
                // Only the existence of each listed part is checked here; OSS also requires each
                // listed ETag to match and the parts to be in ascending order, and fails the call
                // otherwise.
                while (m.find()) {
                    listed = true;
                    byte[] b = st.getBlob("ossPart/" + uploadId + "/" + m.group(1));
                    if (b == null) {
                        return error(r, 400, "InvalidPart", "One or more of the specified parts could not be found.");
                    }
                    joined.write(b);
                }
                if (!listed) {
                    for (JsonObject p : parts) {
                        joined.write(st.getBlob("ossPart/" + uploadId + "/" + p.get("partNumber").getAsInt()));
                    }
                }
                byte[] all = joined.toByteArray();
                st.putBlob(key, all);
                dropUpload(uploadId, parts);
                String location = r.hostUrl() + r.path;
                // The ETag of the joined object is the MD5 of all its bytes here, unlike OSS,
                // which gives a multipart object a different ETag from a single-PUT object.
                return xml(r, "<CompleteMultipartUploadResult><Location>" + esc(location) + "</Location>"
                        + bucketKey(r.path) + "<ETag>" + esc(etag(all)) + "</ETag></CompleteMultipartUploadResult>");
            }
            if ("DELETE".equals(r.method)) {
                dropUpload(uploadId, parts);
                return raw(r, 204, null, new byte[0]);
            }
            // The max-parts and part-number-marker query values are ignored and every part is
            // listed in one answer with IsTruncated false, whereas OSS pages the list.
            StringBuilder sb = new StringBuilder("<ListPartsResult>" + bucketKey(r.path) + "<UploadId>" + uploadId
                    + "</UploadId><PartNumberMarker>0</PartNumberMarker><NextPartNumberMarker>"
                    + (parts.isEmpty() ? 0 : parts.get(parts.size() - 1).get("partNumber").getAsInt())
                    + "</NextPartNumberMarker><MaxParts>1000</MaxParts><IsTruncated>false</IsTruncated>");
            for (JsonObject p : parts) {
                sb.append("<Part><PartNumber>").append(p.get("partNumber").getAsInt()).append("</PartNumber><LastModified>")
                        .append(iso(new Date(p.get("lastModified").getAsLong()), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
                        .append("</LastModified><ETag>").append(esc(p.get("etag").getAsString())).append("</ETag><Size>")
                        .append(p.get("size").getAsLong()).append("</Size></Part>");
            }
            return xml(r, sb.append("</ListPartsResult>").toString());
        }
        switch (r.method) {
            case "PUT":
                st.putBlob(key, r.body);
                return raw(r, 200, null, new byte[0]).header("ETag", etag(r.body));
            case "DELETE":
                st.removeBlob(key);
                return raw(r, 204, null, new byte[0]);
            default:
                byte[] b = st.getBlob(key);
                if (b == null) {
                    return error(r, 404, "NoSuchKey", "The specified key does not exist.");
                }
                // The content type is guessed from the path's extension, unlike OSS, which serves
                // back the Content-Type stored with the object at upload.
                return raw(r, 200, contentType(r.path), b).header("ETag", etag(b));
        }
    }

    private void dropUpload(String uploadId, List<JsonObject> parts) {
        Store st = server.store();
        for (JsonObject p : parts) {
            st.removeBlob("ossPart/" + uploadId + "/" + p.get("partNumber").getAsInt());
        }
        st.removeWhere("ossParts", p -> p.get("uploadId").getAsString().equals(uploadId));
        st.removeWhere("ossUploads", u -> u.get("uploadId").getAsString().equals(uploadId));
    }

    private static String bucketKey(String path) {
        int i = path.indexOf('/');
        return "<Bucket>" + esc(i < 0 ? "" : path.substring(0, i)) + "</Bucket><Key>"
                + esc(i < 0 ? path : path.substring(i + 1)) + "</Key>";
    }

    private static Server.Raw raw(Req r, int status, String type, byte[] body) {
        return new Server.Raw(status, type, body).header("x-oss-request-id", Server.randomId(24).toUpperCase());
    }

    private static Server.Raw xml(Req r, String body) {
        return raw(r, 200, "application/xml",
                ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body).getBytes(StandardCharsets.UTF_8));
    }

    private static Server.Raw error(Req r, int status, String code, String message) {
        Server.Raw x = xml(r, "<Error><Code>" + code + "</Code><Message>" + message + "</Message><RequestId>"
                + Server.randomId(24).toUpperCase() + "</RequestId></Error>");
        return new Server.Raw(status, x.contentType, x.body).header("x-oss-request-id", Server.randomId(24).toUpperCase());
    }

    private static String etag(byte[] b) throws NoSuchAlgorithmException {
        StringBuilder sb = new StringBuilder("\"");
        for (byte x : MessageDigest.getInstance("MD5").digest(b)) {
            sb.append(String.format("%02X", x));
        }
        return sb.append('"').toString();
    }

    private static String iso(Date d, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (p.endsWith(".png")) {
            return "image/png";
        }
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }
}
