/*
 * Declares an empty AssistantWebViewFragment class with no members.
 */
package com.valvodex.setting

class AssistantWebViewFragment
