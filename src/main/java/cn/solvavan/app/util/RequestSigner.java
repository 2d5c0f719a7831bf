package cn.solvavan.app.util;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import commonlibrary.volley.RequestMap;

/**
 * The token of a request: an MD5 digest of the signed path and of the params put so far, in the
 * order they were put.
 */
public class RequestSigner {

    public static String signRequest(String path, RequestMap params) {
        StringBuilder text = new StringBuilder(path);
        for (Map.Entry<String, String> param : params.entrySet()) {
            text.append('&').append(param.getKey()).append('=').append(param.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(text.toString().getBytes(Charset.forName("UTF-8")));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
