/*
 * Joins the numbered fragments of one group into a single byte array using a 1 MiB working buffer,
 * returning the array when the last fragment arrives and null otherwise.
 */
package com.xm.sdk;

/**
 * 帧片段拼接
 */
public class FragmentAssembler {
    private byte[] buffer = new byte[1 * 1024 * 1024];
    private int groupSize;
    private int writeOffset;
    private int receivedCount;
    private int groupId;

    public byte[] assemble(byte[] fragmentData, int fragmentLen, int currentGroupId, int totalGroupSize, int indexInGroup) {
        // A new group id, or -1 after a finished or dropped group, restarts counting and writing
        // from the start.
        if (groupId == -1 || groupId != currentGroupId) {
            groupId = currentGroupId;
            groupSize = totalGroupSize;
            receivedCount = 0;
            writeOffset = 0;
        }
        receivedCount ++;
        // Because every call is counted, fragments must arrive in order 1, 2, 3; after one is
        // missing or repeated, the rest of the group is skipped. Example: group 7 of size 3 with
        // fragments of 10, 20 and 5 bytes returns a 35-byte array.
        if (receivedCount == indexInGroup) {
            if (fragmentLen > buffer.length - writeOffset) {
                // 超出缓冲区容量，丢弃当前帧组。
                writeOffset = 0;
                groupId = -1;
                return null;
            }
            if (indexInGroup == totalGroupSize) {
                // 最后一帧，与前面的拼接在一起作为完整帧返回。
                System.arraycopy(fragmentData, 0, buffer, writeOffset, fragmentLen);
                writeOffset += fragmentLen;

                byte[] result = new byte[writeOffset];
                System.arraycopy(buffer, 0, result, 0, writeOffset);
                groupId = -1;

                return result;
            } else if (indexInGroup < totalGroupSize) {
                // 不是最后一帧，继续拼接。
                System.arraycopy(fragmentData, 0, buffer, writeOffset, fragmentLen);
                writeOffset += fragmentLen;
            } else {
                // 不是完整帧
                writeOffset = 0;
            }
        }
        return null;
    }
}
