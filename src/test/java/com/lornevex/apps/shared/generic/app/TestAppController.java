package com.lornevex.apps.shared.generic.app;

import android.os.AsyncTask;

import com.lornevex.apps.shared.generic.activities.AppStart;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The app as Robolectric runs it in tests (it takes "Test" + the manifest's application class):
 * after each test the network queues are cancelled and stopped and its background work is let
 * finish, so that a late reply of one test (a request still in flight when its stand-in server
 * stopped) is not delivered in the next one, and the app's static singletons are dropped, so the
 * next test starts on a fresh install.
 */
public class TestAppController extends AppController implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        getDefaultRequestQueue().cancelAll(request -> true);
        getDefaultRequestQueue().stop();
        getSerialRequestQueue().cancelAll(request -> true);
        getSerialRequestQueue().stop();
        // the test's background work (downloads, inserts) ends before the next test's app starts
        getExecutorService().shutdown();
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 5000;
        while ((tasks.getActiveCount() > 0 || !getExecutorService().isTerminated()) && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        try {
            AppStart.freshInstall();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
