/*
 * Builds or fetches an object chosen by an index fixed at construction. Indexes 0 to 8 call
 * ClusterWriteMapping.G0, and 9 to 22 create Apache Commons Compress zip extra-field objects.
 * Indexes 23 to 26 return byte or char buffers, 27 returns a default-charset encoder, and 28 or
 * any other value returns an IOException. Each call of get runs the chosen branch anew, and the
 * class caches nothing.
 */
package chip.devicecontroller;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.function.Supplier;

import org.apache.commons.compress.archivers.zip.AsiExtraField;
import org.apache.commons.compress.archivers.zip.JarMarker;
import org.apache.commons.compress.archivers.zip.ResourceAlignmentExtraField;
import org.apache.commons.compress.archivers.zip.UnicodeCommentExtraField;
import org.apache.commons.compress.archivers.zip.UnicodePathExtraField;
import org.apache.commons.compress.archivers.zip.X000A_NTFS;
import org.apache.commons.compress.archivers.zip.X0014_X509Certificates;
import org.apache.commons.compress.archivers.zip.X0015_CertificateIdForFile;
import org.apache.commons.compress.archivers.zip.X0016_CertificateIdForCentralDirectory;
import org.apache.commons.compress.archivers.zip.X0017_StrongEncryptionHeader;
import org.apache.commons.compress.archivers.zip.X0019_EncryptionRecipientCertificateList;
import org.apache.commons.compress.archivers.zip.X5455_ExtendedTimestamp;
import org.apache.commons.compress.archivers.zip.X7875_NewUnix;
import org.apache.commons.compress.archivers.zip.Zip64ExtendedInformationExtraField;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.input.BrokenInputStream;
import org.apache.commons.io.input.BrokenReader;

/**
 * Implements raw Supplier, so get returns Object and the caller must cast to the type its index
 * yields, such as char[] for 25.
 */
public final class p2 implements Supplier {
  public final int a;

  public p2(int factoryIndex) {
    this.a = factoryIndex;
  }

  @Override
  public final Object get() {
    switch (this.a) {
      case 0: {
        // Indexes 0 to 8 make the same call, so choosing among them does not change the result.
        return ClusterWriteMapping.G0();
      }
      case 1: {
        return ClusterWriteMapping.G0();
      }
      case 2: {
        return ClusterWriteMapping.G0();
      }
      case 3: {
        return ClusterWriteMapping.G0();
      }
      case 4: {
        return ClusterWriteMapping.G0();
      }
      case 5: {
        return ClusterWriteMapping.G0();
      }
      case 6: {
        return ClusterWriteMapping.G0();
      }
      case 7: {
        return ClusterWriteMapping.G0();
      }
      case 8: {
        return ClusterWriteMapping.G0();
      }
      case 9: {
        // From 9 to 22 each call constructs a new instance, so callers never share one.
        return new AsiExtraField();
      }
      case 10: {
        return new X0016_CertificateIdForCentralDirectory();
      }
      case 11: {
        return new X0017_StrongEncryptionHeader();
      }
      case 12: {
        return new X0019_EncryptionRecipientCertificateList();
      }
      case 13: {
        return new ResourceAlignmentExtraField();
      }
      case 14: {
        return new X5455_ExtendedTimestamp();
      }
      case 15: {
        return new X7875_NewUnix();
      }
      case 16: {
        return new JarMarker();
      }
      case 17: {
        return new UnicodePathExtraField();
      }
      case 18: {
        return new UnicodeCommentExtraField();
      }
      case 19: {
        return new Zip64ExtendedInformationExtraField();
      }
      case 20: {
        return new X000A_NTFS();
      }
      case 21: {
        return new X0014_X509Certificates();
      }
      case 22: {
        return new X0015_CertificateIdForFile();
      }
      case 23: {
        // Cases 23 and 26 zero and return the same IOUtils.c array each time, so a caller keeping
        // it sees its bytes cleared by the next call to either index.
        byte[] buffer = IOUtils.c;
        Arrays.fill(buffer, (byte) 0);
        return buffer;
      }
      case 24: {
        // the value read here is not used
        byte[] sharedBuffer = IOUtils.a_4;
        // Unlike 23 and 26, each call here allocates its own 8192-byte array.
        return new byte[8192];
      }
      case 25: {
        byte[] sharedBuffer = IOUtils.a_4;
        return new char[8192];
      }
      case 26: {
        byte[] buffer = IOUtils.c;
        Arrays.fill(buffer, (byte) 0);
        return buffer;
      }
      case 27: {
        // Each call yields a new encoder for Charset.defaultCharset(), so encoding state is not
        // shared between callers.
        return Charset.defaultCharset().newEncoder();
      }
      case 28: {
        int streamValue = BrokenInputStream.b;
        // The exception is returned, not thrown, so get completes normally for 28 and for the
        // default.
        return new IOException("Broken input stream");
      }
      default: {
        int readerValue = BrokenReader.b;
        return new IOException("Broken reader");
      }
    }
  }
}
