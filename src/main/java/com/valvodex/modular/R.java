package com.valvodex.modular;

public final class R {
  public static final class anim {
  }
  public static final class animator {
  }
  public static final class array {
  }
  public static final class attr {
  }
  public static final class bool {
  }
  public static final class color {
  }
  public static final class dimen {
  }
  public static final class drawable {
  }
  public static final class font {
  }
  public static final class id {
  }
  public static final class integer {
  }
  public static final class interpolator {
  }
  public static final class layout {
  }
  public static final class menu {
  }
  public static final class mipmap {
  }
  public static final class plurals {
  }
  public static final class raw {
  }
  public static final class string {
  }
  public static final class style {
  }
  public static final class styleable {
    public static final int[] attrIdSetOne={
    	2130969041, 2130969042, 2130969043, 2130969044,
    	2130969045, 2130969046, 2130969047, 2130969048
    };
    public static final int[] attrIdSetTwo={
    	2130968838, 2130969154
    };
    public static final int[] attrIdSetThree={
    	2130968822, 2130968823, 2130968824, 2130968825,
    	2130968826, 2130968827, 2130968828
    };
    public static final int[] attrIdSetFour={
    	2130969584, 2130970133, 2130970252, 2130970303,
    	2130970723, 2130970724, 2130970725, 2130970726
    };
    public static final int[] attrIdSetFive={
    	2130969175, 2130969176, 2130969177, 2130969178,
    	2130969179, 2130969180, 2130969181, 2130969182,
    	2130969183, 2130969184, 2130969185, 2130969186,
    	2130969187, 2130969188
    };
    public static final int[] attrIdSetSix={
    	2130969626, 2130969627, 2130969628, 2130969629,
    	2130969630, 2130969632, 2130969633
    };
    public static final int[] attrIdSetSeven={
    	2130968939, 2130969794, 2130969795, 2130969796,
    	2130969797, 2130969798, 2130969799
    };
    public static final int[] attrIdSetEight={
    	2130969815, 2130969816, 2130969817, 2130969818,
    	2130969819, 2130969820, 2130969821, 2130969822,
    	2130969823, 2130969824, 2130969825, 2130969826,
    	2130969827, 2130969828, 2130969829, 2130969830,
    	2130969831, 2130969832, 2130969833, 2130969834,
    	2130969835, 2130969836, 2130969837, 2130969838,
    	2130969839, 2130969840, 2130969841, 2130969842,
    	2130969843, 2130969844, 2130969845, 2130969846,
    	2130969847
    };
    public static final int[] attrIdSetNine={
    	2130970009, 2130970010, 2130970011, 2130970012,
    	2130970013, 2130970014, 2130970015, 2130970016,
    	2130970017, 2130970018
    };
    public static final int[] attrIdSetTen={
    	2130969943, 2130969944, 2130969945, 2130969946,
    	2130969947, 2130969948, 2130969949, 2130969950,
    	2130969951, 2130969952, 2130969953, 2130969954,
    	2130969955, 2130969956, 2130969957, 2130969958
    };
    public static final int[] attrIdSetEleven={
    	2130969786, 2130969787, 2130969788, 2130969789,
    	2130969790
    };
    public static final int[] attrIdSetTwelve={
    	16842901, 16842902, 16842903, 16842904,
    	16842905, 16842906, 16842907, 16842927,
    	16843039, 16843040, 16843071, 16843072,
    	16843089, 16843090, 16843091, 16843092,
    	16843093, 16843094, 16843095, 16843096,
    	16843097, 16843098, 16843099, 16843101,
    	16843103, 16843104, 16843105, 16843106,
    	16843107, 16843108, 16843117, 16843118,
    	16843119, 16843120, 16843121, 16843287,
    	16843288, 16843660, 16843666, 16843667,
    	16843692, 16843869, 16843958, 16843959,
    	2130970815
    };
    public static final int[] attrIdSetThirteen={
    	2130970790, 2130970791
    };
    public static final int[] attrIdSetFourteen={
    	2130969659, 2130969660, 2130969661, 2130969662,
    	2130969663, 2130969664, 2130969665, 2130969666,
    	2130969667, 2130969668, 2130969669, 2130969670,
    	2130969671, 2130969672, 2130969673, 2130969674,
    	2130969675, 2130969676, 2130969677
    };
    public static final int[] attrIdSetFifteen={
    	16842752, 16842851, 16842879, 16842964,
    	16842965, 16842966, 16842967, 16842968,
    	16842969, 16842970, 16842972, 16842976,
    	16843033, 16843071, 16843072, 16843285,
    	16843432, 16843433, 16843434, 16843685,
    	16843696, 16843697, 16843698, 16843699,
    	16843700, 16843840, 16843883, 16843884,
    	2130969873, 2130969876, 2130970585
    };
    public static final int[] attrIdSetSixteen={
    	2130969724, 2130969854, 2130970461, 2130970916
    };
  }
  public static final class xml {
  }
}
