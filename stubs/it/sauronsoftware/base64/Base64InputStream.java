// Stand-in for it.sauronsoftware.base64 (javabase64, not on Maven Central): reads Base64 text (line breaks and
// other characters outside the alphabet skipped) and gives the decoded bytes.
package it.sauronsoftware.base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;

public class Base64InputStream extends InputStream {
    private final InputStream in;
    private ByteArrayInputStream decoded;

    public Base64InputStream(InputStream in) {
        this.in = in;
    }

    private ByteArrayInputStream decoded() throws IOException {
        if (decoded == null) {
            try {
                decoded = new ByteArrayInputStream(Base64.getMimeDecoder().decode(in.readAllBytes()));
            } catch (IllegalArgumentException e) {
                throw new IOException("Bad base64 stream", e);
            }
        }
        return decoded;
    }

    @Override
    public int read() throws IOException {
        return decoded().read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return decoded().read(b, off, len);
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
