/*
 * Shows the Vietnamese title and text of the story that NameActivity.id selects from
 * MainActivity.listItem. onCreateView inflates the layout, stores its two TextViews in static
 * fields, starts a background HandlerThread and subscribes to sampleObservable. The deferred body
 * reads the story on that thread, posts the setText calls to the main looper, then sleeps three
 * seconds before emitting one value. onDestroyView quits the thread's looper.
 */
package com.zensarex.truyenngansongngu;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensarex.Object.Truyen;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.schedulers.HandlerScheduler;
import rx.exceptions.OnErrorThrowable;
import rx.functions.Func0;

public class FragmentVn extends Fragment
{
    /**
     * HandlerThread at background priority; backgroundHandler wraps its looper.
     */
    static class BackgroundThread extends HandlerThread
    {
        BackgroundThread()
        {
            super("SchedulerSample-BackgroundThread", Process.THREAD_PRIORITY_BACKGROUND);
        }
    }


    /**
     * Static so the static sampleObservable body can reach them; each onCreateView overwrites them
     * with the newest view's TextViews.
     */
    static TextView txtName, txtContent;
    /**
     * Set in onCreateView and used by loadContent and onDestroyView, so it must exist before
     * either runs.
     */
    private Handler backgroundHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.activity_detail2, container, false);
        txtName = (TextView) v.findViewById(R.id.txtName);
        txtContent = (TextView) v.findViewById(R.id.txtContent);

        // A new thread is started on every onCreateView and quit in onDestroyView. getLooper blocks
        // until that thread's looper is ready.
        BackgroundThread backgroundThread = new BackgroundThread();
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());

        // Called only after backgroundHandler is set, because subscribeOn builds its scheduler
        // from it.
        loadContent();
        return v;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Quitting the looper ends the background thread, and messages still queued on it are
        // dropped.
        backgroundHandler.getLooper().quit();
    }

    void loadContent()
    {
        // The deferred body runs on backgroundHandler's thread and its signals arrive on the main
        // thread. The subscriber only logs an error.
        sampleObservable().subscribeOn(HandlerScheduler.from(backgroundHandler)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                Log.e("FragmentVn", "Could not load the story", e);
            }

            @Override
            public void onNext(String s)
            {

            }
        });
    }

    /**
     * Because of defer, the body runs at subscription time on the subscribeOn thread, not when
     * this method is called.
     */
    static Observable<String> sampleObservable()
    {
        return Observable.defer(new Func0<Observable<String>>()
        {
            @Override
            public Observable<String> call()
            {
                try
                {
                    // NameActivity.id is used as a list index; an out-of-range index throws inside
                    // defer, so it reaches the subscriber's onError and is logged.
                    Truyen truyen = MainActivity.listItem.get(NameActivity.id);
                    final String nameVn = truyen.getNameVn();
                    final String contentVn = truyen.getContentVn();

                    // Views may only be touched on the main thread, so the text is set there.
                    new Handler(Looper.getMainLooper()).post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // The concatenation turns a null contentVn into the text "null"
                            // instead of passing null.
                            txtContent.setText("" + contentVn);
                            txtName.setText(nameVn);
                        }
                    });
                    // The value below is emitted only after this three-second pause, so completion
                    // comes three seconds after the text is posted.
                    Thread.sleep(TimeUnit.SECONDS.toMillis(3));

                }
                catch (InterruptedException e)
                {

                    // Wraps the interruption so defer delivers it to onError.
                    throw OnErrorThrowable.from(e);
                }

                // The single value carries no data; it only signals that the load has finished.
                return Observable.just("one");
            }
        });
    }

}
