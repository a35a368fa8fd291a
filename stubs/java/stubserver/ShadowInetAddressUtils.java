/*
 * Robolectric host fix, not part of the app: a shadow of libcore.net.InetAddressUtils whose
 * parseNumericAddressNoThrow accepts numeric IPv4/IPv6 literals only, as on a device. Under
 * Robolectric the real one resolves host names, so the OSS SDK took "localhost" for an IP and sent
 * a null Host header. Listed under shadows= in robolectric.properties.
 */
package stubserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;

@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class ShadowInetAddressUtils {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (address == null) {
            return null;
        }
        try {
            if (address.matches("(\\d{1,3}\\.){3}\\d{1,3}")) {
                byte[] b = new byte[4];
                String[] parts = address.split("\\.");
                for (int i = 0; i < 4; i++) {
                    int v = Integer.parseInt(parts[i]);
                    if (v > 255) {
                        return null;
                    }
                    b[i] = (byte) v;
                }
                return InetAddress.getByAddress(b);
            }
            // A ':' makes the JDK parse an IPv6 literal and never look the name up
            if (address.matches("[0-9A-Fa-f.]*:[0-9A-Fa-f:.]*(%\\w+)?")) {
                return InetAddress.getByName(address);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
