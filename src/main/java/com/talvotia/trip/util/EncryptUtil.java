package com.talvotia.trip.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtil {

    /** Password as sent to the server: lower-case hex MD5 of password + account + salt. */
    public static String encrypt(String password, String account, String salt) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((password + account + salt).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
