// Stand-in for androidx.databinding's adapters library BR (not served): id 0 stands for every property.
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
