/*
 * A Parcelable that carries a result-receiver binder across processes and routes results sent to
 * it into onResult. Writing it to a parcel lazily creates a CallbackStub and writes that stub's
 * binder. Reading it back yields a copy that holds only the remote IResultReceiver. When the
 * stub's send runs, onResult is either posted to handler or called directly.
 */
package app.customtabs.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.IResultReceiver;

@SuppressLint("BanParcelableUsage")
public class ResultCallback implements Parcelable {
    
    /**
     * Null on every instance built by the constructor shown, so send calls onResult on whichever
     * Binder thread delivered the result.
     */
    public final Handler handler;
    
    public ResultCallback(Parcel in) {
        this.handler = null;
        // The receiving copy keeps the remote receiver, so writing that copy again reuses it
        // instead of creating a new stub.
        this.callback = IResultReceiver.Stub.asInterface(in.readStrongBinder());
    }
    
    
    
    
    public IResultReceiver callback;
    /**
     * Does nothing here; a subclass overriding it receives each result sent through the stub.
     */
    public void onResult(int resultCode, Bundle resultData) {
    }
    
    
    public static final Creator<ResultCallback> CREATOR = new Creator<ResultCallback>() {
        @Override
        public ResultCallback createFromParcel(Parcel in) {
            return new ResultCallback(in);
        }
        
        @Override
        public ResultCallback[] newArray(int size) {
            return new ResultCallback[size];
        }
    };
    
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Locking means concurrent writes create at most one stub, so every parcel written from
        // this object carries the same binder.
        synchronized(this) {
            if (this.callback == null) {
                this.callback = new ResultCallback.CallbackStub();
            }
            out.writeStrongBinder(this.callback.asBinder());
        }
    }
    
    
    
    public class CallbackRunnable implements Runnable {
        public final int resultCode;
        public final Bundle resultData;
        
        public CallbackRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }
        
        @Override
        public void run() {
            ResultCallback.this.onResult(this.resultCode, this.resultData);
        }
    }
    
    public class CallbackStub extends IResultReceiver.Stub {
        
        @Override
        public void send(int resultCode, Bundle resultData) {
            if (ResultCallback.this.handler != null) {
                ResultCallback.this.handler.post(ResultCallback.this.new CallbackRunnable(resultCode, resultData));
            } else {
                ResultCallback.this.onResult(resultCode, resultData);
            }
        }
    }
    
    
}
