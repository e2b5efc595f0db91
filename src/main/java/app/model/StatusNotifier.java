/*
 * Publishes a connected or disconnected flag through one shared LiveData. Callers get the single
 * instance from Companion.getInstance, which creates it on first use. publishStatus then chooses
 * setValue or postValue depending on the calling thread. The LiveData is static, so every instance
 * publishes into the same value.
 */
package app.model;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StatusNotifier {
    private static StatusNotifier instance;
    public static final Companion Companion = new Companion(null);
    private final static MutableLiveData statusData = new MutableLiveData();

    public StatusNotifier(DefaultConstructorMarker marker){
        this();
    }

    private StatusNotifier(){
    }

    public static final StatusNotifier getInstance() {
        // Returns null until Companion.getInstance has run at least once.
        return instance;
    }

    public final void publishStatus(boolean connected){
        // setValue may only be called on the main thread and notifies observers immediately. From
        // any other thread, postValue queues the value for the main thread, and if several posts
        // arrive before it runs, only the last one is delivered.
        if(Intrinsics.areEqual(Looper.myLooper(),Looper.getMainLooper())){
            statusData.setValue(Boolean.valueOf(connected));
        }else{
            statusData.postValue(Boolean.valueOf(connected));
        }
    }

    public static final void setInstance(StatusNotifier statusNotifier){
        instance=statusNotifier;
    }

    public static final class Companion{
        /**
         * Synchronized on the Companion object, so two threads calling at the same time still
         * create at most one instance.
         */
        public final synchronized StatusNotifier getInstance() {
            if(StatusNotifier.getInstance()==null){
                StatusNotifier.setInstance(new StatusNotifier(null));
            }
            return StatusNotifier.getInstance();
        }

        private Companion(){

        }

        public Companion(DefaultConstructorMarker marker){
            this();
        }
    }
}
