/*
 * A stand-in for the app's server, its encryption part: the envelope that the app uses when the
 * ENABLE_ENCRYPTION setting is "1" ({"Key": RSA(aesKey), "dataObj": AES(aesKey, json)}), and the
 * RSA key pairs made at start whose app halves go into the download zip
 * (public_key_android_m2s.der, private_key_s2m.der).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class Crypto {

    /** m2s: the app encrypts with its public half, the server decrypts. s2m: the app holds the private half. */
    private final KeyPair m2s, s2m;

    Crypto() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            m2s = g.generateKeyPair();
            s2m = g.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    byte[] appPublicKey() {
        return m2s.getPublic().getEncoded();
    }

    byte[] appPrivateKey() {
        return s2m.getPrivate().getEncoded();
    }

    /** The plain body; key[0] is set to the AES key when the body was an envelope, so that the reply is sealed with it. */
    String open(String body, String[] key) {
        try {
            JsonElement e = JsonParser.parseString(body.isEmpty() ? "{}" : body);
            if (e.isJsonObject() && e.getAsJsonObject().size() == 2 && e.getAsJsonObject().has("Key") && e.getAsJsonObject().has("dataObj")) {
                JsonObject o = e.getAsJsonObject();
                key[0] = rsaOpen(o.get("Key").getAsString());
                return aes(Cipher.DECRYPT_MODE, key[0], o.get("dataObj").getAsString());
            }
        } catch (RuntimeException ignored) {
            // a raw string body that is not JSON is taken as it is
        }
        return body;
    }

    String seal(String json, String key) {
        JsonObject o = new JsonObject();
        o.addProperty("dataObj", aes(Cipher.ENCRYPT_MODE, key, json));
        return o.toString();
    }

    /** The UID of a web page sent as dataObj=AES(key, text)&Key=RSA(key). */
    String openUrl(String dataObj, String rsaKey) {
        return aes(Cipher.DECRYPT_MODE, rsaOpen(rsaKey), dataObj);
    }

    private String rsaOpen(String b64) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, m2s.getPrivate());
            return new String(c.doFinal(Base64.getMimeDecoder().decode(b64)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String aes(int mode, String key, String text) {
        try {
            byte[] k = key.getBytes(StandardCharsets.UTF_8);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
            if (mode == Cipher.ENCRYPT_MODE) return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
