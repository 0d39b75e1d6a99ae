/*
 * Checks the round trip of EncDec's password-based text encryption, including text with non-ASCII
 * letters.
 */
package Healper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncDecTest {

    @Test
    public void decryptGivesBackTheTextOnlyWithTheSamePassword() {
        String cipherText = EncDec.encryptData("secret-1", "hello मित्र 123");
        assertNotEquals("hello मित्र 123", cipherText);
        assertEquals("hello मित्र 123", EncDec.decryptData("secret-1", cipherText));
        String wrong;
        // A wrong password may either throw or return other text. Both pass, as long as the
        // original text does not come back.
        try {
            wrong = EncDec.decryptData("secret-2", cipherText);
        } catch (RuntimeException e) {
            wrong = null;
        }
        assertNotEquals("hello मित्र 123", wrong);
    }

    @Test
    public void eachTextDecryptsAfterOtherEncryptions() {
        String first = EncDec.encryptData("secret-1", "first text");
        // An encryption with another password in between must not change how the earlier
        // ciphertext decrypts.
        assertNotEquals("", EncDec.encryptData("secret-2", "second text"));
        assertEquals("first text", EncDec.decryptData("secret-1", first));
    }
}
