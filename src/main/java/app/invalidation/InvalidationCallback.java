/*
 * Defines a one-way Binder callback that carries an array of names to onInvalidated. The stub side
 * receives transactions: code 1 unpacks the string array and calls onInvalidated, the descriptor
 * query is answered with the descriptor string, and any other code goes to Binder. asInterface
 * returns the local object when it is in the same process and otherwise wraps the binder in a
 * proxy. The proxy writes the interface token and the array, then sends code 1. Both sides must
 * use the same descriptor string.
 */
package app.invalidation;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InvalidationCallback extends IInterface {
    void onInvalidated(String[] names) throws RemoteException;

    public static abstract class InvalidationCallbackStub extends Binder implements InvalidationCallback {
        public InvalidationCallbackStub() {
            // Registering the descriptor lets queryLocalInterface return this object in-process,
            // so asInterface can skip the proxy.
            this.attachInterface(this, "androidx.room.IMultiInstanceInvalidationCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1 to 0xFFFFFF is the user transaction range; enforceInterface rejects a parcel whose
            // interface token does not match the descriptor.
            if(code >= 1 && code <= 0xFFFFFF) {
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationCallback");
            }

            // 0x5F4E5446 is the binder interface-descriptor query
            if(code != 0x5F4E5446) {
                if(code == 1) {
                    this.onInvalidated(data.createStringArray());
                    return true;
                }

                return super.onTransact(code, data, reply, flags);
            }

            reply.writeString("androidx.room.IMultiInstanceInvalidationCallback");
            return true;
        }

        public static InvalidationCallback asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            }

            IInterface localInterface = binder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
            if(localInterface != null && localInterface instanceof InvalidationCallback) {
                return (InvalidationCallback)localInterface;
            }

            return new InvalidationCallbackProxy(binder);
        }

        private static class InvalidationCallbackProxy implements InvalidationCallback {
            private IBinder remote;

            InvalidationCallbackProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onInvalidated(String[] names) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    data.writeStringArray(names);
                    // Flag 1 is FLAG_ONEWAY, so the call returns without waiting and no reply
                    // parcel is needed.
                    this.remote.transact(1, data, null, 1);
                }
                finally {
                    // The parcel is recycled even when transact throws.
                    data.recycle();
                }
            }
        }
    }
}
