/*
 * Polls a CommInterface on one background thread and hands complete frames to the registered
 * observers. Registering the first observer starts polling, and removing the last one stops it.
 * Each poll appends what was read to a 5120-byte buffer and asks the subclass's parseFrame whether
 * a whole frame sits at the front. A found frame is cut from the front and sent to every observer,
 * while unparsed bytes stay for later polls.
 */
package com.dorvovan.external.comm;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public abstract class BaseSubject implements Subject {
    private List<Observer> observers = new ArrayList<>();
    private CommInterface mComm;
    private ScheduledExecutorService mExecutorService = null;
    private ByteBuffer buffer = ByteBuffer.allocate(1024 * 5);
    //延时时间
    private int mInitDelay = 10;
    //轮询时间
    private int mDelay = 50;

    protected BaseSubject() {

    }

    protected BaseSubject(CommInterface comm) {
        this.mComm = comm;
    }

    /**
     * 设置收消息轮询时间
     * @param initDelay 延时时间
     * @param delay 轮询时间
     */
    public void setDelayTimer(int initDelay, int delay) {
        // These values are read only when polling starts, so new values apply after the next
        // restart.
        this.mDelay = delay;
        this.mInitDelay = initDelay;
    }

    @Override
    public void registerObserver(Observer observer) {
        this.observers.add(observer);
        // After a read of -1 stops polling, polling restarts only once the list has been emptied
        // and refilled.
        if (this.observers.size() == 1 && mExecutorService == null) {
            startReceive();
        }
    }

    @Override
    public void removeObserver(Observer observer) {
        if (this.observers.size() == 0) {
            return;
        }
        this.observers.remove(observer);
        if (this.observers.size() == 0) {
            stopReceive();
        }
    }

    public void removeAllObserver() {
        if (this.observers.size() == 0) {
            return;
        }
        stopReceive();
        this.observers.clear();
    }

    @Override
    public void notifyObserver(byte[] data) {
        for (Observer observer : this.observers) {
            observer.notify(data);
        }
    }

    private void startReceive() {
        mExecutorService = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "receive comm");
            }
        });
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                int dataLen;
                boolean parseResult;
                byte[] data = new byte[1024];
                dataLen = mComm.commRead(data, data.length);
                // This means nothing was read and nothing is held: limit equals capacity just
                // after a clear, and it is 0 once every held byte was consumed or dropped.
                if (dataLen == 0 && (buffer.limit() == buffer.capacity() || buffer.limit() == 0)) {
                    return;
                }
                LogUtils.error("dataLen: {}, limit = {}", dataLen, buffer.limit());
                // A new chunk that would overflow drops all held bytes first; for example, 5000
                // held plus 200 read exceeds 5120.
                if (dataLen == -1) {
                    stopReceive();
                    return;
                } else if (buffer.capacity() < buffer.position() + dataLen) {
                    ((Buffer) buffer).clear();
                }
                if (dataLen > 0) {
                    byte[] tmp = Arrays.copyOfRange(data, 0, dataLen);
                    LogUtils.error("接收: {}", ByteUtils.byteArray2HexString(tmp));
                    if (buffer.isReadOnly()) {
                        LogUtils.debug("buffer.isReadOnly");
                        ((Buffer) buffer).flip();
                    }
                    ((Buffer) buffer).limit(buffer.capacity());
                    // Opening the limit lets put append after the held bytes at position. The flip
                    // then gives position 0 and a limit at the data's end; for example, 30 held
                    // plus 10 read gives limit 40.
                    buffer.put(tmp);
                    ((Buffer) buffer).flip();
                } else {
                    // No new bytes: rewind so parseFrame sees the retained bytes from position 0.
                    ((Buffer) buffer).position(0);
                }
                // When parseFrame returns true it must leave position just past the frame. When it
                // returns false it may compact away rejected leading bytes.
                parseResult = parseFrame(buffer);
                if (!parseResult) {
                    LogUtils.debug("parseFrame false");
                } else {
                    // Bytes 0 to position are the frame. Compact then flip moves the leftovers to
                    // the front; for example, 40 held with a 12-byte frame leaves limit 28.
                    byte[] callback = new byte[buffer.position()];
                    ((Buffer) buffer).position(0);
                    buffer.get(callback);

                    buffer.compact();
                    ((Buffer) buffer).flip();
                    LogUtils.error("notify position: {}, limit = {}", buffer.position(), buffer.limit());
                    notifyObserver(callback);
                }
                // Parking position at limit makes the next chunk append instead of overwriting the
                // held bytes.
                if(buffer.limit() > 0) {
                    ((Buffer) buffer).position(buffer.limit());
                }
            }
        };
        mExecutorService.scheduleWithFixedDelay(runnable, mInitDelay, mDelay, TimeUnit.MILLISECONDS);
    }

    private void stopReceive() {
        if (mExecutorService != null) {
            // Nulling the field lets a later registerObserver start a fresh executor, and clearing
            // the buffer discards any partial frame.
            mExecutorService.shutdownNow();
        }
        mExecutorService = null;
        ((Buffer) buffer).clear();
    }

    protected abstract boolean parseFrame(ByteBuffer buffer);
}
