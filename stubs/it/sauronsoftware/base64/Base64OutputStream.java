// Stand-in for it.sauronsoftware.base64 (javabase64, not on Maven Central): writes what it is given as Base64,
// in lines of 76 characters; a() (commit) writes the rest with its padding, leaving the stream open.
package it.sauronsoftware.base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;

public class Base64OutputStream extends OutputStream {
    private final OutputStream out;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    public Base64OutputStream(OutputStream out) {
        this.out = out;
    }

    @Override
    public void write(int b) {
        pending.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) {
        pending.write(b, off, len);
    }

    /** commit: writes the encoded bytes given so far. */
    public void a() throws IOException {
        out.write(Base64.getMimeEncoder().encode(pending.toByteArray()));
        pending.reset();
        out.flush();
    }

    @Override
    public void close() throws IOException {
        a();
        out.close();
    }
}
