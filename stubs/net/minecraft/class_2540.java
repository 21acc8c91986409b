package net.minecraft;

import io.netty.buffer.ByteBuf;

/**
 * Host stand-in for Minecraft 1.19.x's PacketByteBuf, reading through netty's ByteBuf.
 */
public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) { this.buf = buf; }

    public byte readByte() { return buf.readByte(); }

    public int readableBytes() { return buf.readableBytes(); }

    public class_2540 readBytes(byte[] dst) {
        buf.readBytes(dst);
        return this;
    }
}
