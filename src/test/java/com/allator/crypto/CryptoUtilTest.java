/*
 * Checks CryptoUtil's two text ciphers by round trip, and the Byte hex helpers, under Robolectric.
 */
package com.allator.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.allator.Byte;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilTest {
	@Test
	public void desTextRoundTripIsUpperHexAndReadsBack() {
		String sent = CryptoUtil.encryptDes("密码abc123", "wyxtdes8");
		// The output must be whole groups of 16 uppercase hex digits, that is, whole 8-byte
		// blocks.
		assertTrue(sent.matches("([0-9A-F]{16})+"));
		assertEquals("密码abc123", CryptoUtil.decryptDes(sent, "wyxtdes8"));
		// Decrypting with another key must not give back the text.
		assertNotEquals("密码abc123", CryptoUtil.decryptDes(sent, "otherkey"));
	}

	@Test
	public void blockCipherRoundTripAcrossMimeLineBreaks() throws Exception {
		String plain = "许可证：用户甲，有效期至 2030-12-31，功能 A B C D E F G H I J K L M N O P Q R S T";
		String cipher = CryptoUtil.encrypt(plain, "0123456789abcdef");
		// The text is long enough that the cipher text carries CRLF breaks, and decrypt must read
		// through them.
		assertTrue(cipher.contains("\r\n"));
		assertEquals(plain, CryptoUtil.decrypt(cipher, "0123456789abcdef"));
	}

	@Test
	public void hexConversion() {
		assertEquals("0FA0", Byte.byte2hex(new byte[] {0x0F, (byte) 0xA0}));
		// hex2byte accepts lowercase digits, while byte2hex writes uppercase.
		assertArrayEquals(new byte[] {0x0F, (byte) 0xA0}, Byte.hex2byte("0fA0".getBytes()));
		try {
			// An odd digit count must throw IllegalArgumentException; reaching the next line fails
			// the test.
			Byte.hex2byte("0FA".getBytes());
			throw new AssertionError("odd length accepted");
		} catch (IllegalArgumentException expected) {
		}
	}
}
