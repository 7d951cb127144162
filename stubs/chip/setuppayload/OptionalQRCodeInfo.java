// Stand-in for a class of the Matter (CHIP) SDK, which is not served: an optional
// data element of a QR code.
package chip.setuppayload;

public class OptionalQRCodeInfo {
    public enum OptionalQRCodeInfoType {
        TYPE_UNKNOWN, TYPE_STRING, TYPE_INT32
    }

    public int tag;
    public OptionalQRCodeInfoType type;
    public String data;
    public int int32;
}
