// Stand-in for Minecraft's FriendlyByteBuf (Minecraft is not here): a byte buffer whose strings are
// length-prefixed UTF-8, refused over MAX_STRING_LENGTH characters unless a larger limit is given.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    public static final int MAX_STRING_LENGTH = 32767;

    private byte[] data = new byte[0];
    private int readerIndex;

    public FriendlyByteBuf writeUtf(String string) {
        return writeUtf(string, MAX_STRING_LENGTH);
    }

    public FriendlyByteBuf writeUtf(String string, int maxLength) {
        // Minecraft throws Netty's EncoderException here, not IllegalArgumentException.
        if (string.length() > maxLength) throw new IllegalArgumentException("String too big (was " + string.length() + " characters, max " + maxLength + ")");
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        // The length prefix is a four-byte int here; Minecraft writes a VarInt.
        data = ByteBuffer.allocate(data.length + 4 + bytes.length).put(data).putInt(bytes.length).put(bytes).array();
        return this;
    }

    public String readUtf() {
        return readUtf(MAX_STRING_LENGTH);
    }

    public String readUtf(int maxLength) {
        int length = ByteBuffer.wrap(data).getInt(readerIndex);
        String string = new String(data, readerIndex + 4, length, StandardCharsets.UTF_8);
        if (string.length() > maxLength) throw new IllegalArgumentException("The received string is longer than the maximum allowed (" + string.length() + " > " + maxLength + ")");
        readerIndex += 4 + length;
        return string;
    }
}
