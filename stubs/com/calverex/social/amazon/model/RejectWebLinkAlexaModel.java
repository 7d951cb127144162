// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the event that
// the user turned down the web linking, closing the linking page.
package com.calverex.social.amazon.model;

public class RejectWebLinkAlexaModel {
}
