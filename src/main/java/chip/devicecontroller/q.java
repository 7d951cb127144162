/*
 * Supplies the result of one of fifteen no-argument static methods of ClusterReadMapping, picked
 * by an index fixed at construction. Several indexes share a target. Indexes 0, 2 to 5, 12 to 18,
 * 21, 23 and 27 all call uq, and 22 and 24 both call C6, so those indexes return whatever that
 * same method returns.
 */
package chip.devicecontroller;

import java.util.function.Supplier;

public final class q implements Supplier {
  /**
   * Final and read only in get, so an instance always draws from the same method.
   */
  public final int a;

  /**
   * No range check; 29 or a negative index is stored as is.
   */
  public q(int supplierIndex) {
    this.a = supplierIndex;
  }

  @Override
  public final Object get() {
    // The raw Supplier type means get yields Object, which the caller must cast to what the chosen
    // method returns.
    switch (this.a) {
      case 0: {
        return ClusterReadMapping.uq();
      }
      case 1: {
        return ClusterReadMapping.Ee();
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
        return ClusterReadMapping.Ho();
      }
      case 7: {
        return ClusterReadMapping.dk();
      }
      case 8: {
        return ClusterReadMapping.qd();
      }
      case 9: {
        return ClusterReadMapping.f9();
      }
      case 10: {
        return ClusterReadMapping.o6();
      }
      case 11: {
        return ClusterReadMapping.S1();
      }
      case 12: {
        return ClusterReadMapping.uq();
      }
      case 13: {
        return ClusterReadMapping.uq();
      }
      case 14: {
        return ClusterReadMapping.uq();
      }
      case 15: {
        return ClusterReadMapping.uq();
      }
      case 16: {
        return ClusterReadMapping.uq();
      }
      case 17: {
        return ClusterReadMapping.uq();
      }
      case 18: {
        return ClusterReadMapping.uq();
      }
      case 19: {
        return ClusterReadMapping.aj();
      }
      case 20: {
        return ClusterReadMapping.ac();
      }
      case 21: {
        return ClusterReadMapping.uq();
      }
      case 22: {
        return ClusterReadMapping.C6();
      }
      case 23: {
        return ClusterReadMapping.uq();
      }
      case 24: {
        return ClusterReadMapping.C6();
      }
      case 25: {
        return ClusterReadMapping.b0();
      }
      case 26: {
        return ClusterReadMapping.Xi();
      }
      case 27: {
        return ClusterReadMapping.uq();
      }
      case 28: {
        return ClusterReadMapping.ji();
      }
      // Any index outside 0 to 28, such as 29 or -5, returns the result of Jt.
      default: {
        return ClusterReadMapping.Jt();
      }
    }
  }
}
