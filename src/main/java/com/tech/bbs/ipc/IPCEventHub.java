/*
 * Declares an empty, package-private class with no fields or methods.
 */
package com.tech.bbs.ipc;

class IPCEventHub {
}
