/*
 * Maps random UUID tokens to values in a concurrent map. register returns a new token for a value,
 * unregister removes a token, and isRegistered looks up by value by scanning every entry.
 * Registering the same value twice creates two tokens.
 */
package com.velvovex.mx.videoplayer;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class TokenRegistry {
    private static Map<String, String> tokens = new ConcurrentHashMap<String, String>();
    
    public static String register(String value) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, value);
        return token;
    }
    
    public static void unregister(String token) {
        tokens.remove(token);
    }
    
    public static boolean isRegistered(String value) {
        return tokens.containsValue(value);
    }
}
