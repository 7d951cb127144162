/*
 * Passes a command call on to one of thirty static methods of ClusterReadMapping, selected by the
 * integer handed to the constructor. That integer is the only state and is final. A given instance
 * therefore routes every invokeCommand call to the same method, with the cluster, identifier and
 * argument map forwarded as received. Indexes 0 to 28 map one to one onto distinct methods, and
 * every other int lands on ClusterReadMapping.cg.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class p0_2 implements InteractionInfo.ClusterCommandFunction {
  /**
   * Only the switch in invokeCommand reads this; it is set once and never reassigned.
   */
  public final int f;

  /**
   * Stores the value as given, with no bounds check. Example: new p0_2(0) forwards to Y1 on every
   * call, and new p0_2(100) forwards to cg.
   */
  public p0_2(int commandIndex) {
    this.f = commandIndex;
  }

  /**
   * Does no work besides choosing the target, so the caller sees exactly the behaviour, return
   * timing and exceptions of the method it reaches. Arguments are handed over in the same order
   * and unchanged.
   */
  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster commandCluster,
      Object identifier,
      Map<String, Object> wrappedCommandArguments) {
    // Each branch breaks right after its single call, so one call of invokeCommand runs exactly
    // one ClusterReadMapping method.
    switch (this.f) {
      case 0: {
        ClusterReadMapping.Y1(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 1: {
        ClusterReadMapping.S7(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 2: {
        ClusterReadMapping.mg(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 3: {
        ClusterReadMapping.F(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 4: {
        ClusterReadMapping.ik(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 5: {
        ClusterReadMapping.rd(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 6: {
        ClusterReadMapping.Wr(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 7: {
        ClusterReadMapping.i0(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 8: {
        ClusterReadMapping.Ot(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 9: {
        ClusterReadMapping.Xf(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 10: {
        ClusterReadMapping.Hd(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 11: {
        ClusterReadMapping.Yb(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 12: {
        ClusterReadMapping.h7(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 13: {
        ClusterReadMapping.u4(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 14: {
        ClusterReadMapping.nr(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 15: {
        ClusterReadMapping.Dp(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 16: {
        ClusterReadMapping.B1(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 17: {
        ClusterReadMapping.d2(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 18: {
        ClusterReadMapping.Im(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 19: {
        ClusterReadMapping.zf(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 20: {
        ClusterReadMapping.z9(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 21: {
        ClusterReadMapping.En(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 22: {
        ClusterReadMapping.l9(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 23: {
        ClusterReadMapping.p3(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 24: {
        ClusterReadMapping.cu(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 25: {
        ClusterReadMapping.xc(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 26: {
        ClusterReadMapping.t5(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 27: {
        ClusterReadMapping.Qj(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 28: {
        ClusterReadMapping.pf(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      // Any index below 0 or above 28 ends up here, so an unexpected index quietly calls cg
      // instead of raising an error.
      default: {
        ClusterReadMapping.cg(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
    }
  }
}
