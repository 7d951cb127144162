// Stand-in for com.drake.statelayout (served only from jitpack): what a StateLayout shows.
package com.drake.statelayout

enum class Status { LOADING, EMPTY, ERROR, CONTENT }
