// Stand-in for net.minecraft.network.FriendlyByteBuf (Minecraft 1.20.1), which no registry here serves.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.network.chat.Component;

/** A byte buffer written then read in order, as a message crosses the network. */
public class FriendlyByteBuf {
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(bytes);
	private DataInputStream in;

	/**
	 * Reads see only the bytes written before the first read, since the copy is taken once; the
	 * game's buffer also reads bytes written after that.
	 */
	private DataInputStream in() {
		if (in == null)
			in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		return in;
	}

	private interface IoCall<T> {
		T call() throws IOException;
	}

	private static <T> T io(IoCall<T> call) {
		try {
			return call.call();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FriendlyByteBuf writeInt(int v) {
		return io(() -> {
			out.writeInt(v);
			return this;
		});
	}

	public int readInt() {
		return io(() -> in().readInt());
	}

	public FriendlyByteBuf writeFloat(float v) {
		return io(() -> {
			out.writeFloat(v);
			return this;
		});
	}

	public float readFloat() {
		return io(() -> in().readFloat());
	}

	public FriendlyByteBuf writeBoolean(boolean v) {
		return io(() -> {
			out.writeBoolean(v);
			return this;
		});
	}

	public boolean readBoolean() {
		return io(() -> in().readBoolean());
	}

	public FriendlyByteBuf m_130070_(String s) {
		return io(() -> {
			out.writeUTF(s);
			return this;
		});
	}

	public String m_130277_() {
		return io(() -> in().readUTF());
	}

	/**
	 * Only the plain text is written, so style, siblings' formatting and translation keys are
	 * lost; the game's buffer writes the component as JSON.
	 */
	public FriendlyByteBuf m_130083_(Component c) {
		return m_130070_(c.getString());
	}

	public Component m_130238_() {
		return Component.m_237113_(m_130277_());
	}
}
