/*
 * Supplies node operational certificates during Matter commissioning. When the device controller
 * asks for a certificate chain, a background task signs the device's CSR against the stored
 * fabric's intermediate certificate. It then returns the root, intermediate and operational
 * certificates plus the IPK to the controller. Callers set the CAT values and the shouldUseCat
 * flag before commissioning, because the task reads them only when it runs.
 */
package com.calverex.sdk.matter.presenter;

import android.util.Base64;

import chip.devicecontroller.AttestationInfo;
import chip.devicecontroller.CSRInfo;
import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.ControllerParams;

import com.calverex.sdk.matter.bean.FabricInfo;
import com.calverex.sdk.matter.util.IntermediateKeypairDelegate;
import com.calverex.sdk.matterlib.FabricManager;
import com.calverex.smart.android.common.task.ThingExecutor;
import com.calverex.smart.android.common.utils.L;

/**
 * The single enum constant is the one issuer shared by all commissioning; cats and shouldUseCat
 * are plain fields that the executor task reads when it runs.
 */
public enum MatterNocChainIssuer implements ChipDeviceController.NOCChainIssuer {
    INSTANCE;

    private static final String TAG = "thing_matter _MatterNocChainIssuer";

    /**
     * CAT values for certificate generation; null until setCats is called, and applied only while
     * shouldUseCat is true.
     */
    private long[] cats = null;

    private boolean shouldUseCat = false;

    @Override
    public void onNOCChainGenerationNeeded(CSRInfo csrInfo, AttestationInfo attestationInfo) {
        // The work is handed to an executor task, so the controller gets its answer later through
        // onNOCChainGeneration, not when this callback returns.
        ThingExecutor.getInstance().excutorCallerRunsPolicy(new Runnable() {
            @Override
            public void run() {
                L.i(TAG, "onNOCChainGenerationNeeded");
                byte[] csrBytes = csrInfo.getCSR();
                FabricManager fabricManager = FabricManager.getInstance();
                FabricInfo fabricInfo = fabricManager.getFabricInfo();
                String rcac = fabricInfo.rcac;
                String icac = fabricInfo.icac;
                long fabricId = fabricInfo.fabricId;
                long nodeId = fabricInfo.nodeId;
                // The fabric's icac is held as Base64 text; the decoded bytes are both the signing
                // input for the new certificate and the intermediate certificate sent back.
                byte[] icacBytes = Base64.decode(icac, Base64.DEFAULT);
                long currentCommissioningNodeId = FabricManager.getInstance().getCurrentCommissioningNodeId();
                // A node id of 0 means no device is being commissioned, so no certificate is
                // issued and this path gives the controller no response.
                if (currentCommissioningNodeId != 0) {
                    // This local stays null unless the flag is on, so a stored CAT array is
                    // ignored while shouldUseCat is false.
                    long[] cats = null;
                    if(MatterNocChainIssuer.this.shouldUseCat){
                        // 如果是连接网关设备的话，需要走这个逻辑
                        L.i(TAG, "It is a gateway device, use cat generate operational certification.");
                        cats = MatterNocChainIssuer.this.cats;
                    }
                    // The certificate binds the CSR's key to the commissioning node id, while
                    // fabricInfo.nodeId is used below only as the admin subject.
                    String generateNocCertificate = ThingMatterCredentials.INSTANCE.generateNodeOperationalCertificateWithCAT(IntermediateKeypairDelegate.INSTANCE, csrBytes, icacBytes, fabricId, currentCommissioningNodeId, cats);
                    byte[] nocCertificate = Base64.decode(generateNocCertificate, Base64.DEFAULT);
                    // 3.构建response并返回给设备
                    ControllerParams.Builder builder = ControllerParams.newBuilder();
                    builder.setAdminSubject(nodeId);
                    builder.setRootCertificate(Base64.decode(rcac, Base64.DEFAULT));
                    builder.setIntermediateCertificate(icacBytes);
                    builder.setOperationalCertificate(nocCertificate);
                    builder.setIpk(FabricManager.IPK);
                    ChipDeviceController chipDeviceController = fabricManager.getChipDeviceController();
                    // Log for check the key value is correct or not
                    L.d(TAG, "NOCValue (" + nocCertificate.length + ") = \n{\n" + generateNocCertificate + "\n}");
                    L.d(TAG, "ICACValue (" + icacBytes.length + ") = \n{\n" + icac + "\n}");
                    // Without a controller the generated chain is logged and then dropped.
                    if (chipDeviceController != null) {
                        long errorCode = chipDeviceController.onNOCChainGeneration(builder.build());
                        L.d("thing-matter", "errorCode = " + errorCode);
                    } else {
                        L.e("Thing_matter", "[MatterNocChainIssuer] ChipDeviceController is empty");
                    }
                } else {
                    L.e("Thing_matter", "[MatterNocChainIssuer] The current currentCommissioningNodeId is 0");
                }
            }
        });
    }

    public long [] getCats(){
        return cats;
    }

    public void setCats(long[] cats){
        this.cats = cats;
    }

    public void shouldUseCat(){
        this.shouldUseCat = true;
    }

    public void shouldNotUseCat(){
        this.shouldUseCat = false;
    }
}
