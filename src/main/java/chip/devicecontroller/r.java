package chip.devicecontroller;

import chip.clusterinfo.InteractionInfo;

import java.util.Map;

public final class r implements InteractionInfo.ClusterCommandFunction {
  public final int f;

  public r(int commandIndex) {
    this.f = commandIndex;
  }

  @Override
  public final void invokeCommand(
      ChipClusters.BaseChipCluster commandCluster,
      Object identifier,
      Map<String, Object> wrappedCommandArguments) {
    switch (this.f) {
      case 0: {
        ClusterReadMapping.Oo(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 1: {
        ClusterReadMapping.Ye(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 2: {
        ClusterReadMapping.H9(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 3: {
        ClusterReadMapping.Kt(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 4: {
        ClusterReadMapping.Xd(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 5: {
        ClusterReadMapping.Li(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 6: {
        ClusterReadMapping.p(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 7: {
        ClusterReadMapping.za(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 8: {
        ClusterReadMapping.ai(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 9: {
        ClusterReadMapping.Ka(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 10: {
        ClusterReadMapping.Jl(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 11: {
        ClusterReadMapping.Zn(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 12: {
        ClusterReadMapping.e8(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 13: {
        ClusterReadMapping.xg(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 14: {
        ClusterReadMapping.n9(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 15: {
        ClusterReadMapping.Cn(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 16: {
        ClusterReadMapping.vd(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 17: {
        ClusterReadMapping.c8(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 18: {
        ClusterReadMapping.gf(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 19: {
        ClusterReadMapping.Tm(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 20: {
        ClusterReadMapping.J1(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 21: {
        ClusterReadMapping.Q7(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 22: {
        ClusterReadMapping.Gf(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 23: {
        ClusterReadMapping.z6(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 24: {
        ClusterReadMapping.cl(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 25: {
        ClusterReadMapping.Up(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 26: {
        ClusterReadMapping.n4(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 27: {
        ClusterReadMapping.G5(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      case 28: {
        ClusterReadMapping.wn(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
      default: {
        ClusterReadMapping.Xk(commandCluster, identifier, wrappedCommandArguments);
        break;
      }
    }
  }
}
