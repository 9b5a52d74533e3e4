/*
 * Declares a two-call Binder interface and the client side that turns each call into a Binder
 * transaction. asInterface chooses between an implementation living in the caller's process and a
 * CustomTabsServiceProxy wrapping a remote binder. Each proxy method writes the interface
 * descriptor and its argument into a Parcel and sends it with a fixed transaction code. It then
 * rethrows any exception the far side reported, and reads back an int whose non-zero value becomes
 * the boolean result.
 */
package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.support.customtabs.ICustomTabsCallback;

public interface ICustomTabsService extends IInterface {

    boolean newSession(ICustomTabsCallback callback) ;
    boolean warmUp(long value) ;


    abstract class CustomTabsServiceStub extends Binder implements ICustomTabsService {

        /**
         * Returns null for a null binder. queryLocalInterface yields an object only when the
         * binder lives in this process under the same descriptor, and that object is then called
         * directly; otherwise each call goes through a new proxy.
         */
        public static ICustomTabsService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iin = binder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
                return iin != null && iin instanceof ICustomTabsService ? (ICustomTabsService)iin : new ICustomTabsService.CustomTabsServiceStub.CustomTabsServiceProxy(binder);
            }
        }

        public static class CustomTabsServiceProxy implements ICustomTabsService {
            /**
             * The remote binder that every transaction is sent to; asBinder hands it back so the
             * proxy itself can be passed across Binder.
             */
            public IBinder mRemote;

            public CustomTabsServiceProxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public boolean newSession(ICustomTabsCallback callback) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();

                    boolean result;
                    try {
                        // The token lets the receiving side check that the caller speaks this
                        // interface, so it must match the descriptor string used in asInterface.
                        data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                        // callback must be non-null, since its binder is taken here.
                        data.writeStrongBinder(callback.asBinder());
                        // Code 3 selects newSession on the receiving side; flag 0 makes this a
                        // blocking call that waits for the reply.
                        this.mRemote.transact(3, data, reply, 0);
                        // readException throws any exception the service wrote ahead of the
                        // result, so the int is read only on success.
                        reply.readException();
                        result = reply.readInt() != 0;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }

                    return result;
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            @Override
            public boolean warmUp(long value) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();

                    boolean result;
                    try {
                        data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                        data.writeLong(value);
                        // Code 2 selects warmUp, distinct from newSession's 3; the long is the
                        // only argument written.
                        this.mRemote.transact(2, data, reply, 0);
                        reply.readException();
                        result = reply.readInt() != 0;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }

                    return result;
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }

            // Passes checked exceptions such as RemoteException on without declaring them.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

}
