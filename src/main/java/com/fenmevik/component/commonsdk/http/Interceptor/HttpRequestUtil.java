package com.fenmevik.component.commonsdk.http.Interceptor;

import com.fenmevik.component.commonsdk.utils.save.UserConfigUtil;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Builds the signed base parameters of a request. The signature is the lower-case MD5 hex of the
 * request's parameters and app_id, timestamp (seconds) and client_id, sorted by name and joined as
 * "k=v&k=v".
 */
public class HttpRequestUtil {
    public static final String APP_ID = "yunhe_android";

    public static BaseRequest createBaseRequest(Map<String, String> extras) {
        BaseRequest request = new BaseRequest();
        request.setApp_id(APP_ID);
        request.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
        request.setClient_id(getClientId());
        Map<String, String> params = new TreeMap<>();
        if (extras != null) params.putAll(extras);
        params.put("app_id", request.getApp_id());
        params.put("timestamp", request.getTimestamp());
        params.put("client_id", request.getClient_id());
        request.setSignature(sign(params));
        return request;
    }

    /**
     * MD5 hex of the sorted parameters joined as "k=v&k=v".
     */
    public static String sign(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (builder.length() > 0) builder.append('&');
            builder.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(builder.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The installation's id, made once and kept in the settings.
     */
    private static String getClientId() {
        String clientId = UserConfigUtil.getClientId();
        if (clientId == null || clientId.isEmpty()) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            UserConfigUtil.setClientId(clientId);
        }
        return clientId;
    }
}
