/*
 * Moves video bytes from P2P channel 1 into an AVByteBuffer and splits them into packets.
 * readFromDevice reads from the device via PPCS_APIs and storeData appends the bytes.
 * parseVideoData then takes a 24-byte header and its payload per call and hands each packet to the
 * VideoStreamProcessor, the AVImageFilter or the drop callback. start must run first, since until
 * it creates the buffer both paths do nothing. lastActiveTime and idleTimeout are shared by
 * readFromDevice, checkTimeout and isIdle to measure how long the channel has been silent.
 */
package com.xm.sdk;

import com.p2p.pppp_api.PPCS_APIs;
import com.xm.core.utils.SDKNodeUtil;
import com.xm.core.utils.SDKStatisticsP2PUtil;
import com.xm.sdk.bean.AVByteBuffer;
import com.xm.sdk.interfaces.av.AVStreamListener;
import com.xm.sdk.log.XMLog;
import com.xm.sdk.struct.stream.AVStreamHeader;
import com.xm.sdk.struct.stream.SubHead;

import org.json.JSONObject;

public class VideoStreamParser {
	/**
	 * Figures from the latest readFromDevice call: bytes requested, bytes pending on the channel,
	 * and free space in the buffer.
	 */
	public int readSize ,pendingBytes ,writeableBytes ;
	public long lastActiveTime;
	public AVStreamHeader streamHeader;
	/**
	 * Caps one device read, and a read happens only when the buffer has at least this much free
	 * space.
	 */
	public int maxReadSize = 5120;
	/**
	 * When set, the next header parse first discards 10 bytes, then clears the flag.
	 */
	public boolean needSkip = false;

	private AVImageFilter frameListener;
	private VideoStreamProcessor decoder;
	private NodeCallback callback;
	private SDKStatisticsP2PUtil statistics;
	private AVByteBuffer buffer;

	private String TAG = "P2PVideoHelper";
	private boolean hasData = false;
	/**
	 * bitCount counts received bytes and loseCount counts bytes skipped while resyncing; both
	 * restart every stats window of about one second.
	 */
	private long lastStatTime,bitCount, loseCount;
	/**
	 * Bytes of the packet data already taken by the version-2 sub head and its payload; the
	 * remaining packet bytes are read after them.
	 */
	private int frameCount,  idleTimeout, headerConsumed = 16;

	private StringBuffer statBuilder;

	/**
	 * Reports node 20001 and statistic 8 when silence exceeds idleTimeout. Each call raises the
	 * limit by 10000 whether or not it reported: after a read resets it to 10000, a call at 12 s
	 * reports and the next limit is 20000. A zero lastActiveTime (inactive) or a zero idleTimeout
	 * (never set) skips the check.
	 */
	public void checkTimeout() {
		if(lastActiveTime==0||idleTimeout==0){
			return;
		}
		long currentMillis = System.currentTimeMillis();
		long spent = currentMillis-lastActiveTime;
		if(spent>idleTimeout){
			if (callback != null) {
				callback.getNodeUtil().putNode(20001, 0);
			}
			if (statistics != null) {
				statistics.putStatistics(8, 1L);
			}
		}
		idleTimeout +=10000;
	}

	/**
	 * Does at most one header parse, resync or packet per call, and sleeps 20 ms when it cannot
	 * progress. streamHeader survives between calls, so a parsed header waits until its payload
	 * has arrived.
	 */
	public void parseVideoData() {
		if (decoder == null||!hasData||buffer==null) {
			sleepBriefly();
			return;
		}
		long currentMillis = System.currentTimeMillis();
		int duration = (int) (currentMillis - lastStatTime);
		// Counters restart every window, but the stats line is built and logged only while
		// statBuilder is null, so only once until reset clears it.
		if (duration > 1000) {
			if (statBuilder == null) {
				statBuilder = new StringBuffer();
				statBuilder.append("video count:").append(frameCount)
						.append("/s").append(" bits:").append(bitCount)
						.append("/s").append(" lose_number:").append(loseCount)
						.append("/s").append(" time:"+duration);
		    	log("video count:" + frameCount + "/s" + " time:"+duration+" bits:"
		                 + bitCount + "/s");
			}
			lastStatTime = currentMillis;
			frameCount = 0;
			bitCount = 0;
			loseCount = 0;
		}
		try {
			int dataCount = buffer.getReadableBytes();
			if (streamHeader == null) {
				if (dataCount >= 24) {
					if (needSkip) {
						buffer.fetchData(10);
						needSkip = false;
					}
					// The flagged fetch only inspects the 24 bytes; they are consumed by the plain
					// fetchData(24) once the header parses.
					streamHeader = PacketCodec.parseStreamHeader(buffer.fetchData(24, true));
					if (streamHeader == null) {
						int skipCount = 0;
						log("find head lose buffer start ");
						// scan forward until the AA 55 AA 55 sync bytes are found
						int skip = 1;
						while (true) {
							buffer.fetchData(skip);
							skipCount += skip;

							if (buffer.getReadableBytes() > 4) {
								byte[] temp = buffer.fetchData(4, true);
								if (temp[0] == (byte) 0xaa && temp[1] == 0x55
												&& temp[2] == (byte) 0xaa
												&& temp[3] == 0x55) {
									break;
								} else {
									// Jumps to the next 0xaa among the peeked bytes so a possible
									// sync start is never passed over; for 12 34 aa 55 the skip is
									// 2 and the next peek starts at aa.
									if (temp[1] == (byte) 0xaa) {
										skip = 1;
									} else if (temp[2] == (byte) 0xaa) {
										skip = 2;
									} else if (temp[3] == (byte) 0xaa) {
										skip = 3;
									} else {
										skip = 4;
									}
								}
							} else {
								// With four or fewer bytes left the scan stops; a later call
								// retries once 24 bytes are buffered.
								break;
							}
						}
						loseCount += skipCount;
						log("find head lose buffer: " + skipCount + " bit");
						// Returns without parsing so the next call reads the header at the new
						// position.
						return;
					} else {
						buffer.fetchData(24);
					}
				} else {
					// Too few bytes for a header: this sleep is followed by sleepBriefly below,
					// about 40 ms in all.
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			if (streamHeader == null) {
				sleepBriefly();
				return;
			}
			// The header bytes are already consumed, so dropping it makes the next call parse the
			// following bytes as a header.
			if (streamHeader.m_PacketDataSize < 0) {
				log("invalid packet size: " + streamHeader.m_PacketDataSize);
				streamHeader = null;
				return;
			}
			// The payload is handled only once it is fully buffered; otherwise streamHeader is
			// kept for a later call.
			if (dataCount - 24 >= streamHeader.m_PacketDataSize) {
				try {
					streamHeader.mSubHead = null;
					headerConsumed = 0;
					if(streamHeader.m_Ver == 2){
						// Version 2 starts with a 16-byte sub head whose payload must fit in the
						// rest of the packet; for a 100-byte packet payloadSize may be at most 84.
						// A throw here skips the packet, and its leftover bytes reach the resync
						// scan.
						if (streamHeader.m_PacketDataSize < 16) {
							throw new IllegalStateException("packet too small for sub head: " + streamHeader.m_PacketDataSize);
						}
						byte[] headData = buffer.fetchData(16);
						streamHeader.mSubHead = SubHead.parserSubHead(headData);
						if (streamHeader.mSubHead == null
								|| streamHeader.mSubHead.payloadSize < 0
								|| streamHeader.mSubHead.payloadSize > streamHeader.m_PacketDataSize - 16) {
							throw new IllegalStateException("invalid sub head payload size");
						}
						headerConsumed = 16+streamHeader.mSubHead.payloadSize;
						streamHeader.mSubHead.payload = buffer.fetchData(streamHeader.mSubHead.payloadSize);

						try {
							// The sub head payload goes through decoder.encryptFrame and is read
							// as JSON; a failure is only logged, leaving sn, seq and liveType
							// unset while the packet is still delivered.
							String json = (new String(decoder.encryptFrame(streamHeader.mSubHead.payload, streamHeader)));

							JSONObject jsonObject = new JSONObject(json);

							if(jsonObject.has(XMStreamConstant.snKey)){
								streamHeader.mSubHead.payload_sn = jsonObject.getString(XMStreamConstant.snKey);
							}
							if(jsonObject.has(XMStreamConstant.seqKey)){
								streamHeader.mSubHead.seq = jsonObject.getInt(XMStreamConstant.seqKey);
							}
							if(jsonObject.has(XMStreamConstant.liveTypeKey)){
								streamHeader.mSubHead.liveType = jsonObject.getInt(XMStreamConstant.liveTypeKey);
							}

							streamHeader.mSubHead.payload_json = jsonObject;
						} catch (Exception e) {

							e.printStackTrace();
							log("100005:" + e.getLocalizedMessage());
						}
					}
					// Without a version-2 sub head headerConsumed is 0, so this takes the whole
					// packet data.
					byte[] data = buffer.fetchData(streamHeader.m_PacketDataSize- headerConsumed);
					if (streamHeader != null && decoder != null) {
						// Frame type 4, or model 0xe0 with cmd 0xa, is reported as dropped; models
						// 1 and 2 go to the decoder, model 7 goes to frameListener, and other
						// models are logged and discarded.
						if (streamHeader.m_FrameType == 4 ||
								(streamHeader.m_VideoFrameModel == 0xe0
										&& streamHeader.m_Cmd == 0xa)) {
							if(callback!=null){
								callback.onFrameDropped();
							}
						} else if (streamHeader.m_VideoFrameModel == 1
								|| streamHeader.m_VideoFrameModel == 2) {
							decoder.inputPacket(data, 0,0,0,streamHeader.m_FrameType,streamHeader.m_AVFrameRate,
									streamHeader.m_VideoResolution[0],streamHeader.m_VideoResolution[1],
									streamHeader.m_PacketCnt, streamHeader.m_CurPacketNum,
									streamHeader.m_TimeStamp, data.length, streamHeader);
						} else if(streamHeader.m_VideoFrameModel == 7){
							frameListener.feedPacket(streamHeader, data);
						}else {
							log("lose video m_VideoFrameModel="
									+ streamHeader.m_VideoFrameModel);
						}
					} else {
						log(streamHeader == null ? "mAVStreamHeader null"
								: "mAVStreamHeader.m_VideoFrameModel="
								+ streamHeader.m_VideoFrameModel);
					}
				} catch (Exception e) {
					e.printStackTrace();
					log("100002:" + e.getLocalizedMessage());
				}
				// Counts a frame only for a packet whose m_CurPacketNum equals m_PacketCnt.
				if (streamHeader != null && streamHeader.m_PacketCnt == streamHeader.m_CurPacketNum) {
					frameCount++;
				}
				streamHeader = null;// 清空对象
			} else {// 数据包小于一帧
				sleepBriefly();
			}
		} catch (Exception e) {
			e.printStackTrace();
			log("100003:" + e.getLocalizedMessage());
		}
	}

	private void sleepBriefly() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Marks the channel inactive, restores the 10 s timeout and clears statBuilder so the next
	 * window logs again; type is only logged.
	 */
	public void reset(int type){
		lastActiveTime =0;
		idleTimeout =10000;
		if(statBuilder!=null){
			statBuilder = null;
		}
		log("reset:"+type);
	}

	/**
	 * Returns the value PPCS_Check_Buffer writes into write_size and ignores size; readFromDevice
	 * treats it as bytes waiting to be read.
	 */
	private int checkBuffer(int handle,byte channel){
		int[] size = new int[1];
		int[] write_size = new int[1];
		PPCS_APIs.PPCS_Check_Buffer(handle,channel,size,write_size);

		return write_size[0];
	}

	/**
	 * A new buffer discards any unparsed bytes. lastActiveTime starts the idle clock, while
	 * bitCount and idleTimeout keep their values.
	 */
	public void start(VideoStreamProcessor videoDecoder,AVImageFilter frameListener,NodeCallback getNodeListener){
		this.decoder = videoDecoder;
		this.frameListener = frameListener;
		this.callback = getNodeListener;
		buffer = new AVByteBuffer();
		streamHeader = null;
		loseCount = 0;
		frameCount = 0;
		hasData = false;
		lastActiveTime = System.currentTimeMillis();
		if(decoder!=null) {
            decoder.initChannels((AVStreamListener) null);
        }
	}

	/**
	 * Always false while inactive; otherwise true once more than duration ms have passed since the
	 * last pending data.
	 */
	public boolean isIdle(int duration){
		if(lastActiveTime==0){
			return false;
		}
		long time = System.currentTimeMillis()- lastActiveTime;
		boolean idleTime =  time > duration;
		if(idleTime){
			log("Video Channel is idle time:"+time);
		}
		return idleTime;
	}

	public void markInactive(){
		lastActiveTime = 0;
	}

	private void log(String info){
		XMLog.log(TAG + " "+info);
	}

	/**
	 * bitCount grows by len even when the buffer is missing or len is 0.
	 */
	private void storeData(byte[] data,int len,int req){
		bitCount += len;
		try {
			if(buffer==null){
			    return;
            }
			
			if(len>0){
				hasData = true;
				buffer.storeData(data,len);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log("100001:" + e.getLocalizedMessage());
		}
	}



	/**
	 * Returns false only when a read delivered bytes. It returns true when nothing was read: bad
	 * handle, no buffer, nothing pending, too little room, or an empty read. A read takes the
	 * smaller of pending bytes and maxReadSize, so 8000 pending gives 5120 now and the rest later,
	 * with a 10000 ms timeout passed to PPCS_Read.
	 */
	public synchronized boolean readFromDevice(int handle){
		if(handle>0&&buffer!=null){
			pendingBytes = checkBuffer(handle,(byte)1);
			if(pendingBytes >0){
				lastActiveTime = System.currentTimeMillis();
				idleTimeout =10000;
			}
			try {
				if(buffer==null){
				    return true;
                }
				writeableBytes = buffer.getWriteableBytes();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (pendingBytes > 0 && maxReadSize <= writeableBytes) {
				readSize = pendingBytes>maxReadSize?maxReadSize:pendingBytes;
				byte[] buf = new byte[readSize];
				int[] length = new int[1];
				length[0] = readSize;
				PPCS_APIs.PPCS_Read(handle, (byte) 1, buf, length, 10000);
				storeData(buf,length[0],pendingBytes);
				return length[0]==0;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	/**
	 * Supplies the SDKNodeUtil that checkTimeout reports to, and is told by parseVideoData of each
	 * dropped frame.
	 */
	public static interface NodeCallback{
		SDKNodeUtil getNodeUtil();
		void onFrameDropped();
	}
}
