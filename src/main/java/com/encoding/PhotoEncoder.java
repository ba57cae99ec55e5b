/*
 * Hashes a string into a fixed-length, URL-safe lower-case hex id. The value is trimmed and
 * lower-cased first, SHA-256 is taken over its UTF-8 bytes, and each digest byte becomes two hex
 * digits.
 */
package com.encoding;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Turns a value (an account e-mail, a photo path) into a stable id that is safe in a URL: the
 * lower-case hex SHA-256 of the trimmed, lower-cased value. The same value gives the same id on
 * every device; null gives null.
 */
public class PhotoEncoder {

    public String encode(String value) {
        if (value == null) {
            return null;
        }
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("SHA-256")
                    .digest(value.trim().toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this wraps a checked exception that is
            // not expected in practice.
            throw new IllegalStateException(e);
        }
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Each of the 32 digest bytes becomes two digits, with a leading zero kept (0x0a
            // becomes "0a"), so the id is always 64 characters long.
            hex.append(String.format(Locale.ROOT, "%02x", b));
        }
        return hex.toString();
    }
}
