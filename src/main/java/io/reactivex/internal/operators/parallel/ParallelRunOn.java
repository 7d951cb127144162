/*
 * Defines the subscribers of a parallel operator. They share a base class that keeps upstream,
 * cancellation, completion and error state, and that is itself an AtomicInteger counter.
 * Completion, error and request each record their effect, then enter the drain body only if they
 * move the counter from zero; other callers only increment it. Because the subscribers are
 * Runnable, the same object that receives signals is what run executes.
 */
package io.reactivex.internal.operators.parallel;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.schedulers.SchedulerMultiWorkerSupport;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.parallel.ParallelFlowable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscription;

public final class ParallelRunOn<T> extends ParallelFlowable<T> {

    /**
     * Conditional variant; its subscription hook stores upstream only after the check against the
     * current subscription passes.
     */
    public static final class RunOnConditionalSubscriber<T> extends BaseRunOnSubscriber<T> {
        @Override // io.reactivex.FlowableSubscriber, org.reactivestreams.Subscriber
        public final void f(Subscription subscription) {
            if (SubscriptionHelper.h(this.upstream, subscription)) {
                this.upstream = subscription;
                throw null;
            }
        }

        @Override // java.lang.Runnable
        public final void run() {
            throw null;
        }
    }

    /**
     * Plain variant; it accepts a new subscription only when that check passes.
     */
    public static final class RunOnSubscriber<T> extends BaseRunOnSubscriber<T> {
        @Override // io.reactivex.FlowableSubscriber, org.reactivestreams.Subscriber
        public final void f(Subscription subscription) {
            if (SubscriptionHelper.h(this.upstream, subscription)) {
                this.upstream = subscription;
                throw null;
            }
        }

        @Override // java.lang.Runnable
        public final void run() {
            throw null;
        }
    }

    /**
     * Extending AtomicInteger makes each subscriber its own drain counter, and implementing
     * Runnable lets the same object be scheduled.
     */
    public abstract static class BaseRunOnSubscriber<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription, Runnable {
        public Subscription upstream;
        /**
         * Volatile flags let the draining thread see cancellation and termination set on other
         * threads.
         */
        public volatile boolean cancelled;
        public volatile boolean done;
        /**
         * Plain field, made visible to readers by the later volatile write to done.
         */
        public Throwable error;
        public int e;
        @Override // org.reactivestreams.Subscription
        public final void cancel() {
            // The cancelled flag makes later cancel calls do nothing, so upstream is cancelled
            // only on the first call.
            if (!this.cancelled) {
                this.cancelled = true;
                this.upstream.cancel();
                throw null;
            }
        }

        @Override // org.reactivestreams.Subscriber
        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                // Completion is flagged first, so a drain that starts here or is already running
                // sees done.
                if (getAndIncrement() == 0) {
                    throw null;
                }
            }
        }

        @Override // org.reactivestreams.Subscriber
        public final void onError(Throwable th) {
            // Once done, a second terminal signal is routed to RxJavaPlugins.b and is not stored.
            if (this.done) {
                RxJavaPlugins.b(th);
                return;
            }
            // The error is stored before done is set, so any reader that sees done true through
            // the volatile read also sees the error.
            this.error = th;
            this.done = true;
            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        @Override // org.reactivestreams.Subscriber
        public final void onNext(T t) {
            // Items arriving after a terminal signal are dropped.
            if (!this.done) {
                throw null;
            }
        }

        @Override // org.reactivestreams.Subscription
        public final void request(long j) {
            // Drain is attempted only when SubscriptionHelper.f accepts the requested amount.
            if (SubscriptionHelper.f(j)) {
                BackpressureHelper.a(null, j);
                if (getAndIncrement() == 0) {
                    throw null;
                }
            }
        }
    }

    public final class MultiWorkerCallback implements SchedulerMultiWorkerSupport.WorkerCallback {
        public MultiWorkerCallback() {
            throw null;
        }
    }
}
