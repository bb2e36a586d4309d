/*
 * Defines the Binder interface through which a process registers its IPCCallback and tag map under
 * a process name, adds and removes tags, unregisters, and sends a message that returns a string
 * array. asInterface hands back the local object when the binder is in the same process and
 * otherwise a Proxy. Each Proxy method writes the interface token and arguments, transacts with a
 * method code and reads the reply, and Stub.onTransact reads the same fields in the same order
 * before calling the implementation. When transact returns false and a default implementation is
 * installed, the Proxy calls that instead. Default does nothing and returns null from sendMessage.
 */
package com.tech.bbs.ipc.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.stream.IntStream;

import java.util.HashMap;
import java.util.Map;

public interface IPCChannel extends IInterface {

    void registerCallback(String processName, IPCCallback callback, Map<String, String> processTagMap) throws RemoteException;

    void removeProcessTag(String processName, String tag) throws RemoteException;

    String[] sendMessage(BBIPCMessage message) throws RemoteException;

    void setProcessTag(String processName, String tag) throws RemoteException;

    void unRegisterCallback(String processName) throws RemoteException;

    abstract class Stub extends Binder implements IPCChannel {
        /**
         * Token written first by every Proxy call and checked by enforceInterface in onTransact;
         * it is also the answer to the descriptor query.
         */
        private static final String DESCRIPTOR = "com.tech.bbs.ipc.aidl.IPCChannel";
        /**
         * Codes are not in declaration order: 1 register, 2 unregister, 3 set tag, 4 remove tag, 5
         * send, and Proxy and onTransact must agree on each.
         */
        static final int TRANSACTION_registerCallback = 1;
        static final int TRANSACTION_removeProcessTag = 4;
        static final int TRANSACTION_sendMessage = 5;
        static final int TRANSACTION_setProcessTag = 3;
        static final int TRANSACTION_unRegisterCallback = 2;

        private static class Proxy implements IPCChannel {
            /**
             * Process-wide fallback used only when transact returns false; it is installed once
             * through setDefaultImpl.
             */
            public static IPCChannel sDefaultImpl;
            private IBinder mRemote;

            /**
             * The key is written before the value, the order in which readStringEntry reads them.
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

            /**
             * Wire layout is token, process name, callback binder, then the tag map as a size (-1
             * for null) followed by that many key/value pairs; onTransact reads these in the same
             * order.
             */
            public void registerCallback(String pProcessPkgName, IPCCallback pCallback, Map<String, String> pProcessTagMap) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(pProcessPkgName);
                    IBinder iBinder = null;
                    if (pCallback != null) {
                        iBinder = pCallback.asBinder();
                    }
                    // The callback travels as its binder, from which the receiver rebuilds an
                    // IPCCallback; a null callback is written as a null binder.
                    _data.writeStrongBinder(iBinder);
                    if (pProcessTagMap == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(pProcessTagMap.size());
                        pProcessTagMap.forEach((key, value) -> writeStringPair(_data, key, value));
                    }
                    boolean _status = this.mRemote.transact(TRANSACTION_registerCallback, _data, _reply, 0);
                    // The reply is read when the call ran or no fallback is installed, and
                    // readException rethrows an exception recorded by the receiver.
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().registerCallback(pProcessPkgName, pCallback, pProcessTagMap);
                    }
                } finally {
                    // Parcels are recycled in finally so they return to the pool even when the
                    // call throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void unRegisterCallback(String pProcessPkgName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(pProcessPkgName);
                    boolean _status = this.mRemote.transact(TRANSACTION_unRegisterCallback, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().unRegisterCallback(pProcessPkgName);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void setProcessTag(String pProcessPkgName, String pTag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(pProcessPkgName);
                    _data.writeString(pTag);
                    boolean _status = this.mRemote.transact(TRANSACTION_setProcessTag, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().setProcessTag(pProcessPkgName, pTag);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void removeProcessTag(String pProcessPkgName, String pTag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(pProcessPkgName);
                    _data.writeString(pTag);
                    boolean _status = this.mRemote.transact(TRANSACTION_removeProcessTag, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().removeProcessTag(pProcessPkgName, pTag);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public String[] sendMessage(BBIPCMessage message) throws RemoteException {
                String[] _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // An int flag of 1 precedes a present message and 0 stands for null, so the
                    // receiver reads a body only when one was written.
                    if (message != null) {
                        _data.writeInt(1);
                        message.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = this.mRemote.transact(TRANSACTION_sendMessage, _data, _reply, 0);
                    if (_status || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // The result array is read only after readException confirms the receiver
                        // reported no error.
                        _result = _reply.createStringArray();
                    } else {
                        _result = Stub.getDefaultImpl().sendMessage(message);
                    }
                    return _result;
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
         * A null binder gives null; a binder from this process yields the local IPCChannel without
         * marshalling; any other binder is wrapped in a new Proxy.
         */
        public static IPCChannel asInterface(IBinder obj) {
            IInterface queryLocalInterface;
            if (obj == null) {
                return null;
            }
            queryLocalInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null && (queryLocalInterface instanceof IPCChannel)) {
                return (IPCChannel) queryLocalInterface;
            }
            return new Proxy(obj);
        }

        public static IPCChannel getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * After a fallback is installed, every further call throws, even with null; before that,
         * null returns false and changes nothing.
         */
        public static boolean setDefaultImpl(IPCChannel impl) {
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
         * Reads the key and then the value, since Java evaluates the two readString arguments left
         * to right; the index is unused and only fits the IntStream callback.
         */
        public static void readStringEntry(Parcel src, Map dest, int i) {
            dest.put(src.readString(), src.readString());
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            Map<String, String> processTagMap;
            BBIPCMessage message = null;
            // INTERFACE_TRANSACTION is the interface descriptor query
            if (code != IBinder.INTERFACE_TRANSACTION) {
                switch (code) {
                    case TRANSACTION_registerCallback:
                        // Every case checks the token before reading arguments, so a parcel
                        // carrying another interface token is rejected.
                        data.enforceInterface(DESCRIPTOR);
                        String processName = data.readString();
                        // Rebuilds the callback from the binder: a local object if the callback
                        // lives in this process, otherwise an IPCCallback proxy, or null if a null
                        // binder was sent.
                        IPCCallback callback = IPCCallback.Stub.asInterface(data.readStrongBinder());
                        int _size = data.readInt();
                        if (_size < 0) {
                            processTagMap = null;
                        } else {
                            processTagMap = new HashMap<>();
                        }
                        // A negative size gives an empty range, so the null map is never written
                        // to; a size of 3 reads six strings into three entries.
                        IntStream.range(0, _size).forEach(i -> readStringEntry(data, processTagMap, i));
                        registerCallback(processName, callback, processTagMap);
                        // The exception header is written after the call returns, so the Proxy's
                        // readException sees it before any result.
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_unRegisterCallback:
                        data.enforceInterface(DESCRIPTOR);
                        unRegisterCallback(data.readString());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_setProcessTag:
                        data.enforceInterface(DESCRIPTOR);
                        // The first readString is evaluated first, so it becomes the process name
                        // and the second becomes the tag, matching the Proxy's write order.
                        setProcessTag(data.readString(), data.readString());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_removeProcessTag:
                        data.enforceInterface(DESCRIPTOR);
                        removeProcessTag(data.readString(), data.readString());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_sendMessage:
                        data.enforceInterface(DESCRIPTOR);
                        // A 0 flag leaves message null, so sendMessage receives null.
                        if (data.readInt() != 0) {
                            message = BBIPCMessage.CREATOR.createFromParcel(data);
                        }
                        String[] _result = sendMessage(message);
                        reply.writeNoException();
                        // The array is written after the no-exception header, in the place where
                        // the Proxy reads it with createStringArray.
                        reply.writeStringArray(_result);
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // This reply carries only the token, with no exception header.
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }
    }

    /**
     * Empty implementation that can be installed as the fallback through setDefaultImpl.
     */
    class Default implements IPCChannel {
        public IBinder asBinder() {
            return null;
        }

        public void registerCallback(String processName, IPCCallback callback, Map<String, String> processTagMap) throws RemoteException {
        }

        public void removeProcessTag(String processName, String tag) throws RemoteException {
        }

        public String[] sendMessage(BBIPCMessage message) throws RemoteException {
            return null;
        }

        public void setProcessTag(String processName, String tag) throws RemoteException {
        }

        public void unRegisterCallback(String processName) throws RemoteException {
        }
    }
}
