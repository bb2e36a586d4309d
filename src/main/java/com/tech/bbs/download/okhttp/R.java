package com.tech.bbs.download.okhttp;

public final class R {
    private R(){
    }
}
