// Stand-in for Matter's generated cluster read mapping: with no device behind it, each command handler does nothing and each callback supplier gives a fresh placeholder.
package chip.devicecontroller;

import java.util.Map;

/**
 * None of the handlers reads its cluster, callback or argument map. Each supplier call creates a
 * new Object, so no two calls give the same instance.
 */
public final class ClusterReadMapping {
    private ClusterReadMapping() {
    }

    public static Object Al() {
        return new Object();
    }

    public static Object Aq() {
        return new Object();
    }

    public static void B1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object B5() {
        return new Object();
    }

    public static void B9(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object Bd() {
        return new Object();
    }

    public static Object C6() {
        return new Object();
    }

    public static void C8(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Ce(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Ck(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Cn(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Dn(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Dp(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object Ee() {
        return new Object();
    }

    public static void En(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void F(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Ff(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Fn(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void G5(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Gf(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object Gk() {
        return new Object();
    }

    public static void Gn(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void H9(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Hd(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Hf(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object Ho() {
        return new Object();
    }

    public static Object Hs() {
        return new Object();
    }

    public static void I3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Im(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void J1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void J3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void J9(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Jl(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object Jt() {
        return new Object();
    }

    public static Object K0() {
        return new Object();
    }

    public static void K2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Ka(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Kt(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void L9(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Lc(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Li(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object Lj() {
        return new Object();
    }

    public static void Ma(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Ms(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object O0() {
        return new Object();
    }

    public static void Oo(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Ot(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Pd(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object Q() {
        return new Object();
    }

    public static void Q7(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object Qf() {
        return new Object();
    }

    public static void Qj(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object Qm() {
        return new Object();
    }

    public static Object R5() {
        return new Object();
    }

    public static Object S1() {
        return new Object();
    }

    public static void S7(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object Sr() {
        return new Object();
    }

    public static void T6(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Tm(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void U4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Up(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Vm(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Vo(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Wr(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Xd(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Xf(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object Xi() {
        return new Object();
    }

    public static void Xk(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Y0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Y1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Yb(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Ye(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Z1(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Z8(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void Ze(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object Zl() {
        return new Object();
    }

    public static void Zn(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object ac() {
        return new Object();
    }

    public static void af(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void ai(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object aj() {
        return new Object();
    }

    public static Object b0() {
        return new Object();
    }

    public static void ba(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void c8(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void cg(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void cl(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void cp(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void cu(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void d2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object db() {
        return new Object();
    }

    public static Object dk() {
        return new Object();
    }

    public static void e0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void e5(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void e8(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void eg(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object f9() {
        return new Object();
    }

    public static void fa(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void fo(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void gf(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void h0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void h7(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void hn(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void i0(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void ib(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void ik(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object j2() {
        return new Object();
    }

    public static Object j4() {
        return new Object();
    }

    public static Object ji() {
        return new Object();
    }

    public static void jl(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object ka() {
        return new Object();
    }

    public static Object ke() {
        return new Object();
    }

    public static void kg(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void kh(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void ki(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void kr(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void l8(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void l9(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void mb(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object me() {
        return new Object();
    }

    public static void mg(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void ml(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void mn(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void n4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void n9(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void nr(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object o6() {
        return new Object();
    }

    public static void o7(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object o9() {
        return new Object();
    }

    public static void op(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void p(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void p3(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void p4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void pf(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void q2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void qb(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object qd() {
        return new Object();
    }

    public static Object qe() {
        return new Object();
    }

    public static Object qp() {
        return new Object();
    }

    public static void rd(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void rp(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void s(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void s2(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object s5() {
        return new Object();
    }

    public static Object so() {
        return new Object();
    }

    public static void t5(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void u4(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object ug() {
        return new Object();
    }

    public static Object uq() {
        return new Object();
    }

    public static void ut(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void v8(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void vd(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void vp(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object wf() {
        return new Object();
    }

    public static void wn(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object x9() {
        return new Object();
    }

    public static void xc(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void xg(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void xu(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void yd(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object yq() {
        return new Object();
    }

    public static void z6(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void z9(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void za(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static Object zb() {
        return new Object();
    }

    public static void zf(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }

    public static void zi(ChipClusters.BaseChipCluster cluster, Object callback, Map<String, Object> arguments) {
    }
}
