/*
 * A plain holder of the four signed parameters. HttpRequestUtil.createBaseRequest fills app_id,
 * timestamp (seconds, as text) and client_id, then sets signature from them together with any
 * extra parameters.
 */
package com.fenmevik.component.commonsdk.http.Interceptor;

/**
 * The parameters every signed request carries.
 */
public class BaseRequest {
    private String app_id;
    private String timestamp;
    private String client_id;
    /**
     * A lower-case 32-digit MD5 hex string. It is not recomputed by the setters, so it no longer
     * matches once another field changes after signing.
     */
    private String signature;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
