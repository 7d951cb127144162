/*
 * Gives back the result of one of twenty-two no-argument static methods of ClusterReadMapping,
 * picked by an index fixed in the constructor. Indexes 0 to 7 and 18 all call S1, index 19 calls
 * uq, and each other index from 8 to 28 has its own method. Anything outside 0 to 28 calls Bd.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class q1 implements Supplier {
  /**
   * Final index read by get; it decides the single method this instance ever calls.
   */
  public final int a;

  /**
   * Kept without checking. Example: new q1(26) always supplies Q's result, and new q1(-1) supplies
   * Bd's.
   */
  public q1(int supplierIndex) {
    this.a = supplierIndex;
  }

  @Override
  public final Object get() {
    // Raw Supplier, so the result comes back as Object and the caller casts it.
    switch (this.a) {
      case 0: {
        return ClusterReadMapping.S1();
      }
      case 1: {
        return ClusterReadMapping.S1();
      }
      case 2: {
        return ClusterReadMapping.S1();
      }
      case 3: {
        return ClusterReadMapping.S1();
      }
      case 4: {
        return ClusterReadMapping.S1();
      }
      case 5: {
        return ClusterReadMapping.S1();
      }
      case 6: {
        return ClusterReadMapping.S1();
      }
      case 7: {
        return ClusterReadMapping.S1();
      }
      case 8: {
        return ClusterReadMapping.qe();
      }
      case 9: {
        return ClusterReadMapping.Qm();
      }
      case 10: {
        return ClusterReadMapping.so();
      }
      case 11: {
        return ClusterReadMapping.Sr();
      }
      case 12: {
        return ClusterReadMapping.zb();
      }
      case 13: {
        return ClusterReadMapping.o9();
      }
      case 14: {
        return ClusterReadMapping.B5();
      }
      case 15: {
        return ClusterReadMapping.x9();
      }
      case 16: {
        return ClusterReadMapping.Zl();
      }
      case 17: {
        return ClusterReadMapping.O0();
      }
      case 18: {
        return ClusterReadMapping.S1();
      }
      case 19: {
        return ClusterReadMapping.uq();
      }
      case 20: {
        return ClusterReadMapping.Al();
      }
      case 21: {
        return ClusterReadMapping.db();
      }
      case 22: {
        return ClusterReadMapping.ka();
      }
      case 23: {
        return ClusterReadMapping.qp();
      }
      case 24: {
        return ClusterReadMapping.Gk();
      }
      case 25: {
        return ClusterReadMapping.Lj();
      }
      case 26: {
        return ClusterReadMapping.Q();
      }
      case 27: {
        return ClusterReadMapping.me();
      }
      case 28: {
        return ClusterReadMapping.yq();
      }
      default: {
        return ClusterReadMapping.Bd();
      }
    }
  }
}
