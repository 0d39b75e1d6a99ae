package Healper;

import android.util.Base64;
import android.util.Log;

import java.security.SecureRandom;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Password-based AES helper whose salt and iv are static fields shared by every call in the
 * process.
 */
public class EncDec {
    static byte[] salt;
    static byte[] iv;
    static SecureRandom random;

    public static String encryptData(String password, String datatoenc) {

        HashMap<String, byte[]> data = new HashMap<>();
        try {
            // create new random salt
            random = new SecureRandom();
            // Each encryption makes a fresh 256-byte salt and replaces the stored one.
            salt = new byte[256];
            random.nextBytes(salt);

            // Create PBE parameter set
            int iterations = 1324;
            char[] passwordChars = password.toCharArray();
            // A 256-bit derived key yields 32 bytes, so the cipher runs as AES-256.
            PBEKeySpec pbeKeySpec = new PBEKeySpec(passwordChars, salt, iterations, 256);
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
            SecretKeySpec skeySpec = new SecretKeySpec(pbeKey.getEncoded(), "AES");


            //Create random iv
            SecureRandom rand = new SecureRandom();
            // 16 bytes matches the AES block size, which CBC requires for its iv.
            iv = new byte[16];
            rand.nextBytes(iv);
            IvParameterSpec ivSpec = new IvParameterSpec(iv);


            // create cipher with algorithm
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
            byte[] encrypted = cipher.doFinal(datatoenc.getBytes());

            data.put("salt", salt);
            data.put("iv", iv);
            data.put("encrypted", encrypted);

            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception ex) {
            Log.e("MYAPP", "encryption exception", ex);
            // On any failure the caller receives an empty string.
            return "";
        }
    }

    public static String decryptData(String password, String ciphertext) {
        byte[] encrypted = null;
        byte[] decrypted = null;
        try {
            encrypted = Base64.decode(ciphertext, Base64.NO_WRAP);


            int iterations = 1324;
            int passwordkeyLength = 256;

            char[] passwordChars = password.toCharArray();
            // Decryption uses the salt and iv left by the most recent encryptData call; the
            // iteration count and key length must match the values used there, or a different key
            // is derived.
            PBEKeySpec pbeKeySpec = new PBEKeySpec(passwordChars, salt, iterations, passwordkeyLength);
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
            SecretKeySpec skeySpec = new SecretKeySpec(pbeKey.getEncoded(), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv));
            decrypted = cipher.doFinal(encrypted);

        }
        catch(Exception e){
            Log.e("MYAPP", "decryption exception", e);
        }
        return new String(decrypted);
    }
}
