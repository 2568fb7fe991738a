/*
 * Singleton driver for a reader device that exchanges framed commands over a CommInterface, which
 * by default is a USB CDC link found by vendor and product id. Opening the link also creates a
 * ZeroOneSubject, which hands incoming frames to the registered ZeroOneObserver instances. Every
 * command goes through one of two execCmd helpers. The blocking one registers an observer, waits
 * on a CountDownLatch and takes the reply from mRespList. The asynchronous one runs the same
 * exchange on a new thread, reports through an OnFrameListener and records its latch in countSet
 * so cancel can release it. Commands need a prior successful open, and each one checks
 * isDeviceClosed first.
 */
package com.dorvovan.external.device;

import android.content.Context;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.comm.CommInterface;
import com.dorvovan.external.comm.ZeroOneObserver;
import com.dorvovan.external.comm.ZeroOneSubject;
import com.dorvovan.external.protocol.FrameData;
import com.dorvovan.external.protocol.OnFrameListener;
import com.dorvovan.external.utils.DeviceHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

public class ReaderDevice implements Device {
	/**
	 * Created eagerly; the constructor is private, so getInstance is the only way to reach the
	 * device.
	 */
	private static ReaderDevice instance = new ReaderDevice();
	private Context mContext;
	/**
	 * Holds the last stored reply for each command, keyed by the binary string of the cmd byte
	 * alone; the frame id is not part of the key.
	 */
	private Map<String, FrameData> mRespList = new HashMap<>();
	private CommInterface mCommInterface;
	private ZeroOneSubject mSubject;
	/**
	 * Non-null only after open(Context) succeeded; while set, later open(Context) calls return 0
	 * without reopening.
	 */
	private CommInterface mUsbCdc = null;
	/**
	 * Defaults used by open(Context); setUsbConfig replaces them.
	 */
	private int mPid = 0xB601;
	private int mVid = 0x294A;

	/**
	 * Stops a second startScan while one is running; the stop-command callback, cancel and close
	 * clear it.
	 */
	private boolean isScanning = false;
	/**
	 * Latches of async commands still waiting; the copy-on-write set lets cancel iterate while
	 * worker threads add and remove entries.
	 */
	private Set<CountDownLatch> countSet = new CopyOnWriteArraySet<>();

	private ReaderDevice() {
	}

	public static ReaderDevice getInstance() {
		return instance;
	}

	/**
	 * Takes effect only the next time open(Context) looks up the device, which happens only while
	 * mUsbCdc is null, before the first open or after close.
	 */
	public void setUsbConfig(int vid, int pid) {
		this.mPid = pid;
		this.mVid = vid;
	}

	/**
	 * Returns -1 when no USB device matches, otherwise the result of open(CommInterface); on
	 * failure mUsbCdc is reset so the next call retries the lookup.
	 */
	public int open(Context context) {
		mContext = context;
		if (null == mUsbCdc) {
			mUsbCdc = DeviceHelper.getUsbCdc(mContext, mVid, mPid);
			if (null == mUsbCdc) {
				return -1;
			}
			int ret = open(mUsbCdc);
			if (ret != 0) {
				mUsbCdc = null;
			}
			return ret;
		}
		return 0;
	}

	/**
	 * Returns -2 for a null interface, the commOpen error code, or 0. It closes before opening so
	 * a reopen starts from a closed link, and it drops replies left from an earlier session before
	 * creating a new subject.
	 */
	@Override
	public int open(CommInterface commInterface) {
		if (null == commInterface) {
			LogUtils.debug("commInterface null");
			return -2;
		}

		mCommInterface = commInterface;
		mCommInterface.commClose();
		int ret = mCommInterface.commOpen();
		if (ret != 0) {
			LogUtils.debug("commOpen err = {}", ret);
			return ret;
		}

		mRespList.clear();
		mSubject = new com.dorvovan.external.comm.ZeroOneSubject(mCommInterface);
		mSubject.setDelayTimer(5, 5);

		return ret;
	}

	/**
	 * Returns the reply bytes trimmed to their length, or null if the device is closed or the
	 * command fails. Bit 0x04 of the third byte selects voice and bit 0x01 selects light; for
	 * example, voice on and light off sends 0x40 0x03 0x04.
	 */
	public byte[] powerOn(int timeout, boolean isVoice, boolean isOpenLight) {
		byte frameId = 0x12;
		byte cmd = (byte) 0xDB;
		byte[] sendData = new byte[3];
		byte[] outData = new byte[128];
		if(isDeviceClosed()) return null;
		sendData[0] = 0x40;
		sendData[1] = 0x03;
		sendData[2] = 0;
		if(isVoice) sendData[2] |= 0x04;
		else sendData[2] &= ~0x04;
		if(isOpenLight) sendData[2] |= 0x01;
		else sendData[2] &= ~0x01;

		LogUtils.error("Enter powerOn");
		// Any receiveType other than 0 makes the blocking observer ignore the 0x20 ok frame and
		// wait for a data frame.
		int ret = this.execCmd(3, frameId, cmd, sendData, outData, timeout);
		LogUtils.debug("powerOn ret = {}", ret);
		if(ret < 0)
			return null;
		return Arrays.copyOf(outData, ret);
	}

	/**
	 * Returns 0 on success and -1 if the device is closed or execCmd fails; the reply content is
	 * not examined.
	 */
	public int powerOff() {
		byte frameId = 0x12;
		byte cmd = (byte) 0xDB;
		byte[] sendData = new byte[1];
		byte[] outData = new byte[128];

		LogUtils.error("Enter powerOff");
		if(isDeviceClosed()) return -1;
		sendData[0] = 0x43;
		int ret = this.execCmd(2, frameId, cmd, sendData, outData, 1000);
		LogUtils.debug("powerOff ret = {}", ret);
		if(ret < 0)
			return -1;
		return 0;
	}

	public byte[] active() {
		byte frameId = 0x12;
		byte cmd = (byte) 0xDB;
		byte[] sendData = new byte[1];
		byte[] outData = new byte[128];

		LogUtils.error("Enter active");
		if(isDeviceClosed()) return null;
		sendData[0] = 0x41;
		int ret = this.execCmd(2, frameId, cmd, sendData, outData, 1000);
		LogUtils.debug("active {}", ret);

		if(ret < 0)
			return null;
		return Arrays.copyOf(outData, ret);
	}

	/**
	 * Sends 0x42 0x00 followed by the APDU. The 384-byte buffer limits the APDU to 382 bytes, and
	 * rApdu must hold the reply minus three bytes, which is at most 317. Returns 0 on success, -1
	 * if the device is closed or the reply header does not match, and otherwise the negative
	 * execCmd code.
	 */
	public int exchangeApdu(byte[] apdu, byte[] rApdu, int[] rApduLen, int timeout) {
		byte frameId = 0x15;
		byte cmd = (byte) 0xDB;
		byte[] sendData = new byte[384];
		byte[] outData = new byte[320];
		int offset = 0;
		if(isDeviceClosed()) return -1;
		sendData[offset++] = 0x42;
		sendData[offset++] = 0x00;
		System.arraycopy(apdu, 0, sendData, offset, apdu.length);
		offset += apdu.length;
		int ret = this.execCmd(2, frameId, cmd, Arrays.copyOf(sendData, offset), outData, timeout);
		LogUtils.debug("After exchangeApdu ret = {}", ret);

		if(ret < 0){
			LogUtils.debug("search ret = {}", ret);
		} else {
			// The reply must echo 0x42 0x00; its third byte is skipped, so a 7-byte reply gives
			// rApduLen[0] = 4 taken from indices 3 to 6.
			if(outData[0] == 0x42 && outData[1] == 0x00) {
				rApduLen[0] = ret - 3;
				System.arraycopy(outData, 3, rApdu, 0, ret - 3);
				LogUtils.debug("RAPDU = {}", ByteUtils.byteArray2HexString(Arrays.copyOfRange(outData, 3, ret)));
				ret = 0;
			} else
				ret = -1;
		}
		return ret;
	}

	/**
	 * Sends one on/off byte per LED and returns execCmd's result as is: the reply length, or a
	 * negative code.
	 */
	public int controlLed(boolean isBlueOn, boolean isYellowOn, boolean isGreenOn, boolean isRedOn) {
		byte frameId = 0x12;
		byte cmd = (byte) 0xDB;
		byte[] sendData = new byte[5];
		byte[] outData = new byte[128];

		LogUtils.error("Enter controlLed");
		if(isDeviceClosed()) return -1;
		sendData[0] = 0x69;
		sendData[1] = (byte)(isBlueOn ? 0x01 : 0x00);
		sendData[2] = (byte)(isYellowOn ? 0x01 : 0x00);
		sendData[3] = (byte)(isGreenOn ? 0x01 : 0x00);
		sendData[4] = (byte)(isRedOn ? 0x01 : 0x00);
		int ret = this.execCmd(2, frameId, cmd, sendData, outData, 1000);
		LogUtils.debug("controlLed {}", ret);
		if(ret < 0) {
			LogUtils.error("controlLed ret {}", ret);
			return ret;
		}
		return ret;
	}

	/**
	 * Asynchronous: returns 0 once the worker thread has started, or -1 if the device is closed or
	 * a scan is already running. The timeout is in seconds.
	 */
	public int startScan(int timeout, OnFrameListener listener) {
		int ret = 0;
		byte[] sendData = new byte[8];
		LogUtils.error("Enter startScan");
		if(isDeviceClosed()) return -1;
		if (isScanning) {
			LogUtils.error("Scanning...");
			return -1;
		}
		isScanning = true;
		int time = timeout;
		// Whatever the outcome, including timeout (-3) or send failure (-1), this wrapper sends
		// the stop frame with receiveType 1. Any result from that stop command clears isScanning.
		// The caller then receives the data with its first six bytes removed, or null.
		OnFrameListener onFrameListener = new OnFrameListener() {
			@Override
			public void onCommResult(int wake, byte[] data) {
				LogUtils.debug("wake = {}", wake);
				LogUtils.debug("data = {}", ByteUtils.byteArray2HexString(data));
				// stop scanning once a result has arrived
				OnFrameListener closeFrameListener = new OnFrameListener() {
					@Override
					public void onCommResult(int wake, byte[] data) {
						isScanning = false;
						LogUtils.debug("close = {}", wake);
					}
				};
				byte[] sendData = new byte[] { 0x01, 0x17, 0x00, 0x60, 0x00, 0x02, 0x1b, 0x30 };
				FrameData closeFrameData = initFrameData((byte)0x15, (byte)0xdc, sendData);
				execCmd(1, closeFrameData, 500, closeFrameListener);

				// For example, a 10-byte frame passes its last 4 bytes, indices 6 to 9.
				if(data != null && data.length > 6) {
					listener.onCommResult(wake, Arrays.copyOfRange(data, 6, data.length));
				} else {
					listener.onCommResult(wake, null);
				}
			}
		};
		sendData[0] = 0x01;
		sendData[1] = 0x17;
		sendData[2] = 0x00;
		sendData[3] = 0x60;
		sendData[4] = 0x00;
		sendData[5] = 0x02;
		sendData[6] = 0x1b;
		sendData[7] = 0x31;

		FrameData frameData = initFrameData((byte)0x15, (byte)0xdc, sendData);
		ret = execCmd(2, frameData, time * 1000, onFrameListener);
		LogUtils.debug("start = {}", ret);
		return ret;
	}

	/**
	 * The timeout is in seconds and is sent big-endian in milliseconds in the last four bytes; 5 s
	 * becomes 5000, which is 00 00 13 88. Returns 0 once started or -1 if closed; the listener
	 * later gets 0 or -1.
	 */
	public int searchCert(int timeout, OnFrameListener listener) {
		int ret = 0;
		byte[] sendData = new byte[36];
		LogUtils.error("Enter searchCert");
		if(isDeviceClosed()) return -1;
		int time = timeout * 1000;
		int offset = 0;
		OnFrameListener onFrameListener = new OnFrameListener() {
			@Override
			public void onCommResult(int wake, byte[] data) {
				LogUtils.debug("searchCert | onFrameListener = {}", wake);
				// Timeout and send errors reach this wrapper with null data, so they collapse into
				// -1 here.
				if(data == null || data.length != 7) {
					listener.onCommResult(-1, null);
					return;
				}
				LogUtils.debug("data = {}", ByteUtils.byteArray2HexString(data));
				listener.onCommResult(data[6] == 0 ? 0 : -1, null);
			}
		};

		sendData[offset++] = 0x01;
		sendData[offset++] = 0x12;
		sendData[offset++] = 0x00;
		sendData[offset++] = 0x03;
		sendData[offset++] = 0x00;
		sendData[offset++] = 0x04;
		sendData[offset++] = (byte)((time>>24) & 0xff);
		sendData[offset++] = (byte)((time>>16) & 0xff);
		sendData[offset++] = (byte)((time>>8) & 0xff);
		sendData[offset++] = (byte)(time & 0xff);

		// The buffer has 36 bytes but only the 10 that were filled are sent.
		FrameData frameData = initFrameData((byte)0x15, (byte)0xdc, Arrays.copyOf(sendData, offset));
		ret = execCmd(2, frameData, timeout * 1000, onFrameListener);
		LogUtils.debug("start searchCert = {}", ret);
		return ret;
	}

	/**
	 * Asynchronous: only a reply longer than 512 bytes counts as a certificate and is passed on
	 * without its first six bytes; anything else yields -1 with null.
	 */
	public int readCert(int timeout, OnFrameListener listener) {
		int ret = 0;
		byte[] sendData = new byte[36];
		LogUtils.error("Enter readCert");
		if(isDeviceClosed()) return -1;
		int offset = 0;
		OnFrameListener onFrameListener = new OnFrameListener() {
			@Override
			public void onCommResult(int wake, byte[] data) {
				LogUtils.debug("readCert | onFrameListener = {}", wake);
				if(data != null && data.length > 512) {
					LogUtils.debug("data = {}", ByteUtils.byteArray2HexString(data));
					listener.onCommResult(0, Arrays.copyOfRange(data, 6, data.length));
				} else {
					listener.onCommResult(-1, null);
				}
			}
		};

		sendData[offset++] = 0x01;
		sendData[offset++] = 0x12;
		sendData[offset++] = 0x00;
		sendData[offset++] = 0x05;
		sendData[offset++] = 0x00;
		sendData[offset++] = 0x01;
		sendData[offset++] = (byte)0x00;

		FrameData frameData = initFrameData((byte)0x15, (byte)0xdc, Arrays.copyOf(sendData, offset));
		ret = execCmd(2, frameData, timeout * 1000, onFrameListener);
		LogUtils.debug("start readCert = {}", ret);
		if(ret < 0) {
			LogUtils.error("readCert ret {}", ret);
			return ret;
		}
		return ret;
	}

	/**
	 * Sends a header and then num copies of 0x21. The 36-byte buffer has 6 header bytes, so num
	 * must be at most 30. Waits up to 30 s and returns 0 or -1.
	 */
	public int beeper(byte num) {
		int ret = 0;
		byte[] sendData = new byte[36];
		byte[] outData = new byte[2048];
		int offset = 0;
		LogUtils.error("Enter beeper");
		if(isDeviceClosed()) return -1;
		sendData[offset++] = 0x01;
		sendData[offset++] = 0x10;
		sendData[offset++] = 0x10;
		sendData[offset++] = 0x12;
		sendData[offset++] = 0x01;
		sendData[offset++] = num;
		for(int i = 0; i < num; i++) {
			sendData[offset++] = 0x21;
		}

		ret = execCmd(2, (byte)0x15, (byte)0xdc, Arrays.copyOf(sendData, offset), outData, 30000);
		LogUtils.debug("play {}", ret);
		if(ret < 0) {
			LogUtils.error("play ret {}", ret);
			return -1;
		}

		return 0;
	}

	/**
	 * isScanning is cleared even when the device is closed.
	 */
	public void cancel() {
		byte frameId = 0x13;
		byte cmd = (byte) 0x8c;
		byte[] outData = new byte[128];
		isScanning = false;

		if(isDeviceClosed()) return;
		LogUtils.error("Enter cancel");

		// Counting down makes each waiting async thread see its latch as released, so it skips the
		// -3 timeout callback and calls its listener no further.
		Iterator<CountDownLatch> iterator = countSet.iterator();
		while (iterator.hasNext()) {
			try{
				CountDownLatch countDownLatch = iterator.next();
				countDownLatch.countDown();
			} catch (NullPointerException e) {
				LogUtils.debug("countDownLatch a null object reference");
			}
		}

		// receiveType 0 lets the 0x20 ok frame complete this cancel frame within 100 ms.
		int ret = this.execCmd(0, frameId, cmd, null, outData, 100);
		LogUtils.debug("cancel ret = {}", ret);
		// Also drops observers still registered by blocking or async calls.
		mSubject.removeAllObserver();
	}

	/**
	 * Returns -1 if sending fails or the stored reply has cmd1 -13, and 0 if the reply or outData
	 * carries no data. Otherwise it returns the number of bytes copied, and -3 on timeout or when
	 * no reply was stored.
	 */
	private int execCmd(final int receiveType, final byte frameId, final byte cmd, final byte[] data, final byte[] outData, final int timeOut){
		LogUtils.debug("timeout = {}", timeOut);
		final String strCmd = ByteUtils.byte2BinaryString(cmd);
		final CountDownLatch countDownLatch = new CountDownLatch(1);
		Thread.currentThread();
		LogUtils.debug("currentThread = {}, Priority {}", Thread.currentThread(), Thread.currentThread().getPriority());
		ZeroOneObserver pinPadObserver = new ZeroOneObserver(mCommInterface) {
			@Override
			public void notifyMessage(FrameData msg) {
				// The cmd1 checks come before the cmd2 checks. A 0x2f error frame releases the
				// latch without storing anything, which leads to -3. A frame with cmd2 0x40 and
				// data[1] 0 is only logged, and waiting goes on.
				if(msg.cmd1 == 0x20) {
					// response ok package
					if (receiveType == 0) {
						setRespFrame(strCmd, msg);
						countDownLatch.countDown();
					}
				} else if(msg.cmd1 == 0x2f) {
					// response error package
					LogUtils.error("response Data error");
					countDownLatch.countDown();
				} else if(msg.cmd2 == 0x40 && msg.data[1] == 0x00) {
					LogUtils.error("上电正确，正在寻卡");
				} else if(msg.cmd2 == 0x46) {
					// response data
					LogUtils.error("cmd exec ok");
					setRespFrame(strCmd, msg);
					countDownLatch.countDown();
				} else {
					setRespFrame(strCmd, msg);
					countDownLatch.countDown();
				}
			}
		};

		FrameData msg = initFrameData(frameId, cmd, data);
		int ret = pinPadObserver.sendData(msg);
		if(ret < 0) {
			LogUtils.debug("sendData err = {}", ret);
			mSubject.removeObserver(pinPadObserver);
			return -1;
		}

		mSubject.registerObserver(pinPadObserver);
		boolean isExecuted = false;
		long l = timeOut;
		try {
			// An interruption leaves isExecuted false, which is reported as -3.
			isExecuted = countDownLatch.await(l, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		mSubject.removeObserver(pinPadObserver);
		// Reading also empties the slot, so the next call with the same cmd byte cannot see this
		// reply.
		FrameData msg1 = getRespFrame(strCmd);
		if (isExecuted && msg1 != null) {
			if(msg1.cmd1 == -13)
				return -1;
			if(msg1.data == null || outData == null)
				return 0;
			// The copy is cut to the caller's buffer; a 200-byte reply into a 128-byte outData
			// returns 128.
			int len = Math.min(outData.length, msg1.data.length);
			System.arraycopy(msg1.data, 0, outData, 0, len);
			return len;
		}
		LogUtils.debug("time out");

		return -3;
	}

	/**
	 * Returns -2 for null arguments or no open interface, otherwise 0 at once. The listener later
	 * gets -1 on send failure, -3 on timeout, -1 for an unknown 7-byte 0xdc frame, and 0 with data
	 * otherwise.
	 */
	private int execCmd(int receiveType, FrameData sendMsg, final int timeOut, final OnFrameListener onFrameListener){
		if(null == sendMsg || null == onFrameListener || null == mCommInterface)
			return -2;
		LogUtils.debug("timeout = {}", timeOut);

		Thread thread = new Thread(){
			int ret = 0;
			boolean isZero = false;
			// One latch per call; it is also added to countSet so cancel can release it.
			final CountDownLatch countDownLatch = new CountDownLatch(1);

			@Override
			public void run() {
				super.run();
				ZeroOneObserver pinPadObserver = new ZeroOneObserver(mCommInterface) {
					@Override
					public void notifyMessage(FrameData msg) {
						if (msg.cmd1 == 0x20) {
							// response ok package
							LogUtils.debug("notifyMessage Ok data");
						} else if(msg.cmd1 == (byte)0xdc && msg.data != null && msg.data.length == 7) {
							// The scan acknowledgement completes the call only when receiveType is
							// 1; otherwise it is logged and waiting continues.
							if (Arrays.equals(ByteUtils.hexString2ByteArray("01170060000106"), msg.data)) {
								LogUtils.error("response scan ack");
								if (receiveType == 1) {
									onFrameListener.onCommResult(0, null);
									countDownLatch.countDown();
								}
							} else if (Arrays.equals(ByteUtils.hexString2ByteArray("01120003000100"), msg.data)) {
								// 读取证书
								LogUtils.error("response read cert");
								onFrameListener.onCommResult(0, msg.data);
								countDownLatch.countDown();
							} else {
								onFrameListener.onCommResult(-1, null);
								countDownLatch.countDown();
							}
						} else if(msg.cmd2 == 0x40 && msg.data != null && msg.data[1] == 0x00) {
							LogUtils.error("上电正确，正在寻卡");
						} else if(msg.cmd2 == 0x46) {
							// response data
							LogUtils.error("cmd exec ok");
							onFrameListener.onCommResult(0, msg.data);
							countDownLatch.countDown();
						} else {
							// response data
							onFrameListener.onCommResult(0, msg.data);
							countDownLatch.countDown();
						}
					}
				};
				ret = pinPadObserver.sendData(sendMsg);
				if(ret < 0) {
					LogUtils.debug("sendData err = {}", ret);
					onFrameListener.onCommResult(-1, null);
					return;
				}

				// Added before the observer is registered, so cancel can release the wait as soon
				// as it starts.
				countSet.add(countDownLatch);
				try {
					mSubject.registerObserver(pinPadObserver);
					try {
						isZero = countDownLatch.await(timeOut, TimeUnit.MILLISECONDS);
					} catch (InterruptedException e) {
						LogUtils.debug("countDownLatch InterruptedException");
						return;
					}
					countSet.remove(countDownLatch);

					mSubject.removeObserver(pinPadObserver);
				} catch (NullPointerException e) {
					LogUtils.debug("mSubject a null object reference");
					return;
				}
				// isZero is false only when the wait timed out, so a release by cancel sends no
				// callback.
				if (!isZero) {
					onFrameListener.onCommResult(-3, null);
				}
			}
		};
		thread.start();

		return 0;
	}

	@Override
	public void close() {
		isScanning = false;
		if(null != mCommInterface) {
			mCommInterface.commClearBuffer();
			mCommInterface.commClose();
		}
		mUsbCdc = null;
		mCommInterface = null;
		if(mSubject != null)
			mSubject.removeAllObserver();
		mSubject = null;
		mRespList.clear();
	}

	@Override
	public boolean isDeviceClosed() {
		if(null == mCommInterface || null == mSubject){
			LogUtils.debug("Device is closed!");
			return true;
		}
		return false;
	}

	/**
	 * Header and end are fixed, and the command byte goes into cmd1; cmd2 is not set here.
	 */
	private FrameData initFrameData(byte frameId, byte cmd, byte[] data){
		FrameData frameData = new FrameData();
		frameData.header = 0x01;
		frameData.end = 0x03;
		frameData.cmd1 = cmd;
		frameData.frameId = frameId;
		frameData.data = data;

		return frameData;
	}

	private FrameData getRespFrame(String key) {
		FrameData frameData = mRespList.get(key);
		// The entry is set to null rather than removed, so the next read returns null until a new
		// reply is stored.
		if(frameData != null)
			mRespList.put(key, null);
		return frameData;
	}

	private void setRespFrame(String key, FrameData value) {
		mRespList.put(key, value);
	}
}
