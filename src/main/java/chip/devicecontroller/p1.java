/*
 * Routes a command invocation to one of thirty static methods of ClusterReadMapping according to
 * an index fixed when the object is built. No state exists besides that index. Calls to
 * invokeCommand do not affect each other, and the same instance always reaches the same method.
 * The cluster, identifier and argument map flow straight through. Indexes 0 to 28 each pick a
 * distinct method, while every other value, including negatives, reaches ClusterReadMapping.op.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class p1 implements InteractionInfo.ClusterCommandFunction {
  /**
   * Final selector consulted by the switch on every call, so the chosen target cannot change for
   * this instance.
   */
  public final int f;

  /**
   * Any int is accepted here. Example: new p1(12) makes each call go to Fn, and new p1(-3) makes
   * each call go to op through the default branch.
   */
  public p1(int commandIndex) {
    this.f = commandIndex;
  }

  /**
   * Forwards its three parameters unchanged and in order, so argument checks, map lookups and any
   * thrown exception all belong to the reached method and propagate to the caller.
   */
  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster commandCluster,
      Object identifier,
      Map<String, Object> wrappedCommandArguments) {
    // Each case body is a single call followed by break, so no two targets run in the same
    // invocation.
    switch (this.f) {
      case 0: {
        ClusterReadMapping.cp(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 1: {
        ClusterReadMapping.Pd(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 2: {
        ClusterReadMapping.Z8(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 3: {
        ClusterReadMapping.q2(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 4: {
        ClusterReadMapping.yd(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 5: {
        ClusterReadMapping.ib(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 6: {
        ClusterReadMapping.o7(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 7: {
        ClusterReadMapping.kr(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 8: {
        ClusterReadMapping.s2(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 9: {
        ClusterReadMapping.Ma(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 10: {
        ClusterReadMapping.vp(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 11: {
        ClusterReadMapping.e0(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 12: {
        ClusterReadMapping.Fn(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 13: {
        ClusterReadMapping.Dn(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 14: {
        ClusterReadMapping.I3(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 15: {
        ClusterReadMapping.Hf(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 16: {
        ClusterReadMapping.fo(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 17: {
        ClusterReadMapping.Ze(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 18: {
        ClusterReadMapping.Gn(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 19: {
        ClusterReadMapping.xu(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 20: {
        ClusterReadMapping.hn(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 21: {
        ClusterReadMapping.ba(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 22: {
        ClusterReadMapping.Ff(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 23: {
        ClusterReadMapping.kg(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 24: {
        ClusterReadMapping.zi(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 25: {
        ClusterReadMapping.e5(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 26: {
        ClusterReadMapping.fa(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 27: {
        ClusterReadMapping.Lc(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 28: {
        ClusterReadMapping.af(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      // Reached by every index outside 0 to 28, so a mistaken index still calls op rather than
      // failing at this point.
      default: {
        ClusterReadMapping.op(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
    }
  }
}
