/*
 * Exposes the result of checkAppUpgrade as a Flow by calling asFlow on it.
 */
package com.valvodex.modular.request

private suspend fun AccountRequest.checkAppUpgradeFlow() = checkAppUpgrade().asFlow()
