// Stand-in for com.guanaj.easyswipemenulibrary (served only from jitpack): where a swipe menu stands.
package com.guanaj.easyswipemenulibrary;

public enum State {
    LEFTOPEN, RIGHTOPEN, CLOSE
}
