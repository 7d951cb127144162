package com.valvodex.opensourcelibray;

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

    public static final class plurals {
    }

    public static final class raw {
    }

    public static final class string {
    }

    public static final class style {
    }

    public static final class styleable {
        public static final int[] attrIdsA = {2130968676, 2130969224, 2130969225, 2130969226, 2130969227, 2130969718, 2130969719, 2130969720, 2130969721, 2130970142, 2130970456, 2130970810, 2130970811, 2130970812, 2130970813};
        public static final int[] attrIdsB = {2130969546, 2130969573};
        public static final int[] attrIdsC = {2130970161, 2130970162, 2130970163, 2130970164, 2130970165, 2130970166, 2130970167, 2130970168, 2130970169, 2130970170, 2130970171, 2130970172, 2130970173, 2130970174, 2130970176, 2130970177, 2130970178, 2130970179, 2130970180, 2130970181, 2130970183, 2130970184, 2130970185, 2130970186, 2130970187, 2130970188, 2130970189, 2130970190, 2130970191, 2130970192, 2130970193, 2130970194, 2130970195, 2130970196, 2130970197, 2130970198, 2130970199, 2130970200, 2130970201, 2130970202, 2130970203, 2130970204, 2130970205, 2130970206, 2130970207, 2130970208, 2130970210, 2130970211, 2130970212, 2130970213, 2130970214};
        public static final int[] attrIdsD = {2130970919, 2130970920, 2130970921, 2130970922, 2130970923, 2130970924, 2130970925};
    }

    public static final class xml {
    }
}
