/*
 * Sends one command frame to an electronic-signature device over a CommInterface and reads back
 * one reply frame. It can either block the caller or wait on a new thread that reports through an
 * OnFrameListener. Both dealFrameData variants open the channel, build the outgoing frame with
 * ElectronicSignFrameData and write it in one call. They then poll for a 4-byte header (STX, two
 * length bytes, command id) and read the length-counted remainder. The parsed reply must carry
 * FRAME_STX, FRAME_ETX, the expected response command and a matching LRC. mIsCancel is shared by
 * cancel() and both variants; each call clears it at its start, so only a cancel made while a call
 * is waiting takes effect.
 */
package com.dorvovan.external;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.external.comm.CommInterface;

/**
 * ElectronicSignComm
 * 电子签名通信
 */
public class ElectronicSignComm {
    /**
     * Channel opened at the start of every dealFrameData call and used for the write and for all
     * polling reads.
     */
    private CommInterface mComm;
    /**
     * Set by cancel() and cleared at the start of each dealFrameData. The wait loops check it
     * before each header read and, in the blocking variant, before each body read too.
     */
    private boolean mIsCancel = false;

    /**
     * 底层通信接口（{@link CommInterface}），负责数据通道打开、读写
     *
     * @param comm 通信接口
     */
    public ElectronicSignComm(CommInterface comm) {
        mComm = comm;
    }

    /**
     * 取消命令，dealFrameData会返回 -6
     */
    public void cancel() {
        // Has effect only while a dealFrameData call is polling, since each call resets the flag
        // before it writes. In the callback variant the listener receives -6.
        mIsCancel = true;
    }

    /**
     * 发送命令并读取命令返回处理
     *
     * @param cmd     命令
     * @param inData  下发的数据
     * @param rspCmd  接收到的命令
     * @param outData 接收到的数据
     * @param timeout 命令超时时间（单位：秒）
     * @return 0 成功，其他为错误码
     */
    public int dealFrameData(byte cmd, byte[] inData, byte rspCmd, byte[] outData, int timeout) {
        byte[] tmp;
        byte[] header = new byte[4];
        byte[] other;
        byte[] receiveData;
        ElectronicSignFrameData receiveFrameData;

        // Start time for the timeout. The timeout is given in seconds and compared in
        // milliseconds, and a timeout of 0 or less waits with no limit.
        long timeId = System.currentTimeMillis();
        mIsCancel = false;

        // A non-zero open result is returned unchanged, so the caller sees the channel's own code
        // rather than one of -1, -3 or -6.
        int ret = mComm.commOpen();
        if (ret != 0) {
            return ret;
        }

        ElectronicSignFrameData frameData = new ElectronicSignFrameData();
        frameData.setStx(ExternalConstant.FRAME_STX);
        frameData.setCommandId(cmd);
        frameData.setData(inData);
        frameData.setEtx(ExternalConstant.FRAME_ETX);
        // The frame is STX, big-endian length, command, data, ETX, LRC; e.g. 3 data bytes give
        // length 5 and a 9-byte frame.
        tmp = frameData.toByteArray();

        LogUtils.debug("\u53d1\u9001\uff1a{}", ByteUtils.byteArray2HexString(tmp));

        ret = mComm.commWrite(tmp, tmp.length);
        // A short write counts as failure (-1) and is not retried.
        if (ret != tmp.length) {
            return -1;
        }

        while (true) {
            // Checked before every poll; e.g. a timeout of 5 started at time t gives up with -3 on
            // the first pass after t + 5000 ms.
            if ((timeout > 0) && (System.currentTimeMillis() > (timeId + timeout * 1000))) {
                return -3;
            }

            if (mIsCancel) {
                return -6;
            }

            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // For the header read, 0 means nothing has arrived yet and polls again, and -1 fails
            // the call. Any other result goes on to check the bytes.
            ret = mComm.commRead(header, header.length);
            if (ret == 0) {
                continue;
            } else if (ret == -1) {
                return -1;
            }

            // Headers not starting with FRAME_STX are dropped four bytes at a time, and polling
            // continues until one does.
            if (header[0] != ExternalConstant.FRAME_STX) {
                continue;
            }

            // Big-endian unsigned 16-bit count of the bytes after the header, i.e. data plus ETX
            // and LRC; e.g. 0x00 0x05 gives 5.
            int length = (((header[1] << 8) & 0xFF00) & 0xFFFF) | (header[2] & 0xFF);
            other = new byte[length];

            LogUtils.debug("length = {}", other.length);

            // The body is read until it is complete, waiting 50 ms between partial reads. Fewer
            // than 2 bytes, with no room for ETX and LRC, fails with -1.
            int receiveLen = 0;
            byte[] buff = new byte[other.length];
            while (receiveLen < other.length) {
                if ((timeout > 0) && (System.currentTimeMillis() > (timeId + timeout * 1000))) {
                    return -3;
                }
                if (mIsCancel) {
                    return -6;
                }
                // Each read asks only for what is still missing, and a negative result fails the
                // call. The min() keeps a channel that reports more than was requested from
                // overrunning the body.
                int buffRet = mComm.commRead(buff, other.length - receiveLen);
                if (buffRet < 0) {
                    return -1;
                }
                buffRet = Math.min(buffRet, other.length - receiveLen);
                System.arraycopy(buff, 0, other, receiveLen, buffRet);
                receiveLen += buffRet;
                if (receiveLen < other.length) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (receiveLen < 2) {
                return -1;
            }

            // Header and body are rejoined so that ElectronicSignFrameData parses the whole frame
            // and its last byte can be compared with the recomputed LRC.
            receiveData = new byte[other.length + header.length];
            System.arraycopy(header, 0, receiveData, 0, header.length);
            System.arraycopy(other, 0, receiveData, header.length, other.length);

            LogUtils.debug("\u63a5\u6536\uff1a{}", ByteUtils.byteArray2HexString(receiveData));

            // A frame too short to parse leaves STX and ETX at zero, so it fails the check below
            // with -1.
            receiveFrameData = new ElectronicSignFrameData(receiveData);
            if (receiveFrameData.getStx() != ExternalConstant.FRAME_STX || receiveFrameData.getEtx() != ExternalConstant.FRAME_ETX) {
                LogUtils.error("STX\u3001ETX \u4e0d\u7b26\u5408");
                LogUtils.error(String.format("\u63a5\u6536\u6570\u636e STX = 0x%02x, ETX = 0x%02x", receiveFrameData.getStx(), receiveFrameData.getEtx()));
                return -1;
            }

            // The LRC is recomputed from the parsed length, command, data and ETX, and it must
            // equal the frame's final byte.
            if (receiveFrameData.getCommandId() != rspCmd
                    || receiveFrameData.getLrc() != receiveData[receiveData.length - 1]) {
                LogUtils.error(String.format("CMD %02x, %02x", receiveFrameData.getCommandId(), rspCmd));
                LogUtils.error(String.format("LRC %02x, %02x", receiveFrameData.getLrc(), receiveData[receiveData.length - 1]));
                return -1;
            }

            // Reply data is copied from index 0 and cut to outData's length. Bytes of outData past
            // the data keep their old values, and a null outData skips the copy.
            if ((outData != null) && (receiveFrameData.getData() != null)) {
                if (receiveFrameData.getData().length > outData.length) {
                    System.arraycopy(receiveFrameData.getData(), 0, outData, 0, outData.length);
                } else {
                    System.arraycopy(receiveFrameData.getData(), 0, outData, 0, receiveFrameData.getData().length);
                }
            }
            // Only the first header that starts with STX is handled; by this point it has either
            // passed every check or already returned an error.
            break;
        }
        return 0;
    }

    /**
     * 发送命令并读取命令返回处理，使用异步方式接收数据，通过回调返回结果
     *
     * @param cmd      命令
     * @param inData   下发的数据
     * @param rspCmd   接收到的命令
     * @param listener 回调监听
     * @param timeout  命令超时时间（单位：秒）
     * @return 0 发送成功，其他为错误码
     */
    public int dealFrameData(final byte cmd, byte[] inData, final byte rspCmd, final OnFrameListener listener, final int timeout) {
        byte[] tmp;
        final long timeId = System.currentTimeMillis();

        mIsCancel = false;

        int ret = mComm.commOpen();
        if (ret != 0) {
            return ret;
        }

        ElectronicSignFrameData frameData = new ElectronicSignFrameData();
        frameData.setStx(ExternalConstant.FRAME_STX);
        frameData.setCommandId(cmd);
        frameData.setData(inData);
        frameData.setEtx(ExternalConstant.FRAME_ETX);
        tmp = frameData.toByteArray();

        LogUtils.debug("\u53d1\u9001\uff1a{}", ByteUtils.byteArray2HexString(tmp));

        ret = mComm.commWrite(tmp, tmp.length);
        if (ret != tmp.length) {
            return -1;
        }

        // Each exit from the worker's loop calls the listener once, with -3, -6 or -1 and null, or
        // with 0 and the reply data.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] header = new byte[4];
                byte[] other;
                byte[] receiveData;
                ElectronicSignFrameData receiveFrameData;
                while (true) {
                    // Deadline and cancel are checked only here, before each header poll; the body
                    // reads below do not check them.
                    if ((timeout > 0) && (System.currentTimeMillis() > (timeId + timeout * 1000))) {
                        listener.onCommResult(-3, null);
                        return;
                    }
                    if (mIsCancel) {
                        listener.onCommResult(-6, null);
                        return;
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    int ret = mComm.commRead(header, header.length);
                    if (ret == 0) {
                        continue;
                    } else if (ret == -1) {
                        // Only a -1 header read fails here, and a 0 polls again.
                        listener.onCommResult(ret, null);
                        return;
                    }
                    if (header[0] != ExternalConstant.FRAME_STX) {
                        continue;
                    }
                    int length = (((header[1] << 8) & 0xFF00) & 0xFFFF) | (header[2] & 0xFF);
                    LogUtils.error(String.format("len = 0x%02x%02x", header[1], header[2]));
                    LogUtils.debug("length = {}", length);
                    other = new byte[length];
                    int receiveLen = 0;
                    // 分多次读取剩余数据，最多10次
                    for (int i = 0; i < 10; i++) {
                        byte[] buff = new byte[512];
                        int remain = other.length - receiveLen;
                        // Each read is capped at 512 bytes and at the remainder, so ten reads
                        // fetch at most 5120 bytes. A longer body, or a negative read, leaves
                        // receiveLen short and ends with -1 below.
                        int buffRet = mComm.commRead(buff, Math.min(buff.length, remain));
                        if (buffRet < 0) {
                            break;
                        }
                        if (buffRet > remain) {
                            buffRet = remain;
                        }
                        System.arraycopy(buff, 0, other, receiveLen, buffRet);
                        receiveLen += buffRet;
                        if (receiveLen == other.length) {
                            break;
                        }
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    LogUtils.debug("receive {}", receiveLen);
                    if (receiveLen != other.length) {
                        listener.onCommResult(-1, null);
                        return;
                    }
                    receiveData = new byte[other.length + header.length];
                    System.arraycopy(header, 0, receiveData, 0, header.length);
                    System.arraycopy(other, 0, receiveData, header.length, other.length);
                    LogUtils.debug("\u63a5\u6536\uff1a{}", ByteUtils.byteArray2HexString(receiveData));
                    receiveFrameData = new ElectronicSignFrameData(receiveData);
                    if (receiveFrameData.getStx() != ExternalConstant.FRAME_STX || receiveFrameData.getEtx() != ExternalConstant.FRAME_ETX) {
                        LogUtils.error("STX\u3001ETX \u4e0d\u7b26\u5408");
                        LogUtils.error(String.format("\u63a5\u6536\u6570\u636e STX = 0x%02x, ETX = 0x%02x", receiveFrameData.getStx(), receiveFrameData.getEtx()));
                        listener.onCommResult(-1, null);
                        return;
                    }
                    if (receiveFrameData.getCommandId() != rspCmd
                            || receiveFrameData.getLrc() != receiveData[receiveData.length - 1]) {
                        LogUtils.error(String.format("CMD %02x, %02x", receiveFrameData.getCommandId(), rspCmd));
                        // A reply whose command is FRAME_ERR_SIGN_REQ is reported as -6, the same
                        // code as cancel, whichever of the command or LRC checks failed.
                        if (receiveFrameData.getCommandId() == ExternalConstant.FRAME_ERR_SIGN_REQ) {
                            listener.onCommResult(-6, null);
                            return;
                        }
                        LogUtils.error(String.format("LRC %02x, %02x", receiveFrameData.getLrc(), receiveData[receiveData.length - 1]));
                        listener.onCommResult(-1, null);
                        return;
                    }
                    break;
                }
                // The data is passed on as parsed, without copying into a caller buffer. It is an
                // empty array when the length field is 2.
                listener.onCommResult(0, receiveFrameData.getData());
            }
        });
        thread.start();

        return 0;
    }
}
