/*
 * Package-private subclass of HashSet of strings that adds no members.
 */
package com.valvodex.router.compiler;

import java.util.HashSet;

class RouteProcessor$1 extends HashSet<String> {
}
