/*
 * Runs work away from the caller through a lazily created singleton that owns two separate thread
 * pools, one for network tasks and one for other tasks. Runnables can also be posted to the
 * Android main thread through a handler bound to the main looper.
 */
package com.tencent.upgrade.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadManager {

    private static Handler mainHandler;
    private static ExecutorService taskExecutor;
    private static ExecutorService networkExecutor;
    private static final int corePoolSize = 0;
    private static final int maxPoolSize = 5;
    private static final int keepAliveSeconds = 30;
    private static final String threadNamePrefix = "Shiply_Upgrade_";

    /**
     * Both pools' thread factories draw from this one counter, so thread names stay unique across
     * the two executors.
     */
    private AtomicInteger threadCounter = new AtomicInteger(0);

    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private ThreadManager() {
        networkExecutor = createExecutor();
        taskExecutor = createExecutor();
    }

    private volatile static ThreadManager instance;

    public static synchronized ThreadManager getInstance() {
        if (instance == null) {
            synchronized (ThreadManager.class) {
                if (instance == null) {
                    // Building the instance assigns both static executors, so they exist only
                    // after the first call.
                    instance = new ThreadManager();
                }
            }
        }
        return instance;
    }

    public static String getThreadName(ThreadManager manager) {
        return manager.nextThreadName();
    }

    private ThreadPoolExecutor createExecutor() {
        // With zero core threads and an unbounded queue, submitted tasks are queued, and a worker
        // is added only when none is alive at submission. Idle workers exit after 30 seconds.
        return new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveSeconds, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, getThreadName(ThreadManager.this));
                    }
                });
    }

    private String nextThreadName() {
        return threadNamePrefix + threadCounter.getAndIncrement();
    }


    public void executeNetworkTask(Runnable runnable) {
        networkExecutor.execute(runnable);
    }

    public void executeTask(Runnable runnable) {
        taskExecutor.execute(runnable);
    }

    public void runOnMainThread(Runnable runnable) {
        // Posting only queues the runnable and returns without waiting for it to run.
        mainHandler.post(runnable);
    }

}
