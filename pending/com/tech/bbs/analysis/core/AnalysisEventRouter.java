package com.tech.bbs.analysis.core;

import android.text.TextUtils;

import com.tech.bbs.base.analytics.TrackEvent;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

/**
 * analysis router
 *
 */
class AnalysisEventRouter {
    /**
     * Pending first/second values, keyed by event name, held until recordEventWithParams with
     * input=true takes them out.
     */
    private static final Map<String, EventParams> cache = new ConcurrentHashMap<>();
    private static AnalysisEventRouter INSTANCE = new AnalysisEventRouter();

    private void removeCache(String key) {
        cache.remove(key);

    }

    private EventParams getCache(String key) {
        return cache.get(key);
    }

    public static AnalysisEventRouter getInstance() {
        return INSTANCE;
    }

    /**
     * proxyType 0 sends to all five backends; 1 to 5 pick one each; any other value records
     * nothing. Every getter is null-checked on each call.
     */
    private void recordEventByType(int proxyType, String name) {
        if (proxyType == 0) {
            if (com.tech.bbs.analysis.AnalysisManager2.getAiolos() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getAiolos().recordEvent(name);
            }
            if (com.tech.bbs.analysis.AnalysisManager2.getUmeng() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getUmeng().recordEvent(name);
            }
            if (com.tech.bbs.analysis.AnalysisManager2.getFirebase() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getFirebase().recordEvent(name);
            }
            if (com.tech.bbs.analysis.AnalysisManager2.getHw() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getHw().recordEvent(name);
            }
            if (com.tech.bbs.analysis.AnalysisManager2.getGrowingIo() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getGrowingIo().recordEvent(name);
            }
        } else if (proxyType == 1) {
            if (com.tech.bbs.analysis.AnalysisManager2.getAiolos() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getAiolos().recordEvent(name);
            }
        } else if (proxyType == 2) {
            if (com.tech.bbs.analysis.AnalysisManager2.getUmeng() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getUmeng().recordEvent(name);
            }
        } else if (proxyType == 3) {
            if (com.tech.bbs.analysis.AnalysisManager2.getFirebase() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getFirebase().recordEvent(name);
            }
        } else if (proxyType == 4) {
            if (com.tech.bbs.analysis.AnalysisManager2.getHw() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getHw().recordEvent(name);
            }
        } else if (proxyType == 5) {
            if (com.tech.bbs.analysis.AnalysisManager2.getGrowingIo() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getGrowingIo().recordEvent(name);
            }
        }
    }

    /**
     * Same proxyType mapping as recordEventByType.
     */
    private void recordEventPairByType(int proxyType, String name, String label) {
        if (proxyType == 0) {
            if (com.tech.bbs.analysis.AnalysisManager2.getAiolos() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getAiolos().recordEvent(name, label);
            }
            if (com.tech.bbs.analysis.AnalysisManager2.getUmeng() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getUmeng().recordEvent(name, label);
            }
            if (com.tech.bbs.analysis.AnalysisManager2.getFirebase() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getFirebase().recordEvent(name, label);
            }
            if (com.tech.bbs.analysis.AnalysisManager2.getHw() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getHw().recordEvent(name, label);
            }
            if (com.tech.bbs.analysis.AnalysisManager2.getGrowingIo() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getGrowingIo().recordEvent(name, label);
            }
        } else if (proxyType == 1) {
            if (com.tech.bbs.analysis.AnalysisManager2.getAiolos() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getAiolos().recordEvent(name, label);
            }
        } else if (proxyType == 2) {
            if (com.tech.bbs.analysis.AnalysisManager2.getUmeng() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getUmeng().recordEvent(name, label);
            }
        } else if (proxyType == 3) {
            if (com.tech.bbs.analysis.AnalysisManager2.getFirebase() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getFirebase().recordEvent(name, label);
            }
        } else if (proxyType == 4) {
            if (com.tech.bbs.analysis.AnalysisManager2.getHw() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getHw().recordEvent(name, label);
            }
        } else if (proxyType == 5) {
            if (com.tech.bbs.analysis.AnalysisManager2.getGrowingIo() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getGrowingIo().recordEvent(name, label);
            }
        }
    }

    /**
     * Same proxyType mapping as recordEventByType.
     */
    private void recordEventTripleByType(int proxyType, String name, String label, String value) {
        if (proxyType == 0) {
            if (com.tech.bbs.analysis.AnalysisManager2.getAiolos() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getAiolos().recordEvent(name, label, value);
            }
            if (com.tech.bbs.analysis.AnalysisManager2.getUmeng() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getUmeng().recordEvent(name, label, value);
            }
            if (com.tech.bbs.analysis.AnalysisManager2.getFirebase() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getFirebase().recordEvent(name, label, value);
            }
            if (com.tech.bbs.analysis.AnalysisManager2.getHw() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getHw().recordEvent(name, label, value);
            }
            if (com.tech.bbs.analysis.AnalysisManager2.getGrowingIo() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getGrowingIo().recordEvent(name, label, value);
            }
        } else if (proxyType == 1) {
            if (com.tech.bbs.analysis.AnalysisManager2.getAiolos() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getAiolos().recordEvent(name, label, value);
            }
        } else if (proxyType == 2) {
            if (com.tech.bbs.analysis.AnalysisManager2.getUmeng() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getUmeng().recordEvent(name, label, value);
            }
        } else if (proxyType == 3) {
            if (com.tech.bbs.analysis.AnalysisManager2.getFirebase() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getFirebase().recordEvent(name, label, value);
            }
        } else if (proxyType == 4) {
            if (com.tech.bbs.analysis.AnalysisManager2.getHw() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getHw().recordEvent(name, label, value);
            }
        } else if (proxyType == 5) {
            if (com.tech.bbs.analysis.AnalysisManager2.getGrowingIo() != null) {
                com.tech.bbs.analysis.AnalysisManager2.getGrowingIo().recordEvent(name, label, value);
            }
        }
    }

    /**
     * 记录事件，带事件参数的
     */
    public void recordEventWithParams(int proxyType, boolean input, String name, String... vargs) {
        // A null or empty name is ignored and the cache is left as it is.
        if (TextUtils.isEmpty(name)) {
            return;
        }

        EventParams params;
        // With input=true the cached entry is taken and removed for good. With input=false the
        // cache is neither read nor changed.
        if (input) {
            params = getCache(name);
            //remove
            removeCache(name);
        } else {
            params = null;
        }
        //new one
        if (params == null) {
            params = new EventParams();
        }
        //value list
        if (vargs != null) {
            //update first
            if (vargs.length >= 1) {
                // A non-empty argument replaces the cached value; an empty one keeps it. If the
                // value is still empty, it becomes "". Example: cached "a" with vargs[0]="" gives
                // "a"; no cache with vargs[0]=null gives "".
                if (!TextUtils.isEmpty(vargs[0])) {
                    params.first = vargs[0];
                }

                if (TextUtils.isEmpty(params.first)) {
                    params.first = "";
                }
            }
            //update second
            if (vargs.length > 1) {
                if (!TextUtils.isEmpty(vargs[1])) {
                    params.second = vargs[1];
                }

                if (TextUtils.isEmpty(params.second)) {
                    params.second = "";
                }
            }
        }

        //empty
        if (params.isEmpty()) {
            //只有事件
            recordEventByType(proxyType, name);
        } else {
            //参数
            if (params.second == null) {
                recordEventPairByType(proxyType, name, params.first);
            } else if (params.first != null) {
                recordEventTripleByType(proxyType, name, params.first, params.second);
            }
        }
    }

    /**
     * for TrackEvent
     */
    public void recordEvent2(TrackEvent event) {
        // TrackEvent goes only to Sharjah and GrowingIo; other backends never see it.
        if (com.tech.bbs.analysis.AnalysisManager2.getSharjah() != null) {
            com.tech.bbs.analysis.AnalysisManager2.getSharjah().recordEvent(event);
        }

        if (com.tech.bbs.analysis.AnalysisManager2.getGrowingIo() != null) {
            com.tech.bbs.analysis.AnalysisManager2.getGrowingIo().recordEvent(event);
        }
    }

    /**
     * 缓存第一<br/>
     * 缓存第二
     */
    public void putCache(String tag, String first, String second) {
        // An entry already cached is kept unchanged; first and second are used only when none
        // exists. Example: putCache("t","a","b") then putCache("t","c","d") leaves a and b.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        EventParams params = cache.get(tag);
        if (params == null) {
            params = new EventParams();
            params.first = first;
            params.second = second;
        }
        cache.put(tag, params);
    }

    /**
     * Creates the entry if it is absent, otherwise changes it in place; a null label clears
     * second.
     */
    public void updateCacheSecond(String name, String label) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        EventParams params = cache.get(name);
        if (params == null) {
            params = new EventParams();
        }
        params.second = label;
        cache.put(name, params);
    }

    /**
     * Creates the entry if it is absent, otherwise changes it in place; a null value clears first.
     */
    public void updateCacheFirst(String name, String value) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        EventParams params = cache.get(name);
        if (params == null) {
            params = new EventParams();
        }
        params.first = value;
        cache.put(name, params);
    }
}
