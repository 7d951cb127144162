// Stand-in for a class of the device-cloud SDK (its core is not part of this app).
package com.calverex.sdk.matter.presenter;

public class pdqppqb {
    public static Object bdpdqbp() { return null; }
}
