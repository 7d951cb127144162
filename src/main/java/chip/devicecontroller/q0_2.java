/*
 * Returns the value of one of fourteen no-argument static methods of ClusterReadMapping, selected
 * by the index passed to the constructor. uq serves indexes 0 to 6, 13, 16, 24, 26 and 27. S1
 * serves 12, 14, 15, 23, 28 and the default branch, so index 28 and any out-of-range index make
 * the same call.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class q0_2 implements Supplier {
  /**
   * Fixed selector; get reads it on each call and never changes it.
   */
  public final int a;

  /**
   * Stores any int. Example: new q0_2(18) always returns Aq's result, and new q0_2(99) returns
   * S1's.
   */
  public q0_2(int supplierIndex) {
    this.a = supplierIndex;
  }

  @Override
  public final Object get() {
    // Raw Supplier, so the returned Object must be cast by the caller to the chosen method's
    // result type.
    switch (this.a) {
      case 0: {
        return ClusterReadMapping.uq();
      }
      case 1: {
        return ClusterReadMapping.uq();
      }
      case 2: {
        return ClusterReadMapping.uq();
      }
      case 3: {
        return ClusterReadMapping.uq();
      }
      case 4: {
        return ClusterReadMapping.uq();
      }
      case 5: {
        return ClusterReadMapping.uq();
      }
      case 6: {
        return ClusterReadMapping.uq();
      }
      case 7: {
        return ClusterReadMapping.wf();
      }
      case 8: {
        return ClusterReadMapping.Hs();
      }
      case 9: {
        return ClusterReadMapping.R5();
      }
      case 10: {
        return ClusterReadMapping.j4();
      }
      case 11: {
        return ClusterReadMapping.ug();
      }
      case 12: {
        return ClusterReadMapping.S1();
      }
      case 13: {
        return ClusterReadMapping.uq();
      }
      case 14: {
        return ClusterReadMapping.S1();
      }
      case 15: {
        return ClusterReadMapping.S1();
      }
      case 16: {
        return ClusterReadMapping.uq();
      }
      case 17: {
        return ClusterReadMapping.j2();
      }
      case 18: {
        return ClusterReadMapping.Aq();
      }
      case 19: {
        return ClusterReadMapping.s5();
      }
      case 20: {
        return ClusterReadMapping.K0();
      }
      case 21: {
        return ClusterReadMapping.Qf();
      }
      case 22: {
        return ClusterReadMapping.ke();
      }
      case 23: {
        return ClusterReadMapping.S1();
      }
      case 24: {
        return ClusterReadMapping.uq();
      }
      case 25: {
        return ClusterReadMapping.Ee();
      }
      case 26: {
        return ClusterReadMapping.uq();
      }
      case 27: {
        return ClusterReadMapping.uq();
      }
      case 28: {
        return ClusterReadMapping.S1();
      }
      default: {
        return ClusterReadMapping.S1();
      }
    }
  }
}
