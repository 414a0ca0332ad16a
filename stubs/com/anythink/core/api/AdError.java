// Stand-in for the TopOn SDK's com.anythink.core.api.AdError: an error code and message.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String message;

    public AdError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getFullErrorInfo() {
        return "code: " + code + ", message: " + message;
    }
}
