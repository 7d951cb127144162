/*
 * BiConsumer that appends a key-value pair to a shared output. Kinds 0 to 3 forward a
 * StringBuilder, the key and the value to static formatters on the cluster, endpoint and node
 * state classes. Any other kind writes a tar pax header record to a StringWriter: the length, a
 * space, the key, an equals sign, the value and a newline. The length is the record's total UTF-8
 * byte count, including its own digits.
 */
package quanevo;

import chip.devicecontroller.model.AttributeState;
import chip.devicecontroller.model.ClusterState;
import chip.devicecontroller.model.EndpointState;
import chip.devicecontroller.model.NodeState;

import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.function.BiConsumer;

import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.archivers.zip.ZipEncoding;

public final class PaxHeaderWriter implements BiConsumer {
    public final int kind;
    public final Appendable output;

    public PaxHeaderWriter(Appendable appendable, int kind) {
        this.kind = kind;
        this.output = appendable;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object first, Object second) {
        // The output must be a StringBuilder for kinds 0 to 3 and a StringWriter otherwise, or the
        // cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                ClusterState.c((StringBuilder) this.output, (Long) first, (AttributeState) second);
                return;
            case 1:
                ClusterState.a((StringBuilder) this.output, (Long) first, (ArrayList) second);
                return;
            case 2:
                EndpointState.a((StringBuilder) this.output, (Long) first, (ClusterState) second);
                return;
            case 3:
                NodeState.a((StringBuilder) this.output, (Integer) first, (EndpointState) second);
                return;
            default:
                StringWriter stringWriter = (StringWriter) this.output;
                String key = (String) first;
                String value = (String) second;
                ZipEncoding zipEncoding = TarArchiveOutputStream.m;
                // The 3 covers the space, the equals sign and the newline. This character count is
                // only a first estimate, because non-ASCII text takes more UTF-8 bytes.
                int length = key.length() + 3 + value.length();
                // Two digits are guessed for the prefix: key "path" and value "a" give 8 + 2 = 10,
                // and "10 path=a" plus newline is exactly 10 bytes, so it is written at once.
                int i = length + 2;
                String line = i + " " + key + "=" + value + "\n";
                int actualLength = line.getBytes(StandardCharsets.UTF_8).length;
                // The length prefix counts itself, so repeat until the byte count is stable.
                while (true) {
                    // Key "k" and value "v" start at 7, but "7 k=v" plus newline is 6 bytes;
                    // retrying with 6 gives 6 bytes, which matches and is written.
                    if (i == actualLength) {
                        stringWriter.write(line);
                        return;
                    } else {
                        line = actualLength + " " + key + "=" + value + "\n";
                        i = actualLength;
                        actualLength = line.getBytes(StandardCharsets.UTF_8).length;
                    }
                }
        }
    }
}
