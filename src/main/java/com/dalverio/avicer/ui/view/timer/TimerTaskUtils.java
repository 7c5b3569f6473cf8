/*
 * Counts down once per second: a Timer fires every 1000 ms and posts message 1 to a Handler, which
 * decrements codeDelay and reports it through TimeCallback.progress, or at zero cancels the timer
 * and reports -1.
 */
package com.dalverio.avicer.ui.view.timer;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class TimerTaskUtils {
    private Timer mTimer;
    private TimerTask mTask;
    public int codeDelay;

    /**
     * A Handler built without a Looper uses the creating thread's Looper, so callbacks run there
     * rather than on the Timer thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // With time 3, ticks report 2, 1, 0, then the fourth tick cancels and reports -1.
                if (codeDelay <= 0) {
                    cancelTask();
                    setReback(-1);
                } else {
                    setReback(--codeDelay);
                }
            }
        }
    };

    public TimerTaskUtils(int time, TimeCallback callback) {
        this.codeDelay = time;
        this.timeCallback = callback;
    }

    private TimeCallback timeCallback = null;
    public void init() {
        mTimer = new Timer();
        mTask = new TimerTask() {

            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
            }
        };
    }

    public void startTask() {
        // Clearing any earlier timer keeps repeated starts from running two at once, and a
        // cancelled Timer can't be rescheduled, so init builds fresh ones.
        destroyTask();
        init();
        mTimer.schedule(mTask, 0, 1000);
    }

    public void cancelTask() {
        destroyTask();
    }

    public void destroyTask() {
        if(null != mTask){
            mTask.cancel();
            mTask = null;
        }
        if (null != mTimer){
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 回传剩余进度
     */
    public void setReback(int process){
        checkError();
        if (timeCallback == null){
            return;
        }
        timeCallback.progress(process);
    }

    private void checkError(){
        if (timeCallback == null){
            errorTask();
        }
    }

    /**
     * 传递错误回调
     */
    public void errorTask(){
        if (timeCallback == null){
            return;
        }
        timeCallback.error();
    }
}
