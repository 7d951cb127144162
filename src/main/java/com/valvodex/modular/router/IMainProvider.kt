/*
 * Declares an interface that adds nothing to IProvider, so implementers are told apart only by
 * this type.
 */
package com.valvodex.modular.router

import com.valvodex.router.core.template.IProvider

interface IMainProvider : IProvider
