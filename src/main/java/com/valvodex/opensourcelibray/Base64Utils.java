/*
 * Converts between raw bytes and Base64 text by piping data through the sauronsoftware Base64
 * stream classes, with in-memory byte streams on both sides. Both methods copy data in 1024-byte
 * chunks and wrap any IOException in a RuntimeException.
 */
package com.valvodex.opensourcelibray;

import it.sauronsoftware.base64.Base64InputStream;
import it.sauronsoftware.base64.Base64OutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Base64Utils {
    public static byte[] decode(String s) throws Exception{
        // The input text is turned into bytes with the platform default charset before decoding.
        byte[] b = s.getBytes();
        InputStream in;
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(b);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            in = new Base64InputStream(byteArrayInputStream);
            int count;
            byte[] buffer = new byte[1024];
            // read returns -1 at end of input, and each chunk of count decoded bytes is appended
            // as it arrives.
            while ((count = in.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, count);
            }
        } catch (IOException e) {
            throw new RuntimeException("Unexpected I/O error", e);
        } finally {
            try {
                byteArrayInputStream.close();
            } catch (Throwable t) {
            }
            try {
                byteArrayOutputStream.close();
            } catch (Throwable t) {
            }
        }
        // The result is read after close, which works because closing a ByteArrayOutputStream
        // keeps its contents available.
        return byteArrayOutputStream.toByteArray();
    }

    public static String encode(byte[] b) throws Exception{
        Base64OutputStream out;
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(b);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            out = new Base64OutputStream(byteArrayOutputStream);
            int count;
            byte[] buffer = new byte[1024];
            while ((count = byteArrayInputStream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.a();
        } catch (IOException e) {
            throw new RuntimeException("Unexpected I/O error", e);
        } finally {
            try {
                byteArrayInputStream.close();
            } catch (Throwable t) {
            }
            try {
                byteArrayOutputStream.close();
            } catch (Throwable t) {
            }
        }

        // The encoded bytes become a String using the platform default charset.
        return new String(byteArrayOutputStream.toByteArray());
    }

}
