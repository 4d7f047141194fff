/*
 * Static helpers; formatMoney shows whole amounts the same way on every server.
 */
package mleko.code.util;

import java.util.Locale;

public class Utils {

    /**
     * Groups thousands with commas, whatever the server's locale: 1234567 gives 1,234,567.
     */
    public static String formatMoney(long amount) {
        return String.format(Locale.ROOT, "%,d", amount);
    }
}
