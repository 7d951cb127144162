/*
 * Forwards a command call to one of thirty static methods of ClusterWriteMapping, chosen by an
 * integer given to the constructor. The index is stored once in a final field. Each instance keeps
 * no other state and sends every invokeCommand call to the same target. Indexes 0 to 28 each have
 * their own method, and any other value, negative ones included, goes to ClusterWriteMapping.x.
 * The cluster, identifier and argument map are passed through untouched.
 */
package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class o2 implements InteractionInfo.ClusterCommandFunction {
  /**
   * Selector read by the switch on each call; being final, it cannot change after construction.
   */
  public final int f;

  /**
   * Accepts any int without a range check. Example: new o2(3) always forwards to D2, while new
   * o2(29) or new o2(-1) both reach the default branch and call x.
   */
  public o2(int commandIndex) {
    this.f = commandIndex;
  }

  /**
   * Adds no handling of its own: the three arguments go to the target unchanged and in the same
   * order. Null handling, reading of map entries and any exception therefore come from that target
   * and reach the caller directly.
   */
  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster commandCluster,
      Object identifier,
      Map<String, Object> wrappedCommandArguments) {
    // Every case ends in break, so exactly one target runs per call; removing a break would also
    // run the method of the following case.
    switch (this.f) {
      case 0: {
        ClusterWriteMapping.d0(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 1: {
        ClusterWriteMapping.U1(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 2: {
        ClusterWriteMapping.R1(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 3: {
        ClusterWriteMapping.D2(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 4: {
        ClusterWriteMapping.l2(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 5: {
        ClusterWriteMapping.V1(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 6: {
        ClusterWriteMapping.C1(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 7: {
        ClusterWriteMapping.W0(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 8: {
        ClusterWriteMapping.r2(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 9: {
        ClusterWriteMapping.n2(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 10: {
        ClusterWriteMapping.I2(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 11: {
        ClusterWriteMapping.g0(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 12: {
        ClusterWriteMapping.J(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 13: {
        ClusterWriteMapping.Y0(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 14: {
        ClusterWriteMapping.q1(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 15: {
        ClusterWriteMapping.A1(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 16: {
        ClusterWriteMapping.g2(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 17: {
        ClusterWriteMapping.d1(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 18: {
        ClusterWriteMapping.b2(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 19: {
        ClusterWriteMapping.I0(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 20: {
        ClusterWriteMapping.v0(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 21: {
        ClusterWriteMapping.z(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 22: {
        ClusterWriteMapping.u2(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 23: {
        ClusterWriteMapping.f1(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 24: {
        ClusterWriteMapping.T2(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 25: {
        ClusterWriteMapping.a0(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 26: {
        ClusterWriteMapping.e1(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 27: {
        ClusterWriteMapping.E(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 28: {
        ClusterWriteMapping.c1(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      // Catches every index outside 0 to 28, so a wrong index does not fail here but still invokes
      // x.
      default: {
        ClusterWriteMapping.x(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
    }
  }
}
