// Stand-in for Matter's (CHIP) subscription-established callback (no subscription is ever made by
// the stand-in controller).
package chip.devicecontroller;

public interface SubscriptionEstablishedCallback {
}
