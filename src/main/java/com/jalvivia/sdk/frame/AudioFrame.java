/*
 * Holds one chunk of audio data with its timestamp, rate and level values. All fields are public
 * except sampRate, so code may bypass the setters entirely.
 */
package com.jalvivia.sdk.frame;

public class AudioFrame {
	private int sampRate;              //采样率
	public int frameType;
	public long frameTimeStamp;            //绝对时间，精确到毫秒
	/**
	 * setAudioBuff stores the caller's array itself, so later writes to that array show up here.
	 */
	public  byte[] AudioBuff;                //数据
	public int frameRate;              //录音的时候表示帧率
	public  int AudioDB;				//数据的当前分辨率

	public byte[] getAudioBuff() {
		return AudioBuff;
	}

	public int getAudioDB() {
		return AudioDB;
	}

	public int getFrameRate() {
		return frameRate;
	}

	public long getFrameTimeStamp() {
		return frameTimeStamp;
	}

	public int getFrameType() {
		return frameType;
	}

	public int getSampRate() {
		return sampRate;
	}

	public void setAudioBuff(byte[] audioBuff) {
		AudioBuff = audioBuff;
	}

	public void setAudioDB(int audioDB) {
		AudioDB = audioDB;
	}

	public void setFrameRate(int frameRate) {
		this.frameRate = frameRate;
	}

	public void setFrameTimeStamp(long frameTimeStamp) {
		this.frameTimeStamp = frameTimeStamp;
	}

	public void setFrameType(int frameType) {
		this.frameType = frameType;
	}

	/**
	 * The only way to reach sampRate, since that field is private.
	 */
	public void setSampRate(int sampRate) {
		this.sampRate = sampRate;
	}

}
