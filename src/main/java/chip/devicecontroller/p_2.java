/*
 * Sends a command call to one of thirty static methods of ClusterReadMapping, the one picked by
 * the integer supplied at construction. Since that integer is final and is the only field, an
 * instance behaves identically on every invokeCommand call. The cluster, identifier and wrapped
 * argument map are passed along as they arrive. Indexes 0 to 28 name distinct methods, and
 * anything else falls to ClusterReadMapping.qb.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class p_2 implements InteractionInfo.ClusterCommandFunction {
  /**
   * Read by the switch in invokeCommand and fixed for the life of the instance.
   */
  public final int f;

  /**
   * The index is kept without validation. Example: new p_2(15) forwards every call to
   * ClusterReadMapping.Y0, and new p_2(30) forwards to qb.
   */
  public p_2(int commandIndex) {
    this.f = commandIndex;
  }

  /**
   * Only selects and calls a target. Parameters are not inspected or copied, so null or missing
   * map entries are handled, or not, by that target, and its exceptions reach the caller
   * unchanged.
   */
  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster commandCluster,
      Object identifier,
      Map<String, Object> wrappedCommandArguments) {
    // One call and one break per case, so each invocation runs a single target method.
    switch (this.f) {
      case 0: {
        ClusterReadMapping.ut(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 1: {
        ClusterReadMapping.s(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 2: {
        ClusterReadMapping.B9(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 3: {
        ClusterReadMapping.ml(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 4: {
        ClusterReadMapping.v8(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 5: {
        ClusterReadMapping.K2(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 6: {
        ClusterReadMapping.ki(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 7: {
        ClusterReadMapping.mb(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 8: {
        ClusterReadMapping.h0(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 9: {
        ClusterReadMapping.rp(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 10: {
        ClusterReadMapping.T6(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 11: {
        ClusterReadMapping.Z1(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 12: {
        ClusterReadMapping.mn(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 13: {
        ClusterReadMapping.jl(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 14: {
        ClusterReadMapping.p4(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 15: {
        ClusterReadMapping.Y0(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 16: {
        ClusterReadMapping.U4(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 17: {
        ClusterReadMapping.C8(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 18: {
        ClusterReadMapping.Vo(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 19: {
        ClusterReadMapping.Ck(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 20: {
        ClusterReadMapping.kh(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 21: {
        ClusterReadMapping.Ce(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 22: {
        ClusterReadMapping.eg(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 23: {
        ClusterReadMapping.l8(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 24: {
        ClusterReadMapping.J3(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 25: {
        ClusterReadMapping.Ms(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 26: {
        ClusterReadMapping.L9(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 27: {
        ClusterReadMapping.J9(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 28: {
        ClusterReadMapping.Vm(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      // Handles every index outside 0 to 28, so an out-of-range index runs qb instead of
      // signalling an error.
      default: {
        ClusterReadMapping.qb(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
    }
  }
}
