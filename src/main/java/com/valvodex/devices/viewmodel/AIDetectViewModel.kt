/*
 * Declares an empty view model class with no members or behavior.
 */
package com.valvodex.devices.viewmodel

class AIDetectViewModel
