/*
 * Fetches temporary credentials with one blocking HTTP GET per call. The body is read whole as
 * UTF-8, parsed as JSON, and turned into a federation token when StatusCode is 200. Every failure
 * leaves as a ClientException: either the refusal raised here or a wrapped network or parsing
 * error.
 */
package com.lanvero.bfqsh.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Temporary OSS credentials (STS) from the app's token server: a GET of the server URL answers
 * {"StatusCode":200,"AccessKeyId":..,"AccessKeySecret":..,"SecurityToken":..,"Expiration":"yyyy-MM-ddTHH:mm:ssZ"}.
 * The OSS client asks again when the token runs out.
 */
public class STSGetter extends OSSFederationCredentialProvider {
    private final String stsServer;

    public STSGetter(String stsServer) {
        this.stsServer = stsServer;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(stsServer).openConnection();
            // 15000 ms each for connecting and for reading, so a server that stalls fails the call
            // instead of blocking it without limit.
            conn.setConnectTimeout(15 * 1000);
            conn.setReadTimeout(15 * 1000);
            String body;
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                body = new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                // Runs even when reading fails, so the connection is released before the error is
                // wrapped below.
                conn.disconnect();
            }
            JSONObject json = new JSONObject(body);
            // A non-200 code in the body is refused even when the HTTP exchange succeeded; a
            // missing field throws a JSON exception, which is wrapped below.
            if (json.getInt("StatusCode") != 200) {
                throw new ClientException("STS token refused: " + body);
            }
            return new OSSFederationToken(json.getString("AccessKeyId"), json.getString("AccessKeySecret"),
                    json.getString("SecurityToken"), json.getString("Expiration"));
        } catch (ClientException e) {
            // Rethrown unchanged so that the refusal is not wrapped a second time by the general
            // catch.
            throw e;
        } catch (Exception e) {
            throw new ClientException("STS token not available from " + stsServer, e);
        }
    }
}
