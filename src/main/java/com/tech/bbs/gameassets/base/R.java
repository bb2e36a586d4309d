package com.tech.bbs.gameassets.base;

@SuppressWarnings("all")
public final class R {
    private R() {
    }
}
