package Healper;

import android.util.Base64;
import android.util.Log;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Password-based AES helper. The text it gives is Base64 of the salt (256 bytes), the iv (16
 * bytes) and the ciphertext, so each text carries what its decryption needs.
 */
public class EncDec {
    static SecureRandom random;

    public static String encryptData(String password, String datatoenc) {

        HashMap<String, byte[]> data = new HashMap<>();
        try {
            // create new random salt
            random = new SecureRandom();
            // Each encryption makes a fresh 256-byte salt.
            byte[] salt = new byte[256];
            random.nextBytes(salt);

            // Create PBE parameter set
            int iterations = 1300000;
            char[] passwordChars = password.toCharArray();
            // A 256-bit derived key yields 32 bytes, so the cipher runs as AES-256.
            PBEKeySpec pbeKeySpec = new PBEKeySpec(passwordChars, salt, iterations, 256);
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
            SecretKeySpec skeySpec = new SecretKeySpec(pbeKey.getEncoded(), "AES");


            //Create random iv
            SecureRandom rand = new SecureRandom();
            // 16 bytes matches the AES block size, which CBC requires for its iv.
            byte[] iv = new byte[16];
            rand.nextBytes(iv);
            IvParameterSpec ivSpec = new IvParameterSpec(iv);


            // create cipher with algorithm
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
            byte[] encrypted = cipher.doFinal(datatoenc.getBytes());

            data.put("salt", salt);
            data.put("iv", iv);
            data.put("encrypted", encrypted);

            byte[] text = new byte[salt.length + iv.length + encrypted.length];
            System.arraycopy(salt, 0, text, 0, salt.length);
            System.arraycopy(iv, 0, text, salt.length, iv.length);
            System.arraycopy(encrypted, 0, text, salt.length + iv.length, encrypted.length);
            return Base64.encodeToString(text, Base64.NO_WRAP);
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
            byte[] text = Base64.decode(ciphertext, Base64.NO_WRAP);
            byte[] salt = Arrays.copyOfRange(text, 0, 256);
            byte[] iv = Arrays.copyOfRange(text, 256, 272);
            encrypted = Arrays.copyOfRange(text, 272, text.length);


            int iterations = 1300000;
            int passwordkeyLength = 256;

            char[] passwordChars = password.toCharArray();
            // Decryption uses the salt and iv that encryptData put before the ciphertext; the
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
