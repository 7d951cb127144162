/*
 * Runs repeated DNS-SD searches for Matter commissionable nodes through the NsdUDPResolver
 * singleton and passes each resolved record to a shared, static set of listeners.
 * startDiscoveryServicesByNsd registers the caller, starts the resolver and posts a MSG_RETRY
 * message on a main-thread handler. Each time that message fires before the deadline, the resolver
 * is stopped and restarted, and the message is posted again 30 s later. A resolved record arrives
 * through hostAddressListener; it gets its UUID info filled in, cancels the pending retry and goes
 * to every listener. stopDiscovery ends the resolver, the retry chain and all registrations at
 * once.
 */
package com.calverex.sdk.matter.discover;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.calverex.sdk.matter.api.IDiscoverBonjourService;
import com.calverex.sdk.matter.api.IHostAddressListener;
import com.calverex.sdk.matter.api.IMatterNsdDiscoverListener;
import com.calverex.sdk.matter.util.uuid.ThingMatterUUIDParser;
import com.calverex.sdk.matterlib.ActivatorStatus;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.IDiscoveryServiceListener;
import com.calverex.smart.sdk.bean.MatterDiscoveryInfo;
import com.calverex.smart.sdk.bean.UuidInfo;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArraySet;

/** @noinspection unused */
@RequiresApi
public class DiscoverServiceImp implements IDiscoverBonjourService {

  public static final String TAG = "thing_matter DiscoverServiceImp";
  public static volatile DiscoverServiceImp instance = null;
  /**
   * This is the gap between resolver restarts. It also bounds how late a timeout is reported,
   * because the deadline is only checked when a retry message fires.
   */
  public static final int RETRY_DELAY_MS = 30 * 1000;
  public static final int MSG_RETRY = 111;
  /**
   * The set is static and copy-on-write, so every instance shares one registry. Adding the same
   * listener twice keeps one entry, and notifyListeners iterates a snapshot, so a listener may
   * remove itself from inside a callback.
   */
  public static final CopyOnWriteArraySet<IMatterNsdDiscoverListener> listeners =
      new CopyOnWriteArraySet<>();
  public IHostAddressListener hostAddressListener;

  public final Handler handler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(@NonNull Message msg) {
      if (MSG_RETRY == msg.what) {
        final RetryBean retryBean = (RetryBean) msg.obj;
        long nowElapsedRealtime = SystemClock.elapsedRealtime();
        L.d(TAG, "Current elapsedRealtime: " + nowElapsedRealtime);
        // Worked example: a 180000 ms timeout started at elapsedRealtime 1000 gives endTimestamp
        // 181000, with retries near 31000, 61000 and so on up to 181000. That last one still
        // retries, because 181000 is not greater than 181000. The check near 211000 reports error
        // 3004, and only to this RetryBean's listener.
        if (nowElapsedRealtime > retryBean.endTimestamp) {
          // Drops any other queued retries so the resolver is not restarted after the timeout has
          // been reported.
          removeMessages(MSG_RETRY);
          L.i(TAG, "Scan time out.");
          retryBean.listener.onError("3004", "Scan time out.");
        } else {
          L.i(TAG, "Retry dns sd discovery, " + retryBean);
          // The resolver is stopped first so each retry starts it from a stopped state.
          NsdUDPResolver.INSTANCE.stop();
          startDnsSdDiscovery();
          Message message = Message.obtain();
          message.what = MSG_RETRY;
          message.obj = retryBean;
          sendMessageDelayed(message, RETRY_DELAY_MS);
        }
      }
    }
  };

  public DiscoverServiceImp() {
    // The constructor registers with the resolver singleton, so records resolved by NsdUDPResolver
    // are routed through this instance.
    hostAddressListener = new IHostAddressListener() {
      @Override
      public void hostAddress(@NonNull MatterDiscoveryInfo matterDiscoveryInfo) {
        L.d(TAG, "discover mdns record: " + matterDiscoveryInfo);

        enrichUuidInfo(matterDiscoveryInfo);

        // Any record cancels the retry chain. After the first record, no timeout error is reported
        // and the resolver is no longer restarted.
        handler.removeMessages(MSG_RETRY);
        notifyListeners(matterDiscoveryInfo);
      }

      @Override
      public void onFailure(String errorCode, String errorMsg) {
        // Resolver failures are only logged; registered listeners are not told.
        L.w(TAG, errorMsg);
      }
    };
    NsdUDPResolver.INSTANCE.setListener(hostAddressListener);
  }

  @Override
  public void startDiscoveryServicesByNsd(
      long timeout, IMatterNsdDiscoverListener matterNsdDiscoverListener) {
    L.i(TAG, "start discovery services by nsd, timeout: " + timeout);
    long currentElapsedRealtime = SystemClock.elapsedRealtime();
    // The deadline uses elapsedRealtime, which wall-clock changes do not move.
    final long allElapsedRealtime = currentElapsedRealtime + timeout;
    L.d(TAG, "all elapsedRealtime: " + allElapsedRealtime);
    // Clearing earlier retries means only the newest caller's listener can receive the timeout
    // error, even though all callers stay registered.
    handler.removeMessages(MSG_RETRY);
    Message message = Message.obtain();
    message.what = MSG_RETRY;
    message.obj = new RetryBean(allElapsedRealtime, matterNsdDiscoverListener);
    handler.sendMessageDelayed(message, RETRY_DELAY_MS);

    addListener(matterNsdDiscoverListener);
    startDnsSdDiscovery();
  }

  public final void startDnsSdDiscovery() {
    L.i(TAG, "discover dns sd record");
    try {
      // The global pairing status is set to host search before the resolver starts.
      ActivatorStatus.PAIR_MATTER_STATUS =
          ActivatorStatus.PAIR_MATTER_STATUS_SEARCH_HOST;
      L.i(TAG, "[PAIR_MATTER_ ] current status is: " + ActivatorStatus.PAIR_MATTER_STATUS_SEARCH_HOST);
      NsdUDPResolver.INSTANCE.start("_matterc._udp.");
    } catch (Throwable e) {
      e.printStackTrace();
      NsdUDPResolver.INSTANCE.stop();
      L.e(TAG, e.toString(), e);
    }
  }

  /**
   * Holds the absolute elapsedRealtime deadline and the listener that receives the timeout error;
   * it travels as the obj of each MSG_RETRY message.
   */
  public static class RetryBean implements Serializable {
    public long endTimestamp;
    public IMatterNsdDiscoverListener listener;

    public RetryBean(
        long endTimestamp, IMatterNsdDiscoverListener listener) {
      this.endTimestamp = endTimestamp;
      this.listener = listener;
    }

    @Override
    public String toString() {
      return "RetryBean{" +
          ", endTimestamp=" + endTimestamp +
          ", listener=" + listener +
          '}';
    }
  }

  public void stopDiscovery() {
    NsdUDPResolver.INSTANCE.stop();
    handler.removeMessages(MSG_RETRY);
    // The listener set is static, so this removes the registrations of every caller, not just one.
    listeners.clear();
  }

  public final void notifyListeners(@NonNull MatterDiscoveryInfo matterDiscoveryInfo) {
    for (IMatterNsdDiscoverListener listener : listeners) {
      listener.matterDnsDiscover(matterDiscoveryInfo);
    }
  }

  public final void enrichUuidInfo(@NonNull MatterDiscoveryInfo matterDiscoveryInfo) {
    String rotatingDeviceIdentifier = matterDiscoveryInfo.thingRotatingDeviceIdentifier;
    // The first identifier is preferred; the second is used only when the first is null or empty.
    if (TextUtils.isEmpty(rotatingDeviceIdentifier)) {
      rotatingDeviceIdentifier = matterDiscoveryInfo.rotatingDeviceIdentifier;
    }

    if (!TextUtils.isEmpty(rotatingDeviceIdentifier)) {
      try {
        UuidInfo uuidInfo = ThingMatterUUIDParser.INSTANCE.parseUuidInfo(rotatingDeviceIdentifier);
        if (uuidInfo != null) {
          matterDiscoveryInfo.uuidInfo = uuidInfo;
        } else {
          L.w(TAG, "acme uuid info is empty.");
          matterDiscoveryInfo.uuidInfo = new UuidInfo();
        }
      } catch (Throwable e) {
        L.w(TAG, "parse acme uuid error：" + e);
      }
    }
  }

  public final void addListener(IMatterNsdDiscoverListener matterNsdDiscoverListener) {
    listeners.add(matterNsdDiscoverListener);
  }

  @Override
  public void connectDeviceByBle(
      int connect_timeout, boolean auth, long discriminator, IDiscoveryServiceListener listener) {}

  /**
   * Double-checked creation; the volatile field makes the constructed instance visible to other
   * threads.
   */
  public static DiscoverServiceImp getInstance() {
    if (instance == null) {
      synchronized (DiscoverServiceImp.class) {
        if (instance == null) {
          instance = new DiscoverServiceImp();
        }
      }
    }
    return instance;
  }

  public void removeListener(IMatterNsdDiscoverListener matterNsdDiscoverListener) {
    listeners.remove(matterNsdDiscoverListener);
  }
}
