/*
 * Process-wide registry mapping a caller's tag to the Disposable of its request, so requests can
 * be cancelled by tag or all at once. remove and removeAll only forget entries, while cancel and
 * cancelAll dispose them first.
 */
package com.talvotia.trip.base.http.rxjava;

import android.util.ArrayMap;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

public class NetLoaderDisposeManager {

    /**
     * key-tag value-disposable
     **/
    private ArrayMap<Object, Disposable> maps;

    public static NetLoaderDisposeManager get() {
        if (sInstance == null) {
            // 此处需要判断两次
            synchronized (NetLoaderDisposeManager.class) {
                if (sInstance == null) {
                    sInstance = new NetLoaderDisposeManager();
                }
            }
        }
        return sInstance;
    }

    private NetLoaderDisposeManager() {
        maps = new ArrayMap<>();
    }

    public void add(Object tag, Disposable disposable) {
        // A tag used twice replaces the earlier disposable without disposing it, so that earlier
        // request can no longer be cancelled here.
        maps.put(tag, disposable);
    }

    public void remove(Object tag) {
        if (!maps.isEmpty()) {
            maps.remove(tag);
        }
    }

    public void removeAll() {
        if (!maps.isEmpty()) {
            maps.clear();
        }
    }

    public void cancel(Object tag) {
        if (maps.isEmpty()) {
            return;
        }
        if (maps.get(tag) == null) {
            return;
        }
        // An entry that is already disposed stays in the map; only live ones are disposed and
        // removed.
        if (!maps.get(tag).isDisposed()) {
            maps.get(tag).dispose();
            maps.remove(tag);
        }
    }

    // cancel 会移除元素，遍历键的副本以免漏掉数据
    public void cancelAll() {
        if (maps.isEmpty()) {
            return;
        }
        for (Object key : new ArrayList<>(maps.keySet())) {
            cancel(key);
        }
    }

    /**
     * volatile makes the double-checked locking in get publish a fully constructed instance to
     * other threads.
     */
    private static volatile NetLoaderDisposeManager sInstance;

}
