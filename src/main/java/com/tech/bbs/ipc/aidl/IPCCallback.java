/*
 * Defines a Binder interface with three calls, sendMessage, updateProcessList and
 * updateProcessTags, together with its Stub and Proxy. A caller gets an IPCCallback from
 * asInterface, which returns the local object for a same-process binder or wraps a remote one in
 * Proxy. Proxy marshals arguments into a Parcel and transacts with a numeric code, and the
 * receiving Stub.onTransact unpacks them in the same order and calls the implementation. If a
 * transaction returns false and a default implementation has been set, Proxy calls that instead.
 * Default is a no-op implementation whose sendMessage returns null.
 */
package com.tech.bbs.ipc.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.stream.IntStream;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IPCCallback extends IInterface {

    String[] sendMessage(BBIPCMessage message) throws RemoteException;

    void updateProcessList(List<String> list) throws RemoteException;

    void updateProcessTags(Map<String, String> map) throws RemoteException;

    abstract class Stub extends Binder implements IPCCallback {
        /**
         * Interface token written before every call and checked by enforceInterface on receipt, so
         * both sides must use the same string.
         */
        private static final String DESCRIPTOR = "com.tech.bbs.ipc.aidl.IPCCallback";
        /**
         * Transaction codes select the method in onTransact, and sender and receiver must agree on
         * each number.
         */
        static final int TRANSACTION_sendMessage = 1;
        static final int TRANSACTION_updateProcessList = 2;
        static final int TRANSACTION_updateProcessTags = 3;

        private static class Proxy implements IPCCallback {
            /**
             * Shared fallback used when transact returns false; it can be set at most once through
             * setDefaultImpl.
             */
            public static IPCCallback sDefaultImpl;
            private IBinder mRemote;

            /**
             * Writes the key before the value, which is the order readStringEntry reads them back
             * in.
             */
            public static void writeStringPair(Parcel dest, String pKey, String pValue) {
                dest.writeString(pKey);
                dest.writeString(pValue);
            }

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public String[] sendMessage(BBIPCMessage message) throws RemoteException {
                String[] _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A leading int of 1 marks a present message and 0 a null one, so the receiver
                    // knows whether a message body follows.
                    if (message != null) {
                        _data.writeInt(1);
                        message.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.mRemote.transact(TRANSACTION_sendMessage, _data, _reply, 0);
                    // The reply is read when the transaction ran or when no fallback exists;
                    // readException rethrows any exception the receiver recorded before the result
                    // array is read.
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        _result = _reply.createStringArray();
                    } else {
                        _result = Stub.getDefaultImpl().sendMessage(message);
                    }
                    return _result;
                } finally {
                    // Both parcels go back to the pool in finally, even if transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void updateProcessList(List<String> processes) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeStringList(processes);
                    boolean _status = this.mRemote.transact(TRANSACTION_updateProcessList, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().updateProcessList(processes);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void updateProcessTags(Map<String, String> pProcessTagMap) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A size of -1 encodes a null map; otherwise the size is followed by that many
                    // key/value string pairs.
                    if (pProcessTagMap == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(pProcessTagMap.size());
                        pProcessTagMap.forEach((key, value) -> writeStringPair(_data, key, value));
                    }
                    boolean _status = this.mRemote.transact(TRANSACTION_updateProcessTags, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().updateProcessTags(pProcessTagMap);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Returns null for a null binder, the local implementation when the binder lives in this
         * process, and otherwise a new Proxy that forwards each call across processes.
         */
        public static IPCCallback asInterface(IBinder obj) {
            IInterface queryLocalInterface;
            if (obj == null) {
                return null;
            }
            queryLocalInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null && (queryLocalInterface instanceof IPCCallback)) {
                return (IPCCallback) queryLocalInterface;
            }
            return new Proxy(obj);
        }

        public static IPCCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Once a fallback is installed, any further call throws, even with null; before that, a
         * null argument returns false and installs nothing.
         */
        public static boolean setDefaultImpl(IPCCallback impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Java evaluates arguments left to right, so the first string read becomes the key and the
         * second the value, matching writeStringPair; the index is unused.
         */
        public static void readStringEntry(Parcel src, Map dest, int i) {
            dest.put(src.readString(), src.readString());
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            BBIPCMessage message = null;
            Map<String, String> processTagMap;
            // INTERFACE_TRANSACTION is the interface descriptor query
            if (code != IBinder.INTERFACE_TRANSACTION) {
                switch (code) {
                    case TRANSACTION_sendMessage:
                        // enforceInterface checks the token the Proxy wrote before any argument is
                        // read.
                        data.enforceInterface(DESCRIPTOR);
                        if (data.readInt() != 0) {
                            message = BBIPCMessage.CREATOR.createFromParcel(data);
                        }
                        String[] _result = sendMessage(message);
                        // writeNoException has to come before the result so the Proxy's
                        // readException finds the status header first.
                        reply.writeNoException();
                        reply.writeStringArray(_result);
                        return true;
                    case TRANSACTION_updateProcessList:
                        data.enforceInterface(DESCRIPTOR);
                        updateProcessList(data.createStringArrayList());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_updateProcessTags:
                        data.enforceInterface(DESCRIPTOR);
                        int _size = data.readInt();
                        if (_size < 0) {
                            processTagMap = null;
                        } else {
                            processTagMap = new HashMap<>();
                        }
                        // For a negative size the range is empty, so nothing is ever put into the
                        // null map; a size of 2 reads four strings as two entries.
                        IntStream.range(0, _size).forEach(i -> readStringEntry(data, processTagMap, i));
                        updateProcessTags(processTagMap);
                        reply.writeNoException();
                        return true;
                    default:
                        // Unknown codes fall through to Binder's default handling.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // This reply carries only the token, with no exception header.
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }
    }

    class Default implements IPCCallback {
        public IBinder asBinder() {
            return null;
        }

        public String[] sendMessage(BBIPCMessage message) throws RemoteException {
            return null;
        }

        public void updateProcessList(List<String> list) throws RemoteException {
        }

        public void updateProcessTags(Map<String, String> map) throws RemoteException {
        }
    }
}
