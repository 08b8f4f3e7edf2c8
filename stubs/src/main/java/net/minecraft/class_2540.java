// Stand-in for Minecraft 1.20.1's PacketByteBuf (class_2540): a netty heap buffer with UTF-8 strings.
package net.minecraft;

import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;
import java.nio.charset.StandardCharsets;

public class class_2540 extends UnpooledHeapByteBuf {
    public class_2540() { super(ByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE); }

    public class_2540 method_10814(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        // The length is a 4-byte int here, not Minecraft's VarInt prefix.
        writeInt(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String method_19772() {
        byte[] bytes = new byte[readInt()];
        readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** A fresh buffer holding the bytes not yet read. */
    public class_2540 copyForDelivery() {
        class_2540 copy = new class_2540();
        copy.writeBytes(this, readerIndex(), readableBytes());
        return copy;
    }
}
