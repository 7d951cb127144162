/*
 * Checks and parses a Matter setup code, either a QR string with the "MT:" prefix or an 11- or
 * 21-digit manual code, through the chip SetupPayloadParser. parseSetupCode validates the text,
 * sends it to parseQrCode2 or parseManualCode, logs the resulting fields through
 * CertifiedUtil.pdqppqb and stores the input on RecordPairLog. Both parse paths convert the chip
 * payload with toSetupPayload, which uses convertOptionalInfoMap for the optional QR entries. They
 * then set the discriminator's short flag, which the conversion leaves unset. Invalid input or
 * parser exceptions yield null rather than an exception.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;

import chip.setuppayload.OptionalQRCodeInfo;
import chip.setuppayload.SetupPayloadParser;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.util.CertifiedUtil;
import com.calverex.sdk.matter.util.RecordPairLog;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.bean.MatterQrCodeInfo;
import com.calverex.smart.sdk.enums.DiscoveryCapability;
import com.calverex.smart.sdk.enums.OptionalQRCodeInfoTypeEnum;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Class containing utility APIs for parsing the setup code for Matter devices.
 */
public class MatterSetupCodeParser
{
  /**
   * Every log line in this class uses this empty tag.
   */
  public static final String EMPTY_TAG = "";
  private static final String PREFIX = "MT:";
  /**
   * Manual codes must be exactly one of these two lengths; any other digit count is rejected
   * before parsing.
   */
  public static final int SHORT_MANUAL_CODE_LENGTH = 11;
  public static final int LONG_MANUAL_CODE_LENGTH = 21;

  /**
   * Obtains the {@link SetupPayload} for a given setup code if it is valid.
   *
   * @param setupCodeValue The setup code for a Matter device.
   * @return The {@link SetupPayload} instance for the setup code.
   */
  public static SetupPayload parseSetupCode(String setupCodeValue)
  {
    SetupPayload setupPayload = null;
    // Catching Throwable means any failure is only logged; the method then returns whatever
    // payload was assigned, which is null if parsing had not finished.
    try {
      if (TextUtils.isEmpty(setupCodeValue)) {
        L.w(EMPTY_TAG, "Setup code string is empty.");
        return null;
      }

      // Trimming comes before the prefix and length checks, so " 34970112332 " passes as an
      // 11-digit manual code.
      setupCodeValue = setupCodeValue.trim();
      if (setupCodeValue.startsWith(PREFIX)) {
        CertifiedUtil.pdqppqb("thing-matter", "Parsing QRCode: " + setupCodeValue);
        // The whole string must match: at least 19 characters after "MT:", only uppercase letters,
        // digits, '.' and '-', so lowercase QR text is rejected.
        if (!setupCodeValue.matches(PREFIX + "[A-Z0-9.-]{19,}")) {
          L.w(EMPTY_TAG, "Invalid Matter setup code");
          return null;
        }
        L.i(EMPTY_TAG, "Parsing Matter QR code");
        setupPayload = parseQrCode2(setupCodeValue);
      } else {
        L.i(EMPTY_TAG, "Parsing manual paring code");
        CertifiedUtil.pdqppqb("thing-matter", "Parsing decimalRepresentation: " + setupCodeValue);
        final int len = setupCodeValue.length();
        // "34970112332" (11 digits) is accepted; 12 digits, or any non-digit such as '-', are
        // rejected.
        if (!TextUtils.isDigitsOnly(setupCodeValue) ||
            (len != SHORT_MANUAL_CODE_LENGTH && len != LONG_MANUAL_CODE_LENGTH)) {
          L.w(EMPTY_TAG, "Invalid Matter setup code");
          return null;
        }
        setupPayload = parseManualCode(setupCodeValue);
      }

      L.i(EMPTY_TAG, "parseSetupCode ---: " + setupPayload);

      if (setupPayload != null) {
        SetupPayload parseResult = setupPayload;
        CertifiedUtil.pdqppqb("thing-matter", "CommissioningFlow: " + parseResult.commissioningFlow);
        CertifiedUtil.pdqppqb("thing-matter", "VendorID: " + parseResult.vendorId);
        CertifiedUtil.pdqppqb("thing-matter", "Version: " + parseResult.version);
        CertifiedUtil.pdqppqb("thing-matter", "ProductID: " + parseResult.productId);
        CertifiedUtil.pdqppqb("thing-matter", "Discriminator: " + parseResult.discriminator.value);
        CertifiedUtil.pdqppqb("thing-matter", "SetUpPINCode: " + parseResult.setupPinCode);
        CertifiedUtil.pdqppqb("thing-matter", "discoveryCapabilities: " + parseResult.discoveryCapabilities);
      }
      // Stored whenever parsing ran without an exception, even if the payload came back null; the
      // early returns above skip it.
      RecordPairLog.INSTANCE.payloadString = setupCodeValue;
    } catch (Throwable t) {
        L.w(EMPTY_TAG, "parseSetupCode Throwable: " + t);
    }
    return setupPayload;
  }

  public static SetupPayload parseQrCode2(String setupCodeValue)
  {
    SetupPayload setupPayload = null;
    try {
      SetupPayloadParser setupPayloadParser = new SetupPayloadParser();
      setupPayload = toSetupPayload(
          setupPayloadParser.parseQrCode(setupCodeValue));
      //qrcode 设置discriminator为长的
      setupPayload.discriminator.shortDiscriminator = false;
    } catch (Exception e) {
        L.w(EMPTY_TAG, "The content of the QR code does not conform to the matter specification", e);
    }
    return setupPayload;
  }

  public static SetupPayload parseManualCode(String setupCodeValue)
  {
    SetupPayload setupPayload = null;
    try {
      SetupPayloadParser setupPayloadParser = new SetupPayloadParser();
      setupPayload = toSetupPayload(
          setupPayloadParser.parseManualEntryCode(setupCodeValue));
      //conversion from manual code to payload loses discrimantor so the falg is set as short discriminator here
      setupPayload.discriminator.shortDiscriminator = true;
    } catch (Exception e) {
        L.w(EMPTY_TAG, "The content of the QR code does not conform to the matter specification", e);
    }
    return setupPayload;
  }

  public static SetupPayload toSetupPayload(chip.setuppayload.SetupPayload chipPayload)
  {
    if (chipPayload == null) {
      return null;
    }
    Map<Integer, MatterQrCodeInfo> convertOptionalInfoMap = convertOptionalInfoMap(chipPayload.optionalQRCodeInfo);
    chip.setuppayload.OptionalQRCodeInfo optionalQRCodeInfo = chipPayload.optionalQRCodeInfo.get(233);
    // A set, so repeated capabilities collapse to one entry.
    CopyOnWriteArraySet<DiscoveryCapability> discoveryCapabilitySet = new CopyOnWriteArraySet<>();
    for (chip.setuppayload.DiscoveryCapability capability : chipPayload.discoveryCapabilities) {
      // Capabilities are mapped by the chip enum's ordinal position, not by name.
      long nativeValue = capability.ordinal();
      discoveryCapabilitySet.add(DiscoveryCapability.to((int) nativeValue));
    }
    SetupPayload setupPayload = new SetupPayload();
    setupPayload.commissioningFlow = chipPayload.commissioningFlow;
    setupPayload.version = chipPayload.version;
    setupPayload.vendorId = chipPayload.vendorId;
    setupPayload.productId = chipPayload.productId;
    setupPayload.setupPinCode = chipPayload.setupPinCode;
    setupPayload.discoveryCapabilities = discoveryCapabilitySet;
    setupPayload.optionalQrCodeInfoMap = convertOptionalInfoMap;

    SetupPayload.Discriminator discriminator = new SetupPayload.Discriminator();
    // Only the value is copied; the short-discriminator flag is left for the calling parse method
    // to set.
    discriminator.value = chipPayload.discriminator;
    setupPayload.discriminator = discriminator;
    return setupPayload;
  }

  /**
   * Keys are copied unchanged and null entries are skipped; each entry's type is mapped by its
   * chip enum ordinal. The input map must not be null.
   */
  public static Map<Integer, MatterQrCodeInfo> convertOptionalInfoMap(Map<Integer, OptionalQRCodeInfo> chipOptionalInfoMap) {
    Map<Integer, MatterQrCodeInfo> thingOptionalInfoMap = new HashMap<>();
    for (Integer tag : chipOptionalInfoMap.keySet()) {
      OptionalQRCodeInfo chipOptionalQrCodeInfo = chipOptionalInfoMap.get(tag);
      if (chipOptionalQrCodeInfo != null) {
          MatterQrCodeInfo thingOptionalQrCodeInfo = new MatterQrCodeInfo();
          thingOptionalQrCodeInfo.setData(chipOptionalQrCodeInfo.data);
          thingOptionalQrCodeInfo.setTag(chipOptionalQrCodeInfo.tag);
          thingOptionalQrCodeInfo.setIntDataValue(chipOptionalQrCodeInfo.int32);
          thingOptionalQrCodeInfo.setType(OptionalQRCodeInfoTypeEnum.to(chipOptionalQrCodeInfo.type.ordinal()));
          thingOptionalInfoMap.put(tag, thingOptionalQrCodeInfo);
      }
    }
    return thingOptionalInfoMap;
  }

}
