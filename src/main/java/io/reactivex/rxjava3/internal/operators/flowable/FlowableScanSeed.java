/*
 * Holds a Flowable operator whose subscriber, itself an AtomicInteger, guards drain with a work
 * counter and a volatile done flag. Only the call that raises the counter from zero enters the
 * drain body, while concurrent calls leave their increment behind. Completion and error each set
 * done once before draining, and cancellation stops upstream and then tries the same counter. A
 * failure while subscribing is turned into an error for the downstream subscriber, after it
 * receives an empty subscription.
 */
package io.reactivex.rxjava3.internal.operators.flowable;

import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.subscriptions.EmptySubscription;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.internal.util.BackpressureHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class FlowableScanSeed<T, R> extends AbstractFlowableWithUpstream<T, R> {

    /**
     * Using the subscriber itself as the AtomicInteger avoids a separate counter object.
     */
    public static final class ScanSeedSubscriber<T, R> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {
        /**
         * Volatile so that the thread running drain sees done set by the upstream thread.
         */
        public volatile boolean done;
        public Subscription upstream;
        @Override
        public final void cancel() {
            // Stopping upstream before the counter check keeps new items from racing with the
            // cancellation.
            this.upstream.cancel();
            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        @Override // io.reactivex.rxjava3.core.FlowableSubscriber, org.reactivestreams.Subscriber
        public final void f(Subscription subscription) {
            // Upstream is replaced only when the check against the existing subscription passes.
            if (SubscriptionHelper.h(this.upstream, subscription)) {
                this.upstream = subscription;
                throw null;
            }
        }

        @Override
        public final void onComplete() {
            // Extra completion signals are ignored, so drain is triggered once per termination.
            if (!this.done) {
                this.done = true;
                drain();
            }
        }

        @Override
        public final void onError(Throwable th) {
            // An error arriving after termination goes to RxJavaPlugins.b, not downstream.
            if (this.done) {
                RxJavaPlugins.b(th);
                return;
            }
            this.done = true;
            drain();
        }

        @Override
        public final void onNext(T t) {
            if (!this.done) {
                try {
                    throw null;
                } catch (Throwable th) {
                    Exceptions.a(th);
                    // Cancelling upstream before onError stops further pushes; onError then marks
                    // done, so any later onNext is skipped.
                    this.upstream.cancel();
                    onError(th);
                }
            }
        }

        public final void drain() {
            // A caller that finds the counter above zero only increments it, leaving the running
            // drain to handle the extra work.
            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        @Override
        public final void request(long j) {
            if (SubscriptionHelper.f(j)) {
                BackpressureHelper.a(null, j);
                throw null;
            }
        }

        public ScanSeedSubscriber() {
            throw null;
        }
    }

    @Override // io.reactivex.rxjava3.core.Flowable
    public final void h(Subscriber<? super R> subscriber) {
        try {
            throw null;
        } catch (Throwable th) {
            Exceptions.a(th);
            // The empty subscription is delivered before the error because Reactive Streams
            // requires a subscription before any other signal.
            subscriber.f(EmptySubscription.INSTANCE);
            subscriber.onError(th);
        }
    }

    protected FlowableScanSeed() {
        super(null);
    }
}
