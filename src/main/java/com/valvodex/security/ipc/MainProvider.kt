/*
 * Routable implementation of IMainProvider that adds no members of its own.
 */
package com.valvodex.security.ipc

import com.valvodex.modular.router.IMainProvider
import com.valvodex.router.annotation.Route

@Route
class MainProvider: IMainProvider{

}
