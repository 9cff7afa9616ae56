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

public class FragmentEn extends Fragment
{
    /**
     * Looper thread at background priority whose handler backs the scheduler used by loadContent.
     */
    static class BackgroundThread extends HandlerThread
    {
        BackgroundThread()
        {
            super("SchedulerSample-BackgroundThread", Process.THREAD_PRIORITY_BACKGROUND);
        }
    }

    /**
     * Static, so each onCreateView overwrites them and the static sampleObservable writes to the
     * views of the most recently created fragment.
     */
    static TextView txtName, txtContent;
    private Handler backgroundHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.activity_detail2, container, false);
        txtName = (TextView) v.findViewById(R.id.txtName);
        txtContent = (TextView) v.findViewById(R.id.txtContent);

        // A new thread is started on every onCreateView and quit in onDestroyView. getLooper blocks
        // until that thread has prepared its looper.
        BackgroundThread backgroundThread = new BackgroundThread();
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());

        loadContent();
        return v;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        backgroundHandler.getLooper().quit();
    }

    void loadContent()
    {
        // The deferred body runs on the background thread and its signals arrive on the main
        // thread. The subscriber only logs an error, so the emitted value only marks completion.
        sampleObservable().subscribeOn(HandlerScheduler.from(backgroundHandler)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                Log.e("FragmentEn", "Could not load the story", e);
            }

            @Override
            public void onNext(String s)
            {

            }
        });
    }

    static Observable<String> sampleObservable()
    {
        // Deferred so the lookup and the pause run at subscribe time on the subscribeOn thread,
        // not when this method is called.
        return Observable.defer(new Func0<Observable<String>>()
        {
            @Override
            public Observable<String> call()
            {
                try
                {
                    Truyen truyen = MainActivity.listItem.get(NameActivity.id);
                    final String nameEn = truyen.getNameEn();
                    final String contentEn = truyen.getContentEn();

                    // Views may only be touched on the main thread, so the text is set there.
                    new Handler(Looper.getMainLooper()).post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            txtName.setText(nameEn);
                            txtContent.setText("" + contentEn);
                        }
                    });
                    // Holds the background thread for one second after handing the text to the main
                    // thread.
                    Thread.sleep(TimeUnit.SECONDS.toMillis(1));

                }
                catch (InterruptedException e)
                {

                    // Wraps the interruption so it reaches onError instead of the emission.
                    throw OnErrorThrowable.from(e);
                }

                return Observable.just("one");
            }
        });
    }


}
