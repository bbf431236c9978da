/*
 * A reversible byte transform keyed by 16 bytes. encrypt pads the input, rotates bytes inside each
 * 4-byte block and then the blocks themselves, and XORs the result with the repeating key. decrypt
 * undoes these steps in reverse order. Callers size the encrypt output with getPaddedLength and
 * give decrypt an output at least as long as the cipher input.
 */
package com.allator.crypto;

import java.nio.charset.Charset;

/**
 * 基于16字节密钥的分组变换加密（填充、块轮转、异或）
 */
public class KeyedBlockCipher {
    private byte[] key;
    /**
     * Combined byte by byte into key in the constructor.
     */
    private byte[] mask = new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

    public KeyedBlockCipher(String password) throws Exception {
        key = new byte[16];

        // Only the first 16 GB2312 bytes of the password become the key; later characters are
        // ignored.
        if (password.length() < 16) {
            throw new Exception("key length must be greater than or equal to 16 characters.");
        }

        System.arraycopy(password.getBytes(Charset.forName("GB2312")), 0, key, 0, 16);

        for (int i = 0; i < 16; i++) {
            key[i] ^= mask[i];
        }
    }

    public void encrypt(byte[] plain, byte[] cipher) {
        int paddedLength;

        // The padded length is a multiple of 8, so both rotation steps cover every byte.
        paddedLength = applyPadding(plain, cipher);

        rotateBlocksLeft(cipher, paddedLength);

        xorWithKey(cipher, paddedLength);
    }

    /**
     * XOR runs first here because encrypt applied it last.
     */
    public int decrypt(byte[] cipher, int cipherLength, byte[] plain) throws Exception {
        int plainLength;

        System.arraycopy(cipher, 0, plain, 0, cipherLength);

        xorWithKey(plain, cipherLength);

        rotateBlocksRight(plain, cipherLength);

        plainLength = removePadding(plain, cipherLength);

        return plainLength;
    }

    public int getPaddedLength(byte[] plain) {
        int i = plain.length;
        // j ends up between 2 and 9, so there is room for a marker byte and at least one zero
        // after it. Length 5 gives 8, length 7 gives 16 (9 padding bytes), and length 0 gives 8.
        int j = 8 - (i % 8);
        j = j==1 ? 8+1 : j;

        return i + j;
    }

    // 末尾零字节数须与填充标记字节的值一致
    private int removePadding(byte[] plain, int plainLength) throws Exception {
        int i;
        int j;

        i = 0;
        j = plainLength - 1;

        // Scanning stops at the marker byte, which is always at least 1, so zero bytes inside the
        // real data are never counted.
        while (plain[j--] == 0) {
            i++;
        }

        byte c = plain[j + 1];

        // Example: for "abcde",2,0,0 there are 2 zeros, the marker is 2, and 8-3 leaves 5.
        if (i > 0 && c != i) {
            throw new Exception("Invalid ciphertext format.");
        }

        if (i != 0) {
            plainLength -= (i + 1);
        }

        return plainLength;
    }

    private int applyPadding(byte[] plain, byte[] cipher) {
        int i, j, k;

        i = plain.length;
        j = getPaddedLength(plain);
        k = j - i;

        System.arraycopy(plain, 0, cipher, 0, i);

        if (k != 0) {
            for (j = i; j < i + k; j++) {
                cipher[j] = 0;
            }
            // The marker is k-1, which equals the number of zeros after it. For 5 bytes, k is 3,
            // giving a marker of 2 followed by two zeros.
            cipher[i] = (byte) (k - 1);
            i = i + k;
        }

        return i;
    }

    // 每个4字节块内循环左移一字节，再将所有块整体左移一个块
    private void rotateBlocksLeft(byte[] cipher, int cipherLength) {
        int i;
        int j;
        // Bytes beyond the last full 4-byte block are left unchanged.
        int numBlocks = cipherLength / 4;

        byte[] left = new byte[numBlocks];

        for (i = 0; i < numBlocks; i++) {
            left[i] = cipher[i * 4];
        }

        for (i = 0; i < numBlocks; i++) {
            for (j = 0; j < 3; j++) {
                cipher[i * 4 + j] = cipher[i * 4 + j + 1];
            }
            cipher[i * 4 + 3] = left[i];
        }

        byte[] right = new byte[4];
        for (i = 0; i < 4; i++) {
            right[i] = cipher[i];
        }

        // Example for 8 bytes: ABCD EFGH first becomes BCDA FGHE, then FGHE BCDA.
        for (i = 0; i < numBlocks - 1; i++) {
            for (j = 0; j < 4; j++) {
                cipher[i * 4 + j] = cipher[(i + 1) * 4 + j];
            }
        }

        for (j = 0; j < 4; j++) {
            cipher[(numBlocks - 1) * 4 + j] = right[j];
        }
    }

    // rotateBlocksLeft 的逆变换
    private void rotateBlocksRight(byte[] plain, int plainLength) {
        int i;
        int j;
        int numBlocks = plainLength / 4;

        byte[] right = new byte[4];
        for (j = 0; j < 4; j++) {
            right[j] = plain[(numBlocks - 1) * 4 + j];
        }

        // Undoing the example: FGHE BCDA returns to BCDA FGHE, and then each block rotates right
        // to give ABCD EFGH.
        for (i = numBlocks - 1; i > 0; i--) {
            for (j = 0; j < 4; j++) {
                plain[i * 4 + j] = plain[(i - 1) * 4 + j];
            }
        }

        for (j = 0; j < 4; j++) {
            plain[j] = right[j];
        }

        byte[] left = new byte[numBlocks];
        for (i = 0; i < numBlocks; i++) {
            left[i] = plain[i * 4 + 3];
        }

        for (i = 0; i < numBlocks; i++) {
            for (j = 3; 0 < j; j--) {
                plain[i * 4 + j] = plain[i * 4 + j - 1];
            }
            plain[i * 4] = left[i];
        }
    }

    /**
     * XOR is its own inverse, so encrypt and decrypt share this method. The key index wraps after
     * 16 bytes.
     */
    private void xorWithKey(byte[] buffer, int bufferLength) {
        int i;
        int j = 0;

        for (i = 0; i < bufferLength; i++) {
            buffer[i] ^= key[j++];
            j = (j >= 16 ? 0 : j);
        }
    }

}
