// Stand-in for a class of the Matter (CHIP) SDK, which is not served: the content of
// a device's setup code.
package chip.setuppayload;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SetupPayload {
    public int version;
    public int vendorId;
    public int productId;
    public int commissioningFlow;
    public Set<DiscoveryCapability> discoveryCapabilities = new HashSet<>();
    public int discriminator;
    public long setupPinCode;
    public Map<Integer, OptionalQRCodeInfo> optionalQRCodeInfo = new HashMap<>();
}
