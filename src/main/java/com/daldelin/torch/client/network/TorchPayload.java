/*
 * Carries an opaque byte array over the "votivetorch:main" channel; the codec writes the array
 * into the buffer as-is and decodes by reading every remaining readable byte into a new record.
 */
package com.daldelin.torch.client.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record TorchPayload(byte[] data) implements class_8710 {
	public static final class_8710.class_9154<TorchPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("votivetorch", "main"));
	public static final class_9139<class_2540, TorchPayload> CODEC = class_9139.method_56438(
			(payload, buf) -> buf.method_52983(payload.data()),
			buf -> {
				// The payload is the rest of the buffer, taken as raw bytes
				byte[] bytes = new byte[buf.readableBytes()];
				// Decoding an empty buffer yields a zero-length array, not null.
				buf.method_52979(bytes);
				return new TorchPayload(bytes);
			});

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
