// Stand-in for com.drake.brv (BRV, served only from jitpack): which way a DefaultDecoration draws.
package com.drake.brv.annotaion

enum class DividerOrientation { HORIZONTAL, VERTICAL, GRID }
